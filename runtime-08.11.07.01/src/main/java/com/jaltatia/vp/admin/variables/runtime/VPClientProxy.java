/*
 * Fetches one application's runtime variables once, when the object is built, using the session's
 * web services client. Each entry's value and type are cached in two maps keyed by variable name,
 * and later lookups read only these maps. A null response, null entries or a status other than
 * "success" leaves both maps empty.
 */
package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.sce.runtimecommon.LoggerUtil;
import com.jaltatia.sce.runtimecommon.SCESession;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsEntry;
import com.jaltatia.vp.appruntimevars.AppRuntimeVarsResponse;
import com.jaltatia.vp.appruntimevars.VPAppRuntimeVars;
import com.jaltatia.vp.ws.EPMWebServicesClientBase;

import java.util.HashMap;

public class VPClientProxy implements IClientProxy  {

	HashMap<String, String> nameValue;
	HashMap<String, String> nameType;


	public VPClientProxy(String applicationName, SCESession session){
		AppRuntimeVarsEntry[] parameters = null;

		nameValue = new HashMap();
		nameType = new HashMap();

		// Gets the name value pairs for the specific application
		VPAppRuntimeVars vpVarsRequest = session.getCAVClient();
		// Reuses the session's client if one exists, otherwise builds one from the request,
		// servlet and FIPS authentication parameters.
		if (vpVarsRequest == null) {
		    vpVarsRequest = new VPAppRuntimeVars(session.getRequest(), session.getServlet(), session.getAuthParamsForFIPS());
		}
		EPMWebServicesClientBase vpClient = session.getVPClient();
		// Either client gets the session's web services client before the query.
		vpVarsRequest.setEPMCAVWebServicesClient(vpClient);
		AppRuntimeVarsResponse vpResponse = vpVarsRequest.getAppRuntimeVars(applicationName);
		if (vpResponse == null) {
			LoggerUtil.writeTrace(session, 4, "VPClientProxy:VPAppRuntimeVars.getAppRuntimeVars returns null");
		} else {

			parameters = vpResponse.getEntries();
			if(parameters != null && vpResponse.getStatus().equals("success"))
			{
				for(AppRuntimeVarsEntry parameter: parameters){
					String paramName = parameter.getName();
					String paramValue = parameter.getValue();
					String paramType = parameter.getType();
					// A duplicate name overwrites the earlier value and type, so the last entry
					// wins.
					nameValue.put(paramName, paramValue);
					nameType.put(paramName, paramType);

					LoggerUtil.writeTrace(session, 1, "VPClientProxy get parameter|value|type - "+paramName+"|"+paramValue+"|"+paramType);

				}
			}
		}

		vpResponse = null;
	}

    @Override
    public HashMap<String,String> getParams(String appName){

  	  // Returns the map filled by the constructor itself, whatever appName is.
  	  return nameValue;
    }

    @Override
    public String getType(String name) {
    	// Null for a name with no entry.
    	return nameType.get(name);
    }
}
