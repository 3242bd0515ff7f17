package cn.com.telnovex.leostudio.util;

import java.io.File;

public class SystemConfig
{
    protected static boolean isRunModel = false;   // yes, the model is run from Model Server.
    protected static String webHome = null;

    protected static String configRoot = null;

    public static String getConfigRoot()
    {
        if ( configRoot == null )
        {
            String leostudio_config_home = System.getProperty("leostudio.config.home");
            if (leostudio_config_home != null && !"".equals(leostudio_config_home))
            {
            	configRoot = leostudio_config_home + File.separator;
            }
            else
            {
	            String strPath = getRoot();
	            strPath += "config" + File.separator;
	            configRoot = strPath;
            }
            System.out.println("---- config home is:" + configRoot);
        }
        return configRoot;
    }
    
    // 返回日志路径
    public static String getLogRoot()
    {
        String strPath = getRoot();
        strPath += "logs" + File.separator;
        return strPath;
    }

    /**
     * get the root of the web application.
     * If the web root home is specified, then return it, otherwise, it's blank.
     * @return String with "/" ending.
     */
    public static String getRoot()
    {
        if ( webHome == null )
        {
            String home = System.getProperty("WEB_HOME");
            if ( home != null && home.length() > 0 )
                home += File.separator;
            else
                home = "";
            webHome = home;
        }

        return webHome;
    }

    /**
     * check if the running mode is for model server.
     * @return boolean
     */
    public static boolean isRunModel()
    {
        if ( isRunModel != true )
            isRunModel = Boolean.getBoolean("RunModel");
        return isRunModel;
    }
}
