/*
 * Starts Jetty on a free port with a Sales context and an App1 context, each running the
 * AdminVariableInfo servlet at start-up over its example/webapps folder. It then checks the meta
 * info list App1 serves and what the static AdminVarCache holds. The module's fields are expected
 * after the main ones, prefixed with the module name.
 */
package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.ade.common.utils.xml.XML;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.w3c.dom.NodeList;

class AdminVariableInfoTest {

	private static ServletContextHandler context(String name) {
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/" + name);
		context.setResourceBase(new File("../example/webapps/" + name).getAbsolutePath());
		ServletHolder holder = context.addServlet(AdminVariableInfo.class, "/AdminVariableInfo");
		// Init order 1 loads the servlet when its context starts instead of on the first request,
		// so the cache is filled before anything is fetched.
		holder.setInitOrder(1);
		return context;
	}

	@Test
	void mainListHoldsTheModuleFieldsUnderTheModuleName() throws Exception {
		// The static cache is shared with the other tests in the JVM, so it is reset before the
		// servlets fill it.
		AdminVarCache.reset();
		Server server = new Server(0);
		// the module starts first, so the main application's meta info is the one that stays
		server.setHandler(new ContextHandlerCollection(context("Sales"), context("App1")));
		server.start();
		try {
			// The server was created on port 0, so the connector is asked which port it bound.
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			NodeList names = XML.getDocument(new URL("http://localhost:" + port + "/App1/AdminVariableInfo").openStream())
					.getElementsByTagName("FieldName");
			List<String> fields = new ArrayList<String>();
			for (int i = 0; i < names.getLength(); i++) {
				fields.add(names.item(i).getTextContent());
			}
			// The three App1 fields come first, then the Sales fields under the prefix "Sales.".
			assertEquals(Arrays.asList("greeting", "queue", "openingHour", "Sales.discount", "Sales.region"), fields);
			MockSession session = new MockSession("App1", "1");
			// No values were loaded from any source, so greeting is expected to read "Welcome"
			// from meta info alone; region exists only as Sales.region, so its bare name gives an
			// empty string.
			assertEquals("Welcome", AdminVarCache.getAdminVarCache().getValue(session, "greeting"));
			assertEquals("", AdminVarCache.getAdminVarCache().getValue(session, "region"));

			// a call that came through a front end names the public host; the modules are still read here
			Socket socket = new Socket("localhost", port);
			// A raw socket is used so that the Host header can name a host other than localhost.
			OutputStream out = socket.getOutputStream();
			out.write("GET /App1/AdminVariableInfo HTTP/1.0\r\nHost: voice.example\r\n\r\n".getBytes("UTF-8"));
			out.flush();
			// The \A delimiter makes next return the whole stream, here the full response with its
			// headers, which ends when the server closes the HTTP/1.0 connection.
			String answer = new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			socket.close();
			assertTrue(answer.contains("<FieldName>Sales.region</FieldName>"), answer);
		} finally {
			server.stop();
		}
	}
}
