/*
 * Supplies a fixed version string for this runtime package through a static accessor.
 */
package com.jaltatia.vp.admin.variables.runtime;

public class Version {

    private static final String CURRENT_VERSION = "08.11.07.01";

    public Version() {
        super();
    }

    public static String getVersion() {
        return CURRENT_VERSION;
    }

}
