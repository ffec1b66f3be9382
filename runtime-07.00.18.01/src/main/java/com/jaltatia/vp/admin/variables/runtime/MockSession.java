package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.IRuntimeSession;

import java.util.HashMap;

/**
 * The session AdminVarCache takes for unit tests, in place of the runtime's SCESession; its
 * values come from AdminVarCache.paramService.
 */
public class MockSession implements IRuntimeSession
{
    private String appName;

    private String timeStamp;

    private HashMap<String, Object> properties = new HashMap<String, Object>();

    public MockSession(String appName, String timeStamp)
    {
        this.appName = appName;
        this.timeStamp = timeStamp;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public Object getProperty(String name)
    {
        return properties.get(name);
    }

    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }
}
