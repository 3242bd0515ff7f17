/*
 * Keeps the user type, permission id, grant type and isDelete flag of a default permission through
 * abstract accessors that the container implements. getUserDefPermInfor is the only business
 * method, and it only reads.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.UserDefPermView;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission that users of one type hold by default; the
 * primary key is UserDefPermPK (userType, permId).
 */
public abstract class UserDefPermEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getUserType();
	public abstract void setUserType(String userType);
	public abstract String getPermId();
	public abstract void setPermId(String permId);
	public abstract String getPermType();
	public abstract void setPermType(String permType);
	public abstract String getIsDelete();
	public abstract void setIsDelete(String isDelete);

	/**
	 * Builds a new UserDefPermView from the four cmp fields on each call, so edits to the view
	 * never reach the entity.
	 */
	public UserDefPermView getUserDefPermInfor() {
		return new UserDefPermView(getUserType(), getPermId(), getPermType(), getIsDelete());
	}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbLoad() {}
	public void ejbStore() {}
	public void ejbRemove() {}
	/**
	 * The context is held until unsetEntityContext sets it back to null.
	 */
	public void setEntityContext(EntityContext ctx) {
		this.ctx = ctx;
	}
	public void unsetEntityContext() {
		this.ctx = null;
	}
}
