/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

/**
 * The runtime's trace: level 1 is debug, 3 a warning, 4 an error.
 */
public class LoggerUtil {

	public static void writeTrace(IRuntimeSession session, int level, String text) {
		System.out.println("[trace " + level + "] " + text);
	}
}
