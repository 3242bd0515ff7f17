/*
 * Lists the roles of the logged-on user's department, deletes selected roles, moves between pages
 * of the list, or resets the selection, choosing by the first of add, delete, reset and the
 * pagination tag found in the request. The list lives in the PaginationForm roleForm inside the
 * session-held RoleManageForm, so a delete or page change acts on the list loaded by an earlier
 * plain request. A delete needs admin.deleteRole; every other request needs admin.viewRole.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteRoleCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.command.ListDepartmentRoleCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.utility.Pagination;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Module: Role Manage</p>
 * <p>Function: display all Role information, delete some of Roles action</p>
 */

public class RoleManageAction extends ActionBase
{

  public RoleManageAction() { }

  public ActionForward performIt(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
  	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.action.RoleManageAction");
    ActionErrors _errors = new ActionErrors();
    ActionForward portal = null;
    String module = mapping.getPath();

    RoleManageForm roleForm = (RoleManageForm)form; // RoleManageForm 对象声明
    HttpSession _session = request.getSession(false); // 取得request对应的session对象
    ActionErrors actionErrors = new ActionErrors();
    try
    {

      if(request.getParameter("add")!=null){
        // Add only forwards to the role creation page; no command is run here.
        portal = mapping.findForward("createRole");
      }
      else if(request.getParameter("delete")!=null){
        DeleteRoleCmd  _roleCmd = new DeleteRoleCmd();
        // The roles to delete are the ones selected in the paginated list, so that list must have
        // been loaded into this form by an earlier request.
        _roleCmd.setDeleteRoles(roleForm.getRoleForm().getSelectedList());
        cat.debug("try to delete roles in action here"+roleForm.getRoleForm().getSelectedList().size());
        execute(_roleCmd, request);
        portal = mapping.findForward("delete");
      }


      else if(request.getParameter("reset")!=null){
        roleForm.getRoleForm().reloadSelect();
        portal = mapping.findForward("reset");
      }
      else if(request.getParameter(Pagination.paginationActionTag)!=null){
        // Paging is handed to the stored PaginationForm along with the request; no role query is
        // run.
        roleForm.getRoleForm().pagination(request);
        portal = mapping.findForward("roleList");
      }
      else {

        // Only the user id from the session is set on this UserView before it is passed to
        // GetUserDepartmentCmd; the department that command returns selects which roles are
        // listed.
        UserView _user = new UserView();
        //运行命令返回当前登录用户所在的部门
        _user.setUserId((String)_session.getAttribute(WebConstant.userId));
        GetUserDepartmentCmd getUserDepart = new GetUserDepartmentCmd();
        getUserDepart.setUserView(_user);
        execute(getUserDepart, request);
        ListDepartmentRoleCmd listDepartmentRoleCmd = new ListDepartmentRoleCmd();
        //运行命令显示该部门的所有角色
        listDepartmentRoleCmd.setDepartment(getUserDepart.getDepartment());
        execute(listDepartmentRoleCmd, request);
        roleForm.getRoleForm().setList(listDepartmentRoleCmd.getRoles());

        portal = mapping.findForward("roleList");
      }

      // Written back only when no GeneralException occurred; on error the global error is saved
      // and the list page is shown.
      _session.setAttribute("roleManageForm",roleForm);
      return portal;
    }
    catch(GeneralException ex)
    {
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(request, actionErrors);
      portal = mapping.findForward("roleList");
    }
    return portal;
  }

  public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request)
  {
       OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
		try
		{
			// Only delete is checked, so add, reset and paging fall under the view permission.
			if(request.getParameter("delete") != null)
				return operatePerm.checkOperatePerm("admin.deleteRole", request);
			else
				return operatePerm.checkOperatePerm("admin.viewRole", request);
		} catch(GeneralException e) {return false;}
  }
}
