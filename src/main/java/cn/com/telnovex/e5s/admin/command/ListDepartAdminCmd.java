/*
 * Lists the administrators of a department. execute takes the department's id and asks the
 * organisation manager for its default manager role. It then asks the role manager for the users
 * who hold that role and stores them as admins. test instead fills admins with made-up users and
 * calls no manager.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class ListDepartAdminCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListDepartAdminCmd");
	
  private DepartmentView department;
  private ArrayList admins;

  public ListDepartAdminCmd() {
  }

  public void execute() throws GeneralException {
// 由部门的默认经理角色ID号取得该部门的管理员用户列表
	try {
	  EJBFactory ejbFactory = EJBFactory.getSingleton();
	  OrgMgr orgMgr = ejbFactory.getOrgMgr();
	
	  // department must be set before execute, because its id selects the default manager role.
	  RoleView adminRole = orgMgr.getDefaultManager(department.getDepartmentId());
	  RoleMgr roleMgr = ejbFactory.getRoleMgr();
	  cat.debug("admins role id to get out  is " + adminRole.getRoleId());
	  
	  // The list goes in through setAdmins, and the next log line reads admins.size(), so it
	  // depends on the list just stored.
	  setAdmins(roleMgr.getUserList(adminRole.getRoleId()));
	  cat.debug("admins to get out length is " + admins.size());
	  
	}
	catch (GeneralException e) {
	  throw e;
	}
	catch (RemoteException e) {
	  GeneralExceptionHandler geh = new GeneralExceptionHandler();
	  throw geh.Handle(e);
	}
  }

  /**
   * Reports ready without checking that department was set.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void test()
  {
    admins = new ArrayList();
    // The department id has to parse as an integer, or parseInt throws a NumberFormatException.
    int id = Integer.parseInt(department.getDepartmentId());
    // Makes four users for i = 0..3, each with the id i*id followed by "1". With id 5 this gives
    // "01", "51", "101" and "151", and full names "admin01" and so on.
    for(int i=0;i<4;i++)
    {
      UserView userView = new UserView();
      userView.setUserId(i*id+"1");
      userView.setUserFullName("admin"+i*id+"1");
      userView.setUserDesc("部门"+id+"管理员 "+i*id+"1");
      admins.add(userView);
    }

  }
  public void setDepartment(DepartmentView department) {
    this.department = department;
  }

  public DepartmentView getDepartment() {
    return department;
  }
  public void setAdmins(ArrayList admins) {
    this.admins = admins;
  }

  public ArrayList getAdmins() {
    return admins;
  }

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询部门管理员用户";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
