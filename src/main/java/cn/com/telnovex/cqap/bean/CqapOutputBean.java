/*
 * Holds forty-six String values as a mutable JavaBean, each field with exactly one getter and one
 * setter and nothing else. Values pass through unchanged: nothing is validated, trimmed or
 * converted, so fields are null until set and empty strings stay empty. Tools that work by
 * JavaBeans property names see one read-write String property per field, named like the field.
 */
package cn.com.telnovex.cqap.bean;

public class CqapOutputBean {
	/**
	 * dwsbh here, with swjg_dm and five sb_ fields below, shares name and type with CqapInputBean
	 * fields, so copying by property name would carry those seven across.
	 */
	private String grsbh,dwsbh,grshbxh,xm,sfzh,csrq,xb_dm,ywm;
	private String mz_dm,cjgzsj,sccbsj,hyzk_dm,syzk_dm,jtdz,yzbm,gryjdz,lxdh,sjhm;
	private String gwyyl_dm,hkxz_dm,cbrysf_dm,rycbzt_dm,swrq,sndypjgz,jfdj_dm,ldhtqysj;
	private String djdwsbh,jfdxlx_dm,cbfs_dm,hkssxzqy_dm,swjg_dm,czsj,gj_dm,zjlx_dm;
	private String csdjsj,sfnsywr,sfysbdj;
	/**
	 * sb_cbrq is a single field here, whereas CqapInputBean has sb_cbrqs and sb_cbrqz; nothing in
	 * this class relates them, and sb_bsyxm and sb_gsbxhymc exist only here.
	 */
	private String sb_dwlx_dm,sb_xzqh_dm,sb_dwsshy_dm,sb_bsyxm,sb_cbrq,sb_gsbxhymc,sb_gsjzbl,sb_gsbxbl,dabh;
	/**
	 * Accessor names fix the bean property: get plus Cbfs_dm yields property cbfs_dm, since a
	 * lowercase second letter lets the first be lowercased; renaming a method renames the property
	 * for name-based tools.
	 */
	public String getCbfs_dm() {
		return cbfs_dm;
	}
	/**
	 * The camelCase parameter differs from the field, so no this. is needed; giving it the field's
	 * name would turn this into a self-assignment.
	 */
	public void setCbfs_dm(String cbfsDm) {
		cbfs_dm = cbfsDm;
	}
	public String getCbrysf_dm() {
		return cbrysf_dm;
	}
	public void setCbrysf_dm(String cbrysfDm) {
		cbrysf_dm = cbrysfDm;
	}
	public String getCjgzsj() {
		return cjgzsj;
	}
	/**
	 * Here the parameter shares the field's name, so this. is what reaches the field; without it
	 * cjgzsj would stay null.
	 */
	public void setCjgzsj(String cjgzsj) {
		this.cjgzsj = cjgzsj;
	}
	public String getCsdjsj() {
		return csdjsj;
	}
	public void setCsdjsj(String csdjsj) {
		this.csdjsj = csdjsj;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getCzsj() {
		return czsj;
	}
	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}
	public String getDabh() {
		return dabh;
	}
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	public String getDjdwsbh() {
		return djdwsbh;
	}
	public void setDjdwsbh(String djdwsbh) {
		this.djdwsbh = djdwsbh;
	}
	public String getGj_dm() {
		return gj_dm;
	}
	public void setGj_dm(String gjDm) {
		gj_dm = gjDm;
	}
	public String getGryjdz() {
		return gryjdz;
	}
	public void setGryjdz(String gryjdz) {
		this.gryjdz = gryjdz;
	}
	public String getGwyyl_dm() {
		return gwyyl_dm;
	}
	public void setGwyyl_dm(String gwyylDm) {
		gwyyl_dm = gwyylDm;
	}
	public String getHkssxzqy_dm() {
		return hkssxzqy_dm;
	}
	public void setHkssxzqy_dm(String hkssxzqyDm) {
		hkssxzqy_dm = hkssxzqyDm;
	}
	public String getHkxz_dm() {
		return hkxz_dm;
	}
	public void setHkxz_dm(String hkxzDm) {
		hkxz_dm = hkxzDm;
	}
	public String getHyzk_dm() {
		return hyzk_dm;
	}
	public void setHyzk_dm(String hyzkDm) {
		hyzk_dm = hyzkDm;
	}
	public String getJfdj_dm() {
		return jfdj_dm;
	}
	public void setJfdj_dm(String jfdjDm) {
		jfdj_dm = jfdjDm;
	}
	public String getJfdxlx_dm() {
		return jfdxlx_dm;
	}
	public void setJfdxlx_dm(String jfdxlxDm) {
		jfdxlx_dm = jfdxlxDm;
	}
	public String getJtdz() {
		return jtdz;
	}
	public void setJtdz(String jtdz) {
		this.jtdz = jtdz;
	}
	public String getLdhtqysj() {
		return ldhtqysj;
	}
	public void setLdhtqysj(String ldhtqysj) {
		this.ldhtqysj = ldhtqysj;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getMz_dm() {
		return mz_dm;
	}
	public void setMz_dm(String mzDm) {
		mz_dm = mzDm;
	}
	public String getRycbzt_dm() {
		return rycbzt_dm;
	}
	public void setRycbzt_dm(String rycbztDm) {
		rycbzt_dm = rycbztDm;
	}
	public String getSb_bsyxm() {
		return sb_bsyxm;
	}
	public void setSb_bsyxm(String sbBsyxm) {
		sb_bsyxm = sbBsyxm;
	}
	public String getSb_cbrq() {
		return sb_cbrq;
	}
	public void setSb_cbrq(String sbCbrq) {
		sb_cbrq = sbCbrq;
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
	public String getSb_gsbxhymc() {
		return sb_gsbxhymc;
	}
	public void setSb_gsbxhymc(String sbGsbxhymc) {
		sb_gsbxhymc = sbGsbxhymc;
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
	public String getSccbsj() {
		return sccbsj;
	}
	public void setSccbsj(String sccbsj) {
		this.sccbsj = sccbsj;
	}
	public String getSfnsywr() {
		return sfnsywr;
	}
	public void setSfnsywr(String sfnsywr) {
		this.sfnsywr = sfnsywr;
	}
	public String getSfysbdj() {
		return sfysbdj;
	}
	public void setSfysbdj(String sfysbdj) {
		this.sfysbdj = sfysbdj;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getSndypjgz() {
		return sndypjgz;
	}
	public void setSndypjgz(String sndypjgz) {
		this.sndypjgz = sndypjgz;
	}
	public String getSwjg_dm() {
		return swjg_dm;
	}
	/**
	 * swjg_dm has the same accessor names in CqapInputBean, so either bean's setter accepts the
	 * other's getter result directly.
	 */
	public void setSwjg_dm(String swjgDm) {
		swjg_dm = swjgDm;
	}
	public String getSwrq() {
		return swrq;
	}
	public void setSwrq(String swrq) {
		this.swrq = swrq;
	}
	public String getSyzk_dm() {
		return syzk_dm;
	}
	public void setSyzk_dm(String syzkDm) {
		syzk_dm = syzkDm;
	}
	public String getXb_dm() {
		return xb_dm;
	}
	public void setXb_dm(String xbDm) {
		xb_dm = xbDm;
	}
	public String getYwm() {
		return ywm;
	}
	public void setYwm(String ywm) {
		this.ywm = ywm;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getZjlx_dm() {
		return zjlx_dm;
	}
	public void setZjlx_dm(String zjlxDm) {
		zjlx_dm = zjlxDm;
	}
	/**
	 * These five properties sit apart from the alphabetical run above, getters first and then
	 * setters; declaration order has no effect on behaviour.
	 */
	public String getDwsbh() {
		return dwsbh;
	}
	public String getGrsbh() {
		return grsbh;
	}
	public String getGrshbxh() {
		return grshbxh;
	}
	public String getSfzh() {
		return sfzh;
	}
	public String getXm() {
		return xm;
	}
	public void setDwsbh(String dwsbh) {
		this.dwsbh = dwsbh;
	}
	public void setGrsbh(String grsbh) {
		this.grsbh = grsbh;
	}
	public void setGrshbxh(String grshbxh) {
		this.grshbxh = grshbxh;
	}
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}
	/**
	 * Like every setter here, stores the reference as given, null included, with no check on
	 * length or content.
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}
	
	
}
