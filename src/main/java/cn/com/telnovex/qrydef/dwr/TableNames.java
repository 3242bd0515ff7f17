/*
 * Fetches the tables of a schema. getTblBySchema stores the schema, and doTrans sends it under key
 * t_Schema with the wizard table request id. separateFromHM then takes the reply's retMap entry as
 * the returned map.
 */
package cn.com.telnovex.qrydef.dwr;

import cn.com.telnovex.qrydef.delegate.AbstractDelegate;

import java.util.HashMap;
import java.util.Map;

public class TableNames extends AbstractDelegate {

	 private String t_Schema = null;
	 private Map outObject= null;

	  public TableNames() {
	  }

	  public Map getTblBySchema(String para)
	  {

		  this.setT_Schema(para);
		  this.doTrans();
		  return this.getOutObject();
	  }

	  protected void assembleToHM(){

		  this.setRequestId("/qrydef/qrydef/wizard#getTblBySchema");
	      HashMap inHash = new HashMap();
		  inHash.put("t_Schema",this.getT_Schema());
		  setFormHM(inHash);
	  }


	  protected void separateFromHM(){
		  // A reply without retMap gives a null result.
		  Map out = (Map)getFormHM().get("retMap");
		  this.setOutObject(out);

	  }

	  public Map getOutObject() {
		return outObject;
	}
	public String getT_Schema() {
		return t_Schema;
	}
	
	public void setOutObject(Map outObject) {
		this.outObject = outObject;
	}
	
	public void setT_Schema(String t_Schema) {
		this.t_Schema = t_Schema;
	}

}
