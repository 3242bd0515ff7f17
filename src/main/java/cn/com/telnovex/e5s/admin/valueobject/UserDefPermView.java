/*
 * Records a userType together with a permId, permType and isDelete, all strings; the four-argument
 * constructor sets them in that order, and the no-argument one leaves them null for filling one
 * setter at a time.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class UserDefPermView extends ObjectValue{

	private String userType;
	private String permId;
	private String permType;
	private String isDelete;
	
	public UserDefPermView() {}
	
	public UserDefPermView(String userType, String permId, String permType, String isDelete) {
		this.userType = userType;
		this.permId = permId;
		this.permType = permType;
		this.isDelete = isDelete;
	}
	
	public String getUserType() {
		return userType;
	}
	
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	public void setPermId(String permId){
		this.permId = permId;
	}
	
	public String getPermId(){
		return permId;
	}
	
	public void setPermType(String permType){
		this.permType = permType;
	}
	
	public String getPermType(){
		return permType;
	}
	
	public void setIsDelete(String isDelete){
		this.isDelete = isDelete;
	}
	
	/**
	 * Returns isDelete exactly as stored; the class places no limit on which values it may hold.
	 */
	public String getIsDelete(){
		
		return isDelete;
	}
}
