package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

/**
 * Command that changes a user's own password (UserMgr.modifyUserPwd), which refuses a wrong old
 * password.
 */
public class ModifySelfPasswordCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ModifySelfPasswordCmd");

	private String userId;
	private String oldPassword;
	private String newPassword;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * modifyUserPwd writes back the whole view it is given, so the user's current details are
	 * read first.
	 */
	public void execute() throws GeneralException {
		try {
			UserMgr userMgr = EJBFactory.getSingleton().getUserMgr();
			userMgr.modifyUserPwd(userMgr.getUserInfor(userId), oldPassword, newPassword);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	public String getModuleName() {
		return "系统管理";
	}

	public String getCommandName() {
		return "修改密码";
	}

	public int getAuditLevel() {
		return BusinessConstant.MODIFYLEVEL;
	}
}
