/*
 * Drives the page that lists one user's roles. performIt runs exactly one branch, chosen by which
 * submit parameter is present: it forwards for add or return, removes the roles selected in
 * userRoleForm through DeleteUserRoleCmd, reloads the selection, pages, or fills userRoleForm from
 * ListUserRoleCmd. Every branch reads or updates the userDetail and userRoleForm of
 * UserManageForm, which is stored in the session afterwards. isHasPermission checks the
 * delete-role operation when delete is sent and the view-role operation for everything else.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteUserRoleCmd;
import cn.com.telnovex.e5s.admin.command.ListUserRoleCmd;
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

public class UserManageRoleAction extends ActionBase {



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
			if (request.getParameter("add") != null) {
				forward = mapping.findForward("add");
			} else if (request.getParameter("delete") != null) {
				DeleteUserRoleCmd nuc = new DeleteUserRoleCmd();
				nuc.setSelectUser(userManageForm.getUserDetail());
				// Only the rows ticked in the paged role list are removed, and only for the user
				// held in userDetail.
				nuc.setDeleteRoles(userManageForm.getUserRoleForm()
						.getSelectedList());

				execute(nuc, request);
				forward = mapping.findForward("delete");

			} else if (request.getParameter("return") != null) {
				forward = mapping.findForward("return");

			} else if (request.getParameter("reset") != null) {
				userManageForm.getUserRoleForm().reloadSelect();
				forward = mapping.findForward("reset");

			} else if (request.getParameter(Pagination.paginationActionTag) != null) {
				// No command runs here; the already loaded list is paged using the request.
				userManageForm.getUserRoleForm().pagination(request);

				forward = mapping.findForward("userManageRole");
			} else {

				// A userId parameter switches the page to that user; without it, the previous user
				// is listed again.
				if (request.getParameter("userId") != null) {
					userManageForm.getUserDetail().setUserId(
							request.getParameter("userId"));

				}
				ListUserRoleCmd nuc = new ListUserRoleCmd();
				nuc.setSelectUser(userManageForm.getUserDetail());

				execute(nuc, request);
				userManageForm.getUserRoleForm().setList(nuc.getUserRoles());
				forward = mapping.findForward("userManageRole");

			}

			session.setAttribute("userManageForm", userManageForm);
		} catch (GeneralException e) {
			// On failure the error code becomes a global error, and the request goes to the
			// userManageList forward, not back to the role page.
			AErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e
					.getErrorCode()));
			this.saveErrors(request, AErrors);

			forward = mapping.findForward("userManageList");
		}

		return forward;
	}

	

	public boolean isHasPermission(ActionMapping mapping,
			HttpServletRequest request) {
		OperatePermission perm = OperatePermMgr.getOperatePerm();
		try {
			if (request.getParameter("delete") != null) {
				return perm.checkOperatePerm("admin.deleteUserRole", request);
			} else {
				return perm.checkOperatePerm("admin.viewUserRole", request);
			}
		} catch (GeneralException e) {
			// A GeneralException during the check denies access.
			return false;
		}
	}

}
