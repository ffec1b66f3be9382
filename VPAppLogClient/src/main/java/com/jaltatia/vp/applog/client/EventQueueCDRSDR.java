/*
 * The same per-URL factory as EventQueue, but it uses eventQueueMapCDRSDR and locks this class, so
 * its queues stay separate from EventQueue's.
 */
package com.jaltatia.vp.applog.client;

import java.util.HashMap;

public class EventQueueCDRSDR extends EventQueueBase {
	
	
	//static map of url to event queue
	public static synchronized EventQueueCDRSDR getQueue(String url) {
		if (eventQueueMapCDRSDR == null) {
			eventQueueMapCDRSDR  = new HashMap<String, EventQueueBase>();
		}
		
		if (!eventQueueMapCDRSDR.containsKey(url)) {
			eventQueueMapCDRSDR.put(url, new EventQueueCDRSDR());
		}
	
		return (EventQueueCDRSDR) eventQueueMapCDRSDR.get(url);
		
	}
	
	
}
