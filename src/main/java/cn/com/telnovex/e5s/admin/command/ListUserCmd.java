/*
 * Lists the users of an organization through OrgMgr and stores them in users. The lookup is keyed
 * by department.getDataPartId() rather than by the department id.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ListUserCmd extends CommandBase
{
 		Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListUserCmd");

	public ListUserCmd()
	{
	}

	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "查询机构用户";
	}

	/**
	 * department must be set first. A GeneralException is logged at debug level before being
	 * rethrown, and a RemoteException goes through GeneralExceptionHandler.
	 */
	public void execute() throws GeneralException{
		try
		{
				cat.debug("get into ListUserCmd command");
				EJBFactory ejbFactory = EJBFactory.getSingleton();
				 OrgMgr orgMgr = ejbFactory. getOrgMgr();
 				ArrayList test = orgMgr.getOrgUserList(department.getDataPartId());
  			setUsers(test);
		}
		catch (GeneralException e)
		{
			cat.debug(e);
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

public void setUsers(ArrayList users) {
	  this.users = users;
	}

	public ArrayList getUsers() {
	  return users;
	}

	public void setDepartment(DepartmentView department) {
	  this.department = department;
	}

	public DepartmentView getDepartment() {
	  return department;
	}
	/**
	 * Starts as an empty list, so getUsers gives an empty list rather than null if execute has not
	 * run or failed before the assignment.
	 */
	private ArrayList users = new ArrayList();

	private DepartmentView department;

}
