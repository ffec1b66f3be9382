package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.ade.common.utils.xml.XML;
import com.jaltatia.ade.common.utils.xml.XmlWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a servlet used to combine all adminvarinfo.xml in Main project.
 * If no module, this one is just adminvarinfo.xml itself. But if more
 * adminvarinfo.xml*(s) in modules, this servlet combines all of these
 * adminvarinfo.xml*(s) into one XML and add back to main project.
 */
public class AdminVariableInfo extends HttpServlet implements IAdminVariableInfo
{
    private static final long serialVersionUID = 1L;

    /**
     * Path segment of this servlet inside each module's context. doGet requests it per module, so
     * each module serves its own merged list.
     */
    private static final String SERVLET_NAME = "AdminVariableInfo";

    /**
	 * Because this is the start of the runtime life-cycle, we'll keep the code
	 * of this method in one try/catch block so that an exception thrown from
	 * within the init() will stall the startup of the application.
	 */
    @Override
    public void init() throws ServletException
    {
        // Only FileNotFoundException is wrapped. A missing file is skipped and leaves the meta
        // info empty.
        try
        {
            String dataPath = this.getServletContext().getRealPath("data");
            File file = new File(dataPath + File.separator + ADMIN_VARINFO_FILENAME);
            if(file.exists())
            {
                FileInputStream fis = new FileInputStream(file);
                AdminVarCache.loadAdminMetaInfo(fis);
            }
        }
        catch(FileNotFoundException e)
        {
            throw new ServletException(e);
        }
    }

	/**
	 * Checks if {@link #DATA_FOLDER_NAME} folder is found in the local file
	 * system. If so, the file <code>adminvarinfo.xml</code> is read from the
	 * file system, otherwise, it's requested by URL from the application
	 * context.
	 *
	 * @param req
	 *            The request object to execute the method against.
	 * @param resp
	 *            The response object that the method writes on.
	 */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException
    {
        resp.setContentType("text/xml; charset=UTF-8");

        InputStream fis = null;

        // getRealPath returns null when the context is not available as a file system directory.
        // The files are then fetched over HTTP from this context instead.
        String dataPath = this.getServletContext().getRealPath(
        														DATA_FOLDER_NAME );

		ArrayList<String> moduleNames = new ArrayList<String>();

		// First in main project, check whether there is modules, if yes,
		// initialize moduleNames
        if(dataPath != null)
        {
            // project.module is read first to list the modules; each moduleref name attribute
            // gives one module.
            fis = new FileInputStream(dataPath + File.separator + PROJECT_MODULE);
        }
        else
		{
			try
			{
				fis = getInputStreamByURL(
						req,
						req.getContextPath() + "/"
								+ DATA_FOLDER_NAME + "/" + PROJECT_MODULE, false);
            }
			catch (Exception e)
			{
				throw new ServletException(e);
			}
        }

        try
        {
            Document doc = XML.getDocument(fis);
            NodeList nl = doc.getElementsByTagName(ELEM_MODULEREF);
            for(int i = 0; i < nl.getLength(); i++)
            {
                // A moduleref without a name attribute fails here and aborts the whole request.
                Node node = nl.item(i).getAttributes().getNamedItem(ATTR_NAME);
                moduleNames.add(node.getNodeValue());
            }
        }
        catch(Exception e)
        {
            throw new ServletException(e);
        }

        if(dataPath != null)
        {
            fis = new FileInputStream(dataPath + File.separator + ADMIN_VARINFO_FILENAME);
        }
        else
		{
			try
			{
				fis = getInputStreamByURL(req,
						req.getContextPath() + "/" + DATA_FOLDER_NAME + "/"
								+ ADMIN_VARINFO_FILENAME, false);
            }
			catch (Exception e)
			{
				throw new ServletException(e);
			}
        }

        Document main = null;
        Node mainFieldsNode = null;
        // now load 'main' whith all variables defined in main project
        try
        {
            main = XML.getDocument(fis);
            // Null when the main file has no PageletFields element. It is created below only if a
            // module contributes a field.
            mainFieldsNode = main.getElementsByTagName(PAGELETFIELDS).item(0);
        }
        catch(Exception e)
        {
            throw new ServletException(e);
        }

        for (String moduleName : moduleNames)
        {
            try
            {
                // For example, module "Sales" gives "/Sales/AdminVariableInfo" on the same host
                // and port.
                String fileNamePath = new StringBuilder().append("/")
                        .append(moduleName).append("/")
                        .append(SERVLET_NAME).toString();
                InputStream is = this.getInputStreamByURL(req, fileNamePath,
                                                          false);
                Document moduleDoc = XML.getDocument(is);
                NodeList fields = moduleDoc.getElementsByTagName(PAGELETFIELD);
                // adapt variable name
                for(int i = 0; i < fields.getLength(); i++)
                {
                    Node field = fields.item(i);
                    NodeList fieldAttrs = field.getChildNodes();
                    for (int j = 0; j < fieldAttrs.getLength(); j++)
                    {
                        String attrName = fieldAttrs.item(j).getNodeName();
                        if (attrName.equals(FIELD_NAME))
                        {
                            String name = getText(fieldAttrs.item(j));
                            // Names that already contain the separator are kept. Others get the
                            // module prefix, so "timeout" in module "Sales" becomes
                            // "Sales.timeout", the form AdminVarCache splits at the first dot.
                            if (name.indexOf(MODULE_SEPARATOR) < 0)
                            {
                                setText(fieldAttrs.item(j), moduleName
                                        + MODULE_SEPARATOR + name);
                            }
                        }
                    }

                    // Check whether PAGELETFIELDS has been created.
                    // If not, create one and add it to PAGELETBODY
                    if (mainFieldsNode == null)
                    {
                        Element fieldsElem = main.createElement(PAGELETFIELDS);
                        mainFieldsNode = main
                                .getElementsByTagName(PAGELETBODY).item(0)
                                .appendChild(fieldsElem);
                    }

                    // check wether this field already exists if yes, ignore it
                    if (!isFieldExist(mainFieldsNode, field))
                    {
                        // Fields are deduplicated by name. Main project fields win over module
                        // fields, and earlier modules win over later ones.
                        mainFieldsNode.appendChild(main.importNode(field, true));
                    }
                }
            }
            catch(Exception e)
            {
                // A failing module is logged and skipped; the response still carries everything
                // else.
                System.out.println("Error reading configurable variables from module - " +
                                   moduleName + ";exception:" + e);
				e.printStackTrace();                
            }
        }
        StringBuffer sb = new StringBuffer();
        XmlWriter xmlWriter = new XmlWriter();
        xmlWriter.write(main, sb);
        resp.getWriter().write(sb.toString());
    }

    /**
	 * From the given {@link HttpServletRequest request} object and the fileNamePath,
	 * constructs an absolute URL to the fileNamePath on the same server as
	 * the given request.
	 *
	 * @param request
	 * @param fileNamePath
	 * @param useLocalHost if <code>true</code>, "localhost" is used as host
	 * @return wellformed URL to the resource under the same context as the given
	 *         resource servlet
	 * @throws ServletException
	 */
    private URL getURL(HttpServletRequest request, String fileNamePath, boolean useLocalHost)
            throws ServletException
    {
        String protocol = "http";
        // Scheme follows the incoming request; host and port are those of the interface that
        // received it, not the client's Host header.
        if(request.isSecure())
        {
            protocol = "https";
        }

        String host = request.getLocalName();
        
        if (useLocalHost) {
        	host = "localhost";
        }
        
        int port = request.getLocalPort();

        URL url = null;
        try
        {
            url = new URL(protocol, host, port, fileNamePath);
        }
        catch(MalformedURLException e)
        {
            throw new ServletException("Error creating URL - " +
                                       protocol + "://" + host + ":" + port, e);
        }
        return url;
    }

    private InputStream getInputStreamByURL(HttpServletRequest request, String fileNamePath, boolean useLocalHost) throws
            Exception
    {
        InputStream is = null;
        // Tries the local name of the receiving interface first, then localhost on the same port.
        // Only the second failure is reported, and the first cause is dropped.
        URL url = getURL(request, fileNamePath, false);
        try
        {
            is = getInputStreamByURL(url);
        }
        catch (Exception e)
        {
        	System.out.println("OD Debugging: can not access url on server " + request.getLocalName() + "; try localhost instead.");
        	url = getURL(request, fileNamePath, true);
        	try 
        	{
        		is = getInputStreamByURL(url);
        	} catch (Exception e2) 
        	{
            	throw new Exception("Can not access url on server using either the server ip or localhost.");
            }
        }
        return is;
    }

    private InputStream getInputStreamByURL(URL url)	throws Exception
    {
        HttpURLConnection httpCon = (HttpURLConnection)url.openConnection();
        httpCon.setRequestMethod("GET");
        httpCon.connect();
        // HttpURLConnection throws here for error status codes, which leads to the localhost
        // retry.
        InputStream is = httpCon.getInputStream();
        return is;
    }

    private static String getText(Node node)
    {
        // Returns the first direct text child's value, or "" when there is none.
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if(children.item(i).getNodeType() == Node.TEXT_NODE)
            {
                return children.item(i).getNodeValue();
            }
        }
        return "";
    }

    private static void setText(Node node, String text)
    {
        // Sets every direct text child. An element with no text child is left unchanged.
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if(children.item(i).getNodeType() == Node.TEXT_NODE)
            {
                children.item(i).setNodeValue(text);
            }
        }
    }

    /**
     * check whether this field(PageletField) already exists. Check whether the name of this
     * field already in the xml tree
     *
     * @param mainFieldsNode
     * @param node
     * @return <code>true</code> if a field with the same name exists
     */
    private boolean isFieldExist(Node mainFieldsNode, Node node)
    {
        boolean isExist = false;
        // Compares FieldName texts of direct children. Children without a FieldName give "".
        NodeList nodeList = mainFieldsNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i ++)
        {
            Node field = nodeList.item(i);
            String name = getFieldName(field);
            isExist = name.equals(getFieldName(node));
            if (isExist) {
                break;
            }
        }
        return isExist;
    }

    private String getFieldName(Node field)
    {
        // Text of the first FieldName child, or "" if there is none.
        String name = "";
        NodeList fieldAttrs = field.getChildNodes();
        for (int i = 0; i < fieldAttrs.getLength(); i++) {
            String attrName = fieldAttrs.item(i).getNodeName();
            if (attrName.equals(FIELD_NAME)) {
                name = getText(fieldAttrs.item(i));
                break;
            }
        }
        return name;
    }
}
