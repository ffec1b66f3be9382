/*
 * Runs one background writer thread per report endpoint, sending batched log records to a web
 * service and keeping numbered backup files on disk for records that could not be sent. Static
 * synchronized check methods key writers and their LogFilesInfo by GUID or report URL. They build
 * a writer when none exists or the old thread is dead, and otherwise refresh a live writer's
 * credentials and the shared static batch settings. Subclasses do the sending and own the
 * LogFilesInfo, while this class decides when to roll to a new numbered file, when to drop the
 * oldest one, and replays one backup file per call. A one-line last-send status file records which
 * file and index range went last, and it is removed with the file it names.
 */
package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Base class for the threads that send batched log records to the report
 * web service and keep backup files of the records that could not be sent.
 */
public abstract class BatchLogWriterBase extends Thread implements IAppLogClientConstants
{
    /**
     * Both status files live directly under the writer's filePath; deleteOldestLogFile picks the
     * plain one when the filter is savereport.log and the CDRSDR one for any other filter.
     */
    protected static final String SEND_LAST_STATUS_FILE_NAME = "sendStatusLast.txt";
    protected static final String SEND_LAST_STATUS_FILE_NAME_CDRSDR = "sendStatusLastCDRSDR.txt";

    protected static final String VP3_AXIS = ":8080/axis/services/Report";
    /**
     * AXIS1 and AXIS2 are the endpoint suffixes cut from a report URL when its host part becomes a
     * backup directory name; a URL ending in anything else keeps its whole tail.
     */
    protected static final String AXIS1 = "/axis/services/VPReport4";
    protected static final String AXIS2 = "/axis2/services/VPAppLogService";
    protected static final String NODE_ENTRY = "Node Entry";    
    protected static final String APPLICATION_EXIT = "Application Exit";    
    protected static final String DB_TYPE_START_TRANS = "Start"; 
    protected static final String TWO_DASH_STRING = "--";    
    protected static final String EXCEPTION_MSG = "Error processing request";
    protected static final int DEFAULT_BATCH_SIZE = 500;
    protected static final int DEFAULT_BATCH_DELAY = 1;
    protected static final int DEFAULT_RETRY_COUNT = 3;
    protected static final int DEFAULT_MAX_LOGFILE = 10;
    protected static final int DEFAULT_BATCH_SAVELOG_SIZE = 1000;
    protected static final long DEFAULT_SEND_WAITTIME = 60000;
    /**
     * A decimal megabyte: maxLogFileSize is multiplied by this, so the default 100 gives a limit
     * of 100,000,000, not 100 * 1,048,576.
     */
    protected static final long ONE_MB_SIZE = 1000000L;
    protected static final long ONE_SECOND = 1000L;
    protected static final long ONE_MINUTE = 60000L;
    protected static final long DEFAULT_MAX_LOGFILE_SIZE_MB = 100;          /* default is 100 MB of log file */
  
    /**
     * These four settings are static, so every writer of both kinds shares one value; each
     * constructor call and each refresh of a live writer in the check methods overwrites them for
     * all threads.
     */
    protected static long maxLogFileSize = DEFAULT_MAX_LOGFILE_SIZE_MB;  
    protected static int batchSize = DEFAULT_BATCH_SIZE;   /* batch size of report entries to send */
    protected static int batchDelay = DEFAULT_BATCH_DELAY;
    protected static int sendRetryCount = DEFAULT_RETRY_COUNT;
    /**
     * Unlike the batch settings, the wait time belongs to each instance and is set only at
     * construction; a live writer keeps its value when its check method runs again.
     */
    protected long sendWaitTime = DEFAULT_SEND_WAITTIME;
    /**
     * These maps are keyed by GUID when one is given, else by report URL. The writer and file maps
     * are created lazily inside the synchronized static methods; the two time maps, which both
     * writer kinds share and their threads read, exist before any writer starts.
     */
    protected static Map<String, BatchLogWriterBase> logWriterMap= null;
    protected static Map<String, LogFilesInfo> logFilesMap = null;
    protected static Map<String, Long> lastVpmsDownMap = new HashMap<String, Long>();
    protected static Map<String, Long> lastErrorTimeMap = new HashMap<String, Long>();
    protected static Map<String, BatchLogWriterBase> logWriterMapCDRSDR = null;
    protected static Map<String, LogFilesInfo> logFilesMapCDRSDR = null;
      
    protected String reportUrl ="";
    protected String filePath = "";
    protected EventQueueBase  eventQueue;
    protected ReportURLHandlerBase urlHandler;
    protected int maxBackupFiles = DEFAULT_MAX_LOGFILE;
    protected String userid = "";
    protected String password = "";    
    protected String GUID = "";    
    protected static final int DEFAULT_MAX_YEAR = 9999;
    protected EPMWebServicesClientBase epmWebServicesClientBase = null;

    /**
     * Not assigned by the base constructor; checkLogWriterInstance hands its own value to the
     * BatchLogWriter constructor.
     */
    protected boolean truncateDataOn = true;
    
    /**
     * Replays one backup file; checkForFailuresAndLog deletes the file on OK, renames it with a
     * BAD prefix on OK_BAD_DATA and leaves it in place for any other status.
     */
    protected abstract SaveLogSentStatus logFromBackupFile(File fileName);
    protected abstract boolean doLog(List< Object > entries);
    /**
     * checkForFailuresAndLog refreshes the LogFilesInfo returned here and passes it back through
     * the one-argument update after it deletes or renames a file.
     */
    protected abstract LogFilesInfo getLogFilesInfo();
    protected abstract void updateLogFilesInfo(LogFilesInfo logFilesInfo);   
    protected abstract void updateLogFilesInfo(LogFilesInfo logFilesInfo, File lastSendFile, long lastBeginIndex, long lastEndIndex);
    
	public BatchLogWriterBase( String GUID, String reportUrl,
			                   String filePath,
			                   EventQueueBase  eventQueue,
			                   int maxBackupFiles,
			                   String userid,
			                   String passwd,
			                   String batchsizeP,
			                   String batchdelayP,
			                   String maxlogfilesizeP,
			                   String sendretrycountP,
			                   ReportURLHandlerBase urlHandler,
			                   String sendwaittimeP)
	{
	    // Properties are loaded before any getValue call, since each setting is resolved from the
	    // passed string, a property name and a default.
	    VPAppLogClientProperties properties = new VPAppLogClientProperties();
        properties.loadProperties();	       	    
	    batchSize = VPAppLogClientProperties.getValue(batchsizeP, "batchsize", DEFAULT_BATCH_SIZE);
	    batchDelay = VPAppLogClientProperties.getValue(batchdelayP, "batchdelay", DEFAULT_BATCH_DELAY);
	    maxLogFileSize = VPAppLogClientProperties.getValue(maxlogfilesizeP, "maxlogfilesizemb", (int)DEFAULT_MAX_LOGFILE_SIZE_MB);
	    sendRetryCount = VPAppLogClientProperties.getValue(sendretrycountP, "sendretrycount", DEFAULT_RETRY_COUNT);
	    // A null string means the default of one minute; a non-numeric string makes new Long throw
	    // NumberFormatException out of the constructor.
	    if (sendwaittimeP != null){
	        sendWaitTime = new Long(sendwaittimeP);
	    } else {
	        sendWaitTime = DEFAULT_SEND_WAITTIME;
	    }
	    this.reportUrl = reportUrl;
		this.filePath = filePath;
	    this.eventQueue = eventQueue;
	    this.urlHandler = urlHandler;
	    this.maxBackupFiles = maxBackupFiles;
	    this.userid = userid;
	    password = passwd;
	    this.GUID = GUID;
	    
    	ReportWriter.debug("BatchLogWriterBase:Constructor GUID: " + GUID
    			+ " batchsize=" + batchSize + " batchDelay=" + batchDelay
    			+ " maxLogFileSize=" + maxLogFileSize + " sendRetryCount=" + sendRetryCount, null);
	}
	
	public static synchronized boolean isLogWriterThreadRunning(String reportURL)
	{
		// The lookup key is the GUID derived from the URL when that GUID is non-empty, else the
		// URL itself, which matches how checkLogWriterInstance stores writers.
		String GUID = GUIDUtils.getGUID(reportURL);
		ReportWriter.debug("BatchLogWriterBase:isLogWriterThreadRunning: GUID: " + GUID + " reportURL: " + reportURL, null);

	    // Running means the map holds a non-null writer whose thread is alive and not flagged as
	    // interrupted; a null map, a missing key or a dead thread all give false.
	    boolean running = false;
	    if(logWriterMap != null)
	    {
	        if ((GUID != null) && !GUID.isEmpty())
	        {
	        	ReportWriter.info("BatchLogWriterBase:isLogWriterThreadRunning: locate GUID: " + GUID, null);
	        	reportURL = GUID;
	        }
	    	if(logWriterMap.containsKey(reportURL))
	    	{
	    		if(
	    			(logWriterMap.get(reportURL) != null) &&
	    			(((logWriterMap.get(reportURL)).isAlive()) == true) &&
	    			(((logWriterMap.get(reportURL)).isInterrupted()) != true)
	            )
	        	{
	        		running = true;
	        	}
	    	}
	    }
	    
        ReportWriter.debug( "BatchLogWriterBase:isLogWriterThreadRunning: " + (running ? "true" : "false"), null );
	    
		return running;
	}

	
	/**
	 * Same test as isLogWriterThreadRunning, but against the CDRSDR writer map, so the two writer
	 * kinds for one endpoint are tracked separately.
	 */
	public static synchronized boolean isLogWriterThreadCDRSDRRunning(String reportURL)
	{
		String GUID = GUIDUtils.getGUID(reportURL);
		ReportWriter.debug("BatchLogWriterBase:isLogWriterThreadCDRSDRRunning: GUID: " + GUID + " reportURL: " + reportURL, null);

	    boolean running = false;
	    if(logWriterMapCDRSDR != null)
	    {
	        if ((GUID != null) && !GUID.isEmpty())
	        {
	        	ReportWriter.info("BatchLogWriterBase:isLogWriterThreadCDRSDRRunning: locate GUID: " + GUID, null);
	        	reportURL = GUID;
	        }
	    	if(logWriterMapCDRSDR.containsKey(reportURL))
	    	{
	    		if(
	    			(logWriterMapCDRSDR.get(reportURL) != null) &&
	    			(((logWriterMapCDRSDR.get(reportURL)).isAlive()) == true) &&
	    			(((logWriterMapCDRSDR.get(reportURL)).isInterrupted()) != true)
	            )
	        	{
	        		running = true;
	        	}
	    	}
	    }
	    
        ReportWriter.debug( "BatchLogWriterBase:isLogWriterThreadCDRSDRRunning: " + (running ? "true" : "false"), null );
	    
		return running;
	}
	
    public static synchronized void checkLogWriterInstanceCDRSDR(String GUID, String reportUrl,
                                              String filePath, EventQueueCDRSDR eventQueue,
                                              String webuserid, String webpassword,
                                              int maxBackupFiles,
                                              String batchsize, String batchdelay,
                                              String maxlogfilesize,
                                              String sendretrycount,
                                              ReportURLHandlerCDRSDR urlHandler,
                                              String sendwaittime,
                                              String saveFileFilter,
                                              Map<String,String> authDetails)
    {
        int startidx = 0, endidx = 0;
        
        if (reportUrl != null)
        {
        	if (reportUrl.startsWith("http://"))
        	{
        		startidx = "http://".length();
        	}
        	if (reportUrl.startsWith("https://"))
        	{
        		startidx = "https://".length();
        	}
        }
        
        if (reportUrl != null)
        {
        	if (reportUrl.endsWith(AXIS1))
        	{
        		endidx = reportUrl.indexOf(AXIS1);
        	}
        	else if (reportUrl.endsWith(AXIS2))
        	{
        		endidx = reportUrl.indexOf(AXIS2);
        	}
        	else
        	{
        		endidx = reportUrl.length();
        	}
        }        
	    
		// A non-empty GUID takes priority over the URL, both for the directory name and as the key
		// in both maps.
		boolean useGUID = ((GUID != null) && !GUID.isEmpty());
		
		if (useGUID)
		{
			// The GUID or host part is appended directly to the given path, with no separator
			// added.
			filePath = filePath + GUID;
		} 
		else
        if (reportUrl != null)
        {
    		filePath = filePath + reportUrl.substring(startidx, endidx); //file path is start of URL
        }
	    
        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstanceCDRSDR() - backup log file path: " + filePath, null );
                  
	    // The files entry is added only when absent, so a writer replaced below keeps the
	    // LogFilesInfo built on the first call, with that call's path and filter.
	    if(logFilesMapCDRSDR == null)
	    {
	        logFilesMapCDRSDR = new HashMap<String, LogFilesInfo>();
	    }
	    
	    if (useGUID)
	    {
	    	if(logFilesMapCDRSDR.containsKey(GUID) != true)
		    {
		    	logFilesMapCDRSDR.put(GUID, new LogFilesInfo(filePath, saveFileFilter));
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstanceCDRSDR() - Use GUID as key to logFilesMap: " + GUID, null );
		    }
	    }
	    else 
	    if(logFilesMapCDRSDR.containsKey(reportUrl) != true)
	    {
	        logFilesMapCDRSDR.put(reportUrl, new LogFilesInfo(filePath, saveFileFilter));
	        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstanceCDRSDR() - Use reportUrl as key to logFilesMap: " + reportUrl, null );
	    }
	    
	    if(logWriterMapCDRSDR == null)
	    {
	        logWriterMapCDRSDR = new HashMap<String, BatchLogWriterBase>();
	    }
	    
	    BatchLogWriterBase batchLogWriterBase = null;
	    
	    if (useGUID) {
	    	batchLogWriterBase = logWriterMapCDRSDR.get(GUID);
	    } else {
	    	batchLogWriterBase = logWriterMapCDRSDR.get(reportUrl);
	    }
	    
	    // Three cases: no writer yet, a live writer to refresh, or a dead or interrupted one to
	    // replace; in both building cases the new writer takes the map entry under the same key.
	    if(batchLogWriterBase == null)
	    {
	        batchLogWriterBase = new BatchLogWriterCDRSDR(GUID, reportUrl, filePath, eventQueue, maxBackupFiles, webuserid,
	                                              webpassword, batchsize, batchdelay, maxlogfilesize, sendretrycount,
	                                              urlHandler, sendwaittime, authDetails);
	        if (useGUID) {
	        	logWriterMapCDRSDR.put(GUID, batchLogWriterBase);
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstanceCDRSDR() - logWriterMapCDRSDR could not find a value for GUID key: " + GUID + " reportUrl: " + reportUrl + " New BatchLogWriterCDRSDR thread", null );
	        } else {
	        	logWriterMapCDRSDR.put(reportUrl, batchLogWriterBase);
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstanceCDRSDR() - logWriterMapCDRSDR could not find a value for key: " + reportUrl + " New BatchLogWriterCDRSDR thread", null );
	        }
	    }
	    else
	    {
	        // batchLogWriterBase is known to be non-null here; the isAlive and isInterrupted
	        // checks decide between refreshing and replacing.
	        if(
	                (batchLogWriterBase != null) &&
	                ((batchLogWriterBase.isAlive()) == true) &&
	                ((batchLogWriterBase.isInterrupted()) != true)
	          )
	        {
	           ReportWriter.debug( "BatchLogWriterBase:checkLogWriteInstanceCDRSDR() - BatchLogWriterBase thread is still RUNNING", null );
	           // Only the credentials, the backup file count and the shared static batch settings
	           // change on a live writer; its URL, path, queue, handler, wait time and auth
	           // details stay as they were built.
	           batchLogWriterBase.setUserid(webuserid);
	           batchLogWriterBase.setPassword(webpassword);
	           batchLogWriterBase.setMaxBackupFiles(maxBackupFiles);
	           batchSize = VPAppLogClientProperties.getValue(batchsize, "batchsize", DEFAULT_BATCH_SIZE);
	           batchDelay = VPAppLogClientProperties.getValue(batchdelay, "batchdelay", DEFAULT_BATCH_DELAY);
	           maxLogFileSize = VPAppLogClientProperties.getValue(maxlogfilesize, "maxlogfilesizemb", (int)DEFAULT_MAX_LOGFILE_SIZE_MB);
	           sendRetryCount = VPAppLogClientProperties.getValue(sendretrycount, "sendretrycount", DEFAULT_RETRY_COUNT);
      	       ReportWriter.debug("BatchLogWriterBase:checkLogWriteInstanceCDRSDR batchsize=" + batchSize
               			+ " batchDelay=" + batchDelay
               			+ " maxLogFileSize=" + maxLogFileSize 
               			+ " sendRetryCount=" + sendRetryCount, null);
	        }
	        else
	        {               
	            // A Java Thread that has finished can't be started again, so a new writer object
	            // takes the dead one's place in the map.
	            batchLogWriterBase = new BatchLogWriterCDRSDR(GUID, reportUrl, filePath, eventQueue, maxBackupFiles, webuserid,
                        webpassword, batchsize, batchdelay, maxlogfilesize, sendretrycount,
                        urlHandler, sendwaittime, authDetails);
	            ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstanceCDRSDR() - BatchLogWriterBase thread is not alive or interruptted. Start a new thread BatchLogWriter", null );
  	            if (useGUID) {
  	            	logWriterMapCDRSDR.put(GUID, batchLogWriterBase);
  	            } else {
  	            	logWriterMapCDRSDR.put(reportUrl, batchLogWriterBase);
  	            }
	        }
	    }
    }
	/**
	 * Same flow as checkLogWriterInstanceCDRSDR, but it uses logWriterMap and logFilesMap and
	 * builds BatchLogWriter threads, which also take truncateDataOn.
	 */
	public static synchronized void checkLogWriterInstance(String GUID, String reportUrl,
	        String filePath, EventQueue eventQueue,                                              
            String webuserid, String webpassword,
            int maxBackupFiles,
            String batchsize, String batchdelay,
            String maxlogfilesize, String sendretrycount, ReportURLHandler urlHandler,
            String sendwaittime, String saveFileFilter, boolean truncateDataOn, Map<String,String> authDetails)
	{
        // Same host-part bounds as the CDRSDR method: the scheme prefix is skipped, an AXIS1 or
        // AXIS2 suffix is cut, and otherwise the name runs to the end of the URL.
        int startidx = 0, endidx = 0;
        
        if (reportUrl != null)
        {
        	if (reportUrl.startsWith("http://"))
        	{
        		startidx = "http://".length();
        	}
        	if (reportUrl.startsWith("https://"))
        	{
        		startidx = "https://".length();
        	}
        }
        
        if (reportUrl != null)
        {
        	if (reportUrl.endsWith(AXIS1))
        	{
        		endidx = reportUrl.indexOf(AXIS1);
        	}
        	else if (reportUrl.endsWith(AXIS2))
        	{
        		endidx = reportUrl.indexOf(AXIS2);
        	}
        	else
        	{
        		endidx = reportUrl.length();
        	}
        }
	    
		boolean useGUID = ((GUID != null) && !GUID.isEmpty());
		
		if (useGUID)
		{
			filePath = filePath + GUID;
		} 
		else
        if (reportUrl != null)
        {
    		filePath = filePath + reportUrl.substring(startidx, endidx); //file path is start of URL
        }

        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstance() - backup log file path: " + filePath, null );
                  
	    // As in the CDRSDR method, an existing entry is kept, so its path and filter win over
	    // those of this call.
	    if(logFilesMap == null)
	    {
	        logFilesMap = new HashMap<String, LogFilesInfo>();
	    }
	    
	    if (useGUID)
	    {
	    	if(logFilesMap.containsKey(GUID) != true)
		    {
		    	logFilesMap.put(GUID, new LogFilesInfo(filePath, saveFileFilter));
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstance() - Use GUID as key to logFilesMap: " + GUID, null );
		    }
	    }
	    else 
	    if(logFilesMap.containsKey(reportUrl) != true)
	    {
	        logFilesMap.put(reportUrl, new LogFilesInfo(filePath, saveFileFilter));
	        ReportWriter.info( "BatchLogWriterBase:checkLogWriterInstance() - Use reportUrl as key to logFilesMap: " + reportUrl, null );
	    }
	    
	    if(logWriterMap == null)
	    {
	        logWriterMap = new HashMap<String, BatchLogWriterBase>();
	    }
	    
	    BatchLogWriterBase batchLogWriterBase = null;
	    
	    if (useGUID) {
	    	batchLogWriterBase = logWriterMap.get(GUID);
	    } else {
	    	batchLogWriterBase = logWriterMap.get(reportUrl);
	    }
	    
	    if(batchLogWriterBase == null)
	    {
	        batchLogWriterBase = new BatchLogWriter(GUID, reportUrl, filePath, eventQueue, maxBackupFiles, webuserid,
	                                              webpassword, batchsize, batchdelay, maxlogfilesize, sendretrycount,
	                                              urlHandler, sendwaittime, truncateDataOn, authDetails);
	        if (useGUID) {
	        	logWriterMap.put(GUID, batchLogWriterBase);
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstance() - logWriterMap could not find a value for GUID key: " + GUID + " reportUrl: " + reportUrl + " New BatchLogWriter thread", null );
	        } else {
	        	logWriterMap.put(reportUrl, batchLogWriterBase);
		        ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstance() - logWriterMap could not find a value for key: " + reportUrl + " New BatchLogWriter thread", null );
	        }
	    }
	    else
	    {
	        if(
	                (batchLogWriterBase != null) &&
	                ((batchLogWriterBase.isAlive()) == true) &&
	                ((batchLogWriterBase.isInterrupted()) != true)
	          )
	        {
	           ReportWriter.debug( "BatchLogWriterBase:checkLogWriteInstance() - BatchLogWriterBase thread is still RUNNING", null );
	           batchLogWriterBase.setUserid(webuserid);
	           batchLogWriterBase.setPassword(webpassword);
	           batchLogWriterBase.setMaxBackupFiles(maxBackupFiles);
	           // These assignments change the static settings for every running writer, not only
	           // the one found here.
	           batchSize = VPAppLogClientProperties.getValue(batchsize, "batchsize", DEFAULT_BATCH_SIZE);
	           batchDelay = VPAppLogClientProperties.getValue(batchdelay, "batchdelay", DEFAULT_BATCH_DELAY);
	           maxLogFileSize = VPAppLogClientProperties.getValue(maxlogfilesize, "maxlogfilesizemb", (int)DEFAULT_MAX_LOGFILE_SIZE_MB);
	           sendRetryCount = VPAppLogClientProperties.getValue(sendretrycount, "sendretrycount", DEFAULT_RETRY_COUNT);
      	       ReportWriter.debug("BatchLogWriterBase:checkLogWriteInstance batchsize=" + batchSize
               			+ " batchDelay=" + batchDelay
               			+ " maxLogFileSize=" + maxLogFileSize 
               			+ " sendRetryCount=" + sendRetryCount, null);
	        }
	        else
	        {               
	            batchLogWriterBase = new BatchLogWriter(GUID, reportUrl, filePath, eventQueue, maxBackupFiles, webuserid,
                        webpassword, batchsize, batchdelay, maxlogfilesize, sendretrycount,
                        urlHandler, sendwaittime, truncateDataOn, authDetails);
	            ReportWriter.info( "BatchLogWriterBase:checkLogWriteInstance() - BatchLogWriterBase thread is not alive or interruptted. Start a new thread BatchLogWriter", null );
  	            if (useGUID) {
  	            	logWriterMap.put(GUID, batchLogWriterBase);
  	            } else {
  	            	logWriterMap.put(reportUrl, batchLogWriterBase);
  	            }
	               
	        }
	    }
    }

    /**
     * Each call builds its own SimpleDateFormat, so concurrent writer threads never share one
     * formatter; the pattern gives year.month.day, the word at, hour:minute:second and the time
     * zone.
     */
    public static String curTime(){
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z");
        Date date = new Date();
        return(df.format(date));
    }

    /**
     * mkdir fails when the parent is missing, so the parent chain is created recursively before
     * mkdir is tried once more. A directory that still can't be made is left to the caller.
     */
    public static void createDirectoryStructure(File dir){

       // An existing path returns at once, whether it is a directory or a plain file.
       if(dir.exists() == true)
       {
           ReportWriter.info( "BatchLogWriterBase:createDirectoryStructure() Save log file path directory already exists: " + dir.getPath(), null );
           return;
       }
       else
       {
           ReportWriter.info( "BatchLogWriterBase:createDirectoryStructure() Save log file path directory does not exist, go create: "+ dir.getPath(), null );
       }

       // Recursion happens only when mkdir fails and the parent is missing; if the parent exists
       // and mkdir still fails, the method returns without another attempt.
       if(dir.mkdir()==false && dir.getParentFile().exists()==false){
           createDirectoryStructure(dir.getParentFile());
           dir.mkdir();
       }
   }

    protected void setEPMWebServicesClientBase(EPMWebServicesClientBase iEPMWebServicesClientBase){
        epmWebServicesClientBase = iEPMWebServicesClientBase;
    }
    
    protected EPMWebServicesClientBase getEPMWebServicesClientBase(){
        return epmWebServicesClientBase;
    }

    protected void checkDirsExist(String filePath)
    {
        createDirectoryStructure(new File(filePath));
    }

    /**
     * Looks beside the writer's own directory: each IP that GUIDUtils lists for the GUID names a
     * sibling of filePath, and the first sibling holding savereport.log files is returned. For a
     * filePath of logs/g1 and IPs a and b, it checks logs/a, then logs/b.
     */
    protected String getSaveReportsIPPath(String saveFileFilter, String GUID)
    {
    	String oipPath = null;
    	
        // A null or empty GUID, or an empty IP list, gives null; so does an exception before any
        // match, which is logged rather than thrown.
        if ((GUID != null) && (!GUID.isEmpty()))
        {
        	List<String> ips = GUIDUtils.getEPMIPList(GUID);
        	if ((ips != null) && (!ips.isEmpty()))
        	{
		    	try{
		    		File tfile = new File(filePath);
		    		
		    		if (tfile != null)
		    		{
		    			// use the first sibling IP directory that holds save report files
		    			Iterator<String> iterator = ips.iterator();
		    			while (iterator.hasNext())
		    			{
		    				String ip = iterator.next();
		    				if (hasSaveReports("savereport.log", tfile.getParent() + File.separator + ip))
		    				{
		    					oipPath = tfile.getParent() + File.separator + ip;
		    					ReportWriter.info("BatchLogWriterBase:getSaveReportsIP() found savereport.logL filePath: " + tfile.getParent() + File.separator + ip, null);
		    					break;
		    				}
		    			}
		    		}
		    	}
			    catch (Exception ex){
			    	ReportWriter.error("BatchLogWriterBase:getSaveReportsIP() caught exception trying to get file informatin from filePath", ex);
			    }
        	}
        }
        
        return (oipPath);
    }
    
    protected boolean hasSaveReports(String saveFileFilter, String saveReportFilePath)
    {
      // listFiles returns null when the path is not a readable directory, so a missing directory
      // counts as having no save reports rather than causing a failure.
      SaveLogFileFilter filter = new SaveLogFileFilter(saveFileFilter);
      File[] flist;
      File file = null;
      boolean hasSaveReports = false;
      file = new File(saveReportFilePath);
      flist = null;

      if(file != null)
      {
          flist = file.listFiles(filter);
      }
      
      hasSaveReports =  (flist != null) && (flist.length > 0 ) ? true : false;

      file = null;
      filter = null;
      ReportWriter.info( "hasSaveReports() filePath: " + saveReportFilePath + " hasSaveReports: " + hasSaveReports, null );
      return(hasSaveReports);
    }   

    protected boolean hasSaveReports(String saveFileFilter)
    {
    	// Checks the writer's own filePath.
    	return hasSaveReports(saveFileFilter, filePath);
    }
   
    /**
     * Sends at most one backup file per call: the i < 1 bound stops after the first file in
     * FileComparator order, so a backlog of N files takes N calls.
     */
    protected void checkForFailuresAndLog(String saveFileFilter, String saveReportFilePath)
    {
		File[] flist;
		File[] flist1;
		File newfile;
		
		SaveLogSentStatus sendok = SaveLogSentStatus.OK;
		boolean logfileChanged = false;
		
		int i = 0;
		FileComparator comparator = null;
        TreeSet sortedFiles = null;
        //Sort the log files
        SaveLogFileFilter filter = null;
      
        flist1 = null;
        filter = new SaveLogFileFilter(saveFileFilter);
        File file = new File(saveReportFilePath);
        flist = file.listFiles(filter);

        if((flist != null) && (flist.length > 0))
        {
            comparator = new FileComparator();
            // A TreeSet drops any file that the comparator ranks equal to one already added, so
            // flist1 can be shorter than flist.
            sortedFiles = new TreeSet(comparator);
            sortedFiles.addAll(Arrays.asList(flist));
            flist1 = new File[sortedFiles.size()];
            sortedFiles.toArray(flist1);   
        }

        if((flist != null) && (flist.length > 0))
        {    	
            // flist1 is non-null here because it is built under the same non-empty test just
            // above.
            ReportWriter.info( "BatchLowWriterBase:checkForFailuresAndLog - ONLY SENDING ONE SAVEREPORT.LOG file NOW: " + flist1[0].getPath(), null );
            for(i = 0; 
                    ((((sendok == SaveLogSentStatus.OK) || (sendok == SaveLogSentStatus.OK_BAD_DATA)) && (i < 1))); 
                    i++ )
            {               
                if ((flist1[i] != null) && flist1[i].exists())
                {
                    // For any status other than OK or OK_BAD_DATA the file stays where it is, for
                    // a later call.
                    sendok = logFromBackupFile(flist1[i]);
                    if (sendok == SaveLogSentStatus.OK)
                    {
                        if (flist1[i].delete())
                        {
                            logfileChanged = true;
                            ReportWriter.info( "BatchLogWriterBase:checkForFailuresAndLog() - Deleting the backup log file " + flist1[i].getPath(), null );
                        }
                    }
                    else
                    if (sendok == SaveLogSentStatus.OK_BAD_DATA)
                    {
                        //rename the file to have prefix BAD
                        newfile = new File(flist1[i].getParent() + File.separator + "BAD."  + flist1[i].getName() + "." + System.currentTimeMillis());
                        // The new name adds a BAD. prefix and the current time in milliseconds in
                        // the same directory, so savereport.log.3 becomes
                        // BAD.savereport.log.3.<millis>; a failed rename leaves logfileChanged
                        // unset.
                        if (flist1[i].renameTo(newfile))
                        {
                            ReportWriter.error( "BatchLogWriterBase:checkForFailuresAndLog() - FOUND BAD data in "+ flist1[i].getPath() + " Renaming it to " + newfile.getPath(), null );
                            logfileChanged = true;
                        } 
                        newfile = null;
                    }
                }
            }
        }
        
        // LogFilesInfo is refreshed only when a file was actually deleted or renamed, then handed
        // to the subclass through the one-argument update.
        if (logfileChanged)
        {
            LogFilesInfo logInfo = getLogFilesInfo();
            logInfo.updateLogFilesInfo();
            updateLogFilesInfo(logInfo);
            logInfo = null;
        }       
        
        // The remaining statements only clear local references; the files on disk are not touched.
        if(sortedFiles != null)
        {
            sortedFiles.clear();
            sortedFiles = null;
        }
        comparator = null;
        filter = null;
        file = null;
        if(flist != null)
        {
            for(i = 0; i < flist.length; i++)
            {
                flist[i]=null;
            }
            flist = null;
        }
        
        if(flist1 != null)
        {
            for(i = 0; i < flist1.length; i++)
            {
                flist1[i]=null;
            }
            flist1 = null;
        }
        
    }
    
    protected void checkForFailuresAndLog(String saveFileFilter)
    {
    	checkForFailuresAndLog(saveFileFilter,filePath);
    }
    
    /**
     * Turns null and the "-" placeholder that getTokenValue uses for missing fields into an empty
     * string; any other value is returned unchanged.
     */
    protected String unCheckValue(String value)
    {
        String val = value;
        if((value == null) || (value.equals("-"))) val = "";
         return val;
    }

    /**
     * Returns "-" when the index is past the end or the element is null or already "-"; for
     * example, index 3 of a three-element array gives "-". A null array throws
     * NullPointerException.
     */
    protected String getTokenValue(int index, String[] array)
    {
       String value = "-";
       if ((array.length > index) && (array[index]) != null && (array[index].equals("-") != true))
       {
           value = array[index];
       }
       return value;
    }

    /**
     * Precondition: filePath must list at least one matching file. A null listing makes
     * Arrays.asList throw NullPointerException, and an empty set makes first() throw
     * NoSuchElementException.
     */
    protected void deleteOldestLogFile(String saveFileFilter)
    {
        FileComparator comparator = new FileComparator();
        SaveLogFileFilter filter = new SaveLogFileFilter(saveFileFilter);
        TreeSet sortedFiles = new TreeSet(comparator);
        sortedFiles.addAll(Arrays.asList(new File(filePath).listFiles(filter)));
        // The first file in FileComparator order is the one removed.
        File file = (File)sortedFiles.first();
        ReportWriter.info( "BatchLogWriterBase:deleteOldestLogFile() - Deleting the oldest log file: " + file.getPath(), null );

        if(file.delete() == true)
        {
            //If the log file is deleted, then check if the last send status is the same file,
            //if yes. then deleted as well
            String lastsavefilename = "";
            // Only the filter savereport.log, compared without case, selects the plain status
            // file; every other filter selects the CDRSDR one.
            if (saveFileFilter.equalsIgnoreCase("savereport.log")) {
                lastsavefilename = SEND_LAST_STATUS_FILE_NAME;
            } else {
                lastsavefilename = SEND_LAST_STATUS_FILE_NAME_CDRSDR;
            }
            String lastStatus = getLastSendStatus(lastsavefilename);
            // The status line starts with the sent file's name followed by |, so a match means it
            // points at the file just deleted and it is removed along with that file.
            if ((lastStatus != null) && (lastStatus.contains(file.getName()+"|") == true))
            {
                ReportWriter.info( "BatchLogWriterBase:deleteOldestLogFile: Also delete the last status file, contents: " + lastStatus, null );
                deleteLastSendStatusFile(lastsavefilename);
            }
            //rename all log files except the first one
            File[] flist = new File[sortedFiles.size()];
            sortedFiles.toArray(flist);
            File fi = null;
            // Index 0 is the deleted file, so the files that remain are renumbered from 1 by
            // sorted position. With .1, .2 and .3 sorted in that order, .1 is deleted, .2 becomes
            // .1 and .3 becomes .2.
            for(int i = 1; i < flist.length; i++)
            {
                fi = new File(filePath + File.separator + saveFileFilter +"." + i);
                ReportWriter.info( "BatchLogWriterBase:deleteOldestLogFile() - Renameing " + flist[i].getPath()  + " TO " + fi.getPath(), null );
                //keep the file timestamp for each file
                long last = flist[i].lastModified();
                ReportWriter.debug("BatchLogWriterBase:deleteOldestLogFile() - Original timestamp of file: " + DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault()).format(new Date(last)), null);
                flist[i].renameTo(fi);
                fi.setLastModified(last);
                ReportWriter.debug("BatchLogWriterBase:deleteOldestLogFile() - Setting the rename file time stamp to " + DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault()).format(new Date(fi.lastModified())), null);
                fi = null;
            }
            if(flist != null) {
            for (int i=0; i < flist.length; i++) {
                flist[i]=null;
            }
            flist=null;
            }
        }
        // This refresh runs whether or not the delete succeeded.
        LogFilesInfo logInfo = getLogFilesInfo();
        logInfo.updateLogFilesInfo();
        file = null;
        if(sortedFiles != null)
        {
            sortedFiles.clear();
        }

        sortedFiles = null;
        logInfo = null;
        comparator = null;
        filter = null;
    }

    /**
     * Both limits must be reached: the current index plus the new entries must exceed
     * maxLogFileSize * ONE_MB_SIZE, and at least maxBackupFiles + 1 matching files must exist.
     * With 100 and 10 that means over 100,000,000 and 11 files; a null LogFilesInfo or an
     * unreadable directory gives false.
     */
    protected boolean needDeleteOldestLogFile(LogFilesInfo logFilesInfo, long currentEntries, String saveFileFilter)
    {
        SaveLogFileFilter filter = new SaveLogFileFilter(saveFileFilter);
        File file = new File(filePath);
        File[] list = null;
        boolean needed = false;
        if(file != null)
        {
           list = file.listFiles(filter);
        }

         if(logFilesInfo != null)
         {
             ReportWriter.debug( "BatchLogWriterBase:needDeleteOldestLogFile() -  currentLogIndex: " + logFilesInfo.getCurrentLogIndex() + " Current Entries size: " + (currentEntries) + " Total allow file size = " + (maxLogFileSize * ONE_MB_SIZE), null );
         }
        
        if(logFilesInfo != null &&
           ((logFilesInfo.getCurrentLogIndex() + currentEntries) > (maxLogFileSize * ONE_MB_SIZE)) &&
           (list != null) &&
           (list.length >= (maxBackupFiles + 1) ))
        {
            needed = true;
        }
        if(list != null)
        {
            for(int i = 0; i < list.length; i++)
            {
                list[i] = null;
            }
        }
        file = null;
        list = null;
        filter = null;
        return(needed);
    }

    /**
     * True when no current file is set yet, or when the current index plus the new entries would
     * pass the size limit; a null LogFilesInfo gives false. With the limit at 100,000,000, an
     * index of 99,999,500 plus 600 entries gives true.
     */
    protected boolean needCreateNewLogFile(LogFilesInfo logFilesInfo, long currentEntries)
    {
         if(logFilesInfo != null)
         {
             ReportWriter.debug( "BatchLogWriterBase:needCreateNewLogFile() - needCreateNewLogFile: currentLogIndex: " + logFilesInfo.getCurrentLogIndex() + " Current Entries size: " + (currentEntries) + " Total allow file size = " + (maxLogFileSize * ONE_MB_SIZE), null );
         }
        if(logFilesInfo != null)
        {
            if(logFilesInfo.getCurrentLogFile() == null)
            {
                return true;
            }
            else if((logFilesInfo.getCurrentLogIndex() + currentEntries) > (maxLogFileSize * ONE_MB_SIZE))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Names the next file after the last one in FileComparator order, so savereport.log.4 leads to
     * savereport.log.5. Only a File object is built; nothing is written to disk here.
     */
    protected File createNewLogFile(String saveFileFilter)
    {
        SaveLogFileFilter filter = new SaveLogFileFilter(saveFileFilter);
        FileComparator comparator = new FileComparator();
        File[] flist;

        File fl = new File(filePath);
        flist = fl.listFiles(filter);
        File file = null;
        fl = null;
        if((flist != null) && (flist.length > 0))
        {
            TreeSet sortedFiles = new TreeSet(comparator);
            // The directory is listed a second time to fill the set; flist only serves to test for
            // an empty listing.
            sortedFiles.addAll(Arrays.asList(new File(filePath).listFiles(filter)));
            file = (File)sortedFiles.last();
        }

        File newfile = new File(filePath + File.separator + saveFileFilter + "." + getNextLogFileIndex(file, saveFileFilter));
        if(newfile != null)
        {
            ReportWriter.info( "BatchLogWriterBase:createNewLogFile() New log file has been created: " + newfile.getPath() + " name: " + newfile.getName(), null );
        }
        return(newfile);
    }

    /**
     * With a file, the result is the number after its last dot plus one, and a non-numeric suffix
     * throws NumberFormatException. Without a file, it is the count of matching files plus one, so
     * an empty or unreadable directory gives 1.
     */
    protected int getNextLogFileIndex(File file, String saveFileFilter)
    {
       String name;
       String s;
       int idx = 0;
       SaveLogFileFilter filter = new SaveLogFileFilter(saveFileFilter);
       File[] list = null;
       File file1 = null;

       if(file != null)
       {
            name = file.getName();
            s = name.substring(name.lastIndexOf(".")+1, name.length());
            idx = Integer.parseInt(s);
            name = null;
            s = null;
       }
       else
       {
           file1 = new File(filePath);
           list = file1.listFiles(filter);
           if(list != null)
           {
              idx = list.length;
           }
       }
       file1 = null;
       filter = null;
       if(list != null)
       {
           for(int i = 0; i < list.length; i++)
           {
                       list[i] = null;
           }
       }
       list = null;
       return(idx + 1);
   }

    /**
     * These setters are synchronized on the writer because the static check methods call them from
     * another thread while this writer runs.
     */
    protected synchronized void setUserid(String userid)
    {
        this.userid = userid;
    }

    protected synchronized void setPassword(String password)
    {
        this.password = password;
    }

    protected synchronized void setMaxBackupFiles(int maxBackupFiles)
    {
        this.maxBackupFiles = maxBackupFiles;
    }

    /**
     * Every | becomes ~DEL~, so a|b turns into a~DEL~b and no longer splits on the pipe; null or
     * empty input yields an empty string, not null.
     */
    protected String removeDelimiter(String data)
    {
        String newData = "";
        if (data != null && data.length() > 0)
        {
        	newData = data.replaceAll("[|]","~DEL~");
        }
        return newData;
    }

    /**
     * Reverses removeDelimiter; unlike it, null input stays null and empty input stays empty.
     */
    protected String replaceDelimiter(String data)
    {
        String newData = data;
        if (data != null && data.length() > 0)
        {
            newData = newData.replaceAll("~DEL~", "|");

        }
        return newData;
    }

    /**
     * Each CR and each LF is replaced on its own, so a CRLF pair becomes <LFCR><LFCR>; null or
     * empty input yields an empty string.
     */
    protected String removeLinefeed(String data)
    {
        String newData = "";
        if (data != null && data.length() > 0)
        {
        	newData = data.replaceAll("[\r\n]","<LFCR>");
        }
        return newData;
    }

    /**
     * Each <LFCR> becomes the platform line separator, so text from removeLinefeed gets one
     * separator for each original CR or LF.
     */
    protected String replaceLinefeed(String data)
    {
        String newData = data;
        if (data != null && data.length() > 0)
        {
        	newData = data.replaceAll("<LFCR>", System.getProperty("line.separator"));
        }
        return newData;
    }
    
    /**
     * Overwrites the status file under filePath with one UTF-8 line, name|begin|end, plus
     * |FileHasBadData when flagged. For example, savereport.log.3 with 0 and 2048 gives
     * savereport.log.3|0|2048, which getLastSendStatus reads back.
     */
    protected void writeLastSendIndex(File lastSendFile, long lastBeginIndex, long lastEndIndex, boolean hasBadData, String lastSendStatusFile)
    {
    	Writer out = null;
    	FileOutputStream fos = null;
    	File file = null;
    	String status = null;
    	
    	try
    	{
    		file = new File(filePath+File.separator + lastSendStatusFile);
    		if (file != null)
    		{
    			fos = new FileOutputStream(file);
    			out = new OutputStreamWriter(fos, "UTF8");
    			if (out != null)
    			{
    				status =    lastSendFile.getName() + "|"
    						 + String.valueOf(lastBeginIndex) + "|"
    						 + String.valueOf(lastEndIndex);
    				if (hasBadData)
    				{
        				status = status + "|" + "FileHasBadData" +System.getProperty("line.separator");
    				} else {
    					status = status + System.getProperty("line.separator");
    				}
    				out.write(status);
    				out.flush();
    				// On success the streams are closed and nulled, so the finally block closes
    				// them only after an exception; IO errors are logged, not thrown.
    				out.close();
    				out = null;
    				fos.close();
    				fos = null;
    				file = null;
    	    		ReportWriter.info("BatchLogWriterBase:writeLastSendIndex: status = " + status, null);
    			}
    		} 
    	} 
    	catch(IOException e)
    	{
    		ReportWriter.error( "BatchLogWriterBase:writeLastSEndStatus, caught exception: " + e.getMessage(), e);
    	}
    	finally
    	{
    		try
    		{
        		if (out != null) out.close();
        		if (fos != null) fos.close();
        		out = null;
        		fos = null;
        		file = null;
    		}
    		catch (Exception ex)
    		{
        		ReportWriter.error( "BatchLogWriterBase:writeLastSendStatus, failed to close file", ex);
    		}
    	}
    }	
    
    protected void deleteLastSendStatusFile(String lastSendStatusFile)
    {
    	// A missing status file is ignored.
    	File file = new File(filePath+File.separator + lastSendStatusFile);
    	if (file != null && file.exists())
    	{
    		file.delete();
    		ReportWriter.debug("BatchLogWriterBase:deleteLastSendStatusFile: Successfully delete the last status file: " + file.getAbsolutePath(), null);    		
    	}
    	file = null;
    }
    
    /**
     * Returns the first line of the status file, or an empty string when the file is missing,
     * empty or can't be read; read errors are logged, not thrown.
     */
    protected String getLastSendStatus(String lastSendStatusFile)
    {
    	String lastStatus = "";
    	BufferedReader in = null;
    	File file = null;
    	
    	try
    	{
    		file = new File(filePath+File.separator + lastSendStatusFile);
    		if (file.exists())
    		{
    		    in = new BufferedReader(new FileReader(file));
    		    lastStatus = in.readLine();
    		    lastStatus = (lastStatus == null? "" : lastStatus);
    		    ReportWriter.debug("BatchWriterBase:getLastSendStatus:"+file.getAbsolutePath()+" exists, contents="+ lastStatus, null);
    		}
    		else
    		{
    	    	ReportWriter.debug("BatchWriterBase:getLastSendStatus:"+file.getAbsolutePath()+" NOT exists", null);
    		}
    	}
    	catch (IOException ex)
    	{
    		ReportWriter.error("BatchLogWriterBasse:getLastSendSatus, failed to read the file", ex);
    	}
    	finally
    	{
    		if (in != null)
    		{
    			try
    			{
    				in.close();
    			}
    			catch (Exception e)
    			{
    				ReportWriter.error("BatchLogWriterBase:getLastSendStatus, failed to closse reader", e);
    			}
    			in = null;
    		}
    		
    		file = null;
    	}
    	return lastStatus;
        
    }   
    
        
}
