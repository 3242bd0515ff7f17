/*
 * Fetches the history rows of one table parameter record through a ListTableParameterHistoryCmd.
 * The record is identified by both parameterID and keyCode. The resulting TableParameter is stored
 * in the session under "historyRecords" before forwarding to "tableparameterhistory". Because the
 * rows live in the session rather than the request, they outlast this request and stay available
 * to later pages until overwritten. Either request parameter missing, or a GeneralException from
 * the command, leads to the global error forward. That forward gets the error key, the title "list
 * para hist" and a null return URL.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListTableParameterHistoryCmd;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameter;
import cn.com.telnovex.e5s.utility.ActionBase;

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

public class ListTableParameterHistory extends ActionBase {
    @Override
    public ActionForward
            performIt(ActionMapping anActionMapping,
                      ActionForm anActionForm,
                      HttpServletRequest aHttpServletRequest,
                      HttpServletResponse aHttpServletResponse) throws
            ServletException,
            IOException {
        ActionErrors actionErrors = new ActionErrors();
        // Passing false means no session is created here, so the session written to below must
        // already exist from earlier requests.
        HttpSession session = aHttpServletRequest.getSession(false);
        ActionForward actionForward = null;

        String parameterID = aHttpServletRequest.getParameter("parameterID");
        String keyCode = aHttpServletRequest.getParameter("keyCode");

        // Both values are needed to single out one record's history; either one null yields the
        // generic insufficient-parameter error without running the command.
        if (parameterID == null || keyCode == null) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError(
                    "error.parameter.insufficentparameter"));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "list para hist");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
            return actionForward;
        }

        try {
            ListTableParameterHistoryCmd cmd = new
                    ListTableParameterHistoryCmd();
            cmd.setParameter(parameterID);
            // The key code narrows the history to a single row of the table parameter; both
            // setters must run before execute, since the records are read from the command
            // afterwards.
            cmd.setKeyCode(keyCode);
            execute(cmd, aHttpServletRequest);
            TableParameter records = cmd.getRecords();
            // Its own session key: "records" keeps the current rows that ListTableParameterRecord's
            // modify and add paths read.
            session.setAttribute("historyRecords", records);
            actionForward = anActionMapping.findForward(
                    "tableparameterhistory");
        } catch (GeneralException pe) {
            // The exception's error code replaces the generic message key, so the error page
            // reports what the command itself rejected.
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new ActionError(pe.getErrorCode()));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "list para hist");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
        }
                                // The history view on success, the global error forward on any
                                // failure.
                                return actionForward;

    }
}
