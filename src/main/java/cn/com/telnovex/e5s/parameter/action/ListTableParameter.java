/*
 * Lists the table parameters of one category. The categoryID request parameter goes into a
 * ListTableParameterCmd, and the command is executed. The CategoryTableParameter it then yields is
 * exposed to the "listtableparameter" view as the request attribute "parameters". A missing
 * categoryID, or a GeneralException while running the command, sends the user to the global error
 * forward instead. In that case an error message, the title "get para list" and a null return URL
 * are set on the request first.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListTableParameterCmd;
import cn.com.telnovex.e5s.parameter.valueobject.CategoryTableParameter;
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

public class ListTableParameter extends ActionBase {
    @Override
    public ActionForward performIt(ActionMapping anActionMapping,
            ActionForm anActionForm,
            HttpServletRequest aHttpServletRequest,
            HttpServletResponse aHttpServletResponse) throws ServletException,
            IOException {
        ActionErrors actionErrors = new ActionErrors();
        ActionForward actionForward = null;

        String categoryID = aHttpServletRequest.getParameter("categoryID");
        // Only absence is rejected; an empty categoryID is passed through to the command
        // unchanged.
        if (categoryID == null) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError("error.parameter.insufficentparameter"));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "get para list");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
            return actionForward;
        }
        try {
            ListTableParameterCmd cmd = new ListTableParameterCmd();
            cmd.setCategory(categoryID);
            // The result is read from the command after execute, so the category must be set
            // before this call.
            execute(cmd, aHttpServletRequest);
            CategoryTableParameter categoryTableParameter = cmd.
                    getTableParameters();
            aHttpServletRequest.setAttribute("parameters",
                                             categoryTableParameter);
            actionForward = anActionMapping.findForward("listtableparameter");
        } catch (GeneralException pe) {
            // Uses the exception's error code as the message key instead of the generic
            // insufficient-parameter one.
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError(pe.getErrorCode()));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "get para list");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);

        }
              // Either the list view or the global error forward; it is null only if the mapping
              // has no forward of that name.
              return actionForward;
    }
}
