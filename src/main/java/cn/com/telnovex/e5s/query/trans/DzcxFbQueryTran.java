/*
 * Lists query definitions from QRYDEF for a paged view. It opens its own connection, builds a
 * filtered SELECT whose placeholders are bound in the order they are appended, and copies QRYNME,
 * QRYID and REMARK into ValueObjects. These go into a PaginationForm stored under "listForm",
 * ordered by QRYID.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxFbQueryTran extends IBusiness {
	private Connection conn = null;
	private transient Category cat = Category.getInstance(getClass());
	public void execute() throws GeneralException {
		RowSet rs = null;
		try {
			this.connectionDB();
			ContentDAO dao = new ContentDAO(this.conn);
			
			this.getFormHM();
			StringBuffer strsql = new StringBuffer();
			ArrayList values = new ArrayList();
		
			// The always-true QRYID IS NOT NULL lets every optional filter start with AND. Each
			// fragment ends in a space so the next one joins cleanly.
			strsql.append(" SELECT QRYID,QRYNME,REMARK FROM QRYDEF WHERE QRYID IS NOT NULL ");
			String t_qryid = (String)this.getFormHM().get("t_qryid");
			String t_clsid = (String)this.getFormHM().get("t_clsid");
			String t_dm_fz = (String)this.getFormHM().get("t_dm_fz");
			String t_qrynme = (String)this.getFormHM().get("t_qrynme");
			// 发布状态
			String t_fbbz=(String)this.getFormHM().get("t_fbzt");
			
			this.cat.debug("=======t_fbbz========"+t_fbbz);
			// "1" selects unpublished rows, where RELESTAT is null or '0'; any other value, null
			// included, selects RELESTAT='1'.
			if("1".equals(t_fbbz))
			{
			  strsql.append("AND (RELESTAT  IS NULL OR RELESTAT='0') ");
			}else{
			  strsql.append("AND RELESTAT='1' ");
			}
			if(t_qryid!=null && !"".equals(t_qryid)) {
				strsql.append("AND QRYID LIKE ? ");
				// Prefix match: t_qryid "A1" binds 'A1%'.
				values.add(t_qryid+"%");
			}
			if(t_clsid!=null && !"".equals(t_clsid)) {
				strsql.append("AND CLSID LIKE ? ");
				// Bound with no wildcard, so LIKE matches exactly unless the caller's value
				// contains % or _.
				values.add(t_clsid);
			}
			if(t_dm_fz!=null && !"".equals(t_dm_fz)) {
				// A second prefix filter on QRYID; if both this and t_qryid are given, a row must
				// satisfy both.
				strsql.append("AND QRYID LIKE ? ");
				values.add(t_dm_fz+"%");
			}
 			if(t_qrynme!=null && !"".equals(t_qrynme)){
 				strsql.append("AND QRYNME LIKE ? ");
 				// Substring match anywhere in the name.
 				values.add("%"+t_qrynme+"%");
 			}
		
			strsql.append(" ORDER BY QRYID ");
			cat.debug("查询的语句为:"+strsql.toString());
			rs = dao.search(strsql.toString(), values);
			ArrayList list = new ArrayList();
			while (rs.next()) {
				ValueObject vo = new ValueObject("QRYDEF");
				vo.setString("QRYNME", rs.getString("QRYNME"));
 				vo.setString("QRYID", rs.getString("QRYID"));
				vo.setString("REMARK", rs.getString("REMARK"));
				
				list.add(vo);
			}

			PaginationForm listForm = new PaginationForm();
			listForm.setList(list);
			this.getFormHM().put("listForm", listForm);
			
			
		} catch (Exception e) {
			if (cat.isDebugEnabled()) {
				e.printStackTrace();
				cat.debug(e);

			}
			throw GeneralExceptionHandler.Handle(e);
		}finally{
			// Close failures are rethrown through Handle, and from finally they replace any
			// earlier exception.
			try{
				if ( conn != null )
			        conn.close();
				if(rs != null)
					rs.close();
				this.closeDB();
			}catch ( Exception ex ) {
	                    if (cat.isDebugEnabled()) {
	                        ex.printStackTrace();
	                        cat.debug(ex);
	                    }
	                    throw GeneralExceptionHandler.Handle(ex);
			 }
		}
	}
    /**
     * Must run before the ContentDAO is built, because that DAO takes this.conn.
     */
    private void connectionDB() throws Exception {
        DBConnectionMgr dbConn = new DBConnectionMgr();
        this.conn = dbConn.getConnection();
    }


    private void closeDB() throws Exception {
        if ( conn != null )
            conn.close();
    }
    
}
