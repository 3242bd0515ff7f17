/*
 * Removes permission limits from a single user through the UserMgr bean. The caller sets
 * selectUser and the deletePerms list. execute logs the list size and passes the user's id with
 * the list to cancelUserPermLimit. GeneralException is rethrown unchanged and a RemoteException is
 * converted by GeneralExceptionHandler.Handle.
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

public class DeleteUserDisPermCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.DeleteUserDisPermCmd");
    private UserView userView = null;
    public DeleteUserDisPermCmd(){

    }
    public UserView getUserView() {
        return userView;
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public void execute()throws GeneralException{
        try {
            EJBFactory ejbFactory = EJBFactory.getSingleton();
            UserMgr userMgr = ejbFactory.getUserMgr();
            // These null checks only write debug lines and do not return, so execution goes on to
            // the bean call either way.
            if (userMgr == null)
				cat.debug("EJB is null kKKKKKKKK");
            if (selectUser == null)
				cat.debug("selectUser is null kKKKKKKKK");
            // deletePerms must be set: its size is read here, before the bean call, and a null
            // list throws a NullPointerException that neither catch handles.
            cat.debug("deletePerms.size()=" + deletePerms.size());
            // Only the user id is taken from selectUser; the rest of the view is not sent to the
            // bean.
            userMgr.cancelUserPermLimit(selectUser.getUserId(), deletePerms);
        } catch (GeneralException ge){
            throw ge;
        } catch (RemoteException re){
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(re);
        }
    }

    public boolean isReadyToCallExecute(){
		return true;
	}
	private ArrayList deletePerms;
	public void setDeletePerms(ArrayList deletePerms){
	    this.deletePerms =deletePerms;
	}

	public ArrayList getDeletePerms(){
		return deletePerms;
	}

	private UserView selectUser;
	public void setSelectUser(UserView selectUser){
	    this.selectUser =selectUser;
	}

	public UserView getSelectUser(){
		return selectUser;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "取消用户限制权限";
    }
    /**
     * Shares DELETELEVEL with the other removal commands in this package.
     */
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }

}
