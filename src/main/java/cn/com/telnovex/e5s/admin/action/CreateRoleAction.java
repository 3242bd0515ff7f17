/*
 * Creates a role in the logged-in user's department. A save request looks up that department with
 * GetUserDepartmentCmd, marks the logged-in user as the role's creator, validates the role and
 * runs CreateRoleCmd. Return only forwards, and any other request starts a blank role. Any
 * GeneralException puts its error code on the request and redisplays the createRole page. After a
 * branch completes, the RoleManageForm is stored in the session under roleManageForm.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.CreateRoleCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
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

public class CreateRoleAction extends ActionBase {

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
        RoleManageForm form = (RoleManageForm) anActionForm;
        // getSession(false) returns null without an existing session, and the session reads below
        // require one.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();

        // build the view
        try {

            if (aHttpServletRequest.getParameter("save") != null) {
                // The session user id is used both to find the department and as the role's
                // creator.
                String logonName =
                    (String) session.getAttribute(WebConstant.userId);

                UserView userView = new UserView();
                userView.setUserId(logonName);
                GetUserDepartmentCmd getUserDepart = new GetUserDepartmentCmd();
                getUserDepart.setUserView(userView);

                // The department lookup must finish before the create command, which takes its
                // result as the role's department.
                execute(getUserDepart, aHttpServletRequest);

                CreateRoleCmd nuc = new CreateRoleCmd();
                form.getNewRole().setCreator(logonName);
                nuc.setDepartment(getUserDepart.getDepartment());

                // The return value is ignored, so this check affects the flow only by throwing
                // into the catch below.
                form.getNewRole().isValid();

                nuc.setNewRole(form.getNewRole());
                nuc.setDepartment(getUserDepart.getDepartment());
                execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("save");

            } else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            } else {
                // Each plain display starts with an empty role, so earlier entries do not carry
                // over.
                form.setNewRole(new RoleView());
                forward = anActionMapping.findForward("createRole");
            }
            session.setAttribute("roleManageForm", form);

        } catch (GeneralException ex) {

            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("createRole");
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
        // A GeneralException from the admin.createRole check counts as no permission.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.createRole",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
