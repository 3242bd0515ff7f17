package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

import java.util.ArrayList;

/**
 * One operation that OperatePermission checks: its name and the permissions (PermissionView) a
 * user must hold to perform it.
 */
public class OperationView extends ObjectValue {
	private String operName;
	private ArrayList needPermissions = new ArrayList();

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public ArrayList getNeedPermissions() {
		return needPermissions;
	}

	public void setNeedPermissions(ArrayList needPermissions) {
		this.needPermissions = needPermissions;
	}
}
