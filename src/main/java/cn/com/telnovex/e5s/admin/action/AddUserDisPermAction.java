/*
 * Struts action behind the page that adds DisPerm entries to a user, working on a UserManageForm
 * kept in the session. performIt takes one path, chosen by which request parameter is present,
 * tested in the order save, cancel, reset, pagination. Save runs AddUserDisPermCmd with the
 * permissions picked in the nested form and the logged-on user. The default path runs
 * GetAddUserDisPermCmd and loads its result into that form. The other paths only change the form
 * or forward. isHasPermission lets the action run only when the admin.addUserDisPermission
 * operation check succeeds.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.AddUserDisPermCmd;
import cn.com.telnovex.e5s.admin.command.GetAddUserDisPermCmd;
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

public class AddUserDisPermAction extends ActionBase
{
  @Override
  public ActionForward performIt(ActionMapping anActionMapping, ActionForm anActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse)
    throws ServletException, IOException
  {
    Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.action.AddUserDisPermAction");

    ActionErrors errors = new ActionErrors();
    ActionForward forward = null;
    String path = anActionMapping.getPath();
    UserManageForm um = (UserManageForm)anActionForm;
    // No session is created here, so the command paths and the final store rely on one that
    // already exists.
    HttpSession session = aHttpServletRequest.getSession(false);
    ActionErrors actionErrors = new ActionErrors();
    try
    {
      // Checked first, so save takes precedence over cancel, reset and pagination when several are
      // present.
      if (aHttpServletRequest.getParameter("save") != null)
      {
        // The acting user's id is read from the session under WebConstant.userId.
        String logonUser = (String)session.getAttribute(WebConstant.userId);
        UserView userView = new UserView();
        userView.setUserId(logonUser);

        AddUserDisPermCmd nuc = new AddUserDisPermCmd();
        nuc.setSelectUser(um.getUserDetail());
        nuc.setUserView(userView);
        // The size is logged below, so the selected list is expected to be non-null.
        ArrayList selectPerms = um.getAddDisPermForm().getSelectedList();

        nuc.setAddDisPerms(selectPerms);
        cat.debug("add user limit permission is " + selectPerms.size());
        // If the command throws a GeneralException, the save forward is skipped and the catch
        // sends the user back to the add page.
        execute(nuc, aHttpServletRequest);
        forward = anActionMapping.findForward("save");
      }
      else if (aHttpServletRequest.getParameter("cancel") != null)
      {
        forward = anActionMapping.findForward("cancel");
      }
      else if (aHttpServletRequest.getParameter("reset") != null)
      {
        um.getAddDisPermForm().reloadSelect();
        forward = anActionMapping.findForward("reset");
      }
      else if (aHttpServletRequest.getParameter(Pagination.paginationActionTag) != null)
      {
        um.getAddDisPermForm().pagination(aHttpServletRequest);
        forward = anActionMapping.findForward("addUserDisPerm");
      }
      else
      {
        String logonUser = (String)session.getAttribute(WebConstant.userId);
        UserView userView = new UserView();
        userView.setUserId(logonUser);
        GetAddUserDisPermCmd nuc = new GetAddUserDisPermCmd();
        nuc.setUser(userView);
        nuc.setSelectUser(um.getUserDetail());
        execute(nuc, aHttpServletRequest);
        // The permissions returned by the command replace the list the nested form displays and
        // pages through.
        um.getAddDisPermForm().setList(nuc.getPermissions());
        forward = anActionMapping.findForward("addUserDisPerm");
      }
      // Putting the form back in the session keeps the list for later reset and pagination
      // requests; an exception skips this.
      session.setAttribute("userManageForm", um);
    }
    catch (GeneralException ex)
    {
      // The exception's error code serves as the message key of a single global error shown on the
      // add page.
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(aHttpServletRequest, actionErrors);
      forward = anActionMapping.findForward("addUserDisPerm");
    }
    return forward;
  }

  @Override
  public boolean isHasPermission(ActionMapping anActionMapping, HttpServletRequest aHttpServletRequest)
  {
    OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
    try
    {
      // A GeneralException from the check is swallowed and leads to false, so the action is
      // refused.
      return operatePerm.checkOperatePerm("admin.addUserDisPermission", aHttpServletRequest); } catch (GeneralException e) {
    }
    return false;
  }
}
