/*
 * Supplies DBConnection objects, either the default one or one chosen by key, and the JTA
 * UserTransaction.
 */
package cn.com.telnovex.core.jdbc;

import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public interface DBConnectionFactory {
  DBConnection getDBConnection();
  DBConnection getDBConnection(String key);
  
  UserTransaction getJtaUserTransaction() throws SystemException;
}
