/*
 * Reads settings from the "system" resource bundle, which must be present when the class loads.
 * The settings are two ';'-separated lists of mapping file paths and the charset used to read the
 * first list's files. A missing key gives null for the lists and the JVM default charset for the
 * charset.
 */
package cn.com.telnovex.frame.txc.config;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.nio.charset.Charset;

public class ConfigFile {
	
	private static transient Log _log = LogFactory.getLog(ConfigFile.class);
	
	private static ResourceBundle myResource = ResourceBundle.getBundle("system");
	
	public static String getMRMapping() 
	{
		try {
			// ResourceBundle.getString throws MissingResourceException, a RuntimeException, for an
			// absent key, so the catch turns that case into a warning and null.
			return myResource.getString("EventFunc");
		} catch (RuntimeException e) {
			_log.warn("未在文件系统资源文件 'system.properties' 中找到 'EventFunc' 的配置属性");
			return null;
		}
	}
	
	public static String getWFMapping() 
	{
		try {
			return  myResource.getString("FuncSeq_NEW");
		} catch (RuntimeException e) {
			_log.warn("未在文件系统资源文件 'system.properties' 中找到 'FuncSeq_NEW' 的配置属性");
			return null;
		}
	}
	
	public static String getMRCharset() 
	{
		if (_log.isDebugEnabled()) 
		{
			_log.debug("应用服务器系统字符集为："+Charset.defaultCharset().name());
		}
		try {
			String charset = myResource.getString("MR_Charset");
			// An empty MR_Charset value also falls back to the default charset, so "" never
			// reaches the reader.
			return "".equals(charset) ? Charset.defaultCharset().name() : charset;
		} catch (RuntimeException e) {
			return Charset.defaultCharset().name();
		}
	}
	
}
