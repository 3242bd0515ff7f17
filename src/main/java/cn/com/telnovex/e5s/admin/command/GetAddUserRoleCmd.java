/*
 * Lists the roles that the acting user may add to a selected user. execute gets UserMgr from the
 * EJB factory singleton, logs both user ids, fetches getAddedRolesList for them and stores the
 * result through setRoles. A GeneralException is printed, logged at error level and rethrown. A
 * RemoteException is printed and wrapped by GeneralExceptionHandler. user and selectUser must both
 * be set before execute.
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

public class GetAddUserRoleCmd
    extends CommandBase {

  Category cat = Category.getInstance(
      "cn.com.telnovex.e5s.admin.command.GetAddUserRoleCmd");

  public GetAddUserRoleCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();
      // The message is built even when debug logging is off, so a null user or selectUser fails
      // here, before any remote call.
      cat.debug("start to invoke the EJB here " + this.user.getUserId() + "   " +
                this.selectUser.getUserId());
      // The list is stored through setRoles, so getRoles afterwards returns this run's list.
      this.setRoles(userMgr.getAddedRolesList(user.getUserId(), this.selectUser.getUserId()));

    }
    catch (GeneralException ge) {
      ge.printStackTrace();
      // The full trace already went to standard error on the line above, and this line adds the
      // message to the log.
      cat.error(ge.getMessage());
      throw ge;

    }
    catch (RemoteException re) {
      re.printStackTrace();
      throw new GeneralExceptionHandler().Handle(re);
    }

  }

  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setSelectUser(UserView selectUser) {
    this.selectUser = selectUser;
  }

  public UserView getSelectUser() {
    return selectUser;
  }

  public void setUser(UserView user) {
    this.user = user;
  }

  public UserView getUser() {
    return user;
  }

  public void setRoles(ArrayList roles) {
    this.roles = roles;
  }

  public ArrayList getRoles() {
    return roles;
  }

  private UserView selectUser, user;
  private ArrayList roles;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询用户可添加角色";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
