/*
 * Sends one record, keyed by integers, through ReportWriter.report(Map) to an EPMStandIn server
 * and reads it back from recorddetails.log as a JSON object. The integer keys come back as string
 * keys, and the value 42 stays a number that getInt can read.
 */
package com.jaltatia.vp.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;
import com.jaltatia.vp.applog.client.ReportWriter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class RecordDetailsTest {

	@Test
	void cdrRecordReachesTheEpmAsJson() throws Exception {
		EPMStandIn epm = TestWebApp.startEPM(0, "epm-cdr");
		try {
			MockHttpServletRequest request = TestWebApp.request("127.0.0.1:" + epm.getPort());
			Map<Integer, Object> record = new HashMap<Integer, Object>();
			record.put(3, "appserver-1");
			record.put(9, "session-1");
			record.put(7, 42);
			ReportWriter writer = EPMTestSupport.writer(request);
			writer.report(record);
			writer.close();

			// The record is sent from the client's own thread, so waitForLines polls up to 300
			// times at 100 ms intervals.
			List<String> lines = EPMTestSupport.waitForLines(epm, "recorddetails.log", 1);
			assertEquals(1, lines.size());
			JSONObject json = new JSONObject(lines.get(0));
			assertEquals("session-1", json.getString("9"));
			assertEquals(42, json.getInt("7"));
		} finally {
			epm.stop();
		}
	}
}
