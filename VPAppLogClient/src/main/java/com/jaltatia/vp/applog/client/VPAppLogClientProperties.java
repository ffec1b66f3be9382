/*
 * Reads the client's settings into one static Properties table shared by every instance and by
 * both getValue overloads. loadProperties first looks for config/vpclientlog.properties under the
 * directory returned by VPAppLogClientBase.getClassPath(). If that file is absent or cannot be
 * opened, and the table is still empty, it falls back to the same path as a class-loader resource.
 * getValue returns a value the caller passes in when it is non-empty. Otherwise it reads the named
 * property, loading the table on first use, and falls back to the caller's default.
 */
package com.jaltatia.vp.applog.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class VPAppLogClientProperties
{
    /**
     * Null means no load has been tried yet; getValue uses this to decide whether to load. Once
     * set, the table is kept for the life of the class.
     */
    private static Properties props = null;

    public VPAppLogClientProperties()
    {
    }

    /**
     * The config directory is searched only when the table is still null. On later calls, the
     * class-loader resource is read again only while the table is empty, and those keys are added
     * to the table.
     */
    public synchronized void loadProperties()
    {
        boolean foundConfig = false;
        InputStream inputStream = null;
        try
        {
            // The table is assigned before anything is read, so a failed directory lookup is never
            // retried; later calls can only reach the jar fallback.
            if(props == null)
            {
                props = new Properties();
                String classPath = VPAppLogClientBase.getClassPath();
                ReportWriter.debug("VPAppLogClientProperties:loadProperties() - classPath: " + classPath, null);
                if(classPath != null)
                {
                    String filepath = classPath + File.separator + "config" + File.separator
                            + "vpclientlog.properties";
                    ReportWriter.debug("VPAppLogClientProperties:loadProperties() - file path: " + filepath, null);
                    File pfile = new File(filepath);
                    // foundConfig is set only after the stream has opened, so the jar fallback is
                    // skipped whenever the directory file is used.
                    if(pfile != null && pfile.exists())
                    {
                        inputStream = new FileInputStream(pfile);
                        ReportWriter.debug(
                                "VPAppLogClientProperties:loadProperties() - loading vpclientlog.properties from classpath: "
                                        + pfile.getParent(), null);
                        foundConfig = true;
                    }
                }
                else
                {
                    ReportWriter
                            .debug("VPAPpLogClientProperties:loadProperties(), classPath is null, this might be Tomct instance",
                                    null);
                }

            }
        }
        catch(Exception e)
        {

            ReportWriter.error(
                    "VPAppLogClientProperties:loadProperties() - Failed to load vpclientlog.properties from classpath",
                    e);
            // Cleared so that an exception from the directory lookup still lets the jar resource
            // be tried below.
            foundConfig = false;
        }

        // A table loaded by an earlier call is kept; the jar's defaults must not replace the
        // values read from the config directory.
        if(!foundConfig && props.isEmpty())
        {

            try
            {
                // getResourceAsStream returns null when the resource is missing; the load step
                // below then does nothing and the table stays empty.
                inputStream = getClass().getClassLoader().getResourceAsStream("config/vpclientlog.properties");
                ReportWriter.debug(
                        "VPAppLogClientProperties:loadProperties() - loading vpclientlog.properties directly from jar.  If this Tomcat instance, then it loads from config directory. If no config directory, then it loads directly from jar",
                        null);

            }
            catch(Exception e)
            {

                ReportWriter.error(
                        "VPAppLogClientProperties:loadProperties() - Failed to load vpclientlog.properties from jar", e);
            }

        }

        try
        {

            if(inputStream != null)
            {
                props.load(inputStream);
                // The stream is closed and set to null after a successful load so that the finally
                // block does not close it a second time; if load throws, the finally block closes
                // it instead.
                inputStream.close();
                inputStream = null;
            }
        }
        catch(Exception ex)
        {

            ReportWriter.error("VPAppLogClientProperties:loadProperties() - Failed to load vpclientlog.properties", ex);
        }
        finally
        {
            try
            {
                if(inputStream != null)
                {
                    inputStream.close();
                }
                inputStream = null;
            }
            catch(Exception ex)
            {
            }

        }

    }

    /**
     * A non-empty valueStr bypasses the table, so getValue("5", p, 1) returns 5. With an empty
     * valueStr and a property value of "12", it returns 12. A missing property returns
     * defaultValue. A value such as "abc" makes parseInt throw; the exception is caught, logged,
     * and defaultValue is returned.
     */
    static synchronized public int getValue(String valueStr, String property, int defaultValue)
    {
        int value = defaultValue;

        try
        {
            if(valueStr == null || valueStr.length() == 0)
            {
                if(props == null)
                {
                    VPAppLogClientProperties properties = new VPAppLogClientProperties();
                    properties.loadProperties();
                }

                if(props != null)
                {
                    valueStr = props.getProperty(property);
                }
            }

            if(valueStr != null && valueStr.length() > 0)
            {
                ReportWriter.debug("VPAppLogClientProperties:getValue: valueStr = " + valueStr + " property = "
                        + property + " defaultValue = " + defaultValue, null);
                value = Integer.parseInt(valueStr);
            }

        }
        catch(Exception ex)
        {
            value = defaultValue;
            ReportWriter.error("VPAppLogClientProperties:getValue - invalid valueStr: " + valueStr + " property = "
                    + property + " defaultValue = " + defaultValue, null);
        }
        return value;
    }

    /**
     * Same lookup order as the int overload but without parsing. A property that is missing or set
     * to an empty string yields defaultValue.
     */
    static synchronized public String getValue(String valueStr, String property, String defaultValue)
    {
        String value = defaultValue;

        try
        {
            if(valueStr == null || valueStr.length() == 0)
            {
                if(props == null)
                {
                    VPAppLogClientProperties properties = new VPAppLogClientProperties();
                    properties.loadProperties();
                }

                if(props != null)
                {
                    valueStr = props.getProperty(property);
                }
            }

            if(valueStr != null && valueStr.length() > 0)
            {
                ReportWriter.debug("VPAppLogClientProperties:getValue: valueStr = " + valueStr + " property = "
                        + property + " defaultValue = " + defaultValue, null);
                value = valueStr;
            }

        }
        catch(Exception ex)
        {
            value = defaultValue;
            ReportWriter.error("VPAppLogClientProperties:getValue - invalid valueStr: " + valueStr + " property = "
                    + property + " defaultValue = " + defaultValue, null);
        }
        return value;
    }

}
