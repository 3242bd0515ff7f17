/*
 * Drives the page that lists one user's directly granted permissions. performIt runs exactly one
 * branch, chosen by which submit parameter is present: it forwards for add or return, deletes the
 * selected permissions through DeleteUserPermCmd, reloads the selection, pages, or loads the list
 * through ListUserPermCmd. Every branch works on the userDetail and userPermForm held by
 * UserManageForm, and the form is then stored in the session so the next request sees the same
 * user and selection. isHasPermission asks for the delete-permission operation when a delete
 * parameter is sent and the view operation otherwise.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteUserPermCmd;
import cn.com.telnovex.e5s.admin.command.ListUserPermCmd;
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

public class UserManagePermAction extends ActionBase {

	

	public ActionForward performIt(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		ActionErrors errors = new ActionErrors();
		ActionForward forward = null;
		String forwordname = mapping.getPath();
		UserManageForm userManageForm = (UserManageForm) form;
		HttpSession session = request.getSession(false);
		ActionErrors AErrors = new ActionErrors();

		try {
			// Parameters are tested in a fixed order, so a request carrying both add and delete
			// only takes the add branch.
			if (request.getParameter("add") != null) {
				forward = mapping.findForward("add");
			} else if (request.getParameter("delete") != null) {
				DeleteUserPermCmd nuc = new DeleteUserPermCmd();
				nuc.setSelectUser(userManageForm.getUserDetail());
				nuc.setDeletePerms(userManageForm.getUserPermForm()
						.getSelectedList());

				execute(nuc, request);
				forward = mapping.findForward("delete");

			} else if (request.getParameter("return") != null) {
				forward = mapping.findForward("return");

			} else if (request.getParameter("reset") != null) {
				userManageForm.getUserPermForm().reloadSelect();
				forward = mapping.findForward("reset");

			} else if (request.getParameter(Pagination.paginationActionTag) != null) {
				userManageForm.getUserPermForm().pagination(request);

				forward = mapping.findForward("userManagePerm");
			} else {

				// Without a userId parameter, the list is reloaded for the user id that userDetail
				// already holds from earlier requests.
				if (request.getParameter("userId") != null) {
					userManageForm.getUserDetail().setUserId(
							request.getParameter("userId"));
					
				}
				ListUserPermCmd nuc = new ListUserPermCmd();
				nuc.setSelectUser(userManageForm.getUserDetail());

				execute(nuc, request);
				// Replaces the paged list content with the permissions the command returned.
				userManageForm.getUserPermForm().setList(nuc.getUserPerms());
				forward = mapping.findForward("userManagePerm");

			}

			session.setAttribute("userManageForm", userManageForm);
		} catch (GeneralException e) {
			// A failed command shows its error code as a global error and goes back to the
			// permission page instead of the branch's own forward.
			AErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e
					.getErrorCode()));
			this.saveErrors(request, AErrors);

			forward = mapping.findForward("userManagePerm");
		}

		return forward;
	}

	

	public boolean isHasPermission(ActionMapping mapping,
			HttpServletRequest request) {
		OperatePermission perm = OperatePermMgr.getOperatePerm();
		try {
			if (request.getParameter("delete") != null) {
				return perm.checkOperatePerm("admin.deleteUserPermission",
						request);
			} else {
				return perm.checkOperatePerm("admin.viewUserPermission",
						request);
			}
		} catch (GeneralException e) {
			// Any failure while checking counts as no permission.
			return false;
		}
	}

}
