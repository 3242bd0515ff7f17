/*
 * Serializable bean keyed by dsId that carries an int anglenum and the anglenm, codetp, field and
 * paraid strings. It shares those five properties with AngleView but has none of AngleView's other
 * fields and no clone method. Its toString is Object's default.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class DsAngleView implements java.io.Serializable {

	// Fields

	 private String dsId = "";

	 private int anglenum = 0;

	 private String anglenm = "";

	 private String codetp = "";

	 private String field = "";

	 private String paraid = "";

	public DsAngleView() {
	}

	public String getAnglenm() {
		return anglenm;
	}

	public int getAnglenum() {
		return anglenum;
	}

	public String getCodetp() {
		return codetp;
	}

	public String getDsId() {
		return dsId;
	}

	public String getField() {
		return field;
	}

	public String getParaid() {
		return paraid;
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

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setParaid(String paraid) {
		this.paraid = paraid;
	}

}
