/*
 * Declares the single call that sends a transaction request and returns its response, plus two
 * JNDI names.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;

public interface TxClient {

	public static final String EJBJndiName = "cn.com.telnovex.txc.TxExecutor";

	public static final String ISBJndiName = "cn.com.telnovex.txc.IsbTxExecutor";

	public TxResponse execute(TxRequest request) throws TxException;
}
