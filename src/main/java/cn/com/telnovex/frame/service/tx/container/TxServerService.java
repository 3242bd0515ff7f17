/*
 * Executes the transaction held in a TxContext and may throw any Exception.
 */
package cn.com.telnovex.frame.service.tx.container;

public interface TxServerService {
	
	public void execute(TxContext context) throws Exception;

}
