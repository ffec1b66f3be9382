/*
 * STAND-IN, not part of the product: the call-flow runtime that loads the admin-variables
 * runtime, with only the members that runtime calls.
 */
package com.jaltatia.sce.runtimecommon;

import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * The session of one call: the host hands it what it returns.
 */
public class SCESession implements IRuntimeSession {

	private final HttpServletRequest request;
	private final HttpServlet servlet;
	private final EPMWebServicesClientBase vpClient;
	private final VPAppRuntimeVars cavClient;
	private final Map<String, String> authParamsForFIPS;
	private final String appName;
	private final PlatformSettings platformSettings;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	/**
	 * @param appName the application name with one leading character, e.g. the context path "/Sales"
	 * @param platform "Experience Portal", "Voice Portal" or "Desktop"
	 */
	public SCESession(HttpServletRequest request, HttpServlet servlet, EPMWebServicesClientBase vpClient,
			VPAppRuntimeVars cavClient, Map<String, String> authParamsForFIPS, String appName, String platform) {
		this.request = request;
		this.servlet = servlet;
		this.vpClient = vpClient;
		this.cavClient = cavClient;
		this.authParamsForFIPS = authParamsForFIPS;
		this.appName = appName;
		this.platformSettings = new PlatformSettings(platform);
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServlet getServlet() {
		return servlet;
	}

	public EPMWebServicesClientBase getVPClient() {
		return vpClient;
	}

	public VPAppRuntimeVars getCAVClient() {
		return cavClient;
	}

	public Map<String, String> getAuthParamsForFIPS() {
		return authParamsForFIPS;
	}

	public String getAppName() {
		return appName;
	}

	public PlatformSettings getPlatformSettings() {
		return platformSettings;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	/**
	 * The platform the application runs on.
	 */
	public static class PlatformSettings {
		private final String platform;

		public PlatformSettings(String platform) {
			this.platform = platform;
		}

		public String getPlatform() {
			return platform;
		}
	}
}
