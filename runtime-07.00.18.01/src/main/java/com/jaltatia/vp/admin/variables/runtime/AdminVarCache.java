package com.jaltatia.vp.admin.variables.runtime;

import com.jaltatia.ade.common.utils.xml.XML;
import com.jaltatia.sce.runtimecommon.IRuntimeSession;
import com.jaltatia.sce.runtimecommon.LoggerUtil;
import com.jaltatia.sce.runtimecommon.SCERuntimeException;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * AdminVarCache is considered as a component in the call flow. It gets initialized upon call flow initialization and
 * presists during the session.
 */
public class AdminVarCache
{
    /**
     * Session property and request parameter under which the parameter timestamp travels.
     * getTimeStamp reads the request first and saves the result in the session under this same
     * name.
     */
    public static final String TIMESTAMP = "__VPVarAppDate";

	/**
	 * Session property holding the module map built in init: module name mapped to (variable name
	 * mapped to value).
	 */
	private static final String MODULAR_ADMINVAR_KEY = "modular_admin_var_hidden";

    /** Singleton instance of AdminVarCache */
    private static AdminVarCache adminVarCache;

    /**
     * Keyed by application name. Entries are added only by init, and only when at least one value
     * was loaded.
     */
    private HashMap<String, AppInstanceCache> appInstances =
            new HashMap<String, AppInstanceCache>();

    /**
     * The meta info from the adminvarinfo.xml
     */
    private HashMap<String, ParameterMetaInfo> paramMetaInfo =
            new HashMap<String, ParameterMetaInfo>();

    /** This paramService is used by unit test only. */
    public static IClientProxy paramService;

    /**
     * This class is a singleton class on the application level. In other words, it is a singleton on a per-JVM level.
     * That is, only one instance of this class exists per each VP application (JVM).
     */
    private AdminVarCache(){
        // Just to keep this class instantiated on demand once and once only:
        // "Enforce singleton property with a private constructor."
    }

    /**
     * Based upon the application name (variableAppName) queries the platform.
     *
     * The results returned from the platform are used to populate the variable space associated to the configured
     * variables.
     *
     * The core variable space implementation stores the configured variables in a modular manner. That means that
     * variables for an application are stored in the module the application belongs to or in the main application
     * module if the application is not part of a module.
     *
     * The information from the platform is returned in a flat format not taking into account any modular structure. To
     * bridge that difference in representation, the platform query is now only performed for application that are in
     * the main module. Variables used in applications that are part of a module are picked up from module specific
     * cached data. That means that in regular operation no call to the platform is made for those variables.
     *
     * However, in simulation mode these variables and their values need to be created as well. Here the simulator
     * client proxy knows about simulation files for modules in the project so that the module specific data is loaded
     * correctly. All these information is added to a module specific cache at the session level.

     * @param variableAppName
     * @param isMainApp
     * @param timer
     * @param session
     */
    private void init(String variableAppName, boolean isMainApp, Date timer,
            IRuntimeSession session)
    {
        LoggerUtil.writeTrace(session, 1, "AdminVarCache:init: Timestamp is "
                + "different; Load parameters....");

        IClientProxy proxy = null;

		LoggerUtil.writeTrace(session, 1,
				"AdminVarCache:init: Module? " + !isMainApp);

        // Only the main application queries a platform, and the proxy is chosen by the platform
        // setting string. An unrecognized platform leaves proxy null, so nothing is loaded.
        if (isMainApp)
        {
            if (session instanceof SCESession)
            {
                if (((SCESession) session).getPlatformSettings().getPlatform()
                        .equals("Desktop"))
                {
                    // get data from simulator
					LoggerUtil.writeTrace(session, 1,
							"AdminVarCache:init: loading simulation data...");
                    proxy = new SimulatorClientProxy(session);
                }
                else if (((SCESession) session).getPlatformSettings()
                        .getPlatform().equals("Voice Portal")
                        || ((SCESession) session).getPlatformSettings()
                                .getPlatform()
                                .equals("Experience Portal"))
                {
                    // get data from voice portal
					LoggerUtil
							.writeTrace(
									session,
									1,
									"AdminVarCache:init: load data from the Voice Portal/Experience Portal platform");
                    proxy = new VPClientProxy(variableAppName,
                            (SCESession) session);
                }
                else
                {
                    LoggerUtil.writeTrace(session, 1,
                            "AdminVarCache:init: platform not supported for admin variables.");
				}
			}
			else if (session instanceof MockSession)
            {// for unit test.
                LoggerUtil.writeTrace(session, 1,
                        "AdminVarCache:init: loading unit test data...");
                // With no test service set, the mock path loads nothing.
                if (paramService != null)
                {
                    proxy = paramService;
                }
            }
        }
        else
        {
			// Module scenario:
			// If in desktop mode the simulation mode is enabled then use
			// simulator client proxy.
			// Further, if a platform is configured then the modular variables
			// have been created from the platform. In that case, all the
			// information has been loaded already and no additional information
			// needs to be loaded from the simulation mode.
			// Otherwise, if no such data has been loaded then load from
			// simulator client proxy which will take care about properly
			// loading the module specific data.
            if (session instanceof SCESession
                    && ((SCESession) session).getPlatformSettings()
                            .getPlatform().equals("Desktop"))
            {
                // We are in desktop mode. Check whether simulation data needs
                // to be loaded.
                boolean loadModuleProfData = false;

                // Get the cached module data. Check whether there are some
                // parameters loaded already for the given application.
                HashMap<String, HashMap<String, String>> modules =
                        (HashMap<String, HashMap<String, String>>) ((SCESession) session)
                                .getProperty(MODULAR_ADMINVAR_KEY);
				// Simulation data for a module is loaded only when the session holds no module map
				// yet, or the map has no entry for this module. Otherwise the values cached by the
				// main application's load are reused further down.
				if (modules == null)
				{
					loadModuleProfData = true;
				}
				if (modules != null)
				{
					String moduleName = getPhysicalAppName(session);
					HashMap<String, String> moduleParams = modules
							.get(moduleName);
					if (moduleParams == null)
					{
						loadModuleProfData = true;
					}
				}
                if (loadModuleProfData)
                {
					LoggerUtil.writeTrace(session, 1,
							"AdminVarCache:init: loading simulation data from module profile...");
                    proxy = new SimulatorClientProxy(session);
                }
            }
        }

        // Param value map
		HashMap<String, String> appParams = new HashMap<String, String>();
        if (proxy != null)
        {

            // this is the data returned from the platform
            HashMap<String, String> proxyParams = proxy.getParams(variableAppName);
            // getParams must return a map, not null. An empty map leaves both the session module
            // map and the parameter cache untouched.
            if (proxyParams.size() > 0)
            {
                /*
				 * Keep the application specific parameters as appParams. Store
				 * all module variables in a new, module specific structure
				 * hash: modules
				 */
                HashMap<String, HashMap<String, String>> modules = new HashMap<String, HashMap<String, String>>();
				// Keys are split at the first dot. "Sales.timeout" goes to module "Sales" as
				// "timeout", and "a.b.c" goes to module "a" as "b.c". Keys without a dot stay with
				// this application.
				for (Map.Entry<String, String> entry : proxyParams.entrySet())
				{
					// If variable does not contain a module qualifier then it
					// belongs to the main application and not a module:
					if (entry.getKey().indexOf(".") < 0)
					{
						appParams.put(entry.getKey(), entry.getValue());
					}
					else
					{
						// Key is module qualified. Separate module name and
						// variable.
						int pos = entry.getKey().indexOf(".");

						if (pos > -1)
						{
							String moduleName = entry.getKey().substring(0, pos);
							String varName = entry.getKey().substring(pos + 1);
							HashMap<String, String> moduleParams = modules
									.get(moduleName);
							if (moduleParams == null)
							{
								moduleParams = new HashMap<String, String>();
								modules.put(moduleName, moduleParams);
							}
							moduleParams.put(varName, entry.getValue());
						}
					}
                }
                // Save module specific variables in session
                if (modules.size() > 0)
                {
                    // The new module map replaces any map already in the session, so a module
                    // missing from this response loses its cached values.
                    LoggerUtil.writeTrace(session, 1,
                            "Dump module var cache: " + modules);
                    if (session instanceof SCESession)
                    {
                        ((SCESession) session).setProperty(
								MODULAR_ADMINVAR_KEY,
								modules);
                    }
                    else if (session instanceof MockSession)
                    {
                        ((MockSession) session).setProperty(MODULAR_ADMINVAR_KEY,
                                modules);
                    }
                }
            }
            else
            {
                LoggerUtil.writeTrace(session, 1,
						"AdminVarCache:init: no data comes back from proxy.");
            }
        }
		else if (isMainApp)
        {
            LoggerUtil.writeTrace(session, 1,
					"AdminVarCache:init: No data loaded.");
        }
        else
        {
			// Without a proxy, a module takes its values from the map stored by the main
			// application's load. A missing map or module entry leaves appParams empty.
			LoggerUtil.writeTrace(session, 1,
					"AdminVarCache:init: Load data from module...");
            HashMap<String, HashMap<String, String>> modules = null;
            // retrieve all module info from the session
            try
            {
                if (session instanceof SCESession)
                {
                    modules = (HashMap<String, HashMap<String, String>>) ((SCESession) session)
                            .getProperty(MODULAR_ADMINVAR_KEY);
                }
                else if (session instanceof MockSession)
                {
                    modules = (HashMap<String, HashMap<String, String>>) ((MockSession) session)
                            .getProperty(MODULAR_ADMINVAR_KEY);
                }
            }
            catch (Exception ex)
            {
                // A session property of the wrong type is logged and treated as no module data.
                LoggerUtil.writeTrace(session, 4,
						"AdminVarCache:init: modular data has been hampered.");
            }
            LoggerUtil.writeTrace(session, 1, "Modules: " + modules);

			// Get the module specific values from the cached module data
			// structure:
            String moduleName = getPhysicalAppName(session);
            if (modules != null)
            {
                HashMap<String, String> moduleParams = modules.get(moduleName);
                if (moduleParams != null)
                {
                    // Shallow copy; the session map is only read here.
                    appParams = (HashMap<String, String>)moduleParams.clone();
                }
            }
        }

        LoggerUtil.writeTrace(session, 1, "app params: " + appParams);

        // When nothing is cached for the application, this is a fresh map that is kept only if
        // values were loaded.
        HashMap<String, AdminParameter> paramCache = getAppInstanceCache(variableAppName)
                .getParamCache();
		// If any parameters have been loaded then those need to be reloaded as
		// they may have changed any given parameter considered herein.
        if (appParams.size() > 0)
        { // reset param Cache
            // Cleared in place and rewrapped with the new timestamp. With no values, the old
            // entries and old timestamp remain, and the next call with a different timer loads
            // again.
            paramCache.clear();
			storeAppInstanceCache(new AppInstanceCache(variableAppName, timer,
					paramCache));
        }

        // Iterate over all the loaded parameter values.
		for (Map.Entry<String, String> entry : appParams.entrySet())
		{
            // Parameters unknown to the meta info, and parameters whose platform type differs from
            // the application type, are only logged. Their values are still cached.
            String paramName = entry.getKey();
            String value = entry.getValue();
            // warn about parameters that are not defined in application
            if (paramMetaInfo.get(paramName) == null)
            {
                LoggerUtil.writeTrace(
                        session,
                        3,
						"AdminVarCache:init: parameter "
								+ paramName
								+ " is not defined in the application but loaded from platform.");
            }
            else
            {
                ParameterMetaInfo parameterInfo =paramMetaInfo.get(paramName);
				String typeInApp = parameterInfo.getType()
                        .getType();
                if (proxy != null)
                {
					String typeRemote = proxy.getType(paramName);
					if ((typeRemote != null)
							&& (!typeInApp.equals(typeRemote)))
					{
						LoggerUtil.writeTrace(session, 3,
								"AdminVarCache:init: parameter " + paramName
										+ " type \"" + typeRemote
										+ "\" from plateform and type \""
										+ typeInApp
										+ "\" from the application are not the same.");
					}
                }
            }
            LoggerUtil.writeTrace(session, 1, "load param: " + paramName);
            AdminParameter parameter = new AdminParameter(paramName, value);
            // Keyed by name, so a later load replaces the earlier value.
            paramCache.put(entry.getKey(), parameter);
        }
        LoggerUtil.writeTrace(session, 1,
				"AdminVarCache:init: Finish loading.");
    }

    /**
     * Gets the value for a parameter using the meta information.
     * A default value will be returned if the requested parameter is not setup.
     *
     * @param session Session object that carries the __VPappname property.
     * @param paramName Name of the parameter that the corresponding value
     *                  has to be returned for.
     * @return The parameter value, its default value, or an empty string if the parameter is unknown.
     */
    public String getValue(IRuntimeSession session, String paramName)
    {
		// Lookup order: the loaded value, then the meta info default, then "".
		String appName = AdminVarCache.getAppName(session);

        LoggerUtil.writeTrace(session, 1, "get param for app: " + appName);

        AdminParameter adminParam;
        // Read under the lock of loadAdminVarCache, which clears and refills this map on reload.
        synchronized (AdminVarCache.class)
        {
            HashMap<String, AdminParameter> paramCache = getAppInstanceCache(appName)
                    .getParamCache();

            adminParam = paramCache.get(paramName);
        }

        if (adminParam == null)
        {
            // Get the default value for the parameter from the meta info
            ParameterMetaInfo metaInfo = paramMetaInfo.get(paramName);
            if(metaInfo != null)
            {
                return metaInfo.getDefaultValue();
            }
            else
            {
				// This may happen if the variable does not exists at all:
                return "";
            }
        }
        else
		{
		    return adminParam.getValue();
		}

    }

    /**
     * Load the meta information from adminvarinfo.xml to this.paramMetaInfo.
	 * adminvarinfo.xml conatins the meta information about the
	 * configurable parameters. The meta information contains information such
	 * as names, types, validation, and default values.
	 * <p>
	 * This will typically be done only once during the lifetime of the
	 * application.
     *
     * @param inputStream The adminvarinfo.xml file to be loaded.
     */
    private void loadMetaInfo(InputStream inputStream)
    {
        // The previous meta info is discarded before parsing. There is one entry per PageletField
        // element.
        this.paramMetaInfo.clear();

        // load into 'doc'; surrounds any one of several exceptions with a
        // SCERT runtime exception.
        try
        {
            Document doc = XML.getDocument(inputStream);
            NodeList nodeList = doc.getElementsByTagName("PageletField");

            for(int i = 0; i < nodeList.getLength(); i++)
            {
                ParameterMetaInfo metaInfo = new ParameterMetaInfo(nodeList.item(i));
                // A repeated name keeps the last PageletField read.
                paramMetaInfo.put(metaInfo.getName(), metaInfo);
            }
        }
        catch(Exception e)
        {
            // Any parse failure becomes a runtime exception carrying only the original exception's
            // text.
            throw new SCERuntimeException("Error loading meta info" + e);
        }
    }

    /**
     * Never returns null. A miss yields a new, unstored cache with a null timestamp, which
     * loadAdminVarCache treats as stale.
     */
    private AppInstanceCache getAppInstanceCache(String appName)
    {
        AppInstanceCache cache = appInstances.get(appName);
        if (cache == null)
        {
            cache = new AppInstanceCache(appName, null, new HashMap<String, AdminParameter>());
        }
        return cache;
    }

    private void storeAppInstanceCache(AppInstanceCache cache)
    {
        // Replaces any cache stored under the same application name.
        appInstances.put(cache.getAppName(), cache);
    }

	/**
	 * Load the meta information from adminvarinfo.xml to this.paramMetaInfo.
	 * 
	 * @param inputStream
	 *            The adminvarinfo.xml file to be loaded.
	 */
    public static synchronized void loadAdminMetaInfo(InputStream inputStream)
    {
        // Synchronized on the class, like loadAdminVarCache and getAdminVarCache, so meta loading
        // and parameter loading do not overlap.
        getAdminVarCache().loadMetaInfo(inputStream);
    }

	/**
	 * Loads the parameter values for the given application.
	 * 
	 * The parameters are reloaded if the given timestamp differs from the
	 * timestamp of the cached parameters.
	 * 
	 * @param vpAppName
	 *            The voice portal platform application name.
	 * @param isMainApp
	 *            The main application flag. If <code>true</code> we are in the
	 *            main application, otherwise we are in a module.
	 * @param timer
	 *            The timestamp of the application parameters.
	 * @param session
	 *            The call flow runtime session.
	 */
    public static synchronized void loadAdminVarCache( String vpAppName,
            boolean isMainApp, Date timer, IRuntimeSession session)
    {
        // Creates the singleton on first use, because the static field is read directly below.
        getAdminVarCache();
        Date cacheTimeStamp = null;

        // Get the parameter cache for the specified application if it exists
        // in the first place:
        AppInstanceCache appCache = AdminVarCache.adminVarCache
                .getAppInstanceCache(vpAppName);
        if (appCache != null)
        {
            cacheTimeStamp = appCache.getTimeStamp();
        }

        // Loads when nothing is cached or the timestamps differ in either direction. Equal
        // timestamps skip the platform entirely. timer must not be null once a timestamp is
        // cached.
        if ((cacheTimeStamp == null) || (cacheTimeStamp.compareTo(timer) != 0))
        {
            adminVarCache.init( vpAppName, isMainApp, timer, session);
        }
    }

    /**
     * Lazy creation. Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AdminVarCache getAdminVarCache()
    {
        if (adminVarCache == null)
        {
            adminVarCache = new AdminVarCache();
        }
        return adminVarCache;
    }

	/**
	 * Gets the voice portal application name from the SCE session properties.
	 * For sessions other than SCE sessions the session is treated as a unit
	 * test session.
	 * 
	 * @param session
	 *            The SCE session. Session object that carries the
	 *            <code>__VPappname</code> property.
	 * 
	 * @return Returns the application contained in the session.
	 */
    public static String getAppName(IRuntimeSession session)
    {
        // Any session that is not an SCESession must be a MockSession here, or the cast fails. An
        // SCESession without the property yields null.
        if (session instanceof SCESession)
        {
            SCESession sceSession = (SCESession) session;
            return (String) sceSession.getProperty("__VPappname");
        }
        return ((MockSession) session).getAppName();
    }

	/**
	 * Gets the voice portal application name from the SCE session properties.
	 * Optionally initializes this property with default value if necessary
	 * 
	 * @param initialize
	 *            Flag indicating if default initialization should be done in
	 *            case that the application name is not set
	 * @param session
	 *            The SCE session. Session object that carries the
	 *            <code>__VPappname</code> property.
	 * 
	 * @return Returns the application contained in the session.
	 */
	public static String getAppName(boolean initialize, IRuntimeSession session)
    {
        String appName;

        if (session instanceof SCESession)
        {
            SCESession sceSession = (SCESession) session;
            if(initialize)
            {
                // The request parameter takes precedence. The fallback drops the first character
                // of the session's application name. The result is saved, so later calls with
                // initialize false return it.
                appName = sceSession.getRequest().getParameter("__VPappname");
                if (appName == null)
                {
                    // Assign default value of the VP application name
                    appName = sceSession.getAppName().substring(1);
                }
                sceSession.setProperty("__VPappname", appName);
            }
            else
            {
                appName = (String) sceSession.getProperty("__VPappname");
            }
            return appName;
        }
        else if (session instanceof MockSession)
        {
            return ((MockSession) session).getAppName();
        }
        else
        {
            // Sessions of any other type get this fixed name.
            return "NO_APPNAME";
        }
    }

	/**
	 * Gets the timestamp from the SCE session properties. Timestamp is used as
	 * a key moment in time to initialize admin variable cache. Optionally
	 * initializes this property with default value if necessary. Timestamp
	 * should come in from the request, or from the runtime simulation. When
	 * neither are available, the value will be created on demand with the
	 * current system time.
	 * 
	 * @param autoInitialize
	 *            Flag indicating if default initialization should be done in
	 *            case that the timestamp is not set
	 * @param session
	 *            The SCE session. Session object that carries the timestamp
	 *            property.
	 * 
	 * @return Returns the timestamp contained in the session.
	 */
	public static String getTimeStamp(boolean autoInitialize,
			IRuntimeSession session)
    {
        String timeStamp;
        if (session instanceof SCESession)
        {
            SCESession sceSession = (SCESession) session;
            // With autoInitialize, the request value wins and the result is saved in the session.
            // Otherwise only the session value is consulted.
            timeStamp = sceSession.getRequest().getParameter(TIMESTAMP);
            if(autoInitialize)
            {
                // If NULL value for parameter
                if (timeStamp == null)
                {
                    // Milliseconds since the epoch, as a decimal string.
                    timeStamp = "" + new Date().getTime();
                }
                sceSession.setProperty(TIMESTAMP, timeStamp);
                return timeStamp;
            }
            else
            {
                timeStamp = (String) sceSession.getProperty(TIMESTAMP);
                if ( timeStamp == null )
                {
                    // This fallback is not saved, so repeated calls return different values until
                    // one is stored.
                    timeStamp = "" + new Date().getTime();
                }
                return timeStamp;
            }
        }
        else if (session instanceof MockSession)
        {
            return ((MockSession) session).getTimeStamp();
        }
        else
        {
            // Other session types yield null.
            return null;
        }
    }

    /**
	 * Returns the physical application to which the transition belongs to.
	 * <p>
	 * The session's application name has a leading character that is
	 * stripped, leaving the name of the application folder in the runtime
	 * package.
	 * </p>
     *
     * @param session The callflow runtime session, for which the physical
     * application name is returned.
     * @return The physical application name to which the call flow belongs to.
     */
    private String getPhysicalAppName(IRuntimeSession session)
    {
        if (session instanceof SCESession)
        {
            SCESession sceSession = (SCESession) session;
            // Drops the first character. The result is the key looked up in the module map.
            return sceSession.getAppName().substring(1);
        }
        else if (session instanceof MockSession)
        {
            return ((MockSession) session).getAppName();
        }
        else
        {
            return null;
        }
    }

	/**
	 * Resets the cache
	 */
	public static void reset()
	{
		// Drops the singleton. The next access builds an empty one, so meta info must be loaded
		// again.
		adminVarCache = null;
	}
}
