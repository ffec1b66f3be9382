/*
 * Checks that VPAppClientUtils decrypts a password only when Crypto.encrypt made it, and returns
 * login info only for the right caller key. The encrypt helper turns Crypto's bytes into a UTF-8
 * string, the same form that decryptProperty checks by encrypting it again.
 */
package com.jaltatia.vp.applog.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class VPAppClientUtilsTest {

	private static String encrypt(String text) throws Exception {
		return new String(Crypto.encrypt(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	}

	@Test
	void encryptedPasswordIsDecryptedAndPlainOneKept() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("__VPlogpassword", encrypt("s3cret"));
		assertEquals("s3cret", VPAppClientUtils.getPassword(request));

		request = new MockHttpServletRequest();
		// A plain value under the logpassword name comes back unchanged.
		request.addParameter("logpassword", "plainpassword");
		assertEquals("plainpassword", VPAppClientUtils.getPassword(request));
	}

	@Test
	void loginInfoOnlyForTheCallerKey() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("__VPlogname", "user");
		request.addParameter("__VPlogpassword", "pw");
		assertArrayEquals(new String[] { "user", "pw" }, VPAppClientUtils.getVPAppLogLoginInfo(request, encrypt("<CALLER_KEY>")));
		// Another key, even when encrypted, gives null, and so does the right key when it is not
		// encrypted.
		assertNull(VPAppClientUtils.getVPAppLogLoginInfo(request, encrypt("another key")));
		assertNull(VPAppClientUtils.getVPAppLogLoginInfo(request, "<CALLER_KEY>"));
	}
}
