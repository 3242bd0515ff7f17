/*
 * Wraps service calls in a JDBC transaction. The before hook takes a connection from the factory's
 * default DBConnection, turns off auto-commit and injects it into the target's connection
 * property. The exceptionThrow hook rolls back, and the end hook commits only when no exception
 * was recorded, then closes the connection. The connection sits in a ThreadLocal, so each hook
 * finds the connection that before opened on the same thread.
 */
package cn.com.telnovex.core.jdbc;

import cn.com.telnovex.core.aop.Interceptor;
import cn.com.telnovex.core.aop.InvocationInfo;
import cn.com.telnovex.core.plugin.ComponentCreator;

import java.sql.Connection;

import org.apache.commons.beanutils.BeanUtils;

public class TransactionInterceptor implements Interceptor {
  private ThreadLocal localconn = new ThreadLocal();

  public TransactionInterceptor() {
  }

  public void before(InvocationInfo invInfo) {
    DBConnectionFactory dbconnectionFatory = ComponentCreator
        .getDBConnectionFactory();
    DBConnection dbconn = dbconnectionFatory.getDBConnection();
    Connection conn = dbconn.getConnection();
    try {
      conn.setAutoCommit(false);
      localconn.set(conn);
      BeanUtils.setProperty(invInfo.getOriginalObject(), "connection",
          conn);

    } catch (Exception ex) {
      ex.printStackTrace();
      // On failure the slot is cleared and the connection closed before rethrowing, so the later
      // hooks find no connection to roll back or commit.
      localconn.set(null);
      try {
        if (conn != null) {
          conn.close();
        }
      } catch (Exception closeEx) {
        closeEx.printStackTrace();
      }
      throw new RuntimeException(ex);
    }
  }

  public void after(InvocationInfo invInfo) {
  }

  public void exceptionThrow(InvocationInfo invInfo) {
    Connection conn = (Connection) localconn.get();
    try {
      if (conn != null && (!conn.isClosed())) {
        conn.rollback();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void end(InvocationInfo invInfo) {
    Connection conn = (Connection) localconn.get();
    try {
      if (conn != null && (!conn.isClosed())) {
        try {
          if (invInfo.getException() == null) {
            conn.commit();
          }
        } finally {
          // Closing in finally releases the connection even when commit throws.
          conn.close();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }
}
