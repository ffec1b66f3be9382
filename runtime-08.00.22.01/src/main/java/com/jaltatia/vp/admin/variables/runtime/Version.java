/*
 * Exposes a fixed version string through one static accessor; nothing changes it at runtime.
 */
package com.jaltatia.vp.admin.variables.runtime;

public class Version {

	private static final String CURRENT_VERSION = "08.00.22.01";

	public static String getVersion() {
		return CURRENT_VERSION;
	}

}
