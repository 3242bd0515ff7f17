/*
 * Serializable bean of nine String settings keyed by dsId, among them a clsId and a datasource,
 * all empty by default. It extends BeanToString, so toString lists every property through
 * BeanUtils.describe. Each getter and setter is a plain field read or write with no check.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class DsView extends BeanToString implements java.io.Serializable {

	// Fields

	 private String dsId = "";

	 private String dsnme = "";

	 private String dscnt = "";

	 private String clsId = "";

	 private String prodef = "";

	 /**
	  * callproflag and sqlexectype are free-form strings. This class enforces no set of allowed
	  * values, so any check on them is left to the code that reads them.
	  */
	 private String callproflag = "";

	 private String sqlexectype = "";
	 
	 private String explain = "";
	 
	 /**
	  * Like the other fields, this starts as an empty string rather than null. Its accessors sit
	  * ahead of the rest but behave the same way.
	  */
	 private String datasource="";

	public DsView() {
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getCallproflag() {
		return callproflag;
	}

	public String getClsId() {
		return clsId;
	}

	public String getDscnt() {
		return dscnt;
	}

	public String getDsId() {
		return dsId;
	}

	public String getDsnme() {
		return dsnme;
	}

	public String getExplain() {
		return explain;
	}

	public String getProdef() {
		return prodef;
	}

	public String getSqlexectype() {
		return sqlexectype;
	}

	public void setCallproflag(String callproflag) {
		this.callproflag = callproflag;
	}

	public void setClsId(String clsId) {
		this.clsId = clsId;
	}

	public void setDscnt(String dscnt) {
		this.dscnt = dscnt;
	}

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public void setDsnme(String dsnme) {
		this.dsnme = dsnme;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setProdef(String prodef) {
		this.prodef = prodef;
	}

	public void setSqlexectype(String sqlexectype) {
		this.sqlexectype = sqlexectype;
	}




}
