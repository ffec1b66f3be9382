/*
 * Serializable holder for a status string and an array of AppRuntimeVarsEntry. A new empty
 * instance has status "" and no array.
 */
package com.jaltatia.vp.appruntimevars;

import java.io.Serializable;

public class AppRuntimeVarsResponse implements Serializable
{

    private String status;

    private AppRuntimeVarsEntry entries[];

    public AppRuntimeVarsResponse()
    {
        status = "";
        entries = null;
    }

    public AppRuntimeVarsResponse(String status, AppRuntimeVarsEntry[] entries)
    {
        this.status = status;
        this.entries = entries;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public AppRuntimeVarsEntry[] getEntries()
    {
        return entries;
    }

    public void setEntries(AppRuntimeVarsEntry[] entries)
    {
        this.entries = entries;
    }

    /**
     * The indexed accessors use the array directly. They throw NullPointerException while the
     * array is null and ArrayIndexOutOfBoundsException for an index outside it.
     */
    public AppRuntimeVarsEntry getEntries(int i)
    {
        return entries[i];
    }

    public void setEntries(int i, AppRuntimeVarsEntry value)
    {
        this.entries[i] = value;
    }

}
