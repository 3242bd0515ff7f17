/*
 * Searches SEMANTICDEF with optional substring filters on id, code and name taken from the form,
 * and puts the rows found, ordered by SEMANTICID, in the form as "retlist". The SQL text is built
 * by concatenation: each non-blank filter adds one LIKE clause after a base condition.
 */
package cn.com.telnovex.qrydef.transaction.semantic;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * SemanticSelectTran 交易处理类
 *  查询SEMANTICDEF表记录
 */
public class SemanticSelectTran extends UseTransactionTran {
	private String tableName = QryContent.check("SEMANTICDEF");
	public void executeUseTransaction() throws GeneralException {
	    DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
	    String semanticid = (String)this.getFormHM().get("t_semanticid");
	    String semanticcode = (String)this.getFormHM().get("t_semanticcode");
	    String semanticname = (String)this.getFormHM().get("t_semanticname");
	    try {
			// The fixed first condition lets every optional filter begin with " and ", so any
			// subset of filters yields valid SQL.
			String sql = "select * from " + this.tableName + " where SEMANTICID is not null";
			// 单引号转义，防止SQL注入
			if(semanticid != null && !semanticid.trim().equals(""))
			    sql += " and SEMANTICID like '%" + semanticid.toUpperCase().trim().replace("'", "''") + "%'";
            // Id and code values are upper-cased before matching, and the name is not; e.g.
            // t_semanticcode " ab'c " becomes " AB'C ", then "AB'C", then the clause SEMANTICCODE
            // like '%AB''C%'.
            if(semanticcode != null && !semanticcode.trim().equals(""))
                sql += " and SEMANTICCODE like '%" + semanticcode.toUpperCase().trim().replace("'", "''") + "%'";
            if(semanticname != null && !semanticname.trim().equals(""))
                sql += " and SEMANTICNAME like '%" + semanticname.trim().replace("'", "''") + "%'";
			sql += " order by SEMANTICID";
            ArrayList list = (ArrayList) dm.find(sql);
            this.getFormHM().put("retlist", list);
			
		} catch (Exception ex) {
			throw new GeneralExceptionHandler().Handle(ex);
		}
		
	}

}
