/*
 * Fetches application runtime variables from one or more management-server web services on behalf
 * of a servlet request. Request-based construction reads the service URLs, credentials,
 * application name, retry count and timeout into fields, and may change settings on the shared
 * AppRuntimeVarsMonitor singleton. Each getAppRuntimeVars call goes through
 * getAppRuntimeVarsFromVPMS. That method returns a failure response early when the credentials or
 * the primary URL are empty. Otherwise a primary URL containing "axis2" sends the endpoints that
 * are not being monitored to the client given to setEPMCAVWebServicesClient and starts monitoring
 * any flagged as failed. Any other URL uses an Axis1 client with both URLs.
 */
package com.jaltatia.vp.appruntimevars;

import com.jaltatia.vp.applog.client.GUIDUtils;
import com.jaltatia.vp.applog.client.IAppLogClientConstants;
import com.jaltatia.vp.applog.client.ReportWriter;
import com.jaltatia.vp.applog.client.VPAppLogClientBase;
import com.jaltatia.vp.applog.client.VPAppLogClientProperties;
import com.jaltatia.vp.db.appvars.IAppRuntimeVarsConstants;
import com.jaltatia.vp.ws.EPMWebServicesClient;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class VPAppRuntimeVars extends VPAppLogClientBase implements IAppRuntimeVarsConstants, IAppLogClientConstants{
	
	/**
	 * Used when the runtimevarsRetry parameter is absent or does not parse as an int.
	 */
	private static final int DEFAULT_RETRY_COUNT = 1;
	
	private String runtimeVarsUrl = "";
	private String runtimeVarsUrlSecondary = "";
	private String userid = "";
	private String password = "";
	private String appName = ""; //to hold appName for logs
	/**
	 * Read once during construction and passed unchanged to whichever web-service client handles
	 * the call.
	 */
	private long runtimeVarsWSTimeout;
	/**
	 * Attempts per endpoint; on the axis2 path it is multiplied by the endpoint count, so 2 with
	 * three callable endpoints gives a maximum of 6.
	 */
	private int sendretrycount = DEFAULT_RETRY_COUNT;
	/**
	 * True only when the secondary URL is non-empty; it gates the secondary endpoints on the axis2
	 * path and is passed to the Axis1 client.
	 */
	private boolean isValidSecondaryUrl = false;
	/**
	 * Stays null until setEPMCAVWebServicesClient supplies a client; the axis2 path logs an error
	 * and returns null without one.
	 */
	private EPMWebServicesClientBase epmCAVWebServicesClientBase = null;

	public VPAppRuntimeVars(HttpServletRequest request, HttpServlet servlet) {
		super(request, servlet, null);
		// Both request-based constructors fill the fields here, after the base class has been set
		// up with the request.
		initialize(request, servlet);
	}
	
	public VPAppRuntimeVars(HttpServletRequest request, HttpServlet servlet, Map<String, String> fromequery) {
		super(request, servlet, fromequery);
		initialize(request, servlet);
	}
	
	private void initialize(HttpServletRequest request, HttpServlet servlet) {

		getParametersValue(request, servlet);
		// Logs the URLs, host and application name, but not the credentials.
		info("VPAppRuntimeVars:Constructor() - runtimeVarsUrl: " + checkValue(runtimeVarsUrl) + " - secondaryruntimeVarsUrl: " + 
				checkValue(runtimeVarsUrlSecondary) + " Application Server IP: " + checkValue(getHostID()) + " ApplicationName: " + checkValue(appName), null);
	}
		
	public void setEPMCAVWebServicesClient(EPMWebServicesClientBase iepmCAVWebServicesClientBase) {
		info("VPAppRuntimeVars: Calling setEPMCAVWebServicesClient", null);
		// A null argument is ignored, so any client set earlier is kept.
		if(iepmCAVWebServicesClientBase != null) {
			this.epmCAVWebServicesClientBase = iepmCAVWebServicesClientBase;
		}
	}
	
	public AppRuntimeVarsResponse getAppRuntimeVars(String applicationName) {
		// Uses the timeout captured at construction, not a value re-read from the request.
		return getAppRuntimeVarsFromVPMS(applicationName, this.runtimeVarsWSTimeout);
	}
	
	public AppRuntimeVarsResponse getAppRuntimeVars() {
		// Defaults to the application name taken from the request.
		return getAppRuntimeVars(this.appName);
	}

	public AppRuntimeVarsResponse getGlobalAppRuntimeVars() {
		// An empty application name asks for the global variables; on the Axis1 path it also
		// selects the ReportWriter client.
		AppRuntimeVarsResponse appRuntimeVarsResponse = this.getAppRuntimeVars("");
		// Only an exact "success" status pushes the result into GUIDUtils; every failure status
		// and a null response leave it untouched.
		if(appRuntimeVarsResponse != null && appRuntimeVarsResponse.getStatus() != null && appRuntimeVarsResponse.getStatus().equals("success")) {
			GUIDUtils.updateEPMData(appRuntimeVarsResponse);
		}
		return appRuntimeVarsResponse;
	}
	
	private void getParametersValue(HttpServletRequest request, HttpServlet servlet) {
		
		runtimeVarsUrl = getRunTimeVarsURL(request);
		runtimeVarsUrlSecondary = getRunTimeVarsURL2(request);
		// A null or empty secondary URL turns off every use of a secondary endpoint.
		if(runtimeVarsUrlSecondary != null && runtimeVarsUrlSecondary.length() > 0) {
			isValidSecondaryUrl = true;
		} else {
			isValidSecondaryUrl = false;
		}
		userid = getUserId(request);
		password = getPassword(request);
		appName = getAppName(request);
		sendretrycount = getRetryCount(request);
		runtimeVarsWSTimeout = getRuntimeVarsWSTimeout(request);	
		
		// These monitor settings live on a singleton, so a parameter on one request changes them
		// for every instance; a non-numeric value is ignored.
		if(request.getParameter("appvarsMonitorHoursMax") != null) {
			try {
				int monitorhours = Integer.parseInt(request.getParameter("appvarsMonitorHoursMax"));
				AppRuntimeVarsMonitor.getInstance().setAppvarsMonitorHoursMax(monitorhours);
			} catch(Exception e) { }
		} 
		
		if(request.getParameter("doQueryAppVarsMonitor") != null) {
			// Boolean.parseBoolean gives false for any value other than "true" in any case, so
			// "yes" turns querying off.
			AppRuntimeVarsMonitor.getInstance().setDoQueryAppVarsMonitor(Boolean.parseBoolean(request.getParameter("doQueryAppVarsMonitor")));
		}
		printParametersFromRequest(request);
	}
	
	/**
	 * The request parameter wins when it parses as a long; for example "abc" is caught and the
	 * properties value is used instead.
	 */
	public long getRuntimeVarsWSTimeout(HttpServletRequest request) {
		long wstimeout = 0;
		boolean fromurl = false;

		if(request.getParameter("getRuntimeVarsWSTimeout") != null) {
			try {
				wstimeout = Long.parseLong(request.getParameter("getRuntimeVarsWSTimeout"));
				info("VPAppRuntimeVars:getRuntimeVarsWSTimeout: found parameter: getRuntimeVarsWSTimeout from the application URL, value: " + wstimeout, null);
				fromurl = true;
			} catch (Exception ex) {
				fromurl = false;
			}
		}
		
		//check in properties file.
		if(!fromurl) {
			// The properties lookup falls back to GET_RUNTIMEVARS_WS_TIMEOUT; the value must be
			// numeric, since new Long throws NumberFormatException otherwise.
			wstimeout = new Long(VPAppLogClientProperties.getValue("", "getRuntimeVarsWSTimeout", GET_RUNTIMEVARS_WS_TIMEOUT)).longValue();
			info("VPAppRuntimeVars:getRuntimeVarsWSTimeout: not found parameter: getRuntimeVarsWSTimeout from the application URL, getting from vpclientlog.properties: " + wstimeout, null);
		}
		
		info("VPAppRuntimeVars:getRuntimeVarsWSTimeout: return " + wstimeout, null);
		return wstimeout;
	}
	
	private int getRetryCount(HttpServletRequest request) {
		
		// Any parsed int is accepted as is, including zero or negative values.
		int retry = DEFAULT_RETRY_COUNT;
		
		if(request.getParameter("runtimevarsRetry") != null) {
			try {
				retry = Integer.parseInt(request.getParameter("runtimevarsRetry"));
			} 
			catch(Exception e) 
			{ }
		}
		
		return retry;
	}

	private String getRunTimeVarsURL(HttpServletRequest request) {
		
		// The axis2 service URL takes precedence, and the __VPVarAppURL parameter is read only
		// when it is null or empty.
		String url = getAxis2AppVarsServiceUrl(true, request);
		
		//If it is axis1 request 
		if(url == null || url.length() == 0) {
			url = request.getParameter("__VPVarAppURL");	
		} 
		
		if(url != null && url.length()>0) {
			debug("VPAppruntimeVars:getRunTimeVarsURL() url: " + url, null);
		} else {
			debug("VPAppruntimeVars:getRunTimeVarsURL() Not found __VPAppRUntimeVars on URL, must be VP4.x", null);
		} 
		
		return url;
	}
	
	private String getRunTimeVarsURL2(HttpServletRequest request) {
		
		// Same lookup order as the primary URL, but asks the base class for the secondary axis2
		// URL and falls back to __VPVarAppURL2.
		String url = getAxis2AppVarsServiceUrl(false, request);
				
		//If it is axis1 request
		if(url == null || url.length() == 0) {
			url = request.getParameter("__VPVarAppURL2");	
		}
		
		if(url != null && url.length() > 0) {
			debug("VPAppruntimeVars:getRunTimeVarsURL2() url: " + url, null);
		} else {
			debug("VPAppruntimeVars:getRunTimeVarsURL2() Not found __VPAppRUntimeVars2 on URL, either this VP is 4.x or there is no secondary VPMS", null);
		} 
		
		return url;
	}
	
	private EPMWebServicesClientBase getEPMCAVWebServicesClientBase() {
		debug("VPAppRuntimeVars.getEPMCAVWebServicesClientBase() - return epmCAVWebSErvicesClientBase...", null);	

		return epmCAVWebServicesClientBase;
	}

	private AppRuntimeVarsResponse getAppRuntimeVarsFromVPMS(String applicationName, long appVariableWSTimeout) {
		
		//return a failure status without entries in either case
		if(this.userid == null || this.userid.length() == 0 || this.password == null || this.password.length() == 0) {
			if(this.isFromEPBrowser) {
				error("VPAppRuntimeVars:VPAppRuntimeVarsFromVPMS() - DO NOT SEND request. Either userid or password is empty!!!", null);
			} 
			
			AppRuntimeVarsResponse response = new AppRuntimeVarsResponse();
			response.setStatus("Failure, either user id or password is invalid");
			
			return response;
		}
		
		// An empty primary URL means no runtime-variables service is available; a failure status
		// is returned without calling anything.
		if(runtimeVarsUrl == null || runtimeVarsUrl.length() == 0) {
			info("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS(): VP4.x version, runtimeVariables web service not supported", null);
			AppRuntimeVarsResponse response = new AppRuntimeVarsResponse();
			response.setStatus("Failure, VP4.x runtime vars web service not supported");
			return response;
		}

		AppRuntimeVarsResponse response = null;
		
		info("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS() - applicationName: " + applicationName, null);
		/*
		 * If this VPAppRuntimeVars is getting called to axis2 EPM, we have to check if the EPM failed last time and is now in monitoring state;
		 * if yes, need to skip this EPM.
		 */
		AppRuntimeVarsMonitor appRuntimeVarsMonitor = AppRuntimeVarsMonitor.getInstance();
		//if the url contain axis2, then send this to VPMS, for the request using epm_url. 
		if(runtimeVarsUrl.contains("axis2")) {
			List<Map<String, Object>> epmlist = new ArrayList<Map<String,Object>>();
			//1) Skip epm if monitoring is in progress for EPM. 
			if(runtimeVarsUrl != null && runtimeVarsUrl.length() > 0 && appRuntimeVarsMonitor.isCallable(runtimeVarsUrl)) {
				Map<String, Object> epm = new HashMap<String, Object>();
				epm.put("epm_url", this.runtimeVarsUrl);
				epmlist.add(epm);
			} else {
				info("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS(): Skipping this EPM since it is in monitoring state: " + runtimeVarsUrl, null);
			}
			if(isValidSecondaryUrl) {
				//2) Skip epm if monitoring is in progress for EPM
				String[] urlSecs = this.runtimeVarsUrlSecondary.split("[|]");
				if(urlSecs != null) {
					for(String urlsec : urlSecs) {
						if(appRuntimeVarsMonitor.isCallable(urlsec)) {
							Map<String, Object> epm = new HashMap<String, Object>();
							epm.put("epm_url", urlsec);
							epmlist.add(epm);
						} else {
							info("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS(): Skipping this EPM since it is in monitoring state: " + urlsec, null);
						}
					}
				}
			}
			
			
			// When every endpoint is under monitoring, nothing is sent and the response stays
			// null.
			if(epmlist.size() > 0) {
				if(getEPMCAVWebServicesClientBase() != null) {
					// The retry budget covers every endpoint in the list, and the same map
					// instances are passed so that they can be read afterwards.
					response = getEPMCAVWebServicesClientBase().getAppVarsAxis2(
														ReportWriter.getLogger(), applicationName,
														(sendretrycount * epmlist.size()), //set max retry as retryCount*epmlist size
														epmlist,
														this.userid, this.password,
														appVariableWSTimeout, ReportWriter.getHostID(),
														false, getAuthDetails());
					debug("VPAppRuntiemVars:getEPMCAVWebServiesClientBase: application: " + applicationName, null);
				} else {
					error("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS():getEPMCAVWebServicesClientBase() return null", null);
				}
				
				//start monitoring every EPM flagged as failed
				for(Map<String, Object> map : epmlist) {
					if(map.get("do_monitor") != null && map.get("do_monitor") == Boolean.TRUE) { 
						appRuntimeVarsMonitor.startMonitor((String) map.get("epm_url"), this.userid, this.password, getAuthDetails(), appVariableWSTimeout);
						info("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS(): Failed to get Runtime Vars and Starting Moniotring: " + map.get("epm_url"), null);
					}
				}
			} else {
				error("VPAppRuntimeVars:getAppRuntimeVarsFromVPMS(): No callable EPM to get Application Runtime Vars", null);
			}
		}  else {
			// The global call uses the client shared through ReportWriter, while a named
			// application uses the base-class client; both are cast to EPMWebServicesClient.
			EPMWebServicesClient client = null;
			if(applicationName == null || applicationName.length() == 0) {
				client = (EPMWebServicesClient) ReportWriter.getEPMWebServicesClientBase(); // for global app
			} else {
				client = (EPMWebServicesClient) getEPMWebServicesClientBase();
			}

			// Here the retry count is not multiplied, and both raw URLs go to the client, which
			// receives the secondary flag as well.
			response = client.getAppVarsAxis1(ReportWriter.getLogger(), applicationName, sendretrycount, this.isValidSecondaryUrl,
		                            		  this.runtimeVarsUrl, this.runtimeVarsUrlSecondary, this.userid, this.password,
		                            		  appVariableWSTimeout, ReportWriter.getHostID());
		}
		
		// Logging runs for a null response too, recording it as an error.
		printRuntimeVars(response);
		return response;
	}

	
	/**
	 * The status is logged at info level and each entry at debug level, with null entries skipped.
	 */
	private void printRuntimeVars(AppRuntimeVarsResponse response) {

		debug("VPAppRuntimeVars:printRuntimeVars() - Print out the runtime vars entries", null);
		
		if(response == null) {
			error("VPAppRuntimeVars:printRuntimeVars: response received is NULL", null);
		} else {
			AppRuntimeVarsEntry[] entries = response.getEntries();
			String status = response.getStatus();
			if(status == null) {
				error("VPAppRuntimeVars:printRuntimeVars: status returned is null", null);
			} else {	
				info("VPAppRuntimeVars:printRuntimeVars: status returned: " + status, null);
			}

			if(entries == null) {
				error("VPAppRuntimeVars:printRuntimeVars: entries is NULL", null);
			} else if(entries.length == 0) {
				info("VPAppRuntimeVars:printRuntimeVars: runtime vars entries size is 0", null);
			} else {
				for(int i=0; i<entries.length; i++) {
					if(entries[i] != null) {
						debug("VPAppRuntimeVars:printRuntimeVars: parameter name: " + checkValue(entries[i].getName()) + 
								" value: " + checkValue(entries[i].getValue() ) + " type: " + checkValue(entries[i].getType()), null);
					}
				}
			}
		}
	}

	/**
	 * Sets the fields directly instead of reading a request, uses the constant default timeout,
	 * and logs any exception rather than passing it on.
	 */
	private void doTest(String appName,String vpmsUrl, String vpmsUrlSecondary) {
		runtimeVarsUrl = vpmsUrl;
		runtimeVarsUrlSecondary = vpmsUrlSecondary;
		isValidSecondaryUrl = vpmsUrlSecondary != null && vpmsUrlSecondary.length() > 0;
		userid = "applog";
		password = "password1";
	
		AppRuntimeVarsResponse response = null;
		try {
			response = getAppRuntimeVarsFromVPMS(appName, GET_RUNTIMEVARS_WS_TIMEOUT);
		} catch (Exception e) {
			error("VPAppRuntimeVars:doTest() - caught exception: ", e);
		}
		
		if(response != null) {
			printRuntimeVars(response);
		}
	}

	/**
	 * Construction runs the test call at once; no request or servlet is involved.
	 */
	public VPAppRuntimeVars(String appName, String vpmsUrl, String vpmsUrlSecondary) {
		doTest(appName,vpmsUrl,vpmsUrlSecondary);	
	}
}
