package com.jaltatia.vp.ws;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.ReportWriter;
import com.jaltatia.vp.applog.client.TestWebApp;
import com.jaltatia.vp.applog.client.VPAppLogClientBase;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The application's side of a call, and waits for what the client does in its own threads.
 */
final class EPMTestSupport {

	private EPMTestSupport() {
	}

	/** What an application does first on each call: registers its EPM client. */
	static EPMWebServicesClientBase register(MockHttpServletRequest request) {
		EPMWebServicesClientBase client = EPMWebServicesClientFactory.createEPMWebServicesClient(request);
		VPAppLogClientBase.setEPMWebServicesClient(client);
		return client;
	}

	/** The application registers its EPM client, then makes its writer. */
	static ReportWriter writer(MockHttpServletRequest request) {
		register(request);
		return new ReportWriter(request, TestWebApp.SERVLET);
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
