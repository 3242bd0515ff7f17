/*
 * Converts in both directions between business data and a transaction context.
 */
package cn.com.telnovex.frame.service.tx.container;

import cn.com.telnovex.frame.service.tx.business.BusinessData;

public interface TxSessionService {
	
	
	public TxContext getContext(BusinessData data);
	
	
	public BusinessData getBusinessData(TxContext context);



}
