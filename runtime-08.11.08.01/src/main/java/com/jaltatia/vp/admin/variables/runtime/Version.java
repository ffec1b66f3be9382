package com.jaltatia.vp.admin.variables.runtime;

public class Version { 

	// Format will always be same as 06.04.07.01
	private static final String CURRENT_VERSION = "08.11.08.01";
	    
	/**
	 * Always returns the same constant string, never null.
	 */
	public static String getVersion() {
		return CURRENT_VERSION;
	}	

}
