package com.jaltatia.vp.applog.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class AlarmQueue keeps a collection of alarms to be issued to specified URL
 * 
 */
public class AlarmQueue {

	// one queue per key (GUID if given, otherwise the report URL)
	private ArrayList<VPReportEntry4> queue = new ArrayList<VPReportEntry4>();
	private static Map<String,AlarmQueue> alarmQueueMap = null;
	/**
	 * Cap per queue, default 14440. add silently drops entries once the queue is full; addToFront
	 * ignores the cap.
	 */
	private static int maxEntriesPerQueue = VPAppLogClientProperties.getValue("","alarmQueueMax", 14440); //Defaults to 14440
	
	public static synchronized AlarmQueue getAlarmQueue(String GUID, String url){
		String key = url;
		
		if (alarmQueueMap == null)
			alarmQueueMap = new HashMap<String,AlarmQueue>();
		
		// Same key rule as AlarmHandler: GUID when it is non-empty, otherwise the URL.
		if(GUID != null && !GUID.isEmpty()){
			key = GUID;
			ReportWriter.info("AlarmQueue:getAlarmQueue: use GUID: " + GUID +" for a key to alarmQueue instead of reportURL: " + url, null);
		}
			
		// A stored null is replaced, the same as a missing key.
		if(!alarmQueueMap.containsKey(key) || alarmQueueMap.get(key) == null)
			alarmQueueMap.put(key,new AlarmQueue());
		
		return alarmQueueMap.get(key);
	}
	
	// each queue instance is synchronized on its own and make sure it has own access to it's own queue
	// only single thread can access queue at any particular time
	
	/**
	 * Checks if the queue has entries.
	 *
	 * @return true, if available
	 */
	public final synchronized boolean available(){
		if (queue.size() <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Get all the queue entries
	 * 
	 * @return the queue entries
	 */
	public final synchronized VPReportEntry4[] getQueueEntries(){ 
		// Returns null, not an empty array, when the queue is empty.
		VPReportEntry4[] array = null;
		
		if(queue.size() > 0){
			array = queue.toArray(new VPReportEntry4[queue.size()]);
		}
		return array;
	}

	/**
	 * Adds the VPReportEntry4 to alarm queue
	 * 
	 * @param event the alarm entry to add
	 */
	public final synchronized void add(VPReportEntry4 event){
		if(this.size() < maxEntriesPerQueue){
			ReportWriter.debug("AlarmQueue:add, adding entry to queue, Level: "+event.getLevel()+" App: "+event.getApplicationID(), null);
			queue.add(event);
			notify();
		}		
	}
	
	/**
	 * Adds the VPReportEntry4 to top of queue
	 * 
	 * @param event the alarm entry to add
	 */
	public final synchronized void addToFront(VPReportEntry4 event){
			queue.add(0,event);
			notify();	
	}
	
	/**
	 * Return the number of entries in the alarm queue 
	 * 
	 * @return the size of the queue
	 */
	public final synchronized int size(){
		return queue.size();
	}
	
	/**
	 * Remove entries from alarm queue where start <= entry# < end 
	 * 
	 * @param start, the start trim position
	 * @param end, the end trim position
	 * 
	 */
	public final synchronized void remove(int start, int end) {
		// end is exclusive. Indices out of range throw IndexOutOfBoundsException.
		queue.subList(start,end).clear();
    }
}
