/*
 * Adds to TxInterface the checks for whether a command may execute or cancel, and a topic for it.
 */
package cn.com.telnovex.core.txc;

public interface TxObject extends TxInterface {

	public boolean isCanExecute(TxContext context);

	public boolean isCanCancel(TxContext context);

	public String getTopic(TxContext context);

}
