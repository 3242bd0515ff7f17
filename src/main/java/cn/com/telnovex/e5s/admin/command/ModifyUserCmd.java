/*
 * Command that sends a caller-supplied user view to the UserMgr EJB, obtained from the EJBFactory
 * singleton. UserMgr stores it under the view's own userId.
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

/**
 * Command that writes a user's details (UserMgr.modifyUserInfor); the user is the one of the view's
 * userId.
 */
public class ModifyUserCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ModifyUserCmd");

	private UserView userDetail;

	/**
	 * The view must be set before execute runs. A null view fails at getUserId with a
	 * NullPointerException, which is not caught because the catch takes only RemoteException.
	 */
	public void setUserDetail(UserView userDetail) {
		this.userDetail = userDetail;
	}

	public UserView getUserDetail() {
		return userDetail;
	}

	public void execute() throws GeneralException {
		try {
			UserMgr userMgr = EJBFactory.getSingleton().getUserMgr();
			userMgr.modifyUserInfor(userDetail.getUserId(), userDetail);
		} catch (RemoteException e) {
			// Remote failures are printed and then wrapped as GeneralException by
			// GeneralExceptionHandler.
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	public String getModuleName() {
		return "系统管理";
	}

	public String getCommandName() {
		return "修改用户";
	}

	/**
	 * Audited at modify level because the command changes stored user data.
	 */
	public int getAuditLevel() {
		return BusinessConstant.MODIFYLEVEL;
	}
}
