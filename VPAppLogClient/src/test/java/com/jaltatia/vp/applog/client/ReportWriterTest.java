/*
 * Drives ReportWriter at an EPM URL on port 1 of the loopback address, which is expected to fail,
 * so the entries are saved to a savereport.log file under ROOT/logs in a folder named by the URL's
 * host, port and path. savedLines polls every 100 ms, up to 100 times, until the first such file
 * has lines. The tests cover level filtering, reason truncation, picking a variable value, the
 * save folder for a URL with a trailing slash, and a save folder that cannot be made.
 */
package com.jaltatia.vp.applog.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class ReportWriterTest {

	private static MockHttpServletRequest request(String reportUrl) {
		MockHttpServletRequest request = new MockHttpServletRequest(TestWebApp.CONTEXT);
		request.addParameter("__VPapploggingurl", reportUrl);
		request.addParameter("__VPlogname", "user");
		request.addParameter("__VPlogpassword", "pw");
		request.addParameter("session___sessionid", "S1");
		request.addParameter("__VPappname", "App");
		// This Warning level is what drops the Info entry in the first test.
		request.addParameter("__VPloglevel", "Warning");
		request.addParameter("batchsize", "1");
		return request;
	}

	private static List<String> savedLines(File saveDir) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < 100 && lines.isEmpty(); i++) {
			Thread.sleep(100);
			File[] files = saveDir.listFiles((dir, name) -> name.startsWith("savereport.log."));
			if (files != null && files.length > 0) {
				lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
			}
		}
		return lines;
	}

	@Test
	void entriesAreFilteredTruncatedAndSavedWhenTheEpmFails() throws Exception {
		ReportWriter writer = new ReportWriter(request("https://127.0.0.1:1/axis2/services/VPAppLogService"), TestWebApp.SERVLET);
		StringBuilder reason = new StringBuilder();
		while (reason.length() < 9000) {
			reason.append("x");
		}
		// The 9000 x's go over the limit: the saved reason keeps 8188 of them and adds "...",
		// giving 8191 characters (8192 - 4 + 3).
		writer.report("Error", "Start", "Act1", reason.toString(), "", "", "", "");
		writer.report("Info", "Start", "Act1", "filtered", "", "", "", "");
		writer.report("Warning", "Node Entry", "Act2", "r2", "var", "yes|no^0.4|0.9^1|2^n1|n2", "", "");
		writer.close();

		// Only two lines are expected, because the Info entry is below the Warning level.
		List<String> lines = savedLines(new File(TestWebApp.ROOT, "logs/127.0.0.1:1"));
		assertEquals(2, lines.size(), lines.toString());
		String[] first = lines.get(0).split("[|]");
		assertEquals("S1", first[0]);
		assertEquals("App", first[1]);
		assertEquals("Error", first[3]);
		assertEquals(8192 - 4 + 3, first[4].length());
		assertTrue(first[4].endsWith("x..."));
		String[] second = lines.get(1).split("[|]");
		assertEquals("Node Entry", second[7]);
		assertEquals("no^0.9^1^n1", second[10]);
	}

	@Test
	void aReportUrlEndingOtherwiseIsSavedUnderItsPath() throws Exception {
		ReportWriter writer = new ReportWriter(request("https://127.0.0.1:2/axis2/services/VPAppLogService/"), TestWebApp.SERVLET);
		writer.report("Error", "Start", "Act1", "r1", "", "", "", "");
		writer.close();
		assertEquals(1, savedLines(new File(TestWebApp.ROOT, "logs/127.0.0.1:2/axis2/services/VPAppLogService")).size());
	}

	@Test
	void aSaveFolderThatCannotBeMadeIsLeftToTheCaller() throws Exception {
		File file = new File(TestWebApp.ROOT, "a-file");
		file.createNewFile();
		File dir = new File(file, "logs");
		// The folder's parent is a plain file, so the folder can never be made; the call has to
		// return within 10 seconds and leave no folder behind.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> BatchLogWriterBase.createDirectoryStructure(dir));
		assertFalse(dir.exists());
	}
}
