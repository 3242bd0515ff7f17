package cn.com.telnovex.frame.busirealization.facade.transaction;

import cn.com.telnovex.frame.busirealization.facade.ServerUserTransaction;
import cn.com.telnovex.frame.txc.tran2.containerc.ConnectionUserTransaction;

import java.sql.Connection;

/**
 * The workflow transaction of CommandBean where no JTA is found: begin, commit and rollback on the
 * given connection, as ConnectionUserTransaction does for the OTP container.
 */
public class ConnectionServerUserTransaction extends ConnectionUserTransaction implements ServerUserTransaction {

	public ConnectionServerUserTransaction(Connection conn) {
		super(conn);
	}
}
