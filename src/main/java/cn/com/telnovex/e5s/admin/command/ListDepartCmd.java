/*
 * Looks up the child organizations of one department through the OrgMgr bean and wraps each one as
 * a DepartmentView in manageDepartments. Callers set department, call execute, then read
 * getManageDepartments. A GeneralException is logged and rethrown, and a RemoteException is
 * replaced by whatever GeneralExceptionHandler.Handle returns.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ListDepartCmd extends CommandBase
{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListDepartCmd");
	public ListDepartCmd()
	{
		super();
	}

	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "查询用户可管理部门";
	}

	private DepartmentView department;

	public void setDepartment(DepartmentView department)
	{
		this.department = department;
	}

	public DepartmentView getDepartment()
	{
		return this.department;
	}

	private ArrayList manageDepartments;

	public void setManageDepartments(ArrayList manageDepartments)
	{
		this.manageDepartments = manageDepartments;
	}

	public ArrayList getManageDepartments()
	{
		return manageDepartments;
	}

	/**
	 * department must be set first, because its id is read with no null check. Each call builds a
	 * new list, so any value given earlier through setManageDepartments is discarded.
	 */
	public void execute() throws GeneralException
	{
		try
		{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			cat.debug("get the home succed");
			OrgMgr orgMgr = ejbFactory.getOrgMgr();
			cat.debug("farther department ID is :" + department.getDepartmentId());
			ArrayList temp = orgMgr.getChildOrgList(department.getDepartmentId());
			manageDepartments = new ArrayList();
			// Every element from getChildOrgList must be an OrgView or the cast throws. For three
			// children the result holds three fresh DepartmentView objects in the same order.
			for (int i = 0; i < temp.size(); i ++)
			{
				DepartmentView tempView = new DepartmentView();
				tempView.setOrgView((OrgView)(temp.get(i)));
				manageDepartments.add(tempView);
			}
			cat.debug("get manage departments succed : manageDepartments count=" + manageDepartments.size());
		}
		catch (GeneralException e)
		{
			cat.error(e);
			throw e;
		}
		catch (RemoteException e)
		{
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw geh.Handle(e);
		}
	}

	/**
	 * Reports the query audit level, like the other list commands; the modify commands use
	 * MODIFYLEVEL.
	 */
	public int getAuditLevel()
	{
		return cn.com.telnovex.e5s.constant.BusinessConstant.QUERYLEVEL;
	}

	public boolean isReadyToCallExecute()
	{
		return true;
	}
}
