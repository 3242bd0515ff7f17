/*
 * Handles a free drill-down request for one query. With a queryId present, it records the window
 * id and the cleaned input-parameter string in the session and turns the "$"-separated paramout
 * list into a "&paraid" string. It then asks QryFreeDigOrderImpl for two result lists keyed by
 * user, query and column name. Both lists and that string go into the session for the digQueryList
 * view; a missing queryId, a GeneralException or a SQLException leads to the global error forward
 * instead.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.FreeDig.QryFreeDigOrderImpl;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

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
 * <p>
 * Title: 指标自由钻取
 * </p>
 * 
 */
public class FreeDigUIAction extends ActionBase {

	public ActionForward performIt(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ActionErrors errors = new ActionErrors();
		ActionForward forward = null;

		mapping.getPath();
		ExecuteQueryForm executeQueryForm = (ExecuteQueryForm) actionForm;
		HttpSession session = request.getSession();
		UserView userView = (UserView) (session.getAttribute(WebConstant.userView));
		String qryId = request.getParameter("queryId");
		
		// A missing queryId skips every session update and shows the error page under the report
		// query title with no return URL.
		if(qryId == null){
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.parameter.insufficentparameter"));
			forward = mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			request.setAttribute(WebConstant.title, "报表查询");
			request.setAttribute(WebConstant.RETURN_URL, null);
			this.saveErrors(request,errors);
		}else{
			request.getSession().setAttribute("queryWinId",request.getParameter("queryWinId"));
			QryFreeDigOrderImpl qfdo = new QryFreeDigOrderImpl();
			
			// paramOfIn is stored before the try, so it is updated even when the lookups below
			// fail.
			request.getSession().setAttribute("paramOfIn",InputPerform.replspecstr(request.getParameter("paramOfIn")));
			
			try {
				String outStr ="";
				String str = request.getParameter("colname");
				String str1 = request.getParameter("paramout");
				// paramout must be present, since a null string makes the tokenizer throw outside
				// the try. Each "$"-separated token becomes "&paraid"+token, and empty tokens are
				// skipped. Example: "a$b" gives "&paraida&paraidb".
				StringTokenizer st = new StringTokenizer(str1, "$");
				while (st.hasMoreElements()) {
					String src = (String) st.nextElement();
					outStr = outStr+"&paraid"+src;
				}
				
				
				// Both lookups use the same user id, query id and colname; the session attributes
				// are set only after both succeed, so a failure leaves the earlier digQueryForm1,
				// digQueryForm2 and paramOfOut in place.
				ArrayList al1 = qfdo.execute1(userView.getUserId(),qryId,str);
				ArrayList al2 = qfdo.execute2(userView.getUserId(),qryId,str);
				request.getSession().setAttribute("digQueryForm1",al1);
				request.getSession().setAttribute("digQueryForm2",al2);
				request.getSession().setAttribute("paramOfOut",outStr);
			} catch (GeneralException e1) {
				e1.printStackTrace();
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(e1.getErrorCode()));
			} catch (SQLException e) {
				e.printStackTrace();
				// The SQLException is mapped through GeneralExceptionHandler so it yields an error
				// code like the branch above.
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(GeneralExceptionHandler.Handle(e).getErrorCode()));
			}
			
			
			// An error from either catch switches to the global error forward, and saveErrors
			// stores whatever was collected.
			forward = mapping.findForward(errors.isEmpty() ? "digQueryList" : WebConstant.FORWARD_GLOBAL_ERROR);
			this.saveErrors(request,errors);
			
			
		}
		
		
		return forward;
	}
	

}
