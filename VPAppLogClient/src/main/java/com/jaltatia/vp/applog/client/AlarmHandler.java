package com.jaltatia.vp.applog.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class AlarmHandler coordinates the adding and access of alarms from the queue
 *
 */
public class AlarmHandler {
	/**
	 * Both maps are created lazily and are only reached through synchronized static methods, so
	 * the class lock guards them.
	 */
	private static Map<String,AlarmStatusLastInfo>alarmStatusMap = null;
	private static Map<String,AlarmMonitorThread> alarmMonitorThreadMap = null;
	/**
	 * Read once at class load. The default of 1 hour gives 3,600,000 ms. HOUR_IN_MILLSECONDS is a
	 * long, so the product is long and large hour values don't overflow int.
	 */
	private static final long alarmPeriod = (VPAppLogClientProperties.getValue("","alarmPeriordHour", 1) * IAppLogClientConstants.HOUR_IN_MILLSECONDS);
	/**
	 * These are the maximum alarms per key per period for each severity. The key is GUID or URL
	 * plus application and level.
	 */
	private static final int alarmMinorMax = VPAppLogClientProperties.getValue("","alarmMinorCountMax", IAppLogClientConstants.ALARM_MAX_DEFAULT_MINOR);
	private static final int alarmMajorMax = VPAppLogClientProperties.getValue("","alarmMajorCountMax", IAppLogClientConstants.ALARM_MAX_DEFAULT_MAJOR);
	private static final int alarmCriticalMax = VPAppLogClientProperties.getValue("","alarmCriticalCountMax", IAppLogClientConstants.ALARM_MAX_DEFAULT_CRITICAL);
	
	/**
	 * Instantiates a new alarm handler.
	 */
	public AlarmHandler() {
	}
	
	/**
	 * Adds the alarm entry to alarm queue
	 * 
	 * @param alarm the alarm entry to add
	 * @param userid the userid used to issue alarm in reportURL
	 * @param password the password of the above userid
	 * @param authDetails 
	 */
	public static synchronized void addToAlarmQueue(String GUID, String reportUrl, VPReportEntry4 alarm, String userid, String password, Map<String,String> authDetails){
		// Rate limiting happens before queueing. Even when this alarm is dropped, the monitor is
		// still restarted if older entries remain queued.
		if(isNewAlarmNeeded(GUID, reportUrl, alarm)){
			ReportWriter.info("AlarmHandler:addToAlarmQueue: Need to issue this Alarm: Level: "+alarm.getLevel()+" Application: "+alarm.getApplicationID()+" AE: "+alarm.getAppServerAddress()+" Session ID: "+alarm.getSessionID()+" To VPMS: "+reportUrl, null);
			AlarmQueue.getAlarmQueue(GUID, reportUrl).add(alarm);
		}		
		if(AlarmQueue.getAlarmQueue(GUID, reportUrl).available()){
			ReportWriter.debug("AlarmHandler.addToAlarmQueue, AlarmQueue size is greater than 0, go start the AlarmMonitorThread", null);
			checkAlarmMonitorInstance(GUID, reportUrl, userid, password, authDetails);
		}
	}
	
	/**
	 * Checks that the AlarmMonitorThread is active and initiates it if necessary
	 * 
	 * @param GUID the HMAC_SHA1 we use to distinguish which vp system this alarm comes from or goes to
	 * @param reportUrl the url to VPMS where alarm will be sent if VPReportClient is configured to use VPMS URL instead of local database
	 * @param userid the userid used to issue alarm in reportURL
	 * @param password the password of the above userid
	 * @param authDetails 
	 */
	public static synchronized void checkAlarmMonitorInstance(String GUID, String reportUrl, String userid, String password, Map<String,String> authDetails){
		String key = reportUrl;
		AlarmMonitorThread alarmMonitor = null;
				
		// Monitors are keyed by GUID when it is non-empty, else by report URL. AlarmQueue uses the
		// same rule, so each monitor drains exactly its own queue.
		if(GUID != null && !GUID.isEmpty()){
			key = GUID;
		}		
		
		alarmMonitor =  getAlarmMonitorThreadMap().get(key);
		
		if(alarmMonitor == null) {
			getAlarmMonitorThreadMap().put(key,new AlarmMonitorThread(GUID, reportUrl, userid, password, authDetails));
			ReportWriter.info("AlarmHandler:checkAlarmMonitorInstance: alarmMonitorThread is null, starts a new thread", null);
		} else {
			// Credentials are refreshed even on a live thread, so its next send uses the latest
			// ones.
			alarmMonitor.setUserid(userid);
			alarmMonitor.setPassword(password);
			alarmMonitor.setAuthDetails(authDetails);
			if(!alarmMonitor.isActive()){
				alarmMonitor.start(userid, password, authDetails);
				ReportWriter.info("AlarmHandler:checkAlarmMonitorInstance: AlarmThread is not active, start the thread", null);
			} else {
				ReportWriter.info("AlarmHandler:checkAlarmMonitorInstance: AlarmThread is already Active", null);				
			}
		}
	}
	
	/**
	 * Checks if alarm is needed.
	 * 
	 * @param vpms the vpms url
	 * @param alarm the vp report entry
	 * @return true if alarm entry needs to be added to queue
	 */
	private synchronized static boolean isNewAlarmNeeded(String GUID, String vpms, VPReportEntry4 alarm) {
		boolean needed = false;
		int maxCount = 0;
		String alarmStatusKey = "";
		
		// The key is plain concatenation, e.g. a URL + "App1" + "Error". Each application and
		// level is limited separately.
		if(GUID != null && !GUID.isEmpty()){
			alarmStatusKey = GUID + alarm.getApplicationID() + alarm.getLevel();
		} else {
			alarmStatusKey = vpms + alarm.getApplicationID() + alarm.getLevel();
		}
		
		ReportWriter.info("AlarmHandler:isNewAlarmNeeded: LastAlarmStatus key: "+alarmStatusKey+" AlarmPeriod: "+alarmPeriod, null);
		AlarmStatusLastInfo alarmStatus =  getAlarmStatusMap().get(alarmStatusKey);
		
		if( alarmStatus == null) {
			// The first alarm for a key is always queued.
			addToAlarmStatusMap(alarmStatusKey,new AlarmStatusLastInfo(System.currentTimeMillis(),alarm.getLevel()));
			ReportWriter.info("AlarmHandler:isNewAlarmNeeded: could NOT find mapping AlarmStatusLastInfo: Add the alarm to queue and update AlarmStatusLastInfo: Level: "+alarm.getLevel()+" App: "+alarm.getApplicationID()+" vpms: "+vpms+" GUID: "+GUID, null);
			return true;
		}
		
		ReportWriter.info("AlarmHandler:isNewAlarmNeeded: BEFORE checking if need to log alarm, Printing out alarmStatus "+ alarmStatus.toString(), null);
		
		// Levels match case-insensitively by prefix: Fatal* uses the critical max, Error* the
		// major max, and anything else the minor max.
		if(alarm.getLevel().toLowerCase().startsWith("Fatal".toLowerCase())){
			maxCount = alarmCriticalMax;
		} else if(alarm.getLevel().toLowerCase().startsWith("Error".toLowerCase())){
			maxCount = alarmMajorMax;
		} else {
			maxCount = alarmMinorMax;
		}
		
		// The alarm timestamp must parse as epoch milliseconds; Long.valueOf throws
		// NumberFormatException otherwise. The stored time advances only when an alarm is queued,
		// so dropped alarms don't extend the period.
		if(Long.valueOf(alarm.getTimestamp()) - alarmStatus.getLastUpdateTimeStamp() <= alarmPeriod){ //Still inside the alarm period
			if(alarmStatus.getAlarmCount() < maxCount){ // if less than max count per period allowed, need to add the alarm to queue
				needed = true;
				alarmStatus.setLastUpdateTimeStamp(System.currentTimeMillis()); // update AlarmStatusLastInfo
				alarmStatus.incAlarmCount();
				addToAlarmStatusMap(alarmStatusKey,alarmStatus);
				ReportWriter.info("AlarmHandler:isNewAlarmNeeded - Last update less than one hour and alarm count is less than max count,  Add this alarm to Alarm Queue, Level: "+alarm.getLevel()+" App: "+alarm.getApplicationID()+" From AE: "+alarm.getAppServerAddress()+" Session ID: "+alarm.getSessionID(), null);				
			} else { // does NOT need to log this alarm 
				needed = false;	
				ReportWriter.info("AlarmHandler:isNewAlarmNeeded - DROPS this alarm, current alarm count greater or equal max,  DO NOT add to the Alarm Queue, Level: "+alarm.getLevel()+" App: "+alarm.getApplicationID()+" From AE: "+alarm.getAppServerAddress()+" Session ID: "+alarm.getSessionID(), null);				
			}
		} else { // outside the alarm period, reset AlarmStatusLastInfo and always add the alarm
			// Once the period has passed, the count restarts with this alarm counted.
			needed = true;
			alarmStatus.resetAlarmCount();
			alarmStatus.setLastUpdateTimeStamp(System.currentTimeMillis()); // update AlarmStatusLastInfo
			alarmStatus.incAlarmCount();
			addToAlarmStatusMap(alarmStatusKey,alarmStatus);
			ReportWriter.info("AlarmHandler:isNewAlarmNeeded - Last update is greater than one hour, reset alarm count and   Add this alarm to Alarm Queue, Level: "+alarm.getLevel()+" App: "+alarm.getApplicationID()+" From AE: "+alarm.getAppServerAddress()+" Session ID: "+alarm.getSessionID(), null);				
		}
		ReportWriter.info("AlarmHandler:isNewAlarmNeeded: AFTER checking if need to log alarm, Printing out the updated alarmStatus "+ alarmStatus.toString(), null);
		
		return needed;
	}
	
	/**
	 * Call this method to get the AlarmMonitorThreadMap
	 * 
	 * @return the map of AlarmMonitorThread instances
	 */
	private static Map<String,AlarmMonitorThread> getAlarmMonitorThreadMap(){
		// Not synchronized itself; every caller already holds the class lock.
		if(alarmMonitorThreadMap == null) {
			alarmMonitorThreadMap = new HashMap<String,AlarmMonitorThread>();
		}
		return alarmMonitorThreadMap;
	}
	
	/**
	 * Call this method to get the AlarmStatusMap
	 * 
	 * @return the map of AlarmStatusLastInfo entries
	 */
	private static Map<String,AlarmStatusLastInfo> getAlarmStatusMap(){	
		if(alarmStatusMap == null) {
			alarmStatusMap = new HashMap<String,AlarmStatusLastInfo>();
		}
		return alarmStatusMap;
	}
	
	/**
	 * Call this method to add an entry into the AlarmStatusMap
	 */
	private synchronized static void addToAlarmStatusMap(String alarmStatusKey, AlarmStatusLastInfo alarmStatus){	
		getAlarmStatusMap().put(alarmStatusKey,alarmStatus);
	}
}
