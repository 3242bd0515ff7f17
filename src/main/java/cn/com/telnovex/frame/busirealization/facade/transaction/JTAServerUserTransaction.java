/*
 * Adapts a JTA UserTransaction to ServerUserTransaction by forwarding each call; when it is built
 * with null, begin, commit and rollback all do nothing.
 */
package cn.com.telnovex.frame.busirealization.facade.transaction;

import cn.com.telnovex.frame.busirealization.facade.ServerUserTransaction;

import javax.transaction.UserTransaction;

public class JTAServerUserTransaction implements ServerUserTransaction {
	
	/**
	 * Package-visible, and set only in the constructor.
	 */
	UserTransaction userTrans;
	
	public JTAServerUserTransaction(UserTransaction userTrans) {
		this.userTrans = userTrans;
	}
	
	public void begin() throws Exception {
		if (userTrans != null) {
			userTrans.begin();
		}
	}

	public void commit() throws Exception {
		if (userTrans != null) {
			userTrans.commit();
		}
	}

	public void rollback() throws Exception {
		if (userTrans != null) {
			userTrans.rollback();
		}
	}
}
