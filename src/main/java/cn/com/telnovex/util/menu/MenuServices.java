/*
 * Loads menu rows and published query definitions from the database for one user, filters them
 * through grant services, and records menu-use log entries. Each query method opens its own
 * connection from DBConnectionMgr and builds SQL by concatenating escaped arguments. It reads rows
 * through DataManagerWapper, passes them to an IQueryGrant looked up by class name from
 * ServiceFactory, and closes the connection in finally. The user given to the constructor is
 * shared by the query methods: it sets the table prefix and feeds the data manager and every grant
 * check. Query methods log or print failures and return empty or partial results instead of
 * throwing, while insertMenuLog throws SQLException.
 */
package cn.com.telnovex.util.menu;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.leo.LeoUserView;
import cn.com.telnovex.leostudio.auth.DepartmentVO;
import cn.com.telnovex.leostudio.auth.UserInfo;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.grantmanager.IQueryGrant;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Category;

public class MenuServices {
    /**
     * Logger for the query methods; failures go here at error level, except in
     * searchMenuDirectToQryDef, which logs at debug level.
     */
    private transient Category cat = Category.getInstance(this.getClass());
    private UserView        user;
    /**
     * Set once in the constructor from the query table service for this user. It is prepended to
     * QRYSERDEF, QRYDEF and, only in searchMenuDirectToQryDef, SYS_MENU; the other queries use
     * unprefixed table names.
     */
    private String tablePrefix = "";
    
    public MenuServices(UserView user) {
        this.user = user;
        this.tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(user);
    }

    /**
     * 转义SQL字符串字面量中的单引号
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside the enclosing SQL literal, e.g. O'Brien
        // becomes O''Brien. LIKE wildcards % and _ are left unchanged, so in the search methods
        // they still act as patterns.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 根据菜单代码，访问数据库返回菜单结果集
     * @param pCat String 资源类型
     * @param pPid String 资源代码
     * @return List
     */
    public List qrySys_MenuList(String pCat,String pPid) {
        ArrayList menuList = new ArrayList();
        //建立连接
        DBConnectionMgr dbbean = null;
        Connection conn = null;
        try {
            dbbean = new DBConnectionMgr();
            conn = dbbean.getConnection(); 
            DataManagerWapper dm = new DataManagerWapper(conn, user);
            // Only direct children whose FJ_ID equals pPid are read, sorted by orderid;
            // grandchildren need another call with a child's MENU_ID.
            String sql = "SELECT * FROM SYS_MENU where  FJ_ID = '" + escapeSql(pPid) + "' order by orderid";
            ArrayList found = (ArrayList) dm.find(sql);
            
            
            
            IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.MenuQueryGrantImpl");
            // The rows are filtered by the menu grant service after the query, so callers see only
            // items the user may use. Failures are logged, not thrown, and an empty list is returned.
            menuList= (ArrayList) queryGrant.checkFuncGrant(found,user);
            
            
            
        } catch (Exception e) {
            // Only the message is logged, so on any failure the caller gets the empty list created
            // above.
            cat.error("菜单加载失败:"+e.getMessage());
        }finally{
            try {
                // Closing in finally releases the connection on both the success and failure
                // paths; a close failure is only logged and does not change the returned list.
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
        
        return menuList;
    }

    /**
     * 记录 菜单操作日志信息
     * @param title String 标签名称
     * @throws Exception
     */
    public void insertMenuLog(UserView user,String title) throws Exception{
		// These casts and lookups run before the try, so a ClassCastException or
		// NullPointerException here propagates unwrapped. They use the user parameter, not the
		// field.
		LeoUserView userview   = (LeoUserView) user;
		UserInfo    userinfo    = (UserInfo) userview.getUserInfo();
		DepartmentVO departmentVo = userinfo.getDepartmentInfo();
    	// The id is the current time in milliseconds as text, so two entries logged in the same
    	// millisecond get the same id.
    	String	menulogid = System.currentTimeMillis()+"";
    	String 	logonid = user.getUserid();
    	String	name  = user.getUserFullName();
    	String	departid = departmentVo.getDepartid();
    	String 	departname = departmentVo.getDepartname();
    	
		DBConnectionMgr  dbbean  = null;
		Connection 	conn = null;
		PreparedStatement ps = null;
		
        try {
			dbbean = new DBConnectionMgr();
			conn   = dbbean.getConnection();
			// The insert is positional, so menulog's column order must be id, logon id, full name,
			// department name, timestamp, department id, title.
			String sql = "insert into menulog values(?,?,?,?,?,?,?)";
			ps = conn.prepareStatement(sql);
			ps.setString(1,menulogid);
			ps.setString(2,logonid);
			ps.setString(3,name);
			ps.setString(4,departname);
			ps.setTimestamp(5,new Timestamp(System.currentTimeMillis()));
			ps.setString(6,departid);
			ps.setString(7,title);
			ps.executeUpdate();
			// After these explicit closes, conn.isClosed() is true and finally does nothing; if an
			// earlier step fails, finally closes them instead.
			ps.close();
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including a failure in a setter or executeUpdate, reaches the caller
			// as SQLException with the original message appended. The stack trace is printed
			// first.
			throw new SQLException("新增菜单操作日志异常"+e.getMessage());
		}finally{
			try {
				if(conn != null && !conn.isClosed()){
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				 // An exception thrown here replaces any SQLException already propagating from the
				 // catch block.
				 throw new SQLException("新增菜单操作日志异常："+e.getMessage());
			}
		}
    }
    
    
    /**
     * 根据配置功能菜单代码，访问数据库返回菜单结果集
     * @param pCat String 资源类型
     * @param pPid String 资源代码
     * @return List
     */
    public List qryBIMenuList(String pCat,String pPid) {
        ArrayList menuList = new ArrayList();
        //建立连接
        DBConnectionMgr dbbean = null;
        Connection conn = null;
        try {
            dbbean = new DBConnectionMgr();
            conn = dbbean.getConnection(); 
            DataManagerWapper dm = new DataManagerWapper(conn, user);
            // Reads children from sys_funitem keyed by FATFUNID, keeping only rows whose state is
            // '1'. There is no ORDER BY, so row order is whatever the database returns.
            String sql = "SELECT * FROM sys_funitem where FATFUNID='" + escapeSql(pPid) + "' and state='1'";
            ArrayList found = (ArrayList) dm.find(sql);
            
            IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.MenuQueryGrantImpl");
            // Uses the same grant implementation as the SYS_MENU queries.
            menuList= (ArrayList) queryGrant.checkFuncGrant(found,user);
        } catch (Exception e) {
            cat.error("菜单加载失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
        
        return menuList;
    }
    
    
    
    /**
     * 根据权限代码和菜单代码访问数据库返回菜单树结果集
     * @param pPid String 需要显示的权限代码和菜单代码
     * @return List
     */
    public List qrySys_MenuList(String pPid) {
        ArrayList sysMenuList = new ArrayList();
        // A null or empty id returns before any connection is opened.
        if(EbisStringUtils.isEmpty(pPid)){
            return sysMenuList;
        }
        //建立连接
        DBConnectionMgr dbConMgr = null;
        Connection conn = null;
        try {
            dbConMgr = new DBConnectionMgr();
            conn = dbConMgr.getConnection(); 
            DataManagerWapper dataMgr = new DataManagerWapper(conn, user);
            String sql = "select * from sys_menu  ";
            // Oracle hierarchical query: it returns the start row plus all descendants linked
            // through fj_id, e.g. A with child B and grandchild C gives A, B, C. The ORDER BY then
            // sorts the whole result by orderid, so tree order is not kept.
            sql += " start with menu_id = '"+escapeSql(pPid) + "' connect by prior menu_id = fj_id order by orderid"; 
            ArrayList found = (ArrayList)dataMgr.find(sql);
            IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.MenuQueryGrantImpl");
            sysMenuList= (ArrayList) queryGrant.checkFuncGrant(found,user);
            
            
        } catch (Exception e) {
            cat.error("菜单查询失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
        return sysMenuList;
    }

    /**
     * 按菜单名称和说明在指定模块下搜索叶子菜单
     * @param pMENU_MC String 菜单名称
     * @param pMENU_SM String 菜单说明
     * @param pQRYMODULE String 模块菜单代码
     * @return List
     */
    public List searchMenu(String pMENU_MC,String pMENU_SM,String pQRYMODULE) {
        ArrayList sysMenuList = new ArrayList();
        //建立连接
        DBConnectionMgr dbConMgr = null;
        Connection conn = null;
        try {
            dbConMgr = new DBConnectionMgr();
            conn = dbConMgr.getConnection(); 
            DataManagerWapper dataMgr = new DataManagerWapper(conn, user);
            // Only leaf rows are returned, each with MENU_PATH computed by func_qa_menu_path for
            // that menu id.
            String sql = "select MENU_ID,MENU_MC,MENU_SM,FJ_ID,ISLEAF,URL,ORDERID,func_qa_menu_path(MENU_ID)  MENU_PATH from sys_menu where isleaf='Y' ";
            // Each empty or null search term adds no condition, so with both empty every leaf
            // under the module is returned.
            if(!EbisStringUtils.isEmpty(pMENU_MC))sql += " and menu_mc like '%" + escapeSql(pMENU_MC) +"%' ";
            if(!EbisStringUtils.isEmpty(pMENU_SM))sql += " and menu_sm like '%" + escapeSql(pMENU_SM) +"%' ";
            // In Oracle the WHERE conditions are applied after the tree is built, so a parent that
            // is not a leaf or does not match does not hide its matching descendants.
            sql += " start with menu_id = '"+escapeSql(pQRYMODULE) + "' connect by prior menu_id = fj_id order by orderid"; 
            ArrayList found = (ArrayList)dataMgr.find(sql);
            
            IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.MenuQueryGrantImpl");
            sysMenuList= (ArrayList) queryGrant.checkFuncGrant(found,user);
            
            
            
        } catch (Exception e) { 
            cat.error("菜单树查询失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
        return sysMenuList;
    }
    
    
    /**
     * 按服务名称和备注在指定模块下搜索已发布的查询服务
     */
    public List searchMenuDirectToQrySer(String pMENU_MC,String pMENU_SM,String pQRYMODULE){
        
        ArrayList sysMenuList = new ArrayList();
        //建立连接
        DBConnectionMgr dbConMgr = null;
        Connection conn = null;
        try {
            dbConMgr = new DBConnectionMgr();
            conn = dbConMgr.getConnection(); 
            DataManagerWapper dataMgr = new DataManagerWapper(conn, user);
            // substr(URL, 32, 4) takes four characters starting at the 32nd character of each leaf
            // URL as CLSID. A query service is joined only when its CLSID equals that value, so
            // URLs that are shorter or laid out differently never match.
            String sql = "select a.SERID,a.SERNAME,a.QRYID,a.CLSID,a.REMARK,b.PATH,b.MENU_ID,b.ORDERID from "+this.tablePrefix+"QRYSERDEF a ,"
            + "(select substr(URL, 32, 4) CLSID,FUNC_QA_MENU_PATH(menu_id) PATH,MENU_ID,ORDERID "
            + " from SYS_MENU "
            + " where ISLEAF = 'Y' start with MENU_ID = '"+ escapeSql(pQRYMODULE) + "'" +" connect by prior MENU_ID = FJ_ID) b "
            + " where a.RELESTAT='1' "
            + " and a.CLSID=b.CLSID ";
            if(!EbisStringUtils.isEmpty(pMENU_MC))sql += " and a.SERNAME like '%" + escapeSql(pMENU_MC) +"%'";
            if(!EbisStringUtils.isEmpty(pMENU_SM))sql += " and a.REMARK like '%" + escapeSql(pMENU_SM) +"%' ";
            sql +=" order by b.ORDERID";
            ArrayList found = (ArrayList)dataMgr.find(sql);
            
            //############### 服务侧加权限控制 #################
            IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.QuerySerGrantImpl");
            sysMenuList= (ArrayList) queryGrant.checkFuncGrant(found,user);
            
            
            
        } catch (Exception e) { 
            cat.error("菜单搜索失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
        return sysMenuList;
    }

    /**
     * 根据主机代码查询主机地址，未找到时返回空串
     */
    public String findhostAddress(String hostcode){
    	
        DBConnectionMgr dbConMgr = null;
        Connection conn = null;
        String hosturl = "";
        try {
            dbConMgr = new DBConnectionMgr();
            conn = dbConMgr.getConnection(); 
            DataManagerWapper dm = new DataManagerWapper(conn,user);
            String selectsql="select HOSTURL from FR_LINK_HOSTINFO WHERE HOSTCODE='"+escapeSql(hostcode)+"'";
            ArrayList hostlist=(ArrayList)dm.find(selectsql);
        	if(hostlist!=null && hostlist.size()>0){
        		// When several rows share the host code, only the first row's HOSTURL is used. The
        		// initial empty string is returned when no row exists or any step fails.
        		hosturl = ((DataObject)hostlist.get(0)).getString("HOSTURL");
        	}
        } catch (Exception e) { 
            cat.error("菜单树查询失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.error("关闭数据库连接失败:"+ee.getMessage());}
        }
    	
    	
    	return hosturl;
    }
    
    
    
    /**
     * 按查询定义发布搜索条件过滤节点
     * @param pMENU_MC String
     * @param pMENU_SM String
     * @param pQRYMODULE String
     * @return List
     */
    public List searchMenuDirectToQryDef(String pMENU_MC,String pMENU_SM,String pQRYMODULE){
        ArrayList sysMenuList = new ArrayList();
        ArrayList tmpSysMenuList = new ArrayList();
        //建立连接
        DBConnectionMgr dbConMgr = null;
        Connection conn = null;
        try {
            dbConMgr = new DBConnectionMgr();
            conn = dbConMgr.getConnection(); 
            DataManagerWapper dataMgr = new DataManagerWapper(conn, user);
            String sql = "select a.QRYID,a.QRYNME,a.CLSID,a.CREATOR,a.REMARK from "+this.tablePrefix+"QRYDEF a  where a.RELESTAT='1' ";
            if(!EbisStringUtils.isEmpty(pMENU_MC))sql += " and a.QRYNME like '%" + escapeSql(pMENU_MC) +"%'";
            if(!EbisStringUtils.isEmpty(pMENU_SM))sql += " and a.REMARK like '%" + escapeSql(pMENU_SM) +"%' ";
            // CLSID is compared directly with leaf MENU_IDs under the module, not with a URL
            // substring as in searchMenuDirectToQrySer.
            sql += " and a.CLSID in(select MENU_ID from "+this.tablePrefix+"SYS_MENU " 
            + " where ISLEAF = 'Y' start with MENU_ID = '"+ escapeSql(pQRYMODULE) + "'" +" connect by prior MENU_ID = FJ_ID) order by QRYID"; 
            sysMenuList = (ArrayList)dataMgr.find(sql);
            // When getUserRole returns true, every row is returned without grant checks; otherwise
            // each row is checked on its own.
            if(!this.getUserRole(user.getUserId())){
              IQueryGrant queryGrant = (IQueryGrant) ServiceFactory.getService("cn.com.telnovex.util.grantmanager.cdds.QuerySerGrantImpl");
            
               for(int i=0;i<sysMenuList.size();i++){
                  DataObject do1 = (DataObject) sysMenuList.get(i);
              
                  // The grant key joins creator and class id with an underscore, e.g. CREATOR u1
                  // and CLSID A001 give "u1_A001". A null column becomes the text "null" in the
                  // key.
                  if (queryGrant.checkFuncGrant(do1.getString("CREATOR")+"_"+do1.getString("CLSID"),user)) {
                      tmpSysMenuList.add(do1);
                  }
              }  
            }else
              tmpSysMenuList = sysMenuList;
        } catch (Exception e) {
            // If the failure happens partway through the loop, rows already accepted are still
            // returned.
            cat.debug("菜单搜索失败:"+e.getMessage());
        }finally{
            try {
                if(conn!=null)conn.close();
            } catch (Exception ee) {cat.debug("关闭数据库连接失败:"+ee.getMessage());}
        }
        return tmpSysMenuList;
    }
    /**
     * 根据USER_ID 得到 角色信息
     * @return boolean
     * @param user_id String
     */
    private boolean getUserRole(String user_id){
      // Stays false when the user has no userrole rows or the lookup fails, so both cases go
      // through per-row grant checks.
      boolean isManager = false;
      DataManagerWapper dm = null;
      try{
        DBConnectionMgr db = new DBConnectionMgr();
        // The connection from this DBConnectionMgr is passed straight into the wrapper; dm.close()
        // in finally is the only cleanup call made for it.
        dm = new DataManagerWapper(db.getConnection(),user);
        String sql="select * from userrole where user_id='"+escapeSql(user_id)+"'";
        ArrayList al=(ArrayList)dm.find(sql);
        if(al!=null&&al.size()>0){
          for(int i=0;i<al.size();i++){
            DataObject do1=(DataObject)al.get(i);
            // Becomes true if any of the user's rows has role_id exactly "00240". The loop does
            // not stop at the first match, but the result is the same.
            if(do1.getString("role_id")!=null&&do1.getString("role_id").equals("00240")){
              isManager = true;
            }
          }
        }else{
          System.out.println("---------------------用户权限获取失败!");
        }
  
      }
      catch(Exception e)
      {
        isManager = false;
        System.out.println("---------------------用户权限获取失败!");
        e.printStackTrace();
      }
      finally
      {
        // dm is null only when getting the connection or building the wrapper failed.
        if(dm!=null)dm.close();
      }
      return isManager;
    }
}
