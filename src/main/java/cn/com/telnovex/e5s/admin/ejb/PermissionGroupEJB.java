/*
 * Abstract container-managed entity bean for a permission group. The container implements the id,
 * name and description columns and the permissions relation. getPermGroupInfor copies the three
 * columns into a new PermGroupView and leaves the permissions relation out.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.PermGroupView;

import java.util.Collection;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission group; the primary key is permGroupId.
 */
public abstract class PermissionGroupEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getPermGroupId();
	public abstract void setPermGroupId(String permGroupId);
	public abstract String getPermGroupName();
	public abstract void setPermGroupName(String permGroupName);
	public abstract String getPermGroupDesc();
	public abstract void setPermGroupDesc(String permGroupDesc);
	public abstract Collection getPermissions();
	public abstract void setPermissions(Collection permissions);

	/**
	 * The view starts with an empty permission list; classifyPermissions fills it.
	 */
	public PermGroupView getPermGroupInfor() {
		// Builds a fresh view on each call. PermissionEJB.getPermissionInfor reads it twice and so
		// gets two separate objects with the same values.
		PermGroupView permGroupView = new PermGroupView();
		permGroupView.setPermGroupId(getPermGroupId());
		permGroupView.setPermGroupName(getPermGroupName());
		permGroupView.setPermGroupDesc(getPermGroupDesc());
		return permGroupView;
	}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbLoad() {}
	public void ejbStore() {}
	public void ejbRemove() {}
	public void setEntityContext(EntityContext ctx) {
		this.ctx = ctx;
	}
	public void unsetEntityContext() {
		this.ctx = null;
	}
}
