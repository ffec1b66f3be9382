/*
 * Runs a background thread that collects queued log events into batches, fills in activity
 * durations and source nodes, and sends each batch to report URLs taken in rotation from a URL
 * handler, using an Axis2 or an Axis1 web-service client. A batch that cannot be sent is appended
 * as pipe-delimited lines to a rotating savereport.log, whose current file and size are tracked in
 * a LogFilesInfo held in a shared map. After a successful send, and while the event queue is
 * empty, saved files are handed to checkForFailuresAndLog for resending. logFromBackupFile resends
 * one saved file, resuming from the line range recorded in sendStatusLast.txt. The per-URL maps
 * lastErrorTimeMap and lastVpmsDownMap make recently failed URLs be skipped and report when an
 * outage began once a URL answers again. The thread ends after it saves a batch to file while the
 * queue is empty, then removes itself and its client from the shared maps.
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each instance is one sender thread, and its constructor starts it, so building the object is
 * enough to begin consuming eventQueue.
 */
class BatchLogWriter extends BatchLogWriterBase {
    /**
     * Extra authentication values passed unchanged to the Axis2 client calls only; the Axis1 calls
     * never receive them.
     */
    private Map<String, String> authDetails = null;
    /**
     * When true, fields read back from a save file that exceed the configured sizes in
     * VPAppLogClientBase are cut to the size minus four characters plus "..."; when false they are
     * kept whole.
     */
    private boolean truncateDataOn = true;

    public BatchLogWriter ( final String GUID, final String reportUrl, final String filePath, final EventQueue eventQueue,
                            final int maxBackupFiles, final String userid, final String passwd, final String batchsizeP,
                            final String batchdelayP, final String maxlogfilesizeP, final String sendretrycountP,
                            final ReportURLHandler urlHandler, final String sendwaittimeP, final boolean truncateDataOn,
                            Map<String, String> authDetails){
        
        // The batch, delay, file-size, retry and wait-time settings arrive as strings and go
        // straight to the base constructor; run and logBatch later read batchSize, batchDelay and
        // sendWaitTime from the base class.
        super (GUID, reportUrl, filePath, eventQueue, 
               maxBackupFiles, userid, passwd, batchsizeP, batchdelayP,
               maxlogfilesizeP, sendretrycountP, urlHandler, sendwaittimeP);
        this.authDetails = authDetails;
        // The thread name uses the GUID when one is given, the same key choice run makes when it
        // removes this writer at exit.
        if (GUID != null && !GUID.isEmpty()) {
            setName("EPBatchLogWriterThread: " + GUID + " (" + reportUrl + ")");	
        }
        else {
            setName("EPBatchLogWriterThread: " + reportUrl);	
        }
        this.truncateDataOn = truncateDataOn;
        // start is the last step so authDetails and truncateDataOn are assigned before run can
        // read them.
        start();
    }
    
    @Override
    public void run(){
        // Set to false only after a batch was saved to file while the queue held nothing, which
        // ends the outer loop and the thread.
        boolean okayToRun = true;
        ArrayList events = null;
        ArrayList allEntries = null;
        LogEvent event = null;
        while (okayToRun ){
            VPReportEntry4[] array = null;
            try {
                events = new ArrayList();
                // count tallies log entries, not events, because one event can carry several
                // entries, so a batch can exceed batchSize: with batchSize 100, events of 30 and
                // 80 entries stop the loop at 110.
                int count = 0;
                //loop until we get enough events for a batch or the wait times out with events pending
                while (count < batchSize){
                    // A null result with nothing collected yet just waits again, so an idle thread
                    // stays here in repeated waits of batchDelay minutes.
                    event = eventQueue.next( batchDelay * ONE_MINUTE ); // wait specified number of minutes for the next event
                    if (event != null ) {
                        events.add( event );
                        ReportWriter.info ("BatchLogWriter:run() - adding " + event.getEntries().size() + " to the events",null);
                        count += event.getEntries().size();
                    }
                    else if (events.size() > 0) {
                        // Forcing count up to batchSize ends the wait loop, so a partial batch is
                        // sent once a wait passes with no new event instead of waiting for a full
                        // batch.
                        count = batchSize;
                        ReportWriter.info ("BatchWriter:run() - events size > 0, force count to batchsize: " + count,null);
                    }
                }
                
                // The entries of all collected events are flattened into one list in queue order,
                // which getDuration and setFirstBreadcrumb rely on because they look at earlier
                // and neighbouring positions.
                allEntries = new ArrayList( count );
                for ( int i=0; i < events.size(); i++){
                    event = (LogEvent) events.get( i );
                    allEntries.addAll( event.getEntries() );
                }
                boolean succeeded = false;
                // The list must hold only VPReportEntry4 objects; otherwise toArray throws and the
                // catch below handles the batch.
                array = (VPReportEntry4[]) allEntries.toArray(new VPReportEntry4[allEntries.size()]);
                // getDuration runs first because getDurationAndSourceNode then overwrites the
                // duration of Node Entry and Application Exit rows with the time since the
                // previous node entry.
                getDuration(array);
                getDurationAndSourceNode(array);
                
                // logBatch returns false both when the URLs failed or were in back-off and when
                // credentials are missing; either way the batch goes to the save file below.
                succeeded = logBatch( array );
                
                if ( succeeded ){
                    //resend saved reports while the queue has no new entries
                    String ipPath = "";
                    // After a successful send, saved reports are replayed only while the queue is
                    // empty, so live events take priority; the loop ends when an event arrives or
                    // no saved-file path remains.
                    while ( !eventQueue.available() ){
                        ReportWriter.info ("BatchLogWriter:run() - <AppLog> the Queue Has NO entries, Check if savereport.log available, filePath: " + filePath,null);
                        // Saved files under this writer's own filePath are replayed first, and
                        // only when there are none is another path for this GUID looked up.
                        if (hasSaveReports ("savereport.log") == true) {
                            checkForFailuresAndLog("savereport.log");
                            ReportWriter.info ("BatchLogWriter:run() - <AppLog> Return from checkForFailuresAndLog(), filePath: " + filePath,null);
                        }
                        else {
                            if ((ipPath = getSaveReportsIPPath ("savereport.log", GUID)) != null) {
                                checkForFailuresAndLog("savereport.log",ipPath);
                                ReportWriter.info ("BatchLogWriter:run() - <AppLog> Return from checkForFailuresAndLog(), ipPath: " + ipPath,null);
                            }
                            else {
                                ReportWriter.info ("BatcLoghWriter:run() - <AppLog> No more savereport.log to send, exiting the sending savereport loop", null);
                                break; // leaves the saved-report loop only
                            }
                        }
                    } 
                } else {
                    // The unsent batch goes to savereport.log so it can be replayed later; if the
                    // queue is also empty, the thread is marked to stop after this pass.
                    doSaveToFile ( array );
                    if ( !eventQueue.available() ){
                        okayToRun = false;
                        ReportWriter.info ("BatchLogWriter:run() - <AppLog> Event Queue is EMPTY, Planning to exit the thread",null);
                    }
                }
                
                // References are dropped from the array and each event is cleared so the batch can
                // be reclaimed before the next wait, which may be long.
                for (int i=0; i < array.length; i++ ) {
                    array[i] = null;
                }
                array = null;

                for(int i=0; i<events.size(); i++){
                    event = (LogEvent) events.get( i );
                    event.clear();
                    event=null;
                }
                
            } catch (Exception e){
                // Any exception while building, preparing or sending the batch lands here; the
                // array built so far is saved, and the thread stops on an empty queue just as
                // after a failed send.
                ReportWriter.error( "BatchLogWriter:run() - logBatch failed with error: " + e.getMessage(), e );
                doSaveToFile ( array );
                if ( !eventQueue.available() ){
                    okayToRun = false;
                    ReportWriter.info ("BatchLogWriter:run() - <AppLog> Event Queue is EMPTY, Planning to exit the thread",null);
                }
            } finally {
                // The batch lists are cleared on every pass, whether the batch was sent, saved or
                // failed.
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
        
        //remove this thread reference since it is no longer useful
        ReportWriter.warn( "BatchLogWriter:run() - BatchLogWriter thread is EXITING!!!", null );
        // The writer is removed under the same key its thread name used, the GUID when present and
        // otherwise reportUrl, together with the matching web-service client.
        if (GUID != null && !GUID.isEmpty ()) {
            logWriterMap.remove(GUID);
            VPAppLogClientBase.removeEPMWebSerivicesClient(GUID);
        }
        else {
            logWriterMap.remove(reportUrl);
            VPAppLogClientBase.removeEPMWebSerivicesClient(reportUrl);
        }
    }


    /**
     * Send Log Batch to EPM
     * 
     * @param array
     * @return true if success, false if error
     */
    private boolean logBatch(VPReportEntry4[] array) {
        // Makes one attempt per URL the handler holds, taking the next URL before each attempt and
        // skipping a URL whose last failure lies within sendWaitTime. The first success, or an
        // oversize rejection on the Axis2 path, ends the loop with true and clears that URL's
        // error time.
        boolean succeeded = false;
        // With an empty or null userid or password nothing is sent and false is returned, so the
        // caller saves the batch or keeps its line range.
        if ((userid != null && userid.length() != 0) && (password != null && password.length() != 0)) {
            String nextReportURL = urlHandler.next();
            // For example, a handler holding two URLs gives two attempts; if both sends fail,
            // false is returned and both URLs get an error time.
            int retry = urlHandler.size();
            ReportWriter.debug("BatchLogWriter:logBatch() - urlHandler size: " + urlHandler.size() + " Setting retry count to " + retry, null);
            VPReportEntry4[] axis2Array = null;
            // The client type is chosen from the first URL only and kept for every later URL in
            // this call.
            boolean isAxis2 = nextReportURL.contains("/axis2/services/VPAppLogService");
            if (isAxis2) {
                // Axis2 sends use fresh copies that hold the same thirteen fields, so the objects
                // in array are not handed to that client.
                axis2Array = new VPReportEntry4[array.length];
                for (int i = 0; i < array.length; i++) {
                    axis2Array[i] = new VPReportEntry4();
                    axis2Array[i].setActivityDuration(array[i].getActivityDuration());
                    axis2Array[i].setApplicationID(array[i].getApplicationID());
                    axis2Array[i].setAppServerAddress(array[i].getAppServerAddress());
                    axis2Array[i].setLevel(array[i].getLevel());
                    axis2Array[i].setModuleIdNodeId(array[i].getModuleIdNodeId());
                    axis2Array[i].setReason(array[i].getReason());
                    axis2Array[i].setSessionID(array[i].getSessionID());
                    axis2Array[i].setTimestamp(array[i].getTimestamp());
                    axis2Array[i].setTransactionName(array[i].getTransactionName());
                    axis2Array[i].setType(array[i].getType());
                    axis2Array[i].setUserLog(array[i].getUserLog());
                    axis2Array[i].setVarName(array[i].getVarName());
                    axis2Array[i].setVarValue(array[i].getVarValue());
                }
            }
            Long lastError = null;
            // retry drops by one for each attempt or skipped URL; success sets it to 0 and breaks
            // out.
            while (retry > 0) {
                succeeded = false;
                ReportWriter.debug("BatchLogWriter:logBatch() - Getting Report URL to log from Report Handler: " + nextReportURL+ " retry count: " + retry, null);
                if (nextReportURL != null && nextReportURL.length() > 0) {
                    // lastErrorTimeMap holds the time of the last failed send per URL; with no
                    // entry the URL is tried at once.
                    lastError = lastErrorTimeMap.get(nextReportURL);
                    if (lastError != null) {
                        // Back-off example: with sendWaitTime 60000 ms, a URL that failed at 10000
                        // and is checked at 50000 shows 40000, which is not more than 60000, so it
                        // is skipped.
                        if (System.currentTimeMillis() - lastError.longValue() > sendWaitTime) {
                            ReportWriter.debug("BatchLogWriter:logBatch() - lastErrorTimestamp found and greater than " + (sendWaitTime/ONE_MINUTE) + " minute(s), Continue to log - " + nextReportURL, null);
                        } else {
                           ReportWriter.info("BatchLogWriter:logBatch() - last Send Error time: " + lastError.longValue() + " The time from last sent error is less than " + (sendWaitTime/ONE_MINUTE) + " minute(s) ", null);
                           // On the last attempt, a URL still in back-off ends the call with
                           // false, so the batch is saved instead of being sent to a URL that
                           // failed recently.
                           if (retry == 1) {
                              ReportWriter.info("BatchLogWriter:logBatch() - " + nextReportURL + " -- Last send error time is less than " + (sendWaitTime/ONE_MINUTE) + " minute(s) AND NO next URL to rotate, just exit", null);
                              succeeded = false;
                              break;
                           }
                           ReportWriter.info("BatchLogWriter:logBatch() - " + nextReportURL + " -- Last send error time is less than one minute BUT there is next URL to rotate, continue", null);
                           retry = retry - 1;
                           nextReportURL = urlHandler.next();
                           ReportWriter.info("BatchLogWriter:logBatch() - NEED RETRY: Getting next Report URL from handler: " + nextReportURL, null);
                           // continue skips the rotation at the bottom of the loop because the
                           // next URL has already been taken.
                           continue;
                        }
                    } else {
                    ReportWriter.debug("BatchLogWriter:logBatch() - lastErrorTimestamp NOT found, Continue to log - " + nextReportURL, null);
                    }
                }
                if (isAxis2) {
                    // The client is looked up by this writer's reportUrl while the send goes to
                    // nextReportURL; only the exact status "success" counts as sent.
                    String status = ReportWriter.getEPMWebServicesClientBaseFromMap(reportUrl).logBatchAxis2(ReportWriter.getLogger(), axis2Array, nextReportURL, userid, password, ReportWriter.getLogBatchWSTimeout(), authDetails);
                    if (status != null) {
                        if (status.equals("success")) {
                            succeeded = true;
                            ReportWriter.info("BatchLogWriter:logBatch() - Send batch SUCCEEDED, size: " + axis2Array.length + ", REMOVE " + nextReportURL + " from the lastErrorTimemap", null);
                            lastErrorTimeMap.remove(nextReportURL);
                            logLastVpmsDown(nextReportURL);
                            retry = 0;
                            break;
                        } else if (status.contains(" is more than allowed")) {
                            // VPMS says we're too big to store, so don't resend it. save
                            // it off elsewhere...
                            succeeded = true;
                            // A batch rejected as too large returns true, so run does not save it
                            // to savereport.log for replay; it goes instead to its own file named
                            // with the current milliseconds, and the URL is treated as healthy.
                            String badfilename = "BAD.maxsavereport.log." + System.currentTimeMillis();
                            ReportWriter.error("BatchLogWriter:logBatch() - Send batch FAILED, size: " + array.length + " return status: " + status + " - write the log entries to " + badfilename, null);
                            doSaveToBadMaxFile(axis2Array, badfilename);
                            lastErrorTimeMap.remove(nextReportURL);
                            logLastVpmsDown(nextReportURL);
                            retry = 0;
                            break;
                        } else {
                            succeeded=false;
                            ReportWriter.error("BatchLogWriter:logBatch() - Send batch FAILED, size: " + axis2Array.length + " return status: "+status+", ADD " + nextReportURL + " to the lastErrorTimeMap", null);
                            // A failed send records the failure time, which puts this URL into
                            // back-off for sendWaitTime, and notes the outage start if none is
                            // recorded yet.
                            lastErrorTimeMap.put(nextReportURL, new Long(System.currentTimeMillis()));
                            updateLastVpmsDown(nextReportURL);
                            retry = retry - 1;
                        }
                    } else {
                        succeeded=false;
                       // A null status is handled exactly like a failure status.
                       ReportWriter.error("BatchLogWriter:logBatch() - Send batch FAILED, size: " + axis2Array.length + " return status is null, ADD " + nextReportURL + " to the lastErrorTimeMap", null);
                       lastErrorTimeMap.put(nextReportURL, new Long(System.currentTimeMillis()));
                       updateLastVpmsDown(nextReportURL);
                       retry = retry - 1;
                    }
                } else {
                    // The non-Axis2 path needs the stored client to be an EPMWebServicesClient; it
                    // sends the original array and returns a plain boolean.
                    EPMWebServicesClient client = (EPMWebServicesClient) ReportWriter.getEPMWebServicesClientBaseFromMap(reportUrl);
                    succeeded = client.logBatchAxis1(ReportWriter.getLogger(), array, nextReportURL, userid, password);
                    if (succeeded) {
                        ReportWriter.info("BatchLogWriter:logBatch() - Send batch SUCCEEDED, size: " + array.length + ", REMOVE " + nextReportURL + " from the lastErrorTimemap", null);
                        lastErrorTimeMap.remove(nextReportURL);
                        logLastVpmsDown(nextReportURL);
                        retry = 0;
                        break;
                    } else {
                        ReportWriter.error("BatchLogWriter:logBatch() - Send batch FAILED, size: "+array.length+", ADD " + nextReportURL + " to the lastErrorTimeMap", null);
                        lastErrorTimeMap.put(nextReportURL, new Long(System.currentTimeMillis()));
                        updateLastVpmsDown(nextReportURL);
                        retry = retry - 1;
                    }
                }
                // The next URL is fetched only when another attempt remains, so the handler
                // advances once per attempt.
                if (retry > 0) {
                    nextReportURL = urlHandler.next();
                    ReportWriter.info("BatchLogWriter:logBatch() - NEED RETRY: Getting next Report URL from handler: " + nextReportURL, null);
                }
            }
            nextReportURL = null;
            if (axis2Array != null) {
                for (int i = 0; i < axis2Array.length; i++) {
                    axis2Array[i] = null;
                }
                axis2Array = null;
            }
        } else {
            ReportWriter.error("BatchLogWriter:logBatch() - DO NOT SEND LOG ENTRIES. Either userid or password is EMPTY!!!", null);
        }
        return succeeded;
    }
    
    
    /* write the entire array of log entries to the given file under filePath.
     * Used when VPMS rejects a batch as larger than allowed.
     */
      private void doSaveToBadMaxFile( VPReportEntry4 [] array, String filename) {
         // Appends the batch to filePath/filename as the same thirteen pipe-delimited fields, in
         // the same order, that doSaveToFile writes and getEntryFromReadLine parses. The file is
         // not recorded in LogFilesInfo, so save-file rotation does not count it, and write errors
         // are only logged.
         Writer report = null;
         File badMaxLogfile = null;
         FileOutputStream fos = null;
      
         try {
            checkDirsExist (filePath);
            badMaxLogfile = new File(filePath + File.separator + filename);
            //we got the log file to write
            if (badMaxLogfile != null) {
                // Append mode keeps any earlier content in a file of the same name.
                fos = new FileOutputStream(badMaxLogfile, true);    // Open for append
                report = new OutputStreamWriter (fos, "UTF8");
                String entry = "";
                for (int i = 0; i < (array.length); i++) {
                   // Get rid of multiple delimiters on a single line.
                   entry = array[i].getSessionID () + "|" + 
                           this.removeDelimiter (array[i].getApplicationID ()) + "|" + 
                           this.removeDelimiter (array[i].getAppServerAddress ()) + "|" + 
                           array[i].getLevel () + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getReason ())) + "|" + 
                           array[i].getTimestamp () + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getTransactionName ())) + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getType ())) + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getUserLog ())) + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getVarName ())) + "|" + 
                           this.removeLinefeed (this.removeDelimiter (array[i].getVarValue ())) + "|" + 
                           array[i].getActivityDuration () + "|" +
                           this.removeLinefeed (this.removeDelimiter (array[i].getModuleIdNodeId ()))+
                           System.getProperty ("line.separator");
                   
                   // Entries are written one by one; if a write fails, the lines already written
                   // stay and the rest of the batch is dropped with only an error logged.
                   report.write (entry);
                   entry = null;
                }
                
                //we successfully write the entire array log entries to the log file
                report.flush ();
                
                ReportWriter.info ("BatchLogWriter:doSaveToBadMaxFile() - doSaveToBadMaxFile:Saving Report batch " + 
                              array.length + " entries to " + badMaxLogfile.getPath (), null);
            }
            
         } catch (Exception ex) {
            ReportWriter.error ("BatchLogWriter:doSaveToBadMaxFile() - Saving Report batch to file error: " + ex.getMessage (), null);
         }
         finally {
            try {
                // Closing the writer also flushes and closes fos, so the second close has no
                // further effect.
                if (report != null) {
                    report.close();
                }
                if (fos != null) {
                    fos.close();
                }
                report = null;
                fos = null;
                badMaxLogfile = null;
            } catch (Exception ex) {
                ReportWriter.error("BatchLogWriter:doSaveToBadMaxFile() - Exception when trying to close savefile stream error: " + ex.getMessage(), null);
            }
         }
      }
   
    /* append the data to the current savereport.log file; when it has no room,
     * delete the oldest backup or start a new log file first
     */
   private void doSaveToFile( VPReportEntry4 [] array) {
      Writer report = null;
      File logfile = null;
      FileOutputStream fos = null;
      
      // The LogFilesInfo for this writer's key supplies the current file, index and size used by
      // the checks below.
      LogFilesInfo logInfo = getLogFilesInfo ();
      boolean newFileCreated = false;
      
      try {
         checkDirsExist (filePath);
         logfile = logInfo.getCurrentLogFile ();
         // The size is the character count of the unfiltered field values, taken before writing,
         // so it approximates what the loop below writes after delimiters and line feeds are
         // removed.
         long arraysize = getEntryArraySize (array);
         
         //delete the oldest log file if we don't have extra space to store, then create a new one
         if (needDeleteOldestLogFile(logInfo, arraysize, "savereport.log")) {
            deleteOldestLogFile ("savereport.log");
            logfile = createNewLogFile ("savereport.log");   
            newFileCreated = true;
         }
         else if (needCreateNewLogFile (logInfo, arraysize) ) {
            logfile = createNewLogFile ("savereport.log"); 
            newFileCreated = true;
         }
         //we got the log file to write
         if (logfile != null) {
            fos = new FileOutputStream(logfile, true);    // Open for append
            report = new OutputStreamWriter (fos, "UTF8");
            String entry = "";
            for (int i = 0; i < (array.length); i++) {
               // Get rid of multiple delimiters on a single line.
               entry = array[i].getSessionID () + "|" + 
                       this.removeDelimiter (array[i].getApplicationID ()) + "|" + 
                       this.removeDelimiter (array[i].getAppServerAddress ()) + "|" + 
                       array[i].getLevel () + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getReason ())) + "|" + 
                       array[i].getTimestamp () + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getTransactionName ())) + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getType ())) + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getUserLog ())) + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getVarName ())) + "|" + 
                       this.removeLinefeed (this.removeDelimiter (array[i].getVarValue ())) + "|" + 
                       array[i].getActivityDuration () + "|" +
                       this.removeLinefeed (this.removeDelimiter (array[i].getModuleIdNodeId ()))+
                       System.getProperty ("line.separator");
               
               report.write (entry);
               entry = null;
            }
            
            //we successfully write the entire array log entries to the log file
            report.flush ();
            // A new file starts at index 0; otherwise the current index is passed on together with
            // the size just written.
            if (newFileCreated) {
               updateLogFilesInfo (logInfo, logfile, 0L, arraysize);
            }
            else {
               updateLogFilesInfo (logInfo, logfile, logInfo.getCurrentLogIndex (), arraysize);
            }
            
            ReportWriter.info ("BatchLogWriter:doSaveToFile() - doSaveFile:Saving Report batch " + 
                         array.length + " entries to " + logfile.getPath (), null);
         }
         
      } catch (Exception ex) {
         // Errors are logged and swallowed, so the caller never learns that a batch could not be
         // saved.
         ReportWriter.error ("BatchLogWriter:doSaveToFile() - Saving Report batch to file error: " + ex.getMessage (), null);
      } finally {
        try {
            if (report != null) {
                report.close();
            }
            if (fos != null) {
                fos.close();
            }
            report = null;
            fos = null;
            logfile = null;
            logInfo = null;
        } catch (Exception ex) {
            ReportWriter.error("BatchLogWriter:doSaveToFile() - Exception when trying to close savefile stream error: " + ex.getMessage(), null);
        }
      }
   }

   /**
    * send the log entries from the saved log file to VPMS, first resending the
    * last block recorded in sendStatusLast.txt for this file, then the rest in
    * batches split at session boundaries; on failure the begin/end index is recorded
    * 
    * @param file to read the log entries from
    */
   @Override
   protected IAppLogClientConstants.SaveLogSentStatus logFromBackupFile ( File file) {
       IAppLogClientConstants.SaveLogSentStatus status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
       IAppLogClientConstants.SaveLogSentStatus sendLastBlockstatus = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
       BufferedReader report = null;
       InputStreamReader reader = null;
       FileInputStream input = null;
       
       //entries collected for one batch to send
       List<Object> entries = new ArrayList<Object>();
       
       VPReportEntry4 entry = null;
       boolean hasBadData = false;
       String value = null;
       String next = null;
       VPReportEntry4 curr = null;
       VPReportEntry4 last = null;
       // begin and end are 1-based, inclusive physical line numbers of the block being sent;
       // writeLastSendIndex stores them on failure so the next call can resend exactly that block.
       long begin = 1;
       long end = 0;
       boolean foundLastStatus = false;
       String hasBadDataStr = "";
       
       
       // sendok starts true so reading can begin, and it turns false once a send fails or an
       // exception is caught.
       boolean sendok = true;
       try{
          input = new FileInputStream ( file );
          //Always use a reader with a specified decoding
          reader = new InputStreamReader ( input,  "UTF8");
          report = new BufferedReader ( reader );
          ReportWriter.info("BatchLogWriter:logFromBackupFile() - Logging Has Resumed. START RESENDING the saved log file " + file.getAbsolutePath(), null);
          // The status record has the form name|begin|end with an optional fourth field
          // FileHasBadData; fewer than three fields counts as invalid, and indexes that are not
          // numbers throw into the catch below.
          String lastStatus = getLastSendStatus("sendStatusLast.txt");
          if (lastStatus != null && lastStatus.length() > 0) {
             String [] st = lastStatus.split("[|]");
             if (st != null && st.length >= 3) {
                begin = Long.parseLong (st[1]);
                end = Long.parseLong (st[2]);
                if (st.length == 4) {
                   hasBadDataStr = st[3];
                }
                // The bad-data flag from the earlier attempt is restored, so a file that already
                // had bad lines keeps reporting them.
                hasBadData = hasBadDataStr.equals ("FileHasBadData");
                ReportWriter.info("BatchLogWriter:logFromBackupFile() - The file in sendStatusLast.txt: " + st[0] + 
                           " begin index: " + begin + " end index: " + end, null);
                if (file.getName ().equals (st[0])) {
                   foundLastStatus = true;
                   ReportWriter.info("BatchLogWriter:logFromBackupFile(), found the matched last sent file", null);
                 }
                else {
                   ReportWriter.info("BatchLogWriter:logFromBackupFile(), DID NOT found the matched last sent file, NOT resending last block", null);
                }
             }
             else {
                ReportWriter.info("BatchLogWriter:logFromBackupFile(), invalid contents in sendStatusLast.txt, NOT resending last block", null);
             }
         }
         
         if (foundLastStatus) {
            //resend the last blocks of log entries from savereport file at last
            //interruption of VPMS down to ensure we sent the whole block of log entries
            //when VPMS back alive again
            if((sendLastBlockstatus = sendLastBlock (report, begin, end, file)) == 
                      IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT) {
               ReportWriter.error("BatchLogWriter:logFromBackupFile, Failed to send last block, stop sending more from the save log", null);
               return sendLastBlockstatus;
            }
            //we got the positive response of sending last block of report entries
            //to proceed the next block of report entries
            deleteLastSendStatusFile("sendStatusLast.txt");
            begin = end + 1;
            // end = begin is only a placeholder, since end is recomputed from the entry count
            // before every send.
            end = begin;
         }
         
         // Bad lines skipped in the resent block carry over, so the whole file reports
         // OK_BAD_DATA.
         if (sendLastBlockstatus == IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA) {
             hasBadData = true;
         }
         ReportWriter.info("BatchLogWriter:logFromBackupFile(): Starting Reading the begging index: " + begin + " end index: " + end + " from saved log file: " + file.getAbsolutePath(), null);
          
          // exceptionCount holds the physical lines read since the last send that did not become
          // entries of their own.
          int exceptionCount = 0;
          //read the saved log file line by line
          while ( true ){
              value = report.readLine ();
              // A line ending with "Error processing request" is joined with the line after it and
              // parsed as one entry spanning two physical lines.
              if ((value != null) && (value.endsWith ("Error processing request"))) {
                 next = report.readLine ();
                 exceptionCount++; //the joined line takes two lines of the file, keep the index in step
                 if (next != null) {
                    value = value + next;
                 }
              }
              //if there is any value from the log file, break up the information into the LogEntry array
              if ((value != null) && (value.length () > 0)) {
                 ReportWriter.debug("BatchLogWriter:logFromBackupFile - data from backup file: " + value, null);
                 curr = getEntryFromReadLine (value);
                 
                 //null means the line held bad data
                 if (curr == null) {
                    // A bad line is skipped but remembered, so a file sent in full still returns
                    // OK_BAD_DATA.
                    hasBadData = true; 
                    exceptionCount++; //the bad line is still a line of the file
                    ReportWriter.error("BatchLogWriter:logFromBackupFile - Found BAD data from savereport file: " + 
                          file.getName() + " log entry: " + value, null);
                 } else if (last == null) {
                    entries.add(curr);
                    last = curr;
                 } else { // we got a valid read line but need to check if we should add the new entry to the last entry or we are going to log the entire current array list
                    // Batches are cut only where the session ID changes, so one session's entries
                    // are never split across two sends, and a batch can grow past the limit until
                    // the next session begins.
                    if (!(curr.getSessionID ().equals (last.getSessionID ()))) {//a new session starts here
                       if (entries.size() > DEFAULT_BATCH_SAVELOG_SIZE) {//more than 1000 entries collected, send them at this session break
                          // End is a 1-based, inclusive physical line index. Joined, bad and empty
                          // lines add to exceptionCount so the index stays in step with the file.
                          // For example, begin 1 with 1001 entries and one joined line gives
                          // end = 1 + 1001 + 1 - 1 = 1002.
                          end = begin + entries.size () + exceptionCount - 1;
                          ReportWriter.info("BatchLogWriter:logFromBackupFile() - #1 Before Calling doLog to log backup entries size: " + entries.size()+" begin: " + begin + " end: "+end, null);
                          // On failure begin is not advanced, so begin and end still mark the
                          // failed block, and the loop stops at its bottom check.
                          sendok = doLog(entries);
                          // The count restarts with each block; the current line, which starts the
                          // next session, is added after the send and belongs to the next block.
                          exceptionCount = 0; 
                          if (sendok) {
                             begin = end + 1;
                             ReportWriter.info("BatchLogWriter:logFromBackupFile() - SUCCESSFULLY Sending report log batch size " + entries.size() + " from the saved log file " + file.getPath(), null);
                             ReportWriter.info("BatchLogWriter:logFromBackupFile(), updated begin: " + begin, null);
                          }
                          // The entries are dropped whether or not the send worked, so a failed
                          // block survives only as its begin and end indexes.
                          entries.clear();
                       }
                    }
                    entries.add(curr);
                    last = curr;
                 }
              } else if (value != null) {
                 exceptionCount++; //an empty line, counted like the others
              }
              //no more line to read from backup file or doLog return false, stop moving on
              if ((value == null) || (!sendok)) 
                 break; 
          }
          //need to close the file stream before deleting or renaming the file
          if ( input != null ){
              input.close ();
          }
          if ( reader != null ){
              reader.close ();
          }
          if ( report != null ){
              report.close ();
          }
          input = null;
          reader = null;
          report = null;
          
          if (!sendok) {
             //we still need to record this update of begin/end index since doLog return false
             //in next send session we continue from here
             ReportWriter.info("BatchLogWriter:logFromBackupFile: #1 Send backup log file failed, Stop sending backup file and update the last status, begin index: " + begin + " end index: " + end, null);
             // Recording the range lets the next replay of this file resend lines begin to end
             // through sendLastBlock and then continue after them.
             writeLastSendIndex(file, begin, end, hasBadData, "sendStatusLast.txt");
          }
          
          //log any remaining entries only when we got true doLog return
          if (sendok && entries.size() > 0){
              ReportWriter.info("BatchLogWriter:logFromBackupFile() - #2 Before Calling doLog to log backup entries size: " + entries.size()+" begin: " + begin + " end: "+end, null);
              // The final block's end follows the same rule; for example, begin 1003 with 5
              // entries and no extra lines gives end 1007.
              end = begin + entries.size () + exceptionCount - 1;
              sendok = doLog(entries);
              
               //we still need to catch the update of begin/end index if VPMS down
               if (!sendok) {
                  ReportWriter.info("BatchLogWriter:logFromBackupFile:#2 Send backup log file failed, update the last status, begin index: " + begin + " end index: " + end, null);
                  writeLastSendIndex(file, begin, end, hasBadData, "sendStatusLast.txt");
               }
               //clean up the reference of entries list
               for(int i=0;i<entries.size();i++){
                  entry = (VPReportEntry4) entries.get(i);
                  entry = null;
                  }
               entries.clear();
          }
          ReportWriter.info("BatchLogWriter:logFromBackupFile() - END RESENDING the saved log file " + file.getPath(), null);
       }catch (Exception x){
            // An exception anywhere, such as a bad index in the status file, makes the result
            // FAILED_SENT without writing a new status record.
            sendok = false;
            ReportWriter.error("BatchLogWriter:logFromBackupFile() - (A)Sending Report file when report to VPMS appeared good with error: " + x.getMessage(),x);
       } finally {
          try {
              if (input != null) {
                  input.close();
              }
              if (reader != null) {
                  reader.close();
              }
              if (report != null) {
                  report.close();
              }
              input = null;
              reader = null;
              report = null;
          } catch (Exception ex) {
            // ok to catch exception and ignore
          }
      }
      // OK_BAD_DATA still means every readable entry was sent; only FAILED_SENT leaves entries
      // pending.
      if (sendok) {
         if (hasBadData) {
            status = IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA;
         }
         else {
            status = IAppLogClientConstants.SaveLogSentStatus.OK;
         }
      }
      else {
         status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
      }
       
       return status;
   }//::end logFromBackupFile
   
   @Override
   protected boolean doLog( List<Object> entries ){
      // Saved entries go through the same URL rotation, back-off and outage reporting as live
      // batches, and their durations come from the saved lines rather than being recomputed; the
      // list must hold only VPReportEntry4 objects.
      VPReportEntry4 [] array = entries.toArray( new VPReportEntry4[ entries.size() ]);       
      boolean succeed=false;
      
          succeed =  logBatch(array);
          ReportWriter.debug("BatchLogWriter:doLog() - sending from savereport.log Replay batch result:"+succeed,null);
      
      for(int i=0;i<array.length;i++){
          array[i]=null;
          }
      array=null;
          
      return succeed;
  }//end doLog
   
  /**
   * Record in lastVpmsDownMap the time this vpmsReportURL went down
   * 
   * @param vpmsReportURL
   */
  private synchronized void updateLastVpmsDown(String vpmsReportURL) {
      // Only the first failure of an outage is stored; later failures keep the original time, so
      // the value marks when the URL first went down.
      if ( vpmsReportURL != null && lastVpmsDownMap.get(vpmsReportURL) == null) {
          lastVpmsDownMap.put(vpmsReportURL, new Long(System.currentTimeMillis()));
          // The formatter is used only for the log message, and DateFormat.format accepts the Long
          // as milliseconds.
          DateFormat dateFormat= DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, Locale.getDefault());
          ReportWriter.info("BatchLogWriter:updateLastVpmsDown() - VPMS is DOWN, record the time:" + dateFormat.format(lastVpmsDownMap.get(vpmsReportURL)) + 
                     " report URL: " + vpmsReportURL, null);
      }
  }
  
  /**
   * Send the recorded time vpms was down to the report URL
   * 
   * @param vpmsReportURL
   */
  private synchronized void logLastVpmsDown(String vpmsReportURL) {
      // Runs after each successful send. Only a URL with a recorded down time is reported, and the
      // record is removed only when the report call succeeds, so a failed report is tried again
      // after the next successful send.
      if ( vpmsReportURL != null && lastVpmsDownMap.get(vpmsReportURL) != null) {
         //while log last VPMS down time, log batch always follows up
         //so we already got value for userid and password already checked
         if ((userid != null && userid.length() != 0) && (password != null && password.length() != 0)) {
             boolean success = false;
             // The client variant is chosen from this URL alone by the substring "axis2", a looser
             // test than the one logBatch uses.
             if (vpmsReportURL.contains("axis2")) {
                success = ReportWriter.getEPMWebServicesClientBaseFromMap(reportUrl).logLastVpmsDownAxis2(ReportWriter.getLogger(), vpmsReportURL, lastVpmsDownMap.get(vpmsReportURL).longValue(), userid, password, ReportWriter.getHostID(), authDetails);
             }
             else {
                EPMWebServicesClient client = (EPMWebServicesClient)ReportWriter.getEPMWebServicesClientBaseFromMap(reportUrl);
                success = client.logLastVpmsDownAxis1(ReportWriter.getLogger(), vpmsReportURL, lastVpmsDownMap.get(vpmsReportURL).longValue(), userid, password, ReportWriter.getHostID());
             }
            if (success) {
                lastVpmsDownMap.remove(vpmsReportURL);
            }
         } else {
             ReportWriter.error("BatchLogWriter:logLastVpmsDown() - Either userid or password is empty!! DO NOT logLastVpmsDown",null);
         } 
      }
  }
  
   // set each non-Start entry's duration in seconds since the matching Start entry of the same activity and session
   private void getDuration(VPReportEntry4 [] pEntries) {
      // The match is the nearest earlier Start entry with a non-null, equal transaction name and
      // the same session ID, and the gap is rounded to whole seconds: Start at 1000 ms and this
      // entry at 3600 ms give (2600 + 500) / 1000 = 3. Start entries and unmatched entries get 0.
      // A timestamp that is not a number throws out to run.
      for (int i = 0; i < pEntries.length; i++) {
         VPReportEntry4 pEntry = pEntries[i];
         int activityDuration = 0;
         String currentSessionID = pEntry.getSessionID ();
         long currentStartTime = Long.valueOf (pEntry.getTimestamp ()).longValue ();
         String currentActivity = pEntry.getTransactionName ();

         if (!pEntry.getType ().equals ("Start")) {
            for (int j = i - 1; j >= 0; j--) {
               VPReportEntry4 pEntryDuration = pEntries[j];
               if (pEntryDuration.getType ().equals ("Start") && pEntryDuration.getTransactionName () != null &&
                   pEntryDuration.getTransactionName ().equals (currentActivity) && pEntryDuration.getSessionID ().equals (currentSessionID)) {
                  long tmpDuration = currentStartTime - Long.valueOf (pEntryDuration.getTimestamp ()).longValue ();
                  Long tmpLong = new Long (tmpDuration);
                  activityDuration = (tmpLong.intValue () + 500) / 1000;
                  tmpLong = null;
                  break;
               }
            }
         }
         pEntry.setActivityDuration (activityDuration);
      }

   }

  
   // for node entries and application exits, take the source node and duration from the previous node entry of the same session
   private void getDurationAndSourceNode(VPReportEntry4 [] pEntries) {
      // Works from the last entry backwards, and the matching node entry may lie anywhere earlier
      // in the array. For example, a previous node entry at 5000 ms and this one at 12400 ms give
      // (7400 + 500) / 1000 = 7 seconds. Without a match the row keeps its reason and the duration
      // from getDuration.
      for (int i = pEntries.length-1; i >= 0; i--) {
         VPReportEntry4 pEntry = pEntries[i];
         int activityDuration = 0;
         String currentSessionID = pEntry.getSessionID ();
         long currentStartTime = Long.valueOf (pEntry.getTimestamp ()).longValue ();

         if ( pEntry.getType().trim ().compareToIgnoreCase ("Node Entry") == 0
              || pEntry.getType().trim ().compareToIgnoreCase ("Application Exit") == 0) {

            for (int k = i - 1; k >= 0; k--) {
               VPReportEntry4 previous = pEntries[k];
               if (previous.getSessionID ().equals (currentSessionID) &&
                    previous.getType ().trim ().compareToIgnoreCase ("Node Entry") == 0) {
                  pEntry.setReason (previous.getModuleIdNodeId ());
                  long tmpDuration = currentStartTime - Long.valueOf (previous.getTimestamp ()).longValue ();
                  Long tmpLong = new Long (tmpDuration);
                  activityDuration = (tmpLong.intValue () + 500) / 1000;
                  pEntry.setActivityDuration (activityDuration);
                  tmpLong = null;
                  break;
               }
            }
         }

         /* clear the nodeid for the 'application exiting' so VPMS will get the "--" server data */
         if (pEntry.getType ().trim ().compareToIgnoreCase ("Application Exit") == 0) {
            pEntry.setModuleIdNodeId ("--");
         }

      }
      // setFirstBreadcrumb runs last, so for a Framework entry that starts a session run, its "--"
      // reason replaces any reason set above.
      setFirstBreadcrumb(pEntries);
   }


   // mark the first entry of each session run with "--" as reason when it is a Framework entry
   private void setFirstBreadcrumb (VPReportEntry4 [] pEntries) {
      // A run is a stretch of adjacent entries with the same session ID, and count tracks how far
      // the current run reaches back, so at its last entry i - count is the run's first index. For
      // example, sessions A, A, B give runs starting at 0 and 2, and an empty array does nothing.
      int count = 0;
      int i = 0;
      while (i < pEntries.length) {
         VPReportEntry4 pEntry = pEntries[i];
         if ((i + 1) < pEntries.length && pEntries[i + 1].getSessionID ().equals (pEntry.getSessionID ())) {
            i++; count++;
         } else {
            if (pEntries[i - count].getTransactionName ().compareToIgnoreCase ("Framework") == 0) {
               pEntries[i - count].setReason ("--");
            }
            count = 0;
            i++;
         }
      }
   }

   /**
    * Returns the text after the first colon, or the input unchanged when it has no colon or is
    * null; for example, "m1:n7" gives "n7".
    */
   private String getNodeId (String moduleIdNodeId) {
      String node = moduleIdNodeId;
      if (moduleIdNodeId != null && moduleIdNodeId.indexOf (":") != -1) {
         node = moduleIdNodeId.substring (moduleIdNodeId.indexOf (":") + 1, moduleIdNodeId.length ());
      }
      return node;
   }

    
   /**
    * Calculate the length of all log entries to save
    * 
    * @param array VPMS log entries sent from the current array list or from the saved log file
    * @return length of the log entries in the array
    */
   private long getEntryArraySize (VPReportEntry4 [] array) {
      // Each entry counts as its thirteen raw fields joined by twelve pipes plus the platform line
      // separator, with a null field printing as "null"; fields totalling 60 characters with a
      // one-character separator count 73. The result is a character count, not UTF-8 bytes, and a
      // null array gives 0.
      long length = 0;
      String entry = null;
      if (array != null) {
         for (int i = 0; i < (array.length); i++) {
            entry = array[i].getSessionID () + "|" + 
                    array[i].getApplicationID () + "|" + 
                    array[i].getAppServerAddress () + "|" + 
                    array[i].getLevel () + "|" + 
                    array[i].getReason () + "|" + 
                    array[i].getTimestamp () + "|" + 
                    array[i].getTransactionName () + "|" + 
                    array[i].getType () + "|" + 
                    array[i].getUserLog () + "|" + 
                    array[i].getVarName () + "|" + 
                    array[i].getVarValue () + "|" + 
                    array[i].getActivityDuration () + "|" +
                    array[i].getModuleIdNodeId () + 
                    System.getProperty ("line.separator");
            
            length += entry.length (); //account also for the end of line length
         }
      }
      entry = null;
      return length;
   }//::end getEntryArraySize
   
   /**
    * Take the data pieces from the savelog and translate to java object for sending again
    * 
    * @param value log data pieces separated by delimiter
    * @return VPReportEntry4 translated object to send through web services, null if the data is bad
    */
   private VPReportEntry4 getEntryFromReadLine (String value) {
      // Splits on the literal pipe and takes tokens by position in the order doSaveToFile writes
      // them, with getTokenValue supplying each token.
      VPReportEntry4 entry = null;
      String [] str = value.split ("[|]");
      if (str != null && str.length > 0) {
         entry = new VPReportEntry4 ();
         
         int idx = 0;
         String tmp = "";
         if (truncateDataOn) {
            
            tmp = getTokenValue(idx++, str);
            // Truncation keeps the size minus four characters and appends "...": with a limit of
            // 20, a 25-character session ID becomes 16 characters plus "...", 19 in all.
            if (tmp.length () > VPAppLogClientBase.getSessionIDSize()) {
               entry.setSessionID (tmp.substring (0, VPAppLogClientBase.getSessionIDSize () - 4) + "...");
            } else {
                entry.setSessionID (tmp);
            }
            tmp = null;
            
            tmp = replaceDelimiter(getTokenValue(idx++, str));
            if (tmp.length () > VPAppLogClientBase.getApplicationIDSize()) {
               entry.setApplicationID (tmp.substring (0, VPAppLogClientBase.getApplicationIDSize () - 4) + "...");
            } else {
                entry.setApplicationID (tmp);
            }
            tmp = null;
            
            tmp = getTokenValue(idx++, str);
            if (tmp.length () > VPAppLogClientBase.getAppServerAddressSize()) {
               entry.setAppServerAddress (tmp.substring (0, VPAppLogClientBase.getAppServerAddressSize () - 4) + "...");
            } else {
                entry.setAppServerAddress (tmp);
            }
            tmp = null;
            
            tmp = getTokenValue(idx++, str);
            if (tmp.length () > VPAppLogClientBase.getLogLevelSize()) {
               entry.setLevel (tmp.substring (0, VPAppLogClientBase.getLogLevelSize () - 4) + "...");
            } else {
                entry.setLevel (tmp);
            }
            tmp = null;
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getMessageVarValueSize()) {
               entry.setReason (tmp.substring (0, VPAppLogClientBase.getMessageVarValueSize () - 4) + "...");
            } else {
                entry.setReason (tmp);
            }
            
            // The timestamp is never truncated or filtered here; isValidEntryFromSaveLog checks it
            // later.
            entry.setTimestamp (getTokenValue(idx++, str));
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getActivityNameSize()) {
               entry.setTransactionName (tmp.substring (0, VPAppLogClientBase.getActivityNameSize () - 4) + "...");
            } else {
                entry.setTransactionName (tmp);
            }
            tmp = null;
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getLogTypeSize()) {
               entry.setType (tmp.substring (0, VPAppLogClientBase.getLogTypeSize () - 4) + "...");
            } else {
                entry.setType (tmp);
            }
            tmp = null;
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getSessionLabelSize()) {
               entry.setUserLog (tmp.substring (0, VPAppLogClientBase.getSessionLabelSize () - 4) + "...");
            } else {
                entry.setUserLog (tmp);
            }
            tmp = null;
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getVarNameSize()) {
               entry.setVarName (tmp.substring (0, VPAppLogClientBase.getVarNameSize () - 4) + "...");
            } else {
                entry.setVarName (tmp);
            }
            
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getMessageVarValueSize()) {
               entry.setVarValue (tmp.substring (0, VPAppLogClientBase.getMessageVarValueSize () - 4) + "...");
            } else {
                entry.setVarValue (tmp);
            }
            tmp = null;
         }
         else {
            
            entry.setSessionID (getTokenValue(idx++, str));
            entry.setApplicationID (replaceDelimiter(getTokenValue(idx++, str)));
            entry.setAppServerAddress (getTokenValue(idx++, str));
            entry.setLevel (getTokenValue(idx++, str));
            entry.setReason (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
            entry.setTimestamp (getTokenValue(idx++, str));
            entry.setTransactionName (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
            entry.setType (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
            entry.setUserLog (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
            entry.setVarName (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
            entry.setVarValue (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
         }
         
         // The duration token follows the eleven text fields. "-" means 0, and a value that does
         // not parse also becomes 0 with an error logged, without rejecting the line.
         String val = getTokenValue(idx++, str);
         try {
            if (val.equals ("-"))
               entry.setActivityDuration (0);
            else
               entry.setActivityDuration (Integer.parseInt (val));
         } catch (Exception ex) {
            entry.setActivityDuration (0);
            ReportWriter.error ("Failed to parse the activityDuration: original val: " + val, ex);
         }
         
         // moduleIdNodeId is the thirteenth and last token.
         if (truncateDataOn) {
            tmp = replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str)));
            if (tmp.length () > VPAppLogClientBase.getModuleIDNodeIDSize()) {
               entry.setModuleIdNodeId (tmp.substring (0, VPAppLogClientBase.getModuleIDNodeIDSize () - 4) + "...");
            } else {
                entry.setModuleIdNodeId (tmp);
            }
         }
         else {
            entry.setModuleIdNodeId (replaceLinefeed(replaceDelimiter(getTokenValue(idx++, str))));
         }
         tmp = null;
        
         ReportWriter.debug ("BatchLogWriter:getEntryFromReadLine: contents: sessionid=" + entry.getSessionID () + 
                   " appid=" + entry.getApplicationID () + 
                   " appadd=" + entry.getAppServerAddress () + 
                   " level=" + entry.getLevel () + 
                   " reason=" + entry.getReason () + 
                   " timestamp= " + entry.getTimestamp () + 
                   " transactionName= " + entry.getTransactionName () + 
                   " type= " + entry.getType () + 
                   " userLog= " + entry.getUserLog () + 
                   " varName= " + entry.getVarName () +
                   " duration=" + entry.getActivityDuration () + 
                   " moduleid=" + entry.getModuleIdNodeId (), null);
         
         // A failed check turns the whole line into null, which both callers count as bad data and
         // skip.
         if (!isValidEntryFromSaveLog (entry)) {
            ReportWriter.error ("BatchLogWriter:getEntryFromReadLine: Found BAD DATA contents, passed value: "+value+" parsed sessionid=" +
                  entry.getSessionID () + 
                  " appid=" + entry.getApplicationID () + 
                  " appadd=" + entry.getAppServerAddress () + 
                  " level=" + entry.getLevel () + 
                  " reason=" + entry.getReason () + 
                  " timestamp= " + entry.getTimestamp () + 
                  " transactionName= " + entry.getTransactionName () + 
                  " type= " + entry.getType () + 
                  " userLog= " + entry.getUserLog () + 
                  " varName= " + entry.getVarName () +
                  " duration=" + entry.getActivityDuration () + 
                  " moduleid=" + entry.getModuleIdNodeId (), null); 
            entry = null;
         }
      }
      return entry;
   }//::end getEntryFromReadLine
   
   /**
    * Check if any of the required fields in the entry is empty or invalid
    * 
    * @param entry
    * @return true if every required field is valid, false otherwise
    */
   private boolean isValidEntryFromSaveLog(VPReportEntry4 entry) {
      // Checks run in the order session ID, type, application server, application ID, timestamp,
      // and the first failure is logged and ends the check. A value of "-" counts as missing for
      // all of them except the type, which only has to be non-empty.
      if (entry.getSessionID() == null || entry.getSessionID ().equals ("-")) {
         ReportWriter.error("BatchLogWriter:isValidEntryFromSaveLog: sessionid is not valid",null);
         return false;
      }
      
      if (entry.getType() == null || entry.getType ().length () == 0) {
         ReportWriter.error("BatchLogWriter:isValidEntryFromSaveLog: log type is empty",null);
         return false;
      }
      
      if (entry.getAppServerAddress() == null || entry.getAppServerAddress ().equals ("-")) {
         ReportWriter.error("BatchLogWriter:isValidEntryFromSaveLog: App Server is not valid", null);
         return false;
      }
      
      if (entry.getApplicationID() == null || entry.getApplicationID ().equals ("-")) {
         ReportWriter.error("BatchLogWriter:isValidEntryFromSaveLog: Application name is not valid", null);
         return false;
      }
      
      if (entry.getTimestamp() == null || entry.getTimestamp ().equals ("-")) {
         ReportWriter.error("BatchLogWriter:isValidEntryFromSaveLog: Timestamp is not valid", null);
         return false;
      }
      
      //check if the timestamp is valid date 
      Calendar cal = null;
      try {
         // The timestamp must parse as epoch milliseconds and fall in a year no later than
         // DEFAULT_MAX_YEAR in the default calendar; a value that is not a number throws and is
         // reported as invalid.
         long currentStartTime = Long.valueOf (entry.getTimestamp ()).longValue ();
         cal = Calendar.getInstance ();
         cal.setTimeInMillis (currentStartTime);
         if (cal.get(Calendar.YEAR) > DEFAULT_MAX_YEAR) {
            ReportWriter.error ("BatchLogWriter:isValidEntryFromSaveLog: timestamp date is over the limit: " + entry.getTimestamp () + " year: " + cal.get(Calendar.YEAR), null);
            return false;
         }
      } catch (Exception ex) {
         ReportWriter.error ("BatchLogWriter:isValidEntryFromSaveLog: timestamp data is invalid: " + entry.getTimestamp (), ex);
         return false;
      }
      
      cal = null;
      return true;
   }
   
   /**
    * Resend the block of lines between the begin and end index recorded at the last
    * failed send of this file
    * 
    * @param report BufferedReader reference from the calling logFromBackupFile function, so we
    *               don't need to reopen the report.
    * @param begin last begin line index
    * @param end last ending line index
    * @param logFile
    * @return OK or OK_BAD_DATA if the block was sent, FAILED_SENT otherwise
    */
   protected IAppLogClientConstants.SaveLogSentStatus sendLastBlock (BufferedReader report, long begin, long end, File logFile) {
      String value = null;
      String next = null;
      List<Object> entries = new ArrayList<Object>();     //entries of the block to send
      VPReportEntry4 entry = null;
      boolean sendok = false;
      boolean hasBadData = false;
      IAppLogClientConstants.SaveLogSentStatus status = IAppLogClientConstants.SaveLogSentStatus.FAILED_SENT;
      
      if(report != null){
         try {
            //go back to the begin line form the saved last send status
             long j=1;
            // Skipped lines are read and discarded; because the reader is shared with the caller,
            // this also moves the caller's position.
            while (j < begin) {
               value = report.readLine(); 
               value = null;
               j++;
            }
         
            j = begin; 
            while (j <=end) {
               value = report.readLine(); 
               j++;
               if ((value != null) && (value.endsWith ("Error processing request"))) {   //a line ending with the error message
                  if (next != null) {                                       //continues on the next line, join them
                     next = null;
                  }
                  next = report.readLine();
                  // The joined line uses up a second index, matching the extra line
                  // logFromBackupFile counted when it computed end.
                  j++;
                  if (next != null)
                     value = value + next;
               }
               //if there is any value from the log file, break up the information into the LogEntry array
               if ((value != null) && (value.length () > 0)) {
                     ReportWriter.debug("BatchLogWriter:sendLastBlock - data from backup file: "+value,null);
                  entry = getEntryFromReadLine (value);
                  if (entry != null) {
                     entries.add(entry);
                  }
                  else {
                     // Bad lines are skipped and only change the result to OK_BAD_DATA once the
                     // block is sent.
                     hasBadData = true;
                     ReportWriter.error("BatchLogWriter:sendLastBlock - Found BAD data from savereport file: " + 
                          logFile.getName() + " log entry: " + value, null);
                  }
               }
               if (value != null) {
                  value = null;
               }
               if (next != null) {
                  next = null;
               }
            }
            
            sendok = doLog(entries); //send back the entry array to VPMS
            if (sendok) {
               if (hasBadData) {
                  status = IAppLogClientConstants.SaveLogSentStatus.OK_BAD_DATA;
                  ReportWriter.info("BatchLogWriter:sendLastBlock - Found and Skip Bad Data but SUCCESSFULLY Sending last block of report entries log batch size " + entries.size() + " from the saved log file", null);
               }
               else {
                  status = IAppLogClientConstants.SaveLogSentStatus.OK;
                  ReportWriter.info("BatchLogWriter:sendLastBlock - SUCCESSFULLY Sending last block of report entries log batch size " + entries.size() + " from the saved log file", null);
               }
            }
            else {
               ReportWriter.info("BatchLogWriter:sendLastBlock - FAILED sending last block of report entries, size: "+entries.size() + " from the saved log file", null);
            }
         }catch (Exception ex) {
            ReportWriter.error("BatchLogWriter:sendLastBlock: Caught Exception, Failed to readline from the savelog file", ex);
         }
      }//::end if (report != null)
      
      entries.clear();
      entries = null;
      return status;
   }
     
    /**
    * Get the LogFilesInfo object from the map
    * 
    * @return LogFilesInfo from the map for the current report URL
    */
    @Override
    protected synchronized LogFilesInfo getLogFilesInfo () {
	    // The map key is the GUID derived from reportUrl when there is one, otherwise reportUrl
	    // itself; both updateLogFilesInfo methods use the same rule, so reads and writes reach the
	    // same entry.
	    String GUID = GUIDUtils.getGUID(reportUrl);
        if (GUID != null && !GUID.isEmpty ()) {
            return (LogFilesInfo)logFilesMap.get(GUID);
        }
        else {
            return (LogFilesInfo)logFilesMap.get(reportUrl);
        }
    }
    
    @Override
    protected synchronized void updateLogFilesInfo (LogFilesInfo loginfo, File currentLogFile, long currentLogIndex, long entries) {
        // Records the file just written, passes the index along with the size of the batch just
        // written, then stores the object under the key getLogFilesInfo reads.
        loginfo.setCurrentLogFile (currentLogFile);
        loginfo.setCurrentLogIndex (currentLogIndex, entries);
        String GUID = GUIDUtils.getGUID(reportUrl);
        if (GUID != null && !GUID.isEmpty ()) {
            logFilesMap.put(GUID, loginfo);
        }
        else {
            logFilesMap.put(reportUrl, loginfo);
        }
    }
    
    @Override
    protected synchronized void updateLogFilesInfo (LogFilesInfo logFilesInfo) {
        // Stores the given object unchanged under the same GUID-or-URL key.
        String GUID = GUIDUtils.getGUID(reportUrl);
        if (GUID != null && !GUID.isEmpty ()) {
            logFilesMap.put(GUID, logFilesInfo);
        }
        else {
            logFilesMap.put(reportUrl, logFilesInfo);
        }
    }
}
