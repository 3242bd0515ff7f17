/*
 * Struts action that deletes one record of a table parameter. It passes the request's keyCode to a
 * DelTableParameterCmd and runs it through ActionBase.execute. Both the success path and the error
 * path set a return URL back to the table parameter management page for the request's parameterID.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.DelTableParameterCmd;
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

public class DelTableParameter extends ActionBase
{
     /**
     * Del record of table parameter, the method will call by framework
     * automatically.
     * @param anActionMapping
     * @param anActionForm
     * @param aHttpServletRequest
     * @param aHttpServletResponse
     * @return ActionForward
     * @throws ServletException
     * @throws IOException
     */
    public ActionForward performIt(ActionMapping anActionMapping,
                                      ActionForm anActionForm,
                                      HttpServletRequest aHttpServletRequest,
                                      HttpServletResponse aHttpServletResponse)
            throws ServletException, IOException {

        ActionErrors errors = new ActionErrors();
        // parameterID is used only to build the return URL; the command receives only keyCode to
        // identify the record.
        String paramID = aHttpServletRequest.getParameter("parameterID");
        String keyCode = aHttpServletRequest.getParameter("keyCode");
        ActionForward forward = null;
        DelTableParameterCmd cmd = new DelTableParameterCmd();
        cmd.setKeyCode(keyCode);
         try {
             execute(cmd, aHttpServletRequest);
             forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_SUCCESS);
             aHttpServletRequest.setAttribute(WebConstant.title, "delete para record");
             // For keyCode "A01" the description reads "delete:A01"; a missing keyCode gives
             // "delete:null".
             aHttpServletRequest.setAttribute(WebConstant.description,
                                              "delete:" + keyCode);
             // For paramID "P1" the return URL ends in "parameterID=P1"; if the request lacks
             // parameterID, string concatenation appends "null".
             aHttpServletRequest.setAttribute(WebConstant.RETURN_URL,
                                              "/parameter/tableparametermgr.do?parameterID="
                                              +paramID);
         } catch (GeneralException e)
         {
             // The exception's error code becomes the message key, and the same return URL as on
             // success is set so the user can go back to the list.
             errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e.getErrorCode()));
             forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
             aHttpServletRequest.setAttribute(WebConstant.title, "delete para record");
             aHttpServletRequest.setAttribute(WebConstant.RETURN_URL,
                                              "/parameter/tableparametermgr.do?parameterID="
                                              +paramID);
             saveErrors(aHttpServletRequest, errors);
         }
        // This is either the global success forward or, after a GeneralException, the global error
        // forward.
        return forward;
    }
}
