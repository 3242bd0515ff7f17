/*
 * Chooses a Logger implementation by the running JDK version, creates a fresh instance by
 * reflection on each request and binds it to a fixed channel name for select, insert, update,
 * delete or procedure-call logging, or to null for the default logger.
 */
package cn.com.telnovex.commons.dao.util;

/**
 * 日志管理器. <br>
 * 该管理器用于分派日志记录类: 当运行的JDK版本为1.5或1.6时,返回
 * LoggerInfoWrap,否则返回SystemOutPrintWrap.
 */
public class LoggerManager {
	static String class_name_logger = "cn.com.telnovex.commons.dao.logger.LoggerInfoWrap";

	static String class_name_system = "cn.com.telnovex.commons.dao.logger.SystemOutPrintWrap";

	static String log_name_insert =  "cn.com.telnovex.frame.log.system.database.insert";

	static String log_name_update = "cn.com.telnovex.frame.log.system.database.update";

	static String log_name_delete = "cn.com.telnovex.frame.log.system.database.delete";

	static String log_name_select = "cn.com.telnovex.frame.log.system.database.select";

	static String log_name_call = "cn.com.telnovex.frame.log.system.database.call"; //过程调用

	/**
	 * Read once, when the class loads.
	 */
	static String jdk_version = System.getProperty("java.version");

	public static Logger getLogger() {
		return LoggerManager.getLogger(null);
	}

	public static Logger getSelectLogger() {
		return LoggerManager.getLogger(log_name_select);
	}

	public static Logger getInsertLogger() {
		return LoggerManager.getLogger(log_name_insert);
	}

	public static Logger getUpdateLogger() {
		return LoggerManager.getLogger(log_name_update);
	}

	public static Logger getDeleteLogger() {
		return LoggerManager.getLogger(log_name_delete);
	}

	public static Logger getCallLogger() {
		return LoggerManager.getLogger(log_name_call);
	}

	/**
	 * 获取当前日志记录器
	 * 
	 * @return Logger 当前日志记录器对象.
	 */
	private static Logger getLogger(String loggername) {
		String className = "";
		Logger logger = null;
		// Substring match on the version string: "1.6.0_45" selects LoggerInfoWrap, while
		// "1.8.0_202" matches neither and selects SystemOutPrintWrap.
		if ((jdk_version.indexOf("1.5") == -1)&&(jdk_version.indexOf("1.6") == -1)) {
			className = class_name_system;
		} else {
			className = class_name_logger;
		}
		try {
			logger = (Logger) Class.forName(className).newInstance();
			logger.setLogger(loggername);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logger;
	}

}
