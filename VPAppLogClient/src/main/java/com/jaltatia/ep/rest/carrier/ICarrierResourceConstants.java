/*
 * Holds constant strings shared through interface inheritance by the carrier lookup client:
 * request parameter names, the keys and values of the reply JSON, result messages that
 * callIsMobile looks for inside server replies, and path pieces for the REST service.
 */
package com.jaltatia.ep.rest.carrier;

public interface ICarrierResourceConstants {
    // smsc name value
    String SMSC_JALTATIA_ZANG = "Jaltatia OneCloud CPaaS";
    String CONNECTOR_JSP = "Connector.jsp";

    

    
    /**
     * These names serve both as query parameter names in callIsMobile and as entries in the
     * missing-parameter list.
     */
    String APP_PARAMETER_PROVIDERID = "providerId";
    String APP_PARAMETER_PHONENUMBER = "phoneNumber";
    String APP_PARAMETER_SESSIONID = "sessionId";
    String APP_PARAMETER_APPNAME = "appName";
    String APP_PARAMETER_UCID = "ucid";
    String APP_PARAMETER_PRIVACY_MESSAGE_SIZE = "privacyMessageSize";

    String ZANG_CARRIER_LOOKUP_PARAMETER_USER = "user";
    String ZANG_CARRIER_LOOKUP_PARAMETER_PASSWORD = "password";
    String ZANG_CARRIER_LOOKUP_PARAMETER_PHONENUMBER = "PhoneNumber";

    /**
     * Keys written by buildJSONReturn into locally built replies.
     */
    String RESULT_LABEL = "result";
    String RESULTMESSAGE_LABEL = "resultmessage";
    String PROVIDER_LABEL = "provider";
    String RAWPROVIDERDATA_LABEL = "rawProviderData";
    String CARRIER_ID_LABEL = "carrier_id";
    String COUNTRY_CODE_LABEL = "country_code";
    String CARRIER_LABEL = "carrier";

    
    /**
     * These two are quoted JSON fragments, not values. callIsMobile searches the raw reply text
     * for them, so they match only when the server writes no whitespace around the colon.
     */
    String RESULT_MOBILE_TRUE = "\"result\":\"true\"";
    String RESULT_MOBILE_FALSE = "\"result\":\"false\"";
    /**
     * A plain value, written under the "result" key of every locally built reply.
     */
    String RESULT_MOBILE_UNKNOWN = "unknown";

    String RESULTMESSAGE_CALL_SUCCESS = "success";
    String RESULTMESSAGE_HTTP_LOOKUP_CONNECTOR_NOT_FOUND = "SMS Lookup Connector JSP not found";
    String RESULTMESSAGE_HTTP_MISMATCHED_ZONE = "Mismatched zone between the EPM and application";
    String RESULTMESSAGE_HTTP_MISMATCHED_ORGANIZATION = "Mismatched organization between the SMS HTTP connection and application";
    /**
     * This message, together with INVALID_CHARS, PROVIDER_NOT_RETURN_ISMOBILE,
     * CARRIER_CALL_FAILED_EXCEPTION and PROVIDER_THREW_EXCEPTION, ends the EPM loop when it is
     * found in a reply.
     */
    String RESULTMESSAGE_REQUIRED_PARAMETER_MISSING = "Required parameter is missing";
    String RESULTMESSAGE_REQUIRED_PARAMETER_INVALID_CHARS = "Required parameter contains invalid characters";
    /**
     * The message of the default reply and of the empty-reply and exception replies built in
     * callIsMobile.
     */
    String RESULTMESSAGE_UNKNOWN_ERROR_STATUS_CODE = "Unknown error status code";
    String RESULTMESSAGE_PROVIDER_NOT_RETURN_ISMOBILE = "SMSC Provider did not return Mobile information";
    String RESULTMESSAGE_HTTP_LINK_DATA_NOT_FOUND = "HTTP Connection data is not found";
    String RESULTMESSAGE_CARRIER_CALL_FAILED_EXCEPTION = "Carrier Lookup API call failed caused by java exception";
    String RESULTMESSAGE_APPLICATION_NOT_EXIST = "Application does not exist in the EPM";
    String RESULTMESSAGE_APPLICATION_DISABLED = "Application is disabled";
    String RESULTMESSAGE_PROVIDER_THREW_EXCEPTION = "SMSC Provider threw an exception";

    String ZANG_CARRIER_LOOKUP_REQUEST_SUFFIX = "/Lookups/Carrier.json";          // part of the request URL for calling carrier lookup web service
    String ZANG_CARRIER_LOOKUP_REQUEST_PREFIX = "/v2/Accounts/";
    String ZANG_CARRIER_LOOKUP_JSP_PATH_PREFIX = "/SmsService/Http-Connector/";
    
    String EP_ISMOBILE_REST_WS_URI = "/EPWebServices/rest/carrier/isMobile";
}
