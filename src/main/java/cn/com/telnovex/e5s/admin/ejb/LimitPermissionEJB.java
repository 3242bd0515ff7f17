/*
 * Container-managed entity for a permission withdrawn from one user. It records the withdrawal
 * type and who withdrew it, and its links to Profile and Permission are container-managed
 * relationships. ejbCreate copies the four plain fields in from a view, and
 * getLimitPermissionInfor copies them back out into a new view.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.LimitPermView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a permission withdrawn from one user; the primary key is
 * LimitPermissionPK (permId, userId).
 */
public abstract class LimitPermissionEJB implements EntityBean {
	private EntityContext ctx;

	/**
	 * permId and userId together form the key, so one user can have only one withdrawal row per
	 * permission.
	 */
	public abstract String getPermId();
	public abstract void setPermId(String permId);
	public abstract String getUserId();
	public abstract void setUserId(String userId);
	public abstract String getLimitPermType();
	public abstract void setLimitPermType(String limitPermType);
	public abstract String getLimitor();
	public abstract void setLimitor(String limitor);
	/**
	 * These are relationship fields. Under the EJB rules they may be set only from ejbPostCreate
	 * onward, never inside ejbCreate.
	 */
	public abstract Profile getProfile();
	public abstract void setProfile(Profile profile);
	public abstract Permission getPermission();
	public abstract void setPermission(Permission permission);

	/**
	 * Creating a second row with the same permId and userId fails with a CreateException.
	 */
	public LimitPermissionPK ejbCreate(LimitPermView limitPermView) throws CreateException {
		setPermId(limitPermView.getPermId());
		setUserId(limitPermView.getUserId());
		setLimitPermType(limitPermView.getLimitPermType());
		setLimitor(limitPermView.getLimitor());
		// Returns null as CMP requires; the container builds LimitPermissionPK from permId and
		// userId.
		return null;
	}

	public void ejbPostCreate(LimitPermView limitPermView) throws CreateException {
	}

	/**
	 * Copies only the four plain fields into a fresh view; the Profile and Permission links are
	 * left out.
	 */
	public LimitPermView getLimitPermissionInfor() {
		LimitPermView limitPermView = new LimitPermView();
		limitPermView.setPermId(getPermId());
		limitPermView.setUserId(getUserId());
		limitPermView.setLimitPermType(getLimitPermType());
		limitPermView.setLimitor(getLimitor());
		return limitPermView;
	}

	/**
	 * The container handles persistence, so these callbacks have nothing to do.
	 */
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
