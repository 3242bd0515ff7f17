/*
 * Loads the definition of one report query and prepares ExecuteQueryForm to display it. The form's
 * held maps are cleared first, and then GetQueryDefCmd is run through ActionBase.execute with the
 * request. Its class name, query view, input and output parameter definitions, buttons and extra
 * queries are copied onto the form. QueryControl then clears the current result. A missing qryId
 * or a GeneralException sends the request to the global error forward.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.command.GetQueryDefCmd;
import cn.com.telnovex.e5s.query.html.QueryControl;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: 获取报表定义视图,显示报表定义数据
 * </p>
 * 
 */

public class GetQueryDefAction extends ActionBase {

	Category cat = Category.getInstance("cn.com.telnovex.e5s.query.action.GetQueryDefAction");

	public ActionForward performIt(ActionMapping aActionMapping,
			ActionForm anActionForm, HttpServletRequest aHttpServletRequest,
			HttpServletResponse aHttpServletResponse) throws ServletException,
			IOException {
		ActionErrors errors = new ActionErrors();
		ActionForward forward = null;
		aActionMapping.getPath();
		ExecuteQueryForm executeQueryForm = (ExecuteQueryForm) anActionForm;
		// Clearing happens before the qryId check, so even a request without qryId discards state
		// the form kept from an earlier query.
		executeQueryForm.clearallHM();
		String qryId = aHttpServletRequest.getParameter("qryId");
		
		if(qryId == null){
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.parameter.insufficentparameter"));
			forward = aActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
			aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
			this.saveErrors(aHttpServletRequest,errors);
			return forward;
		}
		
		try {
			GetQueryDefCmd cmd = new GetQueryDefCmd();
			cmd.setQryId(qryId);

			this.execute(cmd, aHttpServletRequest);

			// The values copied here are read from the command only after execute has run with the
			// id set above.
			executeQueryForm.setClassName(cmd.getClassName());
			executeQueryForm.setSelectedQuery(cmd.getQueryView());
			// The same query view serves as both the selected query and the chart view.
			executeQueryForm.setChartQueryView(cmd.getQueryView());
			executeQueryForm.setParamOfInDefs(cmd.getParamOfInDefs());
			executeQueryForm.setParamOfOutDefs(cmd.getParamOfOutDefs());
			executeQueryForm.setButtons(cmd.getButtons());
			executeQueryForm.setExtqrys(cmd.getExtqry());

			QueryControl qctl = new QueryControl(executeQueryForm);

			//设置当前查询结果信息为空
			qctl.clearCurrentResult();

			forward = aActionMapping.findForward("displayQueryDef");
		} catch (GeneralException ge) {
			// Unlike the missing-id branch, the error message here uses the code carried by the
			// command's exception.
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ge.getErrorCode()));
			forward = aActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			aHttpServletRequest.setAttribute(WebConstant.title, "报表查询");
			aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
			this.saveErrors(aHttpServletRequest,errors);
		}
		return forward;
	}
}
