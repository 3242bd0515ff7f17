/*
 * Deletes each ValueObject in the form's "selectList" from the database through ContentDAO and
 * also drops it from the "listForm" list in the same form map. execute opens a connection with
 * connectionDB, hands it to the DAO and closes it in finally. Any exception is logged when debug
 * is on and rethrown as the result of GeneralExceptionHandler.Handle.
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

public class DzcxParaoutDeleteTran extends IBusiness {
	private Connection conn = null;

	private transient Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParaoutDeleteTran");

	public void execute() throws GeneralException {
		RowSet rs = null;

		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(this.conn);
			DbTools dbTools = new DbTools();
			ArrayList selectList = (ArrayList) getFormHM().get("selectList");
			ArrayList listForm = (ArrayList) getFormHM().get("listForm");
			//声明一vo去接受被删除的记录对象
			ValueObject vo;
			// A row is deleted before it leaves listForm, so if a delete throws, the failing row
			// and all later ones stay in the list. remove(Object) matches by equals and drops only
			// the first equal element; a row not in the list leaves it unchanged.
			for (int i = 0; i < selectList.size(); i++) {
				vo = (ValueObject) selectList.get(i);
				this.cat.debug("=======vo=======" + vo);
				dao.deleteValueObject(vo);
				//将listForm-->Array中对应的vo对象删除
				listForm.remove(vo);
			}
			
		} catch (Exception e) {
			if (this.cat.isDebugEnabled()) {
				e.printStackTrace();
				this.cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (this.conn != null) {
					this.conn.close();
				}
				if (rs != null) {
					rs.close();
				}
				closeDB();
			} catch (Exception ex) {
				if (this.cat.isDebugEnabled()) {
					ex.printStackTrace();
					this.cat.debug(ex);
				}
				throw GeneralExceptionHandler.Handle(ex);
			}
		}
	}

	/**
	 * The connection is kept in the field so that the finally block and closeDB can reach it.
	 */
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		this.conn = dbConn.getConnection();
	}

	private void closeDB() throws Exception {
		if (this.conn != null)
			this.conn.close();
	}
}
