package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

/**
 * Value object of one permission as a user or a role holds it: the Permission entity's fields and
 * the type of the grant (SysAdminConstant OnlyUsePermission, OnlyGrantPermission,
 * BothUseAndGrantPermission).
 */
public class PermissionView extends ObjectValue {
	private String permId;
	private String permName;
	private String permDesc;
	private String permType;
	private String permGroupId;
	private String permGroup;
	private String isDelete = "0";

	public String getPermId() {
		return permId;
	}

	public void setPermId(String permId) {
		this.permId = permId;
	}

	public String getPermName() {
		return permName;
	}

	public void setPermName(String permName) {
		this.permName = permName;
	}

	public String getPermDesc() {
		return permDesc;
	}

	public void setPermDesc(String permDesc) {
		this.permDesc = permDesc;
	}

	public String getPermType() {
		return permType;
	}

	public void setPermType(String permType) {
		this.permType = permType;
	}

	public String getPermGroupId() {
		return permGroupId;
	}

	public void setPermGroupId(String permGroupId) {
		this.permGroupId = permGroupId;
	}

	public String getPermGroup() {
		return permGroup;
	}

	public void setPermGroup(String permGroup) {
		this.permGroup = permGroup;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
}
