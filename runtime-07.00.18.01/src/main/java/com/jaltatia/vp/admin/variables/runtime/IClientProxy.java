package com.jaltatia.vp.admin.variables.runtime;

import java.util.HashMap;

/**
 * A source of admin variable values: the EPM (VPClientProxy) or the desktop simulator
 * (SimulatorClientProxy).
 */
public interface IClientProxy
{
    /**
     * The values by variable name; never null.
     */
    public HashMap<String, String> getParams(String appName);

    /**
     * The type of a variable as the source knows it, or null.
     */
    public String getType(String name);
}
