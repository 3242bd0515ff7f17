/*
 * Transaction hooks around an intercepted call that use a per-thread Connection. exceptionThrow
 * rolls back an open connection, and end commits it when no exception was recorded and then closes
 * it.
 */
package cn.com.telnovex.e5s.query.esb;

import cn.com.telnovex.core.aop.InvocationInfo;
import java.sql.Connection;

public class TransactionInterceptor implements Interceptor {

  private ThreadLocal localconn = new ThreadLocal();

  public void before(InvocationInfo invInfo) {
  }

  public void after(InvocationInfo invInfo) {
  }

  public void exceptionThrow(InvocationInfo invInfo) {
    // Rollback failures are ignored and the connection stays open here; only end closes it.
    Connection conn = (Connection) localconn.get();
    try {
      if (conn != null && !conn.isClosed()) {
        conn.rollback();
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * Commits only when no exception was recorded, but closes either way; commit errors are
   * rethrown after closing, close errors are swallowed.
   */
  public void end(InvocationInfo invInfo) {
    Connection conn = (Connection) localconn.get();
    // The failure is held so that the close runs before a commit failure is rethrown.
    RuntimeException failure = null;
    try {
      if (conn != null && !conn.isClosed()) {
        try {
          if (invInfo.getException() == null) {
            conn.commit();
          }
        }
        catch (Exception e) {
          failure = new RuntimeException("Commit failed", e);
        }
        conn.close();
      }
    }
    catch (Exception e) {
    }
    if (failure != null) {
      throw failure;
    }
  }
}
