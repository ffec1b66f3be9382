/*
 * Sends application log batches, call detail records, alarms and last-down times to an EPM server
 * over Axis2 web service stubs, and fetches application runtime variables from a list of EPMs.
 * Each call first picks an SSL socket factory from the auth details, then builds an Apache
 * HttpClient with that SSL context, a default hostname verifier, the caller's credentials and a
 * request timeout. That client is put into the stub options so the Axis2 transport sends through
 * it. Server replies are read as status strings, where "success" in any case, or a null reply,
 * counts as a good send. Failures are sorted into Axis faults, exceptions whose cause is a
 * NullPointerException, and all others.
 */
package com.jaltatia.vp.ws;

import com.jaltatia.vp.applog.client.IAppLogClientConstants;
import com.jaltatia.vp.applog.client.IAppLogClientConstants.WSStatusCode;
import com.jaltatia.vp.applog.client.VPReportEntry4;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;
import com.jaltatia.vp.utils.EPHttpClientUtils;
import com.jaltatia.vp.utils.VPAppClientBaseSSLSocketFactory;
import com.jaltatia.vp.utils.VPAppClientSSLSocketFactory;
import com.jaltatia.vp.utils.VPAppClientTrustSSLSocketFactory;
import com.jaltatia.xml.ws.vpapplog.voiceportal.LogApplicationEventAlarm;
import com.jaltatia.xml.ws.vpapplog.voiceportal.LogApplicationEventAlarmResponse;
import com.jaltatia.xml.ws.vpapplog.voiceportal.LogFailed;
import com.jaltatia.xml.ws.vpapplog.voiceportal.ReportBatch;
import com.jaltatia.xml.ws.vpapplog.voiceportal.ReportBatchResponse;
import com.jaltatia.xml.ws.vpapplog.voiceportal.ReportRecordDetails;
import com.jaltatia.xml.ws.vpapplog.voiceportal.ReportRecordDetailsResponse;
import com.jaltatia.xml.ws.vpapplog.voiceportal.VPAppLogServiceStub;
import com.jaltatia.xml.ws.vpappvars.voiceportal.GetAppRuntimeVars;
import com.jaltatia.xml.ws.vpappvars.voiceportal.GetAppRuntimeVarsResponse;
import com.jaltatia.xml.ws.vpappvars.voiceportal.VPAppVarsServiceStub;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.logging.log4j.Logger;

/**
 * Holds no connection state between calls: every web service method builds its own stub and
 * HttpClient, so calls do not share a connection pool.
 */
public class EPMWebServicesClientBaseImpl implements EPMWebServicesClientBase {
  
	/**
	 * Both fields are set only by the constructor, and no method here reads them besides the two
	 * getters.
	 */
	protected boolean axis2Only = true;
	protected HttpServletRequest request = null;

	public EPMWebServicesClientBaseImpl(boolean axis2Only, HttpServletRequest request) {
		this.axis2Only = axis2Only;
		this.request = request;
	}

	@Override
	public boolean getAxis2Only() {
		return axis2Only;
	}
	
	@Override
	public HttpServletRequest getHttpServletRequest() {
		return request;
	}

	
	/**
	 * Returns a client-certificate factory only when authType is "certificate" or
	 * "password_certificate" (case ignored), the key store path and password are both present and
	 * the key store file exists. Otherwise it returns a trust-only factory. For example, authType
	 * "CERTIFICATE" with a keyStorePath that does not exist on disk still gives the trust-only
	 * factory. With null authDetails, every trust store argument passed on is null.
	 */
	protected VPAppClientBaseSSLSocketFactory getSSLSocketFactory(Map<String,String> authDetails) {
		
			VPAppClientBaseSSLSocketFactory vpApClientBaseSSLSF = null;

			String securityProvider = null;
			String trustStoreType = null;
			String trustStorePath = null;
			String trustStorePassword = null;
			// A null map is allowed. The trust store settings then stay null, and the fallback
			// below gets those nulls.
			if (authDetails != null) {
				securityProvider = authDetails.get("securityProvider");
				trustStoreType = authDetails.get("trustStoreType");
				trustStorePath = authDetails.get("trustStorePath");
				trustStorePassword = authDetails.get("trustStorePassword");
				String value = authDetails
						.get("authType");
				if (value != null
						&& ((value
								.equalsIgnoreCase("certificate") || (value
								.equalsIgnoreCase("password_certificate"))))) {
					String clientKeyStoreType = authDetails
							.get("keyStoreType");
					// With no keyStoreType given, the key store is assumed to use the same store
					// type as the trust store.
					if (clientKeyStoreType == null) {
						clientKeyStoreType = trustStoreType;
					}
					String clientKeyStore = authDetails
							.get("keyStorePath");
					String clientKeyStorePasswd = authDetails
							.get("keyStorePassword");
					if (clientKeyStore != null && clientKeyStorePasswd != null) {
						File f = new File(clientKeyStore);
						// The file check makes a missing key store fall back to the trust-only
						// factory instead of failing while the factory is built.
						if (f.exists()) {
							vpApClientBaseSSLSF = new VPAppClientSSLSocketFactory(
									securityProvider, clientKeyStoreType,
									clientKeyStore, clientKeyStorePasswd,
									trustStoreType, trustStorePath,
									trustStorePassword);
						}
					}
				}

			}
			// This fallback covers every path that did not build a client-certificate factory, so
			// the method never returns null.
			if (vpApClientBaseSSLSF == null) {
				vpApClientBaseSSLSF = new VPAppClientTrustSSLSocketFactory(
						securityProvider, trustStoreType, trustStorePath,
						trustStorePassword);
			}
			return vpApClientBaseSSLSF;
	}
	 /***************************************************************
	   * logRecordDetailsAxis2(): Called by Log-Batch-Writer-CDRSDR Thread to send CDR/SDR log messages to the EPM server.
	   **************************************************************/
		@Override
		public String logRecordDetailsAxis2(Logger logger, String [] array, String reportURL, String userid, String password, String appserver, String firstSessid, String lastSessid, long logBatchWSTimeout, Map<String,String> authDetails) { 
			  // Returns the server's status string on a completed call, or the exception's message
			  // on failure. That message may itself be null. The caller has to inspect this
			  // string, because no exception leaves the method.
			  boolean		  sendok = false;
		      VPAppLogServiceStub stub = null;
		      VPAppClientBaseSSLSocketFactory sslSocketFactory = null;
		      String result = "";

		      logger.debug("EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() calling to send CDR/SDR to EPM: " + reportURL + " Timeout: " + logBatchWSTimeout);

		      try {
		    	// The factory is built inside the try, so an error while loading key or trust
		    	// stores is caught and logged like a send failure.
		    	sslSocketFactory = getSSLSocketFactory(authDetails);
		        stub = new VPAppLogServiceStub(reportURL);
		        Options options = stub._getServiceClient().getOptions();
		        // Turns off chunked transfer encoding, so the request goes out with a fixed
		        // content length.
		        options.setProperty("__CHUNKED__", "false");
		        options.setTimeOutInMilliSeconds(logBatchWSTimeout);
		       
		        CredentialsProvider credsProvider = EPHttpClientUtils.getCredentialsProvider(userid, password);
		        // The HttpClient carries the SSL context from the chosen factory, standard
		        // hostname verification and the user ID and password as credentials.
		        HttpClientBuilder httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(sslSocketFactory.getSSLContext(), new DefaultHostnameVerifier(), credsProvider);
		        // The same millisecond value serves as the Axis2 call timeout and the HttpClient
		        // request timeout. The narrowing cast keeps only the low 32 bits, so a value above
		        // Integer.MAX_VALUE would not carry over unchanged.
		        int connectTimeout = (int) logBatchWSTimeout;
		        httpClientBuilder = httpClientBuilder.setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(connectTimeout));
		        HttpClient httpClient = httpClientBuilder.build();
		        // Putting the built client under CACHED_HTTP_CLIENT makes the Axis2 transport send
		        // through it, so the SSL, credential and timeout settings above apply to the call
		        // below.
		        options.setProperty("CACHED_HTTP_CLIENT", httpClient);
		        
		        ReportRecordDetails req = new ReportRecordDetails();
		        
		        // The record strings are passed to the request as they are, with no per-entry
		        // conversion, unlike the log batch and alarm calls.
		        req.setRecordDetails(array);
		        
		        // array.length is read for the log line, so a null array throws a
		        // NullPointerException here. The catch block reads array.length again and would
		        // throw out of the method.
		        logger.info("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - BEGIN Logging CDR/SDR log entry size: " + array.length + " to URL: " + reportURL +
	 		          " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout);
		        
		        ReportRecordDetailsResponse response = stub.reportRecordDetails(req);
		        		        
		        result = response.get_return();
		        
		        logger.info("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - END Logging CDR/SDR RESULT = " + result  + ", log entry size: " + array.length + " to URL: " + reportURL +
			 		          " from AE server: " + appserver+ " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout);
		        // The comparison ignores case, so "SUCCESS" or "Success" counts as success. A null
		        // result skips this check, falls into the else branch, is logged as success and is
		        // returned as null.
		        if (result != null && result.compareToIgnoreCase("success") != 0) {
		        	  logger.error("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - reportRecordDetails FAILED with status = " + result + ", log entry size: " + array.length + " to URL: " + reportURL +
				 		          " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout);
		              sendok = false;
		        } else {
		        	sendok = true;
		  	        logger.info("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - ReportRecordDetails SUCCESSFULLY log entry size: " + array.length + " to URL: " + reportURL +
			 		          " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout);
		        }

		      } catch (Exception exp) { 
		    	  sendok = false;
		    	  if(exp instanceof org.apache.axis2.AxisFault){
		              logger.error("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - Caught Exception FAILED with AxisFault faultCode: " + ((org.apache.axis2.AxisFault)exp).getFaultCode() + 
		            		  " error: " + ((org.apache.axis2.AxisFault)exp).getLocalizedMessage() + " to log entry size: " + array.length + " to URL: " + reportURL +
		   		          " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout + " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
		    	  }else{
		    	  	// A failure whose cause is a NullPointerException gets its own message marked
		    	  	// DO NOT RETRY. The returned value is the outer exception's message in this
		    	  	// case too.
		    	  	Throwable cause = exp.getCause();
		    	  	if(cause!=null && cause instanceof NullPointerException){
		    	  	  logger.error("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - Caught Nested NullPointerException : DO NOT RETRY, Can NOT communicate with the EPM: "
		    	  		+ " " +  reportURL + " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout + 
		    	  		" with error: " + cause.getMessage() + " NOTE: It could be caused by invalid Proxy Settings or multiple VPAppLogClient jars file in runtime classpath or EPM is unreachable!!!", cause);
		    	  	}else{
		    	  	  logger.error("BatchLogWriterCDRSDR:EPMWebServicesClientBaseImpl:logRecordDetailsAxis2() - Caught Exception FAILED with error: " + exp.getMessage() + " to log entry size: " + array.length + " to URL: " + reportURL +
					 		          " from AE server: " + appserver + " First SID: " + firstSessid + " Last SID: " + lastSessid  + " logBatchWSTimeout: " + logBatchWSTimeout + " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
		    	  	}
		    	  }

		    	  // The caller receives the exception text instead of a server status. Axis faults
		    	  // and other exceptions are not told apart in what is returned.
		    	  result = exp.getMessage();
		      }

		      stub = null;
		      sslSocketFactory = null;
		      return result;
		    }
	
	  /***************************************************************
	   * logBatchAxis2(): Called by Log-Batch-Writer Thread to send log messages to the EPM server.
	   **************************************************************/
		@Override
	  public String logBatchAxis2(Logger logger, VPReportEntry4[] array, String reportURL, String userid, String password, long logBatchWSTimeout, Map<String,String> authDetails) { 
			  // Follows the same send steps and result rules as logRecordDetailsAxis2. The
			  // difference is that the entries are converted to the web service's own entry type
			  // before sending.
			  com.jaltatia.vp.applog.xsd.VPReportEntry4[] entries = null;
			  boolean		  sendok = false;
		      VPAppLogServiceStub stub = null;
		      VPAppClientBaseSSLSocketFactory sslSocketFactory = null;
		      String result = "";

		      logger.debug("EPMWebServicesClientBaseImpl:logBatchAxis2() calling to send to EPM: " + reportURL + " Timeout: " + logBatchWSTimeout);

		      try {
		    	sslSocketFactory = getSSLSocketFactory(authDetails);
		        stub = new VPAppLogServiceStub(reportURL);
		        Options options = stub._getServiceClient().getOptions();
		        options.setProperty("__CHUNKED__", "false");
		        options.setTimeOutInMilliSeconds(logBatchWSTimeout);
		       
		        CredentialsProvider credsProvider = EPHttpClientUtils.getCredentialsProvider(userid, password);
		        HttpClientBuilder httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(sslSocketFactory.getSSLContext(), new DefaultHostnameVerifier(), credsProvider);
		        int connectTimeout = (int) logBatchWSTimeout;
		        httpClientBuilder = httpClientBuilder.setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(connectTimeout));
		        HttpClient httpClient = httpClientBuilder.build();
		        options.setProperty("CACHED_HTTP_CLIENT", httpClient);
		        
		        ReportBatch req = new ReportBatch();
		        // Copies each caller entry field by field into the generated schema type the stub
		        // serializes. A field added to the entry type is not sent unless a setter call is
		        // added here.
		        entries = new com.jaltatia.vp.applog.xsd.VPReportEntry4[array.length];
		        for (int i = 0; i < array.length; i++) {
		        	entries[i] = new com.jaltatia.vp.applog.xsd.VPReportEntry4();
		        	entries[i].setActivityDuration(array[i].getActivityDuration());
		        	entries[i].setApplicationID(array[i].getApplicationID());
		        	entries[i].setAppServerAddress(array[i].getAppServerAddress());
		        	entries[i].setLevel(array[i].getLevel());
		        	entries[i].setModuleIdNodeId(array[i].getModuleIdNodeId());
		        	entries[i].setReason(array[i].getReason());
		        	entries[i].setSessionID(array[i].getSessionID());
		        	entries[i].setTimestamp(array[i].getTimestamp());
		        	entries[i].setTransactionName(array[i].getTransactionName());
		        	entries[i].setType(array[i].getType());
		        	entries[i].setUserLog(array[i].getUserLog());
		        	entries[i].setVarName(array[i].getVarName());
		        	entries[i].setVarValue(array[i].getVarValue());

		        }
		        req.setEntries(entries);

		        // The log lines read array[0] and the last element, so the array must hold at
		        // least one entry. With an empty array this line throws, and the same reads in the
		        // catch block throw out of the method.
		        logger.info("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - BEGIN Logging log entry size: " + array.length + " to URL: " + reportURL +
	 		          " from AE server: " + array[0].getAppServerAddress() +
	 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout);
		        
		        ReportBatchResponse response = stub.reportBatch(req);
		        
		        result = response.get_return();
		        
		        logger.info("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - END Logging RESULT = " + result  + ", log entry size: " + array.length + " to URL: " + reportURL +
		 		          " from AE server: " + array[0].getAppServerAddress() + 
		 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout);
		        // For example, a reply of "Success" gives sendok true and returns "Success". A
		        // reply of "partial" is logged as a failure and returned as "partial".
		        if (result != null && result.compareToIgnoreCase("success") != 0) {
		        	  logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - ReportBatch FAILED with status = " + result + ", log entry size: " + array.length + " to URL: " + reportURL +
				 		          " from AE server: " + array[0].getAppServerAddress() +
				 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout);
		              sendok = false;
		        } else {
		        	sendok = true;
		  	        logger.info("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - ReportBatch SUCCESSFULLY log entry size: " + array.length + " to URL: " + reportURL +
			 		          " from AE server: " + array[0].getAppServerAddress() + 
			 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout);
		        }

		      } catch (Exception exp) { 
		    	  sendok = false;
		    	  if(exp instanceof org.apache.axis2.AxisFault){
		              logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - Caught Exception FAILED with AxisFault faultCode: " + ((org.apache.axis2.AxisFault)exp).getFaultCode() + 
		            		  " error: " + ((org.apache.axis2.AxisFault)exp).getLocalizedMessage() + " to log entry size: " + array.length + " to URL: " + reportURL +
		   		          " from AE server: " + array[0].getAppServerAddress() +
		   		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout + " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
		    	  }else{
		    	  	Throwable cause = exp.getCause();
		    	  	if(cause!=null && cause instanceof NullPointerException){
		    	  	  logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - Caught Nested NullPointerException : DO NOT RETRY, Can NOT communicate with the EPM: "
		    	  		+ " " +  reportURL + " from AE server: " + array[0].getAppServerAddress() +
				 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout + 
		    	  		" with error: " + cause.getMessage() + " NOTE: It could be caused by invalid Proxy Settings or multiple VPAppLogClient jars file in runtime classpath or EPM is unreachable!!!", cause);
		    	  	}else{
		    	  	  logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logBatchAxis2() - Caught Exception FAILED with error: " + exp.getMessage() + " to log entry size: " + array.length + " to URL: " + reportURL +
					 		          " from AE server: " + array[0].getAppServerAddress() +
					 		          " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " logBatchWSTimeout: " + logBatchWSTimeout + " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
		    	  	}
		    	  }

		    	  // On failure the exception message replaces the empty initial result, so an
		    	  // empty string is returned only if the server itself replies with one.
		    	  result = exp.getMessage();
		      }

		      stub = null;
		      sslSocketFactory = null;
		      return result;
	  }
		
		/***************************************************************
		   * logAlarmsAxis2(): Called by Alarm-Monitor-Thread to send Alarm messages to the EPM server.
		   **************************************************************/
			  
		@Override
			  public WSStatusCode logAlarmsAxis2(Logger logger, VPReportEntry4[] array, String reportUrl, String userid, String password, Map<String,String> authDetails) {
			        // Starts at FAILED_NORETRY. Every completed call, and every exception except a
			        // nested NullPointerException, replaces it with OK or FAILED_RETRY.
			        WSStatusCode status = WSStatusCode.FAILED_NORETRY;
			        VPAppLogServiceStub stub = null;
			        VPAppClientBaseSSLSocketFactory sslSocketFactory = null;
			        com.jaltatia.vp.applog.xsd.VPReportEntry4[] entries = null;  

			        logger.debug("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() calling to send to EPM: " + reportUrl); 
				    try {	
				    	sslSocketFactory = getSSLSocketFactory(authDetails);
				        stub = new VPAppLogServiceStub(reportUrl);
				        Options options = stub._getServiceClient().getOptions();
				        options.setProperty("__CHUNKED__", "false");
				        // Alarms always use a fixed 60 second call and connect timeout (WS_TIMEOUT,
				        // 60000 ms), not a value from the caller.
				        long logAlarmWSTimeout = IAppLogClientConstants.WS_TIMEOUT;
				        // The same fixed value is cast to int below and used as the HttpClient
				        // request timeout.
				        options.setTimeOutInMilliSeconds(logAlarmWSTimeout);
				       
				        CredentialsProvider credsProvider = EPHttpClientUtils.getCredentialsProvider(userid, password);
				        HttpClientBuilder httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(sslSocketFactory.getSSLContext(), new DefaultHostnameVerifier(), credsProvider);
				        int connectTimeout = (int) logAlarmWSTimeout;
				        httpClientBuilder = httpClientBuilder.setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(connectTimeout));
				        HttpClient httpClient = httpClientBuilder.build();
				        options.setProperty("CACHED_HTTP_CLIENT", httpClient);
			            
			            // This log line runs before the entries are converted, so an empty or null
			            // array fails here. The catch block reads the same elements and would
			            // throw again.
			            logger.info("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() - BEGIN Logging ALARMS entry size: " + array.length + " to URL: " + reportUrl + " from AE server: " + array[0].getAppServerAddress() + " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID());
			            // Uses the same field-by-field copy as logBatchAxis2, but sends it as an
			            // alarm request instead of a report batch.
			            entries =  new com.jaltatia.vp.applog.xsd.VPReportEntry4[array.length];
			            for (int i = 0; i < array.length; i++) {
			            	entries[i] = new com.jaltatia.vp.applog.xsd.VPReportEntry4();
			            	entries[i].setActivityDuration(array[i].getActivityDuration());
			            	entries[i].setApplicationID(array[i].getApplicationID());
			            	entries[i].setAppServerAddress(array[i].getAppServerAddress());
			            	entries[i].setLevel(array[i].getLevel());
			            	entries[i].setModuleIdNodeId(array[i].getModuleIdNodeId());
			            	entries[i].setReason(array[i].getReason());
			            	entries[i].setSessionID(array[i].getSessionID());
			            	entries[i].setTimestamp(array[i].getTimestamp());
			            	entries[i].setTransactionName(array[i].getTransactionName());
			            	entries[i].setType(array[i].getType());
			            	entries[i].setUserLog(array[i].getUserLog());
			            	entries[i].setVarName(array[i].getVarName());
			            	entries[i].setVarValue(array[i].getVarValue()); 			            	
			            }  
                        LogApplicationEventAlarm req = new LogApplicationEventAlarm();
			            req.setEntries(entries); 
			            LogApplicationEventAlarmResponse retval = stub.logApplicationEventAlarm(req);
					   	
					   	String result = retval.get_return();
					   	logger.info("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() - END Logging ALARMS to URL: " + reportUrl +" log ALARMS result = " + result + " from AE server: " + array[0].getAppServerAddress() + " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID());
			    	    // A non-success reply gives FAILED_RETRY. A null or "success" reply in any
			    	    // case gives OK. For example, "ERROR" gives FAILED_RETRY and "success"
			    	    // gives OK.
			    	    if (result != null && result.compareToIgnoreCase("success") != 0) {
			    		      logger.error("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() to URL: " + reportUrl + " FAILED with status : " + result + " from AE server: " + array[0].getAppServerAddress() + " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID());
			    		      status = WSStatusCode.FAILED_RETRY;
		   	              }								
			      		  else			      		  
			      		      status = WSStatusCode.OK;   	   
			      	  		
			    	} catch (Exception e) {
			    		// An Axis fault, which includes connection and server faults, is treated
			    		// as worth retrying.
			    		if(e instanceof org.apache.axis2.AxisFault){
			    			  logger.error("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() - Caught Exception FAILED with AxisFault faultCode: " + ((org.apache.axis2.AxisFault)e).getFaultCode() + 
				            		  " error: " + ((org.apache.axis2.AxisFault)e).getLocalizedMessage() + " to log entry size: " + array.length + " to URL: " + reportUrl +
					 		          " from AE server: " + array[0].getAppServerAddress() + " First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " NOTE: It could be caused by this EPM is not online or some other network issues.", e);
					    	  status = WSStatusCode.FAILED_RETRY;
			    	  }
			    	  else{
			    		  Throwable cause = e.getCause();
			    	  	  // Only a NullPointerException cause is treated as final: the status
			    	  	  // stays FAILED_NORETRY so the caller does not resend.
			    	  	  if(cause!=null  && cause instanceof NullPointerException){
			    	  	    logger.error("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() - Caught Nested NullPointerException : DO NOT RETRY, Can NOT communicate with the EPM: " + reportUrl + " from AE server: " + array[0].getAppServerAddress() +
			    	  	    		" First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " with error: " + cause.getMessage() + " NOTE: It could be caused by invalid Proxy Settings or multiple VPAppLogClient jars file in runtime classpath or EPM is unreachable!!!", cause);
			    	  	    status = WSStatusCode.FAILED_NORETRY;
			    	  	  }
			    		  else{
			    			  // Any other exception, including one raised while building the SSL
			    			  // factory or the HttpClient, is reported as FAILED_RETRY.
			    			  logger.error("AlarmMonitorThread:EPMWebServicesClientBaseImpl:logAlarmsAxis2() - Caught Exception FAILED to log ALARMS request to URL: " + reportUrl + " from AE server: " + array[0].getAppServerAddress() +
			    	  	    			" First SID: " + array[0].getSessionID() + " Last SID: " + array[array.length-1].getSessionID() + " with error: " + e.getMessage() + " NOTE: It could be caused by this EPM is not online or some other network issues.", e);
			    			  status = WSStatusCode.FAILED_RETRY;
			    		  }
			    	  }
			    	  
			    }

			    stub = null;
			    sslSocketFactory = null;
			    entries = null;
			    return status;
			  }

		 /**************************************************************
		   * getAppVarsAxis2: calls the EPM runtime vars web service to receive the application variables,
		   * trying the EPMs of the list in turn until one answers or the retries run out
		   **************************************************************/
		  public	com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse getAppVarsAxis2(Logger logger, String applicationName, 
				  																	int sendretrycount, List<Map<String, Object>> epmlist, String userid, String password, 
				  																	long appVariableWSTimeout, String hostid, boolean ignoreUnauthorizedError, Map<String, String> authDetails) {
			                // Each pass of the loop uses one attempt and moves to the next EPM in
			                // epmlist. If sendretrycount is zero or less, the loop never runs and
			                // the method returns null.
			                int retry = sendretrycount;	 

			                logger.info("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - applicationName: " + applicationName + 
			  		          " Setting retry count to " + retry + " Setting ws timeout (milliseconds): " + appVariableWSTimeout);
			        		  
		                    boolean sendok = true;
			           		// idx grows by one on every pass and is never wrapped or bounded. The
			           		// list must therefore hold an entry for each attempt that runs, or
			           		// epmlist.get fails, and the call in the finally block throws out of
			           		// the method.
			           		int idx = 0;
			           		String vpmsurl = "";       
			           		VPAppVarsServiceStub stub = null;
			           		VPAppClientBaseSSLSocketFactory sslSocketFactory = null;
			           		com.jaltatia.xml.ws.vpappvars.voiceportal.GetAppRuntimeVarsResponse stubResponse = null;
			           		com.jaltatia.vp.appruntimevars.xsd.AppRuntimeVarsResponse ws_response = null; 
			           		AppRuntimeVarsResponse response = null;
			           		AppRuntimeVarsEntry[] entries = null;
		           		
			           		// For example, with sendretrycount 3 and three EPMs, where the first
			           		// times out and the second answers "success": pass one sets do_monitor
			           		// true on entry 0, so retry becomes 2 and idx 1. Pass two sets retry
			           		// to 0 and do_monitor false on entry 1. The loop ends and that
			           		// response is returned.
			           		while (retry > 0) {
			        	    	try {	
						           	// Each list entry is a map. Its "epm_url" value must be a
						           	// String, or the cast throws and the exception is handled as a
						           	// failed attempt.
						           	vpmsurl = (String)epmlist.get(idx).get("epm_url");
					           		// A null or empty URL ends the whole loop without trying the
					           		// remaining EPMs. It returns a response whose status reports
					           		// an invalid URL.
					           		if (vpmsurl != null && vpmsurl.length() > 0) {
								    	sslSocketFactory = getSSLSocketFactory(authDetails);
								        stub = new VPAppVarsServiceStub(vpmsurl);
								        Options options = stub._getServiceClient().getOptions();
								        options.setProperty("__CHUNKED__", "false");
								        options.setTimeOutInMilliSeconds(appVariableWSTimeout);
								        
								        CredentialsProvider credsProvider = EPHttpClientUtils.getCredentialsProvider(userid, password);
								        HttpClientBuilder httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(sslSocketFactory.getSSLContext(), new DefaultHostnameVerifier(), credsProvider);
								        int connectTimeout = (int) appVariableWSTimeout;
								        httpClientBuilder = httpClientBuilder.setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(connectTimeout));
								        HttpClient httpClient = httpClientBuilder.build();
								        options.setProperty("CACHED_HTTP_CLIENT", httpClient);
	
								       	logger.info("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - BEGIN requesting Getting DD Runtime Vars, URL: " + vpmsurl + " Application Name: " + applicationName + " From AE Server: " + hostid + " Application Name: " + applicationName + " retry: " + retry);
								       	GetAppRuntimeVars ara_req = new GetAppRuntimeVars();
								       	ara_req.setApplicationName(applicationName);
		                                // The stub response and its return value are checked for
		                                // null before use. A null at either level leaves response
		                                // null, and the attempt is then counted as failed below.
		                                stubResponse = stub.getAppRuntimeVars(ara_req);	
			    						
		                                if(stubResponse!=null)
		                                    ws_response = stubResponse.get_return();
		                                
		                                if(ws_response!=null)
		                                {
		                                	response = new AppRuntimeVarsResponse();
		                                	response.setStatus(ws_response.getStatus());
		                                	// Entries are copied only when the server sends them,
		                                	// so a response can carry a status with no entries
		                                	// array.
		                                	if(ws_response.getEntries()!=null)
		                                	{
		                                		entries = new AppRuntimeVarsEntry[ws_response.getEntries().length];
		                                		for(int i=0;i<entries.length;i++)
		                                		{
		                                			// A null entry, or one with a null name or value, is
		                                			// replaced by an entry of three empty strings. The
		                                			// array then holds no nulls and keeps the server's
		                                			// positions and length. The type alone may still be
		                                			// null.
		                                			if(ws_response.getEntries()[i]!=null
		                                			   && ws_response.getEntries()[i].getName()!=null
		                                			   && ws_response.getEntries()[i].getValue()!=null)
		                                			{
		                                				entries[i] = new AppRuntimeVarsEntry(ws_response.getEntries()[i].getName(), 
		                                						                             ws_response.getEntries()[i].getValue(),
		                                						                             ws_response.getEntries()[i].getType());
		                                			}
		                                			else
		                                			{
		                                    			logger.info("RuntimeVarsEntry #"+i+" either entry is null or name or value is  null, just initialize it");
		                                				entries[i] = new AppRuntimeVarsEntry("","","");
		                                			}
		                                		}
		                                		response.setEntries(entries);
		                                	}
		                                }
		                                
		                                // A null response means nothing usable came back. It is a
		                                // failed attempt, and the finally block marks this EPM for
		                                // monitoring.
		                                if(response==null)
		                                {
								           	logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - END FAILED requesting Getting DD Runtime Vars, URL: " + vpmsurl + " Application Name: " + applicationName + " From AE Server: " + hostid);
								           	sendok = false;
		                                }
		                                else if (response.getStatus() != null && response.getStatus().compareToIgnoreCase("success") != 0) {
							           	    logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - END FAILED requesting Getting DD Runtime Vars, URL: " + vpmsurl + " with status: " + response.getStatus() + " Application Name: " + applicationName + " From AE Server: " + hostid);
							           	    sendok = false;
								        } else {
								  	        logger.info("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - END SUCCESSFUL requesting Getting DD Runtime Vars, URL: " + vpmsurl + " with status: " + response.getStatus() + " Application Name: " + applicationName + " From AE Server: " + hostid);
								  	        // Setting retry to 0 stops the loop after the finally
								  	        // block has cleared the monitor flag for this EPM.
								  	        retry = 0;
								  	        sendok = true;
								        }
					  	        } else {
			                    	// The null check keeps a response object that already exists.
			                    	// In practice response is null here, since it is cleared
			                    	// before each retry.
			                    	if(response==null)
			                            response = new AppRuntimeVarsResponse();
			  	                    response.setStatus("Failure, invalid vpms runtime vars web service URL");
			  	                    logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - vpmsurl is null, for this case, just exit");
			  	                    retry = 0;
			  	                    // sendok is true here, so this EPM's do_monitor flag is set to
			  	                    // false even though no request was sent.
			  	                    sendok = true;
					  	        }  
			            	} catch (Exception e) { 	       
						    	  // Every exception marks the attempt as failed, except the
						    	  // unauthorized case below.
						    	  sendok = false;
						    	  if(e instanceof org.apache.axis2.AxisFault){
						    		  // When ignoreUnauthorizedError is set, an unauthorized fault
						    		  // counts as handled: looping stops and the EPM is not marked
						    		  // for monitoring. The method then returns the response,
						    		  // which is null when this fault came from the request.
						    		  if( e.getMessage().toLowerCase().contains("unauthorized") && ignoreUnauthorizedError){
						    			  retry = 0;
						    			  sendok = true;
						    		  }
						    		  logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - Caught Exception FAILED with AxisFault faultCode: " + ((org.apache.axis2.AxisFault)e).getFaultCode() + 
					            		  " error: " + ((org.apache.axis2.AxisFault)e).getLocalizedMessage() + " send to vpms url: " + vpmsurl + 
							        		  " Application Name: " + applicationName + " From AE Server: " + hostid + 
							        		  " NOTE: It could be caused by this EPM is not online or some other network issues.", e);
						    	  }else{
						    	  	  Throwable cause = e.getCause();
								  	  if(cause!=null  && cause instanceof NullPointerException){
						    			 logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() Caught Nested NullPointerException: DO NOT RETRY, can NOT communicate with EPM: " +
						    			       "FAILED to send request to " + vpmsurl + " Application Name: " + applicationName + " From AE Server: " + hostid + 
						    			       " with error: " + cause.getMessage() + " NOTE: It could be caused by invalid Proxy Settings or multiple VPAppLogClient jars file in runtime classpath or EPM is unreachable!!!", cause);
						    			 // The loop stops, but sendok stays false, so the finally
						    			 // block still marks this EPM for monitoring and lowers
						    			 // retry below zero.
						    			 retry = 0;
								  	  } else {
								    	  logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() Caught Exception FAILED to send request to " + vpmsurl + " Application Name: " + applicationName + " From AE Server: " + hostid + 
							        		  " with error: " + e.getMessage()+ " NOTE: It could be caused by this EPM is not online or some other network issues.", e);
								  	  }
						    	  }
			            	} finally {
			            	        // The finally block runs after every attempt, including a
			            	        // successful one and the empty-URL exit. It records the
			            	        // outcome in this EPM's map under "do_monitor", where the
			            	        // caller can read it after the call.
			            	        if (!sendok) {				    	        	
		                                logger.error("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() sent failed, add to monitor list: " + vpmsurl);
			            	        	epmlist.get(idx).put("do_monitor", Boolean.valueOf(true));
		                                // Only a failed attempt uses up a retry. A success, or a
		                                // handled exit, ends the loop by setting retry to 0
		                                // instead.
		                                retry--;
						            } else {			            	
		                            	epmlist.get(idx).put("do_monitor", Boolean.valueOf(false));
						            }
			            	}
			            	
			            	// Clearing the results only when another attempt follows means that,
			            	// after the last failed attempt, the response from that attempt, with
			            	// its failed status, is still returned.
			            	if(retry>0) {
	                            entries = null;
	                            stub = null;
	               		        stubResponse = null;
	                            ws_response = null;
	                            response = null;
			            		logger.info("VPAppRuntimeVars:EPMWebServicesClientBaseImpl:getAppVarsAxis2() - Some error occurred, NEED RETRY");
			            	}
	                        // Each pass moves to the next EPM whether it succeeded or not. A
	                        // failing EPM is therefore never tried twice in one call.
	                        idx++;		            	
					    }			            
		                

		                entries = null;
					    vpmsurl = null;
					    stub = null;
		       		    stubResponse = null;
		                ws_response = null;

					    // May return null: when no attempt ran, when every attempt produced
					    // nothing usable, or when an unauthorized fault was ignored.
					    return response;			            	
		  		}  	
		  
		  
		  /***************************************************************
		   * logLastVpmsDownAxis2(): Reports the last EPM down time to the EPM server once it is back online.
		   **************************************************************/
			@Override
		  	public boolean logLastVpmsDownAxis2(Logger logger, String vpmsReportURL, long time, String userid, String password, String hostid, Map<String,String> authDetails) { 
					      VPAppLogServiceStub stub = null;
					      VPAppClientBaseSSLSocketFactory sslSocketFactory = null;
					      // true only when the logFailed call returns without an exception. Its
					      // reply is not read.
					      boolean success = false;
					      try {
					    	  sslSocketFactory = getSSLSocketFactory(authDetails);
							  stub = new VPAppLogServiceStub(vpmsReportURL);
					          Options options = stub._getServiceClient().getOptions();
					          options.setProperty("__CHUNKED__", "false");
					          // Uses the fixed WS_TIMEOUT for both the call timeout and the
					          // HttpClient timeout. Unlike the batch methods, the caller cannot
					          // pass its own value.
					          options.setTimeOutInMilliSeconds(IAppLogClientConstants.WS_TIMEOUT);
					          
					          CredentialsProvider credsProvider = EPHttpClientUtils.getCredentialsProvider(userid, password);
					          HttpClientBuilder httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(sslSocketFactory.getSSLContext(), new DefaultHostnameVerifier(), credsProvider);
					          // WS_TIMEOUT is assigned to an int with no cast, so it must be an
					          // int-sized constant.
					          int connectTimeout = IAppLogClientConstants.WS_TIMEOUT;
					          httpClientBuilder = httpClientBuilder.setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(connectTimeout));
					          HttpClient httpClient = httpClientBuilder.build();
					          options.setProperty("CACHED_HTTP_CLIENT", httpClient);
					          
					          LogFailed request = new LogFailed();
					          // The time value is passed to the request unchanged. Its unit and
					          // epoch are whatever the caller supplies.
					          request.setLastVpmsDown(time);
					          // The reply is discarded: reaching the next line without an
					          // exception is what counts as success.
					          stub.logFailed(request);
					          logger.info("BatchLogWriter:EPMWebServicesClientBaseImpl:logLastVpmsDownAxis2() -  EPM report URL: " + vpmsReportURL + " is BACK ONLINE. calls logFailed web service to log last EPM down time " + 
					       	 		          " from AE Server: " + hostid);
					          success = true;
					       }  catch (Exception exp) { 	   	  
						    	  // Every failure path only logs and leaves success false. Unlike
						    	  // the other send methods, this one does not separate a retryable
						    	  // failure from a final one.
						    	  if(exp instanceof org.apache.axis2.AxisFault){
						              logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logLastVpmsDownAxis2() - Caught Exception FAILED with AxisFault faultCode: " + ((org.apache.axis2.AxisFault)exp).getFaultCode() + 
						            		  " error: " + ((org.apache.axis2.AxisFault)exp).getLocalizedMessage() + " to URL: " + vpmsReportURL +
						   		          " from AE server: " + hostid + " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
						    	  }else{
						    	  	Throwable cause = exp.getCause();
						    	  	if(cause!=null && cause instanceof NullPointerException){
						    	  	  logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logLastVpmsDownAxis2() - Caught Remote Nested NullPointerException : FAILED to send logFailed to : " 
						    	  		 + vpmsReportURL + " Can NOT communicate with the EPM from AE server: " + hostid + 
						    	  		" with error: " + cause.getMessage() + " NOTE: It could be caused by invalid Proxy Settings or multiple VPAppLogClient jars file in runtime classpath or EPM is unreachable!!!", cause);
						    	  	}else{
						    	  	  logger.error("BatchLogWriter:EPMWebServicesClientBaseImpl:logLastVpmsDownAxis2() - Caught RemoteException FAILED to send logFailed to " + vpmsReportURL + 
                                          " with error: " + exp.getMessage() + "from AE Server: " + hostid + 
                                          " NOTE: It could be caused by this EPM is not online or some other network issues.", exp);
						    	  	}
						    	  }
					       }
					       
					       return success;
		  	}
}
