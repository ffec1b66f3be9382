/*
 * Declares the Axis2 calls of the EPM client that an application registers, along with
 * getAxis2Only and getHttpServletRequest. Each Axis2 call takes the caller's log4j Logger, the
 * user id and password, and an authDetails map of string pairs. EPMWebServicesClient extends this
 * interface with Axis 1 counterparts of four of these calls.
 */
package com.jaltatia.vp.ws;

import com.jaltatia.vp.applog.client.IAppLogClientConstants.WSStatusCode;
import com.jaltatia.vp.applog.client.VPReportEntry4;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;

/**
 * The EPM web service client that an application registers through
 * VPAppLogClientBase.setEPMWebServicesClient; EPMWebServicesClientFactory makes the Axis2 one.
 */
public interface EPMWebServicesClientBase {

	boolean getAxis2Only();

	HttpServletRequest getHttpServletRequest();

	String logRecordDetailsAxis2(Logger logger, String[] array, String reportURL, String userid, String password, String appserver,
			String firstSessid, String lastSessid, long logBatchWSTimeout, Map<String, String> authDetails);

	String logBatchAxis2(Logger logger, VPReportEntry4[] array, String reportURL, String userid, String password, long logBatchWSTimeout,
			Map<String, String> authDetails);

	WSStatusCode logAlarmsAxis2(Logger logger, VPReportEntry4[] array, String reportUrl, String userid, String password,
			Map<String, String> authDetails);

	/**
	 * Unlike the logging calls, this one takes no single URL; it takes a list of EPMs as maps, a
	 * retry count and a flag to ignore an unauthorized answer.
	 */
	AppRuntimeVarsResponse getAppVarsAxis2(Logger logger, String applicationName, int sendretrycount, List<Map<String, Object>> epmlist,
			String userid, String password, long appVariableWSTimeout, String hostid, boolean ignoreUnauthorizedError,
			Map<String, String> authDetails);

	boolean logLastVpmsDownAxis2(Logger logger, String vpmsReportURL, long time, String userid, String password, String hostid,
			Map<String, String> authDetails);
}
