/*
 * Contract for sending application log entries and breadcrumbs, plus close; reportBreadcrumb takes
 * the same identifying fields as report but has no logType or sessionLabel.
 */
package com.jaltatia.vp.applog.client;

/**
 * Reports application log entries and breadcrumbs.
 *
 */
public interface IVPReportInfo {

	public void report(String sessionId,
		               String appServerAddress,
		               String applicationId,
		               String logLevel,
		               String logType,
		               String sessionLabel,
		               String activityName,
		               String message);	
	
	
	public void reportBreadcrumb(String sessionId,
		               String appServerAddress,
		               String applicationId,
		               String logLevel,
		               String activityName,
		               String message);
	
	public void close();
	
}
