/*
 * Serializable bean with five string fields (serId, serName, relestat, desc, qryId), one getter
 * and one setter for each, and no other logic.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class SerView implements Serializable{


	
	/**
	 * Each field starts as "", so a getter returns null only after a setter stores null.
	 */
	private String serId = "";
	
	private String serName = "";
	
	private String relestat = "";
	
	private String desc = "";
	
	private String qryId = "";
	
	
	public String getDesc() {
		return desc;
	}
	
	public String getQryId() {
		return qryId;
	}
	public String getRelestat() {
		return relestat;
	}
	public String getSerId() {
		return serId;
	}
	public String getSerName() {
		return serName;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setQryId(String qryId) {
		this.qryId = qryId;
	}
	public void setRelestat(String relestat) {
		this.relestat = relestat;
	}
	public void setSerId(String serId) {
		this.serId = serId;
	}
	public void setSerName(String serName) {
		this.serName = serName;
	}
	
	
	
}
