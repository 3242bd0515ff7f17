/*
 * Builds a filtered list query over the definition table from four optional form fields and stores
 * the rows in the form as "qdsdeflist", ordered by DSID. Each non-empty filter adds one AND
 * condition and pushes its bound value onto params in the same order, so placeholders and values
 * stay aligned.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.telnovex.frame.busirealization.transaction.BaseTransactionTran;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsdefSelectTran extends BaseTransactionTran{

	String tableName = QryContent.check("QRYDSDEF");

	/**
	 * 查询定义查询结果(需修改实现接口)
	 */
	public void executeUseTransaction() throws Exception {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		String sql = "";
		ArrayList<String> params = new ArrayList<String>();//绑定参数
		String t_dsid = (String)this.getFormHM().get("t_dsid");//定义id
		String t_dsnme = (String)this.getFormHM().get("t_dsnme");//定义名称
		String t_clsid = (String)this.getFormHM().get("t_clsid");//定义分类
		String t_dssql =  (String)this.getFormHM().get("t_dssql");//定义SQL语句
		String[] strArray = null;
		// The text is split into words only if it contains a space after its first character. For
		// example, "select dept" gives ["select","dept"].
		if(t_dssql!=null && t_dssql.indexOf(" ")>0) {
			strArray = t_dssql.split(" ");
		}
		if(t_dsnme!=null && !t_dsnme.equals("")) {
			// The name matches anywhere in the column, for example "abc" becomes "%abc%".
			t_dsnme = "%" + t_dsnme.trim() + "%";
		}
		if(t_dsid!=null && !t_dsid.equals("")) {
			// The id is a prefix match, for example "Q1" becomes "Q1%".
			t_dsid = new StringBuilder(t_dsid.trim()).append("%").toString();
		}
		
		// "DSID is not null" gives a base WHERE clause, so every filter can start with " and".
		sql = "select DSID,DSNME,CLSID,PRODEF,CALLPROFLAG,SQLEXECTYPE,EXPLAIN ,DATASOURCE from " + tableName + " where DSID is not null";
		if(t_dsid!=null && !t_dsid.equals("")) {
			sql = new StringBuilder(sql).append(" and DSID like ?").toString();
			params.add(t_dsid);
		}
		if(t_dsnme!=null && !t_dsnme.equals("")) {
			sql = new StringBuilder(sql).append(" and DSNME like ?").toString();
			params.add(t_dsnme);
		}
		if(t_clsid!=null && !t_clsid.equals("")) {
			sql = new StringBuilder(sql).append(" and CLSID=?").toString();
			params.add(t_clsid.trim());
		}
		if(strArray!=null) {
			sql = new StringBuilder(sql).append(" and (").toString();
			for(int i=0;i<strArray.length;i++) {
				if(i!=strArray.length-1) {
					// Every word must occur in DSCNT, case-insensitively. The two words from the
					// example produce two LIKE conditions joined by and.
					sql = new StringBuilder(sql).append("upper(DSCNT) like upper(?) and ").toString();
				} else {
					sql = new StringBuilder(sql).append("upper(DSCNT) like upper(?)").toString();
				}
				params.add("%"+strArray[i]+"%");
			}
			sql = new StringBuilder(sql).append(")").toString();
		} else if(t_dssql!=null && !t_dssql.equals("")) {
			sql = new StringBuilder(sql).append(" and upper(DSCNT) like upper(?)").toString();
			params.add("%"+t_dssql+"%");
		}
		sql=new StringBuilder(sql).append(" order by DSID").toString();//定义id
		// params is in the order in which the placeholders were appended.
		ArrayList al = (ArrayList)dm.find(sql, params.toArray(new String[0]));
		this.getFormHM().put("qdsdeflist", al);
	}

}
