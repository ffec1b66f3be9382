/*
 * Shared constants for the log client: name prefixes for saved-report log files, keys read from
 * the properties file and from request parameters, parsing delimiters, numeric logging levels,
 * field-size defaults, authentication settings, and status enums for web-service calls and sent
 * logs. As interface fields, all are implicitly public static final and are read through the
 * interface name, for example IAppLogClientConstants.DELIMITER_EXP in ReportURLHandlerBase and
 * VP_USERID in VPAppClientUtils. Several request keys are built by concatenation, so changing a
 * base key such as USERID also changes its prefixed form.
 */
package com.jaltatia.vp.applog.client;

public interface IAppLogClientConstants {
	/*
	 * SaveLog File prefix
	 */
	public static final String SAVE_LOG = "savereport.log";
	/**
	 * These names act as prefixes through SaveLogFileFilter, which uses startsWith;
	 * "savereport.log" is not a prefix of "savereportcdrsdr.log" or "maxsavereport.log", so a
	 * filter on one family does not pick up files of another.
	 */
	public static final String SAVE_LOG_CDRSDR = "savereportcdrsdr.log";
	public static final String MAX_SAVE_LOG = "maxsavereport.log";
	public static final String MAX_SAVE_LOG_CDRSDR = "maxsavereportcdrsdr.log";
	/**
	 * A file name beginning with "BAD." cannot start with any of the four names above, so a
	 * SaveLogFileFilter built on one of them skips it.
	 */
	public static final String BAD_SAVE_LOG = "BAD.";

	/*
	 * marker for files that hold bad data
	 */
	public static final String HAS_BAD_DATA_STR = "FileHasBadData";

	/*
	 * transaction name used for breadcrumbs
	 */
	public static final String BREADCRUMB_TRANSACTION_NAME = "Framework";
	
	/*
	 * directory path definitions	
	 */
	public static final String CONFIG = "config";
	public static final String PROPERTIES_FILE = "vpclientlog.properties";
	/**
	 * Evaluates to "config/vpclientlog.properties", a relative path with a forward slash.
	 */
	public static final String VPLOGCLIENT_PROPERTIES_FILE = CONFIG + "/" + PROPERTIES_FILE;
	public static final String SINGLE_DASH = "-";
	
	public static final String ENABLED = "enabled";
	public static final String DISABLED = "disabled";
	public static final String BREADCRUMB_LEVEL = "Info";
	
	/*
	 * log4j logging configuration file name definition
	 */
	public static final String LOG4J_PROPERTIES = "VPAppLogClient.log4j2.properties";
	/**
	 * A key in log4j2 property-declaration form ("property." plus a name), not a file path itself.
	 */
	public static final String LOG4J_FILEPATH = "property.vplogclient.loghome";
	public static final String VPAPPLOGCLIENT = "VPAppLogClient";	

	/*
	 * parsing delimiter definitions
	*/
	public static final String DELIMITER = "|";
	/**
	 * Regex form of DELIMITER: String.split treats a bare "|" as an alternation of two empty
	 * patterns, which splits between every character, while "[|]" matches the literal pipe, so
	 * "b|c|d" splits into b, c and d.
	 */
	public static final String DELIMITER_EXP = "[|]";
	public static final String AXIS2 = "axis2";
	/**
	 * Regex form of ICANDELIM: the backslash escapes the caret, which unescaped would anchor at
	 * the start of input instead of matching "^".
	 */
	public static final String ICANPATTERN = "\\^";
	public static final String ICANDELIM = "^";
	
	/*
	 * parsing delimiter tag definitions
	 */
	public static final String LINEFEEDRETURN_TAG = "<LFCR>";
	public static final String DELIMITER_TAG = "[~DEL~]";
	public static final String DELIMITER_TAG_REP = "~DEL~";
	
	public static final String NODE_ENTRY = "Node Entry";
	/*
	 * parameter key name definitions
	 */
	//config/vpclientlog.properties entry keys
	public static final String USERID = "logname";
	public static final String PASSWORD = "logpassword";
	public static final String MAX_BACKUP_LOG_FILES = "maxbackuplogfiles";
	public static final String BREADCRUMB = "breadcrumb";
	public static final String VP3REPORT_URL = "session___vpreporturl";
	public static final String VPREPORT4_URL = "session___vp4reporturl";
	public static final String VPREPORT4_URL_SECONDARY = "session___vp4reporturl_2";
	public static final String SESSION_ID = "session___sessionid";
	public static final String APPLICATION_NAME = "appname";
	public static final String LOG_LEVEL = "loglevel";
	
	//request parameter keys
	public static final String VP_PREFIX = "__VP";	// prefix for request parameter keys
	/**
	 * Request parameter names are the config keys with VP_PREFIX in front, e.g. VP_USERID is
	 * "__VPlogname"; VPAppClientUtils looks up this form first and falls back to the plain key.
	 */
	public static final String VP_USERID = VP_PREFIX + USERID;
	public static final String VP_PASSWORD = VP_PREFIX + PASSWORD;
	public static final String VP_MAX_BACKUP_LOG_FILES = VP_PREFIX + MAX_BACKUP_LOG_FILES;
	public static final String VP_BREADCRUMB = VP_PREFIX + BREADCRUMB;
	public static final String VP_SESSION_ID = VP_PREFIX + SESSION_ID;
	public static final String VP_VPREPORT4_URL = VP_PREFIX + VPREPORT4_URL;
	public static final String VP_VPREPORT4_URL_SECONDARY = VP_PREFIX + VPREPORT4_URL_SECONDARY;
	public static final String VP_APPLICATION_NAME = VP_PREFIX + APPLICATION_NAME;
	public static final String VP_LOG_LEVEL = VP_PREFIX + LOG_LEVEL;
	/**
	 * Evaluates to "__VPapploggingurl", and the secondary form to "__VPapploggingurl_2".
	 */
	public static final String VP_APPLOGGINGURL = VP_PREFIX + "applogging" + "url";
	public static final String VP_APPLOGGINGURL_SECONDARY = VP_PREFIX + "applogging" + "url" + "_2";
	public static final String VP_REPORT4 = "VPReport4";
	public static final String VP_APPRUNTIMEVARS = "VPAppRuntimeVars";
	public static final String VP_APP_RUNTIME_VARS_URL = VP_PREFIX + "VarAppURL";
	public static final String VP_APP_RUNTIME_VARS_URL_SECONDARY = VP_PREFIX + "VarAppURL2";
	public static final String VP_AXIS2_IP_URL_NAME = VP_PREFIX + "vpms";
	public static final String VP_AXIS2_APPLOG_SERVICE_URL = VP_PREFIX + "applog"; 
	public static final String VP_AXIS2_APPVARS_SERVICE_URL = VP_PREFIX + "appvars"; 
	/**
	 * These evaluate to "/axis2/services/VPAppLogService" and "/axis2/services/VPAppVarsService":
	 * paths that start with a slash and have no scheme or host.
	 */
	public static final String VP_AXIS2_APPLOG_SERVICE_DEFAULT = "/" + AXIS2 + "/services/VPAppLogService";
	public static final String VP_AXIS2_APPVARS_SERVICE_DEFAULT = "/" + AXIS2 + "/services/VPAppVarsService";

	//report batch result strings
	public static final String REPORTBATCH_SUCCESS = "success";
	/**
	 * REPORTBATCH_SUCCESS and APPRUNTIMEVARS_SUCCESS hold the same text, "success", so a result
	 * string alone does not tell which call produced it.
	 */
	public static final String REPORTBATCH_DB_DUPLICATE_KEY_VIOLATE_STR = "Error duplicate key violate";

	//runtime vars result strings
	public static final String APPRUNTIMEVARS_SUCCESS = "success";
	public static final String APPRUNTIMEVARS_INVALID_USERID_PASSWORD = "Failure, either user id or password is invalid";
    public static final String APPRUNTIMEVARS_INVALID_URL = "Failure, invalid vpms runtime vars web service URL";
    public static final String APPRUNTIMEVARS_URL_NOT_SUPPORTED = "Failure, VP4.x runtime vars web service not supported";

    /**
     * Both include "://", so a host follows directly.
     */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    
	/*
	 * logging level definition for equivalent log4j logging level
	 */
	public static final int LEVEL_NONE = 0;
	/**
	 * Levels run from LEVEL_NONE (0) to LEVEL_FATAL (4) in order of severity, so a larger number
	 * means a more severe level.
	 */
	public static final int LEVEL_INFO = 1;
	public static final int LEVEL_WARNING = 2;
	public static final int LEVEL_ERROR = 3;
	public static final int LEVEL_FATAL = 4;

	/*
	 * configuration property keys
	 */
	public static final String BATCH_SIZE = "batchsize";
	/**
	 * Properties lookups are case-sensitive, so a configuration file must spell these keys exactly
	 * as written here, mixed case included.
	 */
	public static final String BATCH_DELAY = "batchdelay";
	public static final String MAX_LOG_FILE_SIZE_MB = "maxlogfilesizemb";
	public static final String SEND_RETRY_COUNT = "sendretrycount";
	public static final String SEND_WAITTIME = "sendwaittime";
	public static final String ALARM_RETRY_FOREVER = "alarmRetryForever";
	public static final String ALARM_QUEUE_MAX = "alarmQueueMax";
	public static final String ALARM_PERIOD_HOUR = "alarmPeriordHour";
	public static final String ALARM_RETRY_WAIT_MIN = "alarmRetryWaitMin";
	public static final String ALARM_MINOR_COUNT_MAX = "alarmMinorCountMax";
	public static final String ALARM_MAJOR_COUNT_MAX = "alarmMajorCountMax";
	public static final String ALARM_CRITICAL_COUNT_MAX = "alarmCriticalCountMax";
	public static final String GET_RUNTIMEVARS_RETRY_COUNT = "runtimevarsRetry";
	public static final String GET_RUNTIMEVARS_WS_TIMEOUT_PROP = "getRuntimeVarsWSTimeout";
	public static final String LOG_BATCH_WS_TIMEOUT_PROP = "logBatchWSTimeout";
	public static final String APP_VARS_MONITOR_HOURS_MAX = "appvarsMonitorHoursMax";
	public static final String DO_QUERY_APP_VARS_MONITOR = "doQueryAppVarsMonitor"; 
	public static final String TRUNCATE_DATA_ON = "TruncateDataOn";
	public static final String SESSION_ID_SIZE = "SessionIDSize";
	public static final String APP_SERVER_ADDRESS_SIZE = "AppServerAddressSize";
	public static final String APPLICATION_ID_SIZE = "ApplicationIDSize";
	public static final String LOG_LEVEL_SIZE = "LogLevelSize";
	public static final String SESSION_LABEL_SIZE = "SessionLabelSize";
	public static final String ACTIVITY_NAME_SIZE = "ActivityNameSize";
	public static final String LOG_TYPE_SIZE = "LogTypeSize";
	public static final String VAR_NAME_SIZE = "VarNameSize";
	public static final String MESSAGE_VAR_VALUE_SIZE = "MessageVarValueSize";
	public static final String MODULE_ID_NODE_ID_SIZE = "ModuleIDNodeIDSize";
	
	/**
	 * The String "true", not a boolean value.
	 */
	public static final String TRUNCATE_DATA_ON_DEFAULT_TRUE = "true";
	/**
	 * Size defaults match the *_SIZE keys above by name, e.g. SESSION_ID_SIZE with 1024; the
	 * message/variable value default, 8192, is the largest.
	 */
	public static final int SESSION_ID_SIZE_DEFAULT = 1024;
	public static final int APP_SERVER_ADDRESS_SIZE_DEFAULT = 1024;
	public static final int APPLICATION_ID_SIZE_DEFAULT = 1024;
	public static final int LOG_LEVEL_SIZE_DEFAULT = 512;
	public static final int SESSION_LABEL_SIZE_DEFAULT = 2048;
	public static final int ACTIVITY_NAME_SIZE_DEFAULT = 2048;
	public static final int LOG_TYPE_SIZE_DEFAULT = 512;
	public static final int VAR_NAME_SIZE_DEFAULT = 2048;
	public static final int MESSAGE_VAR_VALUE_SIZE_DEFAULT = 8192;
	public static final int MODULE_ID_NODE_ID_SIZE_DEFAULT = 2048;
	
	public static final int MAX_BACKUP_LOG_FILES_DEFAULT = 10;
	/**
	 * 3600000 = 60 min × 60 s × 1000 ms.
	 */
	public static final long HOUR_IN_MILLSECONDS = 3600000L;
	public static final int ALARM_MAX_DEFAULT_MINOR = 1;
	public static final int ALARM_MAX_DEFAULT_MAJOR = 1;
	public static final int ALARM_MAX_DEFAULT_CRITICAL = 1;
	public static final int WS_TIMEOUT = 60000;
	public static final int GET_RUNTIMEVARS_WS_TIMEOUT = 30000;
	public static final int APP_VARS_MONITOR_HOURS_MAX_DEFAULT = 24;  // max 1 day

	public static final String VPAPPLOGCLIENT_VERSION_DEFAULT = "8.1.2";
	public static final String EPBUILD_VERSION_ATTRIBUTE = "Build-Version";
	/**
	 * Resolves to "VPAppLogClient", the same text as VPAPPLOGCLIENT.
	 */
	public static final String VPAPPLOGCLIENT_JAR = VPAPPLOGCLIENT;
	
	/*
	 * Authentication definitions
	 */
	public static final String AUTH_TYPE = "authType";
	public static final String AUTH_KEYSTORE_TYPE = "keyStoreType";
	public static final String AUTH_KEYSTORE_PATH = "keyStorePath";
	public static final String AUTH_KEYSTORE_PASS = "keyStorePassword";

	/**
	 * The combined code 3 equals the bitwise OR of the password code 1 and the certificate code 2.
	 */
	public static final int AUTH_TYPE_PASSWORD = 1;
	public static final int AUTH_TYPE_CERTIFICATE = 2;
	public static final int AUTH_TYPE_PASSWORD_CERTIFICATE = 3;
	public static final String AUTH_TYPE_PASSWORD_STRING = "password";
	public static final String AUTH_TYPE_CERTIFICATE_STRING = "certificate";
	public static final String AUTH_TYPE_PASSWORD_CERTIFICATE_STRING = "password_certificate";
	/**
	 * Defaults to the string "password", not to the int code AUTH_TYPE_PASSWORD.
	 */
	public static final String AUTH_TYPE_DEFAULT = AUTH_TYPE_PASSWORD_STRING;

	// Security provider parameter & values
	public static final String SECURITY_PROVIDER = "securityProvider";

	public static final String TRUSTSTORE_TYPE = "trustStoreType";
	public static final String TRUSTSTORE_PATH = "trustStorePath";
	public static final String TRUSTSTORE_PASS = "trustStorePassword";

	public static final String FIPS_KEYSTORE_TYPE = "BCFKS";
	public static final String FIPS_SECURITY_PROVIDER = "BCFIPS";
	
	public enum RuntimeVarsMonitorTaskStatus {
   		RUNNINGOK,
   		NOTREACHABLE,
		WEBSERVICEFAILURE,
   		MONITORING,
   		STOPPED,
   	}
	
   	/**
   	 * Result of a web-service call: success, a failure marked for retry, or a failure marked not
   	 * to retry.
   	 */
   	public enum WSStatusCode {
   		OK,
   		FAILED_RETRY,
   		FAILED_NORETRY,
   	}
   	
   	public enum SaveLogSentStatus {
   		OK,
   		OK_BAD_DATA,
   		FAILED_SENT,
   	}
   	
	/*
	 * Runtime variable keys
	 */
	public final String APPRUNTIMEVAR_EPM_URL = "epm_url";
	/**
	 * Written without modifiers, yet as interface fields these two are still public static final.
	 */
	public final String APPRUNTIMEVAR_DO_MONITOR = "do_monitor";	
}
