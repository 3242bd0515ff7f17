/*
 * Loads QRYBUTTON rows for the query-button screen into the shared form map, picking one of two
 * modes from the request flag a_QrybuttonFlag. With flag "1" it lists every button row of the
 * given QRYID into listForm and sets zt to "1". With any other flag it loads the single row
 * matching QRYID and PROPERTY into temp_vo and the t_ fields, and sets zt to "2".
 * DzcxQrybuttonSaveTran reads zt, temp_vo and listForm from the same map, so this transaction sets
 * up either an insert or an edit for it.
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

public class DzcxQrybuttonLinkTran extends IBusiness {
	/* 连接数据库 */
	private Connection conn = null;
	private transient Category cat = Category
			.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxQrybuttonLinkTran");

	@Override
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			this.connectionDB();

			ContentDAO dao = new ContentDAO(conn);
			DbTools dbTools = new DbTools();
			// Request parameters arrive as a nested map under requestPamaHM, and each value is
			// cast to String. QrybuttonFlag must be non-null because equals is called on it.
			HashMap hs = (HashMap) this.getFormHM().get("requestPamaHM");
			String QRYID = (String) hs.get("a_QRYID");// 查询号
			String QRYNME = (String) hs.get("a_QRYNME");// 查询名称
			String PROPERTY = (String) hs.get("a_PROPERTY");// 序号
			String QrybuttonFlag = (String) hs.get("a_QrybuttonFlag");// 标志

			if (QrybuttonFlag.equals("1")) {

				String strsql = "SELECT * FROM QRYBUTTON WHERE QRYID='" + escapeSql(QRYID)
						+ "'";
				cat.debug("查询语句是：============= " + strsql);
				rs = dao.search(strsql, new ArrayList());

				// 初始化list用于显示
				ArrayList listForm = new ArrayList();
				while (rs.next()) {

					ValueObject vo = new ValueObject("QRYBUTTON");

					vo.setString("QRYID", rs.getString("QRYID"));
					vo.setString("PROPERTY", rs.getString("PROPERTY"));
					vo.setString("VALUE", rs.getString("VALUE"));
					vo.setString("FUNCID", rs.getString("FUNCID"));
					vo.setString("SUCCESSFORWARD", rs
							.getString("SUCCESSFORWARD"));
					vo
							.setString("FAILUREFORWARD", rs
									.getString("FAILUREFORWARD"));
					vo.setString("TYPE", rs.getString("TYPE"));

					listForm.add(vo);

				}
				// 查询按钮
				this.getFormHM().put("listForm", listForm);
				this.getFormHM().put("t_qryid", QRYID);
				this.getFormHM().put("t_qrynme", QRYNME);
				// zt "1" makes the following save take its insert path, adding rows under t_qryid.
				this.getFormHM().put("bzForm", "2");
				this.getFormHM().put("zt", "1");
				cat.debug("bzForm========" + this.getFormHM().get("bzForm"));
			} else {

				ArrayList tt = dbTools.findResultByCondition(conn, "QRYBUTTON",
						"QRYID='" + escapeSql(QRYID) + "' AND " + "PROPERTY='"
								+ escapeSql(PROPERTY) + "'");

				// Only the first match is used. The save transaction keeps QRYID plus PROPERTY
				// unique, so at most one row is expected; an empty result throws here and reaches
				// the catch.
				ValueObject temp_vo = (ValueObject) tt.get(0);
				// temp_vo is kept so the save transaction can delete this exact row before writing
				// the edited one; zt "2" below selects that update path.
				this.getFormHM().put("temp_vo", temp_vo);
				this.getFormHM().put("t_qryid", temp_vo.getString("QRYID"));
				this.getFormHM().put("t_property", temp_vo
						.getString("PROPERTY"));
				this.getFormHM().put("t_value", temp_vo.getString("VALUE"));
				this.getFormHM().put("t_funcid", temp_vo.getString("FUNCID"));
				this.getFormHM().put("t_successforward", temp_vo
						.getString("SUCCESSFORWARD"));
				this.getFormHM().put("t_failureforward", temp_vo
						.getString("FAILUREFORWARD"));
				this.getFormHM().put("t_type", temp_vo.getString("TYPE"));
				this.getFormHM().put("bzForm", "1");
				this.getFormHM().put("zt", "2");

			}

		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			// Every failure, including a missing form entry, leaves as the framework's
			// GeneralException after optional debug logging.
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
		// Doubles every single quote, so O'Neil is embedded as 'O''Neil' and stays one SQL string
		// literal; null is returned unchanged.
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
