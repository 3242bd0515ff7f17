/*
 * Struts action behind the page that adds permissions to a department, working on a
 * DepartmentManageForm kept in the session. performIt takes one path, chosen by which request
 * parameter is present, tested in the order save, cancel, reset, pagination. Save runs
 * AddDepartPermCmd with the permissions selected in the nested form. The default path runs
 * GetAddDepartPermCmd to load the candidate permissions into that form. The other paths only
 * adjust the form or forward. isHasPermission gates the whole action on the
 * admin.addDepartmentPermission operation.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.AddDepartPermCmd;
import cn.com.telnovex.e5s.admin.command.GetAddDepartPermCmd;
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

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddDepartPermAction extends ActionBase
{
  @Override
  public ActionForward performIt(ActionMapping anActionMapping, ActionForm anActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse)
    throws ServletException, IOException
  {
    ActionErrors errors = new ActionErrors();
    ActionForward forward = null;
    String path = anActionMapping.getPath();
    DepartmentManageForm dmForm = (DepartmentManageForm)anActionForm;
    // getSession(false) creates no session, so the default path and the final setAttribute need
    // one to exist already.
    HttpSession session = aHttpServletRequest.getSession(false);
    ActionErrors actionErrors = new ActionErrors();
    try
    {
      // Save is tested first, so it wins when several of these parameters arrive together.
      if (aHttpServletRequest.getParameter("save") != null)
      {
        AddDepartPermCmd nuc = new AddDepartPermCmd();
        nuc.setUserView(new UserView());
        nuc.setSelectDepart(dmForm.getDepartDetail());
        nuc.setPermissions(dmForm.getAddDepartPermForm().getSelectedList());

        // A GeneralException from running the command jumps to the catch, so the save forward is
        // used only on success.
        execute(nuc, aHttpServletRequest);
        forward = anActionMapping.findForward("save");
      }
      else if (aHttpServletRequest.getParameter("cancel") != null)
      {
        forward = anActionMapping.findForward("return");
      }
      else if (aHttpServletRequest.getParameter("reset") != null)
      {
        dmForm.getAddDepartPermForm().reloadSelect();
        forward = anActionMapping.findForward("reset");
      }
      else if (aHttpServletRequest.getParameter(Pagination.paginationActionTag) != null)
      {
        dmForm.getAddDepartPermForm().pagination(aHttpServletRequest);
        forward = anActionMapping.findForward("addDepartPerm");
      }
      else
      {
        UserView operater = new UserView();
        // The acting user's id is read from the session under WebConstant.userId and handed to the
        // command that builds the candidate list.
        operater.setUserId((String)session.getAttribute(WebConstant.userId));
        GetAddDepartPermCmd nuc = new GetAddDepartPermCmd();
        nuc.setUser(operater);
        nuc.setSelectDepart(dmForm.getDepartDetail());
        execute(nuc, aHttpServletRequest);
        dmForm.getAddDepartPermForm().setList(nuc.getPermissions());
        forward = anActionMapping.findForward("addDepartPerm");
      }
      // Storing the form back lets later reset and pagination requests work on the same form and
      // list; an exception skips this.
      session.setAttribute("departManageForm", dmForm);
    }
    catch (GeneralException ex)
    {
      // The exception's error code becomes the message key of one global error, and the user goes
      // back to the add page.
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(aHttpServletRequest, actionErrors);
      forward = anActionMapping.findForward("addDepartPerm");
    }
    return forward;
  }

  @Override
  public boolean isHasPermission(ActionMapping anActionMapping, HttpServletRequest aHttpServletRequest)
  {
    OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
    try
    {
      // Any GeneralException from the check is swallowed, and the action is denied by returning
      // false.
      return operatePerm.checkOperatePerm("admin.addDepartmentPermission", aHttpServletRequest); } catch (GeneralException e) {
    }
    return false;
  }
}
