/*
 * Revokes a set of permissions from a selected user through the remote user manager. Callers set
 * selectUser and deletePerms, then call execute. execute gets UserMgr from the EJB factory
 * singleton, writes debug lines, and passes the user id and the list in one revoke call. A
 * GeneralException passes through unchanged, while a RemoteException is wrapped by
 * GeneralExceptionHandler. The remaining methods give fixed module and command labels and the
 * delete audit level.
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

public class DeleteUserPermCmd
    extends CommandBase {

  Category cat = Category.getInstance(
      "cn.com.telnovex.e5s.admin.command.DeleteUserPermCmd");
  private UserView userView = null;

  public UserView getUserView() {
    return userView;
  }

  public void setUserView(UserView userView) {
    this.userView = userView;
  }

  public DeleteUserPermCmd() {
  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();
      if (userMgr == null) {
        cat.debug("EJB is null kKKKKKKKK");
      }
      if (this.selectUser == null) {
        cat.debug("selectUser is null kKKKKKKKK");
      }
      // Logging the size reads deletePerms, so the list must be non-null before execute.
      cat.debug("deletePerms.size()=" + deletePerms.size());
      // The third argument is true on every call made by this command.
      userMgr.revokeUserPermissions(this.selectUser.getUserId(),
                                    deletePerms, true);
    }
    catch (GeneralException ge) {
      // Rethrown as is so it is not wrapped a second time by the handler below.
      throw ge;

    }
    catch (RemoteException re) {
      // Handle builds the exception that is thrown in place of the remote failure.
      throw new GeneralExceptionHandler().Handle(re);
    }

  }

  /**
   * Always true, because no inputs are checked before execute runs.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setDeletePerms(ArrayList deletePerms) {
    this.deletePerms = deletePerms;
  }

  public ArrayList getDeletePerms() {
    return deletePerms;
  }

  public void setSelectUser(UserView selectUser) {
    this.selectUser = selectUser;
  }

  public UserView getSelectUser() {
    return selectUser;
  }

  private ArrayList deletePerms;
  private UserView selectUser;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "删除用户权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.DELETELEVEL;
  }

}
