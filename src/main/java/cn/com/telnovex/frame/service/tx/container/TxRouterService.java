/*
 * Chooses the TxServerService that should run a given context.
 */
package cn.com.telnovex.frame.service.tx.container;

public interface TxRouterService {
	
	public TxServerService getServer(TxContext context) throws Exception;

}
