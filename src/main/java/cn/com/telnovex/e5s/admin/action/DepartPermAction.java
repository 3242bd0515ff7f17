/*
 * Manages the permission list of the department held in the shared form. Like the other department
 * actions, it handles add, delete, return, reset and paging by which request parameter is present,
 * and lists the department's permissions by default. A delete passes both the current department
 * and the ticked permission rows to its command. The form is stored in the session as
 * "departManageForm" after success. A GeneralException becomes a global error shown on
 * "departmentPerm".
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteDepartPermCmd;
import cn.com.telnovex.e5s.admin.command.ListDepartPermCmd;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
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

public class DepartPermAction extends ActionBase {
    public ActionForward performIt(ActionMapping anActionMapping,
                                   ActionForm anActionForm,
                                   HttpServletRequest aHttpServletRequest,
                                   HttpServletResponse aHttpServletResponse) throws ServletException, IOException {
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;
        String action = anActionMapping.getPath();
        //get Form
        DepartmentManageForm channelForm = (DepartmentManageForm) anActionForm;

        HttpSession session = aHttpServletRequest.getSession(false);
        ActionErrors formErrors = new ActionErrors();
        try {
            if (aHttpServletRequest.getParameter("add") != null) {
                forward = anActionMapping.findForward("add");
            }
            else if (aHttpServletRequest.getParameter("delete") != null) {
                DeleteDepartPermCmd nuc = new DeleteDepartPermCmd();
                // Delete needs two inputs: the department from the form's detail, set by an
                // earlier request, and the ticked rows of the permission pagination form.
                nuc.setSelectDepart(channelForm.getDepartDetail());
                nuc.setDeletePerms(channelForm.getDepartPermForm().
                                   getSelectedList());
                super.execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("delete");
            }
            else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            }
            else if (aHttpServletRequest.getParameter("reset") != null) {
                // Reset affects only the permission list form's selection and runs no command.
                channelForm.getDepartPermForm().reloadSelect();
                forward = anActionMapping.findForward("reset");
            }
            else if (aHttpServletRequest.getParameter(Pagination.
                    paginationActionTag) != null) {
                // Paging shows the permission list already held in the form again, without
                // re-running the listing command.
                channelForm.getDepartPermForm().pagination(aHttpServletRequest);
                forward = anActionMapping.findForward("departmentPerm");
            }
            else {
                // Only a parameter named exactly "depaermentId" overrides the department id.
                // Without it, the id already in the session form decides which permissions are
                // listed.
                if ( aHttpServletRequest.getParameter("depaermentId") !=
                    null) {
                    channelForm.getDepartDetail().setDepartmentId(
                            aHttpServletRequest.getParameter("depaermentId"));
                }
                ListDepartPermCmd nuc = new ListDepartPermCmd();
                nuc.setDepartment(channelForm.getDepartDetail());
                super.execute(nuc, aHttpServletRequest);
                // The listing result replaces the permission pagination form's list.
                channelForm.getDepartPermForm().setList(nuc.
                        getDepartmentPerms());
                forward = anActionMapping.findForward("departmentPerm");
            }

            session.setAttribute("departManageForm", channelForm);
            return forward;
        }
        catch (GeneralException ex) {
            formErrors.add(ActionErrors.GLOBAL_ERROR,
                           new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, formErrors);
            forward = anActionMapping.findForward("departmentPerm");
            return forward;
        }
    }

    public boolean isHasPermission(ActionMapping anActionMapping,
                                   HttpServletRequest aHttpServletRequest) {
        OperatePermission orgPerm = OperatePermMgr.getOperatePerm();
        try {
            // Only "delete" requires the delete-permission right. All other requests check the
            // view permission.
            if (aHttpServletRequest.getParameter("delete") != null) {
                return orgPerm.checkOperatePerm("admin.deleteDepartmentPerm",
                                                aHttpServletRequest);
            }
            else {
                return orgPerm.checkOperatePerm("admin.viewDepartmentPerm",
                                                aHttpServletRequest);
            }
        }
        catch (GeneralException ex) {
            // A GeneralException raised while checking is treated as no permission.
            return false;
        }

    }
}
