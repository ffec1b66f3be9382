/*
 * STAND-IN, not part of the product: the designer's XML helpers, done with the JDK's DOM.
 */
package com.jaltatia.ade.common.utils.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XML {

	/**
	 * Parses the stream, which is closed afterwards.
	 */
	public static Document getDocument(InputStream in) throws ParserConfigurationException, SAXException, IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}
}
