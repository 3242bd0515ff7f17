/*
 * Serializable bean keyed by a queryId: an int measnum plus measnm, dftflag, field and paraid
 * strings, all empty by default. It shares queryId, dftflag, field and paraid with AngleView but
 * has no clone and does not extend BeanToString, so its toString is Object's default.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class MeasView implements java.io.Serializable {
   
	   private String queryId="";
	   
	   private int measnum=0;
	   
	   private String measnm="";
	   
	   private String dftflag="";
	   
	   private String field="";
	   
	   private String paraid="";

	/**
	 * Leaves every field at its declared default: 0 for measnum and an empty string for the rest.
	 */
	public MeasView() {
	
	}

	public String getDftflag() {
		return dftflag;
	}

	public String getField() {
		return field;
	}

	public String getMeasnm() {
		return measnm;
	}

	public int getMeasnum() {
		return measnum;
	}

	public String getParaid() {
		return paraid;
	}

	public String getQueryId() {
		return queryId;
	}

	public void setDftflag(String dftflag) {
		this.dftflag = dftflag;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setMeasnm(String measnm) {
		this.measnm = measnm;
	}

	public void setMeasnum(int measnum) {
		this.measnum = measnum;
	}

	public void setParaid(String paraid) {
		this.paraid = paraid;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}
	   
}
