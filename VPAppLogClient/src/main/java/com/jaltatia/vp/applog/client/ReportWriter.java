/*
 * Collects one request's application log entries and CDR/SDR records and hands them to shared
 * queues that are sent in batches. Both constructors that take a request first read the settings
 * from its parameters. When a parameter is missing, some settings fall back to
 * config/vpclientlog.properties on the classpath. The report methods then filter entries by log
 * level, optionally truncate fields to configured sizes, give each entry a timestamp that is
 * unique for this instance, and buffer them in lists. close() moves those lists into event queues
 * keyed by a GUID derived from the report URL, or by the URL itself, then clears them. logAlarm
 * bypasses the buffers and queues the alarm right away through AlarmHandler.
 */
package com.jaltatia.vp.applog.client;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

/**
 * <p>
 * This Class provide implementation for reporting data with a specific
 * URL, sessionid, password and other information related to the call.
 * </p>
 *
*/
public class ReportWriter extends VPAppLogClientBase
        implements IVPReportInfo, IAppLogClientConstants {
    //
    // list of entries
    //
    private List<VPReportEntry4> entries = null;

    // cdr/sdr entries
    private List<String> cdrsdrList = null;

    /**
     * Primary report URL. getParametersValue sets it to "disabled" and setReportUrl replaces it
     * only with an accepted URL. logAlarm may overwrite it with alarmEPMURL, so later calls and
     * close() then use the alarm URL.
     */
    private String reportUrl = "";
    /**
     * Secondary URL. It is handed to the URL handlers only when no GUID can be found for
     * reportUrl.
     */
    private String reportUrlSecondary = "";

    /**
     * Application id written into each entry. Truncation in report() and logAlarm() shortens this
     * field in place, so every later entry reuses the shortened value.
     */
    private String appName = "";

    /**
     * Prefix that getModuleIdNodeId strips from module/node ids. It stays "" when the request
     * supplies no value.
     */
    private String ddAppName = "";

    /**
     * Session id taken from the request. Like appName, it is truncated in place and stays
     * truncated for the rest of this writer's life.
     */
    private String appId = "";

    // full path name to where the log is saved
    private String filePath = "";

    // login info
    private String userid = "";
    /**
     * Passed unchanged to the batch writer and the alarm queue. setPassword only logs an error
     * when it is missing while reporting is on.
     */
    private String password = "";

    /**
     * These five batch settings are raw request strings, possibly null. They are not parsed here;
     * close() passes them through to BatchLogWriterBase as they are.
     */
    private String batchsize = "";
    private String batchdelay = "";
    private String maxlogfilesize = "";
    private String sendretrycount = "";
    private String sendwaittime = "";

    /**
     * Becomes true only when setReportUrl accepts a URL, or in the settings-only constructor.
     * While false, report() discards every entry.
     */
    private boolean isAppReportingEnabled = false;
    private boolean isBreadcrumbEnabled = false;

    /**
     * Maximum number of saved report files. It comes from the request, then from the properties
     * file, then from MAX_BACKUP_LOG_FILES_DEFAULT.
     */
    private int maxBackupLogFiles = MAX_BACKUP_LOG_FILES_DEFAULT;
    /**
     * Text of the configured level, used only for logging. Filtering uses loglevelnum, which stays
     * LEVEL_NONE unless the request names a known level.
     */
    private String loglevel = "None";
    private int loglevelnum = LEVEL_NONE;

    /**
     * Fallback alarm target built by setAlarmEPMURL from __VPvpms. It is used when reportUrl is
     * empty or "disabled".
     */
    private String alarmEPMURL = "";

    /**
     * Last timestamp given to an entry by this instance. It is 0 until the first report() call,
     * and timestamps from report() never repeat or go backwards within one writer.
     */
    private long lastTimestamp = 0;

    /**
     * Upper bound, exclusive, for the numeric suffix of an alarm level. With 10, suffixes 0
     * through 9 are accepted.
     */
    private static int MAX_ALARMS = 10;

    /**
     * Constructor for ReportWriter.
     */
    public ReportWriter(HttpServletRequest request, HttpServlet servlet) {
        // Passes null auth details, so getAuthDetails() returns null and no auth type is logged.
        super(request, servlet, null);
        // Fields are filled only after the base class is set up, because initialize relies on
        // inherited helpers such as getReportUrl.
        initialize(request, servlet);
    }

    /**
     * Constructor for ReportWriter intended for the auth_client.
     * @param request the servlet request
     * @param servlet the servlet
     * @param authDetails contains auth_client information for connection and token
     */
    public ReportWriter(HttpServletRequest request, HttpServlet servlet, Map<String, String> authDetails) {
        // The auth details stay with the base class. close() and logAlarm() read them through
        // getAuthDetails().
        super(request, servlet, authDetails);
        initialize(request, servlet);
    }

    /**
     * Reads every setting from the request, then logs a one-line summary. authType is read only so
     * it can appear in that log line.
     */
    private void initialize(HttpServletRequest request, HttpServlet servlet) {
        // Must run before the summary log so that the logged values reflect this request rather
        // than the field defaults.
        getParametersValue(request, servlet);
        String authType = null;

        if (getAuthDetails() != null) {
            authType = getAuthDetails().get("authType");
        } 

        info("ReportWriter:Constructor(authDetails) - reportUrl: " + checkValue(reportUrl) +
                 " ||appName = " + checkValue(appName) + 
                 " ||appid = " + checkValue(appId) + 
                 " ||filepath = " + checkValue(filePath) +
                 " ||breadcrum enabled = " + isBreadcrumbEnabled + 
                 " || auth type = " + checkValue(authType), null);
    }
    
    /**
     * Exposes the inherited static logger to callers that have no instance.
     */
    public static Logger getLogger() {
        return log;
    }

    /**
     * This method adds a log entry to the list of log entries for this state.  A report
     * 		will hold a list of its log entries.
     * 	This method checks the severity against the current log level (except for
     * "Framework" entries) before adding it to the list.
     * 
     * @param level The level of this log entry - one of Fatal, Error, Warning, Info
     * @param type  The type of this log entry - one of Node Entry, Node Exit,
     * Variable Change, User Data, Performance Timer
     * @param transactionName  The Name of the state where this log entry is coming from
     * @param reason The Reason for this log entry
     * @param variableName  The Name of the variable changed in this entry for a Variable Change
     * @param variableData  The data of the variable changed in this entry for a Variable Change
     * @param userLogInfo  A user defined user log string
     * @param moduleIdNodeId  A user defined Module ID Node ID
     */
    @Override
    public void report(String level,
            String type, String transactionName,
            String reason, String variableName, String variableData,
            String userLogInfo, String moduleIdNodeId) {
        // With reporting off (no accepted report URL), the call does nothing, including for
        // breadcrumbs routed through here.
        if (!isReportingEnabled()) {
            return;
        }

        // check log level for transactionName other than "Framework"
        if ((transactionName != null) && (transactionName.compareToIgnoreCase("Framework") != 0)) {
            
            // The level filter runs only for a non-null transactionName other than "Framework"
            // (any case). Breadcrumbs, which pass "Framework", and calls with a null name are
            // never filtered by level.
            if (!isCurrentLogLevel(level) ) {
                info("ReportWriter:report() - Reporting Log Level not matched so do NOT log. currrent Log Level: " + getLogLevel() + " incoming level: " + checkValue(level), null);
                return;
            }
        }
        
        // Logs the raw arguments before any truncation, so the debug log shows the full values.
        debug("ReportWriter:report() - level: " + checkValue(level) +
            " ||type="  + checkValue(type) +
                " ||transactionName=" + checkValue(transactionName) +
                " ||reason="  + checkValue(reason) +
                " ||variableName=" + checkValue(variableName) +
                " ||variableData=" + checkValue(variableData) +
                " ||userLogInfo=" + checkValue(userLogInfo) +
                " ||moduleIdNodeId=" + checkValue(moduleIdNodeId), null);
        
        String host;
        
        // Any exception while building the entry is logged and the entry is dropped. The caller
        // never sees an exception.
        try {
            VPReportEntry4 entry;

            entry = new VPReportEntry4();

            // host is a local copy, so truncating it affects only this entry, unlike appId and
            // appName.
            host = getHostID();

            // check size for each field
            if (isTruncateDataOn()) {

                // Each truncation keeps the first size-4 characters and appends "...", giving
                // size-1 characters. For example, with sessionIDSize 10, a 15-character id becomes
                // 6 characters plus "...", which is 9.
                if ((appId != null) && (appId.length() > sessionIDSize)) {
                    appId = appId.substring(0, sessionIDSize - 4) + "...";
                    info("Truncating Sessionid to size: " + sessionIDSize, null);
                }
                if ((appName != null) && (appName.length() > applicationIDSize)) {
                    appName = appName.substring(0, applicationIDSize - 4) + "...";
                    info("Truncating appName to size: " + applicationIDSize, null);
                }

                if ((host != null) && (host.length() > appServerAddressSize)) {
                    host = host.substring(0, appServerAddressSize - 4) + "...";
                    info("Truncating AppServerAddress to size: " + appServerAddressSize, null);
                }

                // The level has already passed the filter, so truncating it here only changes what
                // is stored in the entry.
                if ((level != null) && (level.length() > logLevelSize)) {
                    level = level.substring(0, logLevelSize - 4) + "...";
                    info("Truncating Log Level to size: " + logLevelSize, null);
                }

                // Reason and variable data share the messageVarValueSize limit.
                if ((reason != null) && (reason.length() > messageVarValueSize)) {
                    reason = reason.substring(0, messageVarValueSize - 4) + "...";
                    info("Truncating Reason/Message to size: " + messageVarValueSize, null);
                }
            }

            entry.setSessionID(checkValue(appId));
            entry.setApplicationID(checkValue(appName));
            entry.setAppServerAddress(checkValue(host));
            entry.setLevel(checkValue(level));
            entry.setReason(checkValue(reason));

            // Wall-clock time in milliseconds, adjusted below so that entries from this writer
            // keep a strict order.
            long currentTimestamp = System.currentTimeMillis();

            // First entry: the clock value is used as is and becomes the baseline.
            if (lastTimestamp == 0) {
                lastTimestamp = currentTimestamp;
                entry.setTimestamp(Long.toString(lastTimestamp));
            } else if (currentTimestamp <= lastTimestamp) {
                // increase by 1
               lastTimestamp += 1;
               // The clock has not moved past the last stamp, so the stamp is bumped by one. With
               // last 1000 and clock 1000, the entry gets 1001. Another call at 1000 gets 1002.
               // Once the clock reads 1003, it is used directly.
               entry.setTimestamp(Long.toString(lastTimestamp));
            } else {
               lastTimestamp = currentTimestamp;
               // The clock has moved ahead, so the real time is used and becomes the new baseline.
               entry.setTimestamp(Long.toString(currentTimestamp));
            }

            debug("Setting unique timestamp:  lastTimestamp: " + lastTimestamp + " timestamp in entry: " + entry.getTimestamp() + " for Sesionid: " + appId + " type: " + checkValue(type) + " transactinoName: " + checkValue(transactionName), null);

            // check size for each field
            if (isTruncateDataOn()) {

                // The remaining fields are truncated after the timestamp is set. The order does
                // not affect the result, because these values are not used before this point.
                if ((transactionName != null) && (transactionName.length() > activityNameSize)) {
                    transactionName = transactionName.substring(0, activityNameSize - 4) + "...";
                    info("Truncating Transaction Name to size: " + activityNameSize, null);
                }

                if ((type != null) && (type.length() > logTypeSize)) {
                    type = type.substring(0, logTypeSize - 4) + "...";
                    info("Truncating Log Type to size: " + logTypeSize, null);
                }

                if ((userLogInfo != null) && (userLogInfo.length() > sessionLabelSize)) {
                    userLogInfo = userLogInfo.substring(0, sessionLabelSize - 4) + "...";
                    info("Truncating User Log (Session Label) to size: " + sessionLabelSize, null);
                }

                if ((variableName != null) && (variableName.length() > varNameSize)) {
                    variableName = variableName.substring(0, varNameSize - 4) + "...";
                    info("Truncating Variable Name to size: " + varNameSize, null);
                }

                if ((variableData != null) && (variableData.length() > messageVarValueSize)) {
                    variableData = variableData.substring(0, messageVarValueSize - 4) + "...";
                    info("Truncating Variable Value to size: " + messageVarValueSize, null);
                }

                if ((moduleIdNodeId != null) && (moduleIdNodeId.length() > moduleIDNodeIDSize)) {
                    moduleIdNodeId = moduleIdNodeId.substring(0, moduleIDNodeIDSize - 4) + "...";
                    info("Truncating ModuleId NodeId to size: " + moduleIDNodeIDSize, null);
                }
            }

            // transactionName may be the empty string from logAlarm. The entry then holds whatever
            // checkValue makes of it.
            entry.setTransactionName(checkValue(transactionName));
            entry.setType(checkValue(type));
            entry.setUserLog(checkValue(userLogInfo));
            entry.setVarName(checkValue(variableName));

            // other than Node Entry, all others pass in variableData as a simple string to be used
            // by call to entry.setVarValue
            if (entry.getType().compareToIgnoreCase("Node Entry") == 0) {
                // for Node Entry Type, variableData is actually a string formatted as follows:
                // <utterance list>^<confidence list>^<digit>^<nuanceinfo>
                //
                // checkICanValue reduces this to the utterance with the highest confidence
                // and the first digit and nuanceinfo values
                entry.setVarValue(checkValue(checkICanValue(variableData)));
            } else {
                // Any type other than "Node Entry" (matched in any case after truncation) stores
                // the variable data unchanged.
                entry.setVarValue(checkValue(variableData));
            }

            // Removes the dialog-designer application name prefix. See getModuleIdNodeId for the
            // exact result.
            entry.setModuleIdNodeId(getModuleIdNodeId(checkValue(moduleIdNodeId)));

            // add this entry into entries
            if (entries == null) {
                // The list is created lazily and set back to null by close(), so the first
                // report() after a close starts a fresh list.
                entries = new ArrayList<VPReportEntry4>();
            }

            entries.add(entry);

            debug("ReportWriter:report(): Added Report log entry to entries size: " + entries.size() +
                ", level: " + entry.getLevel() + " sessionid: " + entry.getSessionID() + " reason: " + entry.getReason() + " Type: " + entry.getType(), null);

      
        } catch (Exception e) {
            // Only exceptions are caught here. The entry is simply not added.
            error("ReportWriter:report(): Error in adding log to entries: ", e);
        }
    }

    /**
     * Queues one CDR/SDR record as a JSON string. Unlike the entry overload, it does not check
     * whether reporting is enabled or match any log level.
     */
    public void report(Map<Integer, Object> cdrsdrDataMap) {
        String jsondata = "";
        
        // A null or empty map returns before the list is created, so close() still sees nothing to
        // send.
        if (cdrsdrDataMap == null || cdrsdrDataMap.size() == 0) {
            info("ReportWriter:report(): cdrsdrDataMap is empty, return", null);
            return;
        }
        
        debug("ReportWriter:report(): printing cdrsdrDataMap: " + cdrsdrDataMap, null);
        
        // The list is created before the conversion, so a failed conversion can leave an empty
        // list. close() treats an empty list the same as no list.
        if (cdrsdrList == null) {
            cdrsdrList = new ArrayList<String>();
        }
        
        try {
            
            // convert to json formatted string and add to cdrsdrList
            JSONObject jsonObject = new JSONObject(cdrsdrDataMap);
            // Uses org.json to turn the map into a JSON object string. Each map key becomes a JSON
            // property name.
            jsondata = jsonObject.toString();
        } catch (Exception e) {
            // On failure jsondata stays "", and the check below then skips adding it.
            error("ReportWriter:report(): Caught exception when trying to convert the cdrsdrDataMap: " + cdrsdrDataMap + "  to Jason formatted string", e);
        }
        
        // Only a non-empty JSON string is appended, one element per call.
        if (jsondata != null && !jsondata.isEmpty()) {
            cdrsdrList.add(jsondata);
            debug("ReportWriter:report(): Adding cdrsdr formatted Json string to cdrsdrList size: " +
                    cdrsdrList.size() + " " + jsondata, null);
        }
    }

    /**
     * Records a breadcrumb through report() at level "Info" with transaction "Framework". It is
     * gated twice: by the breadcrumb flag here and by the reporting flag inside report().
     */
    @Override
    public void reportBreadcrumb(String type,
            String reason, String variableName, String variableData,
            String sessionLabel, String moduleIdNodeId) {
        if (!isBreadcrumbReportingEnabled()) {
            return;
        }

        debug("ReportWriter:reportBreadcrumb() - type=" + checkValue(type) +
                " ||reason=" + checkValue(reason) +
                " ||variableName=" + checkValue(variableName) +
                " ||variableData=" + checkValue(variableData) +
                " ||sessionLabel=" + checkValue(sessionLabel) +
                " ||moduleIdNodeId=" + checkValue(moduleIdNodeId), null);
        
        // "Framework" makes report() skip the level filter, so breadcrumbs are kept even when the
        // configured level is None.
        report("Info", type, "Framework",
                reason, variableName, variableData,
                sessionLabel, moduleIdNodeId);
    }

    /**
     * This method queues an alarm entry for this state.
     * 	Only "Warning", "Error" and "Fatal" levels (optionally followed by an alarm
     * 	index) are sent as alarms; other levels are rejected.
     * 
     * @param level The level of this alarm - one of Fatal, Error, Warning
     * @param reason The Reason for this log entry
     * @param variableName  The Name of the variable changed in this entry for a Variable Change
     * @param variableData  The data of the variable changed in this entry for a Variable Change
     * @param appLogReporting boolean value that allows the client to also 
     * report the logAlarm to Application Reporting, subject to the 
     * Application Reporting level
     */
    public void logAlarm(String level, String reason, String variableName, String variableData, boolean appLogReporting) {
        // if this state is not being run from EP Browser, don't do anything
        if (!isFromEPBrowser) {
            // Returning here also skips the appLogReporting branch at the end, so outside the
            // browser context nothing is logged at all.
            return;
        }
        
        // This local shadows the loglevel field. It holds the level exactly as received, and this
        // is what the entry stores, even if truncation later shortens the parameter level.
        String loglevel = checkValue(level);
        // Accepts Warning, Error or Fatal in any case, alone or followed by a number below
        // MAX_ALARMS. For example, "Error" and "error3" pass, while "Error12", "Error x" and
        // "Info" fail.
        if (isValidAlarmLevel(loglevel)) {
            String host;
            
            // Alarm entries carry no type, transaction name, user log or module/node id, only the
            // fields set below.
            VPReportEntry4 entry = new VPReportEntry4();

            // truncate data check
            host = getHostID();

            // Uses the same truncation rule as report(), and again shortens the appId and appName
            // fields in place.
            if (isTruncateDataOn()) {

                if ((appId != null) && (appId.length() > sessionIDSize)) {
                    appId = appId.substring(0, sessionIDSize - 4) + "...";
                    info("Truncating Sessionid to size: " + sessionIDSize, null);
                }
                if ((appName != null) && (appName.length() > applicationIDSize)) {
                    appName = appName.substring(0, applicationIDSize - 4) + "...";
                    info("Truncating appName to size: " + applicationIDSize, null);
                }

                if ((host != null) && (host.length() > appServerAddressSize)) {
                    host = host.substring(0, appServerAddressSize - 4) + "...";
                    info("Truncating AppServerAddress to size: " + appServerAddressSize, null);
                }

                if ((level != null) && (level.length() > logLevelSize)) {
                    level = level.substring(0, logLevelSize - 4) + "...";
                    info("Truncating Log Level to size: " + logLevelSize, null);
                }

                if ((reason != null) && (reason.length() > messageVarValueSize)) {
                    reason = reason.substring(0, messageVarValueSize - 4) + "...";
                    info("Truncating Reason/Message to size: " + messageVarValueSize, null);
                }

                if ((variableName != null) && (variableName.length() > varNameSize)) {
                    variableName = variableName.substring(0, varNameSize - 4) + "...";
                    info("Truncating Variable Name to size: " + varNameSize, null);
                }

                if ((variableData != null) && (variableData.length() > messageVarValueSize)) {
                    variableData = variableData.substring(0, messageVarValueSize - 4) + "...";
                    info("Truncating Variable Value to size: " + messageVarValueSize, null);
                }

            }
            
            entry.setLevel(loglevel);
            entry.setReason(checkValue(reason));
            entry.setSessionID(checkValue(appId));
            entry.setApplicationID(checkValue(appName));
            entry.setAppServerAddress(checkValue(host));
            // Alarms use the raw clock, not the unique-timestamp sequence that report() maintains.
            entry.setTimestamp(checkValue(Long.toString(System.currentTimeMillis())));
            entry.setVarName(checkValue(variableName));
            entry.setVarValue(checkValue(variableData));

            info("ReportWriter:logAlarm() called with Alarm level: " + entry.getLevel() +
                             " From AE: " + entry.getAppServerAddress() +
                             " Application: " + entry.getApplicationID() + 
                             " Session ID: " + entry.getSessionID() + 
                             " Reason: " + entry.getReason() +
                             " Variable Name: " + entry.getVarName() + 
                             " Variable Value: " + entry.getVarValue(), null);

            // Falls back to the URL built from __VPvpms. Because this assigns the field, later
            // alarms and close() also use the fallback.
            if (reportUrl == null || reportUrl.isEmpty() || reportUrl.equals("disabled")) {
                reportUrl = alarmEPMURL; 
            }

            // The alarm is queued straight away rather than buffered until close(). Both the GUID
            // and the URL are passed; the logs below show which one keys the queue.
            String GUID = GUIDUtils.getGUID(reportUrl);
            AlarmHandler.addToAlarmQueue(GUID, reportUrl, entry, userid, password, getAuthDetails());

            // A null or empty GUID means GUIDUtils found none for this URL.
            if (GUID != null && !GUID.isEmpty()) {
                info("ReportWriter:logAlarm() Use GUID: " + GUID + " for reportURL: " + reportUrl + " as key to alarm queue..", null);
            } else {
                info("ReportWriter:logAlarm() GUID is NOT available, use reportURL: " + reportUrl + " as key to alarm queue..", null);
            }
        } else {
            // Invalid alarm levels are only logged. The appLogReporting branch below still runs
            // for them.
            error("ReportWriter:logAlarm(), Invalid alarm level received: " + loglevel, null);

        }

        // This branch runs whether or not the alarm was valid. For example, "Info" is rejected as
        // an alarm but still reported as Info if the level filter allows it.
        if (appLogReporting) {
            // Drops the alarm index: "Warning2" becomes "Warning". Levels with no known prefix are
            // passed on unchanged.
            String olevel = getBaseLevel(level);
            
            debug("ReportWriter:logAlarm() appLogReporting is true and call report to log, original level: " + level  + " logged level: " + olevel, null);
            // call report here
            report(olevel, "", "", reason, variableName, variableData, "", "");
        }

    }

    /**
     * This method hands this state's collected entries to the event queues and makes
     * 		sure a batch log writer is running to save and send them to the EPM.
     */
    @Override
    public void close() {
        // Nothing is buffered. Both fields are reset to null so later report() calls start new
        // lists.
        if ((entries == null || entries.size() == 0) &&
                (cdrsdrList == null || cdrsdrList.size() == 0)) {
            entries = null;
            cdrsdrList = null;
            info("ReportWriter:close() - return due to 0 entries size", null);
            return;
        }

        if (entries != null) {
            debug("ReportWriter:close() - <AppLog> entries size = " + entries.size(), null);
        }
        
        if (cdrsdrList != null) {
            debug("ReportWriter:close() - <CDRSDR> size = " + cdrsdrList.size(), null);
        }
            
        // Everything here is inside a Throwable catch, so close() never throws. The finally block
        // always empties the buffers.
        try {
            // generate unique guid based on reporturl
            String GUID = GUIDUtils.getGUID(reportUrl);
            EventQueue eventQueue = null;
            EventQueueCDRSDR eventQueueCDRSDR = null;
            ReportURLHandler urlHandler = null;
            ReportURLHandlerCDRSDR urlHandlerCDRSDR = null;
            
            // process application logging entries
            if (entries != null && entries.size() > 0) {
                // With a GUID, the queue and URL handler are shared per GUID. The handler is given
                // the URL list that GUIDUtils holds for that GUID.
                if (GUID != null && !GUID.isEmpty()) {
                    eventQueue = EventQueue.getQueue(GUID);
                    eventQueue.add(new LogEvent(entries));   
                    
                    urlHandler = ReportURLHandler.getReportURLHandler(GUID);
                    urlHandler.add(GUIDUtils.getEPMAppLogList(GUID));
                    
                    info("ReportWriter.close(): <AppLog> Succcessfully locate GUID: " + GUID + " for reportUrl: " + reportUrl + " urlHandler list: " + urlHandler.toString(), null);
                } else {
                    // Without a GUID, the report URL is the key, and the handler is given the
                    // primary and secondary URLs.
                    eventQueue = EventQueue.getQueue(reportUrl);
                    eventQueue.add(new LogEvent(entries));   
                    urlHandler = ReportURLHandler.getReportURLHandler(reportUrl);
                    urlHandler.add(reportUrl, reportUrlSecondary);
                    info("ReportWriter.close(): <AppLog> Can NOT localte GUID, use reportUrl: " + reportUrl + " urlHandler list: " + urlHandler.toString(), null);
                }
                
                info("ReportWriter:close() - <AppLog> Adding LogEvent with size " + entries.size() + " to EventQueue", null);

                debug("ReportWriter:close() calling checkLogWriterInstance for AppLog...", null);
            
                // Hands the queue, the credentials and the raw batch settings to
                // BatchLogWriterBase. "savereport.log" names the save file for application log
                // entries, and isTruncateDataOn() is passed along.
                BatchLogWriterBase.checkLogWriterInstance(GUID,
                    reportUrl,
                    filePath,
                    eventQueue,
                    getUserID(),
                    getPassword(),
                    getMaxLogFiles(),
                    batchsize,
                    batchdelay,
                    maxlogfilesize,
                    sendretrycount,
                    urlHandler,
                    sendwaittime,
                    "savereport.log",
                    isTruncateDataOn(),
                    getAuthDetails());
                
            }
            
            // process cdr/sdr entries
            if (cdrsdrList != null && cdrsdrList.size() > 0) {
                // CDR/SDR records follow the same GUID-or-URL keying but use their own queue and
                // handler classes.
                if (GUID != null && !GUID.isEmpty()) {
                    // getQueue for EventQueueCDRSDR
                    eventQueueCDRSDR = EventQueueCDRSDR.getQueue(GUID);
                    eventQueueCDRSDR.add(new LogEvent(cdrsdrList));
                    // getReportUrlHandler for CDRSDR
                    urlHandlerCDRSDR = ReportURLHandlerCDRSDR.getReportURLHandler(GUID);
                    
                    urlHandlerCDRSDR.add(GUIDUtils.getEPMAppLogList(GUID));
                    
                    info("ReportWriter.close(): <CDRSDR> Succcessfully locate GUID: " + GUID + " for reportUrl: " + reportUrl + " urlHandler list: " + urlHandlerCDRSDR.toString(), null);
                } else {
                    eventQueueCDRSDR = EventQueueCDRSDR.getQueue(reportUrl);
                    eventQueueCDRSDR.add(new LogEvent(cdrsdrList));
                    
                    urlHandlerCDRSDR = ReportURLHandlerCDRSDR.getReportURLHandler(reportUrl);
                    urlHandlerCDRSDR.add(reportUrl, reportUrlSecondary);
                    
                    info("ReportWriter.close(): <CDRSDR> Can NOT localte GUID, use reportUrl: " + reportUrl + " urlHandler list: " + urlHandlerCDRSDR.toString(), null);
                }
               
                info("ReportWriter:close() - <CDRSDR> Adding LogEvent with size " + cdrsdrList.size() + " to EventQueueCDRSDR", null);

                debug("ReportWriter:close() calling checkLogWriterInstanceCDRSDR for CDRSDR...", null);

                // The CDR/SDR writer gets its own file name, "savereportcdrsdr.log", and takes no
                // truncation flag.
                BatchLogWriterBase.checkLogWriterInstanceCDRSDR(GUID,
                    reportUrl,
                    filePath,
                    eventQueueCDRSDR,
                    getUserID(),
                    getPassword(),
                    getMaxLogFiles(),
                    batchsize,
                    batchdelay,
                    maxlogfilesize,
                    sendretrycount,
                    urlHandlerCDRSDR,
                    sendwaittime,
                    "savereportcdrsdr.log",
                    getAuthDetails());
            }
        } catch (Throwable t) {
            // Errors from any queue or writer call end up here. Entries not yet queued are lost
            // once the finally block clears the lists.
            error("ReportWriter:close() - logging to EPM bad URL: ", t);
        } finally {       
            // Runs on success and on failure, so a writer can be reused for a new batch after
            // close().
            if (entries != null) {
                entries.clear();
            }
            
            entries = null;
            
            if (cdrsdrList != null) {
                cdrsdrList.clear();
            }
            
            cdrsdrList = null;
        }
    }

    public boolean isReportingEnabled() {
        return isAppReportingEnabled;
    }

    public boolean isBreadcrumbReportingEnabled() {
        return isBreadcrumbEnabled;
    }

    public String getLogLevel() {
        return loglevel;
    }

    /**
     * Public despite its name: it reads the "logBatchWSTimeout" parameter into the inherited
     * field. A value that is not a long is logged and leaves the previous value in place.
     */
    public void setLogBatchWSTimeout(HttpServletRequest request) {
        if (request.getParameter("logBatchWSTimeout") != null) {
            try {
                logBatchWSTimeout = Long.parseLong(request.getParameter("logBatchWSTimeout"));
                info("ReportWriter:getLogBatchWSTimeout: found parameter: logBatchWSTimeout from the application URL, value: " + logBatchWSTimeout, null);
            } catch(Exception e) {
                warn("Caught exception when trying to get logBatchWSTimeout from the request object.", e);
            }
        }

        info("ReportWriter:getLogBatchWSTimeout: return " + logBatchWSTimeout, null);
    }

    /**
     * Returns the trimmed first "|"-separated item, or "" for null. For example, "1|2" gives "1",
     * and a string of only separators gives "".
     */
    private String getFirstStr(String str) {
        if (str != null) {
            String[] tmp = str.split("[|]");
            if (tmp != null && tmp.length >= 1)
                return tmp[0].trim();
        }
        return "";
    }
    
    /**
     * Pairs the i-th confidence with the i-th utterance in a TreeMap, so lastKey() is the highest
     * confidence. The result is "utterance^confidence". For example, "yes|no" with "0.4|0.9" gives
     * "no^0.9".
     */
    private String getHighestConfidenceUtterance(String allUtterances, String allConfidenceLevels) {
        SortedMap<Double,String> map = new TreeMap<Double,String>();
        String[] utterances;
        String[] levels;
        String retStr = "";

        // Missing or empty input yields "^", an empty utterance and an empty confidence, so the
        // caller's four-field layout is kept.
        if (allUtterances == null || allConfidenceLevels == null || (allUtterances.length() <= 0) || (allConfidenceLevels.length() <= 0)) {
            retStr = "^";
        }
        else {
            utterances = allUtterances.split("[|]");
            levels = allConfidenceLevels.split("[|]");
            // split drops trailing empty strings, so input made only of "|" gives an empty array.
            // The result then stays "".
            if (utterances != null && utterances.length >= 1 && levels != null && levels.length >= 1) {
                int i = 0;
                for (String level : levels) {
                    String utterance;
                    if (i < utterances.length)
                        utterance = utterances[i++];
                    else
                        utterance = "";
                    try {
                        // Utterances missing for extra confidences are stored as "". Equal
                        // confidences replace the earlier utterance. Values that do not parse are
                        // logged and skipped.
                        map.put(new Double(Double.parseDouble(level)), utterance.trim());
                    } catch(Exception e) {
                        error("ReportWriter:getHighestConfidenceUtterance(): can not parse the confidence level: " + level + " uterance: " + utterance, null);
                    }
                }
                // Double.toString reformats the key, so a confidence of "90" comes back as "90.0".
                if (map.size() >= 1)
                    retStr = map.get(map.lastKey()) + "^" + map.lastKey().toString();
                else
                    retStr = "^";
            }
        }
        map.clear();
        map = null;

        debug("ReportWriter:getHighestConfidenceUtterance: return: " + retStr, null);
        
        return retStr;
    }
    
    /**
     * Rewrites only data with exactly four "^" fields. For example, "yes|no^0.4|0.9^1|2^a|b"
     * becomes "no^0.9^1^a". Any other shape is returned unchanged.
     */
    private String checkICanValue(String variableData) {
        String outVariableData = variableData;
        String[] var;
        
        // do the following split only for variableData having the
        // formatted strings such as:   <utterance list>^<confidence list>^<digit>^<nuanceinfo>
        if (outVariableData != null && outVariableData.contains("^")) {
            // split drops trailing empty fields, so "a^b^c^" yields three parts and the value
            // stays as it was.
            var = outVariableData.split("\\^");
            if (var != null && var.length == 4)
                outVariableData = getHighestConfidenceUtterance(var[0],var[1]) + "^" + getFirstStr(var[2]) + "^" + getFirstStr(var[3]);
        }

        debug("ReportWriter:checkICanValue: return: " + outVariableData, null);
        
        return outVariableData;
    }

    /**
     * Enables reporting only for an "http"-prefixed URL longer than the 33-character sample.
     * Otherwise reportUrl keeps the "disabled" value set by getParametersValue.
     */
    private void setReportUrl(HttpServletRequest request) {
        String vpReport4Url = VPAppLogClientBase.getReportUrl(request);

        isAppReportingEnabled = false;
        
        // the URL must be longer than a minimal one such as:
        // https://x/axis/services/VPReport4
        if ((vpReport4Url != null) && (vpReport4Url.length() > "https://x/axis/services/VPReport4".length()) &&
            !vpReport4Url.equalsIgnoreCase("disabled")) {
            if (vpReport4Url.startsWith("http")) {
                reportUrl = vpReport4Url;
                isAppReportingEnabled = true;
            }
        }
    }

    /**
     * Must run after setReportUrl, since the choice depends on reportUrl. A primary URL containing
     * "axis2" selects the axis2 service URL; any other uses the base class value.
     */
    private void setReportUrlSecondary(HttpServletRequest request) {
        if (reportUrl != null && reportUrl.contains("axis2") ) {
            reportUrlSecondary = VPAppLogClientBase.getAxis2AppLogServiceUrl(false, request);
        } else
            reportUrlSecondary = super.getReportUrlSecondary(request);

        debug("ReportWriter:setReportUrlSecondary() - secondary URL: " + reportUrlSecondary, null);
    }
    
    /**
     * A null name leaves the previous value, which is "" for a new instance.
     */
    private void setAppName(String appName) {
        if (appName != null) {
            this.appName = appName;

            debug("ReportWriter:setAppName() - Application Name passed by MPP: " + this.appName, null);
        }
    }
    
    private void setDDAppName(String appName) {
        if (appName != null) {
            this.ddAppName = appName;
            debug("ReportWriter:setDDAppName() - DDAppName = " + this.ddAppName, null);
        }
    }
    
    /**
     * "session___sessionid" takes precedence. If neither parameter is present, appId keeps its
     * previous value.
     */
    private void setAppId(HttpServletRequest request) {
        String appId = request.getParameter("session___sessionid");
        if (appId == null) {
            appId = request.getParameter("__VPsession___sessionid");
        }
        
        if (appId != null) {
            this.appId = appId;
        }
    }
    
    /**
     * A missing user id becomes "" so that later string use is free of nulls. The error is logged
     * only in the browser context.
     */
    private void setUserID(HttpServletRequest request) {
        userid = super.getUserId(request);
        if (userid == null) {
            if (isFromEPBrowser) {
                error("ReportWriter:setUserID, userid is NOT set", null);
            }              
            userid = "";
        }
    }
    
    /**
     * "__VPloglevel" wins over "loglevel". An unknown value such as "Debug" is kept as text but
     * maps to LEVEL_NONE, which drops every filtered entry.
     */
    private void setLogLevel(HttpServletRequest request) {
        String loglevel = request.getParameter("__VPloglevel");
        if (loglevel == null) {
            loglevel = request.getParameter("loglevel");
        }
        if (loglevel != null) {
            this.loglevel = loglevel;
            if (this.loglevel.equalsIgnoreCase("Info")) {
                loglevelnum = LEVEL_INFO;    // log all entry
            } else if (this.loglevel.equalsIgnoreCase("Fatal")) {
                loglevelnum = LEVEL_FATAL;    // log fatal entry only
            } else if (this.loglevel.equalsIgnoreCase("Error")) {
                loglevelnum = LEVEL_ERROR;    // log error and fatal entry only
            } else if (this.loglevel.equalsIgnoreCase("Warning")) {
                loglevelnum = LEVEL_WARNING;    // log warning, error, fatal entry only
            } else {
                loglevelnum = LEVEL_NONE;    // no log at all
            }

            debug("ReportWriter:setLogLevel() - Log Level set to: " + loglevel, null);
        }
    }

    /**
     * Relies on setReportUrl having run first, because the error is raised only when reporting is
     * enabled.
     */
    private void setPassword(HttpServletRequest request) {
        password = super.getPassword(request);
        if ( (password == null || password.length() == 0) && isReportingEnabled()) {
            error("ReportWriter:setPassword() - Reporting is enabled BUT applog password is NOT set", null);
        }
    }

    private String getUserID() {
        return userid;
    }

    private String getPassword() {
        return password;
    }
 
    /**
     * An empty string counts as missing. The order of sources is the request, then the properties
     * file, then the default when the request value does not parse.
     */
    private void setMaxLogFiles(HttpServletRequest request) {
        String maxLogFiles = request.getParameter("__VPmaxbackuplogfiles");
        if (maxLogFiles == null || maxLogFiles.isEmpty()) {
            maxLogFiles = request.getParameter("maxbackuplogfiles");
        }

        if (maxLogFiles == null || maxLogFiles.isEmpty()) {
            error("ReportWriter.setMaxLogFiles() missing value __VPmaxbackuplogfiles on request, getting value from vpclientlog.properties", null);
            maxBackupLogFiles = getMaxLogFilesFromProperties();
        } else {
            try {
                maxBackupLogFiles = Integer.parseInt(maxLogFiles);
            } catch (Exception e) {
                maxBackupLogFiles = MAX_BACKUP_LOG_FILES_DEFAULT;
                error("ReportWriter.setMaxLogFiles() caught exception getting __VPmaxbackuplogfiles value (on request object): " + maxLogFiles, e);
            }
        }

        debug("ReportWriter:setMaxLogFiles(), setting maximum savereport log files: " + maxBackupLogFiles, null);
    }

    private int getMaxLogFiles() {
        return maxBackupLogFiles;
    }

    /**
     * The order matters: reportUrl is reset before validation, the secondary URL and the password
     * check depend on it, and the level is read before any report() call.
     */
    private void getParametersValue(HttpServletRequest request, HttpServlet servlet) {
        
        reportUrl = "disabled";

        setReportUrl(request);
        setReportUrlSecondary(request);

        setBreadcrumb(request);

        setAppId(request);
        setAppName(getAppName(request));
        setDDAppName(getDDAppName(request));

        setUserID(request); 
        setPassword(request);
        setMaxLogFiles(request);
        setLogLevel(request);

        setLogBatchWSTimeout(request);

        setAlarmEPMURL(request);
        
        // With no configured save path, files go two directories above the web application's real
        // path, into logs. For example, /srv/app gives /srv/app/../../logs/, and "logs/" is used
        // when there is no real path.
        filePath = getSaveReportPath();
        if (filePath == null || filePath.length() == 0) {
            ServletConfig cfg = servlet.getServletConfig();
            ServletContext ctx = cfg.getServletContext();
            filePath = ctx.getRealPath("");
            if (filePath != null) {
                filePath = filePath + File.separator + ".." + File.separator + ".." + File.separator + "logs" + File.separator;
            } else {
                filePath = "logs" + File.separator;
            }

            debug("ReportWriter:getParametersValue savereport filePath: " + filePath, null);
        }
        
        // Missing parameters leave these fields null rather than "".
        setBatchSize(request.getParameter("batchsize"));
        setBatchDelay(request.getParameter("batchdelay"));
        setMaxLogFileSize(request.getParameter("maxlogfilesizemb"));
        setSendRetryCount(request.getParameter("sendretrycount"));
        setSendWaitTime(request.getParameter("sendwaittime"));

        // logging data truncate check
        checkTruncateDataOn(request);
 
        // Logs the request parameters after all settings are resolved.
        printParametersFromRequest(request);

    }

    /**
     * Only "enabled", in any case, turns breadcrumbs on; a value such as "true" turns them off.
     * The properties file is consulted only when neither parameter is present.
     */
    private void setBreadcrumb(HttpServletRequest request) {
        String breadcrumb = request.getParameter("__VPbreadcrumb");
        if (breadcrumb == null) {
            breadcrumb = request.getParameter("breadcrumb");
        }

        if (breadcrumb != null) {
            isBreadcrumbEnabled = breadcrumb.equalsIgnoreCase("enabled");
        } else {
            isBreadcrumbEnabled = getBreadcrumbFromProperties();
        }
    }

    /**
     * Returns false on any failure. If the resource is absent, Properties.load receives null and
     * throws, and the exception is logged here.
     */
    private boolean getBreadcrumbFromProperties() {
        boolean breadcrumb = false;
        String str;
        Properties props;
        InputStream is = null;
        
        try {
            props = new Properties();

            // this will load the properties from the JAR
            is = this.getClass().getClassLoader().getResourceAsStream("config/vpclientlog.properties");
            props.load(is);
            str = props.getProperty("breadcrumb");
            if (str != null) {
                breadcrumb = str.equalsIgnoreCase("enabled");
            }
            
            // close
            is.close();
            is = null;
            
            // set to null
            props = null;

        } catch(Exception e) {
            error("ReportWriter:getBreadcrumbFromProperties() - Error getting breadcrumb from vpclientlog.properties", e);

        } finally {
            // Reached with an open stream only when an exception occurred before the close in the
            // try block.
            if (is != null) {
                try {
                    // close the stream if it was left open
                    is.close();
                    is = null;
                } catch (Exception e) {
                    error("ReportWriter:getBreadcrumbFromProperties: caught exception trying to close is: ", e);
                }
            }
        }
        
        return breadcrumb;
    }

    /*
     * Strips the ddAppName prefix from the moduleIdNodeId
     */
    private String getModuleIdNodeId(String moduleIdNodeId) {
        // Removes only the application name and keeps the colon. With ddAppName "App", "App:N1"
        // becomes ":N1". With an empty ddAppName, the value is returned unchanged.
        String id = moduleIdNodeId;
        if (moduleIdNodeId != null && moduleIdNodeId.startsWith(ddAppName+":")) {
            id = moduleIdNodeId.substring(ddAppName.length(), moduleIdNodeId.length());
        }
        return id;
    }

    /**
     * A missing resource, a missing key or a value that is not a number all leave
     * MAX_BACKUP_LOG_FILES_DEFAULT.
     */
    private int getMaxLogFilesFromProperties() {
        int maxLogFiles = MAX_BACKUP_LOG_FILES_DEFAULT;
        String str;
        Properties props;
        InputStream is = null;

        try {

            props = new Properties();

            // this will load the properties from the JAR
            is = this.getClass().getClassLoader().getResourceAsStream("config/vpclientlog.properties");

            props.load(is);
            str = props.getProperty("maxbackuplogfiles");
            if (str != null) {
                maxLogFiles = Integer.parseInt(str);
            }

            // close
            is.close();
            is = null;

            // set to null
            props = null;

        } catch (Exception e) {
            error("ReportWriter:getMaxLogFilesFromProperties - Error getting maxlogfiles from vpclientlog.properties", e);

        } finally {
            if (is != null) {
                try {
                    // close the stream if it was left open
                    is.close();
                    is = null;
                } catch (Exception e) {
                    error("ReportWriter:getMaxLogFilesFromProperties: caught exception trying to close is: ", e);
                }
            }
        }

        return maxLogFiles;
    }

    private void setBatchSize(String batchsize) {
        this.batchsize = batchsize;
    }

    private void setBatchDelay(String batchdelay) {
        this.batchdelay = batchdelay;
    }

    private void setMaxLogFileSize(String maxlogfilesize) {
        this.maxlogfilesize = maxlogfilesize;
    }

    private void setSendRetryCount(String sendretrycount) {
        this.sendretrycount = sendretrycount;
    }

    private void setSendWaitTime(String sendwaittime) {
        this.sendwaittime = sendwaittime;
    }
    
    /*
     *  inLogLevel is Fatal, Error, Warning, Info, Framework
     *  
     *  loglevelnum is 1, 2, 3, 4 based on the APPLog Level from Callflow, default to a 0 value if loglevel is none.
     *  
     *  Default is 0, no log at all
     *  
     *  Log Level Mapping:
     *  
     *  	inLogLevel	            loglevelnum             loglevel
     *      Info                    1                       Info       
     *      Fatal                   4                       Fatal
     *      Error                   3                       Error
     *      Warning                 2                       Warning
     *      N/A                     0                       None - NO log
     **/
    private boolean isCurrentLogLevel(String inLogLevel) {
        // Any loglevelnum other than the four listed, including LEVEL_NONE, matches no case and
        // returns false.
        boolean dolog = false;

        // An empty or null level is never logged, whatever the configured level.
        if (inLogLevel == null || inLogLevel.length() == 0)     // if inLogLevel is empty or null return
            return dolog;

        switch (loglevelnum) {     // use the numeric code to streamline the logic
            
            case LEVEL_FATAL:
                // Fatal, log fatal only
                if (inLogLevel.equalsIgnoreCase("Fatal"))
                    dolog = true;
                break;
                
            case LEVEL_ERROR:
                // Error, log Fatal, Error
                if (inLogLevel.equalsIgnoreCase("Fatal") ||
                    inLogLevel.equalsIgnoreCase("Error"))
                    dolog = true;
                break;
                
            case LEVEL_WARNING:
                // Warning, log Fatal, Error, Warning
                if (inLogLevel.equalsIgnoreCase("Fatal") ||
                    inLogLevel.equalsIgnoreCase("Error") ||
                    inLogLevel.equalsIgnoreCase("Warning"))
                    dolog = true;
                break;
                
            case LEVEL_INFO:
                // Info, log Fatal, Error, Warning and Info
                if (inLogLevel.equalsIgnoreCase("Fatal") ||
                    inLogLevel.equalsIgnoreCase("Error") ||
                    inLogLevel.equalsIgnoreCase("Warning") ||
                    inLogLevel.equalsIgnoreCase("Info"))
                    dolog = true;
                break;
        }      
        
        return dolog;
    }


    /**
     * Validate if alarm level is a valid one
     *
     * @return boolean True if valid value is found
     */
    private boolean isValidAlarmLevel(String level) {
        // Assumes a non-null level, since it calls toLowerCase directly. logAlarm passes the value
        // through checkValue first.
        boolean sendAlarm = true;

        if (level.toLowerCase().startsWith("Warning".toLowerCase())) {
            if (getLogIndex(level, "Warning") == -1)
                sendAlarm = false;
        } else if (level.toLowerCase().startsWith("Error".toLowerCase())) {
            if (getLogIndex(level, "Error") == -1)
                sendAlarm = false;
        } else if (level.toLowerCase().startsWith("Fatal".toLowerCase())) {
            if (getLogIndex(level, "Fatal") == -1)
                sendAlarm = false;
        }
        else {
            sendAlarm = false;
        }

        return sendAlarm;
    }

    /**
     * return the alarm index that follows the base level name.
     *
     * @return int 0 if level equals base, the appended index, or -1 if invalid
     */
    private int getLogIndex(String level, String base) {
        
        // -1 marks an invalid level. For example, "Fatal" gives 0, "Fatal4" gives 4, and "Fatal10"
        // gives -1 because it reaches MAX_ALARMS.
        int idx = -1;

        if (level != null && base != null) {
            if (level.compareToIgnoreCase(base) == 0) {
                idx = 0;
                return idx;
            } else {

                // A level shorter than its base cannot carry an index. Callers have already
                // matched the prefix, so this case only arises on direct use.
                if (level.length() < base.length()) {
                    return idx;
                }

                try {
                    // Parses everything after the base name. A space or letters, as in "Error x",
                    // make the parse fail.
                    idx = Integer.valueOf(level.substring(base.length()));

                    if (idx >= MAX_ALARMS) {
                        idx = -1;
                    }

                } catch (Exception e) {
                    debug("Caught exception trying to extract the number from the loglevel: " + level, e);
                    idx = -1;
                }
            }

        }

        return idx;
    }
     
     /**
     * return level from the original value.
     *
     * @return String loglevel
     */
    private String getBaseLevel(String level) {
        // Maps "Warning…", "Error…" and "Fatal…", in any case, to the plain name, and maps null to
        // "". Anything else is returned as given.
        String newlevel = level;
        if (level == null) {
            newlevel = "";
            
        } else if (level.toLowerCase().startsWith("Warning".toLowerCase())) {
            newlevel = "Warning";
        } else if (level.toLowerCase().startsWith("Error".toLowerCase())) {
            newlevel = "Error";
        } else if (level.toLowerCase().startsWith("Fatal".toLowerCase())) {
            newlevel = "Fatal";
        }
        
        return newlevel;
    }
    
    private void setAlarmEPMURL(HttpServletRequest request) {
        debug("ReportWriter:setAlarmEPMURL is called", null);
        
        // When the parameter is absent, alarmEPMURL keeps its previous value, "" by default.
        String tmp = request.getParameter("__VPvpms");
        if (tmp != null) {
            String[] alarmEPMURL = tmp.split("[|]");
            if (alarmEPMURL != null && alarmEPMURL.length > 0) {
                this.alarmEPMURL = "https://" + alarmEPMURL[0] + "/axis2/services/VPAppLogService";
                
                debug("ReportWriter:setAlarmEPMURL(): " + this.alarmEPMURL, null);
            }
        }
    }
    
    // ----------------------------------------------------------------
    // test methods
    // ----------------------------------------------------------------

    private void setTestParameters (String sessionId,
            String appName,
            String filePath,
            String report4Url,
            String report4UrlSecondary,
            String logLevel) {

        // Assigns fields directly, without a request. Reporting and breadcrumbs are forced on and
        // the numeric level is fixed at LEVEL_INFO, whatever logLevel says.
        entries = new ArrayList<VPReportEntry4>();

        this.filePath = filePath;

        appId = sessionId;
        setAppName(appName);
        setDDAppName(appName);

        reportUrl = report4Url;
        isAppReportingEnabled = true;
        this.reportUrlSecondary = report4UrlSecondary;
        isBreadcrumbEnabled = true;

        maxBackupLogFiles = 2;

        loglevel = logLevel;
        loglevelnum = LEVEL_INFO;
        
        userid = "applog";
        password = "PASSWORD_PLACEHOLDER";

        setBatchSize("1");
    }


    /**
     * Constructor for ReportWriter.
     */
    public ReportWriter(String sessionId,
        String appName,
        String filePath,
        String report4Url,
        String report4UrlSecondary,
        String logLevel) {
        // Builds a writer with no request. Fields not set by setTestParameters, such as
        // alarmEPMURL and batchdelay, keep their declared defaults.
        setTestParameters(sessionId, appName, filePath, report4Url, report4UrlSecondary, logLevel);
    }

}
