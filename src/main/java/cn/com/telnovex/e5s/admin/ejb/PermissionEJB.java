/*
 * Abstract container-managed entity bean for a permission. The container supplies the column
 * accessors and the relations to its group and to the depend, special, limit, exclusive and role
 * permission entries. Each relation has an add, a remove and a list method; add and remove work on
 * the container-managed collection itself. The list methods return ArrayList copies. delete only
 * sets the deletion flag, and getPermissionInfor flattens the entity and its group's id and name
 * into a PermissionView.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.constant.SysAdminConstant;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission. Its group and the depend, special, limit,
 * exclusive and role permissions that refer to it are container-managed relations; the primary
 * key is permId.
 */
public abstract class PermissionEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getPermId();
	public abstract void setPermId(String permId);
	public abstract String getPermName();
	public abstract void setPermName(String permName);
	public abstract String getPermDesc();
	public abstract void setPermDesc(String permDesc);
	public abstract String getIsDelete();
	public abstract void setIsDelete(String isDelete);

	public abstract PermissionGroup getPermissionGroup();
	public abstract void setPermissionGroup(PermissionGroup group);
	public abstract Collection getDependPermissions();
	public abstract void setDependPermissions(Collection dependPermissions);
	public abstract Collection getSpecialPermissions();
	public abstract void setSpecialPermissions(Collection specialPermissions);
	public abstract Collection getLimitPermissions();
	public abstract void setLimitPermissions(Collection limitPermissions);
	public abstract Collection getExclusivePermissions();
	public abstract void setExclusivePermissions(Collection exclusivePermissions);
	public abstract Collection getRolePermissions();
	public abstract void setRolePermissions(Collection rolePermissions);

	/**
	 * Logical delete: only the flag changes.
	 */
	public void delete() {
		// The row remains. RoleMgrEJB.getRolePermissionList drops such permissions by comparing
		// the flag with NotDeleteFlag.
		setIsDelete(SysAdminConstant.AlreadyDeleteFlag);
	}

	public PermissionView getPermissionInfor() {
		PermissionView permView = new PermissionView();
		permView.setPermId(getPermId());
		permView.setPermName(getPermName());
		permView.setPermDesc(getPermDesc());
		permView.setIsDelete(getIsDelete());
		// When a permission has no group, permGroupId and permGroup stay unset in the view instead
		// of the call failing.
		PermissionGroup group = getPermissionGroup();
		if (group != null) {
			// getPermGroupInfor builds a new view on each call, so the group is read twice here.
			permView.setPermGroupId(group.getPermGroupInfor().getPermGroupId());
			permView.setPermGroup(group.getPermGroupInfor().getPermGroupName());
		}
		return permView;
	}

	public void addDependPermission(DependPermission dependPermission) {
		// Adding to the container-managed collection changes the relation itself, and the
		// container persists the link.
		getDependPermissions().add(dependPermission);
	}
	public void removeDependPermission(DependPermission dependPermission) {
		getDependPermissions().remove(dependPermission);
	}
	/**
	 * Returns a copy, so the caller can iterate it while removeDependPermission changes the live
	 * relation.
	 */
	public ArrayList getDependPermissionList() {
		return new ArrayList(getDependPermissions());
	}

	public void addSpecialPermission(SpecialPermission specialPermission) {
		getSpecialPermissions().add(specialPermission);
	}
	public void removeSpecialPermission(SpecialPermission specialPermission) {
		getSpecialPermissions().remove(specialPermission);
	}
	public ArrayList getSpecialPermissionList() {
		return new ArrayList(getSpecialPermissions());
	}

	/**
	 * Follows the same pattern as the depend relation, for limit entries keyed by
	 * LimitPermissionPK.
	 */
	public void addLimitPermission(LimitPermission limitPermission) {
		getLimitPermissions().add(limitPermission);
	}
	public void removeLimitPermission(LimitPermission limitPermission) {
		getLimitPermissions().remove(limitPermission);
	}
	public ArrayList getLimitPermissionList() {
		return new ArrayList(getLimitPermissions());
	}

	public void addExclusivePermission(ExclusivePermission exclusivePermission) {
		getExclusivePermissions().add(exclusivePermission);
	}
	public void removeExclusivePermission(ExclusivePermission exclusivePermission) {
		getExclusivePermissions().remove(exclusivePermission);
	}
	public ArrayList getExclusivePermissionList() {
		return new ArrayList(getExclusivePermissions());
	}

	public void addRolePermission(RolePermission rolePermission) {
		getRolePermissions().add(rolePermission);
	}
	public void removeRolePermission(RolePermission rolePermission) {
		getRolePermissions().remove(rolePermission);
	}
	public ArrayList getRolePermissionList() {
		return new ArrayList(getRolePermissions());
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
