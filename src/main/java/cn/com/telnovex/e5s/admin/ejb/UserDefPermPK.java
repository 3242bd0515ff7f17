package cn.com.telnovex.e5s.admin.ejb;

import java.io.Serializable;

/**
 * Primary key of the UserDefPerm entity: the user type and the permission users of that type hold
 * by default.
 */
public class UserDefPermPK implements Serializable {
	public String userType;
	public String permId;

	public UserDefPermPK() {
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof UserDefPermPK)) {
			return false;
		}
		UserDefPermPK other = (UserDefPermPK) obj;
		return String.valueOf(userType).equals(String.valueOf(other.userType))
				&& String.valueOf(permId).equals(String.valueOf(other.permId));
	}

	public int hashCode() {
		return String.valueOf(userType).hashCode() * 31 + String.valueOf(permId).hashCode();
	}
}
