package com.jaltatia.vp.applog.client;

import com.jaltatia.stubs.epm.EPMStandIn;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The one web application folder of a test JVM (the client sets its log, and so its save path,
 * up once a JVM, from the first servlet it meets), the requests the tests make and the EPM
 * stand-in they call.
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
	 * A request as the EPM's media platform sends it to App1, naming the EPMs vpms.
	 */
	public static MockHttpServletRequest request(String vpms) {
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT);
		request.addParameter("__VPvpms", vpms);
		request.addParameter("__VPapplog", "/axis2/services/VPAppLogService");
		request.addParameter("__VPappvars", "/axis2/services/VPAppVarsService");
		request.addParameter("__VPlogname", "applog");
		request.addParameter("__VPlogpassword", "secret");
		request.addParameter("__VPappname", "App1");
		request.addParameter("session___sessionid", "session-1");
		request.addParameter("__VPloglevel", "Info");
		request.addParameter("batchsize", "1");
		return request;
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
