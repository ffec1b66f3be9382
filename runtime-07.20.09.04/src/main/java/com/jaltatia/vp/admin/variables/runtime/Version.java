package com.jaltatia.vp.admin.variables.runtime;

/**
 * Version.java
 *
 * Class to hold version information
 *
 */

public class Version {

	private final static String CURRENT_VERSION = "07.20.09.04";

	/**
	 * Returns the same fixed string on every call.
	 */
	public static String getVersion() {
		return CURRENT_VERSION;
	}
}
