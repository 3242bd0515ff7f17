/*
 * Reads the permission list of one role from RoleMgr into rolePerms, and role must be set before
 * execute. test builds six placeholder PermissionView entries keyed on the role id instead of
 * calling the bean.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class ListRolePermCmd extends CommandBase
{
	public ListRolePermCmd()
	{
		super();
	}

	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "查询角色已有权限";
	}

	private RoleView role;

	public void setRole(RoleView role)
	{
		this.role = role;
	}

	public RoleView getRole()
	{
		return this.role;
	}

	private ArrayList rolePerms;

	public void setRolePerms(ArrayList rolePerms)
	{
		this.rolePerms = rolePerms;
	}

	public ArrayList getRolePerms()
	{
		return this.rolePerms;
	}

	public void execute() throws GeneralException
	{
		try
		{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			RoleMgr roleMgr = ejbFactory.getRoleMgr();
			// role must be non-null, because its id is the only input to the permission query. A
			// GeneralException passes through and a RemoteException is converted by
			// GeneralExceptionHandler.
			this.setRolePerms(roleMgr.getRolePermissionList(role.getRoleId()));
		}
		catch (GeneralException e)
		{
			throw e;
		}
		catch (RemoteException e)
		{
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw geh.Handle(e);
		}
	}

	public int getAuditLevel()
	{
		return cn.com.telnovex.e5s.constant.BusinessConstant.QUERYLEVEL;
	}

	public boolean isReadyToCallExecute()
	{
		return true;
	}

	// Fills rolePerms with sample permissions
	public void test()
	{
		// Without a role the id falls back to "0", so test can run before setRole.
		String id = "0";
		if (role != null)
			id = role.getRoleId();
		rolePerms = new ArrayList();
		PermissionView perm;
		for (int i = 0; i < 6; i ++)
		{
			perm = new PermissionView();
			// i is an int and id a String, so this joins text rather than adding numbers. Role id
			// "7" gives ids "07", "17" and so on up to "57".
			perm.setPermId(i + id);
			perm.setPermDesc("perm descr " + i + id);
			perm.setPermName("perm" + i + id);
			rolePerms.add(perm);
		}
	}
}
