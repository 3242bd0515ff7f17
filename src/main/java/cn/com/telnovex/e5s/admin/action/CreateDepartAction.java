/*
 * Creates a sub-department under the logged-in user's own department. Every request first looks up
 * that department through GetUserDepartmentCmd, and when its org level is "1" the form is flagged
 * to offer a data part choice. A save request places the new department one level below the
 * parent, copies the parent's id and data part id, and runs CreateDepartCmd with a createDataPart
 * flag read from the request. Return only forwards, and any other request starts a blank
 * department. The DepartmentManageForm is kept in the session under departManageForm.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.CreateDepartCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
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

public class CreateDepartAction extends ActionBase {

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
                "cn.com.telnovex.e5s.admin.action.CreateDepartAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        String name = anActionMapping.getPath();
        DepartmentManageForm form = (DepartmentManageForm) anActionForm;
        // getSession(false) does not create a session; an existing one is required or the session
        // lookups below throw.
        HttpSession session = aHttpServletRequest.getSession(false);
        errors = new ActionErrors();

        try {

            String logonUser = (String) session.getAttribute(WebConstant.userId);
            UserView userView = new UserView();
            userView.setUserId(logonUser);
            cat.debug("logon user Id is " + logonUser);
            // The lookup runs for every request, including return and plain display, so a failure
            // here sends even those back to the createDepartment page with an error.
            GetUserDepartmentCmd getUser = new GetUserDepartmentCmd();
            getUser.setUserView(userView);
            execute(getUser, aHttpServletRequest);
            // Only sets the flag; it is not cleared here for other levels. getOrgLevel() must be
            // non-null, since equals is called on it.
            if (getUser.getDepartment().getOrgView().getOrgLevel().equals("1")) {
                cat.debug("the department level is 1 to add");
                //let the page show the choice for the createNewDataPart
                form.setNeedDatapartChoose(true);
            }
            if (aHttpServletRequest.getParameter("save") != null) {

                String fatherOrgId = getUser.getDepartment().getDepartmentId();
                // The new level is the parent's level plus one, so a parent at "1" gives "2". A
                // non-numeric level throws NumberFormatException, which the GeneralException catch
                // does not handle, so it reaches the container.
                int level =
                    Integer.parseInt(
                        getUser.getDepartment().getOrgView().getOrgLevel());
                level = level + 1;
                cat.debug(
                    "get father ID OKOK .father  id is "
                        + fatherOrgId
                        + "PtttttttttttttttttttttttPPPP");
                form.getNewDepart().getOrgView().setFatherOrgId(fatherOrgId);
                form.getNewDepart().getOrgView().setOrgLevel(level + "");
                CreateDepartCmd nuc = new CreateDepartCmd();

                // Runs after the father id and level are set, so those are in place when the
                // department is checked; its result is not read.
                form.getNewDepart().isValid();
                // Only the exact value "true" selects a new data part; a missing parameter or any
                // other value takes the else branch.
                if (aHttpServletRequest
                    .getParameter("createNewDataPart") != null
                    && aHttpServletRequest
                        .getParameter("createNewDataPart")
                        .equals("true")) {

                    cat.debug(
                        "set depart data part id "
                            + getUser
                                .getDepartment()
                                .getOrgView()
                                .getDataPartId());
                    // Both branches copy the parent's data part id; they differ only in the flag
                    // passed to the command.
                    form.getNewDepart().getOrgView().setDataPartId(
                        getUser.getDepartment().getOrgView().getDataPartId());
                    nuc.setCreateDataPart(true);
                } else {
                    cat.debug(
                        "   aHttpServletRequest.getParameter");
                    form.getNewDepart().getOrgView().setDataPartId(
                        getUser.getDepartment().getOrgView().getDataPartId());
                    nuc.setCreateDataPart(false);

                }
                nuc.setNewDepartment(form.getNewDepart());
                execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("save");
            } else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            } else {
                form.setNewDepart(new DepartmentView());
                forward = anActionMapping.findForward("createDepartment");
            }
            // Reached only without a GeneralException, and keeps the form, including the data part
            // flag, for the next request.
            session.setAttribute("departManageForm", form);

        } catch (GeneralException ex) {

            errors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));

            saveErrors(aHttpServletRequest, errors);
            forward = anActionMapping.findForward("createDepartment");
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
        // Returns false when checking admin.createDepartment throws a GeneralException.
        OperatePermission operatePerm =
            OperatePermMgr.getOperatePerm();
        try {
            return operatePerm.checkOperatePerm(
                "admin.createDepartment",
                aHttpServletRequest);
        } catch (GeneralException e) {
            return false;
        }
    }
}
