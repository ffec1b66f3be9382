/*
 * Shared constants for the application logging client: where its properties file sits, the integer
 * status codes and their messages, the SQL that inserts log rows into VPAppLog with one variant
 * per database, the queries that read connection and system data, and default connection values.
 * Fields in an interface are implicitly public, static and final, so any class that implements or
 * names IConstants reads these same values, and the repeated modifiers change nothing.
 */
package com.jaltatia.vp.applog;

/**
 * Interface IConstants used for Application logging
 * 
 */
public interface IConstants {
	// web content
    final static String WEB_INF = "WEB-INF";
    final static String CLASSES = "classes";
    // Config constants
    final static String CONFIG_DIR = "config";
    final static String PROPS_FILE_NAME = "applicationLogging.properties";
    
    final static String DB_DUP_KEY_ERROR = "DatabaseDupKeyError";
    final static String DP_DUP_KEY_ERROR_ORACLE = "DatabaseDupKeyErrorOracle";
    
    // database connection time out
    final static String DB_CONN_TIMEOUT = "dbConnectionTimeOut";
    final static String SECOND_UPDATE_DB_CONN = "SecondUpdateDBConn";
    
    final static String VPSYSTEMS_RECORD_ACTIVE = "Active";  
    
    // messages for status codes
    final static String SUCCESS_STR = "success";
    final static String DECRYPTION_FAILED_STR = "decryption failed - error occured decrypting the password";
    final static String INVALID_PASSWORD_STR = "Password incorrect"; 
    final static String INVALID_REQUEST_STR = "Request is out of date";
    final static String DB_STORE_ERROR_STR =  "Error storing data in database"; 
    final static String DB_INIT_ERROR_STR =  "Error initializing database"; 
    final static String DB_VPID_ERROR_STR = "Error getting the VPID";
    final static String DB_DUPLICATE_KEY_VIOLATE_STR = "Error duplicate key violate";
    final static String DB_HIGHWATER_THRESHOLD_STR = "Skipping insertion data due to disk highwater threshold reached";    
    final static String APPLOG_NOT_ACCEPT_SERVICE_REQUEST_STR = "AppLog Web Service not accepting service request";
    final static String JSON_CONVERT_MAP_ERROR = "Error converting JSON formatted cdr/sdr string to hashMap";

    final static String TOTAL_LOG_ENTRIES_STR = "Total log count";
    /**
     * Begins with a space so it can follow another phrase directly; for example
     * TOTAL_LOG_ENTRIES_STR + OVER_ALLOW_STR reads "Total log count is more than allowed".
     */
    final static String OVER_ALLOW_STR = " is more than allowed";
    
//	Added for vpAppRuntimeVar services
    final static String INVALID_APPLICATION_NAME = "Invalid Application Name";
    final static String VP_APPRUNTIMEVARS_FAILURE = "Failed to retrieve the Application Runtime Variables";
    final static String APPVARS_NOT_ACCEPT_SERVICE_REQUEST_STR = "AppRuntimeVars Web Service not accepting service request";
	// Added for vpAppRuntimeVar services end
    
    // status codes    
    final static int SUCCESS = 0;
    /**
     * Codes below zero are failures. Codes -1 to -5, -7 and -8 each have a matching *_STR message
     * above, for example DECRYPTION_FAILED with DECRYPTION_FAILED_STR, while VP3_NOT_SUPPORTED
     * (-6) has no message in this interface.
     */
    final static int DECRYPTION_FAILED = -1;
    final static int INVALID_PASSWORD = -2;
    final static int INVALID_REQUEST = -3;
    final static int DB_STORE_ERROR = -4;    
    final static int DB_INIT_ERROR = -5;
    final static int VP3_NOT_SUPPORTED = -6;
    final static int DB_VPID_ERROR = -7;
    final static int DB_DUPLICATE_KEY_VIOLATE = -8;    

    /**
     * Version thresholds paired with the DROPDUP statements below, which rely on vendor syntax for
     * skipping duplicate rows: ON CONFLICT DO NOTHING in PostgreSQL, INSERT IGNORE in MySQL, and
     * the ignore_row_on_dupkey_index hint in Oracle.
     */
    final static double ORACLE_DROPDUP_VERSION = 11.1;
    final static double MYSQL_DROPDUP_VERSION = 5.5;
    final static double POSTGRES_DROPDUP_VERSION = 9.5;
 

    
    // database table/columns
    final static String VPAPPLOGINSERT_SQL = "INSERT INTO VPAppLog (LogTimestamp,SessionID,AppServerAddress,ApplicationID,LogLevel,SessionLabel,ActivityName,Message,LogType,ModuleIdNodeId,VarName,VarValue,SessionIndex,activityduration,vpid,MsgTimestamp,RecConf,NoInputCount,NoMatchCount,ZoneID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
    /**
     * The Oracle forms add an InsertID column filled from the sequence's nextval inside the
     * statement, so callers still bind only twenty values.
     */
    final static String VPAPPLOGINSERT_SQL_ORACLE = "INSERT INTO VPAppLog (LogTimestamp,SessionID,AppServerAddress,ApplicationID,LogLevel,SessionLabel,ActivityName,Message,LogType,ModuleIdNodeId,VarName,VarValue,SessionIndex,activityduration,vpid,MsgTimestamp,RecConf,NoInputCount,NoMatchCount,ZoneID,InsertID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,VPAppLog_InsertID_seq.nextval)" ;
    final static String VPAPPLOGINSERT_SQL_POSTGRES_DROPDUP = "INSERT INTO VPAppLog (LogTimestamp,SessionID,AppServerAddress,ApplicationID,LogLevel,SessionLabel,ActivityName,Message,LogType,ModuleIdNodeId,VarName,VarValue,SessionIndex,activityduration,vpid,MsgTimestamp,RecConf,NoInputCount,NoMatchCount,ZoneID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)  on conflict do nothing" ;
    final static String VPAPPLOGINSERT_SQL_MYSQL_DROPDUP = "INSERT IGNORE INTO VPAppLog (LogTimestamp,SessionID,AppServerAddress,ApplicationID,LogLevel,SessionLabel,ActivityName,Message,LogType,ModuleIdNodeId,VarName,VarValue,SessionIndex,activityduration,vpid,MsgTimestamp,RecConf,NoInputCount,NoMatchCount,ZoneID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;
    /**
     * The hint names index VPAPPLOGT1, so only rows that collide on that index are skipped without
     * raising a duplicate key error.
     */
    final static String VPAPPLOGINSERT_SQL_ORACLE_DROPDUP = "INSERT /*+ ignore_row_on_dupkey_index(VPAPPLOG, VPAPPLOGT1) */ INTO VPAppLog (LogTimestamp,SessionID,AppServerAddress,ApplicationID,LogLevel,SessionLabel,ActivityName,Message,LogType,ModuleIdNodeId,VarName,VarValue,SessionIndex,activityduration,vpid,MsgTimestamp,RecConf,NoInputCount,NoMatchCount,ZoneID,InsertID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,VPAppLog_InsertID_seq.nextval)" ;
    
    /**
     * Fixes the Oracle session's default timestamp format, so timestamp text in the form
     * year-month-day hour:minute:second.fraction is read correctly.
     */
    final static String ORACLETIMESTAMPSET_SQL = "ALTER SESSION SET NLS_TIMESTAMP_FORMAT = 'YYYY-MM-DD HH24:MI:SS.FF'" ;
    /**
     * Takes thirteen bound values: the subsystem type, the host description, two container names,
     * then nine property names; it returns each matching property's name and value.
     */
    final static String DBCONNSELECT_SQL = "SELECT t1.name, t1.value from sdproperty as t1, sdpropcntnr as t2, sdsubsystem as t3, sdhost as t4 where t1.propcntnrid = t2.propcntnrid and t2.ownerid = t3.subsystemid and t3.type=? and t3.hostid = t4.hostid and t4.description=? and (t2.name=? or t2.name=?) and (t1.name=? or t1.name=? or t1.name=? or t1.name = ? or t1.name = ? or  t1.name = ? or t1.name = ? or  t1.name = ? or  t1.name = ?)";
        
    final static String SDSITESELECT_SQL = "SELECT NAME FROM SDSITE WHERE TYPE = ?";
    /**
     * Binds VPName and RecordStatus. VPSYSTEMS_RECORD_ACTIVE holds a RecordStatus value that fits
     * the second placeholder.
     */
    final static String VPIDSELECT_SQL = "SELECT VPID FROM VPSystems WHERE VPName = ? AND RecordStatus = ?";
    final static String SDHOSTSELECT_SQL = "SELECT NAME, LOCATION FROM SDHOST WHERE TYPE = ?";

    /**
     * These are key names for the statements, not SQL text, so changing one does not change the
     * statement it names.
     */
    final static String VPAPPLOGINSERT = "VPAppLogInsertSQL";
    final static String ORACLETIMESTAMPSET = "OracleTimestampSetSQL";
    final static String DBCONNECTSELECT = "DBConnSelectSQL";
    final static String SDSITESELECT = "SdSiteSelectSQL";
    final static String VPIDSELECT = "VPIDSelectSQL";
    final static String EPNAMESELECT = "EPNAMESelectSQL";

    final static int APPLOG_SESSION_INDEX_START = 10000;    
    
    // db type
    final static String DB_ORACLE_DRIVER = "oracle.";    
    /**
     * Both are fragments of a driver class name, not whole names, so they fit a substring test;
     * for example DEFAULT_DB_DRIVER "org.postgresql.Driver" contains "postgresql".
     */
    final static String DB_POSTGRESQL_DRIVER = "postgresql";     
    
    final static String VPAPPLOG_VARVALUE_COLUMN_NAME = "VARVALUE";
    final static String VPAPPLOG_MESSAGE_COLUMN_NAME = "MESSAGE";    
    
    /**
     * Together with the user, password and driver below, this describes a PostgreSQL database
     * named VoicePortal on the local host at port 5432.
     */
    final static String DEFAULT_DB_CONN="jdbc:postgresql://127.0.0.1:5432/VoicePortal";
    final static String DEFAULT_DB_USER="postgres";
    final static String DEFAULT_DB_PASSWORD="DB_PASSWORD_PLACEHOLDER";
    final static String DEFAULT_DB_DRIVER="org.postgresql.Driver";    
}
