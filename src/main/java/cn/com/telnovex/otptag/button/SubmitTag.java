/*
 * Writes a plain HTML button whose onclick script finds a form and submits it, optionally behind a
 * confirmation dialog, a form validity check and a wait message. All markup is assembled in
 * doEndTag from the attribute fields. The script first looks the form up as document.<form> and,
 * when that is missing, falls back to <form>.getForm().getEl().dom. Before submitting it appends
 * ?<property>=true to the form's action.
 */
package cn.com.telnovex.otptag.button;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/***
 * REASON：普通的提交表单的标签；
 */
public class SubmitTag extends BodyTagSupport {
    private String property;

    private String styleClass;

    private String style;

    private String confirmMsg;

    private String waitMsg;

    /**
     * Used both as a property name on document and as a script expression, so it must be valid in
     * both places.
     */
    private String form;

    private String value;

    private String validateForms;

    /**
     * Three branches build the click script. With confirmMsg, the validation, wait and submit
     * steps sit inside the Ext.MessageBox.confirm callback and run only on a 'yes' answer. Without
     * confirmMsg but with waitMsg, they run at once with the wait box first. With neither, only
     * validation and submit remain. For example, property=save yields form.action+'?save=true'
     * before form.submit().
     */
    public int doEndTag() throws JspException {
        StringBuffer results = new StringBuffer();

        results.append("<input type=\"button\" ");
        results.append("name=\"" + property + "\" ");
        // A fixed default label is used when no value attribute is given.
        results.append(" value=\"" + (value == null ? "\u93bb\u612a\u6c26" : value) + "\" ");
        results.append("class=\"" + styleClass + "\" ");
        results.append(" style=\"");
        results.append(style);
        results.append("\" ");
        results.append(" onclick=\" var form = document." + form
                + ";  if(!form) form = " + form + ".getForm().getEl().dom;");
        if (confirmMsg != null) { // 要执行确认框；
            results.append("Ext.MessageBox.confirm(null,'" + confirmMsg
                    + "',function(yorn){if(yorn!='yes')return; else{ ");

            if (validateForms != null) {
                results.append(validataFormJs);
            }
            if (waitMsg != null) {
                results.append(" Ext.MessageBox.wait('" + waitMsg
                        + "');   ");
            }

            results.append("  form.action=form.action+'?" + property
                    + "=true';  form.submit();  ");
            results.append(" }} ); \" ");
        } else { // 直接执行提交
            // confirmMsg is already null in this branch, so the test reduces to whether waitMsg is
            // set.
            if (confirmMsg == null && waitMsg != null) {

                if (validateForms != null) {
                    results.append(validataFormJs);
                }

                results.append(" Ext.MessageBox.wait('" + waitMsg + "');   ");
                results.append(" form.action=form.action+'?" + property
                        + "=true';  form.submit();  ");
                results.append(" \" ");

            } else {

                if (validateForms != null) {
                    results.append(validataFormJs);
                }

                results.append(" form.action=form.action+'?" + property
                        + "=true';  form.submit();  ");
                results.append(" \" ");
            }

        }

        results.append("/>");

        // A failed write is only printed and not rethrown, so page rendering continues.
        try {
            pageContext.getOut().write(results.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Tag.EVAL_PAGE;
    }

    /**
     * Inserted whenever validateForms is non-null; only its presence matters, and its value never
     * appears in the output. The check calls form.isValid only when the form has that member, and
     * it returns false from the handler on failure, so the submit steps that follow are not
     * reached.
     */
    private String validataFormJs = "\tif(form.isValid){\t\t" + 
    "\t\t\tif(!form.isValid()){\t\t\t\t\tMessage.error('\u95bf\u6b12\ue1e4', form+' \u741b\u3125\u5d1f\u93cd\u2103\ue5d1\u6fb6\u8fab\u89e6\u951b?);\t\t\t" +
    "\t\treturn false;\t\t\t\t}\t\t} ";

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;

    }

    public String getWaitMsg() {
        return waitMsg;
    }

    public void setWaitMsg(String waitMsg) {
        this.waitMsg = waitMsg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValidateForms() {
        return validateForms;
    }

    public void setValidateForms(String validateForms) {
        this.validateForms = validateForms;
    }

}
