/*
 * Holds four string fields, permNum, dependPermName, permId and depPermId, read back through
 * getters; it extends ObjectValue so it can go wherever that base type is accepted.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class DepPermView extends ObjectValue{
	
	private String permNum;
	private String dependPermName;
	private String permId;
	private String depPermId;
	
	public DepPermView() {
		
	}
	
	public DepPermView(String permNum, String permId , String dependPermName, String depPermId) {
		
	}
	
	/**
	 * Returns the stored field as is, which stays null until something assigns it.
	 */
	public String getPermNum() {
		return permNum;
	}
	
	public void setPermNum(String permNum) {
		
	}
	
	public String getDependPermName() {
		return dependPermName;
	}
	
	public void setDependPermName(String dependPermName) {
		
	}
	
	public String getPermId() {
		return permId;
	}
	
	public void setPermId(String permId) {
		
	}
	
	public String getDepPermId() {
		return depPermId;
	}
	
	public void setDepPermId(String depPermId) {
	}
}
