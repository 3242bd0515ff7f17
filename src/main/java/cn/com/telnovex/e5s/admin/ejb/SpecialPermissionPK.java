/*
 * Compound key whose equals and hashCode let the container match special permissions by permission
 * and user.
 */
package cn.com.telnovex.e5s.admin.ejb;

import java.io.Serializable;

/**
 * Primary key of the SpecialPermission entity: the permission and the user it is granted to.
 */
public class SpecialPermissionPK implements Serializable {
	/**
	 * The public fields are named like the cmp fields permId and userId, as a compound CMP key
	 * requires.
	 */
	public String permId;
	public String userId;

	public SpecialPermissionPK() {
	}

	public SpecialPermissionPK(String permId, String userId) {
		this.permId = permId;
		this.userId = userId;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof SpecialPermissionPK)) {
			return false;
		}
		SpecialPermissionPK other = (SpecialPermissionPK) obj;
		return String.valueOf(permId).equals(String.valueOf(other.permId))
				&& String.valueOf(userId).equals(String.valueOf(other.userId));
	}

	/**
	 * Example: permId "a" and userId "b" give 97 * 31 + 98 = 3105. A null field hashes as the text
	 * null instead of throwing.
	 */
	public int hashCode() {
		return String.valueOf(permId).hashCode() * 31 + String.valueOf(userId).hashCode();
	}
}
