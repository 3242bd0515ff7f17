/*
 * Drives the code-item list page for one code type by dispatching on request parameters. "add"
 * prepares a blank item and forwards to the create page for its type. "delete" runs DeleteCodeCmd
 * on the selected rows. "reset" and "return" only forward. The pagination tag pages the list
 * already loaded. Any other request loads the items with GetCodesCmd. The code type comes from the
 * "codeType" parameter or from the form's selected type. The form is saved in the session under
 * "codeManageForm", and a GeneralException sends the user to "return" with a global error.
 */
package cn.com.telnovex.e5s.param.mdi.code.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.command.DeleteCodeCmd;
import cn.com.telnovex.e5s.param.mdi.code.command.GetCodesCmd;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.utility.Pagination;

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

/**
 * 显示码表的具体的码表项
 */
public class ListCodesAction extends ActionBase {
	/**
	 * Implements the abstract method defined in the ActionBase class. First,
	 * get informatin from HTTP session, then ask command to get data from
	 * database, last set the result information in HTTP session for the
	 * following uses.
	 *  
	 */
	public ActionForward performIt(
		ActionMapping anActionMapping,
		ActionForm anActionForm,
		HttpServletRequest aHttpServletRequest,
		HttpServletResponse aHttpServletResponse)
		throws ServletException, IOException {

		Category cat =
			Category.getInstance(
				"cn.com.telnovex.e5s.param.mdi.code.action.ListCodesAction");
		//get the error array
		ActionErrors errors = new ActionErrors();

		ActionForward forward = null;

		// Get the command name
		String strCommand = anActionMapping.getPath();

		HttpSession session = aHttpServletRequest.getSession();

		// This parameter is read only in the pagination and load branches. The add branch always
		// uses the form's stored selected type.
		String strCodeType = aHttpServletRequest.getParameter("codeType");

		CodeManageForm form = (CodeManageForm) anActionForm;

		ActionErrors actionErrors = new ActionErrors();
		try {

			cat.debug("################    printed by ListCodesAction");

			// The parameters are tested in order: add, delete, reset, return, pagination, then
			// load. The first one present wins, so a request that carries both "delete" and the
			// pagination tag performs the delete.
			if (aHttpServletRequest.getParameter("add") != null) {
				CodeType codeType = form.getSelectedCodeType();

				cat.debug("parameter add is not null");

				// Check, settle and cash write-out items each have their own create page. Drug
				// class and all other types share "createCode", and only drug class gets its own
				// view subclass.
				if (codeType.isCheckItem()) {
					CheckItemInfoView infoView = new CheckItemInfoView();
					infoView.setCodeType(codeType);
					form.setNewCode(infoView);
					forward = anActionMapping.findForward("createCheckItem");
				} else if (codeType.isSettleItem()) {
					SettleItemInfoView infoView = new SettleItemInfoView();
					infoView.setCodeType(codeType);
					form.setNewCode(infoView);
					forward = anActionMapping.findForward("createSettleItem");
				} else if (codeType.isCashWriteOut()) {
					CashWriteOutView infoView = new CashWriteOutView();
					infoView.setCodeType(codeType);
					form.setNewCode(infoView);
					forward = anActionMapping.findForward("createCashWriteOut");
				} else if(codeType.isDrugClass()){
					cat.debug("codeType.isDrugClass()");
					DrugClassView drugClassView = new DrugClassView();
					cat.debug("codeType.isDrugClass()1");
					drugClassView.setCodeType(codeType);
					cat.debug("codeType.isDrugClass()2");
					form.setNewCode(drugClassView);
					forward = anActionMapping.findForward("createCode");
				} else {
					CodeInfoView infoView = new CodeInfoView();
					infoView.setCodeType(codeType);
					form.setNewCode(infoView);
					forward = anActionMapping.findForward("createCode");
					cat.debug("forward: createCode");
				}

			} else if (aHttpServletRequest.getParameter("delete") != null) {
				cat.debug("forward: deleteCodes");
				DeleteCodeCmd cmd = new DeleteCodeCmd();
				// Only the rows marked as selected in the listed page are passed to the delete
				// command.
				cmd.setDeleteCodes(form.getListCodeForm().getSelectedList());

				execute(cmd, aHttpServletRequest);

				// The list held in the form is not reloaded here, and the "refresh" forward is
				// left to show the current data.
				forward = anActionMapping.findForward("refresh");

			} else if (aHttpServletRequest.getParameter("reset") != null) {

				cat.debug("forward: reset");
				forward = anActionMapping.findForward("listCodes");

			} else if (aHttpServletRequest.getParameter("return") != null) {

				cat.debug("forward: return");
				forward = anActionMapping.findForward("return");

			} else if (aHttpServletRequest.getParameter(
				Pagination.paginationActionTag) != null) {

				cat.debug("forward: listCodes");

				// Paging works on the list already in the form, without a database call.
				form.getListCodeForm().pagination(aHttpServletRequest);

				CodeType codeType = null;

				// A "codeType" parameter changes only which list page is chosen here. The form's
				// selected type is left unchanged in this branch.
				if (strCodeType != null) {
					codeType = new CodeType(strCodeType);
				} else {
					codeType = form.getSelectedCodeType();
				}

				// Drug class has no list page of its own and falls through to "listCodes".
				if (codeType.isCheckItem()) {
					forward = anActionMapping.findForward("listCheckItems");
				} else if (codeType.isSettleItem()) {
					forward = anActionMapping.findForward("listSettleItems");
				} else if (codeType.isCashWriteOut()) {
					forward = anActionMapping.findForward("listCashWriteOut");
				} else {
					forward = anActionMapping.findForward("listCodes");
				}
			} else {

				CodeType codeType = null;

				if (strCodeType != null) {
					codeType = new CodeType(strCodeType);
				} else {
					codeType = form.getSelectedCodeType();
				}

				cat.debug("forward: listCodes");

				GetCodesCmd cmd = new GetCodesCmd();

				cmd.setCodeType(codeType);

				// Running the command through execute lets a failure surface as the
				// GeneralException caught below.
				execute(cmd, aHttpServletRequest);

				cat.debug("cmd.getModuleName: " + cmd.getModuleName());
				cat.debug("cmd.getCommandName: " + cmd.getCommandName());
				cat.debug("cmd.getDescription: " + cmd.getDescription());

				// The type is stored before the list is filled, so later add and paging requests
				// without a "codeType" parameter use this type.
				form.setSelectedCodeType(codeType);

				form.getListCodeForm().setList(cmd.getCodes());

				if (codeType.isCheckItem()) {

					forward = anActionMapping.findForward("listCheckItems");

				} else if (codeType.isSettleItem()) {

					forward = anActionMapping.findForward("listSettleItems");

				} else if (codeType.isCashWriteOut()) {

					forward = anActionMapping.findForward("listCashWriteOut");

				} else {

					forward = anActionMapping.findForward("listCodes");

				}
				cat.debug("forward: listCodes");
			}
			// Every successful branch stores the form, including add, whose new blank item must
			// reach the create page through the session.
			session.setAttribute("codeManageForm", form);

		} catch (GeneralException ex) {
			actionErrors.add(
				ActionErrors.GLOBAL_ERROR,
				new ActionError(ex.getErrorCode()));
			saveErrors(aHttpServletRequest, actionErrors);
			// On failure the user goes to "return" and not to a list page, because the list may
			// not match the requested type.
			forward = anActionMapping.findForward("return");
		}

		return forward;
	}

	/**
	 * Check whether has advanced permission.
	 * 
	 *  
	 */
	public boolean isHasPermission(
		ActionMapping anActionMapping,
		HttpServletRequest aHttpServletRequest) {
		boolean blnHasPermission = false;
		OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
		try {
			// Deleting needs "mdicode.deleteCode", and every other mode needs only
			// "mdicode.viewCode". A check that throws GeneralException is printed and denies
			// access.
			if (aHttpServletRequest.getParameter("delete") != null) {

				blnHasPermission =
					operatePerm.checkOperatePerm(
						"mdicode.deleteCode",
						aHttpServletRequest);
			} else {
				blnHasPermission =
					operatePerm.checkOperatePerm(
						"mdicode.viewCode",
						aHttpServletRequest);
			}
		} catch (GeneralException e) {
			e.printStackTrace();
			return false;
		}

		return blnHasPermission;
	}
}
