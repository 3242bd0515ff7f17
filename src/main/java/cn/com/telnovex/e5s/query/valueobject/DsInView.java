/*
 * Serializable bean of settings for a dsId: an int paranum plus ten strings, all starting empty.
 * Through BeanToString, its toString lists every property via BeanUtils.describe. The getters and
 * setters are plain field access with no validation, so a null passed to a setter replaces the
 * empty default.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class DsInView extends BeanToString implements java.io.Serializable {

	// Fields

	 private String dsId = "";

	 private int paranum = 0;

	 private String paraType = "";

	 private String paraName = "";

	 private String propara = "";

	 private String paraid = "";

	 private String field = "";

	 private String dftvlu = "";

	 private String hasCode = "";

	 /**
	  * Spelled codeTp here, while AngleView and DsAngleView use codetp. BeanUtils therefore
	  * reports the property under different names in these classes, and code that copies
	  * properties by name must map them by hand.
	  */
	 private String codeTp = "";
	 
	 /**
	  * Stored unparsed. Nothing in this class interprets or checks the format text.
	  */
	 private String paraFmt = "";

	public String getDsId() {
		return dsId;
	}

	public String getField() {
		return field;
	}

	public String getParaid() {
		return paraid;
	}


	public String getParaName() {
		return paraName;
	}


	public int getParanum() {
		return paranum;
	}

	public String getParaType() {
		return paraType;
	}

	public String getPropara() {
		return propara;
	}

	public String getDftvlu() {
		return dftvlu;
	}

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setParaid(String paraid) {
		this.paraid = paraid;
	}


	public void setParaName(String paraName) {
		this.paraName = paraName;
	}


	public void setParanum(int paranum) {
		this.paranum = paranum;
	}

	public void setParaType(String paraType) {
		this.paraType = paraType;
	}

	public void setPropara(String propara) {
		this.propara = propara;
	}

	public void setDftvlu(String dftvlu) {
		this.dftvlu = dftvlu;
	}

	public String getCodeTp() {
		return codeTp;
	}

	public void setCodeTp(String codeTp) {
		this.codeTp = codeTp;
	}

	public String getHasCode() {
		return hasCode;
	}

	public void setHasCode(String hasCode) {
		this.hasCode = hasCode;
	}

	public String getParaFmt() {
		return paraFmt;
	}

	public void setParaFmt(String paraFmt) {
		this.paraFmt = paraFmt;
	}

	
}
