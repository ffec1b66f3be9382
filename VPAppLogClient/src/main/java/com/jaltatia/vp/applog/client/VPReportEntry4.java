/*
 * A plain holder of one log entry: twelve string fields and an int, each with a getter and setter
 * and no checks, so a field stays null (activityDuration 0) until it is set. ReportWriterTest
 * reads a saved entry's pipe-separated fields at positions that match this declaration order, from
 * sessionID at 0 to varValue at 10.
 */
package com.jaltatia.vp.applog.client;

/**
 * One application log entry, as ReportWriter fills it and the batch writers send or save it.
 */
public class VPReportEntry4 {
	/**
	 * In the tests this comes from the request's session___sessionid parameter; S1 there is saved
	 * as field 0.
	 */
	private String sessionID;
	private String applicationID;
	private String appServerAddress;
	/**
	 * The tests use the level names Error, Warning, Info and Fatal.
	 */
	private String level;
	/**
	 * ReportWriterTest expects a 9000-character reason to be saved as 8188 characters plus "...",
	 * 8191 in all.
	 */
	private String reason;
	private String timestamp;
	private String transactionName;
	private String type;
	private String userLog;
	private String varName;
	/**
	 * ReportWriterTest reports "yes|no^0.4|0.9^1|2^n1|n2" and expects "no^0.9^1^n1" to be saved in
	 * this field.
	 */
	private String varValue;
	private String moduleIdNodeId;
	private int activityDuration;

	public String getSessionID() { return sessionID; }
	public void setSessionID(String sessionID) { this.sessionID = sessionID; }
	public String getApplicationID() { return applicationID; }
	public void setApplicationID(String applicationID) { this.applicationID = applicationID; }
	public String getAppServerAddress() { return appServerAddress; }
	public void setAppServerAddress(String appServerAddress) { this.appServerAddress = appServerAddress; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public String getReason() { return reason; }
	public void setReason(String reason) { this.reason = reason; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getTransactionName() { return transactionName; }
	public void setTransactionName(String transactionName) { this.transactionName = transactionName; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUserLog() { return userLog; }
	public void setUserLog(String userLog) { this.userLog = userLog; }
	public String getVarName() { return varName; }
	public void setVarName(String varName) { this.varName = varName; }
	public String getVarValue() { return varValue; }
	public void setVarValue(String varValue) { this.varValue = varValue; }
	public String getModuleIdNodeId() { return moduleIdNodeId; }
	public void setModuleIdNodeId(String moduleIdNodeId) { this.moduleIdNodeId = moduleIdNodeId; }
	public int getActivityDuration() { return activityDuration; }
	public void setActivityDuration(int activityDuration) { this.activityDuration = activityDuration; }
}
