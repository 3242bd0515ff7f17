/*
 * Abstract container-managed entity bean for a department. The container implements the abstract
 * accessors for its columns and for the profile and role relations. ejbCreate copies an OrgView
 * into the fields, and getOrgInfor copies them back into a new OrgView. modifyOrg rewrites every
 * field except orgId. The relation getters return ArrayList copies, so callers do not iterate the
 * container-managed collections directly.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of an organization (department). Its users and roles are
 * container-managed relations; the primary key is orgId.
 */
public abstract class OrgEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getOrgId();
	public abstract void setOrgId(String orgId);
	public abstract String getOrgName();
	public abstract void setOrgName(String orgName);
	public abstract String getOrgDesc();
	public abstract void setOrgDesc(String orgDesc);
	public abstract String getOrgTel();
	public abstract void setOrgTel(String orgTel);
	public abstract String getOrgEmail();
	public abstract void setOrgEmail(String orgEmail);
	public abstract String getAddress();
	public abstract void setAddress(String address);
	public abstract String getDataPartId();
	public abstract void setDataPartId(String dataPartId);
	public abstract String getFatherOrgId();
	public abstract void setFatherOrgId(String fatherOrgId);
	public abstract String getOrgLevel();
	public abstract void setOrgLevel(String orgLevel);
	public abstract String getIsDelete();
	public abstract void setIsDelete(String isDelete);

	public abstract Collection getProfiles();
	public abstract void setProfiles(Collection profiles);
	public abstract Collection getRoles();
	public abstract void setRoles(Collection roles);

	/**
	 * orgId is set here on its own because setOrgView skips the key. Returning null follows the
	 * container-managed persistence convention: the container takes the key from the field just
	 * set.
	 */
	public String ejbCreate(OrgView orgView) throws CreateException {
		setOrgId(orgView.getOrgId());
		setOrgView(orgView);
		return null;
	}

	/**
	 * Relations can be set only once the entity exists. Nothing is linked here, so a new
	 * department starts with no profiles or roles.
	 */
	public void ejbPostCreate(OrgView orgView) throws CreateException {
	}

	/**
	 * Shared by ejbCreate and modifyOrg. Every non-key field is overwritten, including with null
	 * values taken from the view.
	 */
	private void setOrgView(OrgView orgView) {
		setOrgName(orgView.getOrgName());
		setOrgDesc(orgView.getOrgDesc());
		setOrgTel(orgView.getOrgTel());
		setOrgEmail(orgView.getOrgEmail());
		setAddress(orgView.getAddress());
		setDataPartId(orgView.getDataPartId());
		setFatherOrgId(orgView.getFatherOrgId());
		setOrgLevel(orgView.getOrgLevel());
		setIsDelete(orgView.getIsDelete());
	}

	/**
	 * Builds a detached snapshot. Changing the returned view does not change the entity unless the
	 * view is passed to modifyOrg.
	 */
	public OrgView getOrgInfor() {
		OrgView orgView = new OrgView();
		orgView.setOrgId(getOrgId());
		orgView.setOrgName(getOrgName());
		orgView.setOrgDesc(getOrgDesc());
		orgView.setOrgTel(getOrgTel());
		orgView.setOrgEmail(getOrgEmail());
		orgView.setAddress(getAddress());
		orgView.setDataPartId(getDataPartId());
		orgView.setFatherOrgId(getFatherOrgId());
		orgView.setOrgLevel(getOrgLevel());
		orgView.setIsDelete(getIsDelete());
		return orgView;
	}

	/**
	 * Writes every field but the primary key.
	 */
	public void modifyOrg(OrgView orgView) {
		setOrgView(orgView);
	}

	/**
	 * Copies the container-managed profile collection into a new list, so the caller can keep it
	 * outside the relation.
	 */
	public ArrayList getAllProfiles() {
		return new ArrayList(getProfiles());
	}

	public ArrayList getOrgRoles() {
		return new ArrayList(getRoles());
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
