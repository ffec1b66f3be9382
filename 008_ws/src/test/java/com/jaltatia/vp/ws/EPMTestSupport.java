package com.jaltatia.vp.ws;

import com.jaltatia.stubs.epm.EPMStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.servlet.http.HttpServlet;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * One web application folder for the tests of this module (the client's log and save files land
 * under it) and requests as the EPM's media platform sends them.
 */
final class EPMTestSupport {

	static final File ROOT;
	static final MockServletContext CONTEXT;
	static final HttpServlet SERVLET = new HttpServlet() {
	};

	static {
		try {
			ROOT = Files.createTempDirectory("epmjobs").toFile();
			File app = new File(ROOT, "webapps/App1");
			app.mkdirs();
			CONTEXT = new MockServletContext("file:" + app.getAbsolutePath());
			SERVLET.init(new MockServletConfig(CONTEXT));
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private EPMTestSupport() {
	}

	static EPMStandIn startEPM(int port, String name) throws Exception {
		EPMStandIn epm = new EPMStandIn(port, "applog", "secret", 5, new File(ROOT, name));
		epm.start();
		System.setProperty("javax.net.ssl.trustStore", epm.getTrustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", EPMStandIn.STORE_PASSWORD);
		return epm;
	}

	static MockHttpServletRequest request(String vpms) {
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

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}

	static List<String> waitForLines(EPMStandIn epm, String file, int count) throws Exception {
		waitFor(() -> {
			try {
				return epm.received(file).size() >= count;
			} catch (Exception ex) {
				return false;
			}
		});
		return epm.received(file);
	}
}
