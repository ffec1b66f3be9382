/*
 * Checks EPCarrierResource.isMobile against one EPMStandIn server, started on a free port before
 * the tests and stopped after all of them. Each check builds a request that names the EPMs, passes
 * the server's trust store path and password in authDetails, and parses the JSON answer. The cases
 * cover a mobile number against a fixed one, moving on to the next EPM in a pipe-separated list,
 * and an empty phone number.
 */
package com.jaltatia.ep.rest.carrier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltatia.stubs.epm.EPMStandIn;
import com.jaltatia.vp.applog.client.TestWebApp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class EPCarrierResourceTest {

	private static EPMStandIn epm;

	@BeforeAll
	static void start() throws Exception {
		epm = TestWebApp.startEPM(0, "epm-carrier");
	}

	@AfterAll
	static void stop() {
		epm.stop();
	}

	private static JSONObject isMobile(String vpms, String phoneNumber) {
		MockHttpServletRequest request = TestWebApp.request(vpms);
		Map<String, String> authDetails = new HashMap<String, String>();
		authDetails.put("trustStorePath", epm.getTrustStore().getPath());
		authDetails.put("trustStorePassword", EPMStandIn.STORE_PASSWORD);
		return new JSONObject(new EPCarrierResource(request, TestWebApp.SERVLET, authDetails).isMobile("provider1", phoneNumber, "ucid-1"));
	}

	@Test
	void mobileAndFixedNumbersAreToldApart() {
		JSONObject mobile = isMobile("127.0.0.1:" + epm.getPort(), "15551234567");
		assertEquals("true", mobile.getString("result"));
		assertEquals("Example Mobile", mobile.getString("carrier"));
		JSONObject fixed = isMobile("127.0.0.1:" + epm.getPort(), "15561234567");
		assertEquals("false", fixed.getString("result"));
		assertEquals("Example Landline", fixed.getString("carrier"));
	}

	@Test
	void theNextEpmAnswersWhenTheFirstIsUnreachable() {
		// The first EPM, port 1 on the loopback address, is expected to refuse the connection, so
		// the answer has to come from the second one.
		JSONObject mobile = isMobile("127.0.0.1:1|127.0.0.1:" + epm.getPort(), "447712345678");
		assertEquals("true", mobile.getString("result"));
		assertEquals("44", mobile.getString("country_code"));
	}

	@Test
	void missingPhoneNumberIsAnsweredWithoutACall() {
		// Port 1 is the only EPM named here, so the expected "unknown" result and its message have
		// to come from the parameter check, not from an EPM.
		JSONObject answer = isMobile("127.0.0.1:1", "");
		assertEquals("unknown", answer.getString("result"));
		assertTrue(answer.getString("resultmessage").startsWith("Required parameter is missing"), answer.toString());
		assertTrue(answer.getString("resultmessage").contains("phoneNumber"), answer.toString());
	}
}
