package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission that another permission excludes; it belongs
 * to that permission (Permission's exclusivePermissions relation). The primary key is exclusiveId.
 */
public abstract class ExclusivePermissionEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getExclusiveId();
	public abstract void setExclusiveId(String exclusiveId);
	public abstract String getExclusivePermId();
	public abstract void setExclusivePermId(String exclusivePermId);
	public abstract Permission getPermission();
	public abstract void setPermission(Permission permission);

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
