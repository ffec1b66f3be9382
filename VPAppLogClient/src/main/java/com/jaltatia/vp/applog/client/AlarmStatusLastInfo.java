package com.jaltatia.vp.applog.client;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Alarm status information
 * 
 *
 */
public class AlarmStatusLastInfo {

	/**
	 * the time stamp last time the alarm status is changed
	 */
	private long lastUpdateTimeStamp = 0 ;
	
	/**
	 * the current alarm count since last inc / update
	 */
	private int alarmCount = 0 ;
	
	/**
	 * the alarm level when the update is made
	 */
	private String alarmLevel = "" ; 
				
	
	/**
	 * Default constructor
	 */
	public AlarmStatusLastInfo() {
		initialize() ;
	}

	/**
	 * Object constructor
	 * 
	 * @param lastUpdateTimeStamp the last update time stamp
	 * @param alarmLevel the alarm level
	 */
	public AlarmStatusLastInfo(long lastUpdateTimeStamp, String alarmLevel ) {
		initialize() ;
		this.lastUpdateTimeStamp = lastUpdateTimeStamp ;
		this.alarmLevel = alarmLevel ;
		incAlarmCount() ;
	}

	/**
	 * @return the lastUpdateTimeStamp
	 */
	public long getLastUpdateTimeStamp() {
		return lastUpdateTimeStamp;
	}
	/**
	 * @param lastUpdateTimeStamp the lastUpdateTimeStamp to set
	 */
	public void setLastUpdateTimeStamp(long lastUpdateTimeStamp) {
		this.lastUpdateTimeStamp = lastUpdateTimeStamp;
	}

	/**
	 * Get the current alarm count
	 * 
	 * @return the current alarm count
	 */
	public int getAlarmCount() {
		return alarmCount;
	}
	
	/**
	 * Inc the current alarm count
	 */
	public void incAlarmCount() {
		alarmCount ++ ;
	}

	/**
	 * Reset the current alarm count
	 */
	public void resetAlarmCount() {
		alarmCount  = 0;
	}

	/**
	 * Initialize the values of the object
	 */
	public void initialize() {
		this.lastUpdateTimeStamp = 0 ;
		this.alarmCount = 0 ;
	}	

	/**
	 * Get the alarm level
	 * @return the alarmLevel
	 */
	public String getAlarmLevel() {
		return alarmLevel;
	}

	/**
	 * set the alarm level
	 * @param alarmLevel the alarmLevel to set
	 */
	public void setAlarmLevel(String alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	/**
	 * Return status in string format
	 * 
	 * @return the status text
	 */
	public String toString() {
		// get the date / time of the alarm
		String dateStr = "N/A";
		if ( getLastUpdateTimeStamp() != 0 ) {
			Date date = new Date();
			date.setTime(getLastUpdateTimeStamp() );
			dateStr = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault() ).format(date); 
		}
		
		return  "Alarm Level: "                   + getAlarmLevel()           + 
				" current Alarm Count: "          + getAlarmCount()            + 
		        " Last Updated Alarm Time: "      + dateStr ;
	}
	
}
