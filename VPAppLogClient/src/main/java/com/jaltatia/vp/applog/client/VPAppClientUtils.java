/*
 * Reads the log service's login credentials from an HTTP request and checks a request's User-Agent
 * for a fixed vendor string. getVPAppLogLoginInfo returns the user id and password only after the
 * caller key decrypts to CALLER_KEY through AppClientSecurityUtils. Each credential is read first
 * under its __VP-prefixed parameter name and then under the plain config key, and the password is
 * decrypted before it is returned.
 */
package com.jaltatia.vp.applog.client;

import com.jaltatia.vp.utils.AppClientSecurityUtils;
import com.jaltatia.vp.utils.VPAppClientExceptionLog;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class VPAppClientUtils {

    private static final String CALLER_KEY = "<CALLER_KEY>";

    public static String[] getVPAppLogLoginInfo(HttpServletRequest request, String callerKey) {
        String[] logininfo = null;
       	
        // An invalid or undecryptable key yields null rather than an empty array.
        if (!isValidKey(callerKey)) {
        	return logininfo;
        }
    	
        // Get the user name and password from the request object
        logininfo = new String[2];
        logininfo[0] = getUserId(request);
        logininfo[1] = getPassword(request);

        return logininfo;
    }
    
    private static boolean isValidKey(String callerKey) {
    	boolean isValidKey = false;
    	
    	try {
        	String deStr = (String)AppClientSecurityUtils.decryptProperty( new Properties(), callerKey, null );
        	
        	if ((deStr != null) && (deStr.equals(CALLER_KEY))) {
        		isValidKey = true;
        	}
    	}
        catch(Exception ex) {
        	System.out.println("Caught exception when trying to decrypt the key: " + ex.getMessage());
        }
    	
    	return isValidKey;
    }
    
    protected static String getUserId(HttpServletRequest request) {
        String userid = "";

        userid = request.getParameter(IAppLogClientConstants.VP_USERID);
        
        // Falls back when the value is null or empty, so a request with neither parameter returns
        // null.
        if(userid == null || userid.length() == 0) {
            userid = request.getParameter(IAppLogClientConstants.USERID);
        }
        
        return userid;
    }

    protected static String getPassword(HttpServletRequest request) {
        String password = "";
        
        password = request.getParameter(IAppLogClientConstants.VP_PASSWORD);
        
        // Unlike getUserId, only null triggers the fallback: an empty __VPlogpassword with
        // logpassword=x returns "", since the empty value also skips decryption.
        if(password == null) {
            password = request.getParameter(IAppLogClientConstants.PASSWORD);
        }
        
        //Decrypt the password if present.
        if (password != null && password.length() > 0) {
        	try {
                password = (String) AppClientSecurityUtils.decryptProperty(new Properties(), password,new VPAppClientExceptionLog());
        	}
        	catch (Exception ex) {
        		// On a decryption failure the parameter value is returned undecrypted, exactly as
        		// received.
        		System.out.println("VPAppClientUtils:getPassword - Failed to decrypted the web service password: " + ex.getMessage());
        	}
        }
        
        return password;
    }
    
    public static boolean isFromEPBrowser(HttpServletRequest request) {
        boolean fromEPBrowser = false;
        final String jaltatia = "Jaltatia";
        
        String userAgent = request.getHeader("User-Agent");
        
        // Case-insensitive substring match of jaltatia against User-Agent. A missing header gives
        // false.
        if (userAgent != null && userAgent.toLowerCase().indexOf(jaltatia.toLowerCase()) != -1) {
            fromEPBrowser = true;
        }
        
        return fromEPBrowser;
    }

	public static void main(String[] args) {
		

	}
}
