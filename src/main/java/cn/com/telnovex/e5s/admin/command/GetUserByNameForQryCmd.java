/*
 * Looks up a user id by logon name without checking any password. execute gets the user manager
 * from the factory singleton and stores the answer of findByLogonName for getUserId. userPass can
 * be set, but execute never reads it.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class GetUserByNameForQryCmd extends CommandBase {
  /**
   * The logger uses GetUserByNameCmd's category name, so this command's debug output appears under
   * that category.
   */
  Category   cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserByNameCmd");

  private String userName;
  private String userPass;

  private String userId;

  public GetUserByNameForQryCmd() {
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserPass(String userPass) {
    this.userPass = userPass;
  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();
      UserMgr userMgr = ejbFactory.getUserMgr();
      // A null manager is raised here as a RemoteException, not a GeneralException, so the second
      // catch converts it through the handler.
      if (userMgr==null) {
        cat.debug("the EJB is null to get out");
        throw new RemoteException("the EJB is null to get out");
      }

      // userName is passed exactly as set, which is null if setUserName was never called.
      userId = userMgr.findByLogonName(userName);
    }
    catch (GeneralException e) {
    	cat.debug("-----------------------------login generalexception command");
    	cat.debug(e);
       e.printStackTrace();
      throw e;
    }
    catch (RemoteException e) {
       e.printStackTrace();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      throw geh.Handle(e);
    }

  }

  /**
   * Always reports ready, with no check that userName was set.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "由用户名查询用户";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }


}
