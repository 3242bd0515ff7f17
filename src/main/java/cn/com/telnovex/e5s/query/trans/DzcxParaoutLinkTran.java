/*
 * Loads PARAOUT rows for one query into the form map in one of two modes, chosen by
 * "a_ParaoutFlag" in the "requestPamaHM" request map. Flag "1" lists every row of the query as
 * "listForm" and sets zt "1", which DzcxParaoutSaveTran treats as an add. Any other flag loads the
 * single row for the query id and PARANUM into "temp_vo", copies its fields into the t_ keys and
 * sets zt "2", so the next save replaces that row. The connection is opened first and closed in
 * finally, and failures are wrapped by GeneralExceptionHandler.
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

public class DzcxParaoutLinkTran extends IBusiness {
	private Connection conn = null;

	private transient Category cat = Category.getInstance(getClass());

	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(this.conn);
			DbTools dbTools = new DbTools();
			HashMap hs = (HashMap) getFormHM().get("requestPamaHM");
			String qryId = (String) hs.get("a_QRYID");
			String qryNme = (String) hs.get("a_QRYNME");
			String paraNum = (String) hs.get("a_PARANUM");
			String paraoutFlag=(String) hs.get("a_ParaoutFlag");
			// A missing flag makes equals throw NullPointerException, which the catch block wraps
			// like any other failure.
			if(paraoutFlag.equals("1")){
				// The query id is bound through the ? placeholder, and the rows come back sorted
				// by PARANUM for display.
				String strsql = "SELECT * FROM PARAOUT WHERE QRYID=?"
						+ " ORDER BY PARANUM";
				this.cat.debug("查询语句是：============= " + strsql);
				ArrayList params = new ArrayList();
				params.add(qryId);
				rs = dao.search(strsql, params);
				ArrayList listForm = new ArrayList();
				// Copies the same 13 columns that readParaout reads, giving one ValueObject per
				// row for the list page.
				while (rs.next()) {
					ValueObject vo = new ValueObject("PARAOUT");
					vo.setString("QRYID", rs.getString("QRYID"));
					vo.setString("PARANUM", rs.getString("PARANUM"));
					vo.setString("PARATP", rs.getString("PARATP"));
					vo.setString("PARANM", rs.getString("PARANM"));
					vo.setString("HASCODE", rs.getString("HASCODE"));
					vo.setString("HASLIST", rs.getString("HASLIST"));
					vo.setString("CODETP", rs.getString("CODETP"));
					vo.setString("PARAFMT", rs.getString("PARAFMT"));
					vo.setString("ISSUM", rs.getString("ISSUM"));
					vo.setString("SUMTYPE", rs.getString("SUMTYPE"));
					vo.setString("CHARTDATATP", rs.getString("CHARTDATATP"));
					vo.setString("ALLOWWRAP", rs.getString("ALLOWWRAP"));
					vo.setString("REPORTWIDTH", rs.getString("REPORTWIDTH"));
					listForm.add(vo);
				}
				getFormHM().put("listForm", listForm);
				getFormHM().put("t_qryid", qryId);
				getFormHM().put("t_qrynme", qryNme);
				// The width "100" is the same default that DzcxParaoutSaveTran restores after a
				// save, so a new entry starts from it.
				getFormHM().put("t_reportwidth", "100");
				getFormHM().put("bzForm", "2");
				getFormHM().put("zt", "1");
				this.cat.debug("bzForm========" + getFormHM().get("bzForm"));
			}else{
				// Both the query id and PARANUM are bound, so at most the rows for that one
				// parameter number come back.
				String strsql = "SELECT * FROM PARAOUT WHERE QRYID=? AND PARANUM=?";
				ArrayList params = new ArrayList();
				params.add(qryId);
				params.add(paraNum);
				rs = dao.search(strsql, params);
				ArrayList tt = new ArrayList();
				while (rs.next()) {
					tt.add(readParaout(rs));
				}
				// Only the first matching row is used; if none matched, get(0) throws
				// IndexOutOfBoundsException and the catch block wraps it.
				ValueObject temp_vo = (ValueObject) tt.get(0);
				// temp_vo stays in the form so that DzcxParaoutSaveTran can delete this exact row
				// and find it in listForm with indexOf.
				getFormHM().put("temp_vo", temp_vo);
				getFormHM().put("t_qryid", temp_vo.getString("QRYID"));
				getFormHM().put("t_paranum", temp_vo.getString("PARANUM"));
				getFormHM().put("t_paratp", temp_vo.getString("PARATP"));
				getFormHM().put("t_paranm", temp_vo.getString("PARANM"));
				getFormHM().put("t_hascode", temp_vo.getString("HASCODE"));
				getFormHM().put("t_haslist", temp_vo.getString("HASLIST"));
				getFormHM().put("t_codetp", temp_vo.getString("CODETP"));
				getFormHM().put("t_parafmt", temp_vo.getString("PARAFMT"));
				getFormHM().put("t_issum", temp_vo.getString("ISSUM"));
				getFormHM().put("t_sumtype", temp_vo.getString("SUMTYPE"));
				getFormHM().put("t_chartdatatp",
						temp_vo.getString("CHARTDATATP"));
				getFormHM().put("t_allowwrap", temp_vo.getString("ALLOWWRAP"));
				getFormHM().put("t_reportwidth",
						temp_vo.getString("REPORTWIDTH"));
				getFormHM().put("bzForm", "1");
				getFormHM().put("zt", "2");
			}

		} catch (Exception e) {
			if (this.cat.isDebugEnabled()) {
				e.printStackTrace();
				this.cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			// An exception thrown while closing replaces any exception already leaving the try
			// block, because it is raised from finally.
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
	 * Maps the 13 PARAOUT columns of the row under the cursor into a new ValueObject by column
	 * name; it does not move the cursor, so the caller's loop controls which row is read.
	 */
	private ValueObject readParaout(RowSet rs) throws Exception {
		ValueObject vo = new ValueObject("PARAOUT");
		vo.setString("QRYID", rs.getString("QRYID"));
		vo.setString("PARANUM", rs.getString("PARANUM"));
		vo.setString("PARATP", rs.getString("PARATP"));
		vo.setString("PARANM", rs.getString("PARANM"));
		vo.setString("HASCODE", rs.getString("HASCODE"));
		vo.setString("HASLIST", rs.getString("HASLIST"));
		vo.setString("CODETP", rs.getString("CODETP"));
		vo.setString("PARAFMT", rs.getString("PARAFMT"));
		vo.setString("ISSUM", rs.getString("ISSUM"));
		vo.setString("SUMTYPE", rs.getString("SUMTYPE"));
		vo.setString("CHARTDATATP", rs.getString("CHARTDATATP"));
		vo.setString("ALLOWWRAP", rs.getString("ALLOWWRAP"));
		vo.setString("REPORTWIDTH", rs.getString("REPORTWIDTH"));
		return vo;
	}

	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		this.conn = dbConn.getConnection();
	}

	private void closeDB() throws Exception {
		if (this.conn != null)
			this.conn.close();
	}
}
