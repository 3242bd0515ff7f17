/*
 * Deletes a batch of users through the UserMgr bean. The caller passes a list of UserView objects
 * to setDeleteUsers; execute collects their user ids into a String array and makes a single
 * deleteUser call. GeneralException passes through unchanged and a RemoteException is converted by
 * GeneralExceptionHandler.Handle.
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

public class DeleteUserCmd extends CommandBase{
    private UserView userView = null;
	public DeleteUserCmd(){
    }

    public UserView getUserView() {
        return userView;
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public void execute()throws GeneralException{
		try{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();
			// The array is sized to the list and filled in list order, so users with ids u1 and u2
			// give {u1, u2}; an empty list sends a zero-length array, and any element that is not
			// a UserView throws ClassCastException.
			String[] userIds = new String[deleteUsers.size()];
			for (int i = 0; i< deleteUsers.size(); i++)
			    userIds[i] = ((UserView)(deleteUsers.get(i))).getUserId();
		    userMgr.deleteUser(userIds);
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

	private ArrayList deleteUsers;
	public void setDeleteUsers(ArrayList deleteUsers){
	    this.deleteUsers =deleteUsers;
	}

	public ArrayList getDeleteUsers(){
		return deleteUsers;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "删除用户";
    }
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }

}
