package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.IRuntimeSession;
import com.jaltatia.sce.runtimecommon.IVariableField;

import java.util.HashMap;

/**
 * The value of an admin variable as a call-flow variable field: the current value in the
 * AdminVarCache.
 */
public class VariableField implements IVariableField
{
    private String name;

    private IRuntimeSession session;

    private HashMap<String, Boolean> attributes = new HashMap<String, Boolean>();

    public VariableField(String name, IRuntimeSession session)
    {
        this.name = name;
        this.session = session;
    }

    public void setAttribute(String attribute, boolean value)
    {
        attributes.put(attribute, Boolean.valueOf(value));
    }

    public String getStringValue()
    {
        return AdminVarCache.getAdminVarCache().getValue(session, name);
    }
}
