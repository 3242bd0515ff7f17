/*
 * Static facade over the application configuration. The class initializer parses jwhat-config.xml
 * from the classpath once through JwhatConfigDigester, and every accessor reads from that one
 * MainConfig. If parsing fails, the stack trace is printed and config stays null, so each accessor
 * then throws IllegalAccessError instead of returning data. Path lookups go to the PathConfig, and
 * data source and variable lookups go to MainConfig.
 */
package cn.com.telnovex.core.config;

import cn.com.telnovex.core.config.xml.JwhatConfigDigester;

import java.util.List;

public class JwhatConfig 
{
    private static final String jwhatconfig = "jwhat-config.xml";
    
    private static MainConfig config = null;
    
    /**
     * Runs once, when the class is first initialized; catching the exception keeps class loading
     * from failing and leaves config null.
     */
    static
    {
        try
        {
            config = JwhatConfigDigester.parseConfig(jwhatconfig);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private JwhatConfig()
    {
    }
    
    public static DatasourceConfig getDatasource(String name)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        return config.getDatasource(name);
    }
    
    public static String getVariable(String name)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        VariableConfig var = config.getVariable(name);
        // A missing variable is reported as an error rather than returned as null; the config
        // check runs first, so the two messages stay distinct.
        if (var == null)
            throw new IllegalAccessError("Variable '" + name + "' is not set!");
        return config.getVariable(name).getValue();
    }
    
    public static List getVariableItems(String name)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        VariableConfig var = config.getVariable(name);
        if (var == null)
            throw new IllegalAccessError("Variable '" + name + "' is not set!");
        return config.getVariable(name).getItems();
    }

    public static DatasourceConfig getDefaultDatasource()
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        return config.getDefaultDatasource();
    }
    
    public static String getPath(String virtpath)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        // Delegates to the PathConfig that the parsed configuration holds.
        return config.getPath().getPath(virtpath);
    }
    
    public static String[] getPathList(String pattern)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        return config.getPath().getPathList(pattern);
    }
    
    public static String mapFile(String virtpath, String file)
    {
        if (config == null)
            throw new IllegalAccessError("Configuration is not set!");
        return config.getPath().mapFile(virtpath, file);
    }
    
    /**
     * Manual check: prints the JNDI name of data source "ds2" and the value of the
     * "contextattributes" variable.
     */
    public static void main(String[] arg)
    {
        DatasourceConfig ds = getDatasource("ds2");
        System.out.println(ds.getProperty(DatasourceConfig.JNDINAME));
        System.out.println(JwhatConfig.getVariable("contextattributes"));
    }
}
