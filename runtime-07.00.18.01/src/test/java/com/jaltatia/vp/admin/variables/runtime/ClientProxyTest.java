package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.stubs.simulator.SimulatorStandIn;
import com.jaltatia.vp.ws.EPMWebServicesClientFactory;

import com.jaltatia.vp.applog.client.TestWebApp;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The admin variables of a call as the runtime loads them, from the desktop simulator and from
 * the EPM.
 */
class ClientProxyTest {

	@BeforeEach
	void reset() throws Exception {
		AdminVarCache.reset();
		AdminVarCache.loadAdminMetaInfo(new java.io.FileInputStream("../example/webapps/App1/data/adminvarinfo.xml"));
	}

	/** Loads the call's admin variables as the runtime does. */
	static void load(SCESession session) {
		// The true arguments mark the main application; the session's timestamp string is parsed
		// as a long into the Date that decides whether values reload.
		AdminVarCache.loadAdminVarCache(AdminVarCache.getAppName(true, session), true,
				new Date(Long.parseLong(AdminVarCache.getTimeStamp(true, session))), session);
	}

	@Test
	void desktopSessionLoadsTheSimulatorValues() throws Exception {
		SimulatorStandIn simulator = new SimulatorStandIn(SimulatorClientProxy.DEFAULT_PORT, null);
		// The simulator runs on its own thread and is closed in finally, so its fixed port is free
		// for the next run.
		new Thread(simulator).start();
		try {
			// The Desktop session gets no EPM client, and its request names no EPM.
			SCESession session = new SCESession(new MockHttpServletRequest(TestWebApp.CONTEXT), TestWebApp.SERVLET, null, null, null, "/App1", "Desktop");
			load(session);
			assertEquals("Hello from the simulator", AdminVarCache.getAdminVarCache().getValue(session, "greeting"));
			assertEquals("8", AdminVarCache.getAdminVarCache().getValue(session, "openingHour"));
		} finally {
			simulator.close();
		}
	}

	@Test
	void experiencePortalSessionLoadsTheEpmValues() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm");
		try {
			MockHttpServletRequest request = TestWebApp.request("127.0.0.1:" + epm.getPort());
			SCESession session = new SCESession(request, TestWebApp.SERVLET, EPMWebServicesClientFactory.createEPMWebServicesClient(request),
					null, null, "/App1", "Experience Portal");
			load(session);
			assertEquals("Hello from the EPM", AdminVarCache.getAdminVarCache().getValue(session, "greeting"));
			assertEquals("sales", AdminVarCache.getAdminVarCache().getValue(session, "queue"));
		} finally {
			epm.stop();
		}
	}
}
