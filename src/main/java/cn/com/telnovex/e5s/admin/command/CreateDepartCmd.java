/*
 * Creates a department through the OrgMgr bean. The caller supplies the DepartmentView with
 * setNewDepartment and chooses the path with setCreateDataPart before calling execute, which picks
 * one of two createOrg overloads. Failures from the bean are logged, printed and rethrown as
 * GeneralException, and a RemoteException is converted by GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class CreateDepartCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.CreateDepartCmd");

	public CreateDepartCmd(){

    }
    public void execute()throws GeneralException{
		try{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			OrgMgr orgMgr = ejbFactory.getOrgMgr();
		    // The bean receives the department's OrgView, not the DepartmentView itself. A new data
		    // partition makes the department its own; otherwise it is created under its parent.
		    if (createDataPart)
		        orgMgr.createOrg(newDepartment.getOrgView(), true);
		    else
		        orgMgr.createOrg(newDepartment.getOrgView().getFatherOrgId(), newDepartment.getOrgView());
		} catch (GeneralException ge){
			cat.error(ge);
			ge.printStackTrace();
			throw ge;
		} catch (RemoteException re){
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			re.printStackTrace();
			throw GeneralExceptionHandler.Handle(re);
		}
	}

    /**
     * Returns true with no checks; newDepartment must be set or execute fails with a
     * NullPointerException.
     */
    public boolean isReadyToCallExecute(){
		return true;
	}

	/**
	 * Defaults to false, so unless setCreateDataPart(true) is called the department is placed
	 * under the father org id read from its OrgView, which must then be filled in.
	 */
	private boolean createDataPart = false;
	private cn.com.telnovex.e5s.admin.valueobject.DepartmentView newDepartment;
	public void setNewDepartment(DepartmentView Department){
	    this.newDepartment =Department;
	}

	public DepartmentView getNewDepartment(){
		return newDepartment;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "创建部门";
    }
    public int getAuditLevel(){
        return BusinessConstant.ADDLEVEL;
    }
	public void setCreateDataPart(boolean createDataPart) {
		this.createDataPart = createDataPart;
	}
	public boolean isCreateDataPart() {
		return createDataPart;
	}
}
