/*
 * Serializable bean holding a query id, an int urlNum, a url value and a url name, with one getter
 * and one setter each.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class UrlView implements Serializable{
	
	/**
	 * No defaults are assigned: the strings start as null and urlNum starts at 0.
	 */
	private String qryId;
	private int urlNum;
    private String urlValue;
	private String urlName;
	
	public String getQryId() {
		return qryId;
	}
	public void setQryId(String qryId) {
		this.qryId = qryId;
	}
	public String getUrlName() {
		return urlName;
	}
	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
	public int getUrlNum() {
		return urlNum;
	}
	public void setUrlNum(int urlNum) {
		this.urlNum = urlNum;
	}
	public String getUrlValue() {
		return urlValue;
	}
	public void setUrlValue(String urlValue) {
		this.urlValue = urlValue;
	}
	

}
