/*
 * Deletes a batch of departments through the OrgMgr bean. The caller passes a list of
 * DepartmentView objects to setDeleteDepartments; execute maps each one to its OrgView and sends
 * the whole list in a single deleteOrgList call. Bean errors come through as GeneralException, and
 * a RemoteException goes through GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class DeleteDepartCmd extends CommandBase{
    private UserView userView = null;
    public DeleteDepartCmd(){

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
			// Builds the OrgView list in input order: departments A and B give [A's OrgView, B's
			// OrgView]. An empty list still reaches deleteOrgList as an empty list; a null list,
			// or an element that is not a DepartmentView, fails before the bean is called.
			ArrayList temp = new ArrayList();
			for (int i = 0; i< deleteDepartments.size(); i++){
			    temp.add(((DepartmentView)(deleteDepartments.get(i))).getOrgView());
			}
			OrgMgr orgMgr = ejbFactory.getOrgMgr();
			orgMgr.deleteOrgList(temp);
		} catch (GeneralException e) {
			throw e;
		}catch (RemoteException re) {
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}

	}

    public boolean isReadyToCallExecute(){
		return true;
	}

	private ArrayList deleteDepartments;
	public void setDeleteDepartments(ArrayList deleteDepartments){
	    this.deleteDepartments =deleteDepartments;
	}

	public ArrayList getDeleteDepartments(){
		return deleteDepartments;
	}

    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "删除部门";
    }
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }
}
