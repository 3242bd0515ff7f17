/*
 * Backs a JSP button tag that carries command settings. The container stores attribute values
 * through the setters, and doStartTag puts a fresh CommandButton into the component field
 * inherited from ButtonTag and lets the body render. release returns each field it lists to its
 * starting value before handing over to the parent. Because the class implements CommandParams,
 * the tag itself can be passed wherever that interface is expected, exposing these values through
 * its getters.
 */
package cn.com.telnovex.otptag.button;

import cn.com.telnovex.frame.ui.components.button.CommandButton;
import cn.com.telnovex.frame.ui.components.cmd.CommandParams;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 *<p>Title: 按钮标签</p>
 */
@SuppressWarnings("serial")
public class CommandButtonTag extends ButtonTag implements CommandParams {
    
    private String commandType;

    private String commitTypes;

    private String requestDataSet;

    private String responseDataSet;

    private String serviceId;

    /**
     * Primitive, so an absent attribute reads as 0, the same value release writes back.
     */
    private int timeout;

    /**
     * False when the attribute is absent, which is also the value release restores.
     */
    private boolean append;

    private String url;
    
    /**
     * Public, unlike most attributes here, so it can be read or written directly as well as
     * through getTarget and setTarget.
     */
    public String target;

    // tag 属性 start
    public boolean mask = true;

    private String waitMsg;

    public String successMsg;

    public String failureMsg;

    public String confirmMsg;
    
    public String validateForms;
    
    public String uploadFormId;

    /**
     * Named isMask so JavaBeans introspection pairs it with setMask as the boolean mask property.
     */
    public boolean isMask() {
        return mask;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * A new CommandButton is created on every start, so no component state from an earlier use
     * carries over. EVAL_BODY_INCLUDE makes the container write the body straight into the page
     * output, unbuffered.
     */
    public int doStartTag() throws JspException {
        component = new CommandButton();
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * mask goes back to true rather than false, matching its field initializer. super.release()
     * runs after these assignments so the parent clears its own state last.
     */
    public void release() {
        this.commandType = null;
        this.commandType = null;
        this.commitTypes = null;
        this.requestDataSet = null;
        this.responseDataSet = null;
        this.serviceId = null;
        this.timeout = 0;
        this.append = false;
        this.url = null;
        this.mask = true;
        this.target = null;
        this.waitMsg = null;
        this.successMsg = null;
        this.failureMsg = null;
        this.confirmMsg = null;
        this.uploadFormId = null;
        super.release();
    }
    
    /**
     * @return the append
     */
    public boolean isAppend() {
        return append;
    }

    /**
     * @param append
     *            the append to set
     */
    public void setAppend(boolean append) {
        this.append = append;
    }

    // get/set methods
    /**
     * @return the commandType
     */
    public String getCommandType() {
        return commandType;
    }

    /**
     * @param commandType
     *            the commandType to set
     */
    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    /**
     * @return the commitTypes
     */
    public String getCommitTypes() {
        return commitTypes;
    }

    /**
     * @param commitTypes
     *            the commitTypes to set
     */
    public void setCommitTypes(String commitTypes) {
        this.commitTypes = commitTypes;
    }

    /**
     * @return the requestDataSet
     */
    public String getRequestDataSet() {
        return requestDataSet;
    }

    /**
     * @param requestDataSet
     *            the requestDataSet to set
     */
    public void setRequestDataSet(String requestDataSet) {
        this.requestDataSet = requestDataSet;
    }

    /**
     * @return the responseDataSet
     */
    public String getResponseDataSet() {
        return responseDataSet;
    }

    /**
     * @param responseDataSet
     *            the responseDataSet to set
     */
    public void setResponseDataSet(String responseDataSet) {
        this.responseDataSet = responseDataSet;
    }

    /**
     * @return the serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * @param serviceId
     *            the serviceId to set
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @return the timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout
     *            the timeout to set
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @return Returns the url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            The url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getWaitMsg() {
        return waitMsg;
    }

    public void setWaitMsg(String waitMsg) {
        this.waitMsg = waitMsg;
    }

    public String getFailureMsg() {
        return failureMsg;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public String getValidateForms() {
        return validateForms;
    }

    public void setValidateForms(String validateForms) {
        this.validateForms = validateForms;
    }

    public String getUploadFormId() {
        return uploadFormId;
    }

    public void setUploadFormId(String uploadFormId) {
        this.uploadFormId = uploadFormId;
    }

}
