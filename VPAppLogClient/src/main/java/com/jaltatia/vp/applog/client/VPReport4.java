package com.jaltatia.vp.applog.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface reached over Java RMI; every method may throw RemoteException when the call
 * does not reach the server.
 */
public interface VPReport4  extends Remote
    {

       //
       // Report each log entry in the array.
       //
       // @param v, the log entries to report
       //
       // @return the status of the report
       //

       public java.lang.String reportBatch(com.jaltatia.vp.applog.client.VPReportEntry4[] v)
              throws java.rmi.RemoteException;

       //
       // Called by the client to indicate that logs failed to reach the server.
       //
       // @param logID, the ID of the failed log
       //
       public void logFailed(long logID) 
          throws java.rmi.RemoteException;
      
       //
       // Report an application or event alarm.
       //
       // @param v, the alarm log entries
       //
       // @return the status of the alarm log
       //
       
       public String logApplicationEventAlarm(VPReportEntry4[] v)
           throws java.rmi.RemoteException;
      
      
    }
