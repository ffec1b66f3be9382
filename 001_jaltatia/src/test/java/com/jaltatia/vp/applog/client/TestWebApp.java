package com.jaltatia.vp.applog.client;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;

import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The one web application folder of this module's tests: the client sets its log (and so its
 * save path) up once a JVM, from the first servlet it meets.
 */
public final class TestWebApp {

	public static final File ROOT;
	public static final MockServletContext CONTEXT;
	public static final HttpServlet SERVLET = new HttpServlet() {
	};

	static {
		try {
			ROOT = Files.createTempDirectory("webapp").toFile();
			File app = new File(ROOT, "webapps/App1");
			app.mkdirs();
			CONTEXT = new MockServletContext("file:" + app.getAbsolutePath());
			SERVLET.init(new MockServletConfig(CONTEXT));
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private TestWebApp() {
	}
}
