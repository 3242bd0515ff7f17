/*
 * Stores the permission id, user id and grant type of a special permission through abstract cmp
 * accessors whose bodies the container generates. ejbCreate copies the three fields from a
 * SpecPermView into a new row, and getSpecialPermInfor copies them back into a new view for
 * callers of the local interface. The profile and permission relationship accessors are declared,
 * but no method in this class reads or writes them.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.SpecPermView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission granted to one user outside his roles; the primary
 * key is SpecialPermissionPK (permId, userId).
 */
public abstract class SpecialPermissionEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getPermId();
	public abstract void setPermId(String permId);
	public abstract String getUserId();
	public abstract void setUserId(String userId);
	public abstract String getPermType();
	public abstract void setPermType(String permType);
	public abstract Profile getProfile();
	public abstract void setProfile(Profile profile);
	public abstract Permission getPermission();
	public abstract void setPermission(Permission permission);

	/**
	 * Returns null, as a CMP ejbCreate must; the container builds the SpecialPermissionPK from the
	 * permId and userId cmp fields set here.
	 */
	public SpecialPermissionPK ejbCreate(SpecPermView specPermView) throws CreateException {
		setPermId(specPermView.getPermId());
		setUserId(specPermView.getUserId());
		setPermType(specPermView.getPermType());
		return null;
	}

	/**
	 * Under the EJB rules, relationship fields such as profile may be set from ejbPostCreate
	 * onward, but not from ejbCreate.
	 */
	public void ejbPostCreate(SpecPermView specPermView) throws CreateException {
	}

	/**
	 * Each call returns a new view, so changing it never writes to the entity.
	 */
	public SpecPermView getSpecialPermInfor() {
		SpecPermView specPermView = new SpecPermView();
		specPermView.setPermId(getPermId());
		specPermView.setUserId(getUserId());
		specPermView.setPermType(getPermType());
		return specPermView;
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
