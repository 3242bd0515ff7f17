/*
 * Base for transaction commands. Here init, destroy and unExecute do nothing, execution is always
 * allowed and cancelling never is. Subclasses supply doExecute, undoExecute and isChildCommand.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;

public abstract class TxCommand implements TxObject {

	public void init() {

	}

	public void destroy() {

	}

	public abstract void isChildCommand();

	public boolean isCanExecute(TxContext context) {
		return true;
	}

	public boolean isCanCancel(TxContext context) {
		return false;
	}

	public void unExecute(TxContext context) throws TxException {
		return;
	}

	public abstract TxEvent doExecute(TxContext context) throws TxException;

	public abstract void undoExecute(TxContext context) throws TxException;
}
