/*
 * Saves a new value and start date for one simple parameter. The submitted
 * SimpleParameterInputForm supplies the parameter ID, value and start date, which go into a
 * ModifySimpleParameterCmd that is then executed. On success the action forwards to
 * "modifysimpleparameter" and sets the request attribute "save". On a GeneralException it returns
 * to the mapping's input page with the exception's error code saved as an error.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ModifySimpleParameterCmd;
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

public class ModifySimpleParameter extends ActionBase {
    @Override
    public ActionForward
            performIt(ActionMapping anActionMapping,
                      ActionForm anActionForm,
                      HttpServletRequest aHttpServletRequest,
                      HttpServletResponse aHttpServletResponse) throws
            ServletException, IOException
    {
        ActionErrors actionErrors = new ActionErrors();
        ActionForward actionForward = null;

        // The cast requires the mapping to be configured with a SimpleParameterInputForm; any
        // other form type raises ClassCastException here, outside the catch below.
        SimpleParameterInputForm form = (SimpleParameterInputForm)
                                        anActionForm;
        try {
            ModifySimpleParameterCmd cmd = new ModifySimpleParameterCmd();
            cmd.setParameter(form.getParameter().getID());
            cmd.setValue(form.getParameter().getValue());
            cmd.setStartDate(form.getParameter().getStartDate());
            execute(cmd, aHttpServletRequest);

            actionForward = anActionMapping.findForward("modifysimpleparameter");
            aHttpServletRequest.setAttribute("save","succes");

        } catch (GeneralException pe) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError(pe.getErrorCode()));
            // Unlike the list actions, failure goes back to the input page rather than the global
            // error forward, so the user sees the submitted form with the error.
            actionForward = new ActionForward(anActionMapping.getInput());
            saveErrors(aHttpServletRequest, actionErrors);
        }

        return actionForward;
    }
}
