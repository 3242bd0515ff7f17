package cn.com.telnovex.otptag.sample.code;

import cn.com.telnovex.core.code.Item;

import java.io.Serializable;

/**
 * Plain bean; every field is text and stays null until its setter is called.
 */
public class CodeItem implements Item,Serializable{
    /**
     * 代码类型
     */
    private String type;
    /**
     * CodeManager fills value with the counter for test codes and with the name column for
     * database rows.
     */
    private String value;
    private String name;
    private String parentcode;
    private String remark;
    private String validflag;
    private String matching;
    private String append;
    /**
     * Held as text, so nothing here checks that it is a number.
     */
    private String sort;
    private String forshort;
	/**
	 * @return the append
	 */
	public String getAppend() {
		return append;
	}
	/**
	 * @return the forshort
	 */
	public String getForshort() {
		return forshort;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the parentcode
	 */
	public String getParentcode() {
		return parentcode;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the sort
	 */
	public String getSort() {
		return sort;
	}
	/**
	 * @return the validflag
	 */
	public String getValidflag() {
		return validflag;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @return the matching
	 */
	public String getMatching() {
		return matching;
	}
	/**
	 * @param append the append to set
	 */
	public void setAppend(String append) {
		this.append = append;
	}
	/**
	 * @param forshort the forshort to set
	 */
	public void setForshort(String forshort) {
		this.forshort = forshort;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param parentcode the parentcode to set
	 */
	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param sort the sort to set
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}
	/**
	 * @param validflag the validflag to set
	 */
	public void setValidflag(String validflag) {
		this.validflag = validflag;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @param matching the matching to set
	 */
	public void setMatching(String matching) {
		this.matching = matching;
	}
	
	
}
