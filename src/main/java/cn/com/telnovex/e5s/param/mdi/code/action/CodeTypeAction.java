/*
 * Builds the code-type overview page. It creates a new CodeManageForm and fills its codeTypes list
 * with every type that GetCodeTypeCmd returns. It stores the form in the session under
 * "codeManageForm" and forwards to "listAllCodes". The later code actions read that session form,
 * so this action begins the flow. Access requires the "mdicode.viewCode" operation permission.
 */
package cn.com.telnovex.e5s.param.mdi.code.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.command.GetCodeTypeCmd;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CodeTypeAction extends ActionBase {
	/**
	 * Implements the abstract method defined in the ActionBase class. Gets
	 * all code types from the command, then sets the result information in
	 * HTTP session for the following uses.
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
				"cn.com.telnovex.e5s.param.mdi.code.action.CodeTypeAction");
		ActionErrors errors = new ActionErrors();
		ActionForward forward = null;

		// Get the command name
		String strCommand = anActionMapping.getPath();

		HttpSession session = aHttpServletRequest.getSession();
		ActionErrors actionErrors = new ActionErrors();

		GetCodeTypeCmd cmd = new GetCodeTypeCmd();

		// The form given by Struts is ignored, so opening this page replaces any earlier selection
		// or list held in the session form.
		CodeManageForm form = new CodeManageForm();

		// The command is called directly and not through execute, so any exception from
		// getAllCodeTypes propagates out of performIt.
		form.getCodeTypes().setList(cmd.getAllCodeTypes());
		session.setAttribute("codeManageForm", form);

		forward = anActionMapping.findForward("listAllCodes");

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
		// A GeneralException while checking permission is printed and treated as denial.
		OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
		try {
			blnHasPermission =
				operatePerm.checkOperatePerm(
					"mdicode.viewCode",
					aHttpServletRequest);
		} catch (GeneralException e) {
			e.printStackTrace();
			return false;
		}
		return blnHasPermission;
	}
}
