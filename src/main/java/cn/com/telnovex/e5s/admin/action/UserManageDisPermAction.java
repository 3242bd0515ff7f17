/*
 * Runs the data-permission page for the user held in the user detail of UserManageForm. Parameters
 * are tested in order, add, delete, return, reset, then pagination, and any other request lists
 * that user's permissions with ListUserDisPermCmd into the permission sub-form. Deletion removes
 * the rows ticked in that sub-form through DeleteUserDisPermCmd. The form is kept in the session
 * under "userManageForm", shared with the other user actions, so the selected user carries over
 * between requests.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteUserDisPermCmd;
import cn.com.telnovex.e5s.admin.command.ListUserDisPermCmd;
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

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lists and deletes the data permissions of a user.
 */
public class UserManageDisPermAction extends ActionBase {

    /** 
     * Method performIt
     * @param mapping
     * @param actionForm
     * @param request
     * @param response
     * @return ActionForward
     */
    @Override
    public ActionForward performIt(ActionMapping mapping, ActionForm actionForm, 
      HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
        ActionErrors errors = new ActionErrors();
        // Get output object
        ActionForward forward = null; // return value
        String path = mapping.getPath();
        UserManageForm form = (UserManageForm) actionForm;
        // Get the session
        HttpSession session = request.getSession(false);
        ActionErrors  actionErrors = new ActionErrors();
        try{
            if (request.getParameter("add") != null) {
                forward = mapping.findForward("add");
            }else if (request.getParameter("delete") != null) {
                // The delete command gets two users: the one whose permissions are shown, from the
                // form, and the logged-on one, from the session id wrapped in a new UserView.
                String logonUser = (String) session.getAttribute(WebConstant.userId);
               
                UserView userView = new UserView();
                userView.setUserId(logonUser);
                DeleteUserDisPermCmd cmd = new DeleteUserDisPermCmd();
                cmd.setSelectUser(form.getUserDetail());
                cmd.setUserView(userView);
                // Only the ticked rows of the permission sub-form are passed as the permissions to
                // delete.
                ArrayList selectPerms = form.getUserDisPermForm().getSelectedList();
                cmd.setDeletePerms(selectPerms);
                execute(cmd, request);
                forward = mapping.findForward("delete");
            }else if (request.getParameter("return") != null) {
                forward = mapping.findForward("return");
            }else if (request.getParameter("reset") != null) {
                // Reset calls reloadSelect on the permission sub-form and uses its own "reset"
                // forward rather than redisplaying the list directly.
                form.getUserDisPermForm().reloadSelect();
                forward = mapping.findForward("reset");
            }else if (request.getParameter(Pagination.paginationActionTag) != null) {
                form.getUserDisPermForm().pagination(request);
                forward = mapping.findForward("userManageDisPerm");
            }else{
                // A userId parameter switches the form to that user; without it the listing
                // repeats for the user the form already holds from an earlier request.
                if (request.getParameter("userId") != null) {
                    form.getUserDetail().setUserId(request.getParameter("userId"));
                    }
                ListUserDisPermCmd cmd = new ListUserDisPermCmd();
                cmd.setSelectUser(form.getUserDetail());
                execute(cmd, request);
                form.getUserDisPermForm().setList(cmd.getUserPerms());
                forward = mapping.findForward("userManageDisPerm");
            }
            session.setAttribute("userManageForm",form);
        }catch(GeneralException ex){
            // Errors redisplay the permission page with whatever list the sub-form still holds.
            actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(ex.getErrorCode()));
            saveErrors(request, actionErrors);
            forward = mapping.findForward("userManageDisPerm");
        }

        return forward;
    }
    /**
     * A "delete" request needs admin.deleteUserDisPerm, anything else admin.viewUserDisPerm.
     */
    @Override
    public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request) {
        OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
        try {
            // Any request without "delete", including add, reset and paging, is checked against
            // admin.viewUserDisPerm, and a GeneralException from either check means no permission.
            if (request.getParameter("delete") != null){
                return  operatePerm.checkOperatePerm("admin.deleteUserDisPerm", request);
            }else{
                return operatePerm.checkOperatePerm("admin.viewUserDisPerm", request);
            }
        } catch (GeneralException e) {
            return false;
        }
    }
}
