package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

import java.util.ArrayList;

/**
 * Permission group with its list of permissions. String fields start as "" rather than null.
 */
public class PermGroupView extends ObjectValue
{
	private String permGroupId = "";
	
	private String permGroupNum = "";
	
	private String permGroupName = "";
	
	private String permGroupDesc = "";
	
	/**
	 * Untyped list; addPermission only adds PermissionView objects, but setPermViewList accepts
	 * any list.
	 */
	private ArrayList permViewList = new ArrayList();
	
	public PermGroupView() {}
	
	
	/**
	 * 带参数的构造函数，便于构建新的PermGroupView
	 * 
	 */
	public PermGroupView(String permGroupId, String permGroupNum, String permGroupName, String permGroupDesc) {
		this.permGroupId = permGroupId;
		this.permGroupNum = permGroupNum;
		this.permGroupName = permGroupName;
		this.permGroupDesc = permGroupDesc;
	}

	/**
	 * @return Returns the permGroupId.
	 */
	public String getPermGroupId() {
		return permGroupId;
	}

	/**
	 * @param permGroupId The permGroupId to set.
	 */
	public void setPermGroupId(String permGroupId) {
		this.permGroupId = permGroupId;
	}

	/**
	 * @return Returns the permGroupNum.
	 */
	public String getPermGroupNum() {
		return permGroupNum;
	}

	/**
	 * @param permGroupNum The permGroupNum to set.
	 */
	public void setPermGroupNum(String permGroupNum) {
		this.permGroupNum = permGroupNum;
	}

	/**
	 * @return Returns the permGroupName.
	 */
	public String getPermGroupName() {
		return permGroupName;
	}

	/**
	 * @param permGroupName The permGroupName to set.
	 */
	public void setPermGroupName(String permGroupName) {
		this.permGroupName = permGroupName;
	}

	/**
	 * @return Returns the permGroupDesc.
	 */
	public String getPermGroupDesc() {
		return permGroupDesc;
	}

	/**
	 * @param permGroupDesc The permGroupDesc to set.
	 */
	public void setPermGroupDesc(String permGroupDesc) {
		this.permGroupDesc = permGroupDesc;
	}

	/**
	 * @return Returns the permViewList.
	 */
	public ArrayList getPermViewList() {
		return permViewList;
	}

	/**
	 * @param permViewList The permViewList to set.
	 */
	public void setPermViewList(ArrayList permViewList) {
		this.permViewList = permViewList;
	}
	
	/**
	 * add a PermissionView to the ArrayList
	 * 
	 * @param permView
	 */
	public void addPermission(PermissionView permView) {
		if (permViewList == null) {
			permViewList = new ArrayList();
		}
		
		permViewList.add(permView);
	}
}
