/*
 * Hands out one EventQueue per URL, creating it on first request in the inherited static map;
 * locking on the class makes concurrent callers get one instance.
 */
package com.jaltatia.vp.applog.client;

import java.util.HashMap;

public class EventQueue extends EventQueueBase {
	
	//static map of url to event queue
	public static synchronized EventQueue getQueue(String url) {
		if (eventQueueMap == null) {
			eventQueueMap  = new HashMap<String, EventQueueBase>();
		}
		
		if (!eventQueueMap.containsKey(url)) {
			eventQueueMap.put(url, new EventQueue());
		}
	
		return (EventQueue) eventQueueMap.get(url);
		
	}
	
	
}
