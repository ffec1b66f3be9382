package com.jaltatia.example;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Starts embedded Jetty with the example voice application: the context /App1, whose resource
 * base is example/webapps/App1, so the client's logs and save files land in example/logs.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File webapps = new File(args.length > 1 ? args[1] : "example/webapps");

		ServletContextHandler app = new ServletContextHandler(ServletContextHandler.SESSIONS);
		app.setContextPath("/App1");
		app.setResourceBase(new File(webapps, "App1").getAbsolutePath());
		app.addServlet(ExampleServlet.class, "/example");

		Server server = new Server(port);
		server.setHandler(app);
		server.start();
		System.out.println("Example application on http://localhost:" + port + "/App1/example");
		server.join();
	}
}
