package com.jaltatia.vp.utils;

import com.jaltatia.vp.applog.client.Crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

/**
 * Decrypts the values that the client's Crypto encrypted.
 */
public class AppClientSecurityUtils {

	/**
	 * Gives back the plain text of a value made by Crypto.encrypt; any other value throws, and
	 * the failure goes to exceptionLog when one is given.
	 */
	public static Object decryptProperty(Properties properties, String value, VPAppClientExceptionLog exceptionLog) throws Exception {
		try {
			byte[] encrypted = value.getBytes(StandardCharsets.UTF_8);
			byte[] plain = Crypto.decrypt(encrypted);
			// only a value that encrypts back to itself was made by Crypto.encrypt
			if (!Arrays.equals(Crypto.encrypt(plain), encrypted)) {
				throw new IllegalArgumentException("the value is not encrypted");
			}
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception ex) {
			if (exceptionLog != null) {
				exceptionLog.log("AppClientSecurityUtils:decryptProperty - the value could not be decrypted", ex);
			}
			throw ex;
		}
	}
}
