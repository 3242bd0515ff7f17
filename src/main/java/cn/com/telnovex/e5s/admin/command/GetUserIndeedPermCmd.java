/*
 * Fetches the full permission list of one user. After setUserView, execute asks the user manager
 * from the factory singleton for the permissions of that user's id and keeps the list for
 * getPermissions.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class GetUserIndeedPermCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserIndeedPermCmd");

  private UserView userView;
  //用户的所有权限的列表
  private ArrayList permissions;

  public GetUserIndeedPermCmd() {

  }
  public void execute() throws GeneralException{
    try
    {
      EJBFactory ejbFactory = EJBFactory.getSingleton();
      UserMgr userMgr = ejbFactory.getUserMgr();

      // Each run overwrites permissions with the manager's list, so a list given earlier through
      // setPermissions is replaced.
      permissions = userMgr.getUserIndeedPermList(userView.getUserId());
    }
    catch(GeneralException e)
    {
    	// A GeneralException is logged, printed and rethrown unchanged; a RemoteException below is
    	// instead converted by the handler.
    	cat.debug("-----------------------------login generalexception command");
    	cat.debug(e);
      e.printStackTrace();
      throw e;
    }
    catch(RemoteException e)
    {
      e.printStackTrace();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      throw geh.Handle(e);
    }
  }
  /**
   * Always reports ready, even when no userView has been set.
   */
  public boolean isReadyToCallExecute()
  {
    return true;
  }

  public void setUserView(UserView userView) {
    this.userView = userView;
  }

  public UserView getUserView() {
    return userView;
  }
  public void setPermissions(ArrayList permissions) {
    this.permissions = permissions;
  }

  public ArrayList getPermissions() {
    return permissions;
  }
  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "获得用户实际权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }




}
