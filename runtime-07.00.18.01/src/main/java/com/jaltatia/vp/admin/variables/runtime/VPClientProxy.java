/*
 * Loads an application's runtime variables from a web service once, when the proxy is built, and
 * then serves them from two maps keyed by variable name. The constructor gives the request object
 * the session's web-service client and stores each returned entry's value and type, tracing each
 * one; getParams and getType only read those maps. A null response, a null entry array or any
 * status other than "success" leaves both maps empty.
 */
package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.LoggerUtil;
import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.util.HashMap;

public class VPClientProxy implements IClientProxy {

    /**
     * Filled only in the constructor; getParams returns this same map, so a caller's changes are
     * seen by later calls.
     */
    HashMap<String, String> nameValue = new HashMap<String, String>();
    HashMap<String, String> nameType = new HashMap<String, String>();

    public VPClientProxy(String appName, SCESession session) {
        VPAppRuntimeVars vpVarsRequest = new VPAppRuntimeVars(session.getRequest(), session.getServlet());
        EPMWebServicesClientBase vpClient = session.getVPClient();
        vpVarsRequest.setEPMCAVWebServicesClient(vpClient);
        AppRuntimeVarsResponse vpResponse = vpVarsRequest.getAppRuntimeVars(appName);
        if (vpResponse == null) {
            LoggerUtil.writeTrace(session, 4,
                    "VPClientProxy:VPAppRuntimeVars.getAppRuntimeVars returns null");
        } else {

            AppRuntimeVarsEntry[] parameters = vpResponse.getEntries();
            if (parameters != null && vpResponse.getStatus().equals("success")) {
                for (AppRuntimeVarsEntry parameter : parameters) {
                    String paramName = parameter.getName();
                    String paramValue = parameter.getValue();
                    String paramType = parameter.getType();
                    nameValue.put(paramName, paramValue);
                    nameType.put(paramName, paramType);
                    LoggerUtil.writeTrace(session, 1, "VPClientProxy get parameter|value|type - "
                            + paramName + "|" + paramValue + "|" + paramType);

                }
            }
        }
    }

    public HashMap<String, String> getParams(String appName) {
        return this.nameValue;
    }

    public String getType(String paramName) {
        // Returns null for a name the service did not return.
        return this.nameType.get(paramName);
    }
}
