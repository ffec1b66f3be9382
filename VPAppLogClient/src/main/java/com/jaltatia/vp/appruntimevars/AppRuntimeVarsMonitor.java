/*
 * Watches app runtime variable web services, with one MonitorTask per URL kept in a static map
 * behind a lazily created singleton. startMonitor creates a task, or resumes the existing one, for
 * each URL, and each task runs its own thread. Each thread checks its running-hour limit, pings
 * the URL's host, and then calls the app vars service through ReportWriter's web services client.
 * It repeats every minute until the call succeeds, querying is turned off, the limit is reached,
 * or stopMonitor clears its run flag. The fields for timeout, hour limit and query switch belong
 * to the singleton and are read by every task thread. isCallable reads a task's status, which only
 * that task's thread writes.
 */
package com.jaltatia.vp.appruntimevars;

import com.jaltatia.vp.applog.client.IAppLogClientConstants;
import com.jaltatia.vp.applog.client.ReportWriter;
import com.jaltatia.vp.applog.client.VPAppLogClientProperties;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRuntimeVarsMonitor implements IAppLogClientConstants
{
    static AppRuntimeVarsMonitor appRuntimeVarsMonitor = null;
    static Map<String, MonitorTask> appRuntimeVarsMonitorMap = new HashMap<String, MonitorTask>();
    /**
     * The timeout is replaced by each startMonitor call, so all tasks use the value passed most
     * recently.
     */
    long appVariableWSTimeout = 5000;
    /**
     * Both values are milliseconds: the ping timeout handed to isReachable, and the one-minute
     * pause between monitoring rounds.
     */
    int checkNetworkReachableTimeout = 10000;
    long sleep = 60000;
    int appvarsMonitorHoursMax = APP_VARS_MONITOR_HOURS_MAX_DEFAULT;
    boolean doQueryAppVarsMonitor = true;

    private AppRuntimeVarsMonitor()
    {
        appvarsMonitorHoursMax = VPAppLogClientProperties.getValue("", "appvarsMonitorHoursMax", APP_VARS_MONITOR_HOURS_MAX_DEFAULT);
        // new Boolean(String) gives true only for "true" in any letter case; any other configured
        // text, such as "yes", turns querying off.
        doQueryAppVarsMonitor = (new Boolean(VPAppLogClientProperties.getValue("", "doQueryAppVarsMonitor",
                Boolean.TRUE.toString()))).booleanValue();
    }

    public static AppRuntimeVarsMonitor getInstance()
    {
        if(appRuntimeVarsMonitor == null)
        {
            appRuntimeVarsMonitor = new AppRuntimeVarsMonitor();
        }

        return appRuntimeVarsMonitor;
    }

    public boolean isDoQueryAppVarsMonitor()
    {
        return doQueryAppVarsMonitor;
    }

    public void setDoQueryAppVarsMonitor(boolean doQueryAppVarsMonitor)
    {
        this.doQueryAppVarsMonitor = doQueryAppVarsMonitor;
        ReportWriter.info("AppRuntimeVarsMonitor:setDoQueryAppVarsMonitor: " + doQueryAppVarsMonitor, null);
    }

    public int getAppvarsMonitorHoursMax()
    {
        return appvarsMonitorHoursMax;
    }

    public void setAppvarsMonitorHoursMax(int appvarsMonitorHoursMax)
    {
        this.appvarsMonitorHoursMax = appvarsMonitorHoursMax;
        ReportWriter.info("AppRuntimeVarsMonitor:setAppvarsMonitorHoursMax: " + appvarsMonitorHoursMax, null);
    }

    /**
     * A URL that was never started counts as callable. A tracked URL is callable only when its
     * task status is RUNNINGOK or STOPPED. It is not callable during MONITORING, NOTREACHABLE and
     * WEBSERVICEFAILURE, or any other status.
     */
    public synchronized boolean isCallable(String webserviceURL)
    {
        boolean isCallable = true;
        MonitorTask task = appRuntimeVarsMonitorMap.get(webserviceURL);
        if(task == null)
        {
            ReportWriter.info("AppRuntimeVarsMonitor:isCallable: " + webserviceURL + " is not in the monitored map..",
                    null);
        }
        else
        {
            isCallable = (task.getMonitorTaskStatus() == RuntimeVarsMonitorTaskStatus.RUNNINGOK || task
                    .getMonitorTaskStatus() == RuntimeVarsMonitorTaskStatus.STOPPED);
            ReportWriter.info("AppRuntimeVarsMonitor:isCallable: " + webserviceURL + " status: "
                    + task.getMonitorTaskStatus() + " isCallable: " + isCallable, null);
        }
        return isCallable;
    }

    /**
     * A new URL gets a task whose constructor starts its thread immediately. A known URL gets
     * fresh credentials and a resume, while authDetails from the first call are kept.
     */
    public synchronized void startMonitor(String webserviceURL, String username, String password,
            Map<String, String> authDetails, long appVariableWSTimeout)
    {
        this.appVariableWSTimeout = appVariableWSTimeout;
        ReportWriter.info("AppRuntimeVarsMonitor:startMonitor: " + webserviceURL, null);

        MonitorTask task = appRuntimeVarsMonitorMap.get(webserviceURL);
        if(task == null)
        {
            appRuntimeVarsMonitorMap.put(webserviceURL, new MonitorTask(webserviceURL, username, password, authDetails));
            ReportWriter.info("AppRuntimeVarsMonitor:startMonitor: adding to monitor map: " + webserviceURL, null);
        }
        else
        {
            task.setPassword(password);
            task.setUsername(username);
            task.resume();
            ReportWriter.info("AppRuntimeVarsMonitor:startMonitor: found it in the monitor map: " + webserviceURL,
                    null);
        }
    }

    /**
     * stop() only clears the run flag, so the thread ends at its next check of that flag. This can
     * come after a ping, a service call or an up-to-one-minute sleep that is already in progress.
     */
    public synchronized void stopMonitor(String webserviceURL)
    {
        ReportWriter.info("AppRuntimeVarsMonitor:stopMonitor: " + webserviceURL, null);

        if(appRuntimeVarsMonitorMap.get(webserviceURL) != null)
        {
            appRuntimeVarsMonitorMap.get(webserviceURL).stop();
            ReportWriter.info("AppRuntimeVarsMonitor:stopMonitor: stopping " + webserviceURL, null);
        }
        else
        {
            ReportWriter.info("AppRuntimeVarsMonitor:stopMonitor: not found " + webserviceURL, null);
        }
    }

    /**
     * Each task monitors one URL on its own thread. The run loop writes okrun and status, and
     * stop, resume and isCallable read or change them from other threads.
     */
    private class MonitorTask implements Runnable
    {

        String webserviceURL;
        String username;
        String password;
        String ipaddress;
        Map<String, String> authDetails;

        /**
         * okrun is the loop condition. It is cleared by stop(), by the hour limit, by a successful
         * call, when querying is disabled, or by an interrupted sleep.
         */
        boolean okrun = true;
        RuntimeVarsMonitorTaskStatus status = RuntimeVarsMonitorTaskStatus.MONITORING;
        Thread monitorThread;
        long startMonitorTime = 0l;

        /**
         * The host is worked out once, here, and the thread starts before the constructor returns.
         */
        public MonitorTask(String webserviceURL, String username, String password, Map<String, String> authDetails)
        {
            this.webserviceURL = webserviceURL;
            this.username = username;
            this.password = password;
            this.authDetails = authDetails;
            this.ipaddress = getIPAddress(webserviceURL);
            startMonitorThread();
        }

        public void setUsername(String username)
        {
            this.username = username;
        }

        public void setPassword(String password)
        {
            this.password = password;
        }

        public synchronized void stop()
        {
            okrun = false;
        }

        /**
         * Restarts a thread that has finished, for example after a success or after reaching the
         * hour limit. A thread that is still alive just has okrun set back to true.
         */
        public synchronized void resume()
        {
            ReportWriter.info("MonitorTask:resume() is calling: " + webserviceURL, null);
            startMonitorThread();
        }

        public RuntimeVarsMonitorTaskStatus getMonitorTaskStatus()
        {
            return status;
        }

        /**
         * A Thread cannot be started twice, so a dead one is replaced. okrun is reset on every start,
         * also for a thread still alive, so that an earlier stop() does not end the resumed run.
         */
        private synchronized void startMonitorThread()
        {
            if(monitorThread == null)
            {
                monitorThread = new Thread(this);
                okrun = true;
                monitorThread.setName("VPAppRuntimeVarsMonitorThread: " + webserviceURL);
                ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName() + " Starting the thread...",
                        null);
                monitorThread.start();

            }
            else if(!monitorThread.isAlive())
            {
                ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                        + " is NOT alive, Starting the thread...", null);
                monitorThread = new Thread(this);
                okrun = true;
                monitorThread.setName("VPAppRuntimeVarsMonitorThread: " + webserviceURL);
                monitorThread.start();

            }
            else
            {
                okrun = true;
                ReportWriter
                        .info("AppRuntimeVarsMonitor: " + monitorThread.getName() + " is already alive, continue to monitor",
                                null);
            }
        }

        private String getIPAddress(String webserviceURL)
        {
            String ip = "";
            if(webserviceURL.startsWith("https://"))
            {
                String tmp = webserviceURL.substring("https://".length());
                // the host alone, without a port or path
                ip = tmp.split("[:/]")[0];
            }
            return ip;
        }

        /**
         * An unresolvable host and an unreachable host give the same result: false, which run
         * records as NOTREACHABLE before trying again.
         */
        private boolean isNetworkReachable()
        {
            boolean success = false;
            try
            {

                InetAddress address = InetAddress.getByName(ipaddress);
                success = address.isReachable(checkNetworkReachableTimeout);
                address = null;

            }
            catch(Exception ex)
            {
                success = false;
            }
            return success;

        }

        /**
         * Builds a one-element list whose map holds the URL under epm_url and passes it to
         * getAppVarsAxis2 with this task's credentials, timeout and authDetails. Success is then
         * read from the same map.
         */
        private boolean callAppRuntimeVarsWS()
        {

            boolean success = false;
            List<Map<String, Object>> epmlist = new ArrayList<Map<String, Object>>();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("epm_url", webserviceURL);
            epmlist.add(map);

            try
            {

                ReportWriter.getEPMWebServicesClientBase().getAppVarsAxis2(ReportWriter.getLogger(), "", 1, epmlist,
                        username, password, appVariableWSTimeout, ReportWriter.getHostID(), true, authDetails);

                // A do_monitor value of TRUE means the variables were not retrieved and monitoring
                // must continue. A missing or false value counts as success.
                Boolean needMonitor = ((Boolean) epmlist.get(0).get("do_monitor"));

                if(needMonitor != null && needMonitor.booleanValue())
                {
                    success = false;
                    ReportWriter.error("AppRuntimeVarsMonitor:callAppRuntimeVarsWS: " + monitorThread.getName()
                            + " Failed to get App Runtime Vars", null);
                }
                else
                {
                    success = true;
                    ReportWriter.info("AppRuntimeVarsMonitor:callAppRuntimeVarsWS:" + monitorThread.getName()
                            + " Successfully retrieved App Runtime Vars", null);
                }

            }
            catch(Exception ex)
            {
                ReportWriter.error("AppRuntimeVarsMonitor:callAppRuntimeVarsWS: " + monitorThread.getName()
                        + " Caught an exception:", ex);
                success = false;
            }

            epmlist.clear();
            epmlist = null;

            return success;

        }

        /**
         * startMonitorTime is reset on each thread start, so every resume gets a full hour budget
         * again. Each round sets MONITORING, checks the limit, pings, calls the service, sleeps if
         * still running, and sets STOPPED once okrun is false.
         */
        public void run()
        {
            startMonitorTime = System.currentTimeMillis();

            while(okrun)
            {

                // Set at the start of every round, so isCallable reports false while a new attempt
                // is in progress, even when the previous round ended in a failure status.
                status = RuntimeVarsMonitorTaskStatus.MONITORING;

                // Once the elapsed time reaches appvarsMonitorHoursMax hours, okrun is cleared.
                // The ping and the call below are then skipped, and the round ends with STOPPED.
                if((System.currentTimeMillis() - startMonitorTime) >= appvarsMonitorHoursMax * HOUR_IN_MILLSECONDS)
                {
                    okrun = false;
                    ReportWriter
                            .info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                                    + " reachs the maximum allowed monitored hours: " + appvarsMonitorHoursMax
                                    + " hours, exiting", null);

                }

                ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                        + " :Trying to check network reachable " + ipaddress, null);

                if(okrun && isNetworkReachable())
                {
                    ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName() + " :network " + ipaddress
                            + " is successful, trying to call the web service", null);

                    // Checked again because stop() may have cleared okrun while the ping was
                    // waiting for its timeout.
                    if(okrun)
                    {
                        if(doQueryAppVarsMonitor)
                        {
                            if(callAppRuntimeVarsWS())
                            {
                                ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                                        + " set status to RUNNINGOK :call vpAppRunTimeVars web service: "
                                        + webserviceURL + " is successful, thread exiting...", null);
                                // RUNNINGOK lasts only briefly: okrun is now false, so the step at
                                // the end of this round replaces it with STOPPED, which isCallable
                                // also accepts.
                                status = RuntimeVarsMonitorTaskStatus.RUNNINGOK;
                                okrun = false;
                            }
                            else
                            {
                                ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                                        + " set status to WEBSERVICEFAILURE :call vpAppRunTimeVars web service: "
                                        + webserviceURL + " Failed, continue monitoring...", null);
                                status = RuntimeVarsMonitorTaskStatus.WEBSERVICEFAILURE;
                            }
                        }
                        else
                        {
                            ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                                    + " DO NOT Call GetAppRuntimeVars web services, exiting...", null);
                            okrun = false;
                        }

                    }
                    else
                    {
                        ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName()
                                + " set status to SOPPED,  okrun is false: " + webserviceURL
                                + " thread stopped monitoring", null);
                        status = RuntimeVarsMonitorTaskStatus.STOPPED;
                    }
                }
                else
                {
                    ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName() + " :nework  " + ipaddress
                            + " is not reachable, set status to NOTREACHABLE, continue monitoring", null);
                    status = RuntimeVarsMonitorTaskStatus.NOTREACHABLE;
                }

                // The pause is skipped when the loop is about to end. An interrupt during the
                // sleep ends monitoring instead of starting another round.
                if(okrun)
                {
                    try
                    {
                        ReportWriter.debug("AppRuntimeVarsMonitor: " + monitorThread.getName() + " sleep for 1 minute",
                                null);
                        Thread.sleep(sleep);
                    }
                    catch(Exception ex)
                    {
                        okrun = false;
                    }
                }

                // Every path that ends the loop passes through here, so a finished task always
                // ends with status STOPPED.
                if(!okrun)
                {
                    ReportWriter.info("AppRuntimeVarsMonitor: " + monitorThread.getName() + " set status to STOPPED",
                            null);
                    status = RuntimeVarsMonitorTaskStatus.STOPPED;
                }
            }
        }
    }
}
