/*
 * Loads the config resource bundle once, when the class is first initialised, and hands out its
 * values by key. getProperty returns null when the bundle failed to load or the key is missing,
 * while the prefix getters rethrow MissingResourceException; getZgURL and getBiURL append a path
 * to their prefix.
 */
package cn.com.telnovex.util.menu;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PropertyUtil {
	private static ResourceBundle myResource = null;
	
	static
	{
		try {
			myResource = ResourceBundle.getBundle("config");
		} catch (MissingResourceException e) {
			// A load failure is only printed, which leaves myResource null for every later lookup.
			System.out.println("读取config配置文件失败.");
			e.printStackTrace();
		}
	}
	
	public PropertyUtil() {

	}

	/**
	 * 返回当前配置文件中指定的参数值，若不存在则返回null
	 * @param key
	 */
	public static String getProperty(String key) {
		String returnValue = null;
		try {
			new PropertyUtil();
			//正常情况下，myResource不可能为null
			if(myResource!=null){
			   //如果不存在则返回null
				returnValue = myResource.getString(key);
			}
		} catch (MissingResourceException ex) {
			// A missing key prints only the message and leaves the result null.
			System.err.println(ex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return returnValue;
	}

	public static String getZgURLPre() throws Exception {
		String s = "";
		try {
			s = myResource.getString("xmds_zg_url_pre");
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return s;
	}
	
	/**
	 * 返回查询的url前缀
	 * @return
	 * @throws Exception
	 */
	public static String getCxURLPre() throws Exception {
		String s = "";
		try {
			s = myResource.getString("xmds_cx_url_pre");
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return s;
	}
	
	public static String getZgURL(String url) throws Exception {
		// Plain concatenation: prefix p and url x give px, with no separator added.
		return getZgURLPre()+url;
	}

	/**
	 * 返回要访问的BI中的报表的前缀
	 * @return String
	 * @throws Exception
	 */
	public static String getBiURLPre() throws Exception {
		String s = "";
		try {
			s = myResource.getString("xmds_bi_url_pre");
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return s;
	}

	public static String getBiURL(String url) throws Exception {
		return getBiURLPre()+url;
	}


}
