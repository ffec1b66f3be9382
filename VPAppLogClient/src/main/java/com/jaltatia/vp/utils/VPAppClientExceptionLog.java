package com.jaltatia.vp.utils;

import com.jaltatia.vp.applog.client.VPAppLogClientBase;

/**
 * Where the security helpers report a failure: the client's own log.
 */
public class VPAppClientExceptionLog {

	public void log(String message, Throwable exception) {
		VPAppLogClientBase.error(message + ": " + exception, null);
	}
}
