/*
 * Struts action behind the code detail page: it checks which button or link sent the request, runs
 * a command through ActionBase.execute, and picks a named forward. Modify passes the form's
 * selected code to ModifyCodeCmd. A codeId parameter, or no recognised parameter at all, loads a
 * fresh view with GetCodeDetailCmd and stores it back in the form as the selected code. After any
 * successful branch the form is saved in the session as codeManageForm, so later requests see the
 * same selection. isHasPermission checks the same request and requires the modify permission only
 * when the modify parameter is present.
 */
package cn.com.telnovex.e5s.param.mdi.code.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.command.GetCodeDetailCmd;
import cn.com.telnovex.e5s.param.mdi.code.command.ModifyCodeCmd;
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

public class ModifyCodeAction extends ActionBase {
    public ActionForward performIt(ActionMapping mapping, ActionForm form,
                       HttpServletRequest request, HttpServletResponse response)
                       throws ServletException, IOException {

    	Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.action.ModifyCodeAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null;

        String path = mapping.getPath();
        CodeManageForm codeManageForm = (CodeManageForm) form;
		HttpSession session = request.getSession();
		ActionErrors actionErrors = new ActionErrors();

		
		
		try {
			// Parameters are tested in a fixed order, so a request carrying both modify and codeId
			// is handled as a modify. Only the presence of a parameter matters, never its value.
			if (request.getParameter("modify") != null) {
				// The Modify button is clicked
				ModifyCodeCmd modifyCodeCmd = new ModifyCodeCmd();
				// The code sent for modification is whatever the form holds as its selected code,
				// which the two detail branches below set.
				modifyCodeCmd.setCodeInfoView(codeManageForm.getSelectCode());
				
				execute(modifyCodeCmd, request);
				forward = mapping.findForward("modify");
			} else if (request.getParameter("return") != null) {
				// The Return button is clicked
				
				forward = mapping.findForward("return");
			
			}else if(request.getParameter("codeId") != null)
			{
				//click select
				GetCodeDetailCmd codeDetailCmd = new GetCodeDetailCmd();
				// The id comes from the request but the type comes from the form, so the link only
				// needs to carry codeId.
				codeDetailCmd.setCodeId(request.getParameter("codeId"));
				codeDetailCmd.setCodeType(codeManageForm.getSelectedCodeType());
				execute(codeDetailCmd, request);
				codeManageForm.getSelectedCodeType();
				codeManageForm.setSelectCode(codeDetailCmd.getCodeInfoView());
				
				forward = mapping.findForward("codeDetail");
				
			} else {
				//click codeNameDesc
				// Reload the detail of the currently selected code
				GetCodeDetailCmd codeDetailCmd = new GetCodeDetailCmd();
				// With no recognised parameter the current selection is read again, so
				// getSelectCode must be non-null here. A NullPointerException is not a
				// GeneralException and would not be caught below.
				codeDetailCmd.setCodeId(codeManageForm.getSelectCode().getCodeId());
				codeDetailCmd.setCodeType(codeManageForm.getSelectedCodeType());
				execute(codeDetailCmd, request);
				codeManageForm.setSelectCode(codeDetailCmd.getCodeInfoView());
				
				forward = mapping.findForward("codeDetail");
			}
			// This line is skipped when a command throws, so the session keeps its earlier copy of
			// the form.
			session.setAttribute("codeManageForm", codeManageForm);
		} catch (GeneralException e) {
			// The exception's error code is used as the message key of a global error, so the
			// detail page can show the text for that key.
			actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e
					.getErrorCode()));
			this.saveErrors(request, actionErrors);
			// A failure in any branch, modify included, returns to the detail page rather than to
			// that branch's own forward.
			forward = mapping.findForward("codeDetail");
		}
		return forward;
    }


	/**
	 * Only the modify parameter raises the requirement to mdicode.modifyCode. Return, select and
	 * reload requests all need just mdicode.viewCode.
	 */
	public boolean isHasPermission(
		ActionMapping mapping,
		HttpServletRequest request) {
		boolean blnHasPermission = false;
		OperatePermission obj = OperatePermMgr.getOperatePerm();
		try {
			if(request.getParameter("modify") != null){
				blnHasPermission = obj.checkOperatePerm("mdicode.modifyCode", request);
			}else{
				blnHasPermission = obj.checkOperatePerm("mdicode.viewCode", request);
			}
		} catch (GeneralException e) {
			e.printStackTrace();
			// If the permission check itself fails, access is denied rather than allowed.
			return false;
		}
		return blnHasPermission;
	}
}
