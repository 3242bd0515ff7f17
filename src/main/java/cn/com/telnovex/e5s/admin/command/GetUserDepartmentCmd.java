/*
 * Finds the department of a given user. setUserView supplies the user, and execute asks the user
 * manager for that user's organisation and wraps it in a new DepartmentView, which is read back
 * with getDepartment.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class GetUserDepartmentCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd");
	  
	private DepartmentView department;
	private UserView userView;

	public GetUserDepartmentCmd() {
	}

	/**
	 * 由userView来取得该登录用户所属的部门
	 *
	 * @throws GeneralException
	 */
	public void execute() throws GeneralException {
		try {
        
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();

			// A new DepartmentView is made on each run, so any department given earlier through
			// setDepartment is replaced.
			department = new DepartmentView();
			// userView must be set before execute; only its user id is used to look up the
			// organisation.
			department.setOrgView(userMgr.getUserOrg(userView.getUserId()));
	    	cat.debug("department ID get out is" + department.getDepartmentId());

		}
		catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		}
		catch (RemoteException re) {
			re.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw geh.Handle(re);
		}

	}

	/**
	 * Reports ready without checking that userView was set.
	 */
	public boolean isReadyToCallExecute() {
		return true;
	}

  public void setDepartment(DepartmentView department) {
    this.department = department;
  }

  public DepartmentView getDepartment() {
    return department;
  }

  public void setUserView(UserView userView) {
    this.userView = userView;
  }

  public UserView getUserView() {
    return userView;
  }

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询银行所属部门";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
