/*
 * Holds the shared, class-wide setup for app-log clients in a servlet container, and the lookups
 * that turn request parameters into web-service URLs. The first constructor call runs init once.
 * It configures Log4j2 from a properties file, then resolves the host name, the batch web-service
 * timeout and the per-field truncation sizes, and keeps them all in static fields. Two static maps
 * key EPMWebServicesClientBase instances by report URL: one for the batch log writer and one
 * synchronized map for alarms. The URL helpers read "|"-separated EPM host lists from a configured
 * __VPvpms value or from the request. The logging helpers print to System.out until a logger
 * exists.
 */
package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.utils.HostAddressUtils;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.properties.PropertiesConfigurationBuilder;

/**
 * The size defaults and WS_TIMEOUT used below are named without qualification and no superclass or
 * static import supplies them, so they come from IAppLogClientConstants.
 */
public class VPAppLogClientBase implements IAppLogClientConstants {
	/** 
	 * log 
	 */
	protected static Logger log = null;
	
	/**
	 * path for save report trace use
	 */
	protected static String savereportLogPath = ""; // for example vpapplogclient/logs
	
	/**
	 * EPMWebServicesClientBase instance
	 */
    protected static EPMWebServicesClientBase epmWebServicesClientBase = null;
    
    protected static final String EPMWebServicesClient = "EPMWebServicesClient";
    protected static final String EPMWebServicesClientBase = "EPMWebServicesClientBase";
    /**
     * Name of the Log4j appender that getSaveReportPath looks up. If the configuration has no
     * appender of this name, the save-report path stays empty.
     */
    private static final String LOG4JAPPENDER = "VPAppLogClient";
    /**
     * Per instance and true by default. The constructor sets it from the request, and it decides
     * whether getPassword and getUserId report missing values.
     */
    protected boolean isFromEPBrowser = true; 

    /** 
	 * map of report URL to EPMWebServicesClientBase instance of the ReportWriter Batch Log process
	 */
    protected static Map<String, EPMWebServicesClientBase> epmWebServicesClientBaseMap = new HashMap<String, EPMWebServicesClientBase>();
    
    /** 
	 * map of report URL to EPMWebServicesClientBase instance of the Alarm Report
	 */
    protected static Map<String, EPMWebServicesClientBase> epmWebServicesClientBaseMapAlarm = Collections.synchronizedMap(new HashMap<String, EPMWebServicesClientBase>());
    
	/** 
	 * host name
	 */
	protected static String hostID = "";
	
	/**
	 * time out when sending batch log message to epm
	 */
	protected static long logBatchWSTimeout = 0;
	
	/**
	 * client version
	 */
	protected static String applogClientJarVersion = "";
	
	/**
	 * web service version 
	 */
	protected static String applogClientWSJarVersion = "";
	
	/**
	 * authentication details
	 */
	private Map<String, String> authDetails = new HashMap<String, String>();
	
	
	/**
	 * Stays null until initTruncateDataOn runs, and isTruncateDataOn treats null as true. Because
	 * the field is static, a request parameter applied through checkTruncateDataOn changes it for
	 * all instances.
	 */
	private static Boolean truncateDataOn = null; // true by default
	
	/**
	 * Size of attributes as read from properties file. Will be used to truncate the log messages
	 */
	public static int sessionIDSize = -1;
	/**
	 * Like sessionIDSize above, each size starts at -1 to mean "not loaded". initTruncateDataOn
	 * replaces each -1 with the property value, or with its default when the value is missing or
	 * not an integer.
	 */
	public static int appServerAddressSize = -1;
	public static int applicationIDSize = -1;
	public static int logLevelSize = -1;
	public static int sessionLabelSize = -1;
	public static int activityNameSize = -1;
	public static int logTypeSize = -1;
	public static int varNameSize = -1;
	public static int messageVarValueSize = -1;
	public static int moduleIDNodeIDSize = -1;
    
	/**
	 * Null until loaded. An empty string means no __VPvpms is set in the properties file, and
	 * getAxis2EPMUrl then uses the request parameter instead.
	 */
	public static String __VPvpmsFromFile = null;
    
    /**
     * Set after the first init, so later constructor calls skip all loading. It is only read and
     * written inside the synchronized init.
     */
    private static boolean completeInit = false;
	
	/**
	 * constructor 
	 */
	public VPAppLogClientBase(){
    }
	
	/**
	 * constructor 
	 * 
	 * @param servlet
	 */
    public VPAppLogClientBase(HttpServletRequest request, HttpServlet servlet, Map<String,String> authDetails){
        // Init runs before the request is inspected so that Log4j is configured before the logging
        // calls that follow.
        init(servlet);
        isFromEPBrowser = VPAppClientUtils.isFromEPBrowser(request);
        setAuthDetails(authDetails);
    }

    //====================================================================================================
	private static synchronized void init(HttpServlet servlet){
		// The inner null, empty and zero checks repeat the "not loaded" markers of each field, so
		// values already set elsewhere are not overwritten.
		if(!completeInit){
			if(log == null){
				System.out.println("VPAppLogClientBase:constructor initialize log4j properties");
	            // initLog4j runs before logBuildVersion so the version lines go through the
	            // configured logger instead of System.out.
	            initLog4j(servlet);
				logBuildVersion();
			}
			
			if(hostID == null || hostID.isEmpty()){
				initHostID();
			}
			
			if(logBatchWSTimeout == 0){
				// If the timeout property is not a number, this throws out of init before
				// completeInit is set, so the next constructor call tries the whole sequence
				// again.
				initLogBatchWSTimeout();
			}
			
			initTruncateDataOn();
		}
		// Reached after every step returns normally. Steps that catch their own failures, such as
		// initLog4j and initHostID, still let init complete.
		completeInit = true;
	}
	
	/**
	 * Set Authentication details to be used if any
	 */
	protected void setAuthDetails(Map<String,String> authDetails){
		// Clearing first makes a second call replace the earlier details rather than merge with
		// them. A null argument leaves the map empty.
		this.authDetails.clear();
		if (authDetails != null){
			this.authDetails.putAll(authDetails);
		}
	}
	
	/**
	 * Get Authentication details if to be used for authenticating calls to Logging WS
	 */
	protected Map<String,String> getAuthDetails(){
		// Returns the internal map itself, not a copy, so a caller's changes alter this instance's
		// details.
		return authDetails;
	}
	
	
	private static void initTruncateDataOn(){
		// look for the property coming from the properties file (truncate data on by default)
		if (truncateDataOn==null){
			// new Boolean(String) gives true only for "true" in any letter case. Any other value,
			// such as "yes", gives false.
			truncateDataOn = new Boolean(VPAppLogClientProperties.getValue("", "TruncateDataOn","true"));
		}
		
		if(sessionIDSize== -1){
			try{
				// Integer.valueOf throws NumberFormatException for text such as "abc", and the
				// catch then falls back to the interface default. The same pattern repeats for
				// each size below.
				sessionIDSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "SessionIDSize", String.valueOf(SESSION_ID_SIZE_DEFAULT)));
			}catch(Exception ex){
				sessionIDSize = SESSION_ID_SIZE_DEFAULT;
			}
		}
		
		if(appServerAddressSize == -1){
			try{
				appServerAddressSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "AppServerAddressSize", String.valueOf(APP_SERVER_ADDRESS_SIZE_DEFAULT)));
			}catch(Exception ex){
				appServerAddressSize = APP_SERVER_ADDRESS_SIZE_DEFAULT;
			}
		}
		
		if(applicationIDSize==-1){
			try{
				applicationIDSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "ApplicationIDSize", String.valueOf(APPLICATION_ID_SIZE_DEFAULT)));
			}catch(Exception ex){
				applicationIDSize = APPLICATION_ID_SIZE_DEFAULT;
			}
		}
		
		if(logLevelSize==-1){
			try{
				logLevelSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "LogLevelSize", String.valueOf(LOG_LEVEL_SIZE_DEFAULT)));
			}catch(Exception ex){
				logLevelSize = LOG_LEVEL_SIZE_DEFAULT;
			}
		}
		
		if(sessionLabelSize==-1){
			try{
				sessionLabelSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "SessionLabelSize", String.valueOf(SESSION_LABEL_SIZE_DEFAULT)));
			}catch(Exception ex){
				sessionLabelSize = SESSION_LABEL_SIZE_DEFAULT;
			}
		}
		
		if(activityNameSize==-1){
			try{
				activityNameSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "ActivityNameSize", String.valueOf(ACTIVITY_NAME_SIZE_DEFAULT)));
			}catch(Exception ex){
				activityNameSize = ACTIVITY_NAME_SIZE_DEFAULT;
			}
		}
		
		if(logTypeSize==-1){
			try{
				logTypeSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "LogTypeSize", String.valueOf(LOG_TYPE_SIZE_DEFAULT)));
			}catch(Exception ex){
				logTypeSize = LOG_TYPE_SIZE_DEFAULT;
			}
		}
		
		if(varNameSize==-1){
			try{
				varNameSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "VarNameSize", String.valueOf(VAR_NAME_SIZE_DEFAULT)));
			}catch(Exception ex){
				varNameSize = VAR_NAME_SIZE_DEFAULT;
			}
		}
		
		if(messageVarValueSize==-1){
			try{
				messageVarValueSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "MessageVarValueSize", String.valueOf(MESSAGE_VAR_VALUE_SIZE_DEFAULT)));
			}catch(Exception ex){
				messageVarValueSize = MESSAGE_VAR_VALUE_SIZE_DEFAULT;
			}
		}
		
		if(moduleIDNodeIDSize == -1){
			try{
				moduleIDNodeIDSize = Integer.valueOf(VPAppLogClientProperties.getValue("", "ModuleIDNodeIDSize", String.valueOf(MODULE_ID_NODE_ID_SIZE_DEFAULT)));
			}catch(Exception ex){
				moduleIDNodeIDSize = MODULE_ID_NODE_ID_SIZE_DEFAULT;
			}
		}
		
		if(__VPvpmsFromFile==null){			
			
			try{															
				// Read once. The default is empty, which leaves request parameters as the source
				// of EPM hosts.
				__VPvpmsFromFile = VPAppLogClientProperties.getValue("", "__VPvpms", "");									
			}catch(Exception ex){							
				__VPvpmsFromFile = "";
			}				
		}
	}

	/**
	 * Writes the static field, so a value of "false" on one request disables truncation for every
	 * instance until another request sets it again.
	 */
	protected void checkTruncateDataOn(HttpServletRequest request){
		// if passed - this would overwrite the value read from the property file
		String truncate = request.getParameter("TruncateDataOn");
		if (truncate!=null && !truncate.isEmpty()){
			truncateDataOn = new Boolean(truncate);
			debug("VPAppLogClientBase:checkTruncateDataOn: TruncateDataOn is set on the Application URL, value: "+truncate,null);
		}
	}
	
	/**
	 * Without a loaded or overridden value, truncation counts as on.
	 */
	public boolean isTruncateDataOn() {
		if (truncateDataOn!=null){
			return truncateDataOn;
		}
		return true;
	}
	
	//====================================================================================================
	/*
	Remove EPMWebServicesClientBase from the map.
	*/
	public static synchronized void removeEPMWebSerivicesClient(String reportURL){
		// Affects only the batch-writer map. Alarm entries are removed separately through
		// removeEPMWebServicesClientAlarm.
		epmWebServicesClientBaseMap.remove(reportURL);
	}

	/**
	 * Under the class lock, stores the instance as the first-ever client if none exists. The
	 * request's report URL keys it: the newest instance always goes into the alarm map, and the
	 * batch map takes it only if no writer thread runs for that URL and no entry exists yet.
	 */
	public static synchronized void setEPMWebServicesClient(EPMWebServicesClientBase iepmWebServicesClientBase){
		
		debug("VPAppLogClientBase::setEPMWebServicesClient -->",null);
		if (iepmWebServicesClientBase != null){
			if (epmWebServicesClientBase == null){
				// save the first instance
				epmWebServicesClientBase = iepmWebServicesClientBase;
				info("VPAppLogClientBase:setEPMWebServicesClient: setting epmWebSErvicesClientBase instance first time",null);
			}
			
			// get servlet request
			HttpServletRequest request = iepmWebServicesClientBase.getHttpServletRequest();
			if (request != null){
				
				// get top url from request
				String reportURL = getReportUrl(request);
				
				if (reportURL == null || reportURL.isEmpty() || reportURL.equals("disabled")){
				
					// if null check epm url
					String tmp = request.getParameter("__VPvpms");
					
					if (tmp != null){
						// The "|" is put in a character class because on its own it means
						// alternation in the regex that split takes.
						String[] alarmEPMURL = tmp.split("[|]");
						if (alarmEPMURL != null && alarmEPMURL.length > 0){
							// build the axis2 url from the first epm url
							reportURL = "https://" + alarmEPMURL[0] + "/axis2/services/VPAppLogService";
							debug("ReportWriter:setEPMWebServicesClient(): " + reportURL, null);
						}
					}
	            }
				
				if (reportURL != null){
					
	                // save to the map for ALARMS
	                setEPMWebServicesClientBaseForAlarm(reportURL, iepmWebServicesClientBase);
	                
	                // if Batch log writer is not running and there is no instance in epmWebServicesClientBase map
					if (!BatchLogWriterBase.isLogWriterThreadRunning(reportURL) && !BatchLogWriterBase.isLogWriterThreadCDRSDRRunning(reportURL)){
					if (epmWebServicesClientBaseMap.get(reportURL) == null){
							// save instance to the map
							debug("VPAppLogClientBase:setEPMWebServicesClient: batchLogWriter and batchLogWriterCDRSDR threads are not running: "+reportURL+" save to the map",null); 
							epmWebServicesClientBaseMap.put(reportURL, iepmWebServicesClientBase);
						} else{
							iepmWebServicesClientBase = null;
							debug("VPAppLogClientBase:setEPMWebServicesClient: batchLogWriter and batchLogWriterCDRSDR threads are not running: "+reportURL+" but instance exist in map, clear input instance",null);
				}
					} else{
						iepmWebServicesClientBase = null;
						debug("VPAppLogClientBase:setEPMWebServicesClient: batchLogWriter thread or batchLogWriterCDRSDR thread is not running: "+reportURL+" clear input instance",null);
					} // end of batch log writer instance check
				} // end of null check for reportURL
			} // end of servlet request null check		
        }    
             
		debug("VPAppLogClientBase::setEPMWebServicesClient <--",null);
	}
	
	/**
	 * When reportURL is not yet in the alarm map, the lookup below waits about three seconds
	 * before returning null, and this synchronized method holds the class lock for that time.
	 */
	public static synchronized void setEPMWebServicesClientBaseForAlarm(String reportURL, EPMWebServicesClientBase iepmWebServicesClientBase){
		
		if (reportURL != null && !reportURL.isEmpty()){
			if (iepmWebServicesClientBase != null){
				// remove epmWebServicesClientBase for a given report url from the map
				// so that the latest instance is stored
				if(getEPMWebServicesCientBaseFromMapForAlarm(reportURL)!=null){
					removeEPMWebServicesClientAlarm(reportURL);
				}
				epmWebServicesClientBaseMapAlarm.put(reportURL, iepmWebServicesClientBase);
				debug("VPAppLogClientBase.setEPMWebServicesClientBaseForAlarm() - add EPMWebServicesClientBase for "+reportURL,null);
	        } else{
	        	error("VPAppLogClientBase.setEPMWebServicesClientBaseForAlarm() - iepmWebServicesClientBase is null",null);
	        }
		} else{
			error("VPAppLogClientBase.setEPMWebServicesClientBaseForAlarm() - reportURL is null or empty",null);
		}
	}
	
	public static EPMWebServicesClientBase getEPMWebServicesCientBaseFromMapForAlarm(String reportURL){
		debug("VPAppLogClientBase.getEPMWebServicesCientBaseFromMapForAlarm() - reportURL: "+reportURL, null);
		
		// retry only for the alarm scenario
		for(int  i = 0; i< 3; i++){
			if(epmWebServicesClientBaseMapAlarm.get(reportURL)==null){
				try{
					Thread.sleep(1000);
				}
				catch(Exception ex){					
				}
			}
		}
		
		// Reads the map again after the wait, so an entry added by another thread during the
		// sleeps is returned.
		if(epmWebServicesClientBaseMapAlarm.get(reportURL)!= null){
			debug("VPAppLogClientBase.getEPMWebServicesCientBaseFromMapForAlarm() - return EPMWebServicesClientBase instance for "+reportURL,null);
			return epmWebServicesClientBaseMapAlarm.get(reportURL);	 
		} else{
			info("VPAppLogClientBase.getEPMWebServicesCientBaseFromMapForAlarm() - not found EPMWebServicesClientBase instance for "+reportURL,null);
		}
		return null;
		
	}	
	
	public static synchronized void removeEPMWebServicesClientAlarm(String reportURL){
		if(reportURL!=null && !reportURL.isEmpty()){
			if(epmWebServicesClientBaseMapAlarm!=null){
				epmWebServicesClientBaseMapAlarm.remove(reportURL);
				debug("VPAppLogClientBase.removeEPMWebServicesClientAlarm() for "+reportURL,null);
      } else {
				error("VPAppLogClientBase.removeEPMWebServicesClientAlarm(), epmWebServicesClientBaseMapAlarm is null for "+reportURL,null);
      }
    } else {
			error("VPAppLogClientBase.removeEPMWebServicesClientAlarm(), reportURL is null or empty",null);
    }
	}

    /**
     * Synchronized because the batch map is a plain HashMap. Returns null for an unknown URL.
     */
    public static synchronized EPMWebServicesClientBase getEPMWebServicesClientBaseFromMap(String reportURL){
    	debug("VPAppLogClientBase.getEPMWebServicesClientBaseFromMap() - return epmWebServicesClientBase, reportURL: "+ reportURL,null);
        return epmWebServicesClientBaseMap.get(reportURL);
    }

    /**
     * Not synchronized, so it can run while setEPMWebServicesClient holds the lock. It returns
     * null until a first instance has been set.
     */
    public static EPMWebServicesClientBase getEPMWebServicesClientBase(){
    	debug("VPAppLogClientBase.getEPMWebServicesClientBase() - return epmWebSErvicesClientBase...",null);
        return epmWebServicesClientBase;
    }

    //====================================================================================================
    public static void debug(String logStatement, Throwable exception) {
		if (log == null){
			if (exception != null){
				System.out.println(logStatement +" exception message: "+exception.getMessage());
			}
			else {
				System.out.println(logStatement);
			}
		}
		else{
			if (log.isDebugEnabled()){
				log.debug(logStatement,exception);
			}
		}
	}

	public static void info(String logStatement, Throwable exception) {
		if (log == null){
			if (exception != null){
				System.out.println(logStatement +" exception message: "+exception.getMessage());
			}
			else {
				System.out.println(logStatement);
			}
		}
		else {
			if (log.isInfoEnabled()){
				log.info(logStatement,exception);
			}
		}
	}

	/**
	 * Unlike debug and info, warn and error skip the level check and leave filtering to Log4j.
	 */
	public static void warn(String logStatement, Throwable exception) {
		if (log == null){
			if (exception != null){
				System.out.println(logStatement +" exception message: "+exception.getMessage());
			}
			else {
				System.out.println(logStatement);
			}
		}
		else {
			log.warn(logStatement,exception);
		}
	}

	public static void error(String logStatement, Throwable exception) {
		if (log == null){
			if (exception != null){
				System.out.println(logStatement +" exception message: "+exception.getMessage());
			}
			else {
				System.out.println(logStatement);
			}
		}
		else {
			log.error(logStatement,exception);
		}
	}
	
	public static String getHostID(){
		return hostID;
	}
	
	public static long getLogBatchWSTimeout(){
		return logBatchWSTimeout;
	}
	/**
	 * The setter is synchronized but getLogBatchWSTimeout is not.
	 */
	public static synchronized void setLogBatchWSTimeout(long batchWSTimeout){
		logBatchWSTimeout = batchWSTimeout;
	}

	// **************************************************************************************************
	// private
	//**************************************************************************************************
	private static void initLogBatchWSTimeout(){
		// new Long(String) throws NumberFormatException for a non-numeric property, and nothing
		// here catches it.
		logBatchWSTimeout = new Long(VPAppLogClientProperties.getValue("", "logBatchWSTimeout", WS_TIMEOUT));
		info("VPAppLogClientBase:initLogBatchWSTimeout: init logBatchWSTimeout from vpclientlog.properties: "+logBatchWSTimeout,null);
	}
	

	
	/**
	 * Tries the host name first, then the host address, and keeps "unknown" when both lookups
	 * fail.
	 */
	private static void initHostID(){
		hostID = "unknown";
		try {
      hostID=InetAddress.getLocalHost().getHostName();
    } catch (Exception e1) {
    	try{
    		hostID=InetAddress.getLocalHost().getHostAddress();
    	}
    	catch(Exception e){
    	}
    }
		info("VPAppLogClientBase:initHostID: "+hostID,null);
	}
	
	/**
	 * Gets the package logger first, so log is non-null even if loading the configuration fails.
	 * After that, output goes to Log4j's current configuration instead of System.out. It then
	 * looks for the properties on the context class loader, then as a file in the getClassPath
	 * directory.
	 */
	private static void initLog4j(HttpServlet servlet) {
		
		System.out.println("VPAppLogClientBase:initLog4j -->");
		
		InputStream inputStream = null;
		String classPath = "";
		
		try{
			if(log==null){
				log = LogManager.getLogger(VPAppLogClientBase.class.getPackage().getName());
				
				// resource 
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				// Falls back to the system class loader when the thread has no context class
				// loader.
				if (loader == null) {
		        loader = ClassLoader.getSystemClassLoader();
		    }
	        
				// get stream
				inputStream = loader.getResourceAsStream("VPAppLogClient.log4j2.properties");
				
				// if input stream is null - get properties file from the class path directory
				if(inputStream == null){
					// classPath is only set when the resource is missing from the class loader. If
					// getClassPath returns null, no file is tried and the "could not find" branch
					// runs.
					classPath = getClassPath();
					if(classPath != null){
						System.out.println("VPAppLogClientBase:initLog4j - Getting log4j properties from classpath: "+classPath);
						inputStream = new FileInputStream(new File(classPath, "VPAppLogClient.log4j2.properties"));
					}
				}
				
			// if input stream exist
			if(inputStream != null){
				Properties properties = new Properties();
				// load properties
				properties.load(inputStream);
				
				// Throws NullPointerException for a null servlet. The outer catch handles it and
				// no configuration is applied.
				String logpath = getLogFilePath(servlet);
				
				
				// replace the loghome property
				String log4jFilePath = properties.getProperty("property.vplogclient.loghome");
				// logpath
				if(logpath != null && logpath.length() != 0){
					properties.setProperty("property.vplogclient.loghome", logpath);
					System.out.println("VPAppLogClient:initLog4j: LOG4J_FILEPATH (logpath): "+log4jFilePath+" to "+properties.getProperty("property.vplogclient.loghome"));
				} // classpath
				else{
					properties.setProperty("property.vplogclient.loghome", classPath);
						System.out.println("VPAppLogClient:initLog4j: LOG4J_FILEPATH (classPath): "+log4jFilePath+" to "+properties.getProperty("property.vplogclient.loghome"));
					}
					
					// getContext(false) returns the LoggerContext for this class's loader rather
					// than the current thread's context.
					LoggerContext context = (LoggerContext) LogManager.getContext(false);
					
					// NULL_SOURCE is used because the configuration comes from the in-memory
					// Properties object, not from a file, with loghome already replaced.
					Configuration config = new PropertiesConfigurationBuilder()
							.setConfigurationSource(ConfigurationSource.NULL_SOURCE)
							.setRootProperties(properties)
							.setLoggerContext(context)
							.build();
					
					context.setConfiguration(config);
					Configurator.initialize(config);
					
					
					// close input stream
					inputStream.close();
					properties = null;
					inputStream = null;
				}else{
					System.out.println("VPAppLogClientBase:initLog4j - Could not find log4j properties file");
				}
			}
		} catch (Exception e){
			System.out.println("VPAppLogClientBase:initLog4j - Failed to get VPAppLogClient Log4j logger, check the VPAppLogClientlog4j.properties, exception: "+e.getMessage());
		}
		
		// close input stream
		try {
			// Closes the stream when an exception skipped the close in the success path. On
			// success the stream is already null.
			if(inputStream != null){
				inputStream.close();
			}
			inputStream = null;
		}
		catch (Exception e) {
		}
		
		System.out.println("VPAppLogClientBase:initLog4j <--");
	}
	
	/**
	 * Logs at warn so the version lines still appear when lower levels are filtered. It scans
	 * every META-INF/MANIFEST.MF visible to the context class loader, keeps those whose URL file
	 * contains "VPAppLogClient", and logs each one's Build-Version.
	 */
	private static void logBuildVersion(){
		Enumeration<URL> resource;
		URL url = null;
		
		warn("VPAppLogClient 8.1.2", null);
		try {
			resource = Thread.currentThread().getContextClassLoader().getResources("META-INF/MANIFEST.MF");
			if(resource != null){
				while (resource.hasMoreElements()) {
					url = resource.nextElement();
					if (url.getFile() != null && url.getFile().contains("VPAppLogClient")) {
						InputStream manifestStream = url.openStream();
						Manifest manifest = new Manifest(manifestStream);
						manifestStream.close();
						Attributes attributes = manifest.getMainAttributes();
						if (attributes.getValue("Build-Version") != null) {
							warn("VPAppLogClientBase:logBuildVersion "+url.getFile() +" build version: "+attributes.getValue("Build-Version"), null);
						}
						manifest = null;
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("VPAppLogClientBase:logBuildVersion - caught exception: "+ex);
		}
	}
	
	/**
	 * Climbs two levels from the web app's real path into "logs". For example,
	 * /srv/tomcat/webapps/App becomes /srv/tomcat/webapps/App/../../logs, which resolves to
	 * /srv/tomcat/logs. getRealPath("") can return null, for example for an unexpanded WAR, and
	 * then "" is returned.
	 */
	private static String getLogFilePath(HttpServlet servlet) {
    	  
    	String path = "";
    	
    	ServletConfig cfg = servlet.getServletConfig();
        ServletContext ctx = cfg.getServletContext();
      	path = ctx.getRealPath("");
      	if (path != null){
      		// <real path>/../../logs
      		path = path + File.separator +"..";
      		path = path + File.separator +"..";
      		path = path + File.separator +"logs";
      	}
      	else {
      		path = "";
      	}
      	
      	System.out.println("VPAppLogClientBase:getLogFilePath - " + path);
      	
      	return path;
    }

	
	/**
	 * Finds the directory holding this class's code. For a jar: URL it returns the jar's parent
	 * directory. For a file: URL it returns the parent directory when the decoded path is a
	 * VPAppLogClient .jar, otherwise the location itself, such as a classes folder. For other
	 * schemes it returns the URL string. On failure it returns null.
	 */
	public static String getClassPath(){
		String path = null;
		try{
			Class clazz = Class.forName(VPAppLogClientBase.class.getCanonicalName(), true, Thread.currentThread().getContextClassLoader());
			String cpath = clazz.getProtectionDomain().getCodeSource().getLocation().getPath();
			
			if(cpath != null){
				System.out.println("VPAppLogClientBase:getClassPath():cpath: "+cpath);
			} else{
				System.out.println("VPAppLogClientBase:getClassPath():cpath is null");
			}
			
			String decodedPath = "";
			if(cpath != null){
				// The decoded path is used only for the .jar test. The File below is built from
				// url.getFile(), which keeps escapes such as %20.
				decodedPath = URLDecoder.decode(cpath, "UTF-8");
				System.out.println("VPAppLogClientBase:getClassPath():decodePath: "+decodedPath);
			}
			
			
			URL url = clazz.getProtectionDomain().getCodeSource().getLocation();  
			if(url != null){
				String location = url.toString();
				if(location != null){	
					System.out.println("VPAppLogClientBase:getClassPath():location: "+location);					
					if(location.startsWith("jar")){
						url = new URL(location);
						JarURLConnection connection = (JarURLConnection) url.openConnection();
						if(connection != null){
							File file = new File(connection.getJarFileURL().toURI());
							if(file != null){
								path = file.getParent();
								System.out.println("VPAppLogClientBase:getClassPath():logpath1 : "+path);
							}
						}
					} else if(location.startsWith("file")){
						File file = new File(url.getFile()); 
						if (decodedPath.contains("VPAppLogClient") && decodedPath.contains(".jar") && file != null){
							path = file.getParent();
							System.out.println("VPAppLogClientBase:getClassPath():logpath2: "+path);
						} else{
							path = file.getAbsolutePath();
							System.out.println("VPAppLogClientBase:getClassPath():logpath3: "+path);
						}
					}else{
						path = url.toString();
						System.out.println("VPAppLogClientBase:getClassPath():logpath4: "+path);
					}
				}	
			}	
		}
		catch (Exception ex){
			System.out.println("VPAppLogClientBase:getClassPath - Failed to get the classpath for vpAppLogClient with exception: "+ex);
		}
		if (path != null && path.length() > 0){
			System.out.println("VPAppLogClientBase:getClassPath - return path: "+path);
		}
		
		return path;
	}

	/**
	 * Substitutes "-" for null or empty values, so empty log fields still have a placeholder.
	 */
	protected String checkValue(String value) {
		if (value == null || value.length()==0){
			value = "-";
		}
		return value;
	}
	
	protected String checkValue(List<String> value) {
		if (value == null || value.size()==0){
			return "-";
		}
		String ret = "";
		for (String ip : value){
			ret += ip+",";	
		}
		return ret;
	}
	
	/**
	 * Checks __VPappname, then appname, then the first segment of the request URI. An empty
	 * parameter is not null, so an empty __VPappname is returned as it is.
	 */
	protected String getAppName(HttpServletRequest request) {
		String name = request.getParameter("__VPappname");
    if (name==null){
    	name = request.getParameter("appname");
    }
    if (name == null){
    	// try to get from DD
   		name = getDDAppName(request);
    }
    return name;
	}
	
	/**
	 * Writes each parameter's first value at debug level, showing only "has value" for
	 * __VPlogpassword and logpassword. Later values of multi-valued parameters are not logged.
	 */
	protected void printParametersFromRequest(HttpServletRequest request)
	{
		Map map = request.getParameterMap();
		Iterator it = map.entrySet().iterator();

		while (it.hasNext()) {
	        Map.Entry pairs = (Map.Entry)it.next();
	        String [] str=((String[])request.getParameterMap().get(pairs.getKey()));
	        if(str[0] !=null){
	        	// print except for password (if any)
			    if(pairs.getKey()!= null && (pairs.getKey().equals("__VPlogpassword") || pairs.getKey().equals("logpassword"))){
			    	debug("VPAppLogClientBAse:printParametersFromRequest() - " + pairs.getKey() + " has value", null);
			    }else{
			       debug("VPAppLogClientBAse:printParametersFromRequest() - " + pairs.getKey() + " = " + str[0], null); 
			    }
			}else{
				debug("VPAppLogClientBAse:printParametersFromRequest() - " + pairs.getKey() + " Value is NULL", null);
			}
	    }
	}


	/**
	 * Missing credentials are reported as errors only for EP browser requests. The value is
	 * returned unchanged either way.
	 */
	protected String getPassword(HttpServletRequest request) {
		String password=VPAppClientUtils.getPassword(request);
		if (isFromEPBrowser){
			if (password!=null && password.length()!=0){
				debug("VPAppLogClientBase:getPassword() - Password is SET",null);
			}
			else{
				error("VPAppLogClientBase:getPassword() - Password is EMPTY",null);
			}
		}
		return password;
	}

	protected String getUserId(HttpServletRequest request) {
		String userid = VPAppClientUtils.getUserId(request);
		if (isFromEPBrowser){
			if (userid!=null && userid.length()!=0){
				debug("VPAppLogClientBase:getUserId() - User ID is SET",null);
			}
			else{
				error("VPAppLogClientBase:getUserId() - User ID is EMPTY",null);
			}
		}
		return userid;
	}


	protected String getReportUrlSecondary(HttpServletRequest request) {
		String vpReport4UrlSecondary = request.getParameter("__VPapploggingurl_2");
		if (vpReport4UrlSecondary==null){
			vpReport4UrlSecondary = request.getParameter("__VPsession___vp4reporturl_2");
		}
		if (vpReport4UrlSecondary==null){
			vpReport4UrlSecondary= request.getParameter("session___vp4reporturl_2");
		}
		String service="https://x/axis/services/VPReport4";
		if (vpReport4UrlSecondary!=null){
			if (vpReport4UrlSecondary.length() < service.length() || !(vpReport4UrlSecondary.startsWith("http"))){
				error("VPAppLogClientBase:getReportUrlSecondary: invalid secondary vpms url: "+vpReport4UrlSecondary, null);
				vpReport4UrlSecondary="";
			}
		}
		
		debug("VPAppLogClientBAse:setReportUrlSecondary() - secondary vpms reporturl: "+vpReport4UrlSecondary, null);
		return vpReport4UrlSecondary;
	}
	
	/**
	 * May return several "|"-joined URLs when they come from getAxis2AppLogServiceUrl. It returns
	 * null only when none of the legacy parameters is present either.
	 */
	protected static String getReportUrl(HttpServletRequest request) {
		String vpReportUrl = getAxis2AppLogServiceUrl(true,request);
		if(vpReportUrl == null || vpReportUrl.length()==0){			
			vpReportUrl = request.getParameter("__VPapploggingurl");
			if (vpReportUrl==null){
				vpReportUrl = request.getParameter("__VPsession___vp4reporturl");
			}
			if (vpReportUrl==null){
				vpReportUrl= request.getParameter("session___vp4reporturl");
			}
		}

		if (VPAppClientUtils.isFromEPBrowser(request)){
			if (vpReportUrl!=null && vpReportUrl.length()!=0){
				debug("VPAppLogClientBase:getReportUrl() - report URL is: "+vpReportUrl,null);
			}
			else{
				error("VPAppLogClientBase:getReportUrl() - report URL is EMPTY",null);
			}
		}
		
		return vpReportUrl;
	}
	
	protected static String getAxis2AppLogServiceUrl(boolean primary, HttpServletRequest request) {
		return getAxis2Url(primary, request, request.getParameter("__VPapplog"));
	}
	
	protected static String getAxis2AppVarsServiceUrl(boolean primary, HttpServletRequest request) {
		return getAxis2Url(primary, request, request.getParameter("__VPappvars"));
	}
	
	private static String getAxis2Url(boolean primary, HttpServletRequest request,String serviceName){
		
		// build "https://" + host + serviceName for each "|" separated epm address
		String appServiceUrl = "";
		
		String serviceurl = "";
		
		if (primary){
			serviceurl = getAxis2PrimaryUrl(request);
		}
		else{
			serviceurl = getAxis2SecondaryUrl(request);
		}
		
		if(serviceurl!= null && serviceurl.length()>0&&
			serviceName != null && serviceName.length()>0){
			
			// iterate over the string array of axis2 urls
			String[] url = serviceurl.split("[|]");
			if(url!= null && url.length>0){
				//loop over the elements of the array and create the axis2 application url
				for(int i=0; i< url.length; i++){
					// Make sure that addresses that contains IPv6 are surrounded with brackets
					appServiceUrl += "https://" + HostAddressUtils.decoratedHostAddress(url[i])+ serviceName;
					if(i+1< url.length){
						appServiceUrl += "|";
					}
				}
			}
		}
		
		return appServiceUrl;
	}
	
	/**
	 * A non-empty __VPvpms from the properties file takes precedence over the request parameter.
	 */
	private static String getAxis2EPMUrl(HttpServletRequest request){
		String axis2vpms=null;
		
		// if is configured in the file
		if (__VPvpmsFromFile != null && __VPvpmsFromFile.length()> 0){
			axis2vpms = __VPvpmsFromFile;
		} else{
			axis2vpms = request.getParameter("__VPvpms");
		}
		return axis2vpms;
	}
	
	
	
	/**
	 * Keeps only the first host. For example, "h1|h2|h3" gives "h1", and "|h2" gives "". A null or
	 * empty value is returned as it is.
	 */
	protected static String getAxis2PrimaryUrl(HttpServletRequest request) {
		String axis2vpms = getAxis2EPMUrl(request);
		if (axis2vpms != null && axis2vpms.length() >0){
			// split by "|"
			String[] url = axis2vpms.split("[|]");
			if (url != null && url.length >= 1){
				axis2vpms =  url[0];
			}
		}
		debug("VPAppLogClientBase:getAxis2PrimaryUrl: axis2 vpms primary url: "+axis2vpms,null);
		
		return axis2vpms;
	}
	
	
	
	
	/**
	 * Keeps everything after the first "|". For example, "h1|h2|h3" gives "h2|h3", and a value
	 * with no "|" gives "".
	 */
	protected static String getAxis2SecondaryUrl(HttpServletRequest request) {
		String axis2vpms = getAxis2EPMUrl(request);
		if (axis2vpms != null && axis2vpms.length() >0 && axis2vpms.contains("|")){
			axis2vpms = axis2vpms.substring(axis2vpms.indexOf("|")+1);
		}else{
			axis2vpms = "";
		}
		debug("VPAppLogClientBase:getAxis2SecondaryUrl: axis2 aux vpms url: "+axis2vpms,null);
		return axis2vpms;
	}
	
	
	
	/**
	 * Only resolves the path once Log4j is set up. It takes the directory of the VPAppLogClient
	 * file appender and makes sure it ends in "logs" plus a separator. For example,
	 * /var/app/logs/x.log gives "/var/app/logs/", and /var/app/x.log gives "/var/app/logs/".
	 */
	protected String getSaveReportPath() {
		if((savereportLogPath == null||savereportLogPath.length() == 0) && log!= null){
			try {
				LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
				Configuration config = ctx.getConfiguration();
				// A matching appender of another type makes this cast throw. The catch logs it and
				// the path stays empty.
				FileAppender appender = (FileAppender) config.getAppender(LOG4JAPPENDER);
				
				
				if(appender!= null&&appender.getFileName() != null){
					// log file path
					java.io.File file = new java.io.File(appender.getFileName());
					
					if(file != null && file.getParent() != null){
						// make sure the path ends with the logs directory
						if(file.getParent().endsWith(File.separator + "logs")){
							savereportLogPath = file.getParent() + File.separator;
						} else{
							savereportLogPath = file.getParent() + File.separator + "logs" + File.separator;
						}
					}
				}
			} catch (Exception ex) {
				error("VPAppLogClientBase:getSaveReportPath Caught exception try to determine the vpAppLogClient log4j file path: ",ex);
			}
		}
		if (savereportLogPath == null)
		{
			savereportLogPath = "";
		}
		
		debug("VPAppLogClientBase:getSaveReportPath: savereportLogPath: " + savereportLogPath,null);
		
		return savereportLogPath;
	}
	
	/**
	 * Returns the first URI segment without its leading slash. For example, "/TestApp2/index.jsp"
	 * finds a slash at index 9 and gives "TestApp2". A URI with no second slash, such as
	 * "/TestApp2", gives "".
	 */
	protected String getDDAppName(HttpServletRequest request) {

		String name = "";
    	int index = -1;
    	
    	// e.g. /TestApp2/index.jsp
    	String path = request.getRequestURI();
    	if(path!= null){
    	    if (path.startsWith("/")){
    	    	index = path.indexOf("/", 1);
    	    }
    	    else {
    	    	index = path.indexOf("/", 0);
    	    }
    	    if (index >=0){
    	    	name = path.substring(0, index);
    	    	if(name != null && name.startsWith("/")){
    	    		name = name.substring(1);
    	    	}
    	    }	
    	}
		return name;
	}
	
	/**
	 * These size getters return -1 until initTruncateDataOn has run.
	 */
	public static int getSessionIDSize(){
		return sessionIDSize;
	}
	
	public static int getAppServerAddressSize(){
		return appServerAddressSize ;
	}
	
	public static int getApplicationIDSize(){
		return applicationIDSize;
	}
	
	public static int getLogLevelSize(){
		return logLevelSize;
	}
	
	public static int getSessionLabelSize(){
		return sessionLabelSize;
	}
	
	public static int getActivityNameSize(){
		return activityNameSize;
	}
	
	public static int getLogTypeSize(){
		return logTypeSize;
	}
	
	public static int getVarNameSize(){
		return varNameSize;
	}
	
	public static int getMessageVarValueSize(){
		return messageVarValueSize;
	}
	
	public static int getModuleIDNodeIDSize(){
		return moduleIDNodeIDSize;
	}
}
