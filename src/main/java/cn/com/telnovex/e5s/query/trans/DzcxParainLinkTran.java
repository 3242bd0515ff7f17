/*
 * Prepares the PARAIN parameter-editing screen for one query, with the mode chosen by a_ParainFlag
 * in "requestPamaHM". With flag "1" it loads every parameter row of the QRYID into "listForm" and
 * sets bzForm "2" and zt "1", which is add mode. Any other flag loads the single row keyed by
 * QRYID and PARANUM through findParain. That row is stored as "temp_vo" and each column is copied
 * into a t_ field, with bzForm "1" and zt "2" for edit mode. DzcxParainSaveTran reads these keys:
 * zt picks insert or replace, and temp_vo is the row it deletes and looks up in listForm.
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
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxParainLinkTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParainLinkTran");

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			DbTools dbTools = new DbTools();

			// "requestPamaHM" must be in the form map; a missing map or a missing a_ParainFlag
			// ends in a NullPointerException, which GeneralExceptionHandler.Handle wraps.
			HashMap hs = (HashMap) this.getFormHM().get("requestPamaHM");

			String QRYID = (String) hs.get("a_QRYID");
			String QRYNME = (String) hs.get("a_QRYNME");
			String PARANUM = (String) hs.get("a_PARANUM");
			String ParainFlag = (String) hs.get("a_ParainFlag");
			if (ParainFlag.equals("1")) {
				String strsql = "SELECT * FROM PARAIN WHERE QRYID=?";
				cat.debug("查询语句是：============= " + strsql);
				ArrayList values = new ArrayList();
				values.add(QRYID);
				// The single placeholder is bound to QRYID, so the list holds every parameter of
				// that one query.
				rs = dao.search(strsql, values);

				ArrayList listForm = new ArrayList();
				while (rs.next()) {
					ValueObject vo = new ValueObject("PARAIN");
					vo.setString("QRYID", rs.getString("QRYID"));
					vo.setString("PARANUM", rs.getString("PARANUM"));
					vo.setString("PARATP", rs.getString("PARATP"));
					vo.setString("PARANM", rs.getString("PARANM"));
					vo.setString("HASCODE", rs.getString("HASCODE"));
					vo.setString("DFTVLU", rs.getString("DFTVLU"));
					vo.setString("CODETP", rs.getString("CODETP"));
					vo.setString("PARAFMT", rs.getString("PARAFMT"));
					vo.setString("ISNEED", rs.getString("ISNEED"));
					vo.setString("PROPARA", rs.getString("PROPARA"));
					vo.setString("ISHIDDEN", rs.getString("ISHIDDEN"));
					vo.setString("ALLOWSELECTALL", rs.getString("ALLOWSELECTALL"));

					listForm.add(vo);
				}
				this.getFormHM().put("listForm", listForm);
				// QRYID and QRYNME are written back so the page keeps showing which query is being
				// edited.
				this.getFormHM().put("t_qryid", QRYID);
				this.getFormHM().put("t_qrynme", QRYNME);
				this.getFormHM().put("bzForm", "2");
				// zt "1" makes DzcxParainSaveTran insert a new row.
				this.getFormHM().put("zt", "1"); // 增加项目
				cat.debug("bzForm========" + this.getFormHM().get("bzForm"));
			} else {

				// If no row matches, get(0) throws IndexOutOfBoundsException; if several match,
				// only the first is used.
				ArrayList tt = findParain(dao, QRYID, PARANUM);
				ValueObject temp_vo = (ValueObject) tt.get(0);
				// The exact object is kept so the save step can delete it and find its position in
				// listForm with indexOf.
				this.getFormHM().put("temp_vo", temp_vo);
				this.getFormHM().put("t_qryid", temp_vo.getString("QRYID"));
				this.getFormHM().put("t_paranum", temp_vo.getString("PARANUM"));
				this.getFormHM().put("t_paratp", temp_vo.getString("PARATP"));
				this.getFormHM().put("t_paranm", temp_vo.getString("PARANM"));
				this.getFormHM().put("t_hascode", temp_vo.getString("HASCODE"));
				this.getFormHM().put("t_dftvlu", temp_vo.getString("DFTVLU"));
				this.getFormHM().put("t_codetp", temp_vo.getString("CODETP"));
				this.getFormHM().put("t_parafmt", temp_vo.getString("PARAFMT"));
				this.getFormHM().put("t_isneed", temp_vo.getString("ISNEED"));
				this.getFormHM().put("t_propara", temp_vo.getString("PROPARA"));
				this.getFormHM().put("t_allowselectall", temp_vo.getString("ALLOWSELECTALL"));
				this.getFormHM().put("t_ishidden", temp_vo.getString("ISHIDDEN"));
				this.getFormHM().put("bzForm", "1");
				// zt "2" makes DzcxParainSaveTran replace temp_vo.
				this.getFormHM().put("zt", "2"); // 修改项目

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

	/**
	 * Binds qryid and paranum in placeholder order and copies all twelve columns into PARAIN
	 * ValueObjects. It returns an empty list when nothing matches. The RowSet is closed in its own
	 * finally, even when reading fails.
	 */
	private ArrayList findParain(ContentDAO dao, String qryid, String paranum) throws Exception {
		ArrayList values = new ArrayList();
		values.add(qryid);
		values.add(paranum);
		RowSet found = dao.search("SELECT * FROM PARAIN WHERE QRYID=? AND PARANUM=?", values);
		ArrayList result = new ArrayList();
		try {
			while (found.next()) {
				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("QRYID", found.getString("QRYID"));
				vo.setString("PARANUM", found.getString("PARANUM"));
				vo.setString("PARATP", found.getString("PARATP"));
				vo.setString("PARANM", found.getString("PARANM"));
				vo.setString("HASCODE", found.getString("HASCODE"));
				vo.setString("DFTVLU", found.getString("DFTVLU"));
				vo.setString("CODETP", found.getString("CODETP"));
				vo.setString("PARAFMT", found.getString("PARAFMT"));
				vo.setString("ISNEED", found.getString("ISNEED"));
				vo.setString("PROPARA", found.getString("PROPARA"));
				vo.setString("ISHIDDEN", found.getString("ISHIDDEN"));
				vo.setString("ALLOWSELECTALL", found.getString("ALLOWSELECTALL"));
				result.add(vo);
			}
		} finally {
			found.close();
		}
		return result;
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
