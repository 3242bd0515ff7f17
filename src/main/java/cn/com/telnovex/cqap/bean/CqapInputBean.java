/*
 * Holds thirteen String values as a mutable JavaBean, with one getter and one setter per field and
 * no checks or conversion. Fields stay null until set, and setters keep whatever they are given,
 * null or empty included.
 */
package cn.com.telnovex.cqap.bean;

public class CqapInputBean {
	private String dwsbh,swjg_dm,swjg_qj_dm,nsr_mc,nsr_id,ssglydm;
	/**
	 * Five of these names recur in CqapOutputBean; sb_cbrqs and sb_cbrqz have no counterpart
	 * there.
	 */
	private String sb_gsjzbl,sb_gsbxbl,sb_xzqh_dm,sb_dwsshy_dm,sb_cbrqs,sb_cbrqz,sb_dwlx_dm;
	public String getSb_cbrqs() {
		return sb_cbrqs;
	}
	/**
	 * The camelCase parameter differs from the field, so the bare assignment reaches the field;
	 * naming it sb_cbrqs would make this a self-assignment.
	 */
	public void setSb_cbrqs(String sbCbrqs) {
		sb_cbrqs = sbCbrqs;
	}
	public String getSb_cbrqz() {
		return sb_cbrqz;
	}
	public void setSb_cbrqz(String sbCbrqz) {
		sb_cbrqz = sbCbrqz;
	}
	public String getSb_dwlx_dm() {
		return sb_dwlx_dm;
	}
	public void setSb_dwlx_dm(String sbDwlxDm) {
		sb_dwlx_dm = sbDwlxDm;
	}
	public String getSb_dwsshy_dm() {
		return sb_dwsshy_dm;
	}
	public void setSb_dwsshy_dm(String sbDwsshyDm) {
		sb_dwsshy_dm = sbDwsshyDm;
	}
	public String getSb_gsbxbl() {
		return sb_gsbxbl;
	}
	public void setSb_gsbxbl(String sbGsbxbl) {
		sb_gsbxbl = sbGsbxbl;
	}
	public String getSb_gsjzbl() {
		return sb_gsjzbl;
	}
	public void setSb_gsjzbl(String sbGsjzbl) {
		sb_gsjzbl = sbGsjzbl;
	}
	public String getSb_xzqh_dm() {
		return sb_xzqh_dm;
	}
	public void setSb_xzqh_dm(String sbXzqhDm) {
		sb_xzqh_dm = sbXzqhDm;
	}
	public String getSsglydm() {
		return ssglydm;
	}
	/**
	 * Here the parameter shadows the field, so this. is required; dropping it would leave ssglydm
	 * null.
	 */
	public void setSsglydm(String ssglydm) {
		this.ssglydm = ssglydm;
	}
	public String getDwsbh() {
		return dwsbh;
	}
	public String getNsr_id() {
		return nsr_id;
	}
	public String getNsr_mc() {
		return nsr_mc;
	}
	public String getSwjg_dm() {
		return swjg_dm;
	}
	public String getSwjg_qj_dm() {
		return swjg_qj_dm;
	}
	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}
	public void setNsr_id(String nsrId) {
		nsr_id = nsrId;
	}
	public void setNsr_mc(String nsrMc) {
		nsr_mc = nsrMc;
	}
	public void setSwjg_dm(String swjgDm) {
		swjg_dm = swjgDm;
	}
	public void setSwjg_qj_dm(String swjgQjDm) {
		swjg_qj_dm = swjgQjDm;
	}	
}
