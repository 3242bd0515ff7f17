/*
 * Holds one code-table entry for query parameters, built from a CodeItem or filled through
 * setters, with tree flags and a checked state for display. The static converters turn a
 * collection into a list of these entries, keeping input order and skipping elements that are not
 * CodeItem. The filtering variant also tests each item's N2 value. Only the code type, code, name
 * and parent code come from a CodeItem; the other fields stay null until set.
 */
package cn.com.telnovex.e5s.query.param.util;

import cn.com.telnovex.e5s.utility.CodeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryCodeObject implements Serializable {
	private static Log log = LogFactory.getLog(QueryCodeObject.class);

	private String dmlx; // 代码类型
	private String dm_mc; // 代码名称
	private String dm; // 代码
	private String dmzw_mc; // 代码中文名称
	private String bz; // 标志
	private String yxbz_dm; // 有效标注代码
	private String sjdm; // 上级代码
	private String gl; // 关联
	private String cc; // 层次
	private String fjxx; // 附加信息(#关联#层次#关联)
	private String sx;
	private String zwjc;

	/**
	 * These flags are set only through the setters; nothing here derives them from sjdm.
	 */
	private boolean hasParent;
	private boolean hasChild;

	/**
	 * Starts false for every new entry.
	 */
	private boolean checked = false;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public QueryCodeObject() {

	}

	/**
	 * A null item leaves every field null; the code number fills both dm and dm_mc.
	 */
	public QueryCodeObject(CodeItem codeItem) {

		if (codeItem == null) {
			return;
		}
		setDmlx(codeItem.getCodeID());
		setDm(codeItem.getCodeNo());
		setDm_mc(codeItem.getCodeNo());
		setDmzw_mc(codeItem.getCodeName());
		setSjdm(codeItem.getFatherNo());

	}

	public void setDmlx(String dmlx) {
		this.dmlx = dmlx;
	}

	public String getDmlx() {
		return dmlx;
	}

	public void setDm_mc(String dm_mc) {
		this.dm_mc = dm_mc;
	}

	public String getDm_mc() {
		return dm_mc;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getDm() {
		return dm;
	}

	public void setDmzw_mc(String dmzw_mc) {
		this.dmzw_mc = dmzw_mc;
	}

	public String getDmzw_mc() {
		return dmzw_mc;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getBz() {
		return bz;
	}

	public void setYxbz_dm(String yxbz_dm) {
		this.yxbz_dm = yxbz_dm;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public void setFjxx(String fjxx) {
		this.fjxx = fjxx;
	}

	public void setGl(String gl) {
		this.gl = gl;
	}

	public void setSjdm(String sjdm) {
		this.sjdm = sjdm;
	}

	public void setSx(String sx) {
		this.sx = sx;
	}

	public void setZwjc(String zwjc) {
		this.zwjc = zwjc;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;

	}

	public void setHasParent(boolean hasParent) {
		this.hasParent = hasParent;
	}

	public String getCc() {
		return cc;
	}

	public String getFjxx() {
		return fjxx;
	}

	public String getGl() {
		return gl;
	}

	public String getSjdm() {
		return sjdm;
	}

	public String getSx() {
		return sx;
	}

	public String getZwjc() {
		return zwjc;
	}

	public String getYxbz_dm() {
		return yxbz_dm;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public boolean isHasParent() {
		return hasParent;
	}

	/**
	 * Repeats the constructor's mapping on an existing object, so a change to the mapping must be
	 * made in both places.
	 */
	public void convertFromCodeItem(CodeItem codeItem) {
		if (codeItem == null) {
			return;
		}
		setDmlx(codeItem.getCodeID());
		setDm(codeItem.getCodeNo());
		setDm_mc(codeItem.getCodeNo());
		setDmzw_mc(codeItem.getCodeName());
		setSjdm(codeItem.getFatherNo());
	}

	public static List convertFromCodeList(Collection codeList) {

		List newCodeList = new ArrayList();
		// A null collection throws NullPointerException here.
		for (Iterator it = codeList.iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof CodeItem) {
				CodeItem codeItem = (CodeItem) c;
				QueryCodeObject code = new QueryCodeObject(codeItem);
				newCodeList.add(code);
			}
		}

		return newCodeList;
	}
	
	/**
	 * arithmetic selects the test against getN2(): equals, noequals, start (prefix) or end
	 * (suffix); any other value yields an empty list. For example, filterValue "11" with start
	 * keeps N2 "1101" and drops "2101".
	 */
	public static List convertFromCodeListAndFilter(Collection codeList, String filterValue, String arithmetic) {

		List newCodeList = new ArrayList();
		for (Iterator it = codeList.iterator(); it.hasNext();) {
			Object c = it.next();
			if (c instanceof CodeItem) {
				CodeItem codeItem = (CodeItem) c;
				// Items whose N2 is null or empty are dropped under every operator, including
				// noequals.
				if (codeItem.getN2() != null && !codeItem.getN2().equals("")) {
					// Once an item passes the N2 check, a null arithmetic or filterValue throws
					// NullPointerException.
					if (arithmetic.equals("equals")) {
						if (filterValue.equals(codeItem.getN2())) {
							QueryCodeObject code = new QueryCodeObject(codeItem);
							newCodeList.add(code);
						}
					} else if (arithmetic.equals("noequals")) {
						if (!filterValue.equals(codeItem.getN2())) {
							QueryCodeObject code = new QueryCodeObject(codeItem);
							newCodeList.add(code);
						}
					} else if (arithmetic.equals("start")) {
						if (codeItem.getN2().startsWith(filterValue)) {
							QueryCodeObject code = new QueryCodeObject(codeItem);
							newCodeList.add(code);
						}
					} else if (arithmetic.equals("end")) {
						if (codeItem.getN2().endsWith(filterValue)) {
							QueryCodeObject code = new QueryCodeObject(codeItem);
							newCodeList.add(code);
						}
					}
				}
			}
		}

		return newCodeList;
	}

}
