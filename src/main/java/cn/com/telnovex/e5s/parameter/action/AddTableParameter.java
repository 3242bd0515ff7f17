/*
 * Struts action that adds one record to a table parameter. It copies the parameter ID and start
 * date from MultiParameterInputForm into an AddTableParameterCmd, splits the form's data items
 * into key columns and value columns, and runs the command through ActionBase.execute. On success
 * it returns to the mapping's input page; a GeneralException is turned into the global error page.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.AddTableParameterCmd;
import cn.com.telnovex.e5s.parameter.valueobject.DataItem;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddTableParameter extends ActionBase {

  /**
   * Add record to table parameter, the method will call by framework
   * automatically.
   *
   * @param anActionMapping
   * @param anActionForm
   * @param aHttpServletRequest
   * @param aHttpServletResponse
   * @return ActionForward
   * @throws ServletException
   * @throws IOException
   */
  public ActionForward performIt(ActionMapping anActionMapping,
      ActionForm anActionForm, HttpServletRequest aHttpServletRequest,
      HttpServletResponse aHttpServletResponse) throws ServletException,
      IOException {

    ActionErrors errors = new ActionErrors();
    ActionForward forward = null;
    // The mapping must supply a MultiParameterInputForm; any other form type causes a
    // ClassCastException, which is not caught here.
    MultiParameterInputForm form = (MultiParameterInputForm) anActionForm;

    try {
      AddTableParameterCmd cmd = new AddTableParameterCmd();
      cmd.setParameter(form.getParameterID());
      cmd.setStartDate(form.getStartDate());
      // Items flagged as keys go into keys and all others into newValues. A repeated ID keeps the
      // later value, and Hashtable rejects a null ID or value with a NullPointerException, which
      // the catch below does not handle.
      Hashtable newValues = new Hashtable();
      Hashtable keys = new Hashtable();
      Iterator items = form.getItems().iterator();
      while (items.hasNext()) {
        DataItem item = (DataItem) items.next();
        if (!item.getIsKey()) {
          newValues.put(item.getID(), item.getValue());
        }
        else {
          keys.put(item.getID(), item.getValue());
        }
      }
      // Both tables must be set on the command before execute runs it.
      cmd.setValues(newValues);
      cmd.setKeys(keys);
      execute(cmd, aHttpServletRequest);

      forward = new ActionForward(anActionMapping.getInput());
      // The attribute is set only on this path, so the input page receives it only after a
      // successful add.
      aHttpServletRequest.setAttribute("save", "succes");

      return forward;
    }
    catch (GeneralException e) {
      // The error code carried by the exception becomes the message key of the global error.
      errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(e.getErrorCode()));
      forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
      aHttpServletRequest.setAttribute(WebConstant.title,
                                       "add para record");
      aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
      saveErrors(aHttpServletRequest, errors);
    }
    // Reached only after the catch, so forward here is the global error forward.
    return forward;
  }

}
