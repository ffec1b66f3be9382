/*
 * Runs a background thread that drains a CDR/SDR event queue into batches of string entries and
 * sends each batch to a report URL through a web-services client, rotating among the URLs that a
 * handler supplies. When a send fails, the batch is appended to a local savereportcdrsdr.log file
 * with size-based rotation, the URL's error time and first down time are remembered, and the
 * thread stops if the queue is then empty. After a successful send, saved files are replayed while
 * the queue stays empty. Replay (logFromBackupFile) reads a saved file in chunks and records the
 * 1-based line range of a failed chunk in sendStatusLastCDRSDR.txt, so that block is resent first
 * on the next replay of the same file. The constructor starts the thread, and on exit the thread
 * removes its entries from the shared writer and client maps.
 */
package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.ws.EPMWebServicesClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * One sender thread per key: the GUID, or the report URL when the GUID is null or empty. That same
 * key names the thread and deregisters the writer and its web-services client when run() ends.
 */
class BatchLogWriterCDRSDR extends BatchLogWriterBase {

	/**
	 * Passed unchanged to every logRecordDetailsAxis2 and logLastVpmsDownAxis2 call made by this
	 * writer.
	 */
	private Map<String, String> authDetails = null;

	public BatchLogWriterCDRSDR(String GUID, String reportUrl, String filePath,
			EventQueueCDRSDR eventQueue, int maxBackupFiles, String userid,
			String passwd, String batchsizeP, String batchdelayP, 
			String maxlogfilesizeP, String sendretrycountP, ReportURLHandlerCDRSDR urlHandler, 
			String sendwaittimeP, Map<String, String> authDetails) {
		super(GUID, reportUrl, filePath, eventQueue, maxBackupFiles, userid, passwd, batchsizeP, 
				batchdelayP, maxlogfilesizeP, sendretrycountP, urlHandler, sendwaittimeP);
		
		// Set before start() is called, so the new thread sees this value from its first batch on.
		this.authDetails = authDetails;
		if ((GUID == null) || (GUID.isEmpty())) {
			setName("EPBatchLogWriterCDRSDRThread: " + reportUrl);
		} else {
			setName("EPBatchLogWriterCDRSDRThread: "  + GUID + " (" + reportUrl + ")");
		}
		// The thread starts as the last step of construction, so the caller never starts it again.
		start();
	}

	/**
	 * Each pass of the outer loop builds one batch, sends it, and then either replays saved files
	 * or saves the batch to disk. The loop ends only when a send fails while the queue is empty.
	 */
	public void run() {
		boolean okayToRun = true;
		List<LogEvent> events = null;
		List<String> allEntries = null;
		LogEvent event = null;
		while (okayToRun) {
			String[] array = null;
			try {
				events = new ArrayList<LogEvent>();
				int count = 0;
				// The count is in entries, not events. For example, with batchSize 100 and three
				// events of 40 entries each, count goes 40, 80, 120 and the loop stops after the
				// third event, so a batch can exceed batchSize. A timeout with no events collected
				// keeps waiting.
				while (count < batchSize) {
					// batchDelay is given in minutes
					event = this.eventQueue.next(batchDelay * ONE_MINUTE);
					if (event != null) {
						events.add(event);
						ReportWriter.info("BatchLogWriterCDRSDR:run() - adding " + event.getEntries().size() + " to the events", null);
						count += event.getEntries().size();
					} else {
						if (events.size() > 0) // dont wait, send as soon as you have at least one event
						{
							count = batchSize;
							ReportWriter.info("BatchLogWriterCDRSDR:run() - events size > 0, force count to batchsize: " + (count), null);
						}	
					}
				}
				// Flattens the entries of every event, in arrival order, into the single array
				// that is sent.
				allEntries = new ArrayList<String>(count);
				for (int i = 0; i < events.size(); i++) {
					event = events.get(i);
					allEntries.addAll(event.getEntries());
				}
				boolean succeeded = false;
				array = allEntries.toArray(new String[allEntries.size()]);
				succeeded = logBatch(array);
				if (succeeded) {
					//See if VPMS comes back and has future savereport log files need to be sent
					String ipPath = "";
					//Send the pending savereportcdrsdr.log files while the queue is empty
					while (!eventQueue.available()) {
						ReportWriter.info("BatchLogWriterCDRSDR:run() - <CDRSDR> the Queue Has NO entries, Check if savereport.log available, filePath: " + filePath, null);
	                    if (hasSaveReports("savereportcdrsdr.log")) {
	                    	// Saved reports in the own directory are sent first, then the ones of other IP paths
							checkForFailuresAndLog("savereportcdrsdr.log");
							ReportWriter.info("BatchLogWriterCDRSDR:run() - <CDRSDR> Return from checkForFailuresAndLog(), filePath: " + filePath, null);
	                    } else if (!((ipPath = getSaveReportsIPPath("savereportcdrsdr.log", this.GUID)) == null)) {
	                    	checkForFailuresAndLog("savereportcdrsdr.log", ipPath);
	                    	ReportWriter.info("BatchLogWriter:run() - <CDRSDR> Return from checkForFailuresAndLog(), ipPath: " + ipPath, null);
	                    }
						else
						{
							ReportWriter.info("BatchLogWriterCDRSDR:run() - <CDRSDR> No more savereport.log to send, exiting the sending savereport loop", null);
							break; // quit from here
						}
					}
					
				} else {
					// SaveLog in an External File
					doSaveToFile(array);
					
					//Check if need to exit the thread when the vpms is offline
					if (!eventQueue.available()) {
						okayToRun = false;
						ReportWriter.info("BatchLogWriterCDRSDR:run() - <CDRSDR> Event Queue is EMPTY, Planning to exit the thread", null);
					}
				}
				// Entries are dropped and each event is cleared after every round, whatever the
				// outcome, so no batch is sent twice from memory.
				for (int i = 0; i < array.length; i++)
					array[i] = null;
				array = null;

				for (int i = 0; i < events.size(); i++) {
					event = events.get(i);
					event.clear();
					event = null;
				}
			} catch (Exception e) {
				// Do not terminate the thread if logBatch failed
				ReportWriter.error("BatchLogWriterCDRSDR:run() - logBatch failed with error: " + e.getMessage(), e);
				
				// SaveLog in an External File
				doSaveToFile(array);
				
			    //Check if need to exit the thread when the vpms is offline
				if (!eventQueue.available()) {
					okayToRun = false;
					ReportWriter.info("BatchLogWriterCDRSDR:run() - <CDRSDR> Event Queue is EMPTY, Planning to exit the thread", null);
				}
			} finally {
				if (events != null) {
					events.clear();
				}
				events = null;
				if (allEntries != null) {
					allEntries.clear();
				}
				allEntries = null;
			}
		}
		ReportWriter.warn("BatchLogWriterCDRSDR:run() - BatchLogWriterCDRSDR thread is EXITING!!!", null);
		// Uses the same GUID-or-URL key choice as the constructor, so the entries removed are the
		// ones this writer was registered under.
		if ((GUID == null) || (GUID.isEmpty()))	{
			removeLogWriterURL(this.reportUrl);
			VPAppLogClientBase.removeEPMWebSerivicesClient(this.reportUrl);
		} else {
			removeLogWriterURL(this.GUID);	
			VPAppLogClientBase.removeEPMWebSerivicesClient(this.GUID);
		}
	}

	/**
	 * Synchronized on this writer instance only.
	 */
	private synchronized void removeLogWriterURL(String url) {
		logWriterMapCDRSDR.remove(url);
	}

	// Sends the batch, rotating through the report URLs of the handler on failure
	private boolean logBatch(String[] array) {

		boolean succeeded = false;
		String appserver = "";
		String firstsessid = "";
		String lastsessid = "";
		
		// Missing credentials count as a failed send, so run() saves the batch to file instead of
		// dropping it.
		if ((userid == null) || (userid.length()==0) || (password == null) || (password.length()==0)) {
			ReportWriter.error("BatchLogWriterCDRSDR:logBatch() - DO NOT SEND LOG ENTRIES. Either userid or password is EMPTY!!!", null);
			return succeeded;
		}

		// The retry budget equals the number of URLs in the handler, so one call tries each
		// rotation slot at most once, starting from whatever next() returns.
		String nextReportURL = urlHandler.next();
		int retry = urlHandler.size();
		ReportWriter.debug("BatchLogWriterCDRSDR:logBatch() - urlHandler size: " + urlHandler.size() + " Setting retry count to " + retry, null);
		Long lastError = null;
	    while (retry>0) 
		{
			succeeded = false;
		    ReportWriter.debug("BatchLogWriterCDRSDR:logBatch() - Getting Report URL to log from Report Handler: " + nextReportURL + " retry count: " + retry, null);
		    
			if (nextReportURL!= null && nextReportURL.length()>0)
			{
			    // Cool-down check. A URL whose last failure is within sendWaitTime milliseconds is
			    // skipped. For example, with a 5-minute wait and a failure 2 minutes ago, the URL
			    // is passed over; if it is the last remaining try, the call gives up and returns
			    // false.
			    lastError = lastErrorTimeMap.get(nextReportURL);
			    if (lastError == null)
			    {
			    	ReportWriter.debug("BatchLogWriterCDRSDR:logBatch() - lastErrorTimestamp NOT found, Continue to log - " + nextReportURL, null);
			    }
			    else
			    {
			    	if ((System.currentTimeMillis() - lastError) <= sendWaitTime)
					{
			    		ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - last Send Error time: " + lastError + " The time from last sent error is less than "
						    		+ sendWaitTime/ONE_MINUTE + " minute(s) ", null);
			    		if (retry == 1)
			    		{
			    		    ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - " + nextReportURL + " -- Last send error time is less than " 
			    		    		+ sendWaitTime/ONE_MINUTE + " minute(s) AND NO next URL to rotate, just exit", null);
			    		    succeeded = false;
			    		    break;
			    		}
			    		else
			    		{
			    		    ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - " + nextReportURL + " -- Last send error time is less than one minute " +
			    		    		          "BUT there is next URL to rotate, continue", null);
			    			// Skipping a URL in cool-down uses up one try, just as a real failure
			    			// does.
			    			retry--;
				    		nextReportURL = urlHandler.next();
				    		ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - NEED RETRY: Getting next Report URL from handler: " + nextReportURL, null);
				    		continue;
			    		}
					}
			    	else
			    	{
			    		ReportWriter.debug("BatchLogWriterCDRSDR:logBatch() - lastErrorTimestamp found and greater than " 
					    		+ sendWaitTime/ONE_MINUTE + " minute(s), Continue to log - " + nextReportURL, null);
			    	}
			    }
			}


			// retrieve the appserver from the first record and the session IDs from the first and last records
			
			try {
				// The appserver comes from key "3" of the first entry, and the session ids from
				// key "9" of the first and last entries. If parsing fails, the values from before
				// this attempt are kept and the send still goes ahead.
				JSONObject jsonObjectfirst = new JSONObject(array[0]);
				JSONObject jsonObjectlast = new JSONObject(array[array.length-1]);
				appserver = jsonObjectfirst.getString(String.valueOf(3));
				firstsessid = jsonObjectfirst.getString(String.valueOf(9));
				lastsessid  = jsonObjectlast.getString(String.valueOf(9));
			
			} catch (Exception ex) {
				ReportWriter.error("BatchLogWriterCDRSDR:logBatch() failed to retrieve appserver, session id from the json formatted data: ", ex);
			}
			
            // The client is looked up by this writer's reportUrl, while nextReportURL is the
            // actual target of this attempt.
            String status = ReportWriter.getEPMWebServicesClientBaseFromMap(this.reportUrl).logRecordDetailsAxis2(ReportWriter.getLogger(), array, nextReportURL, userid,
				password, appserver, firstsessid, lastsessid, ReportWriter.getLogBatchWSTimeout(), authDetails);
	
			if (status != null) {
				// Only the exact string "success" clears the URL's error time and triggers the
				// pending down-time report.
				if (status.equals("success")) {
					succeeded = true;
					
					ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - Send batch SUCCEEDED, size: " + array.length
	+ ", REMOVE " + nextReportURL + " from the lastErrorTimemap", null);
					lastErrorTimeMap.remove(nextReportURL);
					//See if LAST VPMS DOWN needs to be sent
					logLastVpmsDown(nextReportURL);
					retry = 0;
					break;

				} else if ((status != null) && (status.contains(" is more than allowed"))) {	
					succeeded = true;
					String badfilename = "BAD.maxsavereportcdrsdr.log." + System.currentTimeMillis();
					ReportWriter.error("BatchLogWriterCDRSDR:logBatch() - Send batch FAILED, size: " + array.length
	+ " return status: " + status + " -write the log entries to " + badfilename, null);
					doSaveToBadMaxFile(array, badfilename);
					lastErrorTimeMap.remove(nextReportURL);
					logLastVpmsDown(nextReportURL);
					retry = 0;
					break;
				} else {
					succeeded = false;
					ReportWriter.error("BatchLogWriter:logBatchCDRSDR() - Send batch FAILED, size: " + array.length
	+ " return status: " + status + ", ADD " + nextReportURL + " to the lastErrorTimeMap", null);
					lastErrorTimeMap.put(nextReportURL, new Long(System.currentTimeMillis()));
					updateLastVpmsDown(nextReportURL);
					retry--;
				}
			} else {
				succeeded = false;
				
				ReportWriter.error("BatchLogWriter:logBatchCDRSDR() - Send batch FAILED, size: " + array.length
	+ " return status is null, ADD " + nextReportURL + " to the lastErrorTimeMap", null);
				lastErrorTimeMap.put(nextReportURL, new Long(System.currentTimeMillis()));
				updateLastVpmsDown(nextReportURL);
				retry--;
			}
			// A new URL is fetched only when tries remain, so the handler does not advance past
			// the last URL tried.
			if (retry>0)
			{
				nextReportURL = urlHandler.next();
				ReportWriter.info("BatchLogWriterCDRSDR:logBatch() - NEED RETRY: Getting next Report URL from handler: " + nextReportURL, null);
			}
		}

		nextReportURL = null;
		return succeeded;

	}

	/**
	 * Appends each entry plus the platform line separator to a file in filePath, encoded as UTF-8.
	 * Errors are logged and the batch is not written anywhere else.
	 */
	private void doSaveToBadMaxFile(String[] array, String badfilename) {
		Writer report = null;
		File badMaxLogfile = null;
		FileOutputStream fos = null;

		try {
			checkDirsExist(filePath);
			badMaxLogfile = new File(filePath + File.separator + badfilename);
			
			if (badMaxLogfile!=null) {
	            fos = new FileOutputStream(badMaxLogfile, true);
				report = new OutputStreamWriter(fos, "UTF8");
				String entry = "";
				
				for (int i = 0; i < array.length; i++) {
					entry = array[i] + System.getProperty("line.separator");
					report.write(entry);
					entry = null;
				}

				report.flush();
				ReportWriter.info("BatchLogWriterCDRSDR:doSaveToBadMaxFile() - doSaveToBadMaxFile:Saving Report batch " + array.length + " entries to " + badMaxLogfile.getPath(), null);
				// The streams are closed and set to null here, so the finally block does nothing
				// on the normal path and closes the streams only after an error.
				if (report!=null) report.close();
				if (fos!=null) fos.close();
				
				report = null;
				fos = null;
			}
		} catch (Exception ex) {
			// Something wrong, could be the disk full or something, log the error and give up
			ReportWriter.error("BatchLogWriterCDRSDR:doSaveToBadMaxFile() - Saving Report batch to file error: " + ex.getMessage(), null);
		} finally {
			try {
				if (report!=null) report.close();
				if (fos!=null) fos.close();
				
				report =null;
				fos = null;
			} catch (Exception ex) {
				ReportWriter.error("BatchLogWriterCDRSDR:doSaveToBadMaxFile() - Exception when trying to close savefile stream error: " + ex.getMessage(), null);
			}
		}
	}
	
	/**
	 * Appends a failed batch to the current savereportcdrsdr.log, or to a new one when the size
	 * rules call for rotation, then stores the file and its updated size in the shared log-files
	 * map for this writer's key.
	 */
	private void doSaveToFile(String[] array) {
		Writer report = null;
		File logfile = null;
		FileOutputStream fos = null;
		LogFilesInfo logInfo = getLogFilesInfo();
		boolean newFileCreated = false;
		
		try {
			// Make sure the directories exist
			checkDirsExist(filePath);
		
			logfile = logInfo.getCurrentLogFile();
			// The size is the total character count of the entries, not the encoded byte count,
			// and it is the figure the rotation checks compare.
			long arraysize = getEntryArraySize(array);
			
			// When the maximum number of backup files would be exceeded, the oldest file is
			// deleted before a new file is created. Otherwise a new file is created only when the
			// current one would grow too large.
			if (needDeleteOldestLogFile(logInfo, arraysize, "savereportcdrsdr.log")) {
				deleteOldestLogFile("savereportcdrsdr.log");
				logfile = createNewLogFile("savereportcdrsdr.log");
				newFileCreated = true;
			}
			else if (needCreateNewLogFile(logInfo, arraysize)) {
				logfile = createNewLogFile("savereportcdrsdr.log");
				newFileCreated = true;
			}
			
			if (logfile!=null) {
	            fos = new FileOutputStream(logfile, true);
				report = new OutputStreamWriter(fos, "UTF8");
				String entry = "";
				
				for (int i = 0; i < array.length; i++) {
					entry = array[i] + System.getProperty("line.separator");
					report.write(entry);
					entry = null;
				}

				report.flush();
				// A new file passes index 0, while an existing file keeps its current index.
				// Either way the batch size is passed so the file's size can be updated.
				if (newFileCreated) {
					updateLogFilesInfo(logInfo, logfile, 0, arraysize);
				} else {
					updateLogFilesInfo(logInfo, logfile, logInfo.getCurrentLogIndex(), arraysize);
				}
				ReportWriter.info("BatchLogWriterCDRSDR:doSaveToFile() - doSaveFile:Saving Report batch " + array.length + " entries to " + logfile.getPath(), null);
				if (report!=null) report.close();
				if (fos!=null) fos.close();
				
				report = null;
				fos = null;
				logfile = null;
				logInfo = null;
			}
		} catch (Exception ex) {
			// Something wrong, could be the disk full or something, log the error and give up
			ReportWriter.error("BatchLogWriterCDRSDR:doSaveToFile() - Saving Report batch to file error: " + ex.getMessage(), null);
		} finally {
			try {
				if (report!=null) report.close();
				if (fos!=null) fos.close();
				
				report = null;
				fos = null;
				logfile = null;
				logInfo = null;
			} catch (Exception ex) {
				ReportWriter.error("BatchLogWriterCDRSDR:doSaveToFile() - Exception when trying to close savefile stream error: " + ex.getMessage(), null);
			}
		}
	}
	
	//As the vpms comes back, need to send the backup log file
	protected IAppLogClientConstants.SaveLogSentStatus logFromBackupFile(File file) {
		
		// The status starts as failed and only the final block upgrades it, so any exception or
		// early return reports FAILED_SENT.
		IAppLogClientConstants.SaveLogSentStatus status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
		
		IAppLogClientConstants.SaveLogSentStatus sendLastBlockstatus = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
		BufferedReader report = null;
		InputStreamReader reader = null;
		FileInputStream input = null;
		List<Object> entries = new ArrayList<Object>();
		boolean hasBadData = false; 
		boolean sendok = true;
		//keep track of begin and end
		String curr = null;
		String last = null;
		
		// Lines are numbered from 1. A begin of 1 with end 0 means no range has been sent yet.
		long begin = 1;
		long end = 0;
		boolean foundLastStatus = false;
		String hasBadDataStr = "";
		
		try {
			 input = new FileInputStream(file);
			 reader = new InputStreamReader(input, "UTF8");
	         report = new BufferedReader(reader);

	        ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile() - Logging Has Resumed. START RESENDING the saved log file " + file.getAbsolutePath(), null);   
			String lastStatus = getLastSendStatus("sendStatusLastCDRSDR.txt");
			
	        if ((lastStatus != null) && (lastStatus.length() != 0)) {
	        //Get the last sent info
			String [] st = lastStatus.split("[|]");
			if ((st != null) && (st.length >=3)) {
	
				begin = Long.parseLong(st[1]);
				end = Long.parseLong(st[2]);
				if (st.length == 4) {
					hasBadDataStr = st[3];
				}
				hasBadData = hasBadDataStr.equals("FileHasBadData");
				ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile() - The file in sendStatusLast.txt: " + st[0] + 
						" begin index: " + begin + " end index: " + end,  null);
			
				// The recorded block is resent only if it belongs to the file being replayed now.
				if (file.getName().equals(st[0])) {
					foundLastStatus = true;
					ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile(), found the matched last sent file", null);
				} else {
					ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile(), DID NOT found the matched last sent file, NOT resending last block", null);
				}
			} else {
				ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile(), invalid contents in sendStatusLast.txt, NOT resending last block", null);					
				}
	        }
			if (foundLastStatus){
				//Send the last block based on begin and end if needs
				sendLastBlockstatus = sendLastBlock(report, begin, end, file);
				if (sendLastBlockstatus == IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT) {
					ReportWriter.error("BatchLogWriterCDRSDR:logFromBackupFile, Failed to send last block, stop sending more from the save log", null);
					try {
						if (input!= null) input.close();
					    if (reader != null) reader.close();
					    if (report != null) report.close();
					    
					    input = null;
					    reader = null;
						report = null;
					} catch (Exception ex) {
						// do nothing for now, just catch the possible exception
					}
					// Stops at once so the rest of the file is not sent ahead of the failed block,
					// and the status file is left as it was for the next attempt.
					return sendLastBlockstatus; //break out from the current code, return immediately
				} else {
					//This last block has been sent successfully, delete the last send status
					deleteLastSendStatusFile("sendStatusLastCDRSDR.txt");
					begin = end + 1;
					end = begin;
				}
			}
			
			if (sendLastBlockstatus == IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA) {
				hasBadData = true; // if there was bad data, retain it in the file record
			}
			
			//Start with begin to keep track of the begin and end
			long exceptionCount = 0;
			ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile(): Starting Reading the begging index: " + begin + " end index: " + end + " from saved log file: " + file.getAbsolutePath(), null);

			// read line by line, so that the whole file is not kept in memory
			String value = null;
			String next = null;
			while(true)
			{
				//Need to start with the last end position
		        value = report.readLine();

		        if (value == null)
			    {
			    	break;
			    }
		        // empty lines are skipped
		        if (value.length() > 0)
		        {
		        	ReportWriter.debug("BatchLogWriterCDRSDR:logFromBackupFile - data from backup file: " + value, null);
		        	curr = value;
					if (curr == null) {
						hasBadData = true;
						ReportWriter.error("BatchLogWriterCDRSDR:logFromBackupFile - Found BAD data from savereport file: " + file.getName() + " log entry: "+ value, null);
					} else {
						if (last == null) {
							entries.add(curr);
							last = curr;
						} else {
							// A chunk is sent when it already holds more than
							// DEFAULT_BATCH_SAVELOG_SIZE lines, before the current line is added.
							// With a limit of 500 and begin 1, the first chunk holds 501 lines and
							// end becomes 501.
							if (entries.size() > DEFAULT_BATCH_SAVELOG_SIZE) {
								end = begin + entries.size() + exceptionCount - 1;
								ReportWriter.info("BatchLogWriter:logFromBackupFile() - #1 Before Calling doLog to log backup entries size: " 
										+ entries.size() + " begin: " + begin + " end: " + end, null);
								sendok = doLog(entries);
								exceptionCount = 0; //reset
								// On success the next chunk starts right after this one. On
								// failure begin and end still describe the failed chunk, and the
								// loop breaks after this line.
								if (sendok) {
									begin = end + 1;
									ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile() - SUCCESSFULLY Sending report log batch size " 
											+ entries.size() + " from the saved log file " + file.getPath(), null);
									ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile(), updated begin: " + begin, null);
								}
								entries.clear();
							}
							entries.add(curr);
							last = curr;
						}
					}
		        }
		        if (value != null) 
		        {
		          value=null;
		        }
		        if (next != null)
				{
					next = null;
				}
		        if (!sendok) {
		        	break;
		        }
			}

		    if (input!= null) input.close();
		    if (reader != null) reader.close();
		    if (report != null) report.close();
		    
		    input = null;
		    reader = null;
			report = null;
			
			if (!sendok) {
				ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile: #1 Send backup log file failed, Stop sending backup file and update the last status, begin index: " 
						+ begin + " end index: " + end, null);
				// Saves the failed chunk's range so the next replay of this file starts with it
				// through sendLastBlock.
				writeLastSendIndex(file, begin, end, hasBadData, "sendStatusLastCDRSDR.txt");
			}
			//Sending the left data if it has
			if (sendok && (entries.size() > 0)) {
				ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile() - #2 Before Calling doLog to log backup entries size: " 
						+ entries.size() + " begin: " + begin + " end: " + end, null);
				// The end index is computed before sending, so a failed final chunk can be
				// recorded with its full range.
				end = begin + entries.size() + exceptionCount - 1;
				sendok = doLog(entries);
				if (!sendok) {
					ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile:#2 Send backup log file failed, update the last status, begin index: " 
							+ begin + " end index: " + end, null);
					writeLastSendIndex(file, begin, end, hasBadData, "sendStatusLastCDRSDR.txt");
				}
				for (int i = 0; i < entries.size(); i++) {
					String entry = (String) entries.get(i);
					entry = null;
				}
				entries.clear();
			}
	        
			ReportWriter.info("BatchLogWriterCDRSDR:logFromBackupFile() - END RESENDING the saved log file " + file.getPath(), null);
			
		} catch (Exception ex) {
			sendok = false;
			ReportWriter.error("BatchLogWriterCDRSDR:logFromBackupFile() - (A)Sending Report file when report to VPMS appeared good with error: " + ex.getMessage(), ex);
		} finally {
			try {
				if (input!= null) input.close();
			    if (reader != null) reader.close();
			    if (report != null) report.close();
			    
			    input = null;
			    reader = null;
				report = null;
			} catch (Exception ex) {
				// do nothing for now, just catch the possible exception
			}
		}
		
		// Bad data found either in the resent block or earlier in the file is reported as
		// OK_BAD_DATA instead of OK.
		if (sendok) {
			if (hasBadData) {
				status = IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA;
			} else {
				status = IAppLogClientConstants.SaveLogSentStatus.OK;
			}
		} else {
			status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
		}
		return status;
	}
	
	// Records the time the given VPMS report url was first found down
    private synchronized void updateLastVpmsDown(String vpmsReportURL) {
		
		if ((vpmsReportURL != null) &&
		    (lastVpmsDownMap.get(vpmsReportURL) == null)) {
                lastVpmsDownMap.put(vpmsReportURL, new Long(System.currentTimeMillis()));
				   
				// Formats the stored milliseconds as a short date with a full time, in the default
				// locale, for the log message only.
				DateFormat dateFormat = DateFormat.getDateTimeInstance(
				        DateFormat.SHORT, DateFormat.FULL, Locale.getDefault());		    		
				ReportWriter.info("BatchLogWriter:updateLastVpmsDown() - VPMS is DOWN, record the time:" + dateFormat.format(lastVpmsDownMap.get(vpmsReportURL)) + 
						     " report URL: " + vpmsReportURL, null);
		}
    }
	//Call only when it arrives at the online state
    private synchronized void logLastVpmsDown(String vpmsReportURL) {
		
		if ((vpmsReportURL != null) &&
		    (lastVpmsDownMap.get(vpmsReportURL) != null)) {
			
			if ((userid == null) || (userid.length()==0) || (password == null) || (password.length()==0)) {
				ReportWriter.error("BatchLogWriter:logLastVpmsDown() - Either userid or password is empty!! DO NOT logLastVpmsDown", null);
				return;
			}
			boolean success = false;
			// URLs containing "axis2" use the Axis2 call with authDetails. Any other URL casts the
			// client to EPMWebServicesClient and uses the Axis1 call, which takes no authDetails.
			if (vpmsReportURL.contains("axis2")) {
			    success = ReportWriter.getEPMWebServicesClientBaseFromMap(this.reportUrl).logLastVpmsDownAxis2(ReportWriter.getLogger(), vpmsReportURL,
			    		  lastVpmsDownMap.get(vpmsReportURL), userid, password, ReportWriter.getHostID(), authDetails);
			}
			else {
				EPMWebServicesClient client = (EPMWebServicesClient)ReportWriter.getEPMWebServicesClientBaseFromMap(this.reportUrl); 
			    success = client.logLastVpmsDownAxis1(ReportWriter.getLogger(), vpmsReportURL,
			    		  lastVpmsDownMap.get(vpmsReportURL), userid, password, ReportWriter.getHostID());
			}
		    //log success, then remove	    
		    if (success) {
		    	lastVpmsDownMap.remove(vpmsReportURL);
		    }				  
		}
    }

	/**
	 * Sums the String lengths, that is, UTF-16 characters. A null entry throws, and the caller's
	 * catch handles it.
	 */
	private long getEntryArraySize(String[] array) {
		long length = 0;
		
		for (String entry : array) {
			length += entry.length();
		}
		
		return length;
	}
	
	/**
	 * Skips begin-1 lines and then reads lines begin to end inclusive from the reader's current
	 * position. For example, begin 101 and end 200 skip 100 lines and read 100 more. The reader
	 * must be freshly opened at the start of the file.
	 */
	protected IAppLogClientConstants.SaveLogSentStatus sendLastBlock(BufferedReader report, long begin, long end, File logFile) {

		String value = null;
		String next = null;
		List<Object> entries = new ArrayList<Object>();
		String entry = null;
		boolean sendok = false;
		boolean hasBadData = false;
		IAppLogClientConstants.SaveLogSentStatus status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;

		if (report != null) {
			// first set the buffered reader to the begin's position
			try {
				for (long i = 1; i < begin; i++) {
					value = report.readLine();
					value = null;
				}

				//Read from begin to end, log them out
				for (long i = begin; i <= end; i++) {
					value = report.readLine();

					// A line ending in "Error processing request" is joined with the following
					// line, and i advances so the joined pair counts as two lines of the range.
					if (value != null && value.endsWith("Error processing request")) {
						next = report.readLine();
						i++;
						if (next != null) {
							value += next;
						}
					}

					if (value != null && value.length() > 0) {
						ReportWriter.debug("BatchLogWriterCDRSDR:sendLastBlock - data from backup file: " + value, null);
						entry = value;
						if (entry != null) {
							entries.add(entry);
						} else {
							hasBadData = true;
							ReportWriter.error("BatchLogWriterCDRSDR:sendLastBlock - Found BAD data from savereport file: " + logFile.getName() + " log entry: "
									+ value, null);
						}
					}

					if (value != null) {
						value = null;
					}
					if (next != null) {
						next = null;
					}

				}
				// The whole block is sent as one batch through doLog, so the normal URL rotation
				// and cool-down rules apply.
				sendok = doLog(entries);
				if (sendok) {
					if (hasBadData) {
						status = IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA;

						ReportWriter.info("BatchLogWriterCDRSDR:sendLastBlock - Found and Skip Bad Data but SUCCESSFULLY Sending last block of report entries log batch size "
								+ entries.size() + " from the saved log file", null);
					} else {
						status = IAppLogClientConstants.SaveLogSentStatus.OK;

						ReportWriter.info("BatchLogWriterCDRSDR:sendLastBlock - SUCCESSFULLY Sending last block of report entries log batch size "
								+ entries.size() + " from the saved log file", null);
					}
				} else {

					ReportWriter.info("BatchLogWriterCDRSDR:sendLastBlock - FAILED sending last block of report entries, size: " + entries.size()
							+ " from the saved log file", null);
				}

			} catch (Exception ex) {
				ReportWriter.error("BatchLogWriterCDRSDR:sendLastBlock: Caught Exception, Failed to readline from the savelog file", ex);
			}
		}

		entries.clear();
		entries = null;
		return status;
	}

	//Get LogFileInfo from the logFilesMap with the GUID key, or the report url if there is no GUID
	protected synchronized LogFilesInfo getLogFilesInfo() {
		// The key comes from GUIDUtils.getGUID(reportUrl), not from the GUID field, and falls back
		// to reportUrl when that result is null or empty.
		String GUID = GUIDUtils.getGUID(reportUrl);
		if ((GUID == null) || (GUID.isEmpty()))	{
			return (LogFilesInfo) logFilesMapCDRSDR.get(reportUrl);
		} else {
			return (LogFilesInfo) logFilesMapCDRSDR.get(GUID);
		}
	}
	
	protected synchronized void updateLogFilesInfo(LogFilesInfo logFilesInfo) {
		String GUID = GUIDUtils.getGUID(reportUrl);
		if ((GUID == null) || (GUID.isEmpty()))	{
			logFilesMapCDRSDR.put(reportUrl, logFilesInfo);
		} else {
			logFilesMapCDRSDR.put(GUID, logFilesInfo);
		}
	}
	
	/**
	 * Sets the file and its index and size on the given info object, then stores it under the same
	 * GUID-or-URL key that getLogFilesInfo uses.
	 */
	protected synchronized void updateLogFilesInfo(LogFilesInfo loginfo, File currentLogFile, long currentLogIndex, long entries) {		
		loginfo.setCurrentLogFile(currentLogFile);
		loginfo.setCurrentLogIndex(currentLogIndex, entries);
		String GUID = GUIDUtils.getGUID(reportUrl);
		if ((GUID == null) || (GUID.isEmpty()))	{
			logFilesMapCDRSDR.put(reportUrl, loginfo);
		} else {
			logFilesMapCDRSDR.put(GUID, loginfo);
		}
	}

	/**
	 * Replayed entries are strings read from saved files. They are copied into a String array and
	 * sent through logBatch, so a replay failure also starts the cool-down for each URL tried.
	 */
	protected boolean doLog(List<Object> entries) {
		String[] array = entries.toArray(new String[entries.size()]);
		boolean succeed = logBatch(array);
		
		ReportWriter.debug("BatchLogWriterCDRSDR:doLog() - Replay batch result:" + succeed, null);

		for (int i = 0; i < array.length; i++)
			array[i] = null;
		array = null;

		return succeed;
	}	
}
