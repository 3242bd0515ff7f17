/*
 * Executes a service call: business data goes in and result business data comes out.
 */
package cn.com.telnovex.frame.service.tx.proxy;

import cn.com.telnovex.frame.service.tx.business.BusinessData;

public interface ServiceProxy {
	
	public BusinessData execute(BusinessData data) throws Exception;

}
