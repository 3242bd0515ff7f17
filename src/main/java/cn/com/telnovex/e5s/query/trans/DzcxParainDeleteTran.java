/*
 * Deletes every ValueObject the user picked, found under "selectList" in the form map, through
 * ContentDAO. It also removes the same objects from the cached "listForm", so the displayed list
 * matches the table without a new query. A connection is opened by connectionDB and closed in
 * finally.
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

public class DzcxParainDeleteTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category
			.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParainDeleteTran");

	@Override
	public void execute() throws GeneralException {		
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			DbTools dbTools = new DbTools();
			ArrayList selectList = (ArrayList) this.getFormHM().get("selectList");
			ArrayList listForm = (ArrayList)this.getFormHM().get("listForm");
			// Both "selectList" and "listForm" must be in the form map; if "selectList" is
			// missing, the NullPointerException is wrapped by GeneralExceptionHandler.Handle.
			for (int i = 0; i < selectList.size(); i++) {
				ValueObject vo = (ValueObject) selectList.get(i);
				cat.debug("=======vo======="+vo);
				dao.deleteValueObject(vo);
				// The removal relies on ValueObject equality and drops only the first matching
				// entry.
				listForm.remove(vo);
			}

		} catch (Exception e) {			
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (conn != null)
					conn.close();
				if (rs != null)
					rs.close();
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

	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	private void closeDB() throws Exception {
		if (conn != null)
			conn.close();
	}
}
