/*
 * Holds its own ArrayList copy of the list given at construction, with null giving an empty list;
 * clear empties the copy and drops the reference, so getEntries then returns null.
 */
package com.jaltatia.vp.applog.client;

import java.util.ArrayList;
import java.util.List;

class LogEvent {
	private List logEntries = null;
	
	LogEvent(List entryList) {
		if (logEntries == null){
			logEntries = new ArrayList();
		}
		if (entryList != null) {
			logEntries.addAll(entryList);
		}
	}
	
	public List getEntries() {
		return logEntries;
	}
	
	public void clear() {
		if (logEntries != null) {
			logEntries.clear();
		}
		logEntries = null;
	}
}
