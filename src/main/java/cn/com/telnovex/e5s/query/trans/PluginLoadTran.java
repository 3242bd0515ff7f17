/*
 * Loads one QRYPLUGIN row by its key and copies its columns into the form map. execute reads a_qid
 * and a_index from the nested "requestPamaHM" map and looks the row up with
 * ContentDAO.findByPrimaryKey. It stores qryid, plugin_index, plugin_type and classname under
 * those plain names, which are the keys PluginModifyTran reads back. The connection is opened
 * first and closed in finally, and failures become GeneralException.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * 载入功能模块业务处理类
 * 
 * 
 * @Exception   GeneralException
 */
public class PluginLoadTran extends IBusiness {
	public static final long serialVersionUID = 1L;
	private Connection conn;

	public void execute() throws GeneralException {
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			ValueObject vo = new ValueObject("QRYPLUGIN");
			HashMap hm = this.getFormHM();

			// If "requestPamaHM" is absent, the lookups below throw, and the error surfaces as a
			// GeneralException.
			HashMap hp = (HashMap) hm.get("requestPamaHM");

			vo.setString("qryid", (String) hp.get("a_qid"));
			vo.setString("plugin_index", (String) hp.get("a_index"));

			vo = dao.findByPrimaryKey(vo);
			hm.put("qryid", vo.getString("qryid"));
			hm.put("plugin_index", vo.getString("plugin_index"));
			hm.put("plugin_type", vo.getString("plugin_type"));
			hm.put("classname", vo.getString("classname"));
			this.setFormHM(hm);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				closeDB();
			} catch (SQLException se) {
				throw GeneralExceptionHandler.Handle(se);
			}
		}
	}

	private void connectionDB() throws SQLException, GeneralException {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	private void closeDB() throws SQLException {
		if (conn != null)
			conn.close();
	}
}
