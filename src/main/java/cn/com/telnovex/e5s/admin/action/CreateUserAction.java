/*
 * Creates a user under the logged-in user's department. A save request validates the new user's
 * fields and password, records the logged-in user as its father user, finds that user's department
 * with GetUserDepartmentCmd, and runs CreateUserCmd with it. Return only forwards, and any other
 * request starts a blank user. After a branch completes, the UserManageForm is stored in the
 * session under userManageForm. Failures redisplay the createUser page with an error.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.CreateUserCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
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

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateUserAction extends ActionBase {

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
        Category cat =  Category.getInstance(
                "cn.com.telnovex.e5s.fundcollection.action.CreateUserAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        UserManageForm form = (UserManageForm) anActionForm;
        // getSession(false) does not create a session, so one must already exist for the session
        // calls below.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();
        try {
            if (aHttpServletRequest.getParameter("save") != null) {
                // Both checks run before any command, so a failing entry stops the save before the
                // department lookup; their return values are not read.
                form.getNewUser().isValid();
                form.getNewUser().isPasswordValid();

                String logonUser =
                    (String) session.getAttribute(WebConstant.userId);
                UserView user = new UserView();
                user.setUserId(logonUser);
                form.getNewUser().setFatherUserId(logonUser);
                GetUserDepartmentCmd getdep = new GetUserDepartmentCmd();
                getdep.setUserView(user);
                // Must complete before CreateUserCmd is built, since the new user's department
                // comes from this lookup.
                execute(getdep,aHttpServletRequest);
                CreateUserCmd nuc = new CreateUserCmd();
                nuc.setNewUser(form.getNewUser());
                nuc.setDepartment(getdep.getDepartment());
                execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("save");
            } else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            } else { // set the page view and display
                form.setNewUser(new UserView());
                forward = anActionMapping.findForward("createUser");

            }
            session.setAttribute("userManageForm", form);

        } catch (GeneralException ex) {

            // A GeneralException reports its error code. This catch must stay above the general
            // one, because Java rejects a narrower catch placed after a catch of Exception.
            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));

            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("createUser");
        }catch(Exception exx){
            // Any other exception uses its message text as the error message key and redisplays
            // the page instead of passing the exception on.
            errors.add(
            		ActionErrors.GLOBAL_ERROR,
                new ActionError(exx.getMessage()));

            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("createUser");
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

        // A GeneralException while checking admin.createUser yields false, refusing the action.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.createUser",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
