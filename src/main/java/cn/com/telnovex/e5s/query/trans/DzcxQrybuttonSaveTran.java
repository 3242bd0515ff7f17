/*
 * Saves a QRYBUTTON row from the t_ fields of the shared form map and keeps the displayed listForm
 * in step with the table. The zt value left by DzcxQrybuttonLinkTran picks the path. With "1" it
 * inserts a new row after checking that no row has the same QRYID and PROPERTY; with anything else
 * it replaces the row held in temp_vo. Both paths end by resetting zt to "1" and blanking every t_
 * field but t_qryid, so the next save adds another button to the same query.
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

public class DzcxQrybuttonSaveTran extends IBusiness {
	/* 连接数据库 */
	private Connection conn = null;
	private transient Category cat = Category
			.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxQrybuttonSaveTran");

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			this.connectionDB();

			ContentDAO dao = new ContentDAO(conn);
			DbTools dbTools = new DbTools();

			// 初始化数据
			String bzForm = (String) this.getFormHM().get("bzForm");
			// zt must be present in the form map; a null value fails on equals and is reported
			// through the catch block.
			String zt = (String) this.getFormHM().get("zt");

			if (zt.equals("1")) {

				ArrayList tt = dbTools.findResultByCondition(conn, "QRYBUTTON",
						"QRYID='" + escapeSql((String) this.getFormHM().get("t_qryid")) + "' AND " + "PROPERTY='"
								+ escapeSql((String) this.getFormHM().get("t_property")) + "'");
				cat.debug("========tt==========" + tt);
				// Any existing row with this QRYID and PROPERTY refuses the insert, so the pair
				// stays unique in the table.
				if (tt.size() > 0) {
					throw new GeneralException("", "此记录已经存在,请核对!", "", "");
				}

				ValueObject vo = new ValueObject("QRYBUTTON");
				vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
				vo.setString("PROPERTY", (String) this.getFormHM().get("t_property"));
				vo.setString("VALUE", (String) this.getFormHM().get("t_value"));
				vo.setString("FUNCID", (String) this.getFormHM().get("t_funcid"));
				vo.setString("SUCCESSFORWARD", (String) this.getFormHM().get(
						"t_successforward"));
				vo.setString("FAILUREFORWARD", (String) this.getFormHM().get(
						"t_failureforward"));
				vo.setString("TYPE", (String) this.getFormHM().get("t_type"));
				
				dao.addValueObject(vo);

				// listForm is the list built by the link transaction in list mode. The new row is
				// appended so the page shows it without querying again.
				ArrayList listForm = (ArrayList) this.getFormHM().get("listForm");

				listForm.add(vo);

				this.getFormHM().put("listForm", listForm);

			} else {
				ValueObject oldVo = (ValueObject) this.getFormHM().get("temp_vo");
				// Deleted before the uniqueness check so that saving without changing QRYID or
				// PROPERTY does not find the row itself; a refused save adds it back.
				dao.deleteValueObject(oldVo);
				ArrayList tt = dbTools.findResultByCondition(conn, "QRYBUTTON",
						"QRYID='" + escapeSql((String) this.getFormHM().get("t_qryid")) + "' AND " + "PROPERTY='"
								+ escapeSql((String) this.getFormHM().get("t_property")) + "'");
				cat.debug("========tt==========" + tt);
				if (tt.size() > 0) {
					// Restores the deleted row so a refused edit leaves the table as it was. For
					// example, changing PROPERTY from 2 to 3 when a row with 3 already exists puts
					// row 2 back before the error is thrown.
					dao.addValueObject(oldVo);
					throw new GeneralException("", "此记录已经存在,请核对序号!", "", "");
				}
				ValueObject vo = new ValueObject("QRYBUTTON");
				vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
				vo.setString("PROPERTY", (String) this.getFormHM().get("t_property"));
				vo.setString("VALUE", (String) this.getFormHM().get("t_value"));
				vo.setString("FUNCID", (String) this.getFormHM().get("t_funcid"));
				vo.setString("SUCCESSFORWARD", (String) this.getFormHM().get(
						"t_successforward"));
				vo.setString("FAILUREFORWARD", (String) this.getFormHM().get(
						"t_failureforward"));
				vo.setString("TYPE", (String) this.getFormHM().get("t_type"));
				dao.addValueObject(vo);
				ArrayList listForm = (ArrayList) this.getFormHM().get("listForm");

				// The edited row takes the list position of the entry equal to temp_vo, so the
				// displayed order is unchanged.
				listForm.set(listForm.indexOf(oldVo), vo);

				this.getFormHM().put("listForm", listForm);
				cat.debug("============UpdateEnd==============");
			}
			// Resetting zt to "1" means a save that follows an edit inserts instead of updating.
			// t_qryid is left as it is so the next row goes under the same query.
			this.getFormHM().put("zt", "1");
			this.getFormHM().put("t_property", "");
			this.getFormHM().put("t_value", "");
			this.getFormHM().put("t_funcid", "");
			this.getFormHM().put("t_successforward", "");
			this.getFormHM().put("t_failureforward", "");
			this.getFormHM().put("t_type", "");
						
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			// Both the duplicate-row GeneralException and any other failure pass through Handle
			// before leaving execute.
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
				if (rs != null) {
					rs.close();
				}
				this.closeDB();
			} catch (Exception e) {
				if (cat.isDebugEnabled()) {
					e.printStackTrace();
					cat.debug(e);
				}
				throw GeneralExceptionHandler.Handle(e);
			}
		}
	}

	/* 转义单引号，防止拼接SQL时被注入 */
	private static String escapeSql(String value) {
		// Doubles single quotes, so a'b becomes a''b and t_qryid and t_property each stay one
		// quoted literal in the search condition; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/* 获取数据库连接 */
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	private void closeDB() throws Exception {

		if (conn != null)
			conn.close();

	}
}
