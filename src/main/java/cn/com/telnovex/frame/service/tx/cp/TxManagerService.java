/*
 * Looks up the four collaborators of a transaction for one business data object: the communication
 * connector, the communication mode, the session service and the router. Each lookup takes the
 * same data and may throw.
 */
package cn.com.telnovex.frame.service.tx.cp;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.container.TxRouterService;
import cn.com.telnovex.frame.service.tx.container.TxSessionService;

public interface TxManagerService {
	
	public TxCommunicationConnectorService getTxCommunicateService(BusinessData data) throws Exception;
	

	public TxCommunicationModeService getTxCommunicateModelService(BusinessData data) throws Exception;
	
	
	public TxSessionService getTxSessionService(BusinessData data) throws Exception;
	
	
	public TxRouterService getTxRouterService(BusinessData data) throws Exception;

}
