/*
 * Handles the department administrator list screen. performIt picks one branch from the request
 * parameters it finds: add, delete, return, reset, the pagination tag, or none of these. It runs
 * any command through the inherited execute and then picks a named forward. The shared
 * DepartmentManageForm holds the current department and the paged administrator list, and every
 * branch that succeeds stores it in the session as "departManageForm". A GeneralException becomes
 * a global error keyed by its error code and sends the user back to "departmentAdmin".
 * isHasPermission picks a delete or view permission name in the same parameter-driven way.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteUserCmd;
import cn.com.telnovex.e5s.admin.command.ListDepartAdminCmd;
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

public class DepartAdminAction extends ActionBase {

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
            // Parameters are tested in this fixed order and only their presence counts, not their
            // value. A request carrying both "add" and "delete" takes only the add branch.
            if (aHttpServletRequest.getParameter("add") != null) {
                forward = anActionMapping.findForward("add");
            }
            else if (aHttpServletRequest.getParameter("delete") != null) {
                DeleteUserCmd nuc = new DeleteUserCmd();
                // The delete command gets the rows currently ticked in the administrator
                // pagination form. The "delete" forward is reached only if execute does not throw.
                nuc.setDeleteUsers(channelForm.getDepartAdminForm().getSelectedList());
                super.execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("delete");
            }
            else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            }
            else if (aHttpServletRequest.getParameter("reset") != null) {
                // Reset touches only the administrator list form's selection. No command runs, so
                // the list contents stay as they were.
                channelForm.getDepartAdminForm().reloadSelect();
                forward = anActionMapping.findForward("reset");
            }
            else if (aHttpServletRequest.getParameter(Pagination.
                    paginationActionTag) != null) {
                // Paging takes its page request from the request itself and shows the list already
                // held in the form again, without a new query.
                channelForm.getDepartAdminForm().pagination(aHttpServletRequest);
                forward = anActionMapping.findForward("departmentAdmin");
            }
            else {
                // When a "departmentId" parameter is present it overrides the department id held
                // in the session form. Without it, the id left by an earlier request decides whose
                // administrators are listed.
                if ( aHttpServletRequest.getParameter("departmentId") !=
                    null) {
                    channelForm.getDepartDetail().setDepartmentId(
                            aHttpServletRequest.getParameter("departmentId"));
                }
                ListDepartAdminCmd nuc = new ListDepartAdminCmd();
                nuc.setDepartment(channelForm.getDepartDetail());
                super.execute(nuc, aHttpServletRequest);
                // The command's result replaces the whole list held by the administrator
                // pagination form.
                channelForm.getDepartAdminForm().setList(nuc.getAdmins());
                forward = anActionMapping.findForward("departmentAdmin");
            }

            session.setAttribute("departManageForm", channelForm);
            return forward;
        }
        catch (GeneralException ex) {
            // On this path the form is not saved to the session again, so the session keeps
            // whatever it held before this request.
            formErrors.add(ActionErrors.GLOBAL_ERROR,
                           new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, formErrors);
            forward = anActionMapping.findForward("departmentAdmin");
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
            // Only "delete" needs the delete permission. Add, reset, paging and plain listing all
            // check the view permission.
            if (aHttpServletRequest.getParameter("delete") != null) {
                return orgPerm.checkOperatePerm("admin.deleteDepartmentAdmin",
                                                aHttpServletRequest);
            }
            else {
                return orgPerm.checkOperatePerm("admin.viewDepartmentAdmin",
                                                aHttpServletRequest);
            }
        }
        catch (GeneralException ex) {
            // A GeneralException raised while checking counts as no permission.
            return false;
        }
    }
}
