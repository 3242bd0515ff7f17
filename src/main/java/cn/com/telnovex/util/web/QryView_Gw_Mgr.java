/*
 * Finds the query-view URL for a user. getCxstUrl builds a SQL join of sys_gwryxx, qa_webviewgwxx
 * and qa_qrywebview on the user's person id, keeps only views whose state is 'Y', and runs it
 * through executeQuery. executeQuery opens a new connection for each call, runs the statement
 * through DataManagerWapper and closes the connection in finally. A failed query, an empty result
 * or any exception makes getCxstUrl return WebConstant.DEFAULT_QRYHEADER_URL.
 */
package cn.com.telnovex.util.web;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryView_Gw_Mgr {
	  /**
	   * Logger shared by both methods; being transient, it is left out of Java serialization.
	   */
	  private transient Category cat = Category.getInstance(this.getClass());
	  public QryView_Gw_Mgr() {
	  }

	    public String getCxstUrl(UserView pUserView) {
	      try{
	    	  // escape single quotes so the person id stays inside the SQL literal
	    	  String personId = String.valueOf(pUserView.getPersonId()).replace("'", "''");
	    	  String qrySql="select a.* from sys_gwryxx c,qa_qrywebview a,qa_webviewgwxx b "
	    		  +" where a.cxstbh=b.cxstbh and b.gwdm=c.gwdm and a.state='Y' "
	    		  +" and c.personid='"+personId+"'";
	    	  // executeQuery returns null on failure, so the null check and the empty check both
	    	  // lead to the default URL.
	    	  ArrayList list = executeQuery(pUserView , qrySql);
	          if (list != null && list.size() > 0) {
	            // When several rows match, only the first row's CXSTURL is used, and the SQL sets
	            // no ORDER BY.
	            DataObject tmpDO = (DataObject) list.get(0);
	            return tmpDO.getString("CXSTURL");
	          }
	      }catch (Exception e){
		       cat.error("取查询视图失败："+e.getMessage());
	      }
	     return WebConstant.DEFAULT_QRYHEADER_URL;
	    }

	    /**
	     * executeQuery select the qrywebview information
	     * @param pUserView
	     * @param pSql
	     * @return ArrayList
	     */

	    public ArrayList executeQuery(UserView pUserView , String pSql){
	        DBConnectionMgr dbConMgr = null;
	        Connection conn = null;
	        try{
	            dbConMgr = new DBConnectionMgr();
	            conn = dbConMgr.getConnection();

	            DataManagerWapper dmWapper = new DataManagerWapper(conn , pUserView);
	            ArrayList list = (ArrayList) dmWapper.find(pSql);
	            return list;

	        } catch (Exception e){
	        	cat.error("查询失败-Exception:"+e.getMessage());
	        	// Errors are logged and reported as null rather than thrown, so callers must check
	        	// for null, as getCxstUrl does.
	        	return null;
	        } finally {
	            try{
	                // This runs in finally, so the connection is closed after both success and
	                // failure.
	                if(conn != null) conn.close();
	            } catch (Exception ee){
	            	cat.error("关闭数据库连接失败:"+ee.getMessage());
	            }
	        }
	    }


}
