/*
 * Serves three mapping paths, told apart by anActionMapping.getPath(). On
 * "/parameter/tableparametermgr" it loads all records of a table parameter with a
 * ListTableParameterRecordCmd and caches the TableParameter in the session as "records". On
 * "/parameter/modifytableparameter" and "/parameter/addtableparameter" it reads that cached
 * TableParameter back and builds a MultiParameterInputForm, stored in the session as
 * "multiParameterInputForm". For modify the form is filled from the cached record matching
 * keyCode; for add it is left blank. The manager path must therefore run earlier in the same
 * session before either edit path, and release removes the cached "records" again.
 */
package cn.com.telnovex.e5s.parameter.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.command.ListTableParameterRecordCmd;
import cn.com.telnovex.e5s.parameter.valueobject.DataItem;
import cn.com.telnovex.e5s.parameter.valueobject.DataItemDef;
import cn.com.telnovex.e5s.parameter.valueobject.MultiValueItem;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameter;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameterDef;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListTableParameterRecord extends ActionBase {
    @Override
    public ActionForward performIt(ActionMapping anActionMapping,
            ActionForm anActionForm,
            HttpServletRequest aHttpServletRequest,
            HttpServletResponse aHttpServletResponse) throws ServletException,
            IOException {
        ActionErrors actionErrors = new ActionErrors();
        ActionForward actionForward = null;

        String parameterID = aHttpServletRequest.getParameter("parameterID");
        String keyCode = aHttpServletRequest.getParameter("keyCode");
        // The mapping path, not a request parameter, picks which branch below runs; a path
        // matching none of the three returns the null actionForward.
        String path = anActionMapping.getPath();
        HttpSession session = aHttpServletRequest.getSession(false);
        // parameterID is required on every path, although only the manager branch passes it to a
        // command; keyCode is never checked and only the modify branch uses it.
        if (parameterID == null) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError("error.parameter.insufficentparameter"));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "get para record");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
            return actionForward;
        }

        // This branch does not return; control falls through to the later path checks, none of
        // which match this path, so its own forward is what gets returned.
        if (path.equals("/parameter/tableparametermgr")) {
            try {
                ListTableParameterRecordCmd cmd = new ListTableParameterRecordCmd();
                cmd.setParameter(parameterID);
                execute(cmd, aHttpServletRequest);
                TableParameter records = cmd.getRecords();
                // Caches the whole record set for the modify and add paths of later requests; when
                // the command fails, an earlier "records" value, if any, stays in place.
                session.setAttribute("records", records);
                actionForward = anActionMapping.findForward("tableparametermgr");
            } catch (GeneralException pe) {
                actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                                 new ActionError(pe.getErrorCode()));
                actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
                aHttpServletRequest.setAttribute(WebConstant.title, "get para record");
                aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
                saveErrors(aHttpServletRequest, actionErrors);
            }
        }
        // Guards both edit paths against a missing session or a missing cached record set, for
        // example when the manager path never ran or release removed it. Without this guard, the
        // cast and getTableParameterDef calls below would dereference null.
        if ((path.equals("/parameter/modifytableparameter")
                || path.equals("/parameter/addtableparameter"))
                && (session == null || session.getAttribute("records") == null)) {
            actionErrors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
                             new ActionError("error.parameter.insufficentparameter"));
            actionForward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
            aHttpServletRequest.setAttribute(WebConstant.title, "get para record");
            aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, null);
            saveErrors(aHttpServletRequest, actionErrors);
            return actionForward;
        }
        if (path.equals("/parameter/modifytableparameter")) {
            // A fresh form each time, so no values from an earlier edit carry over.
            MultiParameterInputForm multiParameterInputForm = new
                    MultiParameterInputForm();
            TableParameter tableParameter = (TableParameter) session.getAttribute(
                    "records");
            TableParameterDef tableParameterDef = tableParameter.
                                                  getTableParameterDef();
            Vector itemValues = tableParameter.getItems();
            Iterator iter = itemValues.iterator();
            // Header fields come from the parameter definition, not from a record, so they are set
            // even when no record matches keyCode.
            multiParameterInputForm.setCategoryID(tableParameterDef.getCatID());
            multiParameterInputForm.setCategoryName(tableParameterDef.getCatName());
            multiParameterInputForm.setParameterID(tableParameterDef.getID());
            multiParameterInputForm.setParameterName(tableParameterDef.getName());
            multiParameterInputForm.setKeyCode(keyCode);
            // Linear search for the first record whose key code equals keyCode. A null keyCode
            // matches nothing, because equals(null) is false. If nothing matches, the form keeps
            // only header fields and no items, and the modify view is still forwarded.
            while (iter.hasNext()) {
                MultiValueItem multiValueItem = (MultiValueItem) iter.next();
                if (multiValueItem.getKeyCode().equals(keyCode)) {
                    // Key columns go first, in definition order, each filled with the record's
                    // value for that column ID and marked not editable, so an edit cannot change
                    // which record it targets.
                    Vector keys = tableParameterDef.getKeysDef();
                    Iterator iterKeys = keys.iterator();
                    while (iterKeys.hasNext()) {
                        DataItem dataitem = new DataItem();
                        DataItemDef dataitemDef = (DataItemDef) iterKeys.next();
                        dataitem.setID(dataitemDef.getID());
                        dataitem.setNo(dataitemDef.getNo());
                        dataitem.setName(dataitemDef.getName());
                        dataitem.setDataType(dataitemDef.getDataType());
                        dataitem.setIsCodeItem(dataitemDef.getIsCodeItem());
                        dataitem.setCodeType(dataitemDef.getCodeType());
                        dataitem.setWidth(dataitemDef.getWidth());
                        dataitem.setValue(multiValueItem.getKeyValue(dataitemDef.getID()));
                        dataitem.setEditable(false);
                        dataitem.setIsKey(true);
                        multiParameterInputForm.addItem(dataitem);
                    }
                    // Parameter columns follow the keys and are editable; these non-key items are
                    // the ones ModifyTableParameter collects into its value map.
                    Vector parameters = tableParameterDef.getParametersDef();
                    Iterator iterparameters = parameters.iterator();
                    while (iterparameters.hasNext()) {
                        DataItem dataitem = new DataItem();
                        DataItemDef dataitemDef = (DataItemDef) iterparameters.
                                next();
                        dataitem.setID(dataitemDef.getID());
                        dataitem.setNo(dataitemDef.getNo());
                        dataitem.setName(dataitemDef.getName());
                        dataitem.setDataType(dataitemDef.getDataType());
                        dataitem.setIsCodeItem(dataitemDef.getIsCodeItem());
                        dataitem.setCodeType(dataitemDef.getCodeType());
                        dataitem.setWidth(dataitemDef.getWidth());
                        dataitem.setValue(multiValueItem.getParameterValue(
                                dataitemDef.getID()));
                        dataitem.setEditable(true);
                        dataitem.setIsKey(false);
                        multiParameterInputForm.addItem(dataitem);
                    }
                    // Start date, operator and operate time are copied from the matched record so
                    // the form shows its current validity and last change.
                    multiParameterInputForm.setStartDate(multiValueItem.
                            getStartDate());
                    multiParameterInputForm.setOperator(multiValueItem.
                            getOperator());
                    multiParameterInputForm.setOperateTime(multiValueItem.
                            getOperateTime());
                    // Stops at the first match; a record with the same key code further down the
                    // list is never used.
                    break;
                }
            }
            // Stored in the session rather than on the request, under the same name whether or not
            // a record was found.
            session.setAttribute("multiParameterInputForm",
                                 multiParameterInputForm);
            actionForward = anActionMapping.findForward("modifytableparameter");
            }

        // Builds an empty entry form with the same header and column layout as modify, but with no
        // values set.
        if (path.equals("/parameter/addtableparameter")) {
            cat.debug("add table parameter");
            MultiParameterInputForm multiParameterInputForm = new
                    MultiParameterInputForm();
            TableParameter tableParameter = (TableParameter) session.getAttribute(
                    "records");
            TableParameterDef tableParameterDef = tableParameter.
                                                  getTableParameterDef();
            multiParameterInputForm.setCategoryID(tableParameterDef.getCatID());
            multiParameterInputForm.setCategoryName(tableParameterDef.getCatName());
            multiParameterInputForm.setParameterID(tableParameterDef.getID());
            multiParameterInputForm.setParameterName(tableParameterDef.getName());
            Vector keys = tableParameterDef.getKeysDef();
            Iterator iterKeys = keys.iterator();
            while (iterKeys.hasNext()) {
                DataItem dataitem = new DataItem();
                DataItemDef dataitemDef = (DataItemDef) iterKeys.next();
                dataitem.setID(dataitemDef.getID());
                dataitem.setNo(dataitemDef.getNo());
                dataitem.setName(dataitemDef.getName());
                dataitem.setDataType(dataitemDef.getDataType());
                dataitem.setIsCodeItem(dataitemDef.getIsCodeItem());
                dataitem.setCodeType(dataitemDef.getCodeType());
                dataitem.setWidth(dataitemDef.getWidth());
                // Keys are editable here, unlike in the modify branch, because a new record needs
                // its key values entered.
                dataitem.setEditable(true);
                dataitem.setIsKey(true);
                multiParameterInputForm.addItem(dataitem);
            }
            Vector parameters = tableParameterDef.getParametersDef();
            Iterator iterparameters = parameters.iterator();
            while (iterparameters.hasNext()) {
                DataItem dataitem = new DataItem();
                DataItemDef dataitemDef = (DataItemDef) iterparameters.next();
                dataitem.setID(dataitemDef.getID());
                dataitem.setNo(dataitemDef.getNo());
                dataitem.setName(dataitemDef.getName());
                dataitem.setDataType(dataitemDef.getDataType());
                dataitem.setIsCodeItem(dataitemDef.getIsCodeItem());
                dataitem.setCodeType(dataitemDef.getCodeType());
                dataitem.setWidth(dataitemDef.getWidth());
                dataitem.setEditable(true);
                dataitem.setIsKey(false);
                multiParameterInputForm.addItem(dataitem);
            }

            // Overwrites any form an earlier modify left in this session under the same name.
            session.setAttribute("multiParameterInputForm",
                                 multiParameterInputForm);
            actionForward = anActionMapping.findForward("addtableparameter");
        }
        return actionForward;
    }

    /**
     * Drops the cached record set from the session, so the edit paths fail the check above until
     * the manager path runs again.
     */
    public void release(ActionMapping anActionMapping,
                        ActionForm anActionForm,
                        HttpServletRequest aHttpServletRequest,
                        HttpServletResponse aHttpServletResponse) {
        HttpSession session = aHttpServletRequest.getSession(false);
        session.removeAttribute("records");
    }

}
