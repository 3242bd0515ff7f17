/*
 * Loads one department's organisation details by id. Callers set departmentId, call execute, then
 * read departmentView. execute obtains OrgMgr from the EJB factory singleton, builds a new
 * DepartmentView, fills it with the result of getOrgDetails and stores it. Each run replaces the
 * previous view. A GeneralException is rethrown as is, and a RemoteException is wrapped by
 * GeneralExceptionHandler.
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

public class GetDepartViewCmd
    extends CommandBase {

  public GetDepartViewCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory efactory = EJBFactory.getSingleton();
      OrgMgr orgMgr = efactory.getOrgMgr();
      // Only the org view of this new DepartmentView is set here, and its other fields keep their
      // initial values.
      DepartmentView departTemp = new DepartmentView();
      departTemp.setOrgView(orgMgr.getOrgDetails(this.departmentId));
      setDepartmentView(departTemp);
    }
    catch (GeneralException ge) {
      throw ge;
    }
    catch (RemoteException re) {
      throw new GeneralExceptionHandler().Handle(re);
    }
  }

  /**
   * Always true, because departmentId is not checked and a null id goes straight to getOrgDetails.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
  }

  public String getDepartmentId() {
    return departmentId;
  }

  public void setDepartmentView(DepartmentView departmentView) {
    this.departmentView = departmentView;
  }

  public DepartmentView getDepartmentView() {
    return departmentView;
  }

  private String departmentId;
  private DepartmentView departmentView;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询部门";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
