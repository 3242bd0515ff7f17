/*
 * Loads code tables into one static CachedData shared by every instance. It reads an XML config
 * from the class path, then runs each configured query against its data source and stores the rows
 * under the lower-cased table name. The config name is also static, so setConfigFile or
 * loadCodeTable(String) changes what every later load reads. getCache loads on demand when the
 * cache is empty. The MonitoredObject methods expose the cache and its size.
 */
package cn.com.telnovex.system.cache;

import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p>Title: LJWS</p>
 * <p>Description: 加载缓存表的程序</p>
 */
public class CachedTableMgr implements MonitoredObject{
  private static Logger  log = Logger.getLogger(CachedTableMgr.class);
  private static CachedData cache = new CachedData();
  private static String configFileName = "/webcached_config.xml";
  
  public void loadCodeTable() throws Exception {
    // Locking on the class object serializes loads across all instances, since they share one
    // cache.
    synchronized(CachedTableMgr.class){
      InputStream inputStream = CachedTableMgr.class.getResourceAsStream(configFileName);
      XMLParser parser = new XMLParser(inputStream);
      this.load(parser);
    }	
  }

  
  public void loadCodeTable(String configFileName) throws Exception {
    synchronized(CachedTableMgr.class){
    	// This changes the static name for every instance, including later getCache calls.
    	CachedTableMgr.configFileName = configFileName;
    	this.loadCodeTable();
    }
  }


  private synchronized void load(XMLParser parser) throws Exception {
    DBManager dbMgr = new DBManager();
    Connection conn = null;
    ResultSet rs = null;

    String datasource = "";
    String tableName  = "";
    String sqlScript  = "";
    try {
      // The map is expected to hold parallel Vectors under datasource, tablename and querysql,
      // paired by index.
      HashMap configs = parser.getAtributes();
      if (configs == null) {
        throw new RuntimeException("Load config file [" + configFileName +"] failed.");
      }
      this.configFileName = this.configFileName;
      
      //预先连接数据库
      String prevDSName = "";

      log.info("Loading webCache data start..........");
      long time = System.currentTimeMillis();
      //保存不能被正确加载的表
      //每一条记录保存了表名，数据源，SQL三个数据
      ArrayList loadFailedList = new ArrayList();
      //遍历xml文件
      for(int ii=0; ii<((Vector)configs.get("datasource")).size(); ii++){
        datasource = (String)((Vector)configs.get("datasource")).get(ii);
        tableName  = (String)((Vector)configs.get("tablename")).get(ii);
        sqlScript  = (String)((Vector)configs.get("querysql")).get(ii);

        // Rows with any empty field are skipped silently and not counted as failures.
        if((datasource == null) || datasource.equals(""))
          continue;
        if((tableName == null) || tableName.equals(""))
          continue;
        if((sqlScript == null) || sqlScript.equals(""))
          continue;
        
        // A connection is reused while consecutive rows name the same data source, compared
        // trimmed and case-insensitively. For example, sources A, A, B open two connections.
        if(!datasource.trim().equalsIgnoreCase(prevDSName.trim())){	
          log.debug("datasource: " + datasource + ",  "+"prevDSName: " + prevDSName);
          dbMgr.closeConnection(conn);
          conn = dbMgr.getConnByDataSourceName(datasource);
          prevDSName = datasource;
        }

        //真正执行取数SQL语句
        try{
          // A failing query is recorded with its table, source and SQL, and the loop moves on to
          // the next row.
          rs = dbMgr.query(conn, sqlScript);
        }catch(Exception ex){
          log.error("",ex);
          log.error(tableName + " has error");
          String temp[] = {tableName, datasource, sqlScript};
          loadFailedList.add(temp);
          continue;
        }
        //把数据保存到缓存结构中
        cache.putCodeTable(tableName.toLowerCase(), rs);
        if (rs != null) dbMgr.closeResultSet(rs);
        rs = null;
      }

      //打印那些不能正确加载的表
      if(loadFailedList.size() > 0){
        log.error("Some tables can't been loaded: ");
        for(int ii=0; ii<loadFailedList.size(); ii++){
          log.error("Table name: " + ((String[])loadFailedList.get(ii))[0]);
          log.error("DataSource name: " + ((String[])loadFailedList.get(ii))[1]);
          log.error("SQL:  " + ((String[])loadFailedList.get(ii))[2]);
          log.error("==========");
        }
      }
      log.info("Loading webCache data end..........use time" +
                 (System.currentTimeMillis()-time));

    }catch(Exception ex){
      // Any other exception ends the remaining rows but is only logged, so callers of
      // loadCodeTable do not see it.
      log.error("",ex);
    }finally{
      // The last result set and connection are released even when the loop stops early.
      if (rs != null) dbMgr.closeResultSet(rs);
      if (conn != null) dbMgr.closeConnection(conn);
    }
  }

  /**
   * The cache counts as empty when it holds no entries or CachedData itself reports empty.
   */
  public boolean isEmpty(){
    if(cache == null)
      return true;
    if(cache.size() < 1)
      return true;   
    else
      return cache.isEmpty();

  }


  public void setConfigFile(String configFile){
	  this.configFileName = configFile;
  }

  public String getConfigFile(){
    return this.configFileName;
  }
 
  /**
   * Loads only when the cache is empty, logs load errors, and returns the shared cache even if it
   * is still empty.
   */
  public static CachedData getCache(){
	  CachedTableMgr mgr = new CachedTableMgr();
	  if (mgr.isEmpty()){
		  try{
			  mgr.loadCodeTable();
		  }catch(Exception ex){
			  log.error("",ex);
		  }
	  }
	  return cache;
  }

  @Override
  public String getId() {
    // The id is the class name followed by "#cache", and getName returns the same value.
    return new StringBuffer(this.getClass().getName())
         .append("#cache")
         .toString();
  }


  @Override
  public Object getLinkObject() {
    return (Object)cache;
  }


  @Override
  public String getName() {
    return getId();
  }


  @Override
  public long getValue() {
    return cache==null?0:cache.size();
  }
}
