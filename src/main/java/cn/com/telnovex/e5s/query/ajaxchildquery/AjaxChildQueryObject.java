/*
 * Holds one child query for the page: the div that receives the result, the query and service to
 * run, the parameter values to pass, and the two labels AjaxChildQueryAction chooses between by
 * row count.
 */
package cn.com.telnovex.e5s.query.ajaxchildquery;

import java.util.HashMap;

/**
 * Describes one child query shown on the page.
 */
public class AjaxChildQueryObject {

	/**
	 * AjaxChildQueryAction writes this before "@#" in its response.
	 */
	private String divIdName;
	private String childQueryUrl;
	private HashMap paraidValue = new HashMap();// parameter values keyed by "paraid" + parameter ID
	private String qryid; 
	private String serid;
	/**
	 * Shown when the row count is above zero.
	 */
	private String queryUrl;
	/**
	 * Shown when the row count is zero or less.
	 */
	private String childQueryValue;
	
	public String getChildQueryValue() {
		return childQueryValue;
	}


	public void setChildQueryValue(String childQueryValue) {
		this.childQueryValue = childQueryValue;
	}


	public String getQueryUrl() {
		return queryUrl;
	}


	public void setQueryUrl(String queryUrl) {
		this.queryUrl = queryUrl;
	}


	public String getDivIdName() {
		return divIdName;
	}


	public void setDivIdName(String divIdName) {
		this.divIdName = divIdName;
	}


	public String getChildQueryUrl() {
		return childQueryUrl;
	}


	public void setChildQueryUrl(String childQueryUrl) {
		this.childQueryUrl = childQueryUrl;
	}


	

	public HashMap getParaidValue() {
		// The live map is returned, so callers can add values to it directly.
		return paraidValue;
	}


	public void setParaidValue(HashMap paraidValue) {
		this.paraidValue = paraidValue;
	}


	public String getQryid() {
		return qryid;
	}


	public void setQryid(String qryid) {
		this.qryid = qryid;
	}


	public String getSerid() {
		return serid;
	}


	public void setSerid(String serid) {
		this.serid = serid;
	}
	
	
}
