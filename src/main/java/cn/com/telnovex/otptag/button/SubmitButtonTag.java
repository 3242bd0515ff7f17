/*
 * Backs a JSP tag for a form-submit button: setters take the action, method, enctype, target, form
 * id and wait message, and doStartTag installs a new SubmitButton as the inherited component.
 * Implementing SubmitButtonParams lets the tag itself serve as that interface's value source.
 */
package cn.com.telnovex.otptag.button;

import cn.com.telnovex.frame.ui.components.button.SubmitButton;
import cn.com.telnovex.frame.ui.components.button.SubmitButtonParams;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>Title: 提交按钮标签</p>
 */
@SuppressWarnings("serial")
public class SubmitButtonTag extends ButtonTag implements SubmitButtonParams {

    private String action; // 表单action

    private String method;

    private String enctype;

    private String target;

    private String formId; // 表单ID

    private String waitMsg;

    /**
     * The component is recreated on each start, and EVAL_BODY_INCLUDE lets the body render
     * directly into the page.
     */
    public int doStartTag() throws JspException {
        component = new SubmitButton();
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * Clears the listed attribute fields, then lets ButtonTag release its own state.
     */
    public void release() {
        this.action = null;
        this.target = null;
        this.formId = null;
        this.waitMsg = null;
        this.method = null; 
        super.release();
    }

    // get methods;
    public String getAction() {
        return action;
    }

    public String getFormId() {
        return formId;
    }

    public String getTarget() {
        return target;
    }

    // set methods;
    public void setAction(String action) {
        this.action = action;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getWaitMsg() {
        return waitMsg;
    }

    public void setWaitMsg(String waitMsg) {
        this.waitMsg = waitMsg;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }
}
