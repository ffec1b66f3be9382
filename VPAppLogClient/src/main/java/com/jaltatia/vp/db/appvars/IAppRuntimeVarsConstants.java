package com.jaltatia.vp.db.appvars;

/**
 * Constants of the application runtime variables; VPAppRuntimeVars implements it.
 */
public interface IAppRuntimeVarsConstants {
}
