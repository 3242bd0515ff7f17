/*
 * Finds the permissions of a department by taking its default manager role from OrgMgr and asking
 * RoleMgr for that role's permission list. If the department has no default manager,
 * departmentPerms is set to an empty list rather than left unchanged or null. test fills the same
 * field with six made-up PermissionView entries and does not call either bean.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ListDepartPermCmd extends CommandBase
{
    Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListDepartPermCmd");
    public ListDepartPermCmd()
    {
        super();
    }

    public String getModuleName()
    {
        return "系统管理";
    }

    public String getCommandName()
    {
        return "查询部门已有权限";
    }

    private DepartmentView department;

    public void setDepartment(DepartmentView department)
    {
        this.department = department;
    }

    public DepartmentView getDepartment()
    {
        return department;
    }

    private ArrayList departmentPerms;

    public void setDepartmentPerms(ArrayList departmentPerms)
    {
        this.departmentPerms = departmentPerms;
    }

    public ArrayList getDepartmentPerms()
    {
        return this.departmentPerms;
    }



    /**
     * department must be set before calling. Its id drives the manager lookup, and that role's id
     * drives the permission query. GeneralException is rethrown unchanged, and RemoteException is
     * converted through GeneralExceptionHandler.
     */
    public void execute() throws GeneralException
    {
        try
        {
                 EJBFactory ejbFactory = EJBFactory.getSingleton();
                 OrgMgr orgMgr = ejbFactory. getOrgMgr();
                 cat.debug("department id in here is ::" + department.getDepartmentId());
                 RoleView adminRole = orgMgr.getDefaultManager(department.getDepartmentId());
                 // Returning early keeps RoleMgr from being called without a role id and leaves
                 // the caller an empty list.
                 if (adminRole ==null)
                 {
                         cat.debug("Role is null here please check");
                         this.setDepartmentPerms(new ArrayList());
                         return;
                 }
                 cat.debug("role id in here adminRole.getRoleId()" + adminRole.getRoleId());
                 RoleMgr roleMgr = ejbFactory.getRoleMgr();
                 this.setDepartmentPerms(roleMgr.getRolePermissionList(adminRole.getRoleId()));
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

    // Fills departmentPerms with sample permissions
    public void test()
    {
        // Replaces any previous list rather than appending to it.
        departmentPerms = new ArrayList();
        PermissionView permissionView;
        // The department id must parse as an int, or Integer.parseInt throws
        // NumberFormatException. For id "3" the loop makes ids 0, 3, 6, 9, 12 and 15. For id "0"
        // all six entries share id 0.
        int id = Integer.parseInt(department.getDepartmentId());
        for (int i=0;i<6;i++)
        {
            permissionView = new PermissionView();
            permissionView.setPermDesc("admin\'perm descr "+ id*i);
            permissionView.setPermId(id*i+"");
            permissionView.setPermName("perm"+id*i);
            departmentPerms.add(permissionView);
        }
    }
}
