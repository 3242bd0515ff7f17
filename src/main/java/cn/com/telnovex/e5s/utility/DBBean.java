/*
 * Hands out JDBC connections and resolves JNDI data sources by pool name. Connections always come
 * from DBConnectionHelper, opened either by the constructor or lazily by open and getConnection,
 * and are kept in the conn field for reuse until closed. The pool-name constructor only looks up a
 * DataSource into ds, falling back through the local context, the initial context and a configured
 * name. Settings from database.properties live in static fields shared by every instance and are
 * read on first need.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Stack;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.spi.LocationInfo;

/**
 * DBBean类用于读取连接数据源数据库.
 */

public class DBBean implements Serializable {

  /**
   * Static settings shared by all instances and filled by initParams. The type field also serves
   * as the flag showing they were loaded.
   */
  private static String type = null;
  private static String dsname = null;
  private static String url = null;
  private static String user = null;
  private static String passwd = null;
  private static String driver = null;

	/**数据源*/
  private DataSource ds = null;
  /**当前源连接对象*/
  private Connection conn = null;

  /** 此变量只是应用于调试程式，可以跟踪调用DBBean的JSP或servlet位置。*/
  private String callThisLocal = null;

  /**JNDI 在Web服务器本地数据源的标识开头 */
  private static String LOCAL_DATA_SOURCE_START = "ds-app_sc";
  private Stack getConnectionInfo = new Stack();
  /**控制是否在该DBBean关闭时就dispose connection。*/
  private boolean diposeConnection = true;

  /**
   * Only resolves ds. No connection is opened.
   */
  public DBBean(String poolname) {
    initDataSource(poolname);
  }

  /**
   * 初始化程序，获取连接
   *
   */
  public DBBean() {
    initConnection();
  }

  /**
   * 参数来指定是否初始化连接
   * @param initconnection
   */
  public DBBean(boolean initconnection) {
    // With false, the first open or getConnection call opens the connection.
    if (initconnection)
      initConnection();
  }

  /**
   * 打开连接，连接已打开时直接返回
   *
   * @return boolean
   */
  public boolean open() throws SQLException {
    if (conn == null || conn.isClosed())
      conn = getConnection();
    return true;
  }

  /***
   * 返回当前连接，未打开或已关闭时重新获取
   * @return Connection
   */
  public Connection getConnection() throws SQLException {
    // A closed or missing connection is replaced by a new one from DBConnectionHelper. ds is not
    // consulted.
    if (conn == null || conn.isClosed())
      conn = initConnection();
    return conn;
  }

  /**
   * 返回默认的连接－ 从初始连接池中获取
   * @return Connection
   */
  private Connection initConnection() {
    try {
      // Any failure becomes an unchecked RuntimeException that carries only the cause's message.
      conn = DBConnectionHelper.getDBConnection().getConnection();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new java.lang.RuntimeException("获取数据库链接失败!" + ex.getMessage());
    }
    return conn;
  }

  protected boolean isDataSource() {
    initParams();
    // The comparison ignores case, so "DataSource" also counts.
    if (type != null && type.equalsIgnoreCase("datasource")) {
      return true;
    } else
      return false;
  }

  private void initParams() {
    // If the file has no type entry, type stays null and the file is read again on the next call.
    if (type == null) {
      String filename = "database.properties";
      String strConfig = filename;
      JProperties prop;
      try {
        prop = new JProperties();
        prop.loadLeostudioProperty(strConfig);
        type = prop.getString("type", type);
        dsname = prop.getString("dsname", dsname);
        url = prop.getString("url", url);
        user = prop.getString("user", user);
        passwd = prop.getString("passwd", passwd);
        driver = prop.getString("driver", driver);
      } catch (Exception ex1) {
        ex1.printStackTrace();
        throw new java.lang.RuntimeException(
          "initiation database parameter error!" + ex1.getMessage());
      }
    }
  }

  /***
   * 根据连接池名字从上下文中或者服务器抓取数据源
   */
  private DataSource getDataSource(Context context, String poolname) {
    // A null context or pool name gives null without a lookup.
    if (context == null || poolname == null)
      return null;
    Object object;
    try {
      object = context.lookup(poolname);
      // An object that is not a DataSource throws ClassCastException, which this method does not
      // catch.
      return (DataSource) object;
    } catch (NamingException ex) {
      String enevment = null;
      // The environment is only used in the message. If reading it fails, it stays null.
      try {
        enevment = context.getEnvironment().toString();
      } catch (NamingException ex1) {
      }
      LocationInfo locationInfo = new LocationInfo(ex, getClass().getName());
      String classLocation = geClassLocation(locationInfo);
      String message = classLocation + "get connection pool[" + poolname + "] by context["
                  + enevment + "] error!";
      System.err.println(message);
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Formats where the exception was raised, for example "call DBBean location is
   * :a.B.java:run(42)\n".
   */
  protected String geClassLocation(LocationInfo locationInfo) {
    String lineNumber = locationInfo.getLineNumber();
    String methodName = locationInfo.getMethodName();
    String classLocation = "call DBBean location is :" +
      locationInfo.getClassName() + ".java:" + methodName + "(" + lineNumber +
      ")\n";
    return classLocation;
  }

  /**
   * 初始化元数据源/数据库源
   * @param poolname String
   */
  private void initDataSource(String poolname) {
    try {
      // A null pool name leaves ds null without error.
      if (poolname != null) {
        // Names with the local prefix try the local context first, then the initial context, then
        // the dsname configured in database.properties. They fail only if all three give null.
        if (poolname.startsWith(LOCAL_DATA_SOURCE_START)) {
          if (ds == null)
            ds = getDataSource(JNDIUtil.getLocalContext(), poolname);
          if (ds == null) {
            ds = getDataSource(JNDIUtil.getInitialContext(),
                                            poolname);
          }
          if (ds == null) {
            if (type == null) {
              initParams();
            }
            // From here on, poolname holds the configured name, so the error below reports that
            // name.
            poolname = dsname;
            ds = getDataSource(JNDIUtil.getInitialContext(),
                                            poolname);
          }
          if (ds == null) {
            throw new java.lang.RuntimeException(
              "cann't find datasource[" + poolname + "] by localhost or config file!");
          }
        } else {
          // Other names get a single lookup in the initial context. Any failure, including a
          // missing name, is rethrown below as a RuntimeException.
          Context ctx = null;
          ctx = JNDIUtil.getInitialContext();
          ds = (DataSource) ctx.lookup(poolname);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new java.lang.RuntimeException(
        "initiation datasource[" + poolname + "] error!" + ex.getMessage());
    }
  }
}
