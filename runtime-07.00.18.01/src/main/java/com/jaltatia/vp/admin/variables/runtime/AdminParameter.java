/*
 * Holds the name and value of one admin variable, of which only the value can be read back.
 */
package com.jaltatia.vp.admin.variables.runtime;

/**
 * One loaded admin variable value.
 */
public class AdminParameter
{
    private String name;

    private String value;

    public AdminParameter(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
