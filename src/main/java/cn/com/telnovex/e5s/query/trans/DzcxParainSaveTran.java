/*
 * Saves one PARAIN parameter row from the t_ fields of the form map, in a mode chosen by zt as set
 * by DzcxParainLinkTran. With zt "1" it inserts, after checking that no row already has the same
 * QRYID and PARANUM. Any other zt replaces temp_vo: the old row is deleted, the key is checked and
 * the new row is inserted, all in one manual transaction. Both paths check CODETP against HASCODE,
 * mirror the change in "listForm", and then reset the form to add mode with the editable fields
 * cleared.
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

public class DzcxParainSaveTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParainSaveTran");

	@Override
	public void execute() throws GeneralException {		
		RowSet rs = null;
		try {
			connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			DbTools dbTools = new DbTools();
			String bzForm = (String) this.getFormHM().get("bzForm");
			String zt = (String) this.getFormHM().get("zt");
			String QRYID =  (String) this.getFormHM().get("t_qryid");
			String PARANUM =  (String) this.getFormHM().get("t_paranum");
			// zt must be present, or the NullPointerException is wrapped as a GeneralException.
			if(zt.equals("1")){
			   
				ArrayList tt = findParain(dao, (String) this.getFormHM().get("t_qryid"),
						(String) this.getFormHM().get("t_paranum"));				
						cat.debug("========tt=========="+tt);
				// Any existing row with this key stops the insert before anything is written.
				if(tt.size() >0) throw new GeneralException("","此记录已经存在,请核对!","","");
		
				String codetype = (String) this.getFormHM().get("t_codetp");
				String hascode = (String) this.getFormHM().get("t_hascode");
				// Rule: an empty or null code type forbids HASCODE "1", and a code type that is
				// set forbids HASCODE "2". For example, "" with "1" is rejected, while "X" with
				// "1" is accepted; a null hascode throws NullPointerException.
				if (codetype == null || codetype.equals("")) {
					if (hascode.equals("1"))
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
				} else {
					if (hascode.equals("2"))
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
				}
				
				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
				vo.setString("PARANUM", (String) this.getFormHM().get("t_paranum"));
				vo.setString("PARATP", (String) this.getFormHM().get("t_paratp"));
				vo.setString("PARANM", (String) this.getFormHM().get("t_paranm"));
				vo.setString("HASCODE", (String) this.getFormHM().get("t_hascode"));
				vo.setString("DFTVLU", (String) this.getFormHM().get("t_dftvlu"));
				vo.setString("CODETP", (String) this.getFormHM().get("t_codetp"));
				vo.setString("PARAFMT", (String) this.getFormHM().get("t_parafmt"));
				vo.setString("ISNEED", (String) this.getFormHM().get("t_isneed"));
				vo.setString("PROPARA", (String) this.getFormHM().get("t_propara"));
				vo.setString("ALLOWSELECTALL", (String) this.getFormHM().get("t_allowselectall"));
				vo.setString("ISHIDDEN", (String) this.getFormHM().get("t_ishidden"));
				dao.addValueObject(vo);
				// "listForm" must already be in the form map; the new row is appended to its end.
				ArrayList listForm = (ArrayList)this.getFormHM().get("listForm");
				listForm.add(vo);
				this.getFormHM().put("listForm",listForm);
			}
			else{
				ValueObject oldVo = (ValueObject) this.getFormHM().get("temp_vo");
				// Auto-commit is turned off so that the delete at 405 and the insert at 434 take
				// effect together or not at all.
				conn.setAutoCommit(false);
				dao.deleteValueObject(oldVo);
				// The check runs after the delete, so the row being edited does not count against
				// itself. Keeping PARANUM 3 finds no row and goes ahead; changing it to 4 when 4
				// exists throws, and the catch rolls back the delete.
				ArrayList tt = findParain(dao, (String) this.getFormHM().get("t_qryid"),
						(String) this.getFormHM().get("t_paranum"));				
						cat.debug("========tt=========="+tt);
						if(tt.size() >0) throw new GeneralException("","此记录已经存在,请核对序号!","","");
				
				String codetype = (String) this.getFormHM().get("t_codetp");
				String hascode = (String) this.getFormHM().get("t_hascode");
				if (codetype == null || codetype.equals("")) {
					if (hascode.equals("1"))
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
				} else {
					if (hascode.equals("2"))
						throw new GeneralException("", "代码类型和是否代码项不对应！", "", "");
				}

				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
				vo.setString("PARANUM", (String) this.getFormHM().get("t_paranum"));
				vo.setString("PARATP", (String) this.getFormHM().get("t_paratp"));
				vo.setString("PARANM", (String) this.getFormHM().get("t_paranm"));
				vo.setString("HASCODE", (String) this.getFormHM().get("t_hascode"));
				vo.setString("DFTVLU", (String) this.getFormHM().get("t_dftvlu"));
				vo.setString("CODETP", (String) this.getFormHM().get("t_codetp"));
				vo.setString("PARAFMT", (String) this.getFormHM().get("t_parafmt"));
				vo.setString("ISNEED", (String) this.getFormHM().get("t_isneed"));
				vo.setString("PROPARA", (String) this.getFormHM().get("t_propara"));
				vo.setString("ALLOWSELECTALL", (String) this.getFormHM().get("t_allowselectall"));
				vo.setString("ISHIDDEN", (String) this.getFormHM().get("t_ishidden"));
				dao.addValueObject(vo);
				conn.commit();
				// Auto-commit is restored before the list is updated, so a later failure does not
				// trigger a rollback in the catch.
				conn.setAutoCommit(true);
				ArrayList listForm = (ArrayList)this.getFormHM().get("listForm");
				// oldVo must be in the list; indexOf returning -1 makes set throw, and by then the
				// database change is already committed.
				listForm.set(listForm.indexOf(oldVo) , vo);
				this.getFormHM().put("listForm",listForm);
				cat.debug("============UpdateEnd==============");
			}
			// The form returns to add mode with t_qryid kept, so the next entry goes under the
			// same query.
			this.getFormHM().put("zt","1");
			this.getFormHM().put("t_paranum","");
			this.getFormHM().put("t_paratp","");
			this.getFormHM().put("t_paranm","");
			this.getFormHM().put("t_hascode","");
			this.getFormHM().put("t_dftvlu","");
			this.getFormHM().put("t_codetp","");
			this.getFormHM().put("t_parafmt","");
			this.getFormHM().put("t_isneed","");
			this.getFormHM().put("t_propara","");
			this.getFormHM().put("t_allowselectall","");
			this.getFormHM().put("t_ishidden","");

		} catch (Exception e) {			
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);
			}
			try {
				// A rollback is attempted only while auto-commit is off, which means inside the
				// replace transaction. A failed rollback is only logged, so the original exception
				// is still the one rethrown.
				if (conn != null && !conn.getAutoCommit()) {
					conn.rollback();
					conn.setAutoCommit(true);
				}
			} catch (Exception ex) {
				cat.debug(ex);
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
	 * Only the key columns are read, because callers check only whether the result list is empty.
	 */
	private ArrayList findParain(ContentDAO dao, String qryid, String paranum) throws Exception {
		ArrayList values = new ArrayList();
		values.add(qryid);
		values.add(paranum);
		RowSet found = dao.search("SELECT QRYID,PARANUM FROM PARAIN WHERE QRYID=? AND PARANUM=?", values);
		ArrayList result = new ArrayList();
		try {
			while (found.next()) {
				ValueObject vo = new ValueObject("PARAIN");
				vo.setString("QRYID", found.getString("QRYID"));
				vo.setString("PARANUM", found.getString("PARANUM"));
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
