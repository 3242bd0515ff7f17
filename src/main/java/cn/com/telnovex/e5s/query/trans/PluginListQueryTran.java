/*
 * Lists rows of the QRYPLUGIN table, optionally filtered by query id, plugin index and plugin type
 * from the form map, and hands them to the page. execute opens a connection into the conn field
 * and wraps it in a ContentDAO. getModuleList builds and runs the filtered select, and execute
 * wraps the resulting ValueObject list in a PaginationForm stored under "listForm". The connection
 * is closed in finally, and every failure, including one while closing, is rethrown as a
 * GeneralException through GeneralExceptionHandler.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

/**
 * 查询功能模块列表的业务处理类
 * 
 * 
 * @Exception  GeneralException
 */
public class PluginListQueryTran extends IBusiness {
	private transient Category cat = Category.getInstance(this.getClass());
	/**
	 * Set by connectionDB at the start of each execute call and closed by closeDB in its finally
	 * block.
	 */
	private Connection conn = null;

	public static final long serialVersionUID = 1L;

	public void execute() throws GeneralException {
		try {
			PaginationForm listForm = new PaginationForm();
			this.connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			ArrayList list = getModuleList(dao, this.getFormHM());

			listForm.setList(list);
			this.getFormHM().put("listForm", listForm);
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				closeDB();
			} catch (Exception ee) {
				ee.printStackTrace();
				throw GeneralExceptionHandler.Handle(ee);
			}
		}

	}

	/**
	 * Each filter key (q_qid, q_index, q_type) is trimmed and applied only when non-empty; a
	 * missing key counts as empty, and a non-String value fails its cast and surfaces as a
	 * GeneralException. Every column comes back as a string in a ValueObject tagged QRYPLUGIN.
	 */
	private ArrayList getModuleList(ContentDAO dao, HashMap hm)
			throws SQLException, GeneralException {
		ArrayList ret = new ArrayList();

		RowSet rs = null;
		try {

			StringBuffer sb = new StringBuffer(
					"select qryid,plugin_type,plugin_index,classname from QRYPLUGIN ");
			// bound values for the placeholders, in order
			ArrayList params = new ArrayList();
			// Records whether a WHERE has been written, so the first active filter opens with "
			// where" and later ones join with " and". Example: q_qid " A1 " and q_type "2" give
			// "... where qryid=? and plugin_type=?" with params ["A1", "2"].
			boolean and = false;
			String id = "";
			if (hm.get("q_qid") != null) {
				id = (String) hm.get("q_qid");
			}
			id = id.trim();
			if(!id.equals("")){
				if(and){
					sb.append(" and qryid=?");
				}else{
					sb.append(" where qryid=?");
					and = true;
				}
				
				params.add(id);
			}
			
			String index = "";
			if (hm.get("q_index") != null) {
				index = (String) hm.get("q_index");
			}
			index = index.trim();
			if (!index.equals("")) {

				if (and) {
					sb.append(" and plugin_index=?");
				} else {
					sb.append(" where plugin_index=?");
					and = true;
				}
				params.add(index);
			}
			
			String type="";
			if(hm.get("q_type")!=null){
				type=(String)hm.get("q_type");
			}
			type=type.trim();
			if(!type.equals("")){
				if(and){
					sb.append(" and plugin_type=?");
				}else{
					sb.append(" where plugin_type=?");
					and=true;
				}
				params.add(type);
			}

			String sql = sb.toString();
			cat.debug("145 行：sql_plugin_query:" + sql);
			// Params line up with the placeholders because each value is added right after its
			// clause is appended.
			rs = dao.search(sql, params);
			while (rs.next()) {
				ValueObject rwqd = new ValueObject("QRYPLUGIN");
				rwqd.setString("qryid", rs.getString("qryid"));
				rwqd.setString("plugin_index", rs.getString("plugin_index"));
				rwqd.setString("plugin_type", rs.getString("plugin_type"));
				rwqd.setString("classname", rs.getString("classname"));
				ret.add(rwqd);
			}
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
				throw GeneralExceptionHandler.Handle(ee);
			}
		}

		return ret;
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
