/*
 * Loads one user's details. The caller sets userId and calls execute, which asks the user manager
 * from the factory singleton for that user and stores the returned UserView for getUserView.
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

import org.apache.log4j.Category;

public class GetUserViewCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserViewCmd");
	/**
	 * Id of the user to look up; it is null until setUserId is called and is passed on as it is.
	 */
	private String userId;

	//要显示信息的UserView对象
	private UserView userView;

	public GetUserViewCmd() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserView(UserView userView) {
		this.userView = userView;
	}

	public UserView getUserView() {
		return userView;
	}

	/**
	 * 查询一个用户的详细信息。
	 * @throws GeneralException
	 */
	public void execute() throws GeneralException {
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();

			// Replaces any UserView given earlier through setUserView with the manager's result.
			userView = userMgr.getUserInfor(userId);
		}
		catch (GeneralException e) {
			cat.debug("-----------------------------login generalexception command");
			cat.debug(e);
			e.printStackTrace();
			throw e;
		}

		catch (RemoteException e) {
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			e.printStackTrace();
			throw geh.Handle(e);
		}

	}

	/**
	 * Reports ready without checking that userId was set.
	 */
	public boolean isReadyToCallExecute() {
		return true;
	}

    public String getModuleName() {
      return "系统管理";
    }

    public String getCommandName() {
      return "查询用户";
    }

    public int getAuditLevel() {
      return BusinessConstant.QUERYLEVEL;
    }

}
