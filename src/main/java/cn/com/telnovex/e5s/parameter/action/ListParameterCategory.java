package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListParameterCategoryCmd;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action class list all the parameter categories so as the user can choose one from
 * them.
 */
public class ListParameterCategory extends ActionBase
{
    /**
     * List all the parameter categories so as the user can choose one from them.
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
        ActionForward forward = null;
        ListParameterCategoryCmd cmd = new ListParameterCategoryCmd();
        cat.debug("ok");
        try
		 {
		   // The categories are read only after execute returns without throwing GeneralException.
		   execute(cmd, aHttpServletRequest);
		   Collection c = cmd.getCategories();
		   // The list is stored in request scope, so it lasts only for this request.
		   aHttpServletRequest.setAttribute("parametercategories",c);
		   forward = anActionMapping.findForward(
					 "parametercategory");

		} catch (GeneralException e)
		{
		  errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e.getErrorCode()));
		  forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
		  aHttpServletRequest.setAttribute(WebConstant.title,
							  				"get para cate");
		  // Setting the attribute to null removes it, so the error page shows no return link.
		  aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
		  saveErrors(aHttpServletRequest, errors);
		}
		return forward;
    }
}
