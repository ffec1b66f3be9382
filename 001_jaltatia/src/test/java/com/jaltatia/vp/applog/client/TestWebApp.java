package com.jaltatia.vp.applog.client;

import com.jaltatia.stubs.epm.EPMStandIn;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;

import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The one web application folder of a test JVM (the client sets its log, and so its save path,
 * up once a JVM, from the first servlet it meets), and the EPM stand-in the tests call.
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

	/**
	 * Starts an EPM stand-in on the port (0 for a free one; user applog, password secret, at most 5 entries a
	 * batch) that keeps its files in the folder name under ROOT, and trusts its certificate.
	 */
	public static EPMStandIn startEPM(int port, String name) throws Exception {
		EPMStandIn epm = new EPMStandIn(port, "applog", "secret", 5, new File(ROOT, name));
		epm.start();
		System.setProperty("javax.net.ssl.trustStore", epm.getTrustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", EPMStandIn.STORE_PASSWORD);
		return epm;
	}
}
