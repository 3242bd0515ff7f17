/*
 * Serializable bean of settings keyed by a queryId: an int anglenum plus eleven strings, each with
 * a getter and setter. Extending BeanToString gives it a toString that lists every bean property
 * through BeanUtils.describe. clone builds an independent copy. Every String field starts as an
 * empty string rather than null, except dsext.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class AngleView extends BeanToString implements java.io.Serializable {

	// Fields

	 private String queryId = "";

	 private int anglenum = 0;

	 private String anglenm = "";

	 private String codetp = "";

	 private String dftlev = "";

	 private String dftflag = "";

	 private String field = "";

	 private String paraid = "";

	 /**
	  * This is the only field with a non-empty default. A fresh instance reports "0" until
	  * setDsext is called, while clone carries over whatever value the source holds.
	  */
	 private String dsext="0";

	 private String curlev = "";

	 private String curfiltfield = "";

	 private String curfield = "";

	public String getAnglenm() {
		return anglenm;
	}

	public int getAnglenum() {
		return anglenum;
	}

	public String getCodetp() {
		return codetp;
	}

	public String getDftlev() {
		return dftlev;
	}

	public String getQueryId() {
		return queryId;
	}

	public String getDftflag() {
		return dftflag;
	}

	public String getField() {
		return field;
	}

	public String getParaid() {
		return paraid;
	}

	public String getDsext() {
		return dsext;
	}

	public String getCurlev() {
		return curlev;
	}

	public String getCurfield() {
		return curfield;
	}

	public String getCurfiltfield() {
		return curfiltfield;
	}

	public void setAnglenm(String anglenm) {
		this.anglenm = anglenm;
	}

	public void setAnglenum(int anglenum) {
		this.anglenum = anglenum;
	}

	public void setCodetp(String codetp) {
		this.codetp = codetp;
	}

	public void setDftlev(String dftlev) {
		this.dftlev = dftlev;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	public void setDftflag(String dftflag) {
		this.dftflag = dftflag;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setParaid(String paraid) {
		this.paraid = paraid;
	}

	public void setDsext(String dsext) {
		this.dsext = dsext;
	}

	public void setCurlev(String curlev) {
		this.curlev = curlev;
	}

	public void setCurfield(String curfield) {
		this.curfield = curfield;
	}

	public void setCurfiltfield(String curfiltfield) {
		this.curfiltfield = curfiltfield;
	}

 /**
  * Creates a new AngleView and assigns all twelve fields directly. Because the values are Strings
  * and an int, the copy shares nothing mutable with the original. super.clone is never called, so
  * the class works without implementing Cloneable. Any field added later must also be copied here,
  * or the clone silently keeps that field's default.
  */
 public Object clone(){
	 AngleView av = new AngleView();
	 av.anglenm = this.anglenm;
	 av.anglenum = this.anglenum;
	 av.codetp = this.codetp;
	 av.curfield = this.curfield;
	 av.curfiltfield = this.curfiltfield;
	 av.curlev = this.curlev;
	 av.dftflag = this.dftflag;
	 av.dftlev = this.dftlev;
	 av.dsext = this.dsext;
	 av.field = this.field;
	 av.paraid = this.paraid;
	 av.queryId = this.queryId;
	 return av;
}

}
