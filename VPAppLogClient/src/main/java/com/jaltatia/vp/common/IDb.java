/*
 * Defines, as named constants, the keys, container and record-type names, option values and
 * defaults for a store of configuration properties, along with a few numeric limits and the
 * separators used to pack lists into one string. There is no state and no method here. Every
 * member is a compile-time constant, so the compiler copies each value into the classes that refer
 * to it, and changing a value means rebuilding those classes. Many constants are defined as
 * another constant, such as the several *_NAME keys that equal NAME, so editing the base constant
 * moves each alias with it. A default written as its own literal does not follow the option
 * constant whose text it happens to match. Most numeric defaults are strings that a caller must
 * parse.
 */
package com.jaltatia.vp.common;

/**
 * Holds only constant fields, which are implicitly public, static and final, so callers can write
 * IDb.X or implement the interface to use the bare names. Each String value is a compile-time
 * constant and is therefore interned, so two constants with equal text are even identical under
 * ==. Values read at run time are not interned, so compare those with equals.
 */
public interface IDb {
	// new db format
	public static final String NAME = "name";

	// These are the containers, or groups, of properties in the DB
	// TOP
	public static final String EXPERIENCE_PORTAL_SITE_NAME = "ExperiencePortal";
	/**
	 * Its text differs from EXPERIENCE_PORTAL_SITE_NAME, so an entry stored under one site name is
	 * never found by a lookup with the other.
	 */
	public static final String VOICE_PORTAL_SITE           = "VoicePortal";

	/**
	 * Container names are capitalised words, while most property keys below begin in lower case.
	 * DEFAULT_CONTAINER has the same text as ZONE_DEFAULT_NAME but not the same text as DEFAULT,
	 * which is all upper case, and String.equals is case-sensitive.
	 */
	public static final String DEFAULT_CONTAINER = "Default";
	public static final String ADVANCED_CONTAINER = "Advanced";
	public static final String CUSTOMER_CONTAINER = "Customer";
	public static final String DEPENDENT_CONTAINER = "Dependent";
	/**
	 * The value is the capitalised word Language. It is distinct from the lower-case key text used
	 * by ASR_LANGUAGES and TTS_LANGUAGES.
	 */
	public static final String LANG_CONTAINER	 = "Language";
	public static final String PREFERENCES_CONTAINER ="Preferences";
	/**
	 * Written in upper case like the record-type names further down, such as MPP, SIP and ZONE,
	 * rather than in the capitalised style of the containers just above.
	 */
	public static final String TIMESTAMPS = "TIMESTAMPS";
    /**
     * Mixed-case key text. Lookups must match it exactly, because no case folding is implied
     * anywhere here.
     */
    public static final String PHONEPWD_RANGE = "PhonePwdRange";

	/**
	 * A single capitalised word. It is a container or record name, not a property key.
	 */
	public static final String TRUNK = "Trunk";

	/**
	 * The identifier is spelt SCHDULE, and callers must use it as spelt. Its value is the word
	 * Schedule. DEFAULT_SCHEDULE is a separate name with its own, longer text.
	 */
	public static final String SCHDULE = "Schedule";
	public static final String DEFAULT_SCHEDULE = "DefaultSchedule";

	public static final String VP = "VP"; // db name for vp capability

    //Port types
	public static final String REGULAR_PORT = "R";
	/**
	 * Port types are single upper-case letters. A stored type must match one of the three exactly,
	 * so a lower-case letter matches none of them.
	 */
	public static final String MAINTENANCE_PORT = "M";
	public static final String INBOUND_ONLY_PORT = "I";

	//For Primary and Secondary VPMS
	public static final String SINGLE_BOX = "SINGLE";
	/**
	 * PRIMARY_VPMS has the same text as the VPMS record-type constant, so the two compare equal
	 * even though they are separate names.
	 */
	public static final String PRIMARY_VPMS = "VPMS";
	public static final String SECONDARY_VPMS = "VPMS2";
	/**
	 * STANDBY_VPMS and SECONDARY_VPMS differ only in their trailing digit, 1 against 2. The
	 * primary value has no digit.
	 */
	public static final String STANDBY_VPMS = "VPMS1";
	/**
	 * An upper-case tag in the same style as the three box roles above. Its text shares no prefix
	 * with them, so a startsWith test on the primary text does not match it.
	 */
	public static final String AUX_EPM = "AUXEPM";

	// vpms properties
	public static final String EXTENSION = "EXTENSION";
	/**
	 * A camelCase property key, unlike the upper-case EXTENSION record name on the line above.
	 */
	public static final String LDN = "listedDirectoryNum";

	// Enable (used by Extension and Schedule)
	public static final String ENABLE = "enable";
	/**
	 * ENABLE_YES and ENABLE_NO carry the same text as YES and NO, so an enable flag can be
	 * compared with either pair.
	 */
	public static final String ENABLE_YES = "Yes";
	public static final String ENABLE_NO = "No";
	/**
	 * Defined as ENABLE_YES rather than as a repeated literal, so changing ENABLE_YES also changes
	 * this default and SRTP_ENABLE_DEFAULT, VOIP_AUDIO_CODEC_G729_DEFAULT and the other defaults
	 * that refer to it.
	 */
	public static final String ENABLE_DEFAULT = ENABLE_YES;

	// Initialization value passed to DD start VXML
	public static final String PASSWORD_DEFAULT = "%default%";
	/**
	 * A fixed mask of nine asterisk characters. Its length does not depend on any real value, so
	 * it says nothing about how long the value behind it is.
	 */
	public static final String HIDDEN_PASSWORD = "*********";

    // Shared string
	public static final String YES = "Yes";
	/**
	 * YES and NO are capitalised words. Boolean.parseBoolean returns false for both Yes and No, so
	 * a Yes/No flag has to be compared with YES using equals, not parsed as a boolean.
	 */
	public static final String NO  = "No";
	/**
	 * A third answer besides Yes and No. VOIP_DISCONTINUOUS_TRANSMISSION_ANS_DEFAULT takes it as
	 * its default.
	 */
	public static final String EITHER = "Either";
	/**
	 * TRUE and FALSE are lower case. Boolean.parseBoolean ignores case, so it reads both these and
	 * the capitalised True used by some AVB defaults as true.
	 */
	public static final String TRUE  = "true";
	public static final String FALSE = "false";

	// ASR and TTS properties
	public static final String MRCP_PROTOCOL = "mrcpProtocol";
	/**
	 * The two protocol values are lower case. A stored value in any other case fails an equals
	 * comparison with them.
	 */
	public static final String MRCP_PROTOCOL_V1 = "mrcpv1";
	public static final String MRCP_PROTOCOL_V2 = "mrcpv2";
	/**
	 * Aliases the first protocol value, so changing MRCP_PROTOCOL_V1 also changes this default.
	 */
	public static final String MRCP_PROTOCOL_DEFAULT = MRCP_PROTOCOL_V1;

	/**
	 * Joins the parts of a language code. For example, splitting en-US at this hyphen gives en and
	 * US. A hyphen is not special in a regular expression outside brackets, so String.split treats
	 * it literally.
	 */
	public static final String LANGUAGE_CODE_SEPARATOR = "-";

	//SIP TRANSPORT
	public static final String TRANSPORT_PROTOCOL = "transportProtocol";
	/**
	 * The transport values are lower-case tcp and tls. TRANSPORT_PROTOCOL_DEFAULT aliases the tcp
	 * value.
	 */
	public static final String TRANSPORT_PROTOCOL_TCP = "tcp";
	public static final String TRANSPORT_PROTOCOL_TLS = "tls";
	public static final String TRANSPORT_PROTOCOL_DEFAULT = TRANSPORT_PROTOCOL_TCP;
	/**
	 * Port defaults are kept as strings, 5060 for the tcp value and 5061 for the tls value, so a
	 * caller that needs a number must parse them with Integer.parseInt.
	 */
	public static final String TRANSPORT_TCP_PORT_DEFAULT = "5060";
	public static final String TRANSPORT_TLS_PORT_DEFAULT = "5061";

	// SRTP
	public static final String SRTP = "SRTP";
	/**
	 * Aliases ENABLE_YES, so SRTP is on by default and follows any change to that constant.
	 */
	public static final String SRTP_ENABLE_DEFAULT = ENABLE_YES;

	//CONNECTIONS
	public static final String LOCALHOST = "localhost";
	/**
	 * The co-residency values are lower-case local and remote. LOCAL and REMOTE further down are
	 * capitalised, so the two pairs never compare equal.
	 */
	public static final String CORESIDENT = "coResident";
	public static final String CORESIDENT_LOCAL = "local";
	public static final String CORESIDENT_REMOTE = "remote";
	/**
	 * Aliases CORESIDENT_REMOTE, so a record that has no co-residency setting is treated as
	 * remote.
	 */
	public static final String CORESIDENT_DEFAULT = CORESIDENT_REMOTE;
	/**
	 * A camelCase key that sits next to the connection values. It is a property name, not a port
	 * number.
	 */
	public static final String LOCAL_PORT = "localPort";

	// Thes and up can be multiple (SIP account name(s), SIGNAL translations, ASR name(s),
	//                              TTS names(s), Zone names)
	public static final String SIP_ACCOUNTS_SEPARATOR = ",";
	/**
	 * Has the same comma as SIP_ACCOUNTS_SEPARATOR. For example, splitting a,b on it yields the
	 * two names a and b. A comma is not a regular-expression metacharacter, so String.split takes
	 * it literally.
	 */
	public static final String SIGNALING_TRANSLATIONS_SEPARATOR = ",";

	// Zones seperator
	public static final String ZONE_SEPARATOR = ":";
	/**
	 * The zone separator and the zone-name separator are different characters, a colon and a
	 * comma, so one string can contain both without ambiguity. Neither character is special to
	 * String.split.
	 */
	public static final String ZONE_NAME_SEPARATOR = ",";

	// Radio button NONE
	public static final String NONE = "<NONE>";

	// SIP capacity properties
	public static final String MAX_SIP_CALLS = "maxSipCalls";
	/**
	 * The default is the string 1. ZONE_MAX_SIP_CALLS uses the same key text but defaults to 0, so
	 * which default applies depends on which constant the caller reads.
	 */
	public static final String MAX_SIP_CALLS_DEFAULT = "1";

	public static final String RESERVED_SIP_CALLS = "reservedSipCalls";
	/**
	 * Written as a separate literal whose text equals RESERVED_SIP_NONE. Editing either one leaves
	 * the other unchanged.
	 */
	public static final String RESERVED_SIP_CALLS_DEFAULT = "None";
	public static final String RESERVED_SIP_NONE = "None";
	public static final String RESERVED_SIP_MAXIMUM = "Maximum";
	/**
	 * Together with None and Maximum these give three choices, compared by exact capitalised text.
	 */
	public static final String RESERVED_SIP_MINIMUM = "Minimum";

	//////////////////////////////////////////////////////////////////////
	public static final String APP_SERVER = "applicationServer"; // SIP Container Name
	/**
	 * The capitalised value Other. APP_SERVER_DEFAULT aliases it.
	 */
	public static final String APP_SERVER_OTHER 		 = "Other";
	/**
	 * Its text equals that of the matching URL-option constant further down, so the same stored
	 * word serves both settings.
	 */
	public static final String APP_SERVER_JALTATIA_BREEZE = "JaltatiaBreeze";
	public static final String APP_SERVER_DEFAULT = APP_SERVER_OTHER;

	/**
	 * A camelCase key. Its default is the empty literal on the next line.
	 */
	public static final String AUTO_MANAGED_EXTENSIONS = "autoManagedExtensions";
	public static final String AUTO_MANAGED_EXTENSIONS_DEFAULT = "";

	// Extensions managed by EP
	public static final String EP_MANAGED_EXTENSIONS = "epManagedExtensions";
	/**
	 * A comma-separated list. Splitting this default on a comma gives four codes: BNM, EML, HTM
	 * and SMS.
	 */
	public static final String EP_MANAGED_EXTENSIONS_DEFAULT = "BNM,EML,HTM,SMS";
	public static final String SKIP_DNIS_VALIDATION_EXTENSIONS = "skipDNISValidationExtensions";
	/**
	 * This default lists the first three codes of the managed-extensions default and leaves out
	 * SMS.
	 */
	public static final String SKIP_DNIS_VALIDATION_EXTENSIONS_DEFAULT = "BNM,EML,HTM";

	// Extensions requiring extra URL parameter
	public static final String REQUIRE_ASSOCIATED_URL_EXTENSIONS = "requireAssociatedURLExtensions";
	/**
	 * A single code, HTM, which also appears in both lists above.
	 */
	public static final String REQUIRE_ASSOCIATED_URL_EXTENSIONS_DEFAULT = "HTM";

	// Create and modify timestamps
	public static final String CREATION_TIMESTAMP     = "creationTimestamp";
	/**
	 * The creation and modification keys are separate. Both share TIMESTAMP_DEFAULT.
	 */
	public static final String MODIFICATION_TIMESTAMP = "modificationTimestamp";
	/**
	 * A numeric string. Long.parseLong turns it into 0, which is below any positive timestamp, so
	 * an unset value orders before every real one.
	 */
	public static final String TIMESTAMP_DEFAULT = "0";

	/**
	 * This all-capitals value is distinct, under equals, from the capitalised Default of
	 * DEFAULT_CONTAINER and from the lower-case default of APP_TYPE_DEFAULT.
	 */
	public static final String DEFAULT = "DEFAULT";  // default trace file style

	// Last updated property
	public static final String LAST_UPDATED = "lastUpdated";
	// MPP was requested to restart - New MPP timestamp can't be less than this timestamp.
	public static final String RESTART_MPP_TIMESTAMP = "RESTARTMPP";

	// VP Common or Global params (predefined)
	public static final String VPCOMMON = "vpcommon";
	/**
	 * Belongs with the vpcommon group named above. Its default is a boolean rather than a string.
	 */
	public static final String SHOW_MPP_RESTART_WARNING_SPEECH_SERVER = "showMppRestartWarningSpeechServer";
	/**
	 * Unlike the string defaults, this one is a boolean. It needs no parsing, and it cannot be
	 * compared with a stored string until one is converted to the other's type.
	 */
	public static final boolean SHOW_MPP_RESTART_WARNING_SPEECH_SERVER_DEFAULT = true;;

	// VPMS HTML information
	public static final String VPMS_HTML = "vpmsHTML";

	// MPP properties
	public static final String LOG_LEVEL_NONE    = "None";
	/**
	 * Log levels are capitalised words. The APP_LOG_LEVEL_* constants alias them, so editing one
	 * of these also renames the matching application level.
	 */
	public static final String LOG_LEVEL_INFO    = "Info";
	public static final String LOG_LEVEL_WARNING = "Warning";
	public static final String LOG_LEVEL_ERROR   = "Error";
	/**
	 * With None, Info, Warning and Error, this makes five log levels in all.
	 */
	public static final String LOG_LEVEL_FATAL   = "Fatal";

	/**
	 * Trace levels are four lower-case words. They are a different set from the capitalised log
	 * levels above, so the two sets cannot stand in for each other.
	 */
	public static final String TRACE_LEVEL_OFF   = "off";
	public static final String TRACE_LEVEL_FINE  = "fine";
	public static final String TRACE_LEVEL_FINER = "finer";
	/**
	 * The finest of the three fine levels. Off is the only trace value that is not a fine level.
	 */
	public static final String TRACE_LEVEL_FINEST = "finest";

	// ASR and TTS properties (servers/engines)
	public static final String ASR_ENGINE = "ASRENGINE";
	/**
	 * ASR_ENGINE and TTS_ENGINE are upper-case record names. Their plural camelCase counterparts,
	 * ASR_ENGINES and TTS_ENGINES, are separate keys.
	 */
	public static final String TTS_ENGINE = "TTSENGINE";

  // TTS Voice
  public static final String TTS_VOICE_GENDER_DEFAULT = "F";

	/**
	 * Engine types are stored as text. ENGINE_TYPE_DEFAULT aliases the first type, so changing
	 * that constant changes the default as well.
	 */
	public static final String ENGINE_TYPE_NUANCE  = "Nuance";
	public static final String ENGINE_TYPE_LOQUENDO = "Loquendo";
	public static final String ENGINE_TYPE_DEFAULT = ENGINE_TYPE_NUANCE;
	public static final String ENGINE_TYPE_GOOGLE = "Google";
	public static final String ENGINE_TYPE_DIALOGFLOW="Dialogflow";
  /**
   * The three service-style types here are lower case, while the engine types above are
   * capitalised. Comparisons must use each value exactly as written.
   */
  public static final String ENGINE_TYPE_NUANCE_DLGAAS = "nuancedlgaas";
  public static final String ENGINE_TYPE_NUANCE_ASRAAS = "nuanceasraas";
  public static final String ENGINE_TYPE_NUANCE_TTSAAS = "nuancettsaas";

	/**
	 * The language property names start with a capital letter, while the per-engine keys below are
	 * camelCase. For example, BasePort here and baseport in ASR_BASEPORT never compare equal.
	 */
	public static final String LANG_PROPS_NETWORK_ADDRESS = "NetworkAddress";
	public static final String LANG_PROPS_BASE_PORT       = "BasePort";
	public static final String LANG_PROPS_TOTAL_LICENSED  = "TotalLicensed";
	public static final String LANG_PROPS_PER_PORT        = "PerPort";
	public static final String LANG_PROPS_LANGUAGES       = "Languages";
	public static final String LANG_PROPS_MRCP            = "MRCP";
	/**
	 * This name and the two that follow are key names for where credentials are kept. They are not
	 * credential values.
	 */
	public static final String LANG_PROPS_CREDENTIALS_FILE = "CredentialsFile";
	public static final String LANG_PROPS_CREDENTIALS_CLIENT_ID = "CredentialsClientID";
  public static final String LANG_PROPS_CREDENTIALS_CLIENT_SECRET = "CredentialsClientSecret";
	public static final String LANG_PROPS_PROFANITY       = "Profanity";
	/**
	 * Pairs with ASR_AUDIO_CHUNK_SIZE, whose default is worked through below.
	 */
	public static final String LANG_PROPS_AUDIO_CHUNK_SIZE = "AudioChunkSize";
	public static final String LANG_PROPS_RESOURCES        = "Resources";
	/**
	 * Differs from LANG_PROPS_RESOURCES by the suffix Default, so the two are separate keys.
	 */
	public static final String LANG_PROPS_RESOURCES_DEFAULT = "ResourcesDefault";
	public static final String LANG_PROPS_NBEST_LIST_LENGTH = "NBestListLength";
	public static final String LANG_PROPS_SPEECH_TIMEOUTS = "SpeechTimeouts";
	public static final String LANG_PROPS_VENDOR_PARAMETERS = "VendorParameters";
	public static final String LANG_PROPS_PROJECT_PARAMETERS = "ProjectParameters";
	public static final String LANG_PROPS_ASR_VARIABLES = "ASRVariables";
  /**
   * Capitalised like the other language property names. It matches the application-level
   * vadVariablesJson key only in meaning, not in text.
   */
  public static final String LANG_PROPS_VAD_VARIABLES = "VADVariables";


	/**
	 * A plural camelCase key, unlike the upper-case record name ASR_ENGINE.
	 */
	public static final String ASR_ENGINES = "asrEngines";
	public static final String ASR    = "ASR";
	/**
	 * Aliases NAME, and so do TTS_NAME, H323_NAME, SIP_NAME, APP_NAME, ZONE_NAME and ORG_NAME.
	 * Changing NAME renames the key in all of them at once.
	 */
	public static final String ASR_NAME           = NAME;
	/**
	 * Has the same text as TTS_NETWORKADDRESS. Many ASR_ and TTS_ keys share their text in the
	 * same way, so records of both engine kinds use identical property names.
	 */
	public static final String ASR_NETWORKADDRESS = "networkAddress";
	public static final String ASR_ENGINETYPE     = "engineType"; // nuance, loq, google, dialogflow
	/**
	 * A separate key from the engineType key on the line above. It stores a second type value next
	 * to the first one.
	 */
	public static final String ASR_INTERNAL_ENGINETYPE    = "internalEngineType";
	/**
	 * Port and baseport are distinct keys, differing in the prefix base.
	 */
	public static final String ASR_PORT     =	"port";
	public static final String ASR_BASEPORT =	"baseport";
	public static final String ASR_LANGUAGES = "languages";
	/**
	 * The display key differs from ASR_LANGUAGES only by the suffix Display, so both can sit in
	 * one record.
	 */
	public static final String ASR_LANGUAGES_DISPLAY = "languagesDisplay";
	public static final String ASR_ACTIVITY_TIMER = "activityTimer";
	public static final String ASR_RESPONSE_TIMER = "responseTimer";
	public static final String ASR_PER_PORT = "perPort";
	public static final String ASR_RTSP_URL = "rtspUrl";
	public static final String ASR_SESSION_XML = "sessionXML";
	/**
	 * Aliases NO, so session XML is off unless set.
	 */
	public static final String ASR_SESSION_XML_DEFAULT = NO;
	/**
	 * A comma that separates server names. It has the same text as SIP_ACCOUNTS_SEPARATOR but is a
	 * separate constant.
	 */
	public static final String ASR_SERVER_SEPARATOR = ",";
	public static final String ASR_LANGUAGE_SEPARATOR       = " ";
	/**
	 * The space form and the comma form hold the same list. Converting between them means swapping
	 * one separator for the other, so en-US fr-FR becomes en-US,fr-FR.
	 */
	public static final String ASR_LANGUAGE_DB_SEPARATOR    = ",";
	/**
	 * An underscore, a character that appears in none of the other ASR separators. It therefore
	 * stays unambiguous in a string that also contains spaces, commas or hyphens.
	 */
	public static final String ASR_CONTAINER_LANGUAGE_SEPARATOR = "_";

	public static final String ASR_CREDENTIALS = "asrCredentials";
	public static final String ASR_CREDENTIALS_DEFAULT = "";
	/**
	 * Has the same key text as APP_ASR_CREDENTIALS_FILENAME, but the defaults differ: this one is
	 * asr.json, while the application-level default is empty.
	 */
	public static final String ASR_CREDENTIALS_FILENAME = "asrCredentialsFileName";
	public static final String ASR_CREDENTIALS_FILENAME_DEFAULT = "asr.json";
	public static final String ASR_PROFANITY_FILTER = "asrProfanityFilter";
	/**
	 * Aliases YES, so the filter is on by default.
	 */
	public static final String ASR_PROFANITY_FILTER_DEFAULT = YES;
	public static final String ASR_AUDIO_CHUNK_SIZE = "asrAudioChunkSize";
	/**
	 * A number of kilobytes kept as a string. Parsing 8 and multiplying by
	 * ASR_AUDIO_CHUNK_SIZE_MULTIPLIER, which is 1024, gives 8192, the same as
	 * ASR_AUDIO_CHUNK_SIZE_DEFAULT_VALUE.
	 */
	public static final String ASR_AUDIO_CHUNK_SIZE_DEFAULT = "8";
  public static final int    ASR_AUDIO_CHUNK_SIZE_MULTIPLIER = 1024;
  /**
   * Must stay equal to the string default times the multiplier. If either one changes alone, the
   * two defaults disagree.
   */
  public static final int    ASR_AUDIO_CHUNK_SIZE_DEFAULT_VALUE = 8192;
	/**
	 * The key ends in capital ID, while APP_ASR_CREDENTIALS_CLIENT_ID ends in Id. String.equals
	 * tells the two apart.
	 */
	public static final String ASR_CREDENTIALS_CLIENT_ID = "asrCredentialsClientID";
	public static final String ASR_CREDENTIALS_CLIENT_ID_DEFAULT = "";
	public static final String ASR_CREDENTIALS_CLIENT_SECRET = "asrCredentialsClientSecret";
	public static final String ASR_CREDENTIALS_CLIENT_SECRET_DEFAULT = "";

  /**
   * Key texts for the licensed-resource bounds. The int defaults below hold the matching numbers.
   */
  public static final String ASR_MINIMUM_LICENSED_RESOURCES       = "minPorts";
  public static final String ASR_MAXIMUM_LICENSED_RESOURCES       = "maxPorts";
  public static final String ASR_CLOUD_MINIMUM_LICENSED_RESOURCES = "minCloudPorts";
  public static final String ASR_CLOUD_MAXIMUM_LICENSED_RESOURCES = "maxCloudPorts";
  public static final int ASR_MINIMUM_LICENSED_RESOURCES_DEFAULT = 1;
  /**
   * The bounds give a range of 1 to 1000, and 1 to 50000 for the cloud pair. For example, 0 falls
   * below both minimums, and 2000 exceeds only the first maximum.
   */
  public static final int ASR_MAXIMUM_LICENSED_RESOURCES_DEFAULT = 1000;
  public static final int ASR_CLOUD_MINIMUM_LICENSED_RESOURCES_DEFAULT = 1;
  /**
   * Fifty times the non-cloud maximum of 1000. This is an int, while the key on its line is a
   * string.
   */
  public static final int ASR_CLOUD_MAXIMUM_LICENSED_RESOURCES_DEFAULT = 50000;

	/**
	 * The TTS counterpart of ASR_ENGINES, with the same camelCase style.
	 */
	public static final String TTS_ENGINES = "ttsEngines";
	public static final String TTS    = "TTS";
	/**
	 * Aliases NAME like ASR_NAME, so both engine records key their name identically.
	 */
	public static final String TTS_NAME           = NAME;
	public static final String TTS_NETWORKADDRESS = "networkAddress";
	public static final String TTS_ENGINETYPE     = "engineType";
  public static final String TTS_INTERNAL_ENGINETYPE    = "internalEngineType";
	public static final String TTS_PORT     = "port";
	public static final String TTS_BASEPORT = "baseport";
	public static final String TTS_LANGUAGES = "languages";
	public static final String TTS_LANGUAGES_DISPLAY = "languagesDisplay";
	public static final String TTS_ACTIVITY_TIMER = "activityTimer";
	public static final String TTS_RESPONSE_TIMER = "responseTimer";
	public static final String TTS_PER_PORT = "perPort";
	public static final String TTS_RTSP_URL = "rtspUrl";
	public static final String TTS_SESSION_XML = "sessionXML";
	/**
	 * Aliases NO, matching ASR_SESSION_XML_DEFAULT.
	 */
	public static final String TTS_SESSION_XML_DEFAULT = NO;
	/**
	 * Voices use a space in the display form and a comma in the stored form, the same pattern as
	 * the ASR language separators.
	 */
	public static final String TTS_VOICE_SEPARATOR    = " ";
	public static final String TTS_VOICE_DB_SEPARATOR = ",";

	// Normal MPP properties (++ asr and tts traces)
	public static final String MPP = "MPP";
	/**
	 * A mixed-case state name in the VP prefix style, unlike the lower-case keys that follow.
	 */
	public static final String MPP_STATE        = "VPMPPState";
  public static final String MPP_NAME 		    = "mppName";
  public static final String MPP_HOST 		    = "mppHost";
  public static final String MPP_NETADDRVOIP         = "networkAddressVoip";
  public static final String MPP_NETADDRMRCP         = "networkAddressMrcp";
	public static final String MPP_NETADDRAPPSVR = "networkAddressAppSvr";
  public static final String MPP_MAXCALLS     = "maxCalls";
  public static final String MPP_AUTORESTART  = "autoRestart";
  /**
   * A camelCase key that holds the MPP identifier. GLOBAL_MPPID_LOW and GLOBAL_MPPID_HIGH give the
   * default numeric range for it.
   */
  public static final String MPP_MPPID        = "mppID";
	/**
	 * An all-lower-case column name, unlike the camelCase property keys around it.
	 */
	public static final String MPP_CURRENT_STATE_COLUMN = "currentstate";

  /**
   * Each trace key is a component prefix followed by TracelogLevel, for example mpp plus
   * TracelogLevel. Those in GLOBAL_MPP_* with the same component have identical text.
   */
  public static final String MPP_MPPTRACELEV = "mppTracelogLevel";
  public static final String MPP_ASRTRACELEV = "asrTracelogLevel";
  public static final String MPP_TTSTRACELEV = "ttsTracelogLevel";
  public static final String MPP_TELTRACELEV = "teleTracelogLevel";
  public static final String MPP_SESTRACELEV = "sessionTracelogLevel";
  public static final String MPP_MGTTRACELEV = "mgtTracelogLevel";
  public static final String MPP_CDRTRACELEV = "cdrTracelogLevel";
  public static final String MPP_VXMTRACELEV = "vxmlTracelogLevel";
  public static final String MPP_CCXTRACELEV = "ccxmlTracelogLevel";
  public static final String MPP_MRCTRACELEV = "mrcpTracelogLevel";
	/**
	 * Starts with mppEvent rather than mpp, so its text differs from MPP_MPPTRACELEV even though
	 * both begin with mpp.
	 */
	public static final String MPP_EVTTRACELEV = "mppEventTracelogLevel";
  public static final String MPP_EVTMGRTRACELEV = "evtMgrTracelogLevel";
  public static final String MPP_MEDIA_MGR_TRACELEV = "mediaMgrTracelogLevel";
  public static final String MPP_MEDIA_ENDPOINT_MGR_TRACELEV = "mediaEndpointMgrTracelogLevel";
  public static final String MPP_MEDIA_VIDEO_TRACELEV = "mediaVideoMgrTracelogLevel";
  public static final String MPP_WEBSERVICE_TRACE_TRACELEV = "webServiceTraceTracelogLevel";
  /**
   * Follows the same prefix-plus-TracelogLevel pattern as the keys above.
   */
  public static final String MPP_SIP_MESSAGING_TRACELEV = "sipMessagingTracelogLevel";
    
	/**
	 * Each AVB key is avb, a component word and LogLevel. These have the same text as the
	 * GLOBAL_MPP_AVB_* keys.
	 */
	public static final String MPP_AVB_INT = "avbIntLogLevel";
	public static final String MPP_AVB_JSI = "avbJsiLogLevel";
	public static final String MPP_AVB_INET = "avbInetLogLevel";
	public static final String MPP_AVB_PROMPT = "avbPromptLogLevel";
	public static final String MPP_AVB_REC = "avbRecLogLevel";
	public static final String MPP_AVB_TEL = "avbTelLogLevel";
	public static final String MPP_AVB_OBJ = "avbObjLogLevel";
	public static final String MPP_AVB_CLIENT = "avbClientLogLevel";

	/**
	 * Names the setting. The next two constants are its two lower-case values, default and custom.
	 */
	public static final String MPP_DEFAULT_LOG_LEVEL = "defaultLogLevel";
	/**
	 * The text default also appears as APP_TYPE_DEFAULT and
	 * SIP_CONFIG_INBOUND_OUTBOUND_SET_DEFAULT. Equal text does not tie their meanings together.
	 */
	public static final String MPP_LOG_LEVEL_DEFAULT = "default";
	public static final String MPP_LOG_LEVEL_CUSTOM = "custom";


	/**
	 * A camelCase key with no default constant of its own here.
	 */
	public static final String MULTI_MEDIA_ID_RANGE_USED = "multiMediaIDRangeUsed";

	// AMS properties
	public static final String AMS = "AMS";

	// H323 properties
	public static final String H323 = "H323";
	/**
	 * Aliases NAME, like the other *_NAME keys.
	 */
	public static final String H323_NAME = NAME;
	public static final String H323_GATEKEEPER_ADDR = "gatekeeperAddress";
	/**
	 * The gatekeeper address and port are separate keys. An alternate address key follows, but
	 * there is no alternate port key.
	 */
	public static final String H323_GATEKEEPER_PORT = "gatekeeperPort";
  public static final String H323_SIGNAL_ENCRYP = "signalencryp";
  public static final String H323_MEDIA_ENCRYP = "mediaencryp";
	public static final String H323_ALT_GATEKEEPER_ADDR = "altGatekeeperAddress";
	/**
	 * The lower-case key outbound. APP_TYPE_OUTBOUND has the same text but names a value, not a
	 * key.
	 */
	public static final String H323_OUTBOUND = "outbound";

	// SIP properties
	public static final String SIP = "SIP";
	/**
	 * Aliases NAME.
	 */
	public static final String SIP_NAME = NAME;
	public static final String SIP_TRANSPORT = "transport";
	public static final String SIP_OUTBOUND_PROXY_ADDR = "outboundProxyAddress";
	public static final String SIP_OUTBOUND_PROXY_PORT = "outboundProxyPort";
	/**
	 * Holds the value 0 rather than a property name, unlike the SIP_ keys around it.
	 */
	public static final String SIP_DNS_SRV_PORT = "0";
	public static final String SIP_OUTBOUND_PROXY_PRIORITY = "outboundProxyPriority";
	/**
	 * The priority and weight defaults are both the string 0, which needs parsing before any
	 * arithmetic.
	 */
	public static final String SIP_OUTBOUND_PROXY_PRIORITY_DEFAULT = "0";
	public static final String SIP_OUTBOUND_PROXY_WEIGHT ="outboundProxyWeight";
	public static final String SIP_OUTBOUND_PROXY_WEIGHT_DEFAULT = "0";
  public static final String SIP_LISTENER_PORT = "listenerPort";
  public static final String SIP_ROUTE_DOMAIN = "routeDomain";
	public static final String SIP_CHANNEL_COUNT = "channelCount";
	/**
	 * The default channel count is the string 1.
	 */
	public static final String SIP_CHANNEL_COUNT_DEFAULT = "1";

	public static final String SIP_CONFIG_INBOUND_OUTBOUND = "enableConfigInboundOutbound";
	/**
	 * The two values of the inbound/outbound setting are default and
	 * configureInboundOutboundCalls.
	 */
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_SET_DEFAULT = "default";
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_SET_CONFIG = "configureInboundOutboundCalls";
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_GUI_DEFAULT = "default";
	/**
	 * The GUI default has the same text as SET_DEFAULT, and the OMS default has the same text as
	 * SET_CONFIG. The two callers therefore start from different settings.
	 */
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_OMS_DEFAULT = "configureInboundOutboundCalls";
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_CALLS_GUI_MIN = "0";
	/**
	 * Bounds kept as strings. The inbound/outbound range is 0 to 99999 and the simultaneous range
	 * is 1 to 99999, so 0 passes the first check but not the second.
	 */
	public static final String SIP_CONFIG_INBOUND_OUTBOUND_CALLS_GUI_MAX = "99999";
	public static final String SIP_CONFIG_SIMULTANEOUS_CALLS_GUI_MIN = "1";
	public static final String SIP_CONFIG_SIMULTANEOUS_CALLS_GUI_MAX = "99999";

	public static final String SIP_INBOUND_ALLOWED = "inboundAllowed";
	public static final String SIP_OUTBOUND_ALLOWED = "outboundAllowed";
	public static final String SIP_SECURITY_CERTIFICATE = "securityCertificate";
	/**
	 * The key mixes a hyphen and an underscore. It must be matched exactly as written.
	 */
	public static final String SIP_P_ASSERTED_IDENTITY = "p-asserted_identity";
	public static final String SIP_PROXY_SERVER = "ProxyServer";
	public static final String SIP_ADDR_OPTION = "addrOption";
	public static final String SIP_ADDR_OPTION_PROXY_SERVERS = "proxyServers";
	public static final String SIP_ADDR_OPTION_DNS_SRV_DOMAIN = "dnsSrvDomain";
	/**
	 * Aliases SIP_ADDR_OPTION_PROXY_SERVERS, so proxy servers are the default addressing choice
	 * over the DNS SRV domain.
	 */
	public static final String SIP_ADDR_OPTION_DEFAULT = SIP_ADDR_OPTION_PROXY_SERVERS;
	public static final String SIP_PROXY_PORT_SEPARATOR = ":"; // Used between Prx and Port for this <Prx>:<port>
	public static final String SIP_MAXIMUM_REDIRECTION_ATTEMPS ="maximumRedirectionAttempts";
	/**
	 * The string 0. Parsed, it gives zero redirection attempts by default.
	 */
	public static final String SIP_MAXIMUM_REDIRECTION_ATTEMPS_DEFAULT = "0";
	public static final String SIP_CONSULTATIVE_TRANSFER = "consultativeTransfer";
	/**
	 * A default that contains spaces. It is compared as the whole phrase.
	 */
	public static final String SIP_CONSULTATIVE_TRANSFER_DEFAULT = "INVITE with REPLACES";

	/**
	 * Each timer key is sipTimer plus a letter, and each has its own string default to parse. For
	 * example, T1 defaults to 250 and T2 to 2000, eight times as much.
	 */
	public static final String SIP_TIMER_T1="sipTimerT1";
	public static final String SIP_TIMER_T1_DEFAULT = "250";
	public static final String SIP_TIMER_T2="sipTimerT2";
	public static final String SIP_TIMER_T2_DEFAULT = "2000";
	public static final String SIP_TIMER_B="sipTimerB";
	public static final String SIP_TIMER_B_DEFAULT = "4000";
	public static final String SIP_TIMER_C="sipTimerC";
	/**
	 * Timers C and Cr share the default 60000, the largest of the timer defaults.
	 */
	public static final String SIP_TIMER_C_DEFAULT = "60000";
	public static final String SIP_TIMER_CR="sipTimerCr";
	public static final String SIP_TIMER_CR_DEFAULT = "60000";
	public static final String SIP_TIMER_D="sipTimerD";
	/**
	 * Timers D, H and J share the default 32000.
	 */
	public static final String SIP_TIMER_D_DEFAULT = "32000";
	public static final String SIP_TIMER_F="sipTimerF";
	public static final String SIP_TIMER_F_DEFAULT = "4000";
	public static final String SIP_TIMER_H="sipTimerH";
	public static final String SIP_TIMER_H_DEFAULT = "32000";
	public static final String SIP_TIMER_I="sipTimerI";
	public static final String SIP_TIMER_I_DEFAULT = "5000";
	public static final String SIP_TIMER_J="sipTimerJ";
	public static final String SIP_TIMER_J_DEFAULT = "32000";
	public static final String SIP_TIMER_K="sipTimerK";
	public static final String SIP_TIMER_K_DEFAULT = "5000";

	public static final String SIP_REJECT_RESPONSE_CODE = "sipRejectResponseCode";
	public static final String SIP_REJECT_RESPONSE_CODE_SES = "SES";
	public static final String SIP_REJECT_RESPONSE_CODE_ASM = "ASM";
	public static final String SIP_REJECT_RESPONSE_CODE_CUSTOM = "Custom";
	/**
	 * The default choice aliases the ASM option.
	 */
	public static final String SIP_REJECT_RESPONSE_CODE_DEFAULT = SIP_REJECT_RESPONSE_CODE_ASM;
	public static final String SIP_REJECT_RESPONSE_CODE_VALUE = "sipRejectResponseCodeValue";
	public static final String SIP_REJECT_RESPONSE_CODE_VALUE_SES = "480";
	/**
	 * The SES value is 480 and the ASM value is 503. VALUE_DEFAULT refers to the SES constant, so
	 * it reads 480.
	 */
	public static final String SIP_REJECT_RESPONSE_CODE_VALUE_ASM = "503";
    public static final String SIP_REJECT_RESPONSE_CODE_VALUE_DEFAULT = SIP_REJECT_RESPONSE_CODE_VALUE_SES;

	/**
	 * The string 1, with no key constant on this line.
	 */
	public static final String SIP_SIGNALING_DEFAULT = "1";

	// Application properties
	public static final String APP = "APP";
  public static final String DD_APP = "ddapp";

  /**
   * Each of the three tags begins with a slash. The three *_SUFFIX constants below are key names,
   * not tag text.
   */
  public static final String DD_APP_TAG = "/Start";
  public static final String DD_APP_VAR_TAG = "/AdminVariableInfo";
  public static final String DD_APP_INIT_TAG = "/InitApp";
  public static final String DD_APP_SUFFIX = "ddAppSuffix";
  public static final String DD_APP_VAR_SUFFIX = "ddAppVarSuffix";
  public static final String DD_APP_INIT_SUFFIX = "ddAppInitSuffix";

	/**
	 * Aliases NAME.
	 */
	public static final String APP_NAME = NAME;
	public static final String APP_VXML_URI = "vxmlUri";

	public static final String APP_URL_OPTION = "urlOption";
	/**
	 * The URL option values are capitalised words. APP_URL_OPTION_DEFAULT aliases Single.
	 */
	public static final String APP_URL_OPTION_SINGLE = "Single";
	public static final String APP_URL_OPTION_FAILOVER = "FailOver";
	public static final String APP_URL_OPTION_LOADBALANCE = "LoadBalance";
  public static final String APP_URL_OPTION_JALTATIA_BREEZE = "JaltatiaBreeze";
	public static final String APP_URL_OPTION_DEFAULT = APP_URL_OPTION_SINGLE;

	/**
	 * Keys come in pairs, url with url1 and associateUrl with associateUrl1. The second key of
	 * each pair differs from the first only by a trailing 1.
	 */
	public static final String APP_URL = "url";
	public static final String APP_URL1 = "url1";

	public static final String APP_ASSOCIATED_URL = "associateUrl";
	public static final String APP_ASSOCIATED_URL1 = "associateUrl1";

	public static final String APP_URL_MUTUAL_AUTHENTICATION = "urlMutualAuthentication";
	/**
	 * Aliases NO, so mutual authentication is off by default.
	 */
	public static final String APP_URL_MUTUAL_AUTHENTICATION_DEFAULT = NO;

	public static final String APP_URL_AUTHENTICATION = "urlAuthentication";
	public static final String APP_URL_AUTHENTICATION_NONE = "None";
	public static final String APP_URL_AUTHENTICATION_BASIC = "Basic";
	public static final String APP_URL_AUTHENTICATION_CERTIFICATE = "Certificate";
	/**
	 * Aliases the None option. Its text equals RESERVED_SIP_NONE and LOG_LEVEL_NONE, but it is not
	 * tied to them.
	 */
	public static final String APP_URL_AUTHENTICATION_DEFAULT = APP_URL_AUTHENTICATION_NONE;
	/**
	 * Key names for a user name and a password. The associated-URL pair below mirrors them.
	 */
	public static final String APP_URL_USER_NAME = "urlUserName";
	public static final String APP_URL_PASSWORD = "urlPassword";
	public static final String APP_ASSOCIATED_URL_USER_NAME = "associatedUrlUserName";
	public static final String APP_ASSOCIATED_URL_PASSWORD = "associatedUrlPassword";
	public static final String APP_ASR_LANGUAGE = "asrLanguage";
	public static final String APP_ASR_ENABLED  = "asrEnabled";
	/**
	 * The short keys asr and tts sit beside their *Enabled and *Language forms. Each is a separate
	 * property.
	 */
	public static final String APP_ASR          = "asr";
	public static final String APP_TTS_ENABLED  = "ttsEnabled";
	public static final String APP_TTS          = "tts";
	public static final String APP_TTS_LANGUAGE = "ttsLanguage";
	public static final String APP_TTS_VOICE 	 = "ttsVoice";
	/**
	 * Holds a gender key. TTS_VOICE_GENDER_DEFAULT, above, holds the single-letter default.
	 */
	public static final String APP_TTS_GENDER 	 = "ttsGender";

	public static final String APP_REPORTING = "reporting";
	public static final String APP_ALERTING = "alerting";
	public static final String APP_CONVERSE = "converse";
	/**
	 * Aliases NO.
	 */
	public static final String APP_CONVERSE_DEFAULT = NO;
	public static final String APP_VXML_DEFAULT	= "vxmlDefault";
	public static final String APP_CCXML_DEFAULT	= "ccxmlDefault";
	/**
	 * There are three default keys, one each for VoiceXML, CCXML and XML. They are separate
	 * properties.
	 */
	public static final String APP_XML_DEFAULT	= "xmlDefault";


	/**
	 * The values are lower-case default, inbound and outbound. The default value has the same text
	 * as other constants named *_DEFAULT that hold the word default.
	 */
	public static final String APP_TYPE = "applicationType";
	public static final String APP_TYPE_DEFAULT     = "default";
	public static final String APP_TYPE_INBOUND     = "inbound";
	public static final String APP_TYPE_OUTBOUND    = "outbound";
	// App containers
	public static final String APP_ASR_SERVER_CONTAINER = "AsrServer";
	/**
	 * These container names are capitalised, like the containers at the top.
	 */
	public static final String APP_TTS_SERVER_CONTAINER = "TtsServer";
	public static final String APP_ASR_LANG_CONTAINER = "AsrLanguage";
	public static final String APP_TTS_LANG_CONTAINER = "TtsLanguage";

	/**
	 * Two distinct camelCase markers, one for ASR and one for TTS.
	 */
	public static final String APP_NO_ASR = "appNoAsr";
	public static final String APP_NO_TTS = "appNoTts";

	public static final String APP_LAUNCH_VALUE_TYPE_NUMBER = "number";
	public static final String APP_LAUNCH_VALUE_TYPE_NUMBER_RANGE = "numberRange";
	/**
	 * Three launch value types: number, numberRange and uri.
	 */
	public static final String APP_LAUNCH_VALUE_TYPE_URI = "uri";

	public static final String APP_SIP_HEADER_SOURCE = "sipHeaderSource";
	public static final String APP_SIP_HEADER_SOURCE_ANY = "any";
	public static final String APP_SIP_HEADER_SOURCE_REQUEST = "request";
	public static final String APP_SIP_HEADER_SOURCE_TO = "to";
	/**
	 * Aliases the any source, so request and to apply only when chosen.
	 */
	public static final String APP_SIP_HEADER_SOURCE_DEFAULT =  APP_SIP_HEADER_SOURCE_ANY;

	/**
	 * Each ASR tuning key starts with asr. The TTS prosody keys below start with tts.
	 */
	public static final String APP_CONFIDENCE_THRESHOLD = "asrConfidenceThreshold";
	public static final String APP_SENSITIVITY_LEVEL = "asrSensitivityLevel";
	public static final String APP_SPEED_VS_ACCURACY = "asrSpeedVsAccuracy";
	public static final String APP_NBEST_LIST_LENGTH = "asrNbestListLength";
	public static final String APP_NOINPUT_TIMEOUT = "asrNoInputTimeout";
	public static final String APP_RECOGNITION_TIMEOUT = "asrRecognitionTimeout";
	public static final String APP_SPEECH_COMPLETE_TIMEOUT = "asrSpeechCompleteTimeout";
	public static final String APP_SPEECH_INCOMPLETE_TIMEOUT = "asrSpeechIncompleteTimeout";
	public static final String APP_GRAMMAR_MAX_CACHE = "asrGrammarMaxCache";
	public static final String APP_GRAMMAR_MIN_FRESH = "asrGrammarMinFresh";
	public static final String APP_GRAMMAR_MAX_STALE = "asrGrammarMaxStale";
	public static final String APP_SAVE_WAVEFORM = "asrSaveWaveform";
	public static final String APP_VENDOR_PARAMETERS="asrVenderParmeters";
	public static final String APP_PROSODY_VOLUME = "ttsProsodyVolume";
	public static final String APP_PROSODY_RATE = "ttsProsodyRate";
    /**
     * someDNIS and allDNIS name two alternatives. showAllDNIS is a third, separate key.
     */
    public static final String APP_SOME_DNIS = "someDNIS";
	public static final String APP_ALL_DNIS  = "allDNIS";
	public static final String APP_SHOW_ALL_DNIS = "showAllDNIS";
	public static final String APP_DNIS = "DNIS";
	public static final String APP_ANI = "ANI";
	public static final String APP_SAVE_DTMF = "asrSaveDtmf";
	public static final String APP_SAVE_PROMPT = "asrSavePrompt";
	/**
	 * The two defaults differ: Yes on the UNDEF line and No on the NEWAPP line. A caller must pick
	 * the one that fits its case.
	 */
	public static final String APP_SAVE_PROMPT_UNDEF_DEFAULT = YES;
	public static final String APP_SAVE_PROMPT_NEWAPP_DEFAULT = NO;
	public static final String APP_SAVE_TTS = "asrSaveTts";
	public static final String APP_SAVE_TEXT = "asrSaveText";
	/**
	 * The save options are whole phrases. Text Only and Text and Speech contain spaces, so they
	 * must be compared in full.
	 */
	public static final String APP_DISCARD = "Discard";
	public static final String APP_TEXTONLY = "Text Only";
	public static final String APP_TEXTSPEECH = "Text and Speech";
	public static final String APP_SAVE = "Save";
	public static final String APP_VENDOR_TTS_PARAMETERS = "ttsVenderParmeters";
  /**
   * An all-upper-case key, unlike its camelCase neighbours.
   */
  public static final String APP_CALLED_URI = "CALLEDURI";
	public static final String APP_SUPPORT_EXT_DTMF = "supportExtDtmf";
	public static final String APP_SUPPORT_EXT_DTMF_DEFAULT = NO;
	public static final String APP_DTMF_TYPE_AHEAD_ENABLE = "dtmfTypeahead";
	/**
	 * The UPGRADE default is No while the plain default is Yes, so the two paths start from
	 * opposite settings.
	 */
	public static final String APP_DTMF_TYPE_AHEAD_ENABLE_UPGRADE_DEFAULT = NO;
	public static final String APP_DTMF_TYPE_AHEAD_ENABLE_DEFAULT = YES;
	public static final String APP_BREADCRUMB_RPT    = "breadcrumbRpt";
	public static final String APP_BREADCRUMB_SAMPLE_RATE = "breadcrumbSampleRate";
	/**
	 * Both sample-rate defaults are the string 0. The transcription sample rate below defaults to
	 * 100 instead.
	 */
	public static final String APP_BREADCRUMB_SAMPLE_RATE_DEFAULT = "0";
	public static final String APP_INTENT_SAMPLE_RATE = "intentSampleRate";
  public static final String APP_INTENT_SAMPLE_RATE_DEFAULT = "0";


	public static final String APP_SAMPLE_RATE 		   = "sampleRate";
	public static final String APP_URL_MIME_TYPE              = "urlMimeType";
	/**
	 * The three values that contain a slash have MIME-type form. AMSVoiceXML, MPSDeveloper and the
	 * others without a slash are plain type labels.
	 */
	public static final String APP_MIME_TYPE_VXML 	   		  = "application/voicexml+xml";
	public static final String APP_MIME_TYPE_CCXML	   		  = "application/ccxml+xml";
    public static final String APP_MIME_TYPE_CCXML_VXML       = "application/ccxml+voicexml+xml";
	public static final String APP_MIME_TYPE_PKCS12           = "application/x-pkcs12";
	/**
	 * The PKCS12 and PEM entries have the form of certificate file media types, not application
	 * document types.
	 */
	public static final String APP_MIME_TYPE_PEM              = "application/x-pem-file";
  public static final String APP_MIME_TYPE_AMSVOICEXML	      = "AMSVoiceXML";
  public static final String APP_MIME_TYPE_AMSCCXML	      = "AMSCCXML";
  public static final String APP_MIME_TYPE_AMSCCXMLVOICEXML = "AMSCCXMLVoiceXML";
  public static final String APP_MIME_TYPE_MPSDEVELOPER   = "MPSDeveloper";
  public static final String APP_MIME_TYPE_ABPVOICEXML       = "ABPVoiceXML";
  public static final String APP_MIME_TYPE_MPSADMIN         = "MPSAdmin";
  // For VoiceXML 2.1 support
  public static final String APP_MIME_TYPE_WS_VXML                 = "VoiceXML";
  /**
   * The WS_AMS* and WS_MPSDEVELOPER values have exactly the same text as the matching
   * APP_MIME_TYPE_* constants, so either name compares equal.
   */
  public static final String APP_MIME_TYPE_WS_CCXML                = "CCXML";
  /**
   * Contains a slash, which is also the character of ORG_SEPARATOR. Splitting on that would break
   * this value into two parts.
   */
  public static final String APP_MIME_TYPE_WS_CCXML_VXML           = "CCXML/VoiceXML";
  public static final String APP_MIME_TYPE_WS_AMSVOICEXML          = "AMSVoiceXML";
  public static final String APP_MIME_TYPE_WS_AMSCCXML             = "AMSCCXML";
  public static final String APP_MIME_TYPE_WS_AMSCCXMLVOICEXML     = "AMSCCXMLVoiceXML";
  public static final String APP_MIME_TYPE_WS_MPSDEVELOPER         = "MPSDeveloper";

	public static final String APP_ENABLE_NW_MEDIA_SERVICE		= "enableNwMediaService";
	/**
	 * Aliases NO.
	 */
	public static final String APP_ENABLE_NW_MEDIA_SERVICE_DEFAULT = NO;

  public static final String APP_DIALOG_URL_PATTERN = "dialogUrlPattern";
  public static final String APP_TRANS_ENABLE = "transEnable";
	public static final String APP_TRANS_ENABLE_DEFAULT = NO;
  public static final String APP_TRANS_SAMPLE_RATE = "transSampleRate";
  /**
   * The string 100. It needs parsing before use as a number.
   */
  public static final String APP_TRANS_SAMPLE_RATE_DEFAULT = "100";
	public static final String APP_PERF_TRACE_ENABLE = "perfTraceEnable";
	/**
	 * Aliases NO, like the transcription default above.
	 */
	public static final String APP_PERF_TRACE_ENABLE_DEFAULT = NO;

	public static final String APP_LOG_LEVEL = "logLevel";

	public static final String APP_LOG_LEVEL_NONE    = LOG_LEVEL_NONE;
	public static final String APP_LOG_LEVEL_INFO    = LOG_LEVEL_INFO;
	/**
	 * Named WARN, but it aliases LOG_LEVEL_WARNING, so its text is the full word Warning.
	 */
	public static final String APP_LOG_LEVEL_WARN = LOG_LEVEL_WARNING;
	public static final String APP_LOG_LEVEL_ERROR   = LOG_LEVEL_ERROR;
	public static final String APP_LOG_LEVEL_FATAL   = LOG_LEVEL_FATAL;
	/**
	 * Aliases the Info level through APP_LOG_LEVEL_INFO, so changing LOG_LEVEL_INFO moves this
	 * default too.
	 */
	public static final String APP_LOG_LEVEL_DEFAULT = APP_LOG_LEVEL_INFO;

	public static final String APP_INDEX = "launchPriority";
	/**
	 * A dot is a regular-expression metacharacter. String.split(".") matches every character, so
	 * splitting a value such as 1.2 needs Pattern.quote(".") to give 1 and 2.
	 */
	public static final String APP_INDEX_DELIMITER = ".";

	public static final String APP_GENERATE_UCID = "generateUCID";
	public static final String APP_GENERATE_UCID_DEFAULT = NO;
	public static final String APP_MAX_UUI_LENGTH = "maxUUILength";
	/**
	 * The string 128, to be parsed before any length comparison.
	 */
	public static final String APP_MAX_UUI_LENGTH_DEFAULT = "128";

    public static final String APP_OPERATION_MODE = "operationMode";
    public static final String APP_OPMODE_SERVICE_PROVIDER = "Service Provider";
    public static final String APP_OPMODE_SHARED_UUI = "Shared UUI";
    /**
     * Aliases the Service Provider mode. Both mode values contain a space.
     */
    public static final String APP_OPERATION_MODE_DEFAULT = APP_OPMODE_SERVICE_PROVIDER;

    public static final String APP_TRANS_UCID_SHARED_MODE = "transUCIDSharedMode";
    /**
     * Aliases NO.
     */
    public static final String APP_TRANS_UCID_SHARED_MODE_DEFAULT = NO;

	public static final String APP_FAX_DETECTION_ENABLE = "faxDetectionEnable";
	/**
	 * Fax detection is off by default. The phone number key that follows has an empty default.
	 */
	public static final String APP_FAX_DETECTION_ENABLE_DEFAULT = NO;
	public static final String APP_FAX_PHONE_NUMBER = "faxPhoneNumber";
	public static final String APP_FAX_PHONE_NUMBER_DEFAULT = "";

	public static final String APP_VIDEO_ENABLE = "videoEnable";
	public static final String APP_VIDEO_ENABLE_DEFAULT = NO;

	public static final String APP_ASR_GRAMMAR_TYPE = "asrGrammarType";
	public static final String APP_ASR_GRAMMAR_TYPE_SRGS= "srgs";
	public static final String APP_ASR_GRAMMAR_TYPE_SISR= "sisr";
	/**
	 * Aliases the srgs value. sisr is the other grammar type.
	 */
	public static final String APP_ASR_GRAMMAR_TYPE_DEFAULT = APP_ASR_GRAMMAR_TYPE_SRGS;

	public static final String APP_VIDEO_SCREEN_FORMAT = "videoScreenFormat";
	public static final String APP_VIDEO_SCREEN_FORMAT_CIF = "CIF";
	public static final String APP_VIDEO_SCREEN_FORMAT_QCIF = "QCIF";
	public static final String APP_VIDEO_SCREEN_FORMAT_SQCIF = "SQCIF";
	/**
	 * Aliases QCIF, one of three format names compared by exact upper-case text.
	 */
	public static final String APP_VIDEO_SCREEN_FORMAT_DEFAULT = APP_VIDEO_SCREEN_FORMAT_QCIF;

	public static final String APP_VIDEO_MPI = "videoMediaPacketInterval";
	/**
	 * The string 2, the same as the per-format VIDEO_*_MPI defaults further down.
	 */
	public static final String APP_VIDEO_MPI_DEFAULT = "2";

  public static final String APP_SIGNALING_TRANSLATION = "signalingTranslation";
  public static final String APP_MODE  = "mode"; // for signaling translation
  /**
   * The mode and algorithm defaults are both the word None, written as separate literals.
   */
  public static final String APP_MODE_DEFAULT = "None";

  public static final String APP_ALGORITHM  = "algorithm"; // for signaling translation
  public static final String APP_ALGORITHM_DEFAULT = "None";

  public static final String APP_PATTERN = "pattern"; // for signaling translation
  public static final String APP_PATTERN_DEFAULT = "";

  public static final String APP_RANK = "rank"; // for signaling translation
  /**
   * The default rank is the string 1.
   */
  public static final String APP_RANK_DEFAULT = "1";

  public static final String APP_MAX_CALL_DURATION = "maxCallDuration";
  /**
   * The string 86400. Integer.parseInt turns it into a number.
   */
  public static final String APP_MAX_CALL_DURATION_DEFAULT = "86400";

  public static final String APP_NUMBER_OF_RINGS_BEFORE_ANSWER = "numberOfRingsBeforeAnswer";
  /**
   * The string 0.
   */
  public static final String APP_NUMBER_OF_RINGS_BEFORE_ANSWER_DEFAULT = "0";

  public static final String APP_SIP_ACCOUNT_ASSOCIATION =  "sipAccountAssociation";
  public static final String APP_ACCOUNT_ASSOCIATION_DEFAULT = "";

	public static final String APP_OPERATIONAL_STATE         =  "operationalState";
	/**
	 * Written as a literal whose text equals APP_OPERATIONAL_STATE_UNLOCKED. Editing one does not
	 * change the other.
	 */
	public static final String APP_OPERATIONAL_STATE_DEFAULT = "Unlocked";
	public static final String APP_OPERATIONAL_STATE_LOCKED  = "Locked";
	public static final String APP_OPERATIONAL_STATE_UNLOCKED= "Unlocked";
	/**
	 * Pending Lock contains a space, so it needs a whole-string comparison.
	 */
	public static final String APP_OPERATIONAL_STATE_PENDING_LOCK = "Pending Lock";

	/**
	 * The short key version, specific to managed applications.
	 */
	public static final String APP_MANAGED_APP_VERSION =  "version";


	// Extension table
	public static final String APP_EXTENSION         =  "extension";
	/**
	 * The app-type and URL-type keys both start with extension.
	 */
	public static final String APP_EXTENSION_APP_TYPE   = "extensionAppType";
	public static final String APP_EXTENSION_URL_TYPE   = "extensionUrlType";
  public static final String APP_EXTENSION_URL_TYPE_PROMPT = "prompt"; 
  public static final String APP_EXTENSION_URL_TYPE_SYSTEM = "system"; 
  public static final String APP_EXTENSION_URL_TYPE_NONE   = "none";
  /**
   * Aliases the prompt URL type. system and none are the other two choices.
   */
  public static final String APP_EXTENSION_URL_TYPE_DEFAULT = APP_EXTENSION_URL_TYPE_PROMPT;

	/**
	 * Three dots, each a regular-expression metacharacter. String.split("...") splits on any three
	 * characters, so literal splitting needs Pattern.quote.
	 */
	public static final String APP_DEPENDENT_APP_SEPARATOR = "...";
	/**
	 * A colon, the same character as ZONE_SEPARATOR and SIP_PROXY_PORT_SEPARATOR, and one that
	 * also appears inside AVB_XML_LANG.
	 */
	public static final String APP_EXTENSION_MIME_TYPE_SEPARATOR = ":";

	/////////////

	public static final String APP_ID = "appId";
	public static final String APP_NUMBER = "appNumber";
	/**
	 * A numeric string default with no stated range here.
	 */
	public static final String APP_NUMBER_DEFAULT = "241";
	public static final String APP_PARAMETERS = "appParameters";
	public static final String APP_PARAMETERS_DEFAULT = "";
	// Log Settings tab
	public static final String APP_RUNTIME_TRACES   = "runtimeTraces";
	/**
	 * The log-settings defaults are all NO except APP_SHOW_XML_ROOT_DEFAULT, which is the word
	 * Once.
	 */
	public static final String APP_RUNTIME_TRACES_DEFAULT = NO;
	public static final String APP_APP_TRACES = "appTraces";
	public static final String APP_APP_TRACES_DEFAULT = NO;
	public static final String APP_SHOW_XML_OUTPUT  = "showXmlOutput";
	public static final String APP_SHOW_XML_OUTPUT_DEFAULT = NO;
	public static final String APP_SHOW_XML_ROOT    = "showXmlRoot";
	/**
	 * The word Once, unlike the Yes/No defaults around it. It should not be read as a boolean.
	 */
	public static final String APP_SHOW_XML_ROOT_DEFAULT = "Once";
	public static final String APP_SOAP_TRACES = "soapTraces";
	public static final String APP_SOAP_TRACES_DEFAULT = NO;
	public static final String APP_LOCAL_REPORT_LOG = "localReportLog";
	public static final String APP_LOCAL_REPORT_LOG_DEFAULT = NO;
	public static final String APP_SHOW_EXCEPTION_STACK_TRACE = "showExceptionStackTrace";
	public static final String APP_SHOW_EXCEPTION_STACK_TRACE_DEFAULT = NO;
	/**
	 * Has no default constant here.
	 */
	public static final String APP_COMBINED_DD_TRACE_SETTING = "combinedDdTraceSetting";

	public static final String APP_LAUNCH_TYPE_VOICE = "Voice";

	public static final String APP_MSG_TYPE                   = "messageType";

	public static final String APP_MSG_TYPE_REGULAR           = "Regular";

	public static final String APP_MSG_TYPE_DELIVERY          = "Delivery";

	public static final String APP_MSG_TYPE_REGULAR_AND_DELIVERY = "Regular and Delivery";

	/**
	 * Aliases the Regular type. Regular and Delivery is the combined value and contains spaces.
	 */
	public static final String APP_MSG_TYPE_DEFAULT           = APP_MSG_TYPE_REGULAR;

	public static final String APP_NOTIF_ENABLED = "notifEnabled";
	/**
	 * Aliases NO. The two URL keys that follow again differ only by a trailing 1.
	 */
	public static final String APP_NOTIF_ENABLED_DEFAULT = NO;
	public static final String APP_NOTIF_URL = "notifUrl";
	public static final String APP_NOTIF_URL1 = "notifUrl1";

	public static final String APP_EARLY_MEDIA = "earlyMedia";
	/**
	 * Aliases NO.
	 */
	public static final String APP_EARLY_MEDIA_DEFAULT = NO;

  public static final String APP_SAVE_REMOTE_URL = "saveRemoteUrl";
  public static final String APP_SAVE_REMOTE_URL_DEFAULT = NO;

  public static final String APP_SYNC_FROM_PAI_HEADERS = "updatePAIHeaders";
  /**
   * The key text is updatePAIHeaders, which differs from the constant name. Callers must use the
   * constant, not a text guessed from its name.
   */
  public static final String APP_SYNC_FROM_PAI_HEADERS_DEFAULT = NO;

	// VP outcall parameters
	public static final String VP_INITIALIZE_PARAM = "__VP__INITIALIZE__";
	/**
	 * Each outcall parameter is wrapped as __VP__ plus a name plus __. A startsWith("__VP__") test
	 * therefore picks out all eleven of them.
	 */
	public static final String VP_ADDMODE_PARAM    = "__VP__ADDMODE__";
	public static final String VP_ORG_NAME_PARAM   = "__VP__ORGNAME__";
	public static final String VP_APP_NAME_PARAM   = "__VP__APPNAME__";
	public static final String VP_ENABLE_PARAM     = "__VP__ENABLE__";
	public static final String VP_APP_INDEX_PARAM  = "__VP__APPINDEX__";
	public static final String VP_EXTENSION_PARAM  = "__VP__EXTENSION__";
	public static final String VP_EXTENSION_APP_TYPE_PARAM = "__VP__EXT_APPTYPE__";
	public static final String VP_APP_MIME_TYPE_PARAM      = "__VP__APPMIMETYPE__";
	/**
	 * Differs from VP_APP_MIME_TYPE_PARAM by the word DISPLAY inside the wrapper.
	 */
	public static final String VP_APP_DISPLAY_MIME_TYPE_PARAM      = "__VP__APPDISPLAYMIMETYPE__";
	public static final String VP_ZONE_PARAM       = "__VP__ZONE__";
  public static final String VP_STARTWITH_PARAM = "__VP__STARTWITH__";
  public static final String APP_ASR_SESSION_XML = "asrSessionXML";
  public static final String APP_ASR_SESSION_XML_FILENAME = "asrSessionXMLFileName";
  /**
   * Each session XML setting has three keys: the XML, a file name and an external flag.
   */
  public static final String APP_ASR_SESSION_XML_EXTERNAL = "asrSessionXMLExternal";
  public static final String APP_TTS_SESSION_XML = "ttsSessionXML";
  public static final String APP_TTS_SESSION_XML_FILENAME = "ttsSessionXMLFileName";
  public static final String APP_TTS_SESSION_XML_EXTERNAL = "ttsSessionXMLExternal";
  /**
   * The single shared default for all six session XML keys above.
   */
  public static final String APP_SESSION_XML_DEFAULT = "";
	public static final String APP_ASR_RESOURCES = "asrResources";
    public static final String APP_ASR_RESOURCES_ACQUIRE_CALL_START_RETAIN = "asrAcquireCallStartRetain";
    public static final String APP_ASR_RESOURCES_ACQUIRE_FIRST_USE_RETAIN = "asrAcquireFirstUseRetain";
    public static final String APP_ASR_RESOURCES_ACQUIRE_RELEASE = "asrAcquireReleaseAsNeeded";
	/**
	 * Aliases the call-start-retain mode, one of the three acquire modes above.
	 */
	public static final String APP_ASR_RESOURCES_DEFAULT = APP_ASR_RESOURCES_ACQUIRE_CALL_START_RETAIN;
	public static final String APP_ASR_PROJECT_ID = "asrProjectId";
	/**
	 * The project id default is empty.
	 */
	public static final String APP_ASR_PROJECT_ID_DEFAULT = "";
		
	/**
	 * Has the same text as ASR_CREDENTIALS_FILENAME but its own default.
	 */
	public static final String APP_ASR_CREDENTIALS_FILENAME = "asrCredentialsFileName";
	public static final String APP_ASR_CREDENTIALS_FILENAME_DEFAULT = "";
	public static final String APP_ASR_CREDENTIALS = "asrCredentials";
	public static final String APP_ASR_CREDENTIALS_DEFAULT = "";
	public static final String APP_ASR_CREDENTIALS_CLIENT_ID = "asrCredentialsClientId";
	public static final String APP_ASR_CREDENTIALS_CLIENT_ID_DEFAULT = "";
	public static final String APP_ASR_CREDENTIALS_CLIENT_SECRET = "asrCredentialsClientSecret";
	public static final String APP_ASR_CREDENTIALS_CLIENT_SECRET_DEFAULT = "";

	/**
	 * The ASR and VAD JSON keys each have their own default constant.
	 */
	public static final String APP_ASR_VARIABLES_JSON = "asrVariablesJson";
	public static final String APP_ASR_VARIABLES_JSON_DEFAULT =  "";
	public static final String APP_VAD_VARIABLES_JSON = "vadVariablesJson";
	public static final String APP_VAD_VARIABLES_JSON_DEFAULT =  "";

  public static final String APP_VAD_VARIABLES_VAD_MODE = "vadMode";
  public static final String APP_VAD_VARIABLES_VAD_TYPE = "vadType";
  /**
   * The lower-case word none, unlike the capitalised None elsewhere. The two are not equal under
   * equals.
   */
  public static final String NOT_SELECTED = "none";
  public static final String APP_VAD_VARIABLES_VAD_MODE_DEFAULT = NOT_SELECTED;
  /**
   * Both VAD defaults alias NOT_SELECTED, so changing it changes both.
   */
  public static final String APP_VAD_VARIABLES_VAD_TYPE_DEFAULT = NOT_SELECTED;
	
	// VAD variables

	public static final String APP_VAD_TYPE_GMM_INIT_MIN_ENERGY = "gmmVadConfParams_init_minEnergy";
	/**
	 * Each VAD key is an engine prefix, then a phase, init or intr, then a parameter name, all
	 * joined by underscores.
	 */
	public static final String APP_VAD_TYPE_GMM_INIT_MIN_ENERGY_SCALE = "gmmVadConfParams_init_minEnergyScale";
	public static final String APP_VAD_TYPE_GMM_INIT_MIN_ENERGY_FRAMES = "gmmVadConfParams_init_minSpeechFrames";
	public static final String APP_VAD_TYPE_GMM_INTR_MIN_ENERGY = "gmmVadConfParams_intr_minEnergy";
	public static final String APP_VAD_TYPE_GMM_INTR_MIN_ENERGY_SCALE = "gmmVadConfParams_intr_minEnergyScale";
	public static final String APP_VAD_TYPE_GMM_INTR_MIN_ENERGY_FRAMES = "gmmVadConfParams_intr_minSpeechFrames";
	/**
	 * The inqa keys follow the same pattern with a noise floor and a noise offset for each phase.
	 */
	public static final String APP_VAD_TYPE_INQA_INIT_NOISE_FLOOR = "inqaVadConfParams_init_noiseFloor";
	public static final String APP_VAD_TYPE_INQA_INIT_NOISE_OFFSET = "inqaVadConfParams_init_noiseOffset";
	public static final String APP_VAD_TYPE_INQA_INTR_NOISE_FLOOR = "inqaVadConfParams_intr_noiseFloor";
	public static final String APP_VAD_TYPE_INQA_INTR_NOISE_OFFSET = "inqaVadConfParams_intr_noiseOffset";


	//App Variable
	public static final String APP_VAR = "APP_VAR";
	/**
	 * The global and prompt variants share the APP_VAR prefix, so startsWith(APP_VAR) matches all
	 * three.
	 */
	public static final String APP_VAR_GLOBAL = "APP_VAR_GLOBAL";
	public static final String APP_VAR_PROMPT = "APP_VAR_PROMPT";


	//VOIP properties
	public static final String VOIP = "VOIP";
	/**
	 * The range keys end in Range. The H323 key begins with 323, not with H323.
	 */
	public static final String VOIP_UDP = "UDPRange";
	public static final String VOIP_TCP = "TCPRange";
	public static final String VOIP_MRCP = "MRCPRange";
	public static final String VOIP_H323 = "323StationRegistrationRange";
	public static final String VOIP_H323_LOW_DEFAULT = "35000";
	/**
	 * The defaults 35000 and 50000 bound the range, which includes 15001 values when both ends
	 * count.
	 */
	public static final String VOIP_H323_HIGH_DEFAULT = "50000";

	public static final String VOIP_RTCP_MONITOR_ADDR = "RTCPMonitorAddr";
	public static final String VOIP_RTCP_MONITOR_PORT = "RTCPMonitorPort";
	public static final String VOIP_AUDIO_FORMAT = "AudioFormat";

	/**
	 * The warn, error and fatal levels each come as a trigger and reset pair of keys.
	 */
	public static final String VOIP_WARN_TRIGGER = "warnTrigger";
	public static final String VOIP_WARN_RESET = "warnReset";
	public static final String VOIP_ERROR_TRIGGER = "errorTrigger";
	public static final String VOIP_ERROR_RESET = "errorReset";
	public static final String VOIP_FATAL_TRIGGER = "fatalTrigger";
	public static final String VOIP_FATAL_RESET = "fatalReset";

  /**
   * There is a VLAN key and a DiffServ key for each of H323, SIP and RTSP.
   */
  public static final String VOIP_H323_VLAN = "h323Vlan";
  public static final String VOIP_H323_DIFFSERV = "h323Diffserv";
  public static final String VOIP_SIP_VLAN = "sipVlan";
  public static final String VOIP_SIP_DIFFSERV = "sipDiffserv";
  public static final String VOIP_RTSP_VLAN = "rtspVlan";
  public static final String VOIP_RTSP_DIFFSERV = "rtspDiffserv";

  public static final String VOIP_AUDIO_CODECS_FIRST_OFFERED = "firstOffered";
  public static final String VOIP_AUDIO_CODECS_FIRST_OFFERED_G729 = "G729|G711";
  public static final String VOIP_AUDIO_CODECS_FIRST_OFFERED_G711 = "G711|G729";
	/**
	 * Aliases the G729-first order. The two order values differ only in which codec comes first,
	 * and | is a regular-expression metacharacter, so splitting needs "\\|".
	 */
	public static final String VOIP_AUDIO_CODECS_FIRST_OFFERED_DEFAULT = VOIP_AUDIO_CODECS_FIRST_OFFERED_G729;
	public static final String VOIP_AUDIO_CODECS_PACKET_TIME = "packetTime";
	/**
	 * The string 20.
	 */
	public static final String VOIP_AUDIO_CODECS_PACKET_TIME_DEFAULT = "20";
  public static final String VOIP_AUDIO_CODEC_G729 = "G729";
	/**
	 * Aliases ENABLE_YES.
	 */
	public static final String VOIP_AUDIO_CODEC_G729_DEFAULT = ENABLE_YES;
	public static final String VOIP_REDUCED_COMPLEXITY_ENCODER = "reducedComplexityEncoder";
	public static final String VOIP_REDUCED_COMPLEXITY_ENCODER_DEFAULT = ENABLE_YES;
	public static final String VOIP_DISCONTINUOUS_TRANSMISSION = "discontinuousTransmission";
	public static final String VOIP_DISCONTINUOUS_TRANSMISSION_ANS = "discontinuousTransmissionAns";
	public static final String VOIP_DISCONTINUOUS_TRANSMISSION_DEFAULT = ENABLE_YES;
	/**
	 * Aliases EITHER, while the other DTX default is Yes.
	 */
	public static final String VOIP_DISCONTINUOUS_TRANSMISSION_ANS_DEFAULT = EITHER;
  public static final String VOIP_INBAND_DTMF_DETECTION_ENABLED = "inbandDtmfDetectionEnabled";
	/**
	 * Aliases NO.
	 */
	public static final String VOIP_INBAND_DTMF_DETECTION_ENABLED_DEFAULT = NO;
	public static final String VOIP_PRE_ENERGY_RECORD_TIME = "preEnergyRecordTime";
	public static final String VOIP_PRE_ENERGY_RECORD_TIME_DEFAULT = "0";
	public static final String VOIP_H323_FORCE_REGISTRATION = "h323ForceRegistration";
	public static final String VOIP_H323_FORCE_REGISTRATION_NEVER = "never";
	public static final String VOIP_H323_FORCE_REGISTRATION_CONNECTED = "connected";
	public static final String VOIP_H323_FORCE_REGISTRATION_DISCONNECTED = "disconnected";
	public static final String VOIP_H323_FORCE_REGISTRATION_ALWAYS = "always";
	/**
	 * Aliases never, one of four lower-case choices.
	 */
	public static final String VOIP_H323_FORCE_REGISTRATION_DEFAULT = VOIP_H323_FORCE_REGISTRATION_NEVER;

	// CP values
	public static final String VOIP_CP_THRESHOLD_VOICE = "thresholdVoice";
	/**
	 * Decimal strings such as 0.50, to be read with Double.parseDouble. The ring count default 4
	 * is a whole number.
	 */
	public static final String VOIP_CP_THRESHOLD_VOICE_DEFAULT = "0.50";
	public static final String VOIP_CP_THRESHOLD_TONE = "thresholdTone";
	public static final String VOIP_CP_THRESHOLD_TONE_DEFAULT = "0.95";
	public static final String VOIP_CP_THRESHOLD_PERIODICITY = "thresholdPeriodicity";
	public static final String VOIP_CP_THRESHOLD_PERIODICITY_DEFAULT = "0.97";
	public static final String VOIP_CP_THRESHOLD_RING_COUNT = "thresholdRingCount";
	public static final String VOIP_CP_THRESHOLD_RING_COUNT_DEFAULT = "4";

	public static final String VOIP_CP_CUT_THROUGH_INITIAL = "cutThroughInitial";
	/**
	 * The initial and long cut-through defaults are both 1100. The short one is 700.
	 */
	public static final String VOIP_CP_CUT_THROUGH_INITIAL_DEFAULT = "1100";
	public static final String VOIP_CP_CUT_THROUGH_SHORT = "cutThroughShort";
	public static final String VOIP_CP_CUT_THROUGH_SHORT_DEFAULT = "700";
	public static final String VOIP_CP_CUT_THROUGH_LONG = "cutThroughLong";
	public static final String VOIP_CP_CUT_THROUGH_LONG_DEFAULT = "1100";

	/**
	 * The key text starts with mas, not max, so lookups must use the constant, not a spelling
	 * taken from its name.
	 */
	public static final String VOIP_CP_MAX_VOICE_INITIAL = "masVoiceInitial";
	public static final String VOIP_CP_MAX_VOICE_INITIAL_DEFAULT = "2500";
	public static final String VOIP_CP_MAX_VOICE_SHORT = "maxVoiceShort";
	public static final String VOIP_CP_MAX_VOICE_SHORT_DEFAULT = "2500";
	/**
	 * The key text is maxVoicehLong, which differs from the constant name. All three max-voice
	 * defaults are 2500.
	 */
	public static final String VOIP_CP_MAX_VOICE_LONG = "maxVoicehLong";
	public static final String VOIP_CP_MAX_VOICE_LONG_DEFAULT = "2500";

  public static final String VOIP_ANSWER_CODECS = "answerCodecs";
  public static final String VOIP_OFFER_CODECS = "offerCodecs";
  /**
   * Each entry is a number, a boolean and a codec name joined by colons, and entries are joined by
   * a pipe. In the answer default every entry starts with 1, while the offer default numbers them
   * 1, 2 and 3.
   */
  public static final String VOIP_ANSWER_CODECS_DEFAULT = "1:true:G711uLaw|1:true:G711aLaw|1:true:G729";
  public static final String VOIP_OFFER_CODECS_DEFAULT = "1:true:G711uLaw|2:true:G711aLaw|3:true:G729";
  /**
   * The same three codecs with G729 moved to first place.
   */
  public static final String VOIP_OFFER_CODECS_G729 = "1:true:G729|2:true:G711uLaw|3:true:G711aLaw";
	/**
	 * Keeps the default order but sets G729's boolean to false instead of removing the entry.
	 */
	public static final String VOIP_OFFER_CODECS_G729_DISABLED = "1:true:G711uLaw|2:true:G711aLaw|3:false:G729";

  public static final String VOIP_ANSWER_ENABLED = "answerEnabled";
  public static final String VOIP_OFFER_ENABLED = "offerEnabled";
	public static final String VOIP_AUDIO_CODEC_G711aLaw = "G711aLaw";
	/**
	 * These codec names match the third field of the codec list entries above, for example
	 * G711uLaw.
	 */
	public static final String VOIP_AUDIO_CODEC_G711uLaw = "G711uLaw";

	public static final String VOIP_AUDIO_CODEC_G722 = "G722";
	public static final String VOIP_AUDIO_CODEC_G7221 = "G722.1";
	/**
	 * The names contain a dot, so a regular-expression split on a dot would break them apart.
	 */
	public static final String VOIP_AUDIO_CODEC_G7222 = "G722.2";

  // VPMS properties
	public static final String VPMS = "VPMS";
	/**
	 * The high and low water marks come in pairs for CPU, memory and disk.
	 */
	public static final String GLOBAL_MPP = "mppGlobalParameters";
  public static final String GLOBAL_MPP_PRODUCTID         = "productID";
  public static final String GLOBAL_MPP_CPU_HIGH = "cpuHighWater";
  public static final String GLOBAL_MPP_CPU_LOW = "cpuLowWater";
  public static final String GLOBAL_MPP_MEM_HIGH = "memoryHighWater";
  public static final String GLOBAL_MPP_MEM_LOW = "memoryLowWater";
  public static final String GLOBAL_MPP_DISK_HIGH = "diskHighWater";
  public static final String GLOBAL_MPP_DISK_LOW = "diskLowWater";
	/**
	 * The ADR, SDR, CDR and app record types each have a purge key and an enable key.
	 */
	public static final String GLOBAL_MPP_ADR_PURGE = "adrPurge";
	public static final String GLOBAL_MPP_ADR_ENABLE = "adrEnable";
	public static final String GLOBAL_MPP_SDR_PURGE = "sdrPurge";
	public static final String GLOBAL_MPP_SDR_ENABLE = "sdrEnable";
	public static final String GLOBAL_MPP_CDR_PURGE = "cdrPurge";
	public static final String GLOBAL_MPP_CDR_ENABLE = "cdrEnable";
	public static final String GLOBAL_MPP_APP_PURGE = "appPurge";
	public static final String GLOBAL_MPP_APP_ENABLE = "appEnable";
	public static final String GLOBAL_MPP_TRANS_PURGE = "transPurge";
	public static final String GLOBAL_MPP_TRANS_MAX = "maxTrans";
	public static final String GLOBAL_MPPID_HIGH = "mppIDHigh";
	public static final String GLOBAL_MPPID_HIGH_DEFAULT = "19999";
	public static final String GLOBAL_MPPID_LOW = "mppIDLow";
	/**
	 * The range runs from 10000 to 19999, giving 10000 identifiers when both ends count.
	 */
	public static final String GLOBAL_MPPID_LOW_DEFAULT = "10000";


	public static final String GLOBAL_MPP_LOG_QSIZE = "logrQSize";
	public static final String GLOBAL_MPP_LOG_QHIGH = "logrQHighwater";
	public static final String GLOBAL_MPP_LOG_QLOW = "logrQLowwater";
	public static final String GLOBAL_MPP_LOG_NUM = "logrNumLogfiles";
	/**
	 * The logger keys all start with logr.
	 */
	public static final String GLOBAL_MPP_LOG_MAX = "logrFileMaxsize";

	public static final String GLOBAL_MPP_LANG_DEF = "languageDefault";

	public static final String GLOBAL_MPP_MISC_LICWAIT = "licenseWaitTime";
	/**
	 * The string 10. The grace period default below is 5.
	 */
	public static final String GLOBAL_MPP_MISC_LICWAIT_DEFAULT = "10";
	public static final String GLOBAL_MPP_MISC_PERFRET = "perfDataRetention";
	public static final String GLOBAL_MPP_MISC_PERFAGG = "perfDataAggregation";
	public static final String GLOBAL_MPP_MISC_GRACEPERIOD = "gracePeriod";
	public static final String GLOBAL_MPP_MISC_GRACEPERIOD_DEFAULT = "5";
	public static final String GLOBAL_MPP_MISC_EVENTLVL = "eventLevel";
	public static final String GLOBAL_MPP_MISC_EVENTLVL_ERROR = "error";
	public static final String GLOBAL_MPP_MISC_EVENTLVL_WARN = "warn";
	public static final String GLOBAL_MPP_MISC_EVENTLVL_INFO = "info";
	/**
	 * Aliases the error level, one of three lower-case event levels.
	 */
	public static final String GLOBAL_MPP_MISC_EVENTLVL_DEFAULT = GLOBAL_MPP_MISC_EVENTLVL_ERROR;
	/**
	 * The string 30.
	 */
	public static final String GLOBAL_MPP_MISC_PERFRET_DEFAULT = "30";
	// Trace properties
	public static final String GLOBAL_MPP_MPPTRACELEV = "mppTracelogLevel";
	/**
	 * These have the same text as the MPP_*TRACELEV keys, so a global setting and a per-MPP
	 * setting use identical names.
	 */
	public static final String GLOBAL_MPP_ASRTRACELEV = "asrTracelogLevel";
	public static final String GLOBAL_MPP_TTSTRACELEV = "ttsTracelogLevel";
	public static final String GLOBAL_MPP_TELTRACELEV = "teleTracelogLevel";
	public static final String GLOBAL_MPP_SESTRACELEV = "sessionTracelogLevel";
	public static final String GLOBAL_MPP_MGTTRACELEV = "mgtTracelogLevel";
	public static final String GLOBAL_MPP_CDRTRACELEV = "cdrTracelogLevel";
	public static final String GLOBAL_MPP_VXMTRACELEV = "vxmlTracelogLevel";
	public static final String GLOBAL_MPP_CCXTRACELEV = "ccxmlTracelogLevel";
	public static final String GLOBAL_MPP_MRCTRACELEV = "mrcpTracelogLevel";
	public static final String GLOBAL_MPP_EVTMGRTRACELEV = "evtMgrTracelogLevel";


	/**
	 * These have the same text as the MPP_AVB_* keys.
	 */
	public static final String GLOBAL_MPP_AVB_INT = "avbIntLogLevel";
	public static final String GLOBAL_MPP_AVB_JSI = "avbJsiLogLevel";
	public static final String GLOBAL_MPP_AVB_INET = "avbInetLogLevel";
	public static final String GLOBAL_MPP_AVB_PROMPT = "avbPromptLogLevel";
	public static final String GLOBAL_MPP_AVB_REC = "avbRecLogLevel";
	public static final String GLOBAL_MPP_AVB_TEL = "avbTelLogLevel";
	public static final String GLOBAL_MPP_AVB_OBJ = "avbObjLogLevel";
	public static final String GLOBAL_MPP_AVB_CLIENT = "avbClientLogLevel";

	// User parameters (all users table params)
	public static final String GLOBAL_USERS        = "usersGlobalParameters";
    /**
     * The lockout keys cover a threshold, a duration and inactivity.
     */
    public static final String GLOBAL_USERS_ACCT_LOCK_THRES   = "acctLockoutThreshold";
	public static final String GLOBAL_USERS_ACCT_LOCK_DUR     = "acctLockoutDuration";
	public static final String GLOBAL_USERS_ACCT_LOCK_INACTIVITY = "acctLockoutInactivity";
	public static final String GLOBAL_USERS_MIN_PASSWORD      = "minPasswordLength";
	/**
	 * The string 8.
	 */
	public static final String GLOBAL_USERS_MIN_PASSWORD_DEFAULT = "8";
	public static final String GLOBAL_USERS_PWD_LONGEVITY     = "passwordLongevity";
	/**
	 * The string 60. The other constant names here end in DEFAULT without VALUE.
	 */
	public static final String GLOBAL_USERS_PWD_LONGEVITY_DEFAULT_VALUE = "60";
	public static final String GLOBAL_USERS_PWD_EXP_WARNING   = "passwordExpWarning";
	public static final String GLOBAL_USERS_ALARM_THRES       = "attemptsAlarmThreshold";
	public static final String GLOBAL_USERS_MAX_PASSWORD_HISTORY = "maxPasswordHistory";
	public static final String GLOBAL_USERS_MAX_PASSWORD_CHANGES_24HOURS = "maxPasswordChanges24Hours";
	public static final String GLOBAL_USERS_SESSION_TIME_OUT  = "sessionTimeout";
	public static final String GLOBAL_USERS_LOCKEDOUT_MSG     = "userLockedoutMsg";
	public static final String GLOBAL_USERS_MAX_CONCURRENT_SESSIONS = "maxConcurrentSessions";
	public static final String GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_PER_USER = "maxConcurrentSessionsPerUser";
	public static final String GLOBAL_USERS_PASSWORD_CHARACTERS_RULE = "passwordCharactersRule";
	public static final String GLOBAL_USERS_PASSWORD_RULE_MIX_LETTERNUMBER = "passwordMixLetterNumber";
	public static final String GLOBAL_USERS_PASSWORD_RULE_MIX_CHARS_TYPE = "passwordMinNumberCharacterType";
	/**
	 * Aliases the letter-and-number rule, one of the two password rule values.
	 */
	public static final String GLOBAL_USERS_PASSWORD_RULE_DEFAULT = GLOBAL_USERS_PASSWORD_RULE_MIX_LETTERNUMBER;
	public static final String GLOBAL_USERS_MIN_PASSWORD_UPPERCASE = "minPasswordUppercase";
	/**
	 * All four minimum character-type defaults are the string 0.
	 */
	public static final String GLOBAL_USERS_MIN_PASSWORD_UPPERCASE_DEFAULT = "0";
	public static final String GLOBAL_USERS_MIN_PASSWORD_LOWERCASE = "minPasswordLowercase";
	public static final String GLOBAL_USERS_MIN_PASSWORD_LOWERCASE_DEFAULT = "0";
	public static final String GLOBAL_USERS_MIN_PASSWORD_NUMERIC = "minPasswordNumeric";
	public static final String GLOBAL_USERS_MIN_PASSWORD_NUMERIC_DEFAULT = "0";
	public static final String GLOBAL_USERS_MIN_PASSWORD_SPECIAL_CHARACTERS = "minPasswordSpecialCharacters";
	public static final String GLOBAL_USERS_MIN_PASSWORD_SPECIAL_CHARACTERS_DEFAULT = "0";
	public static final String GLOBAL_USERS_ENFORCE_PASSWORD_REPEATED_SEQUENTIAL_CHECK = "enforcePasswordRepeatedSequentialCheck";
	/**
	 * The same text as TRUE, so Boolean.parseBoolean reads it as true.
	 */
	public static final String GLOBAL_USERS_ENFORCE_PASSWORD_REPEATED_SEQUENTIAL_CHECK_DEFAULT = "true";


	/**
	 * Each session limit comes as both an int and a string. The two forms of a default must be
	 * edited together.
	 */
	public static final int GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_DEFAULT = 0;
	public static final String GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_DEFAULT_STR = "0";
	public static final int GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_PER_USER_DEFAULT = 0;
	public static final String GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_PER_USER_DEFAULT_STR = "0";
	/**
	 * The maximum of 6000 is ten times the per-user maximum of 600.
	 */
	public static final int GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_MAXIMUM = 6000;
	public static final int GLOBAL_USERS_MAX_CONCURRENT_SESSIONS_MAXIMUM_PER_USER = 600;

	public static final String GLOBAL_USERS_LDAP_ENABLE = "ldapEnable";
	/**
	 * The LDAP keys all start with ldap. A URL, a user and a password key are listed first.
	 */
	public static final String GLOBAL_USERS_LDAP_URL = "ldapURL";
	public static final String GLOBAL_USERS_LDAP_USER = "ldapUser";
	public static final String GLOBAL_USERS_LDAP_PASS = "ldapPassword";
	public static final String GLOBAL_USERS_LDAP_USER_CHOICE = "ldapUserChoice";
	public static final String GLOBAL_USERS_LDAP_USER_PAT = "ldapUserPattern";
	public static final String GLOBAL_USERS_LDAP_USER_SRCH_BASE = "ldapUserSearchBaseDN";
	public static final String GLOBAL_USERS_LDAP_USER_SRCH_FILT = "ldapUserSearchFilter";
	public static final String GLOBAL_USERS_LDAP_USER_SRCH_SUB = "ldapUserSearchSubtree";
	public static final String GLOBAL_USERS_LDAP_PASS_CHOICE = "ldapPassChoice";
	public static final String GLOBAL_USERS_LDAP_PASS_ATTR = "ldapPassAttr";
	public static final String GLOBAL_USERS_LDAP_ROLE_USR_ATTR  = "ldapRoleUsrAttr";
	public static final String GLOBAL_USERS_LDAP_ROLE_GRP_ATTR  = "ldapRoleGrpAttr";
	public static final String GLOBAL_USERS_LDAP_ROLE_SRCH_BASE = "ldapRoleSearchBaseDN";
	public static final String GLOBAL_USERS_LDAP_ROLE_SRCH_FILT = "ldapRoleSearchFilter";
	/**
	 * The key text is spelt Serach, unlike ldapUserSearchSubtree, so lookups must use the
	 * constant.
	 */
	public static final String GLOBAL_USERS_LDAP_ROLE_SRCH_SUB  = "ldapRoleSerachSubtree";
	public static final String GLOBAL_USERS_LDAP_ROLE_GRP_MAP   = "ldapRoleGroupMap";
	/**
	 * The Total key stands beside the map key, which differs only by that suffix.
	 */
	public static final String GLOBAL_USERS_LDAP_ROLE_GRP_MAP_TOTAL = "ldapRoleGroupMapTotal";
	public static final String GLOBAL_USERS_LDAP_MUTUAL_AUTHENTICATION = "ldapMutualAuthentication";
	public static final String GLOBAL_USERS_LDAP_REFERRALS = "ldapReferrals";

	// Keycloack authentication
	public static final String GLOBAL_USERS_KEYCLOAK_SSO_ENABLE              = "keycloakSSOEnable";
	/**
	 * The single-sign-on keys, including the server URL, client id and secret names, realm and
	 * role maps. All of them are key names, not values.
	 */
	public static final String GLOBAL_USERS_AUTH_SERVER_URL                  = "authServerURL";
	public static final String GLOBAL_USERS_KEYCLOAK_CLIENT_ID = "keycloakClientId";
	public static final String GLOBAL_USERS_KEYCLOAK_CLIENT_SECRET = "keycloakClientSecret";
	public static final String GLOBAL_USERS_DEFAULT_KEYCLOAK_REALM = "defaultKeycloakRealm";
	public static final String GLOBAL_USERS_KEYCLOAK_ROLE_MAP                = "keycloakRoleMap";
	public static final String GLOBAL_USERS_KEYCLOAK_ROLE_MAP_TOTAL          = "keycloakRoleMapTotal";
	public static final String GLOBAL_USERS_KEYCLOAK_REALMS_MAP              = "keycloakRealmsMap";

	// OS user authentication
	public static final String GLOBAL_USERS_OS_USER_AUTHENTICATION_ENABLE    = "osUserAuthEnable";
	/**
	 * The OS authentication enable key, followed by keys for an admin role and a group map.
	 */
	public static final String GLOBAL_USERS_OS_USER_ROLES_ADMIN              = "osUserRolesAdmin";
	public static final String GLOBAL_USERS_OS_USER_ROLES_GRP_MAP            = "osUserRolesGroupMap";

	// System Manager authentication
	public static final String GLOBAL_USERS_SMGR_ENABLE                      = "smgrEnable";
	/**
	 * The fields of this authentication source, from FQDN and credentials to the last SSO marker.
	 */
	public static final String GLOBAL_USERS_SMGR_FQDN                        = "smgrFQDN";
	public static final String GLOBAL_USERS_SMGR_USER                        = "smgrUser";
	public static final String GLOBAL_USERS_SMGR_PASS                        = "smgrPassword";
	public static final String GLOBAL_USERS_SMGR_NAV_ID                      = "smgrNavId";
	public static final String GLOBAL_USERS_SMGR_NAV_LINK                    = "smgrNavLinkDisplayName";
	public static final String GLOBAL_USERS_SMGR_RESOURCEID_EP               = "smgrResourceIDEP";
	public static final String GLOBAL_USERS_SMGR_RESOURCEID_EXT              = "smgrResourceIDExt";
	public static final String GLOBAL_USERS_SMGR_LAST_SSO_SMGR               = "smgrLastSSOSMGR";

    /**
     * Discard and Save have the same text as APP_DISCARD and APP_SAVE.
     */
    public static final String GLOBAL_TRACES_DISCARD = "Discard";
	public static final String GLOBAL_TRACES_SAVE = "Save";
	public static final String GLOBAL_PRIVACY_SETTINGS = "PrivacySettings";

	// Trace
	public static final String GLOBAL_TRACES_SAVE_DTMF_DIGITS  = "tracesSaveDtmfDigits";
	/**
	 * All five trace defaults alias GLOBAL_TRACES_SAVE, so changing it changes every one of them.
	 */
	public static final String GLOBAL_TRACES_SAVE_DTMF_DIGITS_DEFAULT = GLOBAL_TRACES_SAVE;
	public static final String GLOBAL_TRACES_SAVE_PROMPT_NAMES = "tracesSavePromptNames";
	public static final String GLOBAL_TRACES_SAVE_PROMPT_NAMES_DEFAULT = GLOBAL_TRACES_SAVE;
	public static final String GLOBAL_TRACES_SAVE_TTS_DATA     = "tracesSaveTtsData";
	public static final String GLOBAL_TRACES_SAVE_TTS_DATA_DEFAULT = GLOBAL_TRACES_SAVE;
	public static final String GLOBAL_TRACES_SAVE_SPEECH_DATA  = "tracesSaveSpeechData";
	public static final String GLOBAL_TRACES_SAVE_SPEECH_DATA_DEFAULT = GLOBAL_TRACES_SAVE;
	public static final String GLOBAL_TRACES_SAVE_TEXT_DATA    = "tracesSaveTextData";
	public static final String GLOBAL_TRACES_SAVE_TEXT_DATA_DEFAULT = GLOBAL_TRACES_SAVE;

	/**
	 * All upper case, unlike GLOBAL_PRIVACY_SETTINGS, which is capitalised.
	 */
	public static final String GLOBAL_PRIVACY_SETTINGS_TS 	= "PRIVACYSETTINGS";


	// User table fields
	public static final String USER = "USER";
	/**
	 * The five role values are lower-case words. The administration role's constant is spelt
	 * ADMINISTATION.
	 */
	public static final String ROLE = "ROLE";
	public static final String USER_ROLES = "roles";
	public static final String USER_ROLES_ADMINISTATION = "administration";
	public static final String USER_ROLES_MAINTENANCE   = "maintenance";
	public static final String USER_ROLES_OPERATIONS    = "operations";
	public static final String USER_ROLES_AUDITOR       = "auditor";
	public static final String USER_ROLES_USERMANAGER   = "usermanager";


	/**
	 * Has the same text as USER_AUTHENTICATE_TYPE_PASSWORD, but one is a key and the other a
	 * value.
	 */
	public static final String USER_PASSWORD = "password";
	public static final String USER_OLD_PASSWORDS       = "oldPasswords";
	public static final String USER_LAST_LAST_LOGIN_TIME       = "lastLastLoginTime";
	/**
	 * The lastLastLoginTime key comes before this one and differs by its extra Last.
	 */
	public static final String USER_LAST_LOGIN_TIME       = "lastLoginTime";
	public static final String USER_UNLOCK_TIME           = "unlockTime";
	public static final String USER_FAILED_ATTEMPTS       = "failedAttempts";
	public static final String USER_PWD_CHG_TIME       = "passwordChangeTime";
	public static final String USER_LAST_ACCESS_TIME       = "lastAccessTime";
	public static final String USER_CREATE_TIME       = "createTime";

	/**
	 * The string true, and Boolean.parseBoolean reads it as true.
	 */
	public static final String USER_ENFORCE_PWD_LONGEVITY_DEFAULT_VALUE = "true";
	public static final String USER_ENFORCE_PWD_LONGEVITY       = "enforcePwdLongevity";
	public static final String USER_TYPE       = "userType";

    public static final String USER_PWD_CHG_TIME_FIRST_24HOURS        = "passwordChangeTimeFirst24Hours";
    /**
     * This count key and the first-24-hours time key above track password changes within 24 hours.
     */
    public static final String USER_PWD_CHG_NUMBER_TIMES_24HOURS        = "passwordChangeNumberTimes24Hours";

	public static final String USER_AUTHENTICATE_TYPE       = "authenticateType";
	public static final String USER_AUTHENTICATE_TYPE_PASSWORD       = "password";
	public static final String USER_AUTHENTICATE_TYPE_CERTIFICATE       = "certificate";
	/**
	 * The value passwordcertificate contains both password and certificate, so a contains test on
	 * either would also match it. Only equals tells the three types apart.
	 */
	public static final String USER_AUTHENTICATE_TYPE_PASSWORD_CERTIFICATE       = "passwordcertificate";

	public static final String USER_AUTHENTICATE_TYPE_CERTIFICATE_DETAILS = "certDetails";

	public static final String USER_WEB_SERVICES_FEATURE = "WebService";
	public static final String USER_WEB_SRVC_FEATURE_OUTCALL = "websrvcOutcall";
    /**
     * The two web service feature values both start with websrvc.
     */
    public static final String USER_WEB_SRVC_FEATURE_APPLOG  = "websrvcApplog";

	// Report components
	public static final String RD = "RPTDATA";
	public static final String RD_RECORD_RETENTION_PERIOD  = "recordRetentionPeriod";
	/**
	 * The record retention default is 30, and both app retention defaults are 15.
	 */
	public static final String RD_RECORD_RETENTION_PERIOD_DEFAULT = "30";
	public static final String RD_APP_RETENTION_PERIOD  = "appRetentionPeriod";
	public static final String RD_APP_RETENTION_PERIOD_DEFAULT = "15";

	public static final String RD_MANAGED_APP_RETENTION_PERIOD  = "managedAppRetentionPeriod";
	public static final String RD_MANAGED_APP_RETENTION_PERIOD_DEFAULT = "15";

	public static final String RD_DOWNLOAD_SDR             = "downloadSDR";
	public static final String RD_DOWNLOAD_ADR             = "downloadADR";
	public static final String RD_PERFRET             = "perfDataRetention";
	public static final String RD_PERFAGG             = "perfDataAggregation";
	public static final String RD_AUTODOWNLOAD        = "autoDownload";
	public static final String RD_DOWNLOAD_INTERVAL   = "downloadInterval";
	public static final String RD_PURGE_RECORDS       = "purgeRecord";
	public static final String RD_DOWNLOAD_VXML       = "downloadVXML";
	public static final String RD_DOWNLOAD_CCXML      = "downloadCCXML";
	public static final String RD_ONDEMAND_DOWNLOAD   = "ondemandDownload";
	public static final String RD_OUTPUT_FOLDER_SIZE  = "outputFolderSize";
	/**
	 * The string 5.
	 */
	public static final String RD_OUTPUT_FOLDER_SIZE_DEFAULT  = "5";
	public static final String RD_EMAIL_FROMREPLY_ADDR  = "emailFromReplyAddress";

	public static final String RD_OUTPUT_RETENTION_HOURLY       = "outputRetentionHourly";
	/**
	 * The defaults are 7 hourly, 30 daily, 90 weekly, 365 monthly and 30 one-time.
	 */
	public static final String RD_OUTPUT_RETENTION_HOURLY_DEFAULT = "7";

	public static final String RD_OUTPUT_RETENTION_DAILY        = "outputRetentionDaily";
	public static final String RD_OUTPUT_RETENTION_DAILY_DEFAULT  = "30";

	public static final String RD_OUTPUT_RETENTION_WEEKLY       = "outputRetentionWeekly";
	public static final String RD_OUTPUT_RETENTION_WEEKLY_DEFAULT = "90";

	public static final String RD_OUTPUT_RETENTION_MONTHLY      = "outputRetentionMonthly";
	public static final String RD_OUTPUT_RETENTION_MONTHLY_DEFAULT  = "365";

	public static final String RD_OUTPUT_RETENTION_ONE_TIME       = "outputRetentionOneTime";
	public static final String RD_OUTPUT_RETENTION_ONE_TIME_DEFAULT = "30";

	// SNMP Agent components
	public static final String SNMP_AGENT = "SNMPAGENT";
	/**
	 * Each SNMP version has an enable key and its credentials keys. Version 3 also has protocol
	 * and password keys for authentication and privacy.
	 */
	public static final String SNMP_AGENT_V1_ENABLED  = "snmpVersion1Enabled";
	public static final String SNMP_AGENT_V1_COMMUNITY_NAME  = "snmpVersion1CommunityName";

	public static final String SNMP_AGENT_V2C_ENABLED  = "snmpVersion2cEnabled";
	public static final String SNMP_AGENT_V2C_COMMUNITY_NAME  = "snmpVersion2cCommunityName";

	public static final String SNMP_AGENT_V3_ENABLED  = "snmpVersion3Enabled";
	public static final String SNMP_AGENT_V3_SECURITY_NAME  = "snmpVersion3SecurityName";
	public static final String SNMP_AGENT_V3_AUTHENTICATION_PROTOCOL  = "snmpVersion3AuthenticationProtocol";
	public static final String SNMP_AGENT_V3_AUTHENTICATION_PASSWORD  = "snmpVersion3AuthenticationPassword";
	public static final String SNMP_AGENT_V3_PRIVACY_PROTOCOL  = "snmpVersion3PrivacyProtocol";
	public static final String SNMP_AGENT_V3_PRIVACY_PASSWORD  = "snmpVersion3PrivacyPassword";

	public static final String SNMP_AGENT_IP_ADDRESS_SELECTION  = "allowIpAddressSelection";
	/**
	 * Five keys that differ only in a trailing digit from 1 to 5. Appending i to
	 * authorizedIpAddress for i from 1 to 5 gives each of them.
	 */
	public static final String SNMP_AGENT_AUTHORIZED_IP_ADDRESS_1  = "authorizedIpAddress1";
	public static final String SNMP_AGENT_AUTHORIZED_IP_ADDRESS_2  = "authorizedIpAddress2";
	public static final String SNMP_AGENT_AUTHORIZED_IP_ADDRESS_3  = "authorizedIpAddress3";
	public static final String SNMP_AGENT_AUTHORIZED_IP_ADDRESS_4  = "authorizedIpAddress4";
	public static final String SNMP_AGENT_AUTHORIZED_IP_ADDRESS_5  = "authorizedIpAddress5";

	/**
	 * Has the same text as TRANSPORT_PROTOCOL.
	 */
	public static final String SNMP_AGENT_TRANSPORT_PROTOCOL  = "transportProtocol";
	public static final String SNMP_AGENT_PORT_NUMBER_SELECTION  = "portNumberSelection";
	public static final String SNMP_AGENT_SPECIFIC_PORT_NUMBER  = "specificPortNumber";

	// SYS properties
	public static final String SYS               = "SYS";
    /**
     * Contains spaces, unlike the other record names.
     */
    public static final String SYS_FOR_MPP       = "SYS for MPP";
	public static final String SYS_GLOBAL        = "vpmsGlobalParameters";
	public static final String SYS_VPMS_DISPLAY_NAME = "sysVpmsDisplayName";
	public static final String SYS_PRIMARY_VPMS_NAME      = "sysPrimaryVpmsName";
	public static final String SYS_2ND_VPMS_NAME      = "sys2ndVpmsName";
	public static final String SYS_2ND_VPMS_NETWORK_ADDR      = "sys2ndVpmsNetworkAddress";
	public static final String SYS_RPT_DATABASE_URL      = "sysRptDatabaseUrl";
	public static final String SYS_RPT_JDBC_DRIVER      = "sysRptJdbcDriver";
	public static final String SYS_RPT_DATABASE_USER_NAME      = "sysRptDatabaseUserName";
	public static final String SYS_RPT_DATABASE_PASSWORD      = "sysRptDatabasePassword";
	public static final String SYS_MPP_HISTORY_ENTRIES        = "sysMppHistoryEntries";
	public static final String SYS_APP_MAX_BACKUP_LOG_FILES    = "sysAppMaxBackupLogFiles";

	public static final String SYS_APP_USER_NAME              = "sysAppUserName";
	public static final String SYS_APP_USER_PASSWORD          = "sysAppUserPassword";
	/**
	 * A dotted key, unlike the camelCase sys* keys around it.
	 */
	public static final String SYS_VPMS_SCEP_PASSWORD         = "vpms.scep.password";

	public static final String SYS_OUTCALL_USER_NAME          = "sysOutcallUserName";
	public static final String SYS_OUTCALL_USER_PASSWORD          = "sysOutcallUserPassword";
	public static final String SYS_RPT_LOCAL_REMOTE = "sysLocalRemote"; // local on primary or remote on secondary
	/**
	 * LOCAL and REMOTE are capitalised, while CORESIDENT_LOCAL and CORESIDENT_REMOTE are lower
	 * case.
	 */
	public static final String LOCAL = "Local";
	public static final String REMOTE = "Remote";

    // Reporting related
    public static final String SYS_VP3_REPORTING_ENABLED = "sysVp3ReportingEnabled";

	/**
	 * The encryption and checksum keys for the reporting database. The conversation database has
	 * its own pair below.
	 */
	public static final String SYS_DBENCRYTPIONTYPE = "asoEncryptionType";
	public static final String SYS_DBCHECKSUMTYPE = "asoChecksumType";

  public static final String SYS_VPMS_LOW_DISK_THRESHOLD = "sysVPMSLowDiskThreshold";
  /**
   * The low disk default is 80 and the high one 90, so the low threshold sits below the high one.
   */
  public static final String SYS_VPMS_LOW_DISK_THRESHOLD_DEFAULT = "80";
  public static final String SYS_VPMS_HIGH_DISK_THRESHOLD = "sysVPMSHighDiskThreshold";
  public static final String SYS_VPMS_HIGH_DISK_THRESHOLD_DEFAULT = "90";
  public static final String SYS_VPMS_HTML_UNITS_THRESHOLD = "sysVPMSHtmlUnitsThreshold";
  public static final String SYS_VPMS_HTML_UNITS_THRESHOLD_DEFAULT = "80";
  public static final String SYS_PORT_USAGE_THRESHOLD = "portUsageThreshold";
  public static final String SYS_PORT_USAGE_THRESHOLD_DEFAULT = "90";
  public static final String SYS_PORT_USAGE_THRESHOLD_DURATION = "portUsageThresholdDuration";
  public static final String SYS_PORT_USAGE_THRESHOLD_DURATION_DEFAULT = "60";
  public static final String SYS_REP_CACHE_SIZE = "replicationCacheSize";
  public static final String SYS_REP_CACHE_SIZE_DEFAULT = "2048";
  public static final String SYS_REP_LAG_THRESHOLD_LOW = "replicationLagThresholdLow";
  /**
   * The lag defaults are 20 for low and 80 for high.
   */
  public static final String SYS_REP_LAG_THRESHOLD_LOW_DEFAULT = "20";
  public static final String SYS_REP_LAG_THRESHOLD_HIGH = "replicationLagThresholdHigh";
  public static final String SYS_REP_LAG_THRESHOLD_HIGH_DEFAULT = "80";
  public static final String SYS_MMS_CONVERSATIONS_MAX = "conversationsMax";
  /**
   * The default 500000 lies between the minimum of 100 and the maximum of 1000000.
   */
  public static final String SYS_MMS_CONVERSATIONS_MAX_DEFAULT = "500000";
  public static final String SYS_MMS_CONVERSATIONS_MAX_MIN_DEFAULT = "100";
  public static final String SYS_MMS_CONVERSATIONS_MAX_MAX_DEFAULT = "1000000";

  public static final String CS = "CONVERSATIONS";
  /**
   * Extends CS by the suffix EXTERNAL, so startsWith(CS) also matches it.
   */
  public static final String CS_EXTERNAL = "CONVERSATIONSEXTERNAL";

	// Conversation Database
	public static final String SYS_CONVERSATION        = "sysConversationParameters";
	/**
	 * The conversation database keys mirror the SYS_RPT_* ones, with the prefix conversation.
	 */
	public static final String SYS_CONVERSATION_DATABASE_URL      = "conversationDatabaseUrl";
	public static final String SYS_CONVERSATION_JDBC_DRIVER      = "conversationJdbcDriver";
	public static final String SYS_CONVERSATION_DATABASE_USER_NAME      = "conversationDatabaseUserName";
	public static final String SYS_CONVERSATION_DATABASE_PASSWORD      = "conversationDatabasePassword";
	public static final String SYS_CONVERSATION_DBENCRYTPIONTYPE = "conversationAsoEncryptionType";
	/**
	 * Both defaults are the word None. The checksum constants use the spelling CONVERSATON.
	 */
	public static final String SYS_CONVERSATION_DBENCRYTPIONTYPE_DEFAULT = "None";
	public static final String SYS_CONVERSATON_DBCHECKSUMTYPE = "conversationAsoChecksumType";
	public static final String SYS_CONVERSATON_DBCHECKSUMTYPE_DEFAULT = "None";

	// AVB properties
	public static final String AVB = "AVB";

	/**
	 * AVB keys are dotted paths, such as client.log.queue.limit.
	 */
	public static final String AVB_CLIENT_LOG_QUEUE_LIMIT = "client.log.queue.limit";

	public static final String AVB_CLIENT_CACHE_CACHETOTALSIZEMB = "client.cache.cacheTotalSizeMB";
	public static final String AVB_CLIENT_CACHE_CACHELOWWATERMARKMB = "client.cache.cacheLowWaterMarkMB";
	public static final String AVB_CLIENT_CACHE_CACHEENTRYMAXSIZEMB = "client.cache.cacheEntryMaxSizeMB";
	/**
	 * The string 4. The expiry default below is 5.
	 */
	public static final String AVB_CLIENT_CACHE_CACHEENTRYMAXSIZEMB_DEFAULT = "4";

	public static final String AVB_CLIENT_CACHE_CACHEENTRYEXPTIMESEC = "client.cache.cacheEntryExpTimeSec";
	public static final String AVB_CLIENT_CACHE_CACHEENTRYEXPTIMESEC_DEFAULT = "5";

	public static final String AVB_CLIENT_INET_PROXYSERVER = "client.inet.proxyServer";
	public static final String AVB_CLIENT_INET_PROXYPORT = "client.inet.proxyPort";
	public static final String AVB_CLIENT_INET_USERAGENT = "client.inet.userAgent";
	public static final String AVB_CLIENT_INET_ACCEPTCOOKIES = "client.inet.acceptCookies";
	public static final String AVB_CLIENT_INET_CONNECTION_PERSISTENT = "client.inet.connection.persistent";
	/**
	 * The string 1.
	 */
	public static final String AVB_CLIENT_INET_CONNECTION_PERSISTENT_DEFAULT = "1";
	public static final String AVB_CLIENT_INET_SSLMUSTVERIFY = "client.inet.sslMustVerify";

	public static final String AVB_CLIENT_JSI_RUNTIMESIZEBYTES = "client.jsi.runtimeSizeBytes";
	public static final String AVB_CLIENT_JSI_CONTEXTSIZEBYTES = "client.jsi.contextSizeBytes";
	public static final String AVB_CLIENT_JSI_MAXBRANCHES = "client.jsi.maxBranches";
	/**
	 * The string 100000, the same as CCXML_JSI_MAXBRANCHES_DEFAULT.
	 */
	public static final String AVB_CLIENT_JSI_MAXBRANCHES_DEFAULT = "100000";

  public static final String AVB_CLIENT_VXI_MAXLOOPITERATIONS = "client.vxi.maxLoopIterations";
	/**
	 * The string 1000.
	 */
	public static final String AVB_CLIENT_VXI_MAXLOOPITERATIONS_DEFAULT = "1000";
  public static final String AVB_CLIENT_VXI_MAXDOCUMENTS = "client.vxi.maxDocuments";
	public static final String AVB_CLIENT_VXI_MAXEXESTACKDEPTH = "client.vxi.maxExeStackDepth";

	/**
	 * Each extension rule key is client.inet.extensionRule plus a file extension.
	 */
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_ALAW = "client.inet.extensionRule.alaw";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_TXT  = "client.inet.extensionRule.txt";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_ULAW = "client.inet.extensionRule.ulaw";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_VOX  = "client.inet.extensionRule.vox";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_WAV  = "client.inet.extensionRule.wav";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_XML  = "client.inet.extensionRule.xml";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_VXML = "client.inet.extensionRule.vxml";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_L8   = "client.inet.extensionRule.L8";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_VIS  = "client.inet.extensionRule.vis";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_SMIL = "client.inet.extensionRule.smil";
	/**
	 * The default has MIME-type form. So does the 3GP default below.
	 */
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_SMIL_DEFAULT = "application/smil+xml";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_3GP  = "client.inet.extensionRule.3GP";
	public static final String AVB_CLIENT_INET_EXTENSIONRULE_3GP_DEFAULT = "video/3gpp";

	public static final String AVB_CLIENT_INET_FRESHNESS_REQUIRED = "client.inet.freshness.required";
	/**
	 * The capitalised True, unlike TRUE. Boolean.parseBoolean still reads it as true.
	 */
	public static final String AVB_CLIENT_INET_FRESHNESS_REQUIRED_DEFAULT = "True";

	public static final String AVB_CLIENT_LOG_DOC_ENABLED = "client.log.doc.enabled";
	public static final String AVB_CLIENT_LOG_DOC_FILESIZE = "client.log.doc.filesize";
	public static final String AVB_CLIENT_SRGS_COMPLIANT = "client.srgs.compliant";
	/**
	 * The string 0.
	 */
	public static final String AVB_CLIENT_SRGS_COMPLIANT_DEFAULT = "0";

	/**
	 * The confidence, sensitivity and speed defaults are all the decimal string 0.5, to be read
	 * with Double.parseDouble.
	 */
	public static final String AVB_CONFIDENCE_LEVEL ="confidencelevel";
	public static final String AVB_CONFIDENCE_LEVEL_DEFAULT = "0.5";
	public static final String AVB_SENSITIVITY ="sensitivity";
	public static final String AVB_SENSITIVITY_DEFAULT = "0.5";
	public static final String AVB_SPEED_VS_ACCURACY ="speedvsaccuracy";
	public static final String AVB_SPEED_VS_ACCURACY_DEFAULT = "0.5";
	/**
	 * The keys from here down are lower-case names with no separators.
	 */
	public static final String AVB_COMPLETE_TIMEOUT ="completetimeout";
	public static final String AVB_INCOMPLETE_TIMEOUT ="incompletetimeout";
	public static final String AVB_MAX_SPEECH_TIMEOUT ="maxspeechtimeout";
	public static final String AVB_INTERDIGIT_TIMEOUT ="interdigittimeout";
	public static final String AVB_TERM_TIMEOUT ="termtimeout";
	public static final String AVB_TERM_CHAR ="termchar";
	public static final String AVB_BARGEIN ="bargein";
	public static final String AVB_BARGEIN_TYPE ="bargeintype";
	public static final String AVB_TIMEOUT ="timeout";
	public static final String AVB_AUDIO_FETCH_HINT ="audiofetchhint";
	public static final String AVB_AUDIO_MAX_AGE ="audiomaxage";
	public static final String AVB_AUDIO_MAX_STALE ="audiomaxstale";
	public static final String AVB_DOCUMENT_FETCH_HINT ="documentfetchhint";
	public static final String AVB_DOCUMENT_MAX_AGE ="documentmaxage";
	public static final String AVB_DOCUMENT_MAX_STALE ="documentmaxstale";
	public static final String AVB_GRAMMAR_FETCH_HINT ="grammarfetchhint";
	public static final String AVB_GRAMMAR_MAX_AGE ="grammarmaxage";
	public static final String AVB_GRAMMAR_MAX_STALE ="grammarmaxstale";
	public static final String AVB_OBJECT_FETCH_HINT ="objectfetchhint";
	public static final String AVB_OBJECT_MAX_AGE ="objectmaxage";
	public static final String AVB_OBJECT_MAX_STALE ="objectmaxstale";
	public static final String AVB_SCRIPT_FETCH_HINT ="scriptfetchhint";
	public static final String AVB_SCRIPT_MAX_AGE ="scriptmaxage";
	public static final String AVB_SCRIPT_MAX_STALE ="scriptmaxstale";
	public static final String AVB_DATA_FETCH_HINT = "datafetchhint";
	public static final String AVB_DATA_MAX_AGE    = "datamaxage";
	public static final String AVB_DATA_MAX_STALE  = "datamaxstale";
	public static final String AVB_FETCH_AUDIO ="fetchaudio";
	public static final String AVB_FETCH_AUDIO_DELAY ="fetchaudiodelay";
	public static final String AVB_FETCH_AUDIO_MINIMUM ="fetchaudiominimum";
	public static final String AVB_FETCH_TIMEOUT ="fetchtimeout";
	public static final String AVB_INPUT_MODES ="inputmodes";
	public static final String AVB_MAX_NBEST ="maxnbest";
	/**
	 * Contains a colon, the same character as several separators above, so it must not be split on
	 * a colon.
	 */
	public static final String AVB_XML_LANG ="xml:lang";

	/**
	 * A camelCase key, unlike the lower-case AVB names before it.
	 */
	public static final String AVB_XML_LANG_DESCRIPTION ="langDescription";
	public static final String AVB_CACHING ="caching";
	public static final String AVB_RECORD_UTTERANCE ="recordutterance";
	public static final String AVB_RECORD_UTTERANCE_TYPE ="recordutterancetype";


  public static final String AVB_OUTPUT_MODES ="outputmodes";
  public static final String AVB_OUTPUT_MODES_AUDIO ="audio";
  public static final String AVB_OUTPUT_MODES_VIDEO ="video";
  /**
   * The combined mode is audio and video joined by a space. AVB_OUTPUT_MODES_DEFAUT aliases audio.
   */
  public static final String AVB_OUTPUT_MODES_AUDIO_VIDEO ="audio video";
  public static final String AVB_OUTPUT_MODES_DEFAUT = AVB_OUTPUT_MODES_AUDIO;

	public static final String AVB_MAX_RECORDING_DURATION_SEC = "client.record.maxRecordingDurationSec";
	/**
	 * The string 10800.
	 */
	public static final String AVB_MAX_RECORDING_DURATION_SEC_DEFAULT = "10800";
	public static final String CCXML_INET_FETCHTIMEOUT_S = "ccxml.inet.fetchtimeout.s";
	/**
	 * The string 15. The async fetcher default below is 5.
	 */
	public static final String CCXML_INET_FETCHTIMEOUT_S_DEFAULT = "15";
	public static final String CCXML_INET_FETCHER_MAXASYNC = "ccxml.inet.fetcher.maxasync";
	public static final String CCXML_INET_FETCHER_MAXASYNC_DEFAULT = "5";
	public static final String BROWSERS_AUTHENTICATION_MUTUAL = "browsers.authentication.mutualAuthentication";
	/**
	 * The string 0.
	 */
	public static final String BROWSERS_AUTHENTICATION_MUTUAL_DEFAULT = "0";

	public static final String AVB_CLIENT_VXI_DEFINE_EMPTY_DD_PARAMETERS = "client.vxi.define.empty.dd.parameters";
	/**
	 * The capitalised True.
	 */
	public static final String AVB_CLIENT_VXI_DEFINE_EMPTY_DD_PARAMETERS_DEFAULT = "True";
	public static final String AVB_VXML_THROTTLING = "mpp.vxml.throttling.threshold";
	/**
	 * The string 3600.
	 */
	public static final String AVB_VXML_THROTTLING_DEFAULT = "3600";
	public static final String CCXML_JSI_MAXBRANCHES    = "ccxml.jsi.maxnumbranches";
	public static final String CCXML_JSI_MAXBRANCHES_DEFAULT = "100000";

	// The document types supported by the EMS
	public static final String CERT = "Certificate";
	/**
	 * These values are readable phrases with spaces, not keys.
	 */
	public static final String CSR = "Certificate Signing Request";
	public static final String CRL = "Certificate Revocation List";

	// Certificate security settings
	public static final String GLOBAL_CERT_SECURITY_SETTINGS = "certificateSecuritySettings";
	public static final String GLOBAL_CERT_SECURITY_SETTINGS_ENABLE_SERVER_IDENTITY_VALIDATION = "enableServerIdentityValidation";
	/**
	 * The literal No, which equals NO.
	 */
	public static final String GLOBAL_CERT_SECURITY_SETTINGS_ENABLE_SERVER_IDENTITY_VALIDATION_DEFAULT = "No";
	public static final String GLOBAL_CERT_EXPIRATION_THRESHOLD = "certExpirationThreshold";
	public static final String GLOBAL_CERT_EXPIRATION_THRESHOLD_DEFAULT_STR = "60";
	/**
	 * The int 60 and the string 60 must be edited together.
	 */
	public static final int GLOBAL_CERT_EXPIRATION_THRESHOLD_DEFAULT = 60;

  //////////////////////////////////////////////////////////////////////////////

  // Default AVB handler
  public static final String DEF_AVB_HANDLER = "Default.AVB.Handler";

    /**
     * Mixed case, unlike VPMS and VPMS2.
     */
    public static final String VPMS_SECONDARY = "VPMSSec";

    public static final String LICENSE = "License";
    public static final String LICENSED_PRODUCTS = "LicensedProducts";
    /**
     * The enableDisplay key follows the LicensedProducts key.
     */
    public static final String ENABLE_DISPLAY = "enableDisplay";

    // For ASR
    public static final String MRCP_DISAPLY = "mrcpDisplay";
    // For H323
    public static final String H323_MEDIA_ENCRYP_DISPLAY = "mediaencrypDisplay";

  /**
   * The alarm delivery keys cover a sender, recipient addresses, a syslog host and a syslog port.
   */
  public static final String GLOBAL_ALARM_DELIVERY = "alarmDeliveryGlobalParameters";
	public static final String ALARM_DELIVERY_EMAIL_FROM = "alarmDeliveryEmailFrom";
	public static final String ALARM_DELIVERY_EMAIL_ADDRESSES = "alarmDeliveryEmailAddresses";
  public static final String ALARM_DELIVERY_SYSLOG_HOSTADDRESS = "alarmDeliverySyslogURL";
	public static final String ALARM_DELIVERY_SYSLOG_PORT = "alarmDeliverySyslogPort";

	public static final String ALARM_DELIVERY_EMAIL_FROM_DEFAULT = "admin@alarms.example";
	/**
	 * Only the syslog port default has a value, 514. The address and host defaults are empty.
	 */
	public static final String ALARM_DELIVERY_EMAIL_ADDRESSES_DEFAULT = "";
	public static final String ALARM_DELIVERY_SYSLOG_HOSTADDRESS_DEFAULT = "";
	public static final String ALARM_DELIVERY_SYSLOG_PORT_DEFAULT = "514";

	/**
	 * Six group keys that differ only in a trailing digit from 1 to 6.
	 */
	public static final String ALARM_DELIVERY_EMAIL_GROUP_1 = "emailGroup1";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_2 = "emailGroup2";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_3 = "emailGroup3";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_4 = "emailGroup4";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_5 = "emailGroup5";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_6 = "emailGroup6";

	public static final String ALARM_DELIVERY_EMAIL_GROUP_INTERNAL_NAME = "InternalName";
	public static final String ALARM_DELIVERY_EMAIL_GROUP_DISPLAY_NAME = "DisplayName";
	/**
	 * Each group has an internal name, a display name and addresses.
	 */
	public static final String ALARM_DELIVERY_EMAIL_GROUP_EMAIL_ADDRESSES = "EmailAddresses";

  public static final String ALARM_EMAIL_MSG_PARAMS_ALARMCODE = "alarmCode";
	public static final String ALARM_EMAIL_MSG_PARAMS_EMAILGROUPS = "emailGroups";
  public static final String ALARM_EMAIL_MSG_PARAMS_EMAILSUBJECT = "emailSubject";
  public static final String ALARM_EMAIL_MSG_PARAMS_EMAILMESSAGE = "emailMessage";
  public static final String ALARM_EMAIL_MSG_PARAMS_EMAILOPERATION = "operation";
	/**
	 * The string 1, the same as the APPEND value, so the default is append.
	 */
	public static final String ALARM_EMAIL_MSG_PARAMS_EMAILOPERATION_DEFAULT = "1";
	public static final String ALARM_EMAIL_MSG_PARAMS_EMAILOPERATION_APPEND = "1";
	public static final String ALARM_EMAIL_MSG_PARAMS_EMAILOPERATION_PREPEND = "2";
	/**
	 * The three operations are the strings 1, 2 and 3.
	 */
	public static final String ALARM_EMAIL_MSG_PARAMS_EMAILOPERATION_REPLACE = "3";

	public static final String VIDEO = "video";
	/**
	 * Video keys are dotted paths. All three MPI defaults are 2.
	 */
	public static final String VIDEO_CIF_MPI = "video.CIF.MPI";
	public static final String VIDEO_CIF_MPI_DEFAULT = "2";
	public static final String VIDEO_QCIF_MPI = "video.QCIF.MPI";
	public static final String VIDEO_QCIF_MPI_DEFAULT = "2";
	public static final String VIDEO_SQCIF_MPI = "video.SQCIF.MPI";
	public static final String VIDEO_SQCIF_MPI_DEFAULT = "2";
	public static final String VIDEO_BITRATE = "video.bitrate";
	/**
	 * The string 1920.
	 */
	public static final String VIDEO_BITRATE_DEFAULT = "1920";
	public static final String VIDEO_IFRAMERATE = "video.iframerate";
	public static final String VIDEO_IFRAMERATE_DEFAULT = "10";
	public static final String VIDEO_DEFAULT_FONT_FAMILY = "video.default.font.family";
	public static final String VIDEO_DEFAULT_FONT_FAMILY_DEFAULT = "";
	public static final String VIDEO_DEFAULT_FONT_COLOR_RED = "video.default.font.color.red";
	/**
	 * The font color parts all default to 0 and the background parts to 255.
	 */
	public static final String VIDEO_DEFAULT_FONT_COLOR_RED_DEFAULT = "0";
	public static final String VIDEO_DEFAULT_FONT_COLOR_GREEN = "video.default.font.color.green";
	public static final String VIDEO_DEFAULT_FONT_COLOR_GREEN_DEFAULT = "0";
	public static final String VIDEO_DEFAULT_FONT_COLOR_BLUE = "video.default.font.color.blue";
	public static final String VIDEO_DEFAULT_FONT_COLOR_BLUE_DEFAULT = "0";
	public static final String VIDEO_DEFAULT_FONT_LOCATION = "video.default.font.location";
	public static final String VIDEO_DEFAULT_FONT_LOCATION_DEFAULT = "";
	public static final String VIDEO_CIF_MEDIUM_FONT_SIZE = "video.CIF.medium.font.size";
	public static final String VIDEO_CIF_MEDIUM_FONT_SIZE_DEFAULT = "12";
	public static final String VIDEO_QCIF_MEDIUM_FONT_SIZE = "video.QCIF.medium.font.size";
	public static final String VIDEO_QCIF_MEDIUM_FONT_SIZE_DEFAULT = "12";
	public static final String VIDEO_SQCIF_MEDIUM_FONT_SIZE = "video.SQCIF.medium.font.size";
	public static final String VIDEO_SQCIF_MEDIUM_FONT_SIZE_DEFAULT = "12";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_RED = "video.default.background.color.red";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_RED_DEFAULT = "255";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_GREEN = "video.default.background.color.green";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_GREEN_DEFAULT = "255";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_BLUE = "video.default.background.color.blue";
	public static final String VIDEO_DEFAULT_BACKGROUND_COLOR_BLUE_DEFAULT = "255";
	public static final String VIDEO_FILE_CACHE_SIZE_MB = "video.filecache.size";
	/**
	 * The string 100.
	 */
	public static final String VIDEO_FILE_CACHE_SIZE_MB_DEFAULT = "100";

	public static final String RESOURCE_STATUS = "resourceStatus";
	/**
	 * Each alarm key is a path-like prefix plus RESOURCE_STATUS_POSTFIX. For example, / followed
	 * by .diskHighWaterAlarm gives /.diskHighWaterAlarm.
	 */
	public static final String RESOURCE_STATUS_TOTAL_DISK_HIGHWATER_ALARM = "/.diskHighWaterAlarm";
	public static final String RESOURCE_STATUS_JALTATIA_DISK_HIGHWATER_ALARM = "$JALTATIA_HOME.diskHighWaterAlarm";
	public static final String RESOURCE_STATUS_CATALINA_DISK_HIGHWATER_ALARM = "$CATALINA_HOME.diskHighWaterAlarm";
	public static final String RESOURCE_STATUS_POSTGRESQL_DISK_HIGHWATER_ALARM = "$POSTGRESQL_HOME.diskHighWaterAlarm";
	/**
	 * The same text as FALSE.
	 */
	public static final String RESOURCE_STATUS_DEFAULT = "false";
	public static final String RESOURCE_STATUS_POSTFIX = ".diskHighWaterAlarm";

	public static final String ZONE = "ZONE";
	public static final String ZONE_DEFAULT_NAME = "Default";
	/**
	 * Zone ids are strings: 0 for the default zone and -1 for all zones.
	 */
	public static final String ZONE_DEFAULT = "0";
	public static final String ZONE_ALLZONES = "-1";
	/**
	 * The constant names use mixed case, AllZONES and AllSERVERS, but the values are camelCase.
	 */
	public static final String ZONE_AllZONES_NAME = "allZones";
	public static final String ZONE_AllSERVERS_NAME = "allServers";
	public static final String ZONE_ID_GENERATOR = "ZONEIDGENERATOR";
	public static final String ZONE_NAME = NAME;
	public static final String ZONE_LICENSING_PRIORITY = "licensingPriority";
	public static final String ZONE_LICENSING_PRIORITY_DEFAULT = "0";
	public static final String ZONE_MAX_SIP_CALLS = "maxSipCalls";
	/**
	 * The string 0, unlike MAX_SIP_CALLS_DEFAULT, which is 1.
	 */
	public static final String ZONE_MAX_SIP_CALLS_DEFAULT = "0";
	public static final String ZONE_DESCRIPTION = "description";
	public static final String ZONE_DESCRIPTION_DEFAULT = "";

	public static final String ZONE_LICENSE_CHANGED = "zoneLicenseChanged";
	public static final String ZONE_LICENSE_SUMMARY = "zoneLicenseSummary";
	public static final String ZONE_LICENSE_TOTAL_AVAILABLE = "zoneLicenseTotalAvailable";
	/**
	 * The total keys cover available, allocated and remaining.
	 */
	public static final String ZONE_LICENSE_TOTAL_ALLOCATED = "zoneLicenseTotalAllocated";
	public static final String ZONE_LICENSE_TOTAL_REMAINING = "zoneLicenseTotalRemaining";
	public static final String ZONE_TIMEZONE = "timeZone";
	/**
	 * All upper case, like the other timestamp-style names.
	 */
	public static final String ZONE_CLEAR_CACHE_TIMESTAMP = "CLEARCACHE";

	//Preferences
	public static final String PREFERENCE_SELECTED_ZONE_IDS	="selectedZones";

	/**
	 * ORG_NAME aliases NAME.
	 */
	public static final String ORG = "ORG";
    public static final String ORG_NAME = NAME;
    /**
     * A slash, which is not a regular-expression metacharacter, so String.split treats it
     * literally.
     */
    public static final String ORG_SEPARATOR = "/";

	public static final String OWNER = "OWNER";

	// org specific auditlog settings
	public static final String SEND_AUDITLOG = "sendAuditLogToSyslog";

	//org specific evnetlog settings
	public static final String SEND_LOG = "sendEventLogToSyslog";

    // Managed app
    public static final String MANAGEDAPP = "MANAGEDAPP";

    /**
     * A camelCase key with no default here.
     */
    public static final String TRANSFER_DEVICES = "transferDevices";

	/**
	 * A camelCase container name, unlike the capitalised ones at the top.
	 */
	public static final String EPM_FILE_PROPERTIES_CONTAINER = "epmFileProperties";
}
