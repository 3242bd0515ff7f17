/*
 * Deletes the sub-query records selected on the page. It reads selectList and listForm from the
 * form map, and for each selected value object it deletes the row through ContentDAO and then
 * removes that object from listForm. Errors are wrapped through GeneralExceptionHandler, and the
 * connection is closed in finally.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxQryextDeleteTran extends IBusiness {
	
	/** 数据连接接口*/
    private Connection conn = null;
    
	private transient Category cat = Category.getInstance(this.getClass());

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
	    try {
	        connectionDB();
	        ContentDAO dao = new ContentDAO(conn);
	        DbTools dbTools = new DbTools();
	        
	        //通过表单获取当前的子查询表
	        ArrayList selectList = (ArrayList)this.getFormHM().get("selectList");
	        //通过表单获取当前的页面表
	        ArrayList listForm = (ArrayList)this.getFormHM().get("listForm");
	        //循环删除选中的子查询项
	        for(int i=0;i<selectList.size();i++){
	        	// If a delete throws, the loop stops: earlier items are already gone from
	        	// listForm, and later ones stay in both places.
	        	ValueObject vo = (ValueObject)selectList.get(i);
	        	cat.debug("======="+"vo======="+vo);
	        	//从数据库中删除
	        	dao.deleteValueObject(vo);
	        	//从页面表中删除
	        	listForm.remove(vo);
	        }
	    } catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {            
	        //释放连接资源
	    	try {
				if(conn!=null){
					conn.close();
				}if (rs != null) {
					rs.close();
				}
		        closeDB();
	        } catch (Exception e) {
				if (cat.isDebugEnabled()) {
					e.printStackTrace();
					cat.debug(e);
				}
				throw GeneralExceptionHandler.Handle(e);
			}
	    }
	}

	/**
	 * 获取数据连接的方法
	 * 
	 * @throws Exception -
	 */
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	/**
	 * 释放数据连接的方法
	 * 
	 * @throws Exception -
	 */
	private void closeDB() throws Exception {
		if (conn != null) {
			conn.close();
		}
	}

}
