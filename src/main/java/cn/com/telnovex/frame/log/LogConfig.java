/*
 * Reads the writelog setting once, when the class loads, into a flag that isWriteTxLog returns.
 * Any value other than "0", including null, turns it on, and any failure turns it off.
 */
package cn.com.telnovex.frame.log;

import cn.com.telnovex.frame.constant.SystemConfig;

public class LogConfig {
	/**
	 * 是否打印分析日志
	 */
	private static boolean writeLog = false;
	static{
	     init();
	}
	
	protected static void init(){

		try{

			writeLog = !("0".equals(SystemConfig.getProperty("writelog")));

		}catch(Throwable ex){
			writeLog = false;
            System.out.println("<Info> <OTP-102> :system log init error.");
		}
        System.out.println("<Info> <OTP-102> :system log init,writeLog=" + writeLog);
	}
	
	public static boolean isWriteTxLog() {
		return writeLog;
	}

}
