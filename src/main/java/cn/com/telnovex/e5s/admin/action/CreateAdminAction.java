/*
 * Creates an administrator user for the department held in the session's DepartmentManageForm. A
 * save request validates the new admin entered on the form, records the logged-in user as its
 * father user, and runs CreateAdminCmd for the form's current department. A return request only
 * forwards, and any other request starts a blank admin entry. After a branch completes, the new
 * admin is reset and the form is stored under departManageForm.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.CreateAdminCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.valueobject.UserView;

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

public class CreateAdminAction extends ActionBase {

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
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        DepartmentManageForm form = (DepartmentManageForm) anActionForm;
        // getSession(false) returns null when no session exists, so a logged-in session is a
        // precondition for the session calls below.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();
        try {
            if (aHttpServletRequest.getParameter("save") != null) {
                // Validation runs before the command is built, and its results are not read. It
                // can only change the flow by throwing, which leads to the catch below and
                // redisplays the createAdmin page.
                form.getNewAdmin().isValid();
                form.getNewAdmin().isPasswordValid();
                CreateAdminCmd nuc = new CreateAdminCmd();
                nuc.setDepartment(form.getDepartDetail());
                form.getNewAdmin().isValid();
                nuc.setNewAdmin(form.getNewAdmin());
                String logonUser =
                    (String) session.getAttribute(WebConstant.userId);
                // The father user id is the id stored in the session for the logged-in user.
                form.getNewAdmin().setFatherUserId(logonUser);
                execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("save");

            } else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            } else {
                form.setNewAdmin(new UserView());
                forward = anActionMapping.findForward("createAdmin");
            }
            // Runs after every successful branch, including save, so the next display starts with
            // an empty admin. An exception skips it, leaving the entered values on the form.
            form.setNewAdmin(new UserView());
            session.setAttribute("departManageForm", form);
        } catch (Exception ex) {
            // A GeneralException's message text is used as the error message key. Any other
            // exception is passed on to the container.
            if (!(ex instanceof GeneralException)) {
                throw new ServletException(ex);
            }
            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getMessage()));

            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("createAdmin");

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
        // A GeneralException from the admin.createAdmin check is treated as denial.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.createAdmin",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
