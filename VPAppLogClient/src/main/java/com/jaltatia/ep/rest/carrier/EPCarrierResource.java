/*
 * Looks up whether a phone number is a mobile number by posting to an isMobile REST service on
 * each EPM in turn over HTTPS with basic authentication, and returns the service's JSON as a
 * string. Credentials, session id, application names and the pipe-separated EPM host list come
 * from servlet request parameters, or from the explicit constructor, and are kept in fields.
 * isMobile checks them with getMissingParams. isMobileREST then builds the SSL socket factory and
 * walks the EPM list through callIsMobile, stopping at the first reply that carries a recognised
 * result. Failures inside those steps are caught and turned into a JSON string whose result is
 * "unknown".
 */
package com.jaltatia.ep.rest.carrier;

import com.jaltatia.vp.applog.client.IAppLogClientConstants;
import com.jaltatia.vp.applog.client.VPAppLogClientBase;
import com.jaltatia.vp.utils.EPHttpClientUtils;
import com.jaltatia.vp.utils.VPAppClientTrustSSLSocketFactory;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.client.AuthCache;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class EPCarrierResource extends VPAppLogClientBase implements IAppLogClientConstants, ICarrierResourceConstants
{
    private String appName = "";    // application id of the app/scenario
    private String ddAppName = "";    // DD application name of the app/scenario
    private String sessionId = "";    // session id for this app/scenario
    private String userid = "";    // applog user id
    private String password = "";    // applog password
    /**
     * Optional per-call id, set by isMobile; callIsMobile only sends it when it is non-empty.
     */
    private String ucid = "";

    /**
     * providerId and phoneNumber are overwritten on every isMobile call and read by callIsMobile
     * when it builds the query string.
     */
    private String providerId = "";
    private String phoneNumber = "";

    private List<String> epmIPList = new ArrayList<String>();    // list of IP addresses of the EPM(s)
 
    /**
     * Created anew by isMobileREST on each lookup; callIsMobile reads its SSL context, so
     * callIsMobile must not run before isMobileREST has set it.
     */
    private VPAppClientTrustSSLSocketFactory socketFactory;     // to make https call
    
    /**
     * Passes null as the auth details to the base class, then fills every field from the request.
     */
    public EPCarrierResource(HttpServletRequest request, HttpServlet servlet) {
        super(request, servlet, null);
        initialize(request, servlet);
    }
    
    public EPCarrierResource(HttpServletRequest request, HttpServlet servlet, Map<String, String> authDetails) {
        super(request, servlet, authDetails);
        initialize(request, servlet);
    }
    
    /**
     * All request parameters are read before the log line, so the logged EPM list, appName and
     * sessionId are the values just parsed.
     */
    private void initialize(HttpServletRequest request, HttpServlet servlet) {
        getParametersValue(request, servlet);
        info("CarrierResource:Constructor() - EPMIP: " + checkValue(epmIPList) + " || appName = " + checkValue(appName) +
                " || sessionId = " + checkValue(sessionId), null);
    }

    /**
     * EPMlist is split on "|": "epm1|epm2" gives two entries, and "" gives one empty entry, which
     * getMissingParams reports as a missing epmIPList. ddAppName stays "" with this constructor.
     */
    public EPCarrierResource(String userid, String password, Map<String, String> authDetails, String appName, String sessionId, String EPMlist) {
        this.userid = userid;
        this.password = password;
        this.setAuthDetails(authDetails);
        this.appName = appName;
        this.sessionId = sessionId;
        this.epmIPList.addAll(Arrays.asList(EPMlist.split("[|]")));
    }
    
    /**
     * When validation fails, no request is sent and the message is the missing-parameter text
     * followed by the list in parentheses, e.g. "Required parameter is
     * missing(providerId,password)". ucid is not validated.
     */
    public String isMobile(String providerId, String phoneNumber, String ucid) {
        String retJSON = "";
        String missingparams = getMissingParams(providerId, phoneNumber);
        if (missingparams != null && !missingparams.isEmpty()) {
            error("CarrierResource:isMobile Some Required parameters are missing (" + missingparams + ")", null);
            retJSON = buildJSONReturn(RESULT_MOBILE_UNKNOWN, RESULTMESSAGE_REQUIRED_PARAMETER_MISSING + "(" + missingparams + ")", "", "", "", "", "");
        } else {
            // Kept in fields because callIsMobile reads the lookup values from there rather than
            // from arguments.
            this.providerId = providerId;
            this.phoneNumber = phoneNumber;
            this.ucid = ucid;
            retJSON = isMobileREST();
        }
        return retJSON;
    }
    
    /**
     * Builds a comma-separated list in the fixed order providerId, phoneNumber, sessionId,
     * appName, userid, password, epmIPList. Only the first two come from the arguments; the rest
     * are fields set at construction. The isEmpty check before each append decides whether a comma
     * is needed. Returns "" when nothing is missing.
     */
    private String getMissingParams(String providerId, String phoneNumber) {
        String missingparams = "";
        if (this.isEmpty(providerId)) {
            missingparams = missingparams + APP_PARAMETER_PROVIDERID;
        }
        if (this.isEmpty(phoneNumber)) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + APP_PARAMETER_PHONENUMBER;
            } else {
                missingparams = missingparams + "," + APP_PARAMETER_PHONENUMBER;
            }
        }
        if (this.isEmpty(this.sessionId)) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + APP_PARAMETER_SESSIONID;
            } else {
                missingparams = missingparams + "," + APP_PARAMETER_SESSIONID;
            }
        }
        if (this.isEmpty(this.appName)) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + APP_PARAMETER_APPNAME;
            } else {
                missingparams = missingparams + "," + APP_PARAMETER_APPNAME;
            }
        }    

        if (this.isEmpty(this.userid)) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + "userid";
            } else {
                missingparams = missingparams + ",userid";
            }
        }
        if (this.isEmpty(this.password)) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + "password";
            } else {
                missingparams = missingparams + ",password";
            }
        }
        // A list holding exactly one empty string, as "".split gives, counts as missing. A longer
        // list passes even if some of its entries are empty.
        if (this.epmIPList == null || this.epmIPList.isEmpty() || (this.epmIPList.size() == 1 && this.isEmpty(epmIPList.get(0)))) {
            if (this.isEmpty(missingparams)) {
                missingparams = missingparams + "epmIPList";
            } else {
                missingparams = missingparams + ",epmIPList";
            }
        }
        return missingparams;
    }
    
    /**
     * Reads the session id, both application names, credentials and EPM list, then logs the
     * request parameters.
     */
    private void getParametersValue(HttpServletRequest request, HttpServlet servlet) {
        debug("CarrierResource:getParametersValue from the Request Object...", null);
        this.setSessionId(request);
        this.setAppName(this.getAppName(request));
        this.setDDAppName(this.getDDAppName(request));
        this.setUserID(request);
        this.setPassword(request);
        this.setEPMIPList(request);
        debug("CarrierResource:getParametersValue calling printParametersFromRequest...", null);
        printParametersFromRequest(request);
    }

    private void setEPMIPList(HttpServletRequest request) {
        // Appends to the list instead of replacing it. "a|b" gives ["a", "b"]. The regex "[|]" is
        // needed because a bare "|" is alternation in split and would match the empty string.
        String ip = request.getParameter("__VPvpms");
        if (ip != null && ip.length() > 0) {
            String[] ips = ip.split("[|]");
            if (ips != null) {
                this.epmIPList.addAll(Arrays.asList(ips));
            }
        } else {
            // An absent or empty parameter leaves the list empty, so getMissingParams later
            // reports epmIPList.
            this.error("CarrierResource:setEPMIPList EPM IP is empty", null);
        }
    }
    
    /**
     * The plain parameter name is checked first and the prefixed name is the fallback. If both are
     * absent, sessionId keeps "", which getMissingParams reports.
     */
    private void setSessionId(HttpServletRequest request) {
        String appId = request.getParameter("session___sessionid");
        if (appId == null) {                // might be from the wrapper...
            appId = request.getParameter("__VPsession___sessionid");
        }
        if (appId != null) {
            this.sessionId = appId;
        }
    }

    /**
     * A null from the base class becomes "", so getMissingParams reports userid. The error is
     * logged only when isFromEPBrowser is set.
     */
    private void setUserID(HttpServletRequest request) {
        this.userid = super.getUserId(request);    // handle the call from EP browser and non-EP browser
        if (this.userid == null) {
            if (this.isFromEPBrowser) {
                this.error("CarrierResource:setUserID, userid is NOT set", null);
            }
            this.userid = "";
        }
    }
    
    /**
     * Null keeps the previous value, "" after construction, which getMissingParams then reports as
     * appName missing.
     */
    private void setAppName(String appName) {
        // a valid application name was found
        if (appName != null) {
            this.appName = appName;
            this.debug("CarrierResource:setAppName() - Application Name passed: "+ this.appName, null);
        }
    }
    private void setDDAppName(String appName) {
        // a valid application name was found
        if (appName != null) {
            this.ddAppName = appName;
            this.debug("CarrierResource:setDDAppName() - DDAppName = " + this.ddAppName, null);
        }
    }

    /**
     * The value is stored as returned, even when null. isEmpty treats null as empty, so
     * getMissingParams still reports the password.
     */
    private void setPassword(HttpServletRequest request) {
        this.password = super.getPassword(request);  // handle both EP and non-EP Browser calls...
        if (this.isEmpty(this.password)) {       // unable to pick up the password from the request
            this.error("CarrierResource:setPassword() - " + "applog password is NOT set", null);        // continue...
        }
    }
    
    /**
     * Null arguments become "", so a normally built reply has all seven keys. rawProviderData
     * carries, for example, an exception message. If put throws, the partly filled object is still
     * serialised and returned.
     */
    private String buildJSONReturn(String result, String resultMessage, String provider, String rawProviderData, 
            String carrierId, String carrier, String countryCode) {
        JSONObject ret = new JSONObject();
        
        try {
            ret.put(RESULT_LABEL, result);
            ret.put(RESULTMESSAGE_LABEL, resultMessage);
            if (provider != null) {
                ret.put(PROVIDER_LABEL, provider);
            } else {
                ret.put(PROVIDER_LABEL, "");
            }
            if (carrierId != null) {
                ret.put(CARRIER_ID_LABEL, carrierId);
            } else {
                ret.put(CARRIER_ID_LABEL, "");
            }
            if (carrier != null) {
                ret.put(CARRIER_LABEL, carrier);
            } else {
                ret.put(CARRIER_LABEL, "");
            }
            if (countryCode != null) {
                ret.put(COUNTRY_CODE_LABEL, countryCode);
            } else {
                ret.put(COUNTRY_CODE_LABEL, "");
            }
            if (rawProviderData != null) {
                ret.put(RAWPROVIDERDATA_LABEL, rawProviderData);
            } else {
                ret.put(RAWPROVIDERDATA_LABEL, "");
            }

        } catch (Exception ex) {
            this.error("CarrierResource:buildJSONReturn Caught exception when trying to build a JSONObject", ex);
        }
        
        return ret.toString();          // return the json object string
    }
    
    /**
     * The "unknown" reply isMobileREST starts from before any EPM answers.
     */
    private String getDefaultJSONReturn() {
        return this.buildJSONReturn(RESULT_MOBILE_UNKNOWN, RESULTMESSAGE_UNKNOWN_ERROR_STATUS_CODE, "", "", "", "", "");
    }
    
    private boolean isEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Posts one lookup to one server and appends exactly one JSON string to jsonbuffer. Returns
     * true when the caller should try the next EPM. The lookup values travel as query parameters
     * of the POST; no request body is set.
     */
    private boolean callIsMobile(String server, StringBuffer jsonbuffer) {
        CloseableHttpClient httpClient = null;              // http client
        HttpClientBuilder httpClientBuilder = null;         // http client builder
        String resultstr = "";                              // to hold the http return result as string
        HttpPost httpPost = null;                           // HTTP post object
        boolean needContinue = true;
        
        // The server string is joined as text and then parsed, so host, port and scheme come from
        // java.net.URI; getPort is -1 when the entry has no port.
        String urlStr = "https://" + server + EP_ISMOBILE_REST_WS_URI;
        CloseableHttpResponse httpResponse = null;

        try {
            URI uri = new URI(urlStr);

            // set up http host
            HttpHost targetHost = new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
           
            // create the uri
            URIBuilder uriBuilder = new URIBuilder()
                        .setScheme(uri.getScheme())
                        .setHost(uri.getHost())
                        .setPort(uri.getPort())
                        .setPath(EP_ISMOBILE_REST_WS_URI)
                        .setParameter(APP_PARAMETER_PROVIDERID, this.providerId)
                        .setParameter(APP_PARAMETER_PHONENUMBER, this.phoneNumber)
                        .setParameter(APP_PARAMETER_SESSIONID, this.sessionId)
                        .setParameter(APP_PARAMETER_APPNAME, this.appName);
            
            if (this.ucid != null && !this.ucid.isEmpty()) {
                // setParameter replaces any earlier value of the same name, so ucid appears at
                // most once.
                uriBuilder = uriBuilder.setParameter(APP_PARAMETER_UCID, this.ucid);
            }
            httpPost = new HttpPost(uriBuilder.build());

            // prepare http context, using basic scheme to authorize the request.
            // 1. login into EPM using provided username and password 
            // 2. make post request using above credential
            CredentialsProvider credentialsProvider = 
                EPHttpClientUtils.getCredentialsProvider(this.userid, this.password);
            // create http client builder with above credentials provider and the ssl context of our socket factory
            httpClientBuilder = EPHttpClientUtils.getHttpClientBuilder(
                this.socketFactory.getSSLContext(),
                null, /* supportedProtocols - use default */
                credentialsProvider
            );

            // build the http client
            httpClient = 
                httpClientBuilder
                    .setDefaultRequestConfig(EPHttpClientUtils.getRequestConfig(5000))
                    .build();

            
            // create cache with above targetHost
            AuthCache authCache = new BasicAuthCache();
            // Putting a BasicScheme in the auth cache for the target host makes HttpClient send
            // the basic credentials with the first request instead of waiting for a 401 challenge.
            BasicScheme basicAuth = new BasicScheme();
            authCache.put(targetHost, basicAuth);
            // create http context with above cache
            HttpClientContext httpClientContext = HttpClientContext.create();
            httpClientContext.setAuthCache(authCache);

            httpResponse = httpClient.execute(httpPost, httpClientContext);
            
            // The status is kept for the log line; the check below compares the status code with
            // 200.
            int status = httpResponse.getStatusLine().getStatusCode();
            
            // process the return stream
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    // is the content length known?
                    long len = entity.getContentLength();
                    // getContentLength returns -1 when the length is unknown, for example for
                    // chunked bodies. Such bodies, bodies of 2048 bytes or more, and non-200
                    // statuses all leave resultstr empty and fall into the failure branch.
                    if (len != -1 && len < 2048) { // probably a reasonable limit in our case
                        resultstr = EntityUtils.toString(entity);
                    }
                }
            }
            
            // log the result
            if (resultstr != null && !resultstr.isEmpty()) {
                jsonbuffer.append(resultstr);
                // A reply is final when one of these fragments occurs after its first character.
                // For example, {"id":1,"result":"false"} stops the loop. A 200 reply with other
                // text is still appended, but needContinue stays true.
                if (resultstr.indexOf(RESULT_MOBILE_TRUE) > 0 || resultstr.indexOf(RESULT_MOBILE_FALSE) > 0
                        || resultstr.indexOf(RESULTMESSAGE_REQUIRED_PARAMETER_MISSING) > 0
                        || resultstr.indexOf(RESULTMESSAGE_PROVIDER_NOT_RETURN_ISMOBILE) > 0
                        || resultstr.indexOf(RESULTMESSAGE_REQUIRED_PARAMETER_INVALID_CHARS) > 0
                        || resultstr.indexOf(RESULTMESSAGE_CARRIER_CALL_FAILED_EXCEPTION) > 0
                        || resultstr.indexOf(RESULTMESSAGE_PROVIDER_THREW_EXCEPTION) > 0) {
                    needContinue = false;
                }
                this.info("isMobile REST WS returned: " + status + " returned str: "+ resultstr + " needContinue: " + needContinue, null);
                
            } else {
                needContinue = true;
                this.error("CarrierResource:callIsMobile REST call return null or empty result string, trying next EPM if available."
                        + " needContinue: " + needContinue, null);
                jsonbuffer.append(buildJSONReturn(RESULT_MOBILE_UNKNOWN, RESULTMESSAGE_UNKNOWN_ERROR_STATUS_CODE, "", "", "", "", ""));
            }
        } catch (Exception ex) {
            this.error("CarrierResource:callIsMobile Caught an exception when calling isMobile REST WS: " + urlStr, ex);
            // The exception message is placed in rawProviderData so it reaches the caller of
            // isMobile.
            jsonbuffer.append(buildJSONReturn(RESULT_MOBILE_UNKNOWN, RESULTMESSAGE_UNKNOWN_ERROR_STATUS_CODE, "", ex.getMessage(), "", "", ""));
            needContinue = true;
        } finally {
            // Runs on every path. Errors while closing are swallowed so they cannot replace the
            // return value or the JSON already appended.
            if (httpPost != null) {
                httpPost.releaseConnection();       // release the connection back to the pool
            }
             
            if (httpResponse != null) try { httpResponse.close(); } catch (IOException e) { }
            if (httpClient != null) try { httpClient.close(); } catch (IOException e) { }
        }
        
        return needContinue;
    }

    /**
     * Reads the trust store settings from four auth-details keys. With no map, all four are passed
     * to the socket factory as null.
     */
    private String isMobileREST() {
        
        String securityProvider = null;
        String trustStoreType = null;
        String trustStorePath = null;
        String trustStorePassword = null;
        Map<String, String> authDetails = this.getAuthDetails();
        if (authDetails != null) {
            securityProvider = authDetails.get("securityProvider");
            trustStoreType = authDetails.get("trustStoreType");
            trustStorePath = authDetails.get("trustStorePath");
            trustStorePassword = authDetails.get("trustStorePassword");
        }
        
        // create a customized socket factory for trust ...
        this.socketFactory = new VPAppClientTrustSSLSocketFactory(securityProvider, trustStoreType, trustStorePath, trustStorePassword);
        boolean needContinue = false; 
        // Returned only if the loop body never runs; any EPM call replaces it.
        String isMobileJSONStr = this.getDefaultJSONReturn();
        
        for(String epm : this.epmIPList) {
            this.info("CarrierResource:isMobileREST BEGIN Calling isMobile:" 
                + " epm: " + epm 
                + " providerId: " + this.providerId
                + " phoneNumber: " + this.phoneNumber
                + " application: " + this.appName
                + " sessionid: " + this.sessionId, null);
            StringBuffer jsonbuf = new StringBuffer();
            // Each EPM gets a fresh buffer, and isMobileJSONStr is overwritten on every pass. The
            // returned string is therefore from the first EPM that gives a final answer, or from
            // the last EPM when none does. With two EPMs, where the first times out and the second
            // returns "result":"true", the second reply is returned.
            needContinue = callIsMobile(epm, jsonbuf);
            this.info("CarrierResource:isMobileREST END Calling isMobile:" 
                + " epm: " + epm 
                + " providerId: " + this.providerId
                + " phoneNumber: " + this.phoneNumber
                + " application: " + this.appName
                + " sessionid: " + this.sessionId, null);
            this.info("CarrierResource:isMobileREST Need to call next EPM IP for carrier lookup: " + needContinue, null);
            isMobileJSONStr = jsonbuf.toString();
            jsonbuf = null;

            if (!needContinue) {
                break;
            }
        }
            
        return isMobileJSONStr;
    }
    
    
    
    /**
     * With these arguments validation fails before any network call. providerId, sessionId,
     * appName, userid and password are empty, and "".split gives one empty EPM entry, so the
     * printed message lists providerId,sessionId,appName,userid,password,epmIPList.
     */
    public static void main(String[] args) throws Exception {
        EPCarrierResource carrier = new EPCarrierResource("", "", null,  "", "", "");
        String returnstr = carrier.isMobile("", "11","11");
        System.out.println("returnstr: "+returnstr);
    }

}
