/*
 * Deletes each selected query definition. For every ValueObject in selectList, it removes rows
 * with that QRYID from PARAIN, PARAOUT, QRYBUTTON and QRYEXT. It then deletes the object's own row
 * through deleteValueObject and drops the object from the listForm list in the form map. The
 * connection comes from DBConnectionMgr and is closed in finally.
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

public class DzcxMainDeleteTran extends IBusiness {
	private Connection conn = null;
    private transient Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxMainDeleteTran");
    public void execute() throws GeneralException {
        RowSet rs = null;
        try {
        	this.connectionDB();
            ContentDAO dao = new ContentDAO(this.conn);
            new DbTools();
         
            // A missing selectList or listForm entry fails with NullPointerException, which is
            // handled like any other error.
            ArrayList selectList = (ArrayList)this.getFormHM().get("selectList");
            ArrayList listForm = (ArrayList)this.getFormHM().get("listForm");
            
            for (int i = 0; i < selectList.size(); i++) {
            	ValueObject vo = (ValueObject)selectList.get(i);
            	cat.debug("=======vo======="+vo);
            	String qryId = vo.getString("QRYID");
            	ArrayList params = new ArrayList();
            	// The same single-element parameter list is bound to all four deletes.
            	params.add(qryId);
            			
            	String sqlParain = "DELETE FROM PARAIN WHERE QRYID=?";
            	String sqlParaout = "DELETE FROM PARAOUT WHERE QRYID=?";
            	String sqlQrybutton = "DELETE FROM QRYBUTTON WHERE QRYID=?";
            	String sqlQryext = "DELETE FROM QRYEXT WHERE QRYID=?";
            	
            	cat.debug("====Delete输入参数SQL===="+sqlParain);
            	// The dependent tables are cleared before the selected row itself is deleted.
            	dao.delete(sqlParain, params);
            	cat.debug("====Delete输出参数SQL===="+sqlParaout);
            	dao.delete(sqlParaout, params);
            	cat.debug("====Delete设置按钮SQL===="+sqlQrybutton);
            	dao.delete(sqlQrybutton, params);
            	cat.debug("====Delete扩展查询SQL===="+sqlQryext);
            	dao.delete(sqlQryext, params);
            	dao.deleteValueObject(vo);
            	// ArrayList.remove uses equals, so the first element equal to vo is the one
            	// removed.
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
				this.closeDB();
			} catch (Exception ex) {
				if (cat.isDebugEnabled()) {
					ex.printStackTrace();
					cat.debug(ex);
				}
				throw GeneralExceptionHandler.Handle(ex);
			}
		}
	}
	/**
	 * Sets the conn field that execute wraps in a ContentDAO.
	 */
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		this.conn = dbConn.getConnection();
	}
	private void closeDB() throws Exception {
		if (conn != null)
			conn.close();
	}

}
