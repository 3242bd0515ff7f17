/*
 * Shows and edits one department's details. With "modify", the detail held in the form is
 * validated and passed to a modify command. With "return", performIt just forwards. A
 * "departmentId" parameter loads that department and uses the "operate" parameter to choose the
 * detail or the modify page. Otherwise the department whose id is already in the form is reloaded,
 * and its organisation level decides whether a data part choice is offered. After success the form
 * is saved in the session as "departManageForm". Any GeneralException becomes a global error shown
 * on "departDetail".
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetDepartViewCmd;
import cn.com.telnovex.e5s.admin.command.ModifyDepartCmd;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;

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

public class DepartDetailAction extends ActionBase {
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

            if (aHttpServletRequest.getParameter("modify") != null) {
                // Validation of the form's current detail runs before the modify command is
                // created and executed.
                channelForm.getDepartDetail().isValid();
                ModifyDepartCmd nuc = new ModifyDepartCmd();
                nuc.setDepartment(channelForm.getDepartDetail());
                super.execute(nuc, aHttpServletRequest);
                forward = anActionMapping.findForward("modify");
            }
            else if (aHttpServletRequest.getParameter("return") != null) {
                forward = anActionMapping.findForward("return");
            }
            else if ( aHttpServletRequest.getParameter("departmentId") !=
                     null) {
                // A GeneralException while loading is passed on to the handler below, which
                // reports the error.
                try {
                    GetDepartViewCmd nuc = new GetDepartViewCmd();
                    nuc.setDepartmentId( aHttpServletRequest.getParameter(
                            "departmentId"));
                    super.execute(nuc, aHttpServletRequest);
                    // setOperate runs only after the view has loaded. It resets both detail/modify
                    // flags, so they follow this request's "operate" value, not an earlier one.
                    channelForm.setOperate( aHttpServletRequest.
                                           getParameter("operate"));
                    // The loaded view replaces the form's detail object, so later admin and
                    // permission actions work on this department.
                    channelForm.setDepartDetail(nuc.getDepartmentView());
                }
                catch (GeneralException ex) {
                    throw ex;
                }

                // Both checks run, in order. setOperate always sets detailOperate true, so
                // operate="modify" makes both flags true and the second check wins with
                // "departModify". Any other value, or none, ends at "departDetail".
                if (channelForm.isDetailOperate()) {
                    forward = anActionMapping.findForward("departDetail");
                }
                if (channelForm.isModifyOperate()) {
                    forward = anActionMapping.findForward("departModify");
                }
            }
            else {
                GetDepartViewCmd nuc = new GetDepartViewCmd();
                // This branch relies on a department id already stored in the session form by an
                // earlier request.
                nuc.setDepartmentId(channelForm.getDepartDetail().getDepartmentId());
                super.execute(nuc, aHttpServletRequest);
                channelForm.setDepartDetail(nuc.getDepartmentView());
                String orgLevel = channelForm.getDepartDetail().getOrgView().getOrgLevel();
                // orgLevel must be a decimal integer string. A NumberFormatException from parseInt
                // is not a GeneralException, so the catch below does not handle it.
                int ilevel = Integer.parseInt(orgLevel);
                // A level of "1" or "2" turns the data part choice on, while "3" leaves the flag
                // unchanged. This code only ever sets the flag to true, so a true value from an
                // earlier request stays true.
                if (ilevel <= 2) {
                    channelForm.setNeedDatapartChoose(true);
                }
                forward = anActionMapping.findForward("departDetail");
            }
            session.setAttribute("departManageForm", channelForm);
            return forward;
        }
        catch (GeneralException ex) {
            formErrors.add(ActionErrors.GLOBAL_ERROR,
                           new ActionError(ex.getErrorCode()));
            saveErrors(aHttpServletRequest, formErrors);
            forward = anActionMapping.findForward("departDetail");
            return forward;
        }
    }

    public boolean isHasPermission(ActionMapping anActionMapping,
                                   HttpServletRequest aHttpServletRequest) {
        OperatePermission orgPerm = OperatePermMgr.getOperatePerm();
        try {
            // Only "modify" requires the modify permission. Loading a department, even for the
            // modify page, checks the view permission.
            if (aHttpServletRequest.getParameter("modify") != null) {
                return orgPerm.checkOperatePerm("admin.modifyDepartment",
                                                aHttpServletRequest);
            }
            else {
                return orgPerm.checkOperatePerm("admin.viewDepartment",
                                                aHttpServletRequest);
            }
        }
        catch (GeneralException ex) {
            // Any GeneralException from the permission check denies access.
            return false;
        }

    }
}
