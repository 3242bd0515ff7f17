/*
 * Abstract container-managed entity bean for one grant of a permission to a role. It stores the
 * role id, permission id, grant type and grantor, and has relations to the Role and Permission
 * entities. ejbCreate fills the four columns from a RolePermView, and getRolePermission copies
 * them back into a new one.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RolePermView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission granted to a role; the primary key is
 * RolePermissionPK (roleId, permId).
 */
public abstract class RolePermissionEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getRoleId();
	public abstract void setRoleId(String roleId);
	public abstract String getPermId();
	public abstract void setPermId(String permId);
	public abstract String getPermType();
	public abstract void setPermType(String permType);
	public abstract String getGrantor();
	public abstract void setGrantor(String grantor);
	public abstract Role getRole();
	public abstract void setRole(Role role);
	public abstract Permission getPermission();
	public abstract void setPermission(Permission permission);

	/**
	 * The key fields roleId and permId come from the view. Returning null follows the
	 * container-managed convention, and the container builds the RolePermissionPK from those
	 * fields.
	 */
	public RolePermissionPK ejbCreate(RolePermView rolePermView) throws CreateException {
		setRoleId(rolePermView.getRoleId());
		setPermId(rolePermView.getPermId());
		setPermType(rolePermView.getPermType());
		setGrantor(rolePermView.getGrantor());
		return null;
	}

	public void ejbPostCreate(RolePermView rolePermView) throws CreateException {
	}

	/**
	 * Reads only the four stored columns, not the Role or Permission relations.
	 */
	public RolePermView getRolePermission() {
		RolePermView rolePermView = new RolePermView();
		rolePermView.setRoleId(getRoleId());
		rolePermView.setPermId(getPermId());
		rolePermView.setPermType(getPermType());
		rolePermView.setGrantor(getGrantor());
		return rolePermView;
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
