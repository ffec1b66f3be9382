package com.jaltatia.vp.ws;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Requests as the EPM's media platform sends them, and waits for what the client does in its
 * own threads.
 */
final class EPMTestSupport {

	private EPMTestSupport() {
	}

	static MockHttpServletRequest request(String vpms) {
		MockHttpServletRequest request = new MockHttpServletRequest(TestWebApp.CONTEXT);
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
