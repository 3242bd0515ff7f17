/*
 * Looks up the logged-in user stored in the HTTP session and returns it as a DataGrant.
 */
package cn.com.telnovex.util;

import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.frame.valueobject.UserView;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

/**
 * <p>Description: 根据httprequest获取登陆用户信息</p>
 */
public class CommonUser
{
	protected static transient Category cat=Category.getInstance(CommonUser.class);
	
	public static DataGrant getUser(HttpServletRequest request)
		throws Exception
	{
		try
		{
			// The attribute is read under the WebConstant.userView key and cast to UserView, which
			// is returned as a DataGrant. A missing attribute returns null directly; an exception
			// is logged at debug level and also ends in null.
			UserView userView = (UserView)request.getSession().getAttribute(
					WebConstant.userView);
			return userView;
		}
		catch(Exception e)
		{
			cat.debug("取登陆用户信息失败:"+e.toString());
		}
		return null;//返回空值
	}
}
