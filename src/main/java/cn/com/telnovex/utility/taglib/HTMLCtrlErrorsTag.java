/*
 * Struts errors tag that writes the stored action messages wrapped in the bundle's header, prefix,
 * suffix and footer, and can also append the stack trace of the request attribute "exception".
 * showWhich selects the output ("message", "stack" or "all"), and release resets it to "message".
 * Each message key is looked up first in the tag's bundle, then in the "base" bundle. A fixed
 * Chinese notice stands in when neither bundle yields text.
 */
package cn.com.telnovex.utility.taglib;

import cn.com.telnovex.utility.StringUtil;

import java.util.Iterator;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.ErrorsTag;

/**
 * 显示错误信息。
 * 
 */
public class HTMLCtrlErrorsTag extends ErrorsTag {
    private static Log log = LogFactory.getLog(HTMLCtrlErrorsTag.class);
    
	/**
	 * 显示内容. message - 仅显示错误信息； stack - 显示错误堆栈跟踪信息； all - 即显示错误信息又显示错误堆栈跟踪信息。
	 */
	private String showWhich = "message";
	
	public String getShowWhich() {
		return showWhich;
	}
	public void setShowWhich(String showWhich) {
		// Null or empty values are ignored, so the previous value, initially "message", stays.
		if (showWhich != null && !"".equals(showWhich))
			this.showWhich = showWhich;
	}
    /**
     * Process the start of this tag.
     *
     * @throws JspException if a JSP exception occurs
     */
    public int doStartTag() throws JspException {
        renderErrors();
        // The errors are written before the tag body, which is then included.
        return (EVAL_BODY_INCLUDE);

    }

    /**
     * @throws JspException
     */
    protected String getExceptionStack() throws JspException {
        StringBuffer msg = new StringBuffer();

        Throwable ex = (Throwable) TagUtils.getInstance().lookup(this.pageContext,
                "exception", "request");
        if (ex == null) return "";
        // The first line is the outer exception's text, but the stack frames come from its direct
        // cause when it has one; only one level is unwrapped.
        msg.append(ex).append("\n");
        // 如有原因异常，则显示原因异常的堆栈。
        if (ex.getCause() != null) {
            ex = ex.getCause();
        }
        StackTraceElement[] els = ex.getStackTrace();
        for (int ii = 0; ii < els.length; ii++) {
            msg.append(els[ii]).append("\n");
        }
        return msg.toString();
    }

    /**
     * 显示错误信息。
     *
     * @exception JspException 异常
     */
    protected void renderErrors() throws JspException {

        // Were any error messages specified?
        ActionMessages errors = null;

        try {
            errors = TagUtils.getInstance().getActionMessages(pageContext, name);
        } catch (JspException e) {
            // The failure is stored in the page context before it is rethrown.
            TagUtils.getInstance().saveException(pageContext, e);
            throw e;
        }
        // With no messages nothing is written at all, so showWhich "stack" shows no stack trace in
        // that case either.
        if ((errors == null) || errors.isEmpty()) {
            return;
        }

        // Generate prolog (if any)
        boolean headerPresent = TagUtils.getInstance().present(pageContext, bundle, locale,
                getHeader());
        boolean footerPresent = TagUtils.getInstance().present(pageContext, bundle, locale,
                getFooter());
        boolean prefixPresent = TagUtils.getInstance().present(pageContext, bundle, locale,
                getPrefix());
        boolean suffixPresent = TagUtils.getInstance().present(pageContext, bundle, locale,
                getSuffix());

        // Store the messages we have accepted
        StringBuffer results = new StringBuffer();
        boolean headerDone = false;
        String message = null;

        // A null property selects every message; otherwise only those filed under that property
        // are used.
        Iterator reports = (property == null)
                ? errors.get()
                : errors.get(property);

        if (headerPresent) {
            message = TagUtils.getInstance().message(pageContext, bundle, locale, getHeader());
            results.append(message);
        }
        headerDone = true;
        if ("message".equalsIgnoreCase(getShowWhich())
				|| "all".equalsIgnoreCase(getShowWhich())) {
	        while (reports.hasNext()) {
	            ActionMessage report = (ActionMessage) reports.next();
	            if (prefixPresent) {
	                message = TagUtils.getInstance().message(pageContext, bundle, locale, getPrefix());
	                results.append(message);
	            }
                String errKey = "";
	            if (report.isResource()) {
	                message = TagUtils.getInstance().message(pageContext, bundle, locale,
	                        report.getKey(), report.getValues());
	                // A null result, or text containing "???zh_CN" (the form Struts returns for a
	                // key missing from a zh_CN bundle), triggers a second lookup in the "base"
	                // bundle.
	                if (message == null || message.indexOf("???zh_CN")>=0){
	                    message = TagUtils.getInstance().message(pageContext, "base", locale,
	                            report.getKey(), report.getValues());
	                }
                    // The key is kept only when both bundles gave no text, so that it can be shown
                    // in the notice.
                    if (StringUtil.isEmpty(message)){
                        errKey = report.getKey();
                    }
	            } else {
	                // For a non-resource message the key itself is the literal text.
	                message = report.getKey();
	            }
                // Without text, the notice asks the user to go back and retry or to log in again,
                // adds the key when it is known, and asks that the page be sent to the
                // administrator.
                if (message != null){
    	            results.append(message);
                }else{
                    results.append("发生系统错误，请返回重试。");
                    results.append("<br>");
                    results.append("如果您已经登录较长时间，会话可能已经超时，请重新登录试试！");
                    if (!StringUtil.isEmpty(errKey)){
                        results.append("错误代码是[").append(errKey).append("]。");
                        results.append("<br>");
                        results.append("<br>");
                        results.append("<br>");
                    }
                    results.append(
                    "<div style=\"font-size: 9pt; font-weight: normal; text-align: left\">");
                    results.append("　　如果重试多次后仍出现该错误，请把该页面保存下来发送给管理员，以便于查找问题。<br>");
                    results.append("　　谢谢!</div>");
                    
                }
	            
	            if (suffixPresent) {
	                message = TagUtils.getInstance().message(pageContext, bundle, locale, getSuffix());
	                results.append(message);
	            }
	        }
        }
        if ("stack".equalsIgnoreCase(getShowWhich())
                || "all".equalsIgnoreCase(getShowWhich())){
            renderExceptionStack(results);
        }
        // headerDone is always true by this point, so the footer depends only on footerPresent.
        if (headerDone && footerPresent) {
            message = TagUtils.getInstance().message(pageContext, bundle, locale, getFooter());
            results.append(message);
        }
        TagUtils.getInstance().write(pageContext, results.toString());
    }

    /**
     * @param results
     * @throws JspException
     */
    protected void renderExceptionStack(StringBuffer results) throws JspException {
        String exStack = getExceptionStack();
        // getExceptionStack returns an empty string when no exception is stored, so nothing is
        // appended.
        if (exStack != null && exStack.length() > 0) {
            results.append("" + "\n");
            results.append(exStack);
        }
    }
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	public void release() {
		super.release();
		// Tag instances may be pooled and reused, so the mode is reset to keep "stack" or "all"
		// from carrying into the next use.
		this.setShowWhich("message"); // 缺省不显示调试信息。
	}
}
