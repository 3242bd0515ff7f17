/*
 * Handles the page for assigning roles to a selected user, with the same request branches as the
 * permission page. Save runs AddUserRoleCmd with the ticked roles. Cancel and reset forward, and
 * reset first reloads the selection. A pagination request pages the list, and any other request
 * loads the assignable roles via GetAddUserRoleCmd. After each branch that completes, the
 * UserManageForm is stored in the session under userManageForm, so later requests work on the
 * roles loaded at display time. A GeneralException from any branch puts its error code on the
 * request and returns to the addUserRole page.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.AddUserRoleCmd;
import cn.com.telnovex.e5s.admin.command.GetAddUserRoleCmd;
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

public class AddUserRoleAction extends ActionBase {

    /*
     *  (non-Javadoc)
     * @see cn.com.telnovex.e5s.utility.ActionBase#performIt(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward performIt(
        ActionMapping anActionMapping,
        ActionForm anActionForm,
        HttpServletRequest aHttpServletRequest,
        HttpServletResponse aHttpServletResponse)
        throws ServletException, IOException {
        Category cat =
            Category.getInstance(
                "cn.com.telnovex.e5s.admin.action.AddUserRoleAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        UserManageForm form = (UserManageForm) anActionForm;
        // getSession(false) never creates a session, so an existing one is required; without it
        // the session calls below would throw.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();
        //build the view

        try {
            // Checked in this order, so when several parameters arrive together save takes
            // precedence, then cancel, reset and pagination.
            if (aHttpServletRequest.getParameter("save") != null) {
                // The save command receives an empty UserView with no user id set, unlike the
                // display branch.
                UserView userView = new UserView();
                AddUserRoleCmd cmd = new AddUserRoleCmd();
                cmd.setUserView(userView);
                cmd.setSelectUser(form.getUserDetail());

                // The ticked roles come from the list held in the session form since the last
                // display request.
                cmd.setAddRoles(form.getAddRoleForm().getSelectedList());
                execute(cmd, aHttpServletRequest);
                forward = anActionMapping.findForward("save");
            } else if (aHttpServletRequest.getParameter("cancel") != null) {
                forward = anActionMapping.findForward("cancel");
            } else if (aHttpServletRequest.getParameter("reset") != null) {
                form.getAddRoleForm().reloadSelect();
                forward = anActionMapping.findForward("reset");
            } else if (
                aHttpServletRequest.getParameter(Pagination.paginationActionTag)
                    != null) {
                form.getAddRoleForm().pagination(aHttpServletRequest);
                forward = anActionMapping.findForward("addUserRole");
            } else { // set the page view and display
                // The logged-in user's id comes from the session and is sent, together with the
                // selected user, to the query command.
                String logonUser =
                    (String) session.getAttribute(WebConstant.userId);
                cat.debug("logonUser ID ==" + logonUser);
                UserView userView = new UserView();
                userView.setUserId(logonUser);
                GetAddUserRoleCmd cmd = new GetAddUserRoleCmd();
                cmd.setUser(userView);
                cmd.setSelectUser(form.getUserDetail());
                // Assumes the form already holds a selected user; a null user detail would throw
                // here.
                cat.debug(
                    "select User ID =="
                        + form.getUserDetail().getUserId());

                // This command is run through its own execute(), not through the inherited
                // execute(cmd, request) that the save branch uses.
                cmd.execute();
                form.getAddRoleForm().setList(cmd.getRoles());
                forward = anActionMapping.findForward("addUserRole");
            }
            // Skipped when a GeneralException is thrown; otherwise it keeps the form and its role
            // list for the next request.
            session.setAttribute("userManageForm", form);
        } catch (GeneralException ex) {
            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("addUserRole");
        }
        return forward;
    }

    /*
     *  (non-Javadoc)
     * @see cn.com.telnovex.e5s.utility.ActionBase#isHasPermission(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public boolean isHasPermission(
        ActionMapping anActionMapping,
        HttpServletRequest aHttpServletRequest) {

        // Any GeneralException while checking admin.addUserRole is treated as no permission.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.addUserRole",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
