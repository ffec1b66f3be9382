package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.stubs.simulator.SimulatorStandIn;
import com.jaltatia.vp.ws.EPMWebServicesClientFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The admin variables of a call as the runtime loads them, from the desktop simulator and from
 * the EPM.
 */
class ClientProxyTest {

	private static File root;
	private static MockServletContext context;
	private static final HttpServlet servlet = new HttpServlet() {
	};

	@BeforeAll
	static void webApp() throws Exception {
		root = Files.createTempDirectory("runtime").toFile();
		File app = new File(root, "webapps/App1");
		app.mkdirs();
		context = new MockServletContext("file:" + app.getAbsolutePath());
		servlet.init(new MockServletConfig(context));
	}

	@BeforeEach
	void reset() throws Exception {
		AdminVarCache.reset();
		AdminVarCache.loadAdminMetaInfo(new java.io.FileInputStream("../example/webapps/App1/data/adminvarinfo.xml"));
	}

	/** Loads the call's admin variables as the runtime does. */
	static void load(SCESession session) {
		AdminVarCache.loadAdminVarCache(AdminVarCache.getAppName(true, session), true,
				new Date(Long.parseLong(AdminVarCache.getTimeStamp(true, session))), session);
	}

	@Test
	void desktopSessionLoadsTheSimulatorValues() throws Exception {
		SimulatorStandIn simulator = new SimulatorStandIn(SimulatorClientProxy.DEFAULT_PORT, null);
		new Thread(simulator).start();
		try {
			SCESession session = new SCESession(new MockHttpServletRequest(context), servlet, null, null, null, "/App1", "Desktop");
			load(session);
			assertEquals("Hello from the simulator", AdminVarCache.getAdminVarCache().getValue(session, "greeting"));
			assertEquals("8", AdminVarCache.getAdminVarCache().getValue(session, "openingHour"));
		} finally {
			simulator.close();
		}
	}

	@Test
	void experiencePortalSessionLoadsTheEpmValues() throws Exception {
		EPMStandIn epm = new EPMStandIn(0, "applog", "secret", 100, new File(root, "epm"));
		epm.start();
		System.setProperty("javax.net.ssl.trustStore", epm.getTrustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", EPMStandIn.STORE_PASSWORD);
		try {
			MockHttpServletRequest request = new MockHttpServletRequest(context);
			request.addParameter("__VPvpms", "127.0.0.1:" + epm.getPort());
			request.addParameter("__VPappvars", "/axis2/services/VPAppVarsService");
			request.addParameter("__VPlogname", "applog");
			request.addParameter("__VPlogpassword", "secret");
			SCESession session = new SCESession(request, servlet, EPMWebServicesClientFactory.createEPMWebServicesClient(request),
					null, null, "/App1", "Experience Portal");
			load(session);
			assertEquals("Hello from the EPM", AdminVarCache.getAdminVarCache().getValue(session, "greeting"));
			assertEquals("sales", AdminVarCache.getAdminVarCache().getValue(session, "queue"));
		} finally {
			epm.stop();
		}
	}
}
