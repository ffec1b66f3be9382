/*
 * Builds the web services client for an incoming request by checking the request's parameters to
 * decide whether only the Axis2 implementation applies, then hands that flag and the request to
 * the client it constructs.
 */
package com.jaltatia.vp.ws;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class EPMWebServicesClientFactory {

	private static void printParametersFromMPP(HttpServletRequest request) {
		Map map = request.getParameterMap();
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			String[] values = (String[]) request.getParameterMap().get(pairs.getKey());
			if (values[0] != null) {
			}
		}
	}

	// Determines whether the AXIS2WS web services implementation is to be used.
	private static boolean isAxis2Only(HttpServletRequest request) {
		// A missing request counts as Axis2-only, so a null request never reaches the parameter
		// lookups below.
		if (request == null)
			return true;

		if (request.getParameter("session___sessionid") == null) {
			// no session ID, so use the axis2ws implementation
			return true;
		}

		// Even with a session ID, a __VPvpms parameter forces Axis2-only; false needs the session
		// ID present and __VPvpms absent.
		if (request.getParameter("__VPvpms") != null) {
			return true;
		}

		return false;

	}

	public static EPMWebServicesClientBase createEPMWebServicesClient(
			HttpServletRequest request) {
		boolean isAxis2WSOnly = isAxis2Only(request);
		if (isAxis2WSOnly) {
			return new EPMWebServicesClientBaseImpl(isAxis2WSOnly, request);
		}
		System.out
				.println("EPMWebServicesClientFactory:createEPMWebServiceClient() -- return Axi2 version");
		return new EPMWebServicesClientBaseImpl(isAxis2WSOnly, request);
	}
}
