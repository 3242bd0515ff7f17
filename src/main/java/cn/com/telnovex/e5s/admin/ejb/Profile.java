package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a user profile entity (ProfileEJB), with its organization, roles and special and
 * limited permissions as container-managed relations.
 */
public interface Profile extends EJBLocalObject {
	public UserView getUserInfor() throws RemoteException;

	public void changeUserInfor(UserView userView) throws RemoteException;

	public void modifyUserInfor(UserView userView) throws RemoteException;

	public void deleteUser() throws RemoteException;

	public Org getOrganization();

	public void setOrganization(Org organization);

	public ArrayList getAllRoles() throws RemoteException;

	public void addRole(Role role) throws RemoteException;

	public void removeRole(Role role) throws RemoteException;

	public ArrayList getAllSpecialPermissions() throws RemoteException;

	public ArrayList getAllLimitPermissions() throws RemoteException;
}
