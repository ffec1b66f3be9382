package com.jaltatia.vp.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsMonitor;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class RuntimeVarsTest {

	private static EPMStandIn epm;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 asks for a free port, which the tests read back through getPort.
		epm = TestWebApp.startEPM(0, "epm-vars");
	}

	@AfterAll
	static void stop() {
		epm.stop();
	}

	/**
	 * The client is registered for this very request and set on VPAppRuntimeVars explicitly, so
	 * the fetch goes to the addresses this request names; the answer can be null, as the
	 * wrong-password case expects.
	 */
	private static AppRuntimeVarsResponse get(MockHttpServletRequest request, String application) {
		EPMWebServicesClientBase client = EPMTestSupport.register(request);
		VPAppRuntimeVars vars = new VPAppRuntimeVars(request, TestWebApp.SERVLET);
		vars.setEPMCAVWebServicesClient(client);
		return vars.getAppRuntimeVars(application);
	}

	/**
	 * A later entry with the same name overwrites an earlier one; getEntries must not be null
	 * here, so this is used only on answers expected to succeed.
	 */
	private static Map<String, String> values(AppRuntimeVarsResponse response) {
		Map<String, String> values = new HashMap<String, String>();
		for (AppRuntimeVarsEntry entry : response.getEntries()) {
			values.put(entry.getName(), entry.getValue());
		}
		return values;
	}

	@Test
	void applicationVariablesComeFromTheEpm() {
		AppRuntimeVarsResponse response = get(TestWebApp.request("127.0.0.1:" + epm.getPort()), "App1");
		assertEquals("success", response.getStatus());
		assertEquals("Hello from the EPM", values(response).get("greeting"));
		assertEquals(4, response.getEntries().length);
	}

	@Test
	void secondaryEpmAnswersAndTheFailedPrimaryIsMonitored() {
		String primary = "127.0.0.1:1";
		AppRuntimeVarsResponse response = get(TestWebApp.request(primary + "|127.0.0.1:" + epm.getPort()), "App1");
		assertEquals("success", response.getStatus());
		assertEquals("sales", values(response).get("queue"));
		// The monitor is asked by the full service URL the client called, so the test builds that
		// same string.
		assertFalse(AppRuntimeVarsMonitor.getInstance().isCallable("https://" + primary + "/axis2/services/VPAppVarsService"));
		assertTrue(AppRuntimeVarsMonitor.getInstance().isCallable("https://127.0.0.1:" + epm.getPort() + "/axis2/services/VPAppVarsService"));
	}

	@Test
	void monitorOfAFailedEpmEndsAtItsHourLimit() throws Exception {
		AppRuntimeVarsMonitor monitor = AppRuntimeVarsMonitor.getInstance();
		String down = "https://127.0.0.1:3/axis2/services/VPAppVarsService";
		// An hour limit of 0 lets the monitor end at once, freeing the failed address; finally
		// sets it back to 24 because the singleton outlives this test.
		monitor.setAppvarsMonitorHoursMax(0);
		try {
			get(TestWebApp.request("127.0.0.1:3|127.0.0.1:" + epm.getPort()), "App1");
			// The address is not freed within get, so the test polls before asserting.
			EPMTestSupport.waitFor(() -> monitor.isCallable(down));
			assertTrue(monitor.isCallable(down));
		} finally {
			monitor.setAppvarsMonitorHoursMax(24);
		}
	}

	/** A failed call puts the EPM under the monitor, so each of these asks a stand-in of its own. */
	@Test
	void wrongPasswordOrUnknownApplicationGiveNoEntries() throws Exception {
		EPMStandIn other = TestWebApp.startEPM(0, "epm-vars");
		try {
			MockHttpServletRequest request = TestWebApp.request("127.0.0.1:" + other.getPort());
			request.setParameter("__VPlogpassword", "wrong");
			assertNull(get(request, "App1"));
			// the monitor, for which an unauthorized answer means the EPM is up, frees it again
			String url = "https://127.0.0.1:" + other.getPort() + "/axis2/services/VPAppVarsService";
			EPMTestSupport.waitFor(() -> AppRuntimeVarsMonitor.getInstance().isCallable(url));
			assertTrue(AppRuntimeVarsMonitor.getInstance().isCallable(url));
		} finally {
			other.stop();
		}
		other = TestWebApp.startEPM(0, "epm-vars");
		try {
			AppRuntimeVarsResponse response = get(TestWebApp.request("127.0.0.1:" + other.getPort()), "NoSuchApp");
			assertNull(response.getEntries());
			assertTrue(response.getStatus().startsWith("Failure"), response.getStatus());
		} finally {
			other.stop();
		}
	}
}
