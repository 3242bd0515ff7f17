/*
 * A unit of transaction work that runs against a TxContext.
 */
package cn.com.telnovex.frame.service.tx.business;

import cn.com.telnovex.frame.service.tx.container.TxContext;

public interface TxCommand {
	
	public void execute(TxContext context)throws Exception;

}
