/*
 * Handles a search submission: when the request carries a "flag" parameter, it takes the query
 * form kept in the session and copies matching request parameters into that form's input parameter
 * definitions. If the session holds no form, the Struts action form is used instead. It then works
 * out the page to show and runs the query through QueryManagerService. A GeneralException has its
 * description put on the request and its code saved as a global Struts error. Every path forwards
 * to "displaySearchResult".
 */
package cn.com.telnovex.e5s.search.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.exception.NoInputException;
import cn.com.telnovex.e5s.query.manager.QueryManagerService;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.utility.Pagination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DoSearchAction extends ActionBase {

    public ActionForward performIt(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ActionErrors errors = new ActionErrors();
        try {
            HttpSession session = request.getSession();
            UserView user = (UserView) session.getAttribute("userView");
            // Without a "flag" parameter no query runs, and the request only forwards to the
            // result page.
            String queryflag=request.getParameter("flag");
            if(queryflag!=null)
            {
            ExecuteQueryForm executequeryform = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
            if(executequeryform!=null)
            {
	            // Parameter definitions are updated in place in the session form's list.
	            ArrayList paramlist = executequeryform.getParamOfInDefs();
	            if (paramlist != null) {
	
	                for (int i = 0; i < paramlist.size(); i++) {
	                    ParameterOfInDef tmpParamOfInDef = (ParameterOfInDef) paramlist.get(i);
	                    // Definitions whose extflag is "9" are skipped entirely: they get neither
	                    // a default value nor a request value.
	                    if (tmpParamOfInDef.getExtflag() != null && tmpParamOfInDef.getExtflag().equals("9"))
	                        continue;
	                    if (tmpParamOfInDef.getInputAttribute() != null) {
	                        // The default is set before the request value is looked for, so a
	                        // matching request parameter overrides it; with no match, the default
	                        // (or an earlier value) stays.
	                        tmpParamOfInDef.initDefaultValue(user);
	                    }
	
	                    String paraid = ((ParameterOfInDef) paramlist.get(i)).getParaid();
	                    String name = "";
	                    String value = "";
	                    // All request parameter names are scanned for each definition, and the
	                    // first name equal to paraid wins. An empty submitted value is still
	                    // stored.
	                    Enumeration queryparams = request.getParameterNames();
	                    while (queryparams.hasMoreElements()) {
	                        name = (String) queryparams.nextElement();
	                        if (name != null && name.equals(paraid)) {
	                            value = request.getParameter(name);
	                            ((ParameterOfInDef) paramlist.get(i)).setValue(value);
	                            break;
	                        }
	                    }
	                }
	            }
	            // The list and form are stored back in the session, so later requests, such as
	            // paging clicks, reuse the filled-in values.
	            executequeryform.setParamOfInDefs(paramlist);
	            session.setAttribute("executeQueryForm", executequeryform);
            }
            else
            {
            	// Fallback form: its parameters are not filled from the request here.
            	executequeryform = (ExecuteQueryForm) form;
            }
            performExecuteQuery(request, executequeryform, user);
            }
        }
        catch (GeneralException ge) {
            ge.printStackTrace();
            // The exception's description and code reach the result page, through a request
            // attribute and the global Struts error.
            request.setAttribute("errordesc", ge.getErrorDescription());
            errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ge.getErrorCode()));
            if (errors != null && !errors.equals("")) {
                saveErrors(request, errors);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (errors != null && !errors.equals("")) {
                saveErrors(request, errors);
            }
        }
        // The same forward is used on success and on failure; the page reads the errors or
        // attributes set above.
        return mapping.findForward("displaySearchResult");
    }

    /**
     * Runs the query for one page. The page number comes from performPaginationQuery, and pc is
     * the same pagination value that performPaginationQuery divides the row count by.
     */
    private void performExecuteQuery(HttpServletRequest request, ExecuteQueryForm executequeryform, UserView user) throws GeneralException {
        try {
            int pageIndex =  performPaginationQuery(request, executequeryform, user);
            int pc = executequeryform.getListParamOfOutValuesForm().getPagination().getPageCount();
            QueryManagerService manager= new QueryManagerService();
            manager.executeQuery(executequeryform,user,pageIndex,pc);
        } catch (NoInputException ex) {
            // NoInputException is passed on unchanged to the caller. Any other failure is logged
            // and, when the form has a runtime log, attached to it instead of being rethrown.
            throw ex;
        } catch (Exception ex) {
            cat.error("查询执行错误！", ex);
            if (executequeryform != null && executequeryform.getQueryResult() != null && executequeryform.getQueryResult().getRuntimeLog() != null)
                executequeryform.getQueryResult().getRuntimeLog().setException(ex);
        }
    }

    /**
     * Starts from the "current" request value (default 1), then applies the paging action. For
     * example, current 3 with next gives 4, and first gives 1. With last, count 45 and pageCount
     * 10 leave a remainder of 5, so the result is 45/10+1 = 5. A count of 40 gives exactly 4. No
     * bounds are applied to the result.
     */
    private int performPaginationQuery(HttpServletRequest request, ExecuteQueryForm executequeryform, UserView user) throws GeneralException {
        String pageIndex = request.getParameter(Pagination.currentTag);
        if (pageIndex == null)
            pageIndex = "1";
        // A non-numeric page value throws NumberFormatException, which the generic handler in
        // performExecuteQuery catches.
        int current = Integer.parseInt(pageIndex);
        Pagination pagination = executequeryform.getListParamOfOutValuesForm().getPagination();

        String paginationAction = request.getParameter(Pagination.paginationActionTag);
        if (paginationAction != null) {
            if (paginationAction.equals(Pagination.firstAction))
                current = 1;
            if (paginationAction.equals(Pagination.nextAction))
                current++;
            if (paginationAction.equals(Pagination.previoAction))
                current--;
            if (paginationAction.equals(Pagination.lastAction)) {
                // A pageCount of zero would throw ArithmeticException here, which is also caught
                // by performExecuteQuery's generic handler.
                if ((pagination.getCount() % pagination.getPageCount()) == 0)
                    current = (pagination.getCount() / pagination.getPageCount());
                else
                    current = pagination.getCount() / pagination.getPageCount() + 1;
            }
        }
        return current;
    }

}
