/*
 * Creates a new Log4JLogger named after the class on every call.
 */
package cn.com.telnovex.leostudio.logging;

import cn.com.telnovex.leostudio.logging.impl.Log4JLogger;

/**
 * 按类名创建日志对象，输出到log4j。
 */
public class LogFactory {

	public static Log getLog(Class clazz) {
		return new Log4JLogger(clazz.getName());
	}
}
