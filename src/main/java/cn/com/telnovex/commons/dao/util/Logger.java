/*
 * Declares the logging contract that LoggerManager instantiates by reflection: setLogger selects
 * the named channel, then messages go through debug, info, warn or error as plain text or a
 * LogMessage, optionally with an object and exception, while print and println write raw values.
 */
package cn.com.telnovex.commons.dao.util;

import cn.com.telnovex.frame.service.log.LogMessage;

/**
 * 日志接口定义. 主要包括：
 * <ol>
 * <li>info():记录日志信息(普通)</li>
 * <li>error():记录日志信息(特殊)</li>
 * </ol>
 * 提供两个日志记录器：
 * <ol>
 * <li>cn.com.telnovex.commons.dao.logger.SystemOutPrintWrap:在控制台上以"System.out.println("xxx")"方式输出
 * 信息</li>
 * <li>cn.com.telnovex.commons.dao.logger.LoggerInfoWrap:将日志信息记录在日志中.</li>
 * </ol>
 */

public interface Logger {

	/**
	 * Called by LoggerManager right after construction, with null for the default logger.
	 */
	public void setLogger(String loggername);

	/**
	 * 输出日志信息，主要用于输出调试信息和错误信息等运行时日志
	 */
	public void debug(String message, Object input_value);

	public void debug(String message, Object input_value, Exception ex);

	public void warn(String message, Object object, Exception ex);

	public void warn(String message);

	public void error(String message, Object object, Exception ex);

	/** debugging msg */
	public void debug(LogMessage message);

	/** error msg */
	public void error(LogMessage message);

	public void error(String msg);

	public void error(String msg, Exception ex);

	public void info(LogMessage message);

	public void warn(LogMessage message);

	public void print(String msg);

	public void println(String msg);

	public void println(boolean msg);

	public void println(Object msg);

}
