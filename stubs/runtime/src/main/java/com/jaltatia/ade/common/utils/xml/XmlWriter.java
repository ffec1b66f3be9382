/*
 * STAND-IN, not part of the product: the designer's XML helpers, done with the JDK's DOM.
 */
package com.jaltatia.ade.common.utils.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XmlWriter {

	/**
	 * Appends the document, as XML text, to the buffer.
	 */
	public void write(Document document, StringBuffer buffer) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			buffer.append(out.toString());
		} catch (TransformerException ex) {
			throw new IOException(ex);
		}
	}
}
