/*
 * Bundles a user's number and id with a permission's number and id, plus limitPermType and
 * limitor, as six strings with plain getters and setters; the no-argument constructor leaves all
 * six null.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class LimitPermView extends ObjectValue{
	private String userNum;
	private String permNum;
	private String limitPermType;
	private String limitor;
	private String userId;
	private String permId;
	
	public LimitPermView() {
		
	}
	
	/**
	 * Arguments map in order to userNum, permNum, limitPermType, limitor, userId and permId, so
	 * numbers come first and ids last, e.g. new LimitPermView("u01", "p07", type, limitor, "12",
	 * "34") gives userId "12" and permId "34".
	 */
	public LimitPermView(String userNum, String permNum, String limitPermType, String limitor, String userId, String permId) {
		this.userNum = userNum;
		this.permNum = permNum;
		this.limitPermType = limitPermType;
		this.limitor = limitor;
		this.userId = userId;
		this.permId = permId;
	}
	
	
	public String getUserNum() {
		return userNum;
	}
	
	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}
	
	public String getPermNum() {
		return permNum;
	}
	
	public void setPermNum(String permNum) {
		this.permNum = permNum;
	}
	
	public String getLimitor() {
		return limitor;
	}
	
	public void setLimitor(String limitor) {
		this.limitor = limitor;
	}
	
	public String getLimitPermType(){
		return limitPermType;
	}
	
	public void setLimitPermType(String permType){
		this.limitPermType = permType;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getPermId() {
		return permId;
	}
	
	public void setPermId(String permId) {
		this.permId = permId;
	}
	

}
