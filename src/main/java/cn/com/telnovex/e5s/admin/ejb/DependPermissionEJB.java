package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission that another permission depends on; it belongs
 * to that permission (Permission's dependPermissions relation). The primary key is dependId.
 */
public abstract class DependPermissionEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getDependId();
	public abstract void setDependId(String dependId);
	public abstract String getDependPermId();
	public abstract void setDependPermId(String dependPermId);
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
