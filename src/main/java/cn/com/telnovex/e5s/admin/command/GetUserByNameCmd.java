/*
 * Login command. With userName and userPass set, execute gets the user manager, verifies the
 * credentials and, only if they pass, looks up the user id for that logon name, which getUserId
 * then returns. A missing manager and a failed check both end as a GeneralException, and remote
 * errors are converted by the handler.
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

public class GetUserByNameCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserByNameCmd");
	
	private String userName;
	private String userPass;

	private String userId;
	
	public GetUserByNameCmd() {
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
      // A null manager becomes a GeneralException here. That exception then passes through the
      // GeneralException catch below, so it is logged and printed again before it is rethrown.
      if (userMgr == null)
      {
    	  cat.debug("the EJB is null to get out");
    	  throw new GeneralException("the EJB is null");
      }

      // Verification has to come first. If it fails, findByLogonName is never called and userId
      // keeps its earlier value, which is null on a new command.
      boolean lb_bz = userMgr.verifyLogin(userName,userPass);
	  if (!lb_bz)
	  {
		throw new GeneralException("aaaa");
	  }
      userId = userMgr.findByLogonName(userName);
     

	} catch (GeneralException e) {
		cat.debug("-----------------------------login generalexception command");
		cat.debug(e);
		e.printStackTrace();
	  	throw e;
	} catch (RemoteException e) {
		e.printStackTrace();
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      throw geh.Handle(e);
	}

  }

  /**
   * Reports ready without checking that the name and password were set.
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
