/*
 * Holds a fixed version string that a static getter returns unchanged.
 */
package com.jaltatia.vp.admin.variables.runtime;

public class Version {
  private static final String CURRENT_VERSION = "07.22.10.04";

  public static String getVersion() {
    return CURRENT_VERSION;
  }

}
