/*
 * Exposes two static cache-maintenance calls that report "1" when the underlying call returns
 * normally and "-1" when it throws, after printing the stack trace.
 */
package cn.com.telnovex.util;

import cn.com.telnovex.e5s.query.param.control.ComBox;
import cn.com.telnovex.e5s.utility.CodeManager;

/**
 * <p>Title: 系统缓存管理器 </p>
 * <p>Description: 实现对于系统内需要缓存的管理 </p>
 */

public class SysCacheMgr {
	/**
	 * 重新加载全部代码
	 * @return 1:成功 -1:失败
	 */
	public static String reLoadCodeTable()
	{
		String returnStr = "";
		try
		{
			// The returned instance is not kept; only the static reload that follows acts on the
			// cache.
			CodeManager.getInstance();
			CodeManager.reLoadCodeTable();
			returnStr = "1";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnStr = "-1";
		}
		return returnStr;
	}
	
	/**
	 * 清空ComBox的所有缓存
	 * @return 1:成功 -1:失败
	 */
	public static String clearComBoxCache()
	{
		String returnStr = "";
		
		try
		{
			// Any exception here becomes "-1" rather than propagating to the caller.
			ComBox.clearComBoxCache();
			
			returnStr = "1";
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			returnStr = "-1";
		}
		
		return returnStr;
	}
}
