package com.jaltatia.vp.ws;

import com.jaltatia.vp.applog.client.IAppLogClientConstants.WSStatusCode;
import com.jaltatia.vp.applog.client.VPReportEntry4;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;

import org.apache.logging.log4j.Logger;

/**
 * An EPM client that also speaks the Axis 1 services. The project makes none: an application that
 * talks to an Axis 1 EPM hands its own in through VPAppLogClientBase.setEPMWebServicesClient.
 */
public interface EPMWebServicesClient extends EPMWebServicesClientBase {

	boolean logBatchAxis1(Logger logger, VPReportEntry4[] array, String reportURL, String userid, String password);

	boolean logLastVpmsDownAxis1(Logger logger, String vpmsReportURL, long time, String userid, String password, String hostid);

	WSStatusCode logAlarmsAxis1(Logger logger, VPReportEntry4[] array, String reportUrl, String userid, String password);

	AppRuntimeVarsResponse getAppVarsAxis1(Logger logger, String applicationName, int sendretrycount, boolean isValidSecondaryUrl,
			String runtimeVarsUrl, String runtimeVarsUrlSecondary, String userid, String password, long appVariableWSTimeout,
			String hostid);
}
