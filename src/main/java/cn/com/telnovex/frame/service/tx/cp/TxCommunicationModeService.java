/*
 * Same invoke contract: business data goes in and the resulting business data comes out.
 */
package cn.com.telnovex.frame.service.tx.cp;

import cn.com.telnovex.frame.service.tx.business.BusinessData;

public interface TxCommunicationModeService {
	
	public BusinessData invoke(BusinessData data) throws Exception;

}
