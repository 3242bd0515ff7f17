/*
 * Mutable bean holding every setting of a command button. The appearance fields are read by
 * Button.getProperties, and the command fields (service, data sets, messages, timeout) are read
 * through CommandParams. Fields start null or false, except timeout (-1), mask (true) and
 * autoRender (true). Events come from ObservableImpl.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.cmd.CommandParams;
import cn.com.telnovex.frame.ui.components.event.ObservableImpl;

/**
 * Implements both interfaces itself, so CommandButton can cast the one object to CommandParams and
 * to ButtonParams.
 */
public class CommandButtonParamsImpl extends ObservableImpl implements CommandParams, ButtonParams {

    private String renderTo;

    private String iconClass;
    
    private String icon;

    private String parentStyleClass;

    private String styleClass;
    
    private String overStyleClass;

    /**
     * The id is also passed to JSUtil.applyObject by CommandButton along with the button variable.
     */
    private String id;

    private String height;

    private String width;

    private boolean disabled;
    
    private boolean hidden;
    
    private boolean autoHeight;
    
    private boolean autoWidth;
    
    /**
     * Rendered unquoted by Button, so it must hold a script expression, not plain text.
     */
    private String menu;

    /**
     * Resolved by Button through the resource configuration before it is written as the caption.
     */
    private String text;

    /**
     * Omitted from the configuration when null.
     */
    private String tooltip;
    
    private String waitMsg;
    
    /**
     * This message and the next three are public, so they can be set directly as well as through
     * the setters.
     */
    public String successMsg;
    
    public String failureMsg;
    
    public String confirmMsg;
    
    public String validateForms;

    /**
     * Left null, Button writes tooltipType "title".
     */
    private String tooltipType;

    /**
     * Left null, Button writes type "button".
     */
    private String type;

    private String serviceId;

    private String commandType;

    /**
     * Starts at -1 rather than 0, so an unset timeout can be told apart from an explicit zero.
     */
    private int timeout = -1;

    private String requestDataSet;

    private String responseDataSet;

    private boolean append;

    private String commitTypes;

    private String url;

    private String target;

    /**
     * Defaults to true, so masking is on unless it is turned off.
     */
    private boolean mask = true;
    
    private String perHeight;
    /**
     * 布局类型
     */
    private String anchor;
    
    public String uploadFormId;
    
    //是否自动生成 <div id=""></div>标签 添加至页面
    private boolean autoRender = true;
    
    public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}

	public boolean isAppend() {
        return append;
    }

    public String getCommandType() {
        return commandType;
    }

    public String getCommitTypes() {
        return commitTypes;
    }

    public String getIconClass() {
        return iconClass;
    }

    public boolean isMask() {
        return mask;
    }

    public String getMenu() {
        return menu;
    }

    public String getRequestDataSet() {
        return requestDataSet;
    }

    public String getResponseDataSet() {
        return responseDataSet;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTarget() {
        return target;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns -1 unless setTimeout was called.
     */
    public int getTimeout() {
        return timeout;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getTooltipType() {
        return tooltipType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAppend(boolean append) {
        this.append = append;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public void setCommitTypes(String commitTypes) {
        this.commitTypes = commitTypes;
    }

    public void setIconClass(String iconClass) {
        this.iconClass = iconClass;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setRequestDataSet(String requestDataSet) {
        this.requestDataSet = requestDataSet;
    }

    public void setResponseDataSet(String responseDataSet) {
        this.responseDataSet = responseDataSet;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setTooltipType(String tooltipType) {
        this.tooltipType = tooltipType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getParentStyleClass() {
        return parentStyleClass;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public String getWidth() {
        return width;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentStyleClass(String parentStyleClass) {
        this.parentStyleClass = parentStyleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setRenderTo(String renderTo) {
        this.renderTo = renderTo;
    }

    public String getRenderTo() {
        return this.renderTo;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Always false, whatever else is set; there is no field behind it.
     */
    public boolean isAsItem() {
        return false;
    }

    public boolean isAutoHeight() {
        return autoHeight;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public boolean isAutoWidth() {
        return autoWidth;
    }

    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
    }

    public String getOverStyleClass() {
        return overStyleClass;
    }

    public void setOverStyleClass(String overStyleClass) {
        this.overStyleClass = overStyleClass;
    }

    public String getPerHeight() {
        return perHeight;
    }

    public void setPerHeight(String perHeight) {
        this.perHeight = perHeight;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

	/**
	 * Serves CommandParams; Button itself does not read it.
	 */
	@Override
	public String getWaitMsg() {
		return this.waitMsg;
	}

	public void setWaitMsg(String waitMsg) {
		this.waitMsg = waitMsg;
	}

	public String getFailureMsg() {
		return this.failureMsg;
	}

	public String getSuccessMsg() {
		return this.successMsg;
	}

	public void setFailureMsg(String failureMsg) {
		this.failureMsg = failureMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}

	/**
	 * Comes from CommandParams and returns null unless a message was set.
	 */
	@Override
	public String getConfirmMsg() {
		return this.confirmMsg;
	}

	public void setConfirmMsg(String confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

	/**
	 * Comes from CommandParams; the string is passed through exactly as set.
	 */
	@Override
	public String getValidateForms() {
		return this.validateForms;
	}

	public void setValidateForms(String validateForms) {
		this.validateForms = validateForms;
	}

	/**
	 * Only this getter and its setter touch the value here.
	 */
	public String getUploadFormId() {
		return uploadFormId;
	}

	public void setUploadFormId(String uploadFormId) {
		this.uploadFormId = uploadFormId;
	}
}
