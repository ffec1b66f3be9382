package com.jaltatia.vp.admin.variables.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientFactory;

import com.jaltatia.vp.applog.client.TestWebApp;

import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class VPClientProxyTest {

	@Test
	void theSessionsRuntimeVariablesClientIsReused() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm");
		HttpServlet servlet = TestWebApp.SERVLET;
		try {
			MockHttpServletRequest epmRequest = TestWebApp.request("127.0.0.1:" + epm.getPort());
			// the session's own request names no EPM: only the session's client can reach it
			SCESession session = new SCESession(new MockHttpServletRequest(TestWebApp.CONTEXT), servlet,
					EPMWebServicesClientFactory.createEPMWebServicesClient(epmRequest), new VPAppRuntimeVars(epmRequest, servlet),
					null, "/App1", "Experience Portal");

			VPClientProxy proxy = new VPClientProxy("App1", session);
			assertEquals("Hello from the EPM", proxy.getParams("App1").get("greeting"));
			// The type comes back from the proxy as well as the value, both through the session's
			// objects.
			assertEquals("string", proxy.getType("greeting"));
		} finally {
			epm.stop();
		}
	}
}
