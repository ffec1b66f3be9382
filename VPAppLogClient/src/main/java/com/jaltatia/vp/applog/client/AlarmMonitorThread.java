package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.ws.EPMWebServicesClient;

import java.util.Map;

/**
 * The Class AlarmMonitorThread gets all VPReportEntry from AlarmQueue and issues them to specified reportURL
 *
 */
public class AlarmMonitorThread implements Runnable{
	private Thread alarmThread = null;
	private String reportUrl;
	private String userid = "";
	private String password = "";
	// this property tells the client what to do if the sendLogAlarms webservice is not available
	// defaults to true unless alarmRetryForever is set to false
	boolean retryForever = false;
	// if alarm log never succeed and webservice say not to retry. just exit
	boolean exitWithErrorNoRetry = false;
	private long retryWaitMillis;
	private String GUID = ""; // the vpid monitored by GUID, 
	private Map<String,String> authDetails = null;
		
	/**
	 * Instantiates a new alarm monitor thread.
	 * 
	 * @param GUID the HMAC_SHA1 we use to distinguish which vp system this alarm comes from or goes to
	 * @param reportUrl the url to VPMS where alarm will be sent
	 * @param userid the userid used to issue alarm to reportURL
	 * @param password the password of the above userid
	 * @param authDetails 
	 */
	public AlarmMonitorThread(String GUID, String reportUrl, String userid, String password, Map<String,String> authDetails){
		this.GUID = GUID;
		this.reportUrl = reportUrl;
		// Any value other than "true" (case-insensitive) turns retry off. The default is true.
		this.retryForever = Boolean.parseBoolean(VPAppLogClientProperties.getValue("","alarmRetryForever", "true"));
		int min = VPAppLogClientProperties.getValue("", "alarmRetryWaitMin", 5);
		// Converts minutes to milliseconds: the default 5 gives 300,000 ms. The int arithmetic
		// overflows above about 35,791 minutes.
		retryWaitMillis = min * 60 * 1000;
		// The constructor starts the thread, so a monitor is running as soon as it is built.
		start(userid, password, authDetails);		
	}
	
	/**
	 * Checks if AlarmMonitor is running
	 *
	 * @return true if AlarmMonitor is running
	 */
	public boolean isActive(){
		return (alarmThread != null && alarmThread.isAlive());
	}
	
	/**
	 * create a new thread to monitor and issue logAlarms
	 * 
	 * @param userid the userid used to issue alarm to reportURL
	 * @param password the password of the above userid
	 * @param authDetails 
	 */
	public void start(String userid, String password, Map<String,String> authDetails){
		setUserid(userid);
		setPassword(password);
		setAuthDetails(authDetails);
		// One thread per monitor at most. Calling start while the thread is alive only updates the
		// credentials.
		if(!isActive()){
			alarmThread = new Thread(this,"VPAlarmMonitorThread: "+reportUrl);
			alarmThread.start();
		} 	
	}
	
	/**
	 * Stop the AlarmMonitor thread
	 */
	public void stop(){
		if(alarmThread != null ){
			// An interrupt during the retry wait in run ends the loop. An interrupt during the
			// one-second pause in logAlarms ends the attempts and is kept for run's retry wait.
			alarmThread.interrupt();
			alarmThread = null;
		}
	}
	
	/**
	 * Sets the userid used for the alarm issue.
	 *
	 * @param userid the new userid used to issue alarm
	 */
	public synchronized void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Sets the password for the alarm issue userid.
	 *
	 * @param password the new password
	 */
	public synchronized void setPassword(String password) {
		this.password = password;
	}	
	
	public synchronized void setAuthDetails(Map<String, String> authDetails) {
		this.authDetails = authDetails;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run(){
		boolean done = false;
		VPReportEntry4 entries[];
		// A missing URL or credential ends the thread at once. Queued alarms stay, and a later
		// checkAlarmMonitorInstance starts a new thread.
		if(userid == null || userid.length() == 0 || password == null || password.length() == 0 || reportUrl == null || reportUrl.length() == 0  ){
			ReportWriter.error("AlarmMonitorThread: Either reportUrl or userid or password is invalid, exit the AlarmMointorThread!!!", null);
			return;
		}
		
		try {
			while(!done) {
				AlarmQueue alarmQueue = AlarmQueue.getAlarmQueue(GUID,reportUrl);
				// Snapshot of the whole queue. Alarms added while sending wait for the next pass.
				entries = alarmQueue.getQueueEntries();
				if( entries != null && entries.length != 0){
					if(logAlarms(entries)){
						ReportWriter.info("AlarmMonitorThread: Successfully log alarms total entries "+entries.length+" to: "+reportUrl, null);
						// add appends at the end, so indices 0..length-1 are still the snapshot.
						// That holds only if addToFront was not called during the send.
						alarmQueue.remove(0,entries.length); 
					} else if(exitWithErrorNoRetry) { // WS call log Alarms failed and the server tells client not to retry, exit
						done = true;
						ReportWriter.error("AlarmMonitorThread: Failed to log alarms to: "+reportUrl+" Caught uncovered failure, just exit AlarmMonitorThread now", null);
						// Reset so that a thread started later does not exit on its first failure.
						// The unsent entries remain queued.
						exitWithErrorNoRetry = false;
					} else {
						// failed to issue alarms
						if(retryForever){
							try {	
								ReportWriter.error("AlarmMonitorThread: Failed to log alarms to: "+reportUrl+" sleep for 5 minutes and retry again", null);
								Thread.sleep(retryWaitMillis);
							} catch (InterruptedException e1) {
								ReportWriter.error("AlarmMonitorThread: Caught InterruptedException while waiting for retry, just exit AlarmMonitorThread", null);
								done = true;
							}
						} else {
							done = true;
							ReportWriter.error("AlarmMonitorThread: Failed to log alarms to: "+reportUrl+" just exit AlarmMonitorThread now, retryForever is false", null);
						}
					}
				} else {
					// The thread exits once the queue is empty. addToAlarmQueue starts it again
					// when entries arrive.
					ReportWriter.info("AlarmMonitorThread: No more entries in Queue, Exit the AlarmMonitorthread!", null);
					done = true;
				}
				
				if(entries != null){  // clean up memory
					for (int i=0; i< entries.length; i++)
						entries[i] = null;
				}
				entries = null;
			}
		} catch (Exception ex) {
			done = true;
			ReportWriter.error("AlarmMonitorThread: caught exception when sending alarms, exiting AlarmMonitorThread", ex);
		}
    }
	
	/**
	 * Log alarms.
	 *
	 * @param array the array of VPReportEntry
	 * @return true if alarm is issued successfully
	 */
	private boolean logAlarms(VPReportEntry4 array[]) {
		boolean success;
		int retryCount;
		success = true;
		// Each call makes up to sendretrycount attempts (default 3), one second apart, and retries
		// only on FAILED_RETRY.
		retryCount = VPAppLogClientProperties.getValue("","sendretrycount", 3);
		// store the status code to determine what to do,
		// FAILED_RETRY : retry sending alarms
		// FAILED_NORETRY : do not retry sending alarm
		IAppLogClientConstants.WSStatusCode errCode = IAppLogClientConstants.WSStatusCode.FAILED_NORETRY;  // this from VPMS webservice
		
		// errCode starts as FAILED_NORETRY, so a missing axis2 client instance counts as a
		// no-retry failure and ends the thread.
		while(retryCount > 0) {
			// axis2 case 
			try {
				// URLs containing "axis2" use the client registered for that URL. All other URLs
				// use the shared axis1 client.
				if(reportUrl != null && reportUrl.contains("axis2")) {
					if (ReportWriter.getEPMWebServicesCientBaseFromMapForAlarm(reportUrl) != null) {
						// AXIS2 CLIENT GENERIC INTERFACE
						errCode = ReportWriter.getEPMWebServicesCientBaseFromMapForAlarm(reportUrl).logAlarmsAxis2(ReportWriter.getLogger(), array, reportUrl, userid, password, this.authDetails);
					} else {
						ReportWriter.error("AlarmMonitorThread.logAlarm() - Not able to find an EPMWebServicesCientBase instance for "+reportUrl, null);
					}
				} else {
					// axis1 case 
					EPMWebServicesClient ax1Client = (EPMWebServicesClient)(ReportWriter.getEPMWebServicesClientBase());
					errCode = ax1Client.logAlarmsAxis1(ReportWriter.getLogger(), array, reportUrl, userid, password);
				}

				ReportWriter.info("AlarmMonitorThread.logAlarms() - return status code: "+errCode+" from alarm URL: "+reportUrl, null);
				
				if( errCode == IAppLogClientConstants.WSStatusCode.OK){
					success = true;
					retryCount = 0;
					ReportWriter.info("AlarmMonitorThread.logAlarms() - Successful log alarms from alarm URL: "+reportUrl, null);
				} else if (errCode == IAppLogClientConstants.WSStatusCode.FAILED_RETRY) {
					 ReportWriter.info("AlarmMonitorThread.logAlarms() - Failed to log alarm, retry alarm URL: "+reportUrl, null);
					 success = false;
					 --retryCount;
					 try {
						 Thread.sleep(1000); // 1 second
					 } catch (InterruptedException ie) {
						 // stopped: no more attempts, and run ends at its retry wait
						 retryCount = 0;
						 Thread.currentThread().interrupt();
					 }
				 } else if (errCode == IAppLogClientConstants.WSStatusCode.FAILED_NORETRY) {
					 exitWithErrorNoRetry = true;
					 success = false;
					 retryCount = 0;
					 ReportWriter.info("AlarmMonitorThread.logAlarms() - Failed to log alarm but do NOT retry from alarm URL: "+reportUrl, null);
				 }
			} catch (Exception ex) {
				// An exception ends the attempts without setting exitWithErrorNoRetry, so run then
				// follows the retryForever path.
				success = false;
				retryCount = 0;
				ReportWriter.error("AlarmMonitorThread.logAlarms() - Caught exception from from alarm URL: "+reportUrl, ex);
			}
		} // end while
		return success;
	}		
}
