/*
 * Retrieves the roles held by one selected user from UserMgr, keeps them in userRoles and logs the
 * count. The caller sets selectUser, runs execute and then reads getUserRoles. A GeneralException
 * is logged at error level before being rethrown, and a RemoteException is converted by
 * GeneralExceptionHandler.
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

import org.apache.log4j.Category;

public class ListUserRoleCmd extends CommandBase
{

    Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.ListUserRoleCmd");
    public ListUserRoleCmd()
    {

    }
    public void setUserRoles(ArrayList userRoles)
    {
        this.userRoles=userRoles;
    }
    public ArrayList getUserRoles()
    {
        return userRoles;
    }
    /**
     * Initialized empty, so reads before execute return a list rather than null.
     */
    private ArrayList userRoles = new ArrayList();
    public void execute() throws GeneralException
    {
        try
        {
            EJBFactory ejbFactory = EJBFactory.getSingleton();
            cat.debug("get the home succed");
            UserMgr userMgr = ejbFactory.getUserMgr();
            // Assigns the field directly instead of through setUserRoles, which has the same
            // effect here. The size log on the next line needs the result to be non-null.
            userRoles = userMgr.getUserRoles(selectUser.getUserId());
            cat.debug("get user Roles succed roles count="+userRoles.size());
        }
        catch (GeneralException e)
        {
            cat.error(e);
            throw e;
        }
        catch (RemoteException e)
        {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
            throw geh.Handle(e);
        }
    }
    public boolean isReadyToCallExecute()
    {
        return true;
    }
    public String getModuleName()
    {
        return "系统管理";
    }
    public String getCommandName()
    {
        return "查询用户已有角色";
    }
    /**
     * Query audit level, matching the other list commands.
     */
    public int getAuditLevel()
    {
        return cn.com.telnovex.e5s.constant.BusinessConstant.QUERYLEVEL;
    }

	private UserView selectUser;
	public void setSelectUser(UserView selectUser) {
	  this.selectUser = selectUser;
	}
	public UserView getSelectUser() {
	  return selectUser;
	}

}
