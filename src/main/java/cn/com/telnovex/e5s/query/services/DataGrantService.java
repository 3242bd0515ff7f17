/*
 * Runs a configurable data-permission check for one row of an executed query. It finds the row in
 * the form's output values and reads the check class name from the selected query view. When a
 * class is named, it is instantiated by reflection and given a DataGrantVO holding a new
 * connection, the user, the view, the row and the output definitions. Every outcome is a string:
 * "-99" when the list is missing or the index is too large, "0" when no class is set, the check's
 * own result otherwise, and "-99&" plus the message on any error.
 */
package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.services.check.DataGrantCheck;
import cn.com.telnovex.e5s.query.services.check.DataGrantVO;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class DataGrantService {

	private static transient Category cat = Category
			.getInstance(DataGrantService.class);

	/**
	 * 
	 * @param exeQryForm
	 * @param user
	 * @param recordIndex
	 * @return 鉴权类的结果；未配置鉴权类时为0；出错时为-99&错误信息
	 */
	public String checkAjqx(ExecuteQueryForm exeQryForm, DataGrant user,
			int recordIndex) {
		// Declared outside the try so the finally block can close it; it is closed once the check
		// returns, so the check must not keep it.
		Connection conn = null;
		try {
			// 查询结果
			ArrayList recordList = exeQryForm.getListParamOfOutValuesForm()
					.getAllList();

			// 记录号超出查询结果
			if (recordList == null || recordIndex >= recordList.size())
				return "-99";

			QueryView queryView = exeQryForm.getSelectedQuery();
			String grantClass = queryView.getValclass();

			if (EbisStringUtils.isEmpty(grantClass)) {
				return "0";
			}

			// 当前记录
			ResultRow currRecord = (ResultRow) recordList.get(recordIndex);

			DataGrantVO grantVO = new DataGrantVO();
			// Opened only after the early returns, so the "-99" and "0" paths never take a
			// connection.
			conn = new DBConnectionMgr().getConnection();
			grantVO.setConn(conn);
			grantVO.setUser(user);
			grantVO.setQueryView(queryView);
			grantVO.setCurrRecord(currRecord);
			grantVO.setParamOfOutDefAL(exeQryForm.getParamOfOutDefs());
			// Must follow setCurrRecord and setParamOfOutDefAL, because it reads both to build the
			// column map.
			grantVO.addRecordToMap();
			// A new instance is made on every call, so the class needs a public no-argument
			// constructor and must implement DataGrantCheck.
			DataGrantCheck grantCheck = (DataGrantCheck) Class.forName(
					grantClass).newInstance();
			return grantCheck.execute(grantVO);

		} catch (Throwable e) {
			// Throwable is caught, so a negative index from get, an unknown or wrong class, and
			// any exception thrown by the check all end here as "-99&" plus the message.
			cat.debug("无权限:" + e.getMessage());
			return "-99&" + e.getMessage();
		} finally {
			// Close failures are only logged and do not change the returned result.
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ce) {
					cat.debug(ce.getMessage());
				}
			}
		}

	}
}
