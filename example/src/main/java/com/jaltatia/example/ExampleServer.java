package com.jaltatia.example;

import java.io.File;

import com.jaltatia.vp.admin.variables.runtime.AdminVariableInfo;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Starts embedded Jetty with the example voice application: the main context /App1 and its
 * module /Sales, each with its folder under example/webapps as resource base (so the client's
 * logs and save files land in example/logs) and the AdminVariableInfo servlet.
 */
public class ExampleServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File webapps = new File(args.length > 1 ? args[1] : "example/webapps");

		ServletContextHandler app = context(webapps, "App1");
		app.addServlet(ExampleServlet.class, "/example");

		Server server = new Server(port);
		// the module starts first, so the main application's admin variable meta info is the one that stays
		server.setHandler(new ContextHandlerCollection(context(webapps, "Sales"), app));
		server.start();
		System.out.println("Example application on http://localhost:" + port + "/App1/example");
		server.join();
	}

	private static ServletContextHandler context(File webapps, String name) {
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/" + name);
		context.setResourceBase(new File(webapps, name).getAbsolutePath());
		context.addServlet(AdminVariableInfo.class, "/AdminVariableInfo").setInitOrder(1);
		return context;
	}
}
