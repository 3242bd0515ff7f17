/*
 * Resolves a function item ID to its ConfigItem in the shared config map and hands the call to the
 * IServiceCall bean for that item's protocol.
 */
package cn.com.telnovex.portal.integrate.service;

import cn.com.telnovex.portal.integrate.FailCallException;
import cn.com.telnovex.portal.integrate.NoFoundConfigException;
import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.config.HttpConfigContent;
import cn.com.telnovex.portal.integrate.util.ApplicationContextUtil;

import org.springframework.context.ApplicationContext;

/**
 * 通过调用此类的 static function 调用远程过程，
 * 其中，远程过程的定义在本地配置之中，
 * 根据functionID获取对应的配置项，并按协议取得ServiceCall的实现类，
 * 由其与远程服务通信，并将远程服务所返回的结果作为函数返回值返回
 * 
 */
public class RemoteCall {
	public static Object callRemoteProcedure(String funcItemID,Object paramValue) 
	throws NoFoundConfigException,FailCallException{
		Object returnObj = null;
		if (!HttpConfigContent.getHttpConfigMap().containsKey(funcItemID)){
			throw new NoFoundConfigException("配置中不存在" + funcItemID + "的功能项配置");
		}
		ConfigItem ci = (ConfigItem)HttpConfigContent.getHttpConfigMap()
										.get(funcItemID);
		// A key that is present but mapped to null passes the containsKey check, so this separate
		// test is needed.
		if (ci == null){
			throw new NoFoundConfigException("配置中不存在" + funcItemID + "的配置信息");
		}
		// The bean name is the protocol plus "CallProxy", e.g. protocol "http" gives
		// "httpCallProxy".
		String protocal = ci.getProtocol() + "CallProxy";
		
		ApplicationContext cxt = ApplicationContextUtil.getApplicationContext();
		IServiceCall serviceCall = (IServiceCall)cxt.getBean(protocal);
		// Failures from the handler reach the caller unchanged as FailCallException.
		returnObj = serviceCall.callBussinessService(ci, paramValue);
		return returnObj;
	}
}
