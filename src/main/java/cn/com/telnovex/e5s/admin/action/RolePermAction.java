/*
 * Lists, deletes, pages and resets the permissions of the role held in the session's
 * RoleManageForm, or forwards to the add and return pages, choosing by the first of add, delete,
 * return, reset and the pagination tag found in the request. A plain request loads the permissions
 * with ListRolePermCmd into rolePermForm, and a later delete passes the same role and the rows
 * selected there to DeleteRolePermCmd. Deleting needs admin.deleteRolePermission and everything
 * else admin.viewRolePermission.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteRolePermCmd;
import cn.com.telnovex.e5s.admin.command.ListRolePermCmd;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.utility.Pagination;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Module: Role Manage</p>
 * <p>Function: list and delete Role permissions</p>
 */
public class RolePermAction extends ActionBase
{

  public RolePermAction() { }

  ///计算角色权限
  public ActionForward performIt(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ActionErrors _errors = new ActionErrors();
    ActionForward portal = null;
    String module = mapping.getPath();

    RoleManageForm roleForm = (RoleManageForm)form; // RoleManageForm 对象声明
    HttpSession _session = request.getSession(false); // 取得request对应的session对象
    ActionErrors actionErrors = new ActionErrors();

    try
    {

      if(request.getParameter("add")!=null){
    	  portal = mapping.findForward("add");
      }
      else if(request.getParameter("delete")!=null){
        // The forward is picked before the command runs; if the command throws, the catch replaces
        // it with the permission list page.
        portal = mapping.findForward("delete");
        DeleteRolePermCmd deleteCmd = new DeleteRolePermCmd();
        deleteCmd.setRole(roleForm.getRoleDetail());
        deleteCmd.setDeletePerms(roleForm.getRolePermForm().getSelectedList());//设置删除权限集合并且执行命令
        execute(deleteCmd, request);
      }
      else if(request.getParameter("return")!=null){
        portal = mapping.findForward("return");
      }
      else if(request.getParameter("reset")!=null){
        roleForm.getRolePermForm().reloadSelect();
        portal = mapping.findForward("reset");
      }
      else if(request.getParameter(Pagination.paginationActionTag)!=null){
        roleForm.getRolePermForm().pagination(request);
        portal = mapping.findForward("rolePermission");
      }
      else {
        // A roleId parameter switches the form's current role before listing; without one the role
        // already in the form is listed again.
        if(request.getParameter("roleId") != null ){
          roleForm.getRoleDetail().setRoleId(request.getParameter("roleId"));
        }
        ListRolePermCmd listRolePermCmd = new ListRolePermCmd();
        listRolePermCmd.setRole(roleForm.getRoleDetail());//计算角色权限
        execute(listRolePermCmd, request);
        roleForm.getRolePermForm().setList(listRolePermCmd.getRolePerms());//出口结果权限集合

        portal = mapping.findForward("rolePermission");
      }
      // Saved back only on success; a GeneralException leaves the error in the request and shows
      // the permission list.
      _session.setAttribute("roleManageForm",roleForm);
      return portal;
    }
    catch(GeneralException ex)
    {
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(request, actionErrors);
      portal = mapping.findForward("rolePermission");
    }
    return portal;
  }

  public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request)
  {
    OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
	try
	{
		if(request.getParameter("delete") != null)
			return operatePerm.checkOperatePerm("admin.deleteRolePermission", request);
		else
			return operatePerm.checkOperatePerm("admin.viewRolePermission", request);
	} catch(GeneralException e) {return false;}
  }
}
