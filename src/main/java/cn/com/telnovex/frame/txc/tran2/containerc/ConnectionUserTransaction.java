/*
 * Lets transaction code drive a plain JDBC connection through the UserTransaction interface.
 * TxContextImpl.setConnection can swap in the connection after construction, so begin may run
 * before any connection is present.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UserTransaction backed by a single JDBC connection. With no connection set, begin, commit and
 * rollback do nothing. SQLExceptions are logged and passed to the caller as SystemException.
 */
public class ConnectionUserTransaction implements UserTransaction {

	private transient Log _log = LogFactory.getLog(getClass());
    private Connection connection = null;
    /**
     * Starts at 30000; setTransactionTimeout overwrites it with the given int unchanged.
     */
    long timeout = 30000L;
            

	/**
	 * Later begin, commit and rollback calls use the new connection; the previous one is neither
	 * committed nor closed here.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public ConnectionUserTransaction() {
		super();
	}
	public ConnectionUserTransaction(Connection conn) {
		super();
		this.connection = conn;
	}

	public Connection getConnection(){      
        return connection;  
    }  

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#begin()
	 */
	public void begin() throws NotSupportedException, SystemException {
		if(connection!=null){
			try {
				// Turning off auto-commit is all that begin does, so statements on the connection
				// stay pending until commit or rollback.
				connection.setAutoCommit(false);
			} catch (SQLException e) {
				_log.error(e);
				throw toSystemException(e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#commit()
	 */
	public void commit() throws RollbackException, HeuristicMixedException,
			HeuristicRollbackException, SecurityException,
			IllegalStateException, SystemException {
		if(connection!=null){
			try {
				connection.commit();
			} catch (SQLException e) {
				_log.error(e);
				throw toSystemException(e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#getStatus()
	 */
	public int getStatus() throws SystemException {
		// Returns 0 in every case, without looking at the connection.
		return 0;
	}

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#rollback()
	 */
	public void rollback() throws IllegalStateException, SecurityException,
			SystemException {
		if(connection!=null){
			try {
				connection.rollback();
			} catch (SQLException e) {
				_log.error(e);
				throw toSystemException(e);
			}
		}

	}

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#setRollbackOnly()
	 */
	public void setRollbackOnly() throws IllegalStateException, SystemException {

	}

	/* (non-Javadoc)
	 * @see javax.transaction.UserTransaction#setTransactionTimeout(int)
	 */
	public void setTransactionTimeout(int arg0) throws SystemException {
		this.timeout = arg0;

	}

	/**
	 * Keeps the SQLException as the cause because SystemException has no constructor that takes a
	 * Throwable, so the original stack and SQL state stay reachable through getCause.
	 */
	private SystemException toSystemException(SQLException e) {
		SystemException se = new SystemException(e.getMessage());
		se.initCause(e);
		return se;
	}

}
