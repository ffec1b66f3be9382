/*
 * Builds an admin variable's name, type and default value from the child elements of one
 * PageletField node; for a child that is absent the empty-string default stays.
 */
package com.jaltatia.vp.admin.variables.runtime;

import org.w3c.dom.Node;

/**
 * The meta info of one admin variable, read from a PageletField of adminvarinfo.xml.
 */
public class ParameterMetaInfo implements IAdminVariableInfo
{
    private String name = "";

    private String defaultValue = "";

    /**
     * Starts as an empty type, so getType does not return null even without a type child.
     */
    private ParameterType type = new ParameterType("");

    public ParameterMetaInfo(Node pageletField)
    {
        // Only direct children are read; when a child repeats, the later one wins.
        for (Node child = pageletField.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (FIELD_NAME.equals(child.getNodeName()))
            {
                name = child.getTextContent().trim();
            }
            else if (FIELD_TYPE.equals(child.getNodeName()))
            {
                type = new ParameterType(child.getTextContent().trim());
            }
            else if (FIELD_DEFAULTVALUE.equals(child.getNodeName()))
            {
                // Unlike name and type the default is not trimmed, so spaces around it are kept.
                defaultValue = child.getTextContent();
            }
        }
    }

    public String getName()
    {
        return name;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public ParameterType getType()
    {
        return type;
    }

    /**
     * The FieldType of a variable.
     */
    public static class ParameterType
    {
        private String type;

        public ParameterType(String type)
        {
            this.type = type;
        }

        public String getType()
        {
            return type;
        }
    }
}
