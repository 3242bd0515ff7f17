package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListLatestSimpleParameterCmd;
import cn.com.telnovex.e5s.parameter.valueobject.CategorySimpleParameter;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameter;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListLatestSimpleParameter extends ActionBase {

  /**
   * Get all or *single* parameter's current value. A user use this action if he
   * want to change one of the parameter, he can specify which one he want to
   * change by providing a parameter to the action. If no single parameter
   * provided, the method will return a list containing all parameters and the
   * detailed information.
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
                                    HttpServletResponse aHttpServletResponse) throws
      ServletException, IOException
  {
    ActionErrors errors = new ActionErrors();
    // getSession(false) returns null when there is no session. The category branch below assumes a
    // session already exists.
    HttpSession session = aHttpServletRequest.getSession(false);
    ActionForward forward = null;
    String categoryID = aHttpServletRequest.getParameter("categoryID");
    String parameterID = aHttpServletRequest.getParameter("parameterID");

    // At least one of categoryID or parameterID is required. If both are present, the category
    // branch runs.
    if ( (categoryID == null) && (parameterID == null))
    {
      errors.add(ActionErrors.GLOBAL_ERROR,
                 new ActionError("error.parameter.insufficentparameter"));
      forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
      aHttpServletRequest.setAttribute(WebConstant.title,
                                       "get simp para list");
      aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
      saveErrors(aHttpServletRequest, errors);
      return forward;
    }
    // This branch depends on the "parameters" entry that an earlier category listing stored in the
    // session. Without it, c is null.
    if (categoryID == null) //present the single parameter to be modified.
    {
      CategorySimpleParameter c = session == null ? null : (CategorySimpleParameter) session.getAttribute(
          "parameters");
      if (c == null)
      {
        errors.add(ActionErrors.GLOBAL_ERROR,
                   new ActionError("error.parameter.insufficentparameter"));
        forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
        aHttpServletRequest.setAttribute(WebConstant.title,
                                         "get simp para list");
        aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
        saveErrors(aHttpServletRequest, errors);
        return forward;
      }
      Iterator iterator = c.getParameters().iterator();
      SimpleParameterInputForm form = new SimpleParameterInputForm();
      form.setCategoryID(c.getID());
      form.setCategoryName(c.getName());
      while (iterator.hasNext())
      {
        SimpleParameter parameter = (SimpleParameter) iterator.next();
        // The first parameter whose ID matches is used. If nothing matches, the form goes out with
        // no parameter set.
        if (parameter.getID().equals(parameterID))
        {
          form.setParameter(parameter);
          break;
        }
      }
      // The form is kept in the session so the modify page can read it.
      session.setAttribute("simpleParameterInputForm", form);
      forward = anActionMapping.findForward("modifysimpleparameter");
      return forward;
    }

    // if we haven't returned then we need to get a list of parameters and
    // details for a particular category.
    try
    {
      ListLatestSimpleParameterCmd cmd = new ListLatestSimpleParameterCmd();
      cmd.setCategory(categoryID);
      execute(cmd, aHttpServletRequest);
      CategorySimpleParameter c = cmd.getSimpleParameters();
      // The category is kept in the session so a later request with only parameterID can find the
      // parameter.
      session.setAttribute("parameters", c);
      forward = anActionMapping.findForward(
          "simpleparametermgr");
    }
    catch (GeneralException e)
    {
      errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e.getErrorCode()));
      forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
      aHttpServletRequest.setAttribute(WebConstant.title,
                                       "get simp para list");
      aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
      saveErrors(aHttpServletRequest, errors);
    }
    return forward;
  }

  /**
   * This removes the category listing from the session. A request with only parameterID then needs
   * a new category listing first. A session must exist here.
   */
  public void release(ActionMapping anActionMapping, ActionForm anActionForm,
                      HttpServletRequest aHttpServletRequest,
                      HttpServletResponse aHttpServletResponse)
  {
    HttpSession session = aHttpServletRequest.getSession(false);
    session.removeAttribute("parameters");

  }

}
