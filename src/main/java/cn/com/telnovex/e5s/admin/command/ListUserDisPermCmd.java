/*
 * Fetches the limited permission list of one selected user from UserMgr into userPerms. Callers
 * set selectUser, call execute, then read getUserPerms.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class ListUserDisPermCmd extends CommandBase {

	public ListUserDisPermCmd() {
	}

	public String getModuleName()
	{
		return "系统管理";
	}

	public String getCommandName()
	{
		return "查询用户被限制权限";
	}

	/**
	 * Begins empty, so a read before execute gives an empty list instead of null.
	 */
	private ArrayList userPerms = new ArrayList();
	public void setUserPerms(ArrayList userPerms) {
		this.userPerms = userPerms;
	}
	public ArrayList getUserPerms() {
		return this.userPerms;
	}

	/**
	 * selectUser must be set, because its user id is the only key passed to getUserLimitPermList.
	 * Remote failures are converted by GeneralExceptionHandler, and GeneralException is rethrown
	 * unchanged.
	 */
	public void execute() throws GeneralException {
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();
			setUserPerms(userMgr.getUserLimitPermList(selectUser.getUserId()));
		}
		catch (GeneralException e) {
			throw e;
		}
		catch (RemoteException e) {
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

	private UserView selectUser;
	public void setSelectUser(UserView selectUser) {
	  this.selectUser = selectUser;
	}
	public UserView getSelectUser() {
	  return selectUser;
	}

}
