/*
 * Implemented per protocol: RemoteCall picks the bean and passes it the config item and parameter.
 */
package cn.com.telnovex.portal.integrate.service;

import cn.com.telnovex.portal.integrate.FailCallException;
import cn.com.telnovex.portal.integrate.config.ConfigItem;

public interface IServiceCall {
	Object callBussinessService(ConfigItem ci,Object paramValue)
			throws FailCallException;
}
