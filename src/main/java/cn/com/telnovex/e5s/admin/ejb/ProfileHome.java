/*
 * Local home for user profiles. create takes a UserView, and the finders look profiles up by user
 * id or logon name, or as collections by organization id or data part id.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.frame.valueobject.UserView;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the user profile entity.
 */
public interface ProfileHome extends EJBLocalHome {
	public Profile create(UserView userView) throws CreateException;

	public Profile findByPrimaryKey(String userId) throws FinderException;

	public Profile findByLogonName(String logonName) throws FinderException;

	public Collection findByOrgId(String orgId) throws FinderException;

	public Collection findByDataPartId(String dataPartId) throws FinderException;
}
