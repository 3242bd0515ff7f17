/*
 * Hands out database connections through DBConnectionHelper. Each call to getJtaUserTransaction
 * looks up the container's UserTransaction in JNDI again.
 */
package cn.com.telnovex.core.jdbc;

import javax.naming.InitialContext;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * The DBConnectionFactory component: connections through the DBConnection component, and the
 * container's JTA UserTransaction.
 */
public class DBConnectionFactoryImpl implements DBConnectionFactory {

	public DBConnection getDBConnection() {
		return DBConnectionHelper.getDBConnection();
	}

	public DBConnection getDBConnection(String key) {
		return DBConnectionHelper.getDBConnection();
	}

	public UserTransaction getJtaUserTransaction() throws SystemException {
		try {
			// Uses the standard JNDI name under which a Java EE container binds the
			// UserTransaction.
			return (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
		} catch (Exception e) {
			// Any lookup or cast failure becomes the declared SystemException, with the original
			// exception kept as its cause.
			throw (SystemException) new SystemException(e.getMessage()).initCause(e);
		}
	}
}
