/*
 * Static helpers that cache the Struts version read from SystemConfig and, when the license is
 * null or "1", register the session and throw a GeneralException if setSessionMap returns 0.
 */
package cn.com.telnovex.frame.web;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;

/**
 * @description Action工具类
 */
public class ActionUtil {

	/**
	 * Cached after the first successful read; a null property leaves it null, so the next call
	 * reads SystemConfig again.
	 */
	static String struts_ver;

	/**
	 * 获取Struts版本，判断依据为struts_ver的配置，读取失败时为1.0
	 * 
	 * @return Struts版本
	 */
	public static String getStrutsVersion() {
		if (struts_ver == null) {
			try {
				struts_ver = SystemConfig.getProperty("struts_ver");
			} catch (Exception ex) {
				struts_ver = "1.0";
			}
		}
		return struts_ver;
	}
	
	//判断license是否合法
	public static void processLicense(String sessionid)
			throws GeneralException {
		String license = SystemConfig.getLicense();
		if (license == null || license.trim().equals("1")) {
			int licensebz = SystemConfig.setSessionMap(sessionid);
			if (licensebz == 0)
				throw new GeneralException("", "", "测试版用户数受限，请等待......","");
		}
	}
}
