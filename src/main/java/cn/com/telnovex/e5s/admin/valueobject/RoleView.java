/*
 * Holds one role's fields, including the id of the department that owns it, as get/set pairs with
 * no input checks. isDelete starts as "0" and every other field starts null. isValid checks
 * roleName only.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ObjectValue;

/**
 * Value object of one role: the Role entity's fields, and the id of the department it belongs to.
 */
public class RoleView extends ObjectValue {
	private String roleId;
	private String roleName;
	private String roleDesc;
	private String roleType;
	private String creator;
	/**
	 * Starts as "0", the same default as the isDelete of OrgView.
	 */
	private String isDelete = "0";
	private String orgId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * A role needs a name.
	 */
	public void isValid() throws GeneralException {
		// A null or all-blank name such as "\t " fails with admin.error.roleNameIsNull, and any
		// name with one visible character passes. roleType, creator and orgId are never checked.
		if (roleName == null || roleName.trim().equals("")) {
			throw new GeneralException("admin.error.roleNameIsNull");
		}
	}
}
