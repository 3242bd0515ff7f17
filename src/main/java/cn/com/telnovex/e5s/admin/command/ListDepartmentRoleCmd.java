/*
 * Fetches the roles attached to one department from OrgMgr and stores them in roles for the caller
 * to read after execute. It follows the same order as the other query commands: set the input, run
 * execute, then read the output. RemoteException is translated by GeneralExceptionHandler, and
 * GeneralException passes through unchanged.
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

public class ListDepartmentRoleCmd extends CommandBase
{
    Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListDepartmentRoleCmd");
    public ListDepartmentRoleCmd()
    {
    }
    public String getModuleName()
    {
        return "系统管理";
    }
    public String getCommandName()
    {
        return "查询部门角色";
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

    private ArrayList roles;
    public void setRoles(ArrayList roles)
	{
		this.roles = roles;
	}
	public ArrayList getRoles()
	{
		return this.roles;
	}
    /**
     * department must be set beforehand. roles stays null until execute succeeds, since the field
     * has no initial value.
     */
    public void execute() throws GeneralException
    {
        try
        {
            EJBFactory ejbFactory = EJBFactory.getSingleton();
            OrgMgr orgMgr = ejbFactory.getOrgMgr();
            cat.debug("cn.com.telnovex.e5s.admin.command.ListDepartmentRoleCmd.department is "+department.getDepartmentId());
            setRoles(orgMgr.getOrgRoles(department.getDepartmentId()));
            // The size log reads the list just stored, so it relies on getOrgRoles returning a
            // non-null list.
            cat.debug("the department roles has "+roles.size());
       }
       catch (GeneralException e)
       {
                throw e;
       }
       catch(RemoteException e)
       {
                GeneralExceptionHandler geh = new GeneralExceptionHandler();
                throw geh.Handle(e);
       }
    }
    /**
     * Query audit level, the same as the other list commands.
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
