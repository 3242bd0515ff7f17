/*
 * Wraps one JDBC connection per instance for running SQL and transactions, and records who opened
 * connections. getConnection opens the connection lazily through DBConnectionHelper and reuses it
 * until it is closed. The statement helpers borrow that connection and close their own statements.
 * Each new connection pushes a time-stamped caller location onto a stack. close pops one entry and
 * appends it to GetConnection.log when the connection was held for 40 seconds or more, and
 * finalize writes any entries left. The database settings are loaded once into static fields from
 * database.properties.
 */
package cn.com.telnovex.leostudio.database;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;
import cn.com.telnovex.leostudio.log.SimpleLog;
import cn.com.telnovex.leostudio.util.DateUtil;
import cn.com.telnovex.leostudio.util.JNDIUtil;
import cn.com.telnovex.frame.utility.JProperties;
import cn.com.telnovex.leostudio.util.SystemConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Stack;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.spi.LocationInfo;

public class DBBean implements Serializable {

  /**
   * These static settings are shared by every instance, and initParams fills them once, guarded by
   * type being null.
   */
  private static String type = null;
  private static String dsname=null;
  private static String url = null;
  private static String user = null;
  private static String passwd = null;
  private static String driver = null;
  /**
   * Only initDataSource fills this, from the pool-name constructor; getConnection takes its
   * connections from DBConnectionHelper instead.
   */
  private DataSource ds = null;

  private Connection conn = null;
  private JLog jlog = JLogFactory.getDefault().getJLog();
  /**
   * close sets this and nothing resets it, so isClose stays true even after a later open.
   */
  private boolean close = false;
  private String callThisLocal = null;
  /**
   * Pool names with this prefix go through the fallback lookup chain in initDataSource; other
   * names go straight to the initial JNDI context.
   */
  private static String LOCAL_DATA_SOURCE_START = "ds-app_sc";

  /**
   * Holds one time-stamped caller location for each connection opened by a caller that is not
   * ignored; close pops one entry and finalize writes the rest.
   */
  private Stack getConnectionInfo = new Stack();

  public DBBean(String poolname) {
    initDataSource(poolname);
  }

  public DBBean() {
  }

  public boolean isClose() {
    return close;
  }

  public boolean open() throws SQLException{
    // A new connection is fetched only when none is held or the held one is closed. The method
    // returns true whenever it does not throw.
    if (conn==null||conn.isClosed()){
      conn = getConnection();
    }
    return true;
  }

  public boolean close() {
    boolean bResult = false;
    close = true;
    try {
      // Pops the latest caller record and writes it only if 40000 ms or more have passed since the
      // last new connection. For example, a connection held for 45000 ms logs "timeout:45000".
      // This runs before the null check, so a record is used up even when the connection is
      // already gone.
      if(!getConnectionInfo.empty()){
        Object msg = getConnectionInfo.pop();
        long cur = (System.currentTimeMillis()-getConnectionTime);
        if(cur>=40000)write(msg+" timeout:"+cur);
      }
      // An absent or already closed connection counts as success.
      if (conn == null || conn.isClosed()){
        return true;
      }
      conn.setAutoCommit(false);
      conn.close();
      conn = null;
      bResult = true;
    }
    catch (Exception ex) {
      jlog.logException(ex);
    }
    return bResult;
  }

  public boolean executeSQL(String strSQL) throws SQLException {
    Statement stmt=null;
    try{
      jlog.logUpdate(strSQL);
      stmt = getStatement();
      // The result is true when the first result is a ResultSet. The statement is closed in
      // finally, and the connection stays open for later calls.
      boolean iResult = stmt.execute(strSQL);
      return iResult;
    }
    finally{
      if (stmt != null) {
        stmt.close();
        stmt = null;
      }
    }
  }

  public int updateSQL(String strSQL) throws SQLException {
    Statement stmt=null;
    try{
      jlog.logUpdate(strSQL);
      stmt = getStatement();
      // Returns the row count. The statement is closed in finally whether or not the update
      // succeeds.
      int iResult = stmt.executeUpdate( strSQL );
      return iResult;
    }
    finally{
      if (stmt != null) {
        stmt.close();
        stmt = null;
      }
    }
  }

  public CachedRowSet querySQL( String strSQL ) throws SQLException {
    jlog.logSelect(strSQL);
    CachedRowSet drs = null;
    Statement stmt = null;
    ResultSet rsResult = null;

    try {
      stmt = getStatement();
      long elapsed = System.currentTimeMillis();
      rsResult = stmt.executeQuery( strSQL );
      drs = new CachedRowSet();
      // populate runs before finally closes the ResultSet and statement, so the returned set must
      // not depend on them. The elapsed time covers both execution and populating.
      drs.populate(rsResult);
      elapsed = System.currentTimeMillis()-elapsed;
      jlog.info( "querySQL Times = " +elapsed );
      return drs;
    } finally {
      if (rsResult !=  null) {
        rsResult.close();
        rsResult = null;
      }
      if (stmt != null) {
        stmt.close();
        stmt = null;
      }
    }
  }

  /**
   * Opens the connection first, then adds each list element, cast to String, as one batch command.
   * It returns the update counts in list order. An element that is not a String fails the cast.
   * Any SQLException is logged and rethrown, and the statement is closed again in finally.
   */
  public int[] executeBatch( ArrayList sqlArray ) throws SQLException {
    int[] updateCounts = null;
    Statement bstmt = null;
    open();
    try {
      bstmt = getStatement();
      for( int i=0; i < sqlArray.size();  i++) {
        jlog.logDatabase((String)sqlArray.get(i));
        bstmt.addBatch( (String)sqlArray.get(i) ); //分别将SQL命令加入到批处理中
      }
      updateCounts = bstmt.executeBatch(); //执行批处理命令，返回一个更新计数组成的数组
      bstmt.clearBatch(); //清除批处理命令，把它们从命令列表中删除
      bstmt.close();
      return updateCounts;
    } catch (SQLException ex){
      jlog.logException(ex);
      throw ex;
    } finally {
      if (bstmt != null) {
        try {bstmt.close();}catch(SQLException ex){jlog.logException(ex);throw ex;};
      }
    }
  }

  public PreparedStatement getPreparedStatement(String strSQL)
      throws SQLException {
    PreparedStatement pstmt = null;
    jlog.logDatabase(strSQL);
    // The prepared statement is not closed here; the caller must close it.
    pstmt = getConnection().prepareStatement(strSQL);
    return pstmt;
  }

  public Statement getStatement() throws SQLException{
    Statement stmt = null;
    stmt = getConnection().createStatement();
    return stmt;
  }

  /**
   * Reuses the held connection while it is open. Otherwise it gets a new one and calls debug, so
   * each fresh connection records its caller unless that caller is ignored.
   */
  public Connection getConnection() throws SQLException {
    if (conn != null) {
      //使用存在的连接
      if (!conn.isClosed())
        return conn; //返回当前连接
    }
    //使用新连接
    conn = initConnection();
    debug();
    return conn;
  }
  /**
   * Callers whose class name starts with one of these prefixes are not pushed onto the connection
   * stack.
   */
  private static final String[] ignoreClass = {
      "cn.com.telnovex.xmds.jk.",
      "cn.com.telnovex.xmds.xt.scheduler.server.",
      "cn.com.telnovex.xmds.xt.command.UserLogon",
  };

  /**
   * write appends to this file and rotates it once it grows past fileLen*fileLen = 1048576 bytes.
   */
  private static final String fileName =  SystemConfig.getLogRoot() +"GetConnection.log";
  private static final int fileLen = 1024;
  private static final DateUtil dt = new DateUtil();
  /**
   * Time of the most recent new connection; close reads it to measure how long the connection was
   * held.
   */
  private long getConnectionTime;

    public void debug() {
      getConnectionTime = System.currentTimeMillis();
      // LocationInfo skips the frames of the named class, so className is the first caller outside
      // it.
      LocationInfo locationInfo = new LocationInfo(new Throwable(), getClass().getName());
      String className = locationInfo.getClassName();
      // getConnectionTime is already set when an ignored caller returns here, so close still
      // measures the time but may find no record to pop.
      if (ignoreClass != null) {
        for (int i = 0; i < ignoreClass.length; i++) {
          if (className.startsWith(ignoreClass[i])){
            return;
          }
        }
      }
      String classLocation = geClassLocation(locationInfo);
      getConnectionInfo.push(dt.getDateSecondFormat()+classLocation);
    }

    protected String  geClassLocation(LocationInfo locationInfo) {
      String lineNumber = locationInfo.getLineNumber();
      String methodName = locationInfo.getMethodName();
      // The trailing newline keeps each entry on its own line in GetConnection.log.
      String classLocation = "call DBBean location is :" +locationInfo.getClassName()+".java:"+methodName+ "("+lineNumber+")\n";
      return classLocation;
    }

    /**
     * Synchronized on this instance only, even though all instances share the file. A message that
     * is not a String fails the cast; the error is printed and nothing is written.
     */
    public synchronized void write(Object msg) {
      File   logFile = null;
      File   tmpFile = null;
      RandomAccessFile raf = null;
      try {
        logFile = new File(fileName);
        long len = logFile.length();
        // rotate the log once it exceeds 1 MB
        if (len > fileLen*fileLen) {
          String dateStr = dt.getDateFileFormat();
          // Rotation renames the current file to bak_<date><name> in the same folder and starts a
          // fresh file at the original path.
          tmpFile = new File(logFile.getParentFile(), "bak_" + dateStr + logFile.getName());
          logFile.renameTo(tmpFile);
          logFile = new File(fileName);
        }
        raf = new RandomAccessFile(logFile, "rw");
        // Seeking to the end makes each write an append.
        raf.seek(raf.length());
        raf.writeBytes((String) msg);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      finally{
        if(raf!=null){
          try{
            raf.close();
          }catch(Exception e){e.printStackTrace();}
        }
      }
    }

  public int begin() throws SQLException {
    open();
    // Autocommit stays off until commit or rollback restores it.
    conn.setAutoCommit(false);
    return 1; //begin success;
  }

  public int commit() throws SQLException {
    // A connection must be held already through begin or open; otherwise conn is null here.
    conn.commit();
    conn.setAutoCommit(true);
    return 1; //commit success;
  }

  public int rollback() throws SQLException {
    conn.rollback();
    conn.setAutoCommit(true);
    return 1; //rollback success;
  }

  private Connection initConnection(){
    try{
      return DBConnectionHelper.getDBConnection().getConnection();
    }catch(Exception ex){
      ex.printStackTrace();
      // Any failure becomes an unchecked RuntimeException carrying the cause's message, which
      // reaches callers of getConnection.
      throw new RuntimeException("获取数据库链接失败!"+ex.getMessage());
    }
  }

  private void initParams() {
    // The null check on type makes this a one-time load for the whole class; the password is
    // masked in both logs.
    if (type == null) {
      String strConfig = SystemConfig.getConfigRoot()+"database.properties";
      jlog.debug( "load database config file:"+strConfig );
      try{
        JProperties prop = new JProperties();
        prop.loadProperty(strConfig);
        type = prop.getString("type", type);
        dsname = prop.getString("dsname", dsname);
        url = prop.getString("url", url);
        user = prop.getString("user", user);
        passwd = prop.getString("passwd", passwd);
        driver = prop.getString("driver", driver);
      }
      catch (Exception e) {
        System.out.println("------------------------------- i am dev !");
        e.printStackTrace();
        jlog.logException(e);
        throw new RuntimeException("initiation database parameter error!"+e.getMessage());
      }

      jlog.info("type="+type);
      jlog.info("dsname="+dsname);
      jlog.info("url="+url);
      jlog.info("user="+user);
      jlog.info("passwd=******");
      jlog.info("driver="+driver);
      SimpleLog.getInitialLog().writeln("database config file:"+strConfig);
      SimpleLog.getInitialLog().writeln("dbbean type="+type);
      SimpleLog.getInitialLog().writeln("dbbean dsname="+dsname);
      SimpleLog.getInitialLog().writeln("dbbean url="+url);
      SimpleLog.getInitialLog().writeln("dbbean user="+user);
      SimpleLog.getInitialLog().writeln("dbbean passwd=******");
      SimpleLog.getInitialLog().writeln("dbbean driver="+driver);
    }
  }

  private DataSource getDataSource(Context context,String poolname){
    // Returns null for a null context or pool name, and also when the lookup fails, after logging
    // the location, the pool name and the context environment. Callers then try the next source.
    if(context==null||poolname==null)return null;
    try{
      return (javax.sql.DataSource) context.lookup(poolname);
    }catch(NamingException ex){
      String enevment = null;
      try {enevment = context.getEnvironment().toString(); }
      catch(NamingException e){}
      LocationInfo locationInfo = new LocationInfo(ex, getClass().getName());
      String classLocation = geClassLocation(locationInfo);
      String error = classLocation+"get connection pool[" + poolname + "] by context[" + enevment + "] error!";
      System.out.println(error);
      jlog.error(error);
      return null;
    }
  }

  private void initDataSource(String poolname) {
    try {
      if (poolname != null) {
        // Tries the local JNDI context, then the initial context, then the dsname from
        // database.properties in the initial context. It throws if all three fail, and the catch
        // below wraps that error again.
        if (poolname.startsWith(LOCAL_DATA_SOURCE_START)) {
          if(ds==null){
            ds = getDataSource(JNDIUtil.getLocalContext(),poolname);
          }
          if(ds==null){
            ds = getDataSource(JNDIUtil.getInitialContext(),poolname);
          }
          if(ds==null){//没有连接池数据源，从配置文件中获取
            if (type == null) initParams();
            // poolname is reassigned here, so any later error message names the configured dsname.
            poolname = dsname;
            ds = getDataSource(JNDIUtil.getInitialContext(),poolname);
          }
          if(ds==null)
            throw new RuntimeException("cann't find datasource[" + poolname + "] by localhost or config file!");
        }
        else {
          // Names without the local prefix get a single direct lookup. A null name leaves ds null
          // without an error.
          Context ctx = JNDIUtil.getInitialContext();
          ds = (DataSource) ctx.lookup(poolname);
        }
      }
    }
    catch (Exception ex) {
      jlog.logException(ex);
      throw new RuntimeException("initiation datasource[" + poolname + "] error!"+ex.getMessage());
    }
  }


  protected void finalize() throws Throwable {
    // Writes every remaining caller record to the log, then closes any open connection, so a
    // DBBean that was never closed still leaves a trace when it is collected.
    while(!getConnectionInfo.empty()){
      write(getConnectionInfo.pop());
    }
    if (conn!=null&&!conn.isClosed()){
      conn.close();
      conn = null;
    }
  }

}
