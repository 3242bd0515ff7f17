/*
 * Carries a permission's number, name and id together with a second permission id kept as
 * exclusivePermId, all as strings that are filled by the four-argument constructor or one at a
 * time by setters.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class ExcPermView extends ObjectValue{
	
	private String permNum;
	private String permName;
	private String permId;
	private String exclusivePermId;
	
	public ExcPermView() {}
	
	/**
	 * The argument order is number, name, id, then excPermId, and that last argument fills
	 * exclusivePermId.
	 */
	public ExcPermView(String permNum, String permName, String permId, String excPermId) {
		this.permNum = permNum;
		this.permName = permName;
		this.permId = permId;
		this.exclusivePermId = excPermId;
	}
	
	public String getPermNum() {
		return permNum;
	}
	
	public void setPermNum(String permNum) {
		this.permNum = permNum;
	}
	
	public String getPermName() {
		return permName;
	}
	
	public void setPermName(String permName){
		this.permName = permName;
	}
	
	public String getPermId() {
		return permId;
	}
	
	public void setPermId(String permId) {
		this.permId = permId;
	}
	
	public String getExclusivePermId() {
		return exclusivePermId;
	}
	
	public void setExclusivePermId(String excPermId) {
		this.exclusivePermId = excPermId;
	}
}
