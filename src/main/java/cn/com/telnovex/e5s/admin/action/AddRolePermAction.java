/*
 * Struts action behind the page that adds permissions to a role, working on a RoleManageForm kept
 * in the session. performIt takes one path, chosen by which request parameter is present, tested
 * in the order save, cancel, reset, pagination. Save runs AddRolePermCmd with the selected
 * permissions and the logged-on user. The default path runs GetAddRolePermCmd to fill the nested
 * form's list. The remaining paths only change the form or forward. isHasPermission allows the
 * action only when the admin.addRolePermission operation check passes.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.AddRolePermCmd;
import cn.com.telnovex.e5s.admin.command.GetAddRolePermCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.utility.Pagination;

import java.io.IOException;
import java.util.ArrayList;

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

public class AddRolePermAction extends ActionBase
{
  @Override
  public ActionForward performIt(ActionMapping anActionMapping, ActionForm anActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse)
    throws ServletException, IOException
  {
    // Category is the log4j 1.x logger type, here looked up by this class's name on every request.
    Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.action.AddRolePermAction");
    ActionErrors errors = new ActionErrors();
    ActionForward forward = null;
    RoleManageForm roleForm = (RoleManageForm)anActionForm;
    // getSession(false) never creates a session, so both command paths and the final store need an
    // existing one.
    HttpSession session = aHttpServletRequest.getSession(false);
    ActionErrors actionErrors = new ActionErrors();
    try
    {
      // Save is checked before the other buttons, so it takes precedence when more than one
      // parameter is sent.
      if (aHttpServletRequest.getParameter("save") != null)
      {
        // The logged-on user's id comes from the session under WebConstant.userId and travels with
        // the command.
        String logonUser = (String)session.getAttribute(WebConstant.userId);
        UserView userView = new UserView();
        userView.setUserId(logonUser);
        AddRolePermCmd nuc = new AddRolePermCmd();
        nuc.setRole(roleForm.getRoleDetail());
        nuc.setUser(userView);
        ArrayList addPerm = roleForm.getAddRolePermForm().getSelectedList();
        // The selected list must not be null here, because its size is logged before the command
        // receives it.
        cat.debug(" the permission add to the Role is " + addPerm.size());
        nuc.setAddPerms(addPerm);
        // A GeneralException thrown here skips the save forward and is handled by the catch below.
        execute(nuc, aHttpServletRequest);
        forward = anActionMapping.findForward("save");
      }
      else if (aHttpServletRequest.getParameter("cancel") != null)
      {
        forward = anActionMapping.findForward("cancel");
      }
      else if (aHttpServletRequest.getParameter("reset") != null)
      {
        roleForm.getAddRolePermForm().reloadSelect();
        forward = anActionMapping.findForward("reset");
      }
      else if (aHttpServletRequest.getParameter(Pagination.paginationActionTag) != null)
      {
        roleForm.getAddRolePermForm().pagination(aHttpServletRequest);
        forward = anActionMapping.findForward("addRolePerm");
      }
      else
      {
        String logonUser = (String)session.getAttribute(WebConstant.userId);
        UserView userView = new UserView();
        userView.setUserId(logonUser);
        GetAddRolePermCmd nuc = new GetAddRolePermCmd();
        nuc.setUser(userView);
        nuc.setSelectRole(roleForm.getRoleDetail());
        execute(nuc, aHttpServletRequest);
        // The permissions found by the command become the list the nested form shows and pages
        // through.
        roleForm.getAddRolePermForm().setList(nuc.getPermissions());
        forward = anActionMapping.findForward("addRolePerm");
      }
      // Keeping the form in the session lets later reset and pagination requests reuse this list;
      // an exception skips it.
      session.setAttribute("roleManageForm", roleForm);
    }
    catch (GeneralException ex)
    {
      // The error code of the exception is used as the message key of a global error, and the add
      // page is shown again.
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(aHttpServletRequest, actionErrors);
      forward = anActionMapping.findForward("addRolePerm");
    }
    return forward;
  }

  @Override
  public boolean isHasPermission(ActionMapping anActionMapping, HttpServletRequest aHttpServletRequest)
  {
    OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
    try
    {
      // Returns the check's answer; a GeneralException is swallowed and leads to false, which
      // denies the action.
      return operatePerm.checkOperatePerm("admin.addRolePermission", aHttpServletRequest); } catch (GeneralException e) {
    }
    return false;
  }
}
