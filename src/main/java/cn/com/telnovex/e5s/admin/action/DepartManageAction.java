/*
 * Lists the departments the logged-in user can manage, and handles add, delete, reset and paging
 * on that list. performIt tests request parameters in order. The default branch reads the user id
 * from the session and runs a command to find that user's department. It then passes that
 * department to a listing command, whose result fills the department pagination form. On success
 * the form goes into the session as "departManageForm". A GeneralException becomes a global error
 * shown on "departmentList".
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteDepartCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.command.ListDepartCmd;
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

public class DepartManageAction extends ActionBase {
    public ActionForward performIt(ActionMapping anActionMapping,
                                   ActionForm anActionForm,
                                   HttpServletRequest aHttpServletRequest,
                                   HttpServletResponse aHttpServletResponse) throws ServletException, IOException {
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        String action = anActionMapping.getPath();

        DepartmentManageForm channelForm = (DepartmentManageForm) anActionForm;

        HttpSession session = aHttpServletRequest.getSession(false);
        ActionErrors formErrors = new ActionErrors();
        try {
            // Add runs no command; it only forwards to the creation page.
            if (aHttpServletRequest.getParameter("add") != null) {
                forward = anActionMapping.findForward("createDepart");
            }
            else if (aHttpServletRequest.getParameter("delete") != null) {
                DeleteDepartCmd nuc = new DeleteDepartCmd();
                // The departments to delete are the rows ticked in the department list form, not
                // those in the admin or permission forms.
                nuc.setDeleteDepartments(channelForm.getDepartForm().
                                         getSelectedList());
                super.execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("delete");
            }
            else if (aHttpServletRequest.getParameter("reset") != null) {
                channelForm.getDepartForm().reloadSelect();
                // Reset and paging both return to "departmentList" like the default branch, but
                // they do not query the list again.
                forward = anActionMapping.findForward("departmentList");
            }
            else if (aHttpServletRequest.getParameter(Pagination.
                    paginationActionTag) != null) {
                channelForm.getDepartForm().pagination(aHttpServletRequest);
                forward = anActionMapping.findForward("departmentList");
            }
            else {
                // The user id comes from the session attribute WebConstant.userId. Only that id is
                // set on a fresh UserView before the lookup.
                java.lang.String userId = (String) session.
                                          getAttribute(WebConstant.userId);

                UserView userView = new UserView();
                userView.setUserId(userId);
                GetUserDepartmentCmd nu = new GetUserDepartmentCmd();
                nu.setUserView(userView);
                // The first command's department result becomes the input of the second command,
                // so the list is scoped to the user's own department.
                super.execute(nu, aHttpServletRequest);

                ListDepartCmd nuc = new ListDepartCmd();
                nuc.setDepartment(nu.getDepartment());
                // ListDepartCmd is run by calling its own execute. It does not go through the
                // inherited execute(cmd, request) used for the other commands in this class.
                nuc.execute();
                // The managed departments returned replace the list in the department pagination
                // form.
                channelForm.getDepartForm().setList(nuc.getManageDepartments());
                forward = anActionMapping.findForward("departmentList");
            }

            session.setAttribute("departManageForm", channelForm);
            return forward;
        }
        catch (GeneralException ex) {
            formErrors.add(ActionErrors.GLOBAL_ERROR,
                           new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, formErrors);
            forward = anActionMapping.findForward("departmentList");
            return forward;
        }
    }

    /**
     * check whether user has the permit to access the action
     * @param anActionMapping an org.apache.struts.action.ActionMapping
     * @return boolean
     */
    public boolean isHasPermission(ActionMapping anActionMapping,
                                   HttpServletRequest aHttpServletRequest) {
        OperatePermission orgPerm = OperatePermMgr.getOperatePerm();
        try {
            // Only "delete" needs the delete-department permission. Every other request checks the
            // view permission.
            if (aHttpServletRequest.getParameter("delete") != null) {
                return orgPerm.checkOperatePerm("admin.deleteDepartment",
                                                aHttpServletRequest);
            }
            else {
                return orgPerm.checkOperatePerm("admin.viewDepartment",
                                                aHttpServletRequest);
            }
        }
        catch (GeneralException ex) {
            // A GeneralException from the permission check is treated as a denial.
            return false;
        }

    }
}
