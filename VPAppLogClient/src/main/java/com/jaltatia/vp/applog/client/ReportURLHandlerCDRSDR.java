/*
 * Same per-key registry as ReportURLHandler, but it is stored in the separate
 * ReportURLListMapCDRSDR map, so one key yields independent URL lists for the two handler types.
 */
package com.jaltatia.vp.applog.client;

import java.util.ArrayList;

public class ReportURLHandlerCDRSDR extends ReportURLHandlerBase {
	public static synchronized ReportURLHandlerCDRSDR getReportURLHandler(String dummy) {
		
		if (ReportURLListMapCDRSDR.containsKey(dummy) == false) {
			ReportURLListMapCDRSDR.put(dummy, new ReportURLHandlerCDRSDR());
		}
		
		return (ReportURLHandlerCDRSDR)ReportURLListMapCDRSDR.get(dummy);
	}

	public ReportURLHandlerCDRSDR() {
		urlList = new ArrayList<String>();
	}
}
