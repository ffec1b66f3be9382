package com.jaltatia.vp.admin.variables.runtime;

import java.util.Date;
import java.util.HashMap;

/**
 * This class represents the cache that is stored for each application instance. It contains the parameter values and a
 * timestamp that represents the time the cache was populated. It also stores the voice portal application name.
 */
public class AppInstanceCache
{
    private String appName;

    /**
     * Null when the cache has never been loaded, which makes loadAdminVarCache reload.
     */
    private Date timeStamp;

    private HashMap<String, AdminParameter> paramCache;

    public AppInstanceCache(String appName, Date timeStamp, HashMap<String, AdminParameter> paramCache)
    {
        this.appName = appName;
        this.timeStamp = timeStamp;
        this.paramCache = paramCache;
    }

    public String getAppName()
    {
        return appName;
    }

    public Date getTimeStamp()
    {
        return timeStamp;
    }

    /**
     * Returns the live map; AdminVarCache clears and refills it in place.
     */
    public HashMap<String, AdminParameter> getParamCache()
    {
        return paramCache;
    }
}
