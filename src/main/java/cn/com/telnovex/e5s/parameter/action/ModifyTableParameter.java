/*
 * Saves edits to one table parameter record. The MultiParameterInputForm supplies the parameter
 * ID, key code and start date. The values of its non-key items are collected by item ID into a
 * Hashtable for a ModifyTableParameterCmd. Success returns to the mapping's input page with "save"
 * set on the request. A GeneralException goes to the global error forward with the error code, the
 * title "update para record" and a null return URL.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ModifyTableParameterCmd;
import cn.com.telnovex.e5s.parameter.valueobject.DataItem;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModifyTableParameter extends ActionBase {
    @Override
    public ActionForward
            performIt(ActionMapping anActionMapping,
                      ActionForm anActionForm,
                      HttpServletRequest aHttpServletRequest,
                      HttpServletResponse aHttpServletResponse) throws
            ServletException, IOException {
        ActionErrors actionErrors = new ActionErrors();
        ActionForward actionForward = null;

        MultiParameterInputForm form = (MultiParameterInputForm)anActionForm;
        try {
            ModifyTableParameterCmd cmd = new ModifyTableParameterCmd();
            cmd.setParameter(form.getParameterID());
            cmd.setKeyCode(form.getKeyCode());
            cmd.setStartDate(form.getStartDate());

            // only non-key items carry editable values
            Hashtable values = new Hashtable();
            Vector formItems = form.getItems();
            Iterator iter = formItems.iterator();
            // Example: with key item K1 and parameter items P1="5" and P2="7", the map ends as
            // {P1=5, P2=7}. The key value reaches the command only through the key code.
            while (iter.hasNext()) {
                DataItem dataItem = (DataItem) iter.next();
                if (!dataItem.getIsKey()) {
                    // Hashtable rejects null keys and values, so an item whose ID or value is null
                    // throws NullPointerException here, outside the GeneralException catch. Two
                    // items with the same ID leave only the later value.
                    values.put(dataItem.getID(), dataItem.getValue());
                }
            }
            cmd.setValues(values);
            execute(cmd, aHttpServletRequest);
            // On success the user returns to the input page rather than a named forward, so the
            // edited form is shown again with "save" set.
            actionForward = new ActionForward(anActionMapping.getInput());
            aHttpServletRequest.setAttribute("save","succes");
        } catch (GeneralException pe) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError(pe.getErrorCode()));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "update para record");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);

            saveErrors(aHttpServletRequest, actionErrors);
        }
                return actionForward;
    }

}
