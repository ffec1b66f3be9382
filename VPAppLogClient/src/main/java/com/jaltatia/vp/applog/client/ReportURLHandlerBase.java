package com.jaltatia.vp.applog.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ordered list of report URLs served round robin.
 */
public class ReportURLHandlerBase {
	
	protected List<String> urlList = new ArrayList<String>();
	/**
	 * Per-key handler registries. CDR/SDR handlers use the second map, so the same key yields
	 * separate lists.
	 */
	protected static Map<String, ReportURLHandlerBase> ReportURLListMap = new HashMap<String,ReportURLHandlerBase>();
	protected static Map<String, ReportURLHandlerBase> ReportURLListMapCDRSDR = new HashMap<String,ReportURLHandlerBase>();
	
	/**
	 * Makes the list equal to urls while kept entries stay in place, e.g. [a,b] with [b,c] gives
	 * [b,c]. A null urls leaves the list unchanged.
	 */
	public synchronized void add(List<String> urls) {
		if (urlList == null || urls == null) {
			if (urlList == null) {
				urlList = new ArrayList<String>();
			}
			
			if (urls != null) {
				urlList.addAll(urls);
			}
		}
		else {
			List<String> deletelist = new ArrayList<String>();
			List<String> newlist = new ArrayList<String>(urls);

			// loop to find extra entry to remove
			for (String elem : urlList) {
				if (newlist.contains(elem)) {
					// remove drops only one occurrence, so a URL repeated in urls is still
					// appended once more.
					newlist.remove(elem);		// exist on both list, no need to add
				}
				else {
					deletelist.add(elem);		// exist on urlList but not on new list, remove it
				}
			}

			if (newlist.isEmpty() == false) {
				urlList.addAll(newlist);
			}
			
			if (deletelist.isEmpty() == false) {
				// one occurrence for each entry, so a copy of a URL that stays is kept
				for (String elem : deletelist) {
					urlList.remove(elem);
				}
			}

			deletelist.clear();deletelist = null;
			newlist.clear();newlist = null;
		}
	}

	/**
	 * add primaryURL and the '|' separated secondaryURL list,
	 * dropping previous URLs that are in neither
	 * 
	 * @param primaryURL		primary report URL
	 * @param secondaryURL		secondary report URLs
	 */
	public synchronized void add(String primaryURL, String secondaryURL) {
		// Example: [a,b,c,d] with add("a", "c|e") gives [a,c,e]. A primary already present keeps
		// its position and is not moved to the front.
		ReportWriter.debug("ReportURLHandler:add(), Adding Primary reportUrl: "+ primaryURL + " Adding Secondary reportUrl: " + secondaryURL, null);
		// first add primaryURL
		addURL(primaryURL);
		
		if (isValidURL(secondaryURL)) {
			// split drops trailing empty pieces, and addURL skips empty pieces in the middle.
			String[] sec = secondaryURL.split(IAppLogClientConstants.DELIMITER_EXP);
			List<String> tmp = new ArrayList<String>();
			
			if (sec != null) {
				for (int i=0; i < sec.length; i++) {
					tmp.add(sec[i]);
				}
			}

			/*
			 * now remove those are not in secondary URLs and not primaryURL.
			 */
			for (int i=0; i<urlList.size(); i++) {
				if (!tmp.contains(urlList.get(i)) && !(urlList.get(i).equals(primaryURL))) {
					// i-- re-checks this index, because remove shifts later entries left.
					urlList.remove(i);
					i--;
				}
			}
			
			for (int j=0; j<tmp.size(); j++) {
				addURL(tmp.get(j));
			}
		}
		else {	// no secondary URL, leave only the primary URL
			// Also reached for an empty secondary string.
			removeAllSecondary(primaryURL);
		}
	}
	
	
	
	/**
	 * Returns the head and moves it to the tail, so [a,b,c] returns a and leaves [b,c,a]. An empty
	 * list returns "".
	 */
	public synchronized String next() {
		String url = "";
		
		if (available()) {
			url = urlList.get(0);
			shift(url);
		}
		
		return url;
	}
	
	/**
	 * next() calls this while already holding the lock.
	 */
	public boolean available() {
		return (size() > 0);
	}
	
	public synchronized int size() {
		if (urlList != null) {
			return urlList.size();
		}
		else {
			return 0;
		}
	}
	
	private synchronized void shift(String nexturl) {
		// A single entry stays where it is.
		if (urlList.size() > 1) {
			urlList.remove(0);
			urlList.add(urlList.size(), nexturl);
		}
	}
	
	private boolean isValidURL(String reportURL) {
		return ((reportURL != null)  &&  (reportURL.length() > 0));
	}
	
	private synchronized void removeAllSecondary(String primaryUrl) {
		urlList.clear();
		addURL(primaryUrl);
	}
	
	private synchronized void addURL(String reportURL) {
		if (isValidURL(reportURL)) {
			if (!urlList.contains(reportURL)) {
				urlList.add(reportURL);
			}
		}
	}
	
	@Override
	public String toString() {
		return urlList.toString();
	}
	
	public void toPrint() {
		for (int i=0; i<size(); i++) {
			System.out.println("list element #" + (i+1) + " " + urlList.get(i));
		}
	}
	/**
	 * Prints the list after each step. The eight next() calls cycle through the final list.
	 */
	private static void doTest() {
		ReportURLHandlerBase handler = new ReportURLHandlerBase();
		
		handler.add("a", "b|c|d");
		handler.toPrint();
		handler.shift("a");
		handler.toPrint();
		
		handler.add("a", null);
		handler.toPrint();
		handler.add("a", "b");
		handler.toPrint();
		handler.add("a", "c|b");
		handler.toPrint();
		handler.add("a", null);
		handler.toPrint();
		
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
		System.out.println("NEXT = " + handler.next());
	}
	
	public static void main(String[] args) {
		doTest();
	}
}
