/*
 * Saves changes to a department by passing its id and OrgView to OrgMgr.modifyOrg. The department
 * view must be supplied through setDepartment before execute. The command reports the modify audit
 * level instead of the query level used by the list commands.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

public class ModifyDepartCmd extends CommandBase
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

	public ModifyDepartCmd()
	{

	}

	private DepartmentView department;

	public void execute() throws GeneralException
	{
		try
		{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			OrgMgr orgMgr = ejbFactory.getOrgMgr();

			// department must be set and must carry the OrgView holding the new values. The id
			// chooses which organization OrgMgr updates.
			orgMgr.modifyOrg(department.getDepartmentId(), department.getOrgView());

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

	public void setDepartment(DepartmentView department)
	{
		this.department = department;
	}

	public DepartmentView getDepartment()
	{
		return this.department;
	}
	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "修改部门";
	}

	/**
	 * MODIFYLEVEL marks this as a change for auditing, unlike the QUERYLEVEL list commands.
	 */
	public int getAuditLevel()
	{
		return cn.com.telnovex.e5s.constant.BusinessConstant.MODIFYLEVEL;
	}

}
