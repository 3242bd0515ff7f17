/*
 * Composite primary key for a withdrawn permission, pairing a permission id with a user id.
 * Equality and hashing compare both parts.
 */
package cn.com.telnovex.e5s.admin.ejb;

import java.io.Serializable;

/**
 * Primary key of the LimitPermission entity: the permission and the user it is withdrawn from.
 */
public class LimitPermissionPK implements Serializable {
	public String permId;
	public String userId;

	public LimitPermissionPK() {
	}

	public LimitPermissionPK(String permId, String userId) {
		this.permId = permId;
		this.userId = userId;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof LimitPermissionPK)) {
			return false;
		}
		LimitPermissionPK other = (LimitPermissionPK) obj;
		// Null fields go through String.valueOf, so equals and hashCode never throw on a key built
		// with the no-arg constructor.
		return String.valueOf(permId).equals(String.valueOf(other.permId))
				&& String.valueOf(userId).equals(String.valueOf(other.userId));
	}

	public int hashCode() {
		return String.valueOf(permId).hashCode() * 31 + String.valueOf(userId).hashCode();
	}
}
