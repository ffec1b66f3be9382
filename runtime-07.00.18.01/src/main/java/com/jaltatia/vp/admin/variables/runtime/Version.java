package com.jaltatia.vp.admin.variables.runtime;

public class Version {

    /**
     * Returned unchanged by getVersion as four dot-separated fields.
     */
    private static final String CURRENT_VERSION = "07.00.18.01";

    /**
     * returns current version for this module
     */
    public static String getVersion() {
        return CURRENT_VERSION;
    }
}
