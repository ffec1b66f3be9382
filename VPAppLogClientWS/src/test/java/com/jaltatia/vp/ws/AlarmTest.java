/*
 * Sends alarms through ReportWriter.logAlarm to an EPMStandIn server and reads what arrives in its
 * alarms.log. Each writer comes from a new request that carries the media platform's User-Agent
 * header, and EPMTestSupport registers the EPM client before the writer is made.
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

class AlarmTest {

	private static ReportWriter writer(EPMStandIn epm) {
		MockHttpServletRequest request = TestWebApp.request("127.0.0.1:" + epm.getPort());
		request.addHeader("User-Agent", "Jaltatia media platform");
		return EPMTestSupport.writer(request);
	}

	@Test
	void alarmsAreRateLimitedPerApplicationAndLevel() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm-alarm");
		try {
			writer(epm).logAlarm("Error", "first error", "var", "value", false);
			List<String> lines = EPMTestSupport.waitForLines(epm, "alarms.log", 1);
			assertEquals(1, lines.size());
			assertTrue(lines.get(0).contains("level=Error") && lines.get(0).contains("reason=first error"), lines.get(0));

			ReportWriter writer = writer(epm);
			// A second Error alarm for the same application is expected to be held back, and Info
			// is not an alarm level, so only the Fatal alarm adds a line.
			writer.logAlarm("Error", "second error", "var", "value", false);
			writer.logAlarm("Info", "not an alarm level", "var", "value", false);
			writer.logAlarm("Fatal", "fatal", "var", "value", false);
			lines = EPMTestSupport.waitForLines(epm, "alarms.log", 2);
			assertEquals(2, lines.size(), lines.toString());
			assertTrue(lines.get(1).contains("level=Fatal"), lines.get(1));
		} finally {
			epm.stop();
		}
	}
}
