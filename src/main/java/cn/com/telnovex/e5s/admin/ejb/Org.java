package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local view of an organization (department) entity (OrgEJB), with its users and roles as
 * container-managed relations.
 */
public interface Org extends EJBLocalObject {
	public OrgView getOrgInfor() throws RemoteException;

	public void modifyOrg(OrgView orgView) throws RemoteException;

	public String getDataPartId();

	public ArrayList getAllProfiles() throws RemoteException;

	public ArrayList getOrgRoles() throws RemoteException;
}
