/*
 * Set only through the constructor, with no setters, so an entry keeps the name, value and type it
 * was built with; in GUIDUtilsTest a value such as "epm1|epm2" is a pipe-separated list.
 */
package com.jaltatia.vp.appruntimevars;

import java.io.Serializable;

/**
 * One application runtime variable (name, value, type) of an AppRuntimeVarsResponse.
 */
public class AppRuntimeVarsEntry implements Serializable
{
    private String name;

    private String value;

    private String type;

    public AppRuntimeVarsEntry(String name, String value, String type)
    {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public String getType()
    {
        return type;
    }
}
