/*
 * Reads logSwitch and logPath from system.properties on the class path into a new
 * ActivateLogMessageBean.
 */
package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.frame.log2.filelog.bean.ActivateLogMessageBean;

import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;

public class PropertiesReader {
	/**
	 * Shared by every call, and each load adds to it, so keys persist between calls.
	 */
	private static Properties prop = new Properties();
	
	public static ActivateLogMessageBean getLogMessage() throws Exception{
		ActivateLogMessageBean activateLogMessageBean=new ActivateLogMessageBean();
		URL sysPath =PropertiesReader.class.getClassLoader().getResource("system.properties");
		//去掉URL前面的"file:"
		String path=sysPath.toURI().getPath();
		FileInputStream fis = new FileInputStream(path);
		try {
			prop.load(fis); 
		} finally {
			fis.close();
		}
       
        String logSwitch = prop.getProperty("logSwitch");
        activateLogMessageBean.setLogSwitch(logSwitch);
        String logPath = prop.getProperty("logPath");
        activateLogMessageBean.setLogPath(logPath);
        return activateLogMessageBean;
        }
}
