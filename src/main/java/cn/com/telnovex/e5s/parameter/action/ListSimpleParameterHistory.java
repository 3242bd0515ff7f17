/*
 * Shows the change history of one simple parameter. The parameterID request parameter goes into a
 * ListSimpleParameterHistoryCmd, which is run through ActionBase.execute. The resulting
 * SimpleParameterHistory is read back from the command and handed to the "simpleparameterhistory"
 * view as the request attribute "parameters". A missing parameterID or a GeneralException from the
 * command ends at the global error forward instead. Before that forward, the error key, the title
 * "get simp para hist" and a null return URL are stored on the request. Nothing is kept in the
 * session, so each request stands alone.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListSimpleParameterHistoryCmd;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameterHistory;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListSimpleParameterHistory extends ActionBase {

    @Override
    public ActionForward performIt(ActionMapping anActionMapping,
            ActionForm anActionForm, HttpServletRequest aHttpServletRequest,
            HttpServletResponse aHttpServletResponse)
            throws ServletException, IOException {
        ActionErrors actionErrors = new ActionErrors();
        ActionForward actionForward = null;

        String parameterID = aHttpServletRequest.getParameter("parameterID");
        // Only a null value is rejected; an empty parameterID passes this check and goes on to the
        // command as is.
        if (parameterID == null) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError("error.parameter.insufficentparameter"));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            // The title and return URL are request attributes read by the global error page; the
            // null return URL is set explicitly rather than left unset.
            aHttpServletRequest.setAttribute(WebConstant.title, "get simp para hist");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
            return actionForward;
        }

        try {
            cat.debug("list simple parameter history");
            ListSimpleParameterHistoryCmd cmd = new ListSimpleParameterHistoryCmd();
            cmd.setParameter(parameterID);
            cat.debug("list simple parameter history1");
            // The history is read from the command only after execute returns, so setParameter
            // must come before this call and getSimpleParameters after it.
            execute(cmd, aHttpServletRequest);
            cat.debug("list simple parameter history2");
            SimpleParameterHistory simpleParameterHistory = cmd.getSimpleParameters();
            cat.debug("list simple parameter history3");
            aHttpServletRequest.setAttribute("parameters",
                                             simpleParameterHistory);
            actionForward = anActionMapping.findForward(
                    "simpleparameterhistory");
        } catch (GeneralException pe) {
            // The exception's own error code becomes the message key, so the error page shows the
            // command's specific failure instead of the generic insufficient-parameter message.
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new ActionError(pe.getErrorCode()));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            // Same title and null return URL as the missing-ID branch, so both failures reach the
            // error page in the same shape.
            aHttpServletRequest.setAttribute(WebConstant.title, "get simp para hist");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
        }
        // Holds either the history view or the global error forward; findForward returns null for
        // a name the mapping does not define.
        return actionForward;
    }

}
