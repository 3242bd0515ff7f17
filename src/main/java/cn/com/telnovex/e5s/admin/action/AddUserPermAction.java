/*
 * Handles the page for granting extra permissions to a selected user. Each request takes one
 * branch, chosen by its submitted parameters. Save runs AddUserPermCmd with the rows ticked in the
 * form's permission list. Cancel and reset only forward, and reset first reloads the selection. A
 * pagination request pages the list, and any other request loads the grantable permissions through
 * GetAddUserPermCmd. The UserManageForm is kept in the session under userManageForm, so later
 * pagination, reset and save requests work from the list loaded at display time.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.AddUserPermCmd;
import cn.com.telnovex.e5s.admin.command.GetAddUserPermCmd;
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

public class AddUserPermAction extends ActionBase {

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
                "cn.com.telnovex.e5s.admin.command.AddUserPermAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        UserManageForm form = (UserManageForm) anActionForm;
        // getSession(false) does not create a session, so this action expects one to exist
        // already; with none, the session calls below would throw.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();
        //build the view

        try {
            // The parameters are tested in this order, so a request carrying several of them is
            // handled by save first, then cancel, reset and pagination.
            if (aHttpServletRequest.getParameter("save") != null) {
                AddUserPermCmd nuc = new AddUserPermCmd();
                // The operator given to the save command is a blank UserView; only the display
                // branch fills in the logged-in user id.
                nuc.setUser(new UserView());
                nuc.setSelectUser(form.getUserDetail());

                // The ticked rows come from the list stored in the session form by an earlier
                // display request; the count is logged for tracing.
                ArrayList addPerm = form.getAddPermForm().getSelectedList();
                nuc.setAddPerms(addPerm);
                cat.debug("\n add permissions to user: " + addPerm.size());
                execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("save");
            } else if (aHttpServletRequest.getParameter("cancel") != null) {
                forward = anActionMapping.findForward("cancel");
            } else if (aHttpServletRequest.getParameter("reset") != null) {
                form.getAddPermForm().reloadSelect();
                forward = anActionMapping.findForward("reset");
            } else if (
                aHttpServletRequest.getParameter(Pagination.paginationActionTag)
                    != null) {
                form.getAddPermForm().pagination(aHttpServletRequest);
                forward = anActionMapping.findForward("addUserPerm");
            } else { // set the page view and display
                // Default branch: loads the permissions for the logged-in operator and the
                // selected user, and puts them into the form's list for display.
                GetAddUserPermCmd nuc = new GetAddUserPermCmd();
                UserView operater = new UserView();
                operater.setUserId(
                    (String) session.getAttribute(WebConstant.userId));
                nuc.setUser(operater);
                nuc.setSelectUser(form.getUserDetail());
                execute(nuc, aHttpServletRequest);
                form.getAddPermForm().setList(nuc.getPermissions());
                forward = anActionMapping.findForward("addUserPerm");
            }
            // Reached only when no GeneralException was thrown, so the form and its loaded list
            // carry into the next request.
            session.setAttribute("userManageForm", form);

        } catch (GeneralException ex) {

            // The exception's error code becomes the message key, and the user is sent back to the
            // same page.
            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("addUserPerm");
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
        // A GeneralException during the check counts as no permission, so the action is refused
        // rather than failing.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.addUserPermission",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
