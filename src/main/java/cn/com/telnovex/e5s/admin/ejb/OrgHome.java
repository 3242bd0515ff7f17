package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the organization entity. findRootOrg finds the organization of the given level
 * (SysAdminConstant.RootOrg is the top one), findByOrgChildren the organizations under a parent.
 */
public interface OrgHome extends EJBLocalHome {
	public Org create(OrgView orgView) throws CreateException;

	public Org findByPrimaryKey(String orgId) throws FinderException;

	public Org findRootOrg(String orgLevel) throws FinderException;

	public Collection findByOrgChildren(String fatherOrgId) throws FinderException;
}
