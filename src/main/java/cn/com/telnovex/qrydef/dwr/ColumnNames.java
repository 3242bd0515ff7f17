/*
 * Fetches the column list for a chosen table. getColumnByTbl stores both table arguments in
 * fields, then the inherited doTrans sends them under keys t_Table and t_AllTable with the wizard
 * column request id. The reply's retMap entry becomes the returned map. The arguments and the
 * result stay in fields after the call.
 */
package cn.com.telnovex.qrydef.dwr;

import cn.com.telnovex.qrydef.delegate.AbstractDelegate;

import java.util.HashMap;
import java.util.Map;

public class ColumnNames extends AbstractDelegate {

	 private String t_Table = null;
	 private String t_AllTable = null;
	 private Map outObject= null;

	  public ColumnNames() {
	  }

	  public Map getColumnByTbl(String selTable,String allTable){

		  this.setT_Table(selTable);
		  this.setT_AllTable(allTable);
		  this.doTrans();
		  return this.getOutObject();
	  }
	  
	  protected void assembleToHM(){

		  this.setRequestId("/qrydef/qrydef/wizard#getColumnByTbl");
	      HashMap inHash = new HashMap();
		  inHash.put("t_Table",this.getT_Table());
		  inHash.put("t_AllTable",this.getT_AllTable());

		  setFormHM(inHash);
	  }


	  protected void separateFromHM(){
		  // If the reply has no retMap entry, the result is null.
		  Map out = (Map)getFormHM().get("retMap");
		  this.setOutObject(out);
	  }

	  public Map getOutObject() {
		return outObject;
	}
	public String getT_Table() {
		return t_Table;
	}


	public String getT_AllTable() {
		return t_AllTable;
	}
	public void setOutObject(Map outObject) {
		this.outObject = outObject;
	}
	public void setT_Table(String t_Table) {
		this.t_Table = t_Table;
	}
	public void setT_AllTable(String t_AllTable) {
		this.t_AllTable = t_AllTable;
	}

}
