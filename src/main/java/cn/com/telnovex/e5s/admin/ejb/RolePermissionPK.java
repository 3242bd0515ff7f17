/*
 * Composite primary key of a role grant, pairing a role id with a permission id. The public fields
 * and the no-arg constructor let the container fill it.
 */
package cn.com.telnovex.e5s.admin.ejb;

import java.io.Serializable;

/**
 * Primary key of the RolePermission entity: the role and the permission granted to it.
 */
public class RolePermissionPK implements Serializable {
	public String roleId;
	public String permId;

	public RolePermissionPK() {
	}

	public RolePermissionPK(String roleId, String permId) {
		this.roleId = roleId;
		this.permId = permId;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof RolePermissionPK)) {
			return false;
		}
		RolePermissionPK other = (RolePermissionPK) obj;
		return String.valueOf(roleId).equals(String.valueOf(other.roleId))
				&& String.valueOf(permId).equals(String.valueOf(other.permId));
	}

	public int hashCode() {
		// Both equals and hashCode map null through String.valueOf, so equal keys always give
		// equal hashes.
		return String.valueOf(roleId).hashCode() * 31 + String.valueOf(permId).hashCode();
	}
}
