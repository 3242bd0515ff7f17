/*
 * Holds submission settings on top of ButtonParamsImpl's button settings. All six fields start
 * null, so SubmitButton leaves them out or falls back: target to '_self', formId to the text null.
 */
package cn.com.telnovex.frame.ui.components.button;

public class SubmitButtonParamsImpl extends ButtonParamsImpl implements SubmitButtonParams {

    private String action;

    /**
     * Null here makes SubmitButton write target '_self'.
     */
    private String target;

    /**
     * Written by SubmitButton without a null check, so it should be set before rendering.
     */
    private String formId;
    
    private String waitMsg;
    
    private String method;
    
    private String enctype;

    public String getAction() {
        return action;
    }

    public String getFormId() {
        return formId;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Gives the wait message for SubmitButtonParams; SubmitButton writes it only when it is not
     * null.
     */
    public String getWaitMsg() {
    	return waitMsg;
    }
    
    public void setAction(String action) {
        this.action = action;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setWaitMsg(String waitMsg) {
    	this.waitMsg = waitMsg;
    }

	public String getEnctype() {
		return enctype;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	/**
	 * Null omits the method key from the rendered configuration.
	 */
	@Override
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

}
