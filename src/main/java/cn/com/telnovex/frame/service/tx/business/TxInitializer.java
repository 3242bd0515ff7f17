/*
 * Prepares a TxContext; unlike TxCommand, it declares no checked exception.
 */
package cn.com.telnovex.frame.service.tx.business;

import cn.com.telnovex.frame.service.tx.container.TxContext;

public interface TxInitializer {
	
	public void execute(TxContext context);

}
