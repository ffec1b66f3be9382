package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientFactory;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

class VPClientProxyTest {

	@Test
	void theSessionsRuntimeVariablesClientIsReused() throws Exception {
		File root = Files.createTempDirectory("runtime003").toFile();
		File app = new File(root, "webapps/App1");
		app.mkdirs();
		MockServletContext context = new MockServletContext("file:" + app.getAbsolutePath());
		HttpServlet servlet = new HttpServlet() {
		};
		servlet.init(new MockServletConfig(context));
		EPMStandIn epm = new EPMStandIn(0, "applog", "secret", 100, new File(root, "epm"));
		epm.start();
		System.setProperty("javax.net.ssl.trustStore", epm.getTrustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", EPMStandIn.STORE_PASSWORD);
		try {
			MockHttpServletRequest epmRequest = new MockHttpServletRequest(context);
			epmRequest.addParameter("__VPvpms", "127.0.0.1:" + epm.getPort());
			epmRequest.addParameter("__VPappvars", "/axis2/services/VPAppVarsService");
			epmRequest.addParameter("__VPlogname", "applog");
			epmRequest.addParameter("__VPlogpassword", "secret");
			// the session's own request names no EPM: only the session's client can reach it
			SCESession session = new SCESession(new MockHttpServletRequest(context), servlet,
					EPMWebServicesClientFactory.createEPMWebServicesClient(epmRequest), new VPAppRuntimeVars(epmRequest, servlet),
					null, "/App1", "Experience Portal");

			VPClientProxy proxy = new VPClientProxy("App1", session);
			assertEquals("Hello from the EPM", proxy.getParams("App1").get("greeting"));
			assertEquals("string", proxy.getType("greeting"));
		} finally {
			epm.stop();
		}
	}
}
