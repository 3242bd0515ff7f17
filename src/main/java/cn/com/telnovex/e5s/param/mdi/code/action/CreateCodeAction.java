/*
 * Handles the create-code page in three modes, chosen by which request parameter is present.
 * "save" runs CreateCodeCmd on the form's newCode and appends the result to the displayed list.
 * "return" only forwards. Any other request prepares a blank newCode whose subtype matches the
 * selected code type. On success the form is put back in the session under "codeManageForm". A
 * GeneralException becomes a global ActionError and returns the user to "createCode".
 */
package cn.com.telnovex.e5s.param.mdi.code.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.command.CreateCodeCmd;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;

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
 * 创建码表
 */
public class CreateCodeAction extends ActionBase {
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

		//获取输出日志的句柄
		Category cat =
			Category.getInstance(
				"cn.com.telnovex.e5s.param.mdi.code.action.CreateCodeAction");
		ActionErrors errors = new ActionErrors();

		ActionForward forward = null;

		//获取页面表单
		CodeManageForm form = (CodeManageForm) anActionForm;

		//获取session
		HttpSession session = aHttpServletRequest.getSession();
		ActionErrors actionErrors = new ActionErrors();
		try {

			// Only the presence of the parameter is tested, not its value. If both "save" and
			// "return" are present, save wins.
			if (aHttpServletRequest.getParameter("save") != null) {

				CreateCodeCmd cmd = new CreateCodeCmd();

				cmd.setCodeInfoView(form.getNewCode());

				execute(cmd, aHttpServletRequest);

				// The created item is appended to the list in memory, so the list page shows it
				// without querying the database again.
				form.getListCodeForm().addToList(cmd.getCodeInfoView());

				cat.debug("end create");
				cat.debug("forward: save");
				forward = anActionMapping.findForward("save");

			} else if (aHttpServletRequest.getParameter("return") != null) {

				forward = anActionMapping.findForward("return");

			} else {
				// The first matching type predicate picks the view subclass: cash write-out, then
				// settle item, then drug class, and otherwise the plain CodeInfoView.
				if (form.getSelectedCodeType().isCashWriteOut()) {
					form.setNewCode(new CashWriteOutView());
				} else if (form.getSelectedCodeType().isSettleItem()) {
					form.setNewCode(new SettleItemInfoView());
				} else if (form.getSelectedCodeType().isDrugClass()) {
					// If the DrugClassView constructor throws, the error is only printed, and
					// newCode keeps its previous object, which the next step still tags with the
					// selected type.
					try {
						form.setNewCode(new DrugClassView());
					}catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					form.setNewCode(new CodeInfoView());
				}
				// The blank item carries the selected code type, which tells the create page and
				// the later save which type it belongs to.
				form.getNewCode().setCodeType(form.getSelectedCodeType());

				forward = anActionMapping.findForward("createCode");
			}
			// This line is reached only when no GeneralException is thrown, so the session form is
			// not refreshed after a failed save.
			session.setAttribute("codeManageForm", form);

		} catch (GeneralException ex) {
			// The exception's error code is used as the message key of a global error.
			actionErrors.add(
				ActionErrors.GLOBAL_ERROR,
				new ActionError(ex.getErrorCode()));
			saveErrors(aHttpServletRequest, actionErrors);
			forward = anActionMapping.findForward("createCode");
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
			// The same "save" test as in performIt decides the permission: saving needs
			// "mdicode.createCode", and preparing or returning needs only "mdicode.viewCode".
			if (aHttpServletRequest.getParameter("save") != null) {

				blnHasPermission =
					operatePerm.checkOperatePerm(
						"mdicode.createCode",
						aHttpServletRequest);
			} else {

				blnHasPermission =
					operatePerm.checkOperatePerm(
						"mdicode.viewCode",
						aHttpServletRequest);
			}
		} catch (GeneralException e) {
			// A permission-check failure is printed and denies access.
			e.printStackTrace();
			return false;
		}

		return blnHasPermission;
	}
}
