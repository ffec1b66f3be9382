/*
 * Sends two report entries and one breadcrumb through a single ReportWriter to an EPMStandIn
 * server and checks that its applog.log gets them in order, with the request's session id. The
 * lines are sent from the client's own threads, so waitForLines keeps polling until all three have
 * arrived.
 */
package com.jaltatia.vp.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;
import com.jaltatia.vp.applog.client.ReportWriter;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class ApplicationLoggingTest {

	@Test
	void reportedEntriesReachTheEpm() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm-logging");
		try {
			MockHttpServletRequest request = TestWebApp.request("127.0.0.1:" + epm.getPort());
			// This request turns breadcrumbs on; the third line is the breadcrumb, which carries
			// transactionName Framework.
			request.addParameter("__VPbreadcrumb", "enabled");
			ReportWriter writer = EPMTestSupport.writer(request);
			writer.report("Info", "Start", "Greeting", "first", "", "", "", "");
			writer.report("Error", "User Data", "Greeting", "second", "var1", "value1", "", "");
			writer.reportBreadcrumb("Node Entry", "crumb", "", "", "label", "App1:node1");
			writer.close();

			List<String> lines = EPMTestSupport.waitForLines(epm, "applog.log", 3);
			assertEquals(3, lines.size(), lines.toString());
			assertTrue(lines.get(0).contains("reason=first") && lines.get(0).contains("sessionID=session-1"), lines.get(0));
			assertTrue(lines.get(1).contains("level=Error") && lines.get(1).contains("varValue=value1"), lines.get(1));
			assertTrue(lines.get(2).contains("transactionName=Framework") && lines.get(2).contains("type=Node Entry"), lines.get(2));
		} finally {
			epm.stop();
		}
	}
}
