/*
 * Static shortcuts around one default JLog created when the class loads. Each write method
 * forwards only while that logger reports debug mode, so info, error and exception output are
 * dropped as well when debug is off.
 */
package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

public class LogUtil {
	
	public static JLog jlog = JLogFactory.getDefault().getJLog();
	
	public static JLog getJLog() {
		return jlog;
	}
	
	public static JLog getJLog(String sconfig) {
		return JLogFactory.getDefault().getJLog(sconfig);
	}
	
	public static void logInfo(String lMsg) {
		if(jlog.isDebug())
			jlog.info(lMsg);
	}
	
	public static void logError(String lMsg) {
		if(jlog.isDebug())
			jlog.error(lMsg);		
	}

	public static void logDebug(String lMsg) {
		if(jlog.isDebug())
			jlog.debug(lMsg);
	}
	
	public static void logException(Exception ex) {
		if(jlog.isDebug())
			jlog.logException(ex);
	}
	
	public static void writeLog(String lMsg,int iLevel) {
		if(jlog.isDebug())
			jlog.writeLog(lMsg,iLevel);
	}
	
}
