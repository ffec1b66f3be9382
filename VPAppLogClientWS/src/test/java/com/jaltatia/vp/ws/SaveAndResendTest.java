/*
 * Checks that a report written while the EPM is unreachable is saved to a savereport.log.* file
 * under TestWebApp.ROOT/logs/<address> and is sent once the EPM answers again. logOne writes a
 * single entry with sendwaittime 0 and closes its writer, and saved lists the save files. The test
 * expects the resent entry to arrive after the new one.
 */
package com.jaltatia.vp.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;
import com.jaltatia.vp.applog.client.ReportWriter;
import com.jaltatia.vp.applog.client.VPAppLogClientBase;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class SaveAndResendTest {

	private static void logOne(String vpms, String reason) {
		MockHttpServletRequest request = TestWebApp.request(vpms);
		request.addParameter("sendwaittime", "0");
		ReportWriter writer = EPMTestSupport.writer(request);
		writer.report("Info", "User Data", "Act", reason, "", "", "", "");
		writer.close();
	}

	private static File[] saved(File dir) {
		// listFiles gives null while the folder does not exist yet; saved turns that into an empty
		// array.
		File[] files = dir.listFiles((d, name) -> name.startsWith("savereport.log."));
		return files == null ? new File[0] : files;
	}

	@Test
	void entriesSavedWhileTheEpmIsDownAreResentWhenItAnswers() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm-resend");
		int port = epm.getPort();
		epm.stop();
		String vpms = "127.0.0.1:" + port;
		String reportUrl = "https://" + vpms + "/axis2/services/VPAppLogService";
		File saveDir = new File(TestWebApp.ROOT, "logs/" + vpms);

		logOne(vpms, "while down");
		// The wait covers both the save file appearing and the client for the report URL leaving
		// the client map.
		EPMTestSupport.waitFor(() -> saved(saveDir).length > 0
				&& VPAppLogClientBase.getEPMWebServicesClientBaseFromMap(reportUrl) == null);
		assertEquals(1, saved(saveDir).length);

		epm = TestWebApp.startEPM(port, "epm-resend");
		try {
			logOne(vpms, "back up");
			List<String> lines = EPMTestSupport.waitForLines(epm, "applog.log", 2);
			EPMTestSupport.waitFor(() -> saved(saveDir).length == 0);
			assertEquals(2, lines.size(), lines.toString());
			assertTrue(lines.get(0).contains("reason=back up"), lines.get(0));
			assertTrue(lines.get(1).contains("reason=while down"), lines.get(1));
			assertEquals(0, saved(saveDir).length);
			assertEquals(1, epm.received("logfailed.log").size());
		} finally {
			epm.stop();
		}
	}
}
