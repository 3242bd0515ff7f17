/*
 * Holds a role's number and id with a permission's number, id and permType, plus a grantor, all as
 * strings in an ObjectValue subtype.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

public class RolePermView extends ObjectValue{

	private String roleNum;
	/**
	 * These fields start null, and permNum, permType, grantor, permId and roleId change only
	 * through their own setters.
	 */
	private String permNum;
	private String permType;
	private String grantor;
	private String permId;
	private String roleId;
	
	public RolePermView() {
		
	}
	
	public RolePermView(String roleNum) {
		
	}
	
	public String getRoleNum() {
		return roleNum;
	}
	
	public void setRoleNum(String roleNum){
		
	}
	
	public String getPermNum(){
		return permNum;
	}
	
	public void setPermNum(String permNum){
		this.permNum = permNum;
	}
	
	public String getPermType(){
		return permType;
	}
	
	public void setPermType(String permType){
		this.permType = permType;
	}
	
	public String getGrantor(){
		return grantor;
	}
	
	public void setGrantor(String grantor){
		this.grantor = grantor;
	}
	
	public String getPermId() {
		return permId;
	}
	
	public void setPermId(String permId) {
		this.permId = permId;
	}
	
	public String getRoleId() {
		return roleId;
	}
	
	public void setRoleId(String roleId){
		this.roleId = roleId;
	}
}
