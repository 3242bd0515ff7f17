/*
 * Writes an edited RoleView back through RoleMgr.modifyRole, using the view's own role id as the
 * key. modifyRole has a setter but no getter, so callers must supply it with setModifyRole before
 * execute and cannot read it back from the command.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

/**
 * <p>Description: this is a command to change the role's information  </p>
 * */
public class ModifyRoleCmd extends CommandBase
{
	private cn.com.telnovex.frame.valueobject.UserView userView = null;
	public cn.com.telnovex.frame.valueobject.UserView getUserView()
	{
		return userView;
	}
	public void setUserView(cn.com.telnovex.frame.valueobject.UserView userView)
	{
		this.userView = userView;
	}

	public ModifyRoleCmd()
	{
		super();
	}

	private RoleView modifyRole;

	public void execute() throws GeneralException
	{
		try
		{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			RoleMgr roleMgr = ejbFactory.getRoleMgr();

			// The same object supplies both the key and the new values, so the id inside the view
			// decides which role is changed. A null modifyRole throws here after the bean lookup.
			roleMgr.modifyRole(this.modifyRole.getRoleId(),this.modifyRole);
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

	public boolean isReadyToCallExecute()
	{
		return true;
	}

	public void setModifyRole(RoleView modifyRole)
	{
		this.modifyRole = modifyRole;
	}

	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "修改角色";
	}

	/**
	 * Modify audit level, matching ModifyDepartCmd.
	 */
	public int getAuditLevel()
	{
		return cn.com.telnovex.e5s.constant.BusinessConstant.MODIFYLEVEL;
	}

}
