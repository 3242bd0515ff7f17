/*
 * Saves one PARAOUT row built from the t_ form fields. When zt is "1" it adds the row; otherwise
 * it replaces the row held in temp_vo. Both paths use paraoutExists to reject an existing QRYID
 * and PARANUM pair, and both check that CODETP and HASCODE agree before writing. After a
 * successful write, listForm is brought in step with the table, zt is set back to "1" and the
 * entry fields are cleared for the next add.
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

public class DzcxParaoutSaveTran extends IBusiness {
	private Connection conn = null;

	private transient Category cat = Category
			.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParaoutSaveTran");

	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(this.conn);
			DbTools dbTools = new DbTools();
			String bzForm = (String) getFormHM().get("bzForm");
			String zt = (String) getFormHM().get("zt");
			// A null zt makes equals throw NullPointerException, which is wrapped by the catch
			// block.
			if (zt.equals("1")) {// 增加
				//根据传递的querycondition.qryid及参数主键判断是否已经存在此记录
				boolean exists = paraoutExists(dao,
						(String) getFormHM().get("t_qryid"),
						(String) getFormHM().get("t_paranum"));
				this.cat.debug("========tt==========" + exists);
				//如果存在记录,则抛出异常
				if (exists) {
					throw new GeneralException("", "此记录已经存在,请核对!", "", "");
				}
				
				//当代码类型和是否代码项不对应时
				String codetype=(String) getFormHM().get("t_codetp");
				String hascode=(String) getFormHM().get("t_hascode");
				// Rule: an empty or null CODETP needs HASCODE other than "1", and a non-empty
				// CODETP needs HASCODE other than "2". For example, CODETP "" with HASCODE "1" is
				// rejected, and so is CODETP "AB" with HASCODE "2". A null HASCODE throws
				// NullPointerException here.
				if(codetype == null||codetype.equals("")){
					if(hascode.equals("1")){
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
					}
				}else{
					if(hascode.equals("2")){
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
					}
				}
				
				//此记录不存在,则直接添加
				ValueObject vo = new ValueObject("PARAOUT");
				vo.setString("QRYID", (String) getFormHM().get("t_qryid"));
				vo.setString("PARANUM", (String) getFormHM().get("t_paranum"));
				vo.setString("PARATP", (String) getFormHM().get("t_paratp"));
				vo.setString("PARANM", (String) getFormHM().get("t_paranm"));
				vo.setString("HASCODE", (String) getFormHM().get("t_hascode"));
				vo.setString("HASLIST", (String) getFormHM().get("t_haslist"));
				vo.setString("CODETP", (String) getFormHM().get("t_codetp"));
				vo.setString("PARAFMT", (String) getFormHM().get("t_parafmt"));
				vo.setString("ISSUM", (String) getFormHM().get("t_issum"));
				vo.setString("SUMTYPE", (String) getFormHM().get("t_sumtype"));
				vo.setString("CHARTDATATP", (String) getFormHM()
						.get("t_chartdatatp"));
				vo.setString("ALLOWWRAP", (String) getFormHM()
						.get("t_allowwrap"));
				vo.setString("REPORTWIDTH", (String) getFormHM().get(
						"t_reportwidth"));
				// The database insert happens before listForm changes. listForm must already be in
				// the form map, or add throws and the new row stays inserted while the list is not
				// updated.
				dao.addValueObject(vo);
				ArrayList listForm = (ArrayList) getFormHM().get("listForm");
				listForm.add(vo);
				getFormHM().put("listForm", listForm);
			} else {// 更新
				//将temp_vo删除
				ValueObject oldVo = (ValueObject) getFormHM().get("temp_vo");
				// The old row is deleted before the duplicate check so that an edit keeping the
				// same PARANUM does not find itself. For example, editing parameter 3 while
				// keeping 3 would otherwise always be rejected.
				dao.deleteValueObject(oldVo);
				//再重新添加进去
				boolean exists = paraoutExists(dao,
						(String) getFormHM().get("t_qryid"),
						(String) getFormHM().get("t_paranum"));
				this.cat.debug("========tt==========" + exists);
				//如果存在记录,则抛出异常
				if (exists) {
					// The deleted row is added back before each rejection, so a failed update
					// leaves the old record in place.
					dao.addValueObject(oldVo);
					throw new GeneralException("", "此记录已经存在,请核对序号!", "", "");
				}
				
				//当代码类型和是否代码项不对应时
				String codetype=(String) getFormHM().get("t_codetp");
				String hascode=(String) getFormHM().get("t_hascode");
				if(codetype == null||codetype.equals("")){
					if(hascode.equals("1")){
						dao.addValueObject(oldVo);
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
					}
				}else{
					if(hascode.equals("2")){
						dao.addValueObject(oldVo);
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
					}
				}
				
				ValueObject vo = new ValueObject("PARAOUT");
				vo.setString("QRYID", (String) getFormHM().get("t_qryid"));
				vo.setString("PARANUM", (String) getFormHM().get("t_paranum"));
				vo.setString("PARATP", (String) getFormHM().get("t_paratp"));
				vo.setString("PARANM", (String) getFormHM().get("t_paranm"));
				vo.setString("HASCODE", (String) getFormHM().get("t_hascode"));
				vo.setString("HASLIST", (String) getFormHM().get("t_haslist"));
				vo.setString("CODETP", (String) getFormHM().get("t_codetp"));
				vo.setString("PARAFMT", (String) getFormHM().get("t_parafmt"));
				vo.setString("ISSUM", (String) getFormHM().get("t_issum"));
				vo.setString("SUMTYPE", (String) getFormHM().get("t_sumtype"));
				vo.setString("CHARTDATATP", (String) getFormHM()
						.get("t_chartdatatp"));
				vo.setString("ALLOWWRAP", (String) getFormHM()
						.get("t_allowwrap"));
				vo.setString("REPORTWIDTH", (String) getFormHM().get(
						"t_reportwidth"));
				dao.addValueObject(vo);
				
				//更新listForm
				ArrayList listForm = (ArrayList) getFormHM().get("listForm");
				// oldVo must still be an element of listForm (matched by equals). Otherwise
				// indexOf returns -1 and set throws, after the database has already been changed.
				// The new row takes the old one's position, so the list order is kept.
				listForm.set(listForm.indexOf(oldVo), vo);
				getFormHM().put("listForm", listForm);
				this.cat.debug("============UpdateEnd==============");
			}
			// t_qryid is not cleared, so the next add goes to the same query. t_reportwidth goes
			// back to its default of "100".
			getFormHM().put("zt", "1");

			getFormHM().put("t_paranum", "");
			getFormHM().put("t_paratp", "");
			getFormHM().put("t_paranm", "");
			getFormHM().put("t_hascode", "");
			getFormHM().put("t_haslist", "");

			getFormHM().put("t_codetp", "");
			getFormHM().put("t_parafmt", "");
			getFormHM().put("t_issum", "");
			getFormHM().put("t_sumtype", "");

			getFormHM().put("t_chartdatatp", "");
			getFormHM().put("t_allowwrap", "");
			getFormHM().put("t_reportwidth", "100");
		} catch (Exception e) {
			if (this.cat.isDebugEnabled()) {
				e.printStackTrace();
				this.cat.debug(e);
			}
			throw GeneralExceptionHandler.Handle(e);
		} finally {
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
	 * Returns true when at least one row has this QRYID and PARANUM. The RowSet is closed in
	 * finally even if next throws.
	 */
	private boolean paraoutExists(ContentDAO dao, String qryId, String paraNum)
			throws Exception {
		ArrayList params = new ArrayList();
		params.add(qryId);
		params.add(paraNum);
		RowSet rs = dao.search(
				"SELECT * FROM PARAOUT WHERE QRYID=? AND PARANUM=?", params);
		try {
			return rs.next();
		} finally {
			rs.close();
		}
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
