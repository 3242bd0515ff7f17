/*
 * Mutable holder for one command's settings. The factory reads commandType to choose a renderer,
 * and BaseCommand reads the rest. Fields left at their defaults mean: null strings omitted, append
 * false, mask true and timeout 0. Listeners are kept in a map that is rendered as the listeners
 * entry.
 */
package cn.com.telnovex.frame.ui.components.cmd;

import cn.com.telnovex.frame.ui.components.event.EventListener;

import java.util.HashMap;
import java.util.Map;

public class CommandParamsImpl implements CommandParams {

	private String id;
	private String commandType;
	/**
	 * Comma-separated list of commit types, rendered as a quoted array.
	 */
	private String commitTypes;
	/**
	 * Comma-separated data set names, rendered as a quoted array.
	 */
	private String requestDataSet;
	private String responseDataSet;
	private String serviceId;
	/**
	 * Defaults to 0, which already satisfies the >= 0 check, so a timeout is emitted unless a
	 * negative value is set.
	 */
	private int timeout;
	private boolean append;
	private String url;
	/**
	 * These fields are public, so they can be assigned directly without the setters.
	 */
	public String target;
	/**
	 * Starts true, so mask:false is rendered only after it is switched off.
	 */
	public boolean mask = true;
	public String waitMsg;
	public String successMsg;
	public String failureMsg;
	public String confirmMsg;
	public String validateForms;
	public String uploadFormId;

	/**
	 * Raw map holding two entries per event: the script under the event name and its arguments
	 * under the name plus "Arguments".
	 */
	protected Map eventListeners = new HashMap();

	public boolean isAppend() {
		return append;
	}

	public void setAppend(boolean append) {
		this.append = append;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCommandType() {
		return commandType;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public String getCommitTypes() {
		return commitTypes;
	}

	public void setCommitTypes(String commitTypes) {
		this.commitTypes = commitTypes;
	}

	public String getRequestDataSet() {
		return requestDataSet;
	}

	public void setRequestDataSet(String requestDataSet) {
		this.requestDataSet = requestDataSet;
	}

	public String getResponseDataSet() {
		return responseDataSet;
	}

	public void setResponseDataSet(String responseDataSet) {
		this.responseDataSet = responseDataSet;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void addEventListener(EventListener listener) {

		// For event "click", the script is stored under "click" and the arguments under
		// "clickArguments". Adding a second listener for the same event replaces both entries.
		eventListeners.put(listener.getEvent(), listener.getScript());
		eventListeners.put(listener.getEvent() +
				"Arguments", listener.getArguments());

	}

	/**
	 * Returns the live map, so changes made by a caller show up when the command is rendered.
	 */
	public Map getEventListeners() {
		return this.eventListeners;
	}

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
