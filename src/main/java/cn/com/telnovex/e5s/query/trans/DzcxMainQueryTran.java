/*
 * Lists the QRYDEF query definitions that match the search fields in the form map and stores them
 * in the form map as "listForm" for display. execute opens a connection through connectionDB,
 * builds a ContentDAO on it, and then builds the SQL text. For each non-empty filter it adds one
 * AND clause with a placeholder and the matching bound value. Each row read becomes a ValueObject,
 * and the connection kept in the shared conn field is released in the finally block.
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

public class DzcxMainQueryTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category
			.getInstance(DzcxMainQueryTran.class.getName());

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			getFormHM();
			StringBuffer strsql = new StringBuffer("");

			// The QRYID IS NOT NULL clause lets every optional filter below start with AND,
			// whichever filters are present.
			strsql
					.append(" SELECT QRYID,QRYNME,REMARK FROM QRYDEF WHERE QRYID IS NOT NULL ");
			String t_qryid = (String) this.getFormHM().get("t_qryid");
			String t_clsid = (String) this.getFormHM().get("t_clsid");
			String t_dm_fz = (String) this.getFormHM().get("t_dm_fz");
			String t_qrynme = (String) this.getFormHM().get("t_qrynme");
			// bound values for the placeholders appended below
			ArrayList values = new ArrayList();

			// Prefix match: a t_qryid of "A1" is bound as "A1%", so it matches "A1", "A10" and
			// "A1X".
			if (t_qryid != null && !"".equals(t_qryid)) {
				strsql.append(" AND QRYID LIKE ? ");
				values.add(t_qryid + "%");
			}

			if (t_clsid != null && !"".equals(t_clsid)) {
				// The value is bound unchanged, so unless the user typed a % or _ this LIKE acts
				// as an equality test.
				strsql.append(" AND CLSID LIKE ? ");
				values.add(t_clsid);
			}

			if (t_dm_fz != null && !"".equals(t_dm_fz)) {
				strsql.append(" AND QRYID LIKE ? ");
				values.add(t_dm_fz + "%");
			}

			// Substring match: "abc" is bound as "%abc%".
			if (t_qrynme != null && !"".equals(t_qrynme)) {
				strsql.append(" AND QRYNME LIKE ? ");
				values.add("%" + t_qrynme + "%");
			}

			strsql.append(" ORDER BY QRYID ");
			cat.debug("查询的语句为:" + strsql.toString());
			// Clauses and values are appended in the same order, so the placeholders line up with
			// the list entries.
			rs = dao.search(strsql.toString(), values);

			ArrayList listForm = new ArrayList();
			// Only the three selected columns are copied; an empty result still stores an empty
			// list.
			while (rs.next()) {
				ValueObject vo = new ValueObject("QRYDEF");
				vo.setString("QRYNME", rs.getString("QRYNME"));
				vo.setString("QRYID", rs.getString("QRYID"));
				vo.setString("REMARK", rs.getString("REMARK"));
				listForm.add(vo);
			}
			this.getFormHM().put("listForm", listForm);
			cat.debug("====数据集入HM====");
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			// If anything here throws, that exception is rethrown from finally and replaces any
			// exception from the try block.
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
