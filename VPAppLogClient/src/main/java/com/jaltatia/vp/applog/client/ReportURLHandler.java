/*
 * Returns one shared handler per key from ReportURLListMap, creating it on first request; the
 * static synchronized method stops concurrent calls from creating two for one key.
 */
package com.jaltatia.vp.applog.client;

import java.util.ArrayList;

public class ReportURLHandler extends ReportURLHandlerBase {

	public static synchronized ReportURLHandler getReportURLHandler(String dummy) {
		
		if (ReportURLListMap.containsKey(dummy) == false) {
			ReportURLListMap.put(dummy, new ReportURLHandler());
		}
		
		return (ReportURLHandler)ReportURLListMap.get(dummy);
	}
	
	public ReportURLHandler() {
		urlList = new ArrayList<String>();
	}

}
