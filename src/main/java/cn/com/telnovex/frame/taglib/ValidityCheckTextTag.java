/*
 * Renders a text-type HTML input as a JSP custom tag, writing the whole element in doStartTag and
 * then evaluating the body. The markup comes in a fixed order: the name, the preValidateAttribute
 * fragment, the id, paraId, the standard attributes, the filtered value, calendar handlers for
 * date and time content types, event handlers, styles, an optional space-stripping handler, and
 * then the afterValidateAtrribute fragment. The overridden prepareAttribute drops onclick and
 * onblur whenever contentType is non-empty, so the calendar handlers are the only ones written for
 * those events.
 */
package cn.com.telnovex.frame.taglib;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Category;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Text类标签
 *  
 */
public class ValidityCheckTextTag extends BaseInputTag {
	private transient Category cat = Category.getInstance(this.getClass());
	/**
	 * Only "true", in any letter case, enables the space-stripping handler.
	 */
	private	String trim="false";
	public ValidityCheckTextTag() {
		// Sets the inherited type field, which is written as the input's type.
		type = "text";
	}
	private String paraId;
	/**
	 * 文本输入框的显示类型。
	 */
	private String contentType;
	public String getContentType() {
		return this.contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		StringBuffer results = new StringBuffer("<input type=\"");
		results.append(type);
		results.append("\" name=\"");
		results.append(prepareName(property));
		results.append("\"");
		results.append(preValidateAttribute());
		// A generated UUID goes only into this local, so the id field is left unchanged and a
		// reused tag instance with no id gets a fresh UUID on each call.
		String outId = id;
		if (id==null&&getStyleId()==null) {
			outId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
		}
		// An empty-string id is neither written nor replaced by a generated one.
		if (outId != null && !outId.equals("")) {
			results.append(" id=\"");
			results.append(outId);
			results.append("\"");
		}
		if (paraId !=null && !paraId.equals("")) {
			results.append(" paraId=\"");
			results.append(paraId);
			results.append("\"");
		}
		if (accesskey != null) {
			results.append(" accesskey=\"");
			results.append(accesskey);
			results.append("\"");
		}
		if (accept != null) {
			results.append(" accept=\"");
			results.append(accept);
			results.append("\"");
		}
		if (cols != null) {
			results.append(" size=\"");
			results.append(cols);
			results.append("\"");
		}
		if (tabindex != null) {
			results.append(" tabindex=\"");
			results.append(tabindex);
			results.append("\"");
		}
		// Written only when readonly is true, so the output is always readonly="true".
		if (getReadonly()) {
			results.append(" readonly=\"");
			results.append(getReadonly());
			results.append("\"");
		}
		if (maxlength != null) {
			results.append(" maxlength=\"");
			results.append(getMaxlength());
			results.append("\"");
		}
		results.append(" value=\"");
		// Looks up the bean property by name and property, formats it with formatValue, and stores
		// the result in value.
		this.value = formatValue(TagUtils.getInstance().lookup(pageContext, name, property, null));
		// A 19-character value is cut to 10 characters for D, 7 for D_YM and 4 for D_Y. The D_A
		// and time types keep the full value.
		if (value != null && !"".equals(value)) {
			if ("D".equals(getContentType())) {
				value = ((value.length()<10) ? value: value.substring(0, 10));
			} else if ("D_YM".equals(getContentType())) {
				value = ((value.length() < 7) ? value : value.substring(0, 7));
			} else if ("D_Y".equals(getContentType())) {
				value = ((value.length() < 4) ? value : value.substring(0, 4));
			}
		}
		// The value is HTML-filtered so that quotes or angle brackets in the data cannot break the
		// attribute.
		results.append(ResponseUtils.filter(value));
		results.append("\"");
		String frameId = "";
		// Each date type, plus time, writes an onclick that calls calendar with its mode (D_A
		// shares 'ymd' with D) and an onblur that calls dateOnblur.
		if (contentType != null && contentType.equals("D")) {
			frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence
					.getUUID();
			results.append(" onclick=\"calendar('ymd');");
	            results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		} else if (contentType != null && contentType.equals("D_YM")) {
			frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence
					.getUUID();
			results.append(" onclick=\"calendar('ym');");
		       	results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		} else if (contentType != null && contentType.equals("D_Y")) {
			frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
			results.append(" onclick=\"calendar('y');");
		       	results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		}
		else if(contentType!=null&&contentType.equals("D_A")){
			frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
			results.append(" onclick=\"calendar('ymd');");
	            results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		}
		else if(contentType!=null&&contentType.equals("time")){
			frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
			results.append(" onclick=\"calendar('time');");
			results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		}
		
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		// When trim is "true", a handler runs on each property change and replaces a space in the
		// value with nothing.
		if("true".equalsIgnoreCase(getTrim())){
		results.append(" onpropertychange='if(this.value.indexOf(\" \")>=0){this.value=this.value.replace(\" \",\"\")}'");
		}
		results.append(">");
		results.append(afterValidateAtrribute());
		ResponseUtils.write(pageContext, results.toString());
		return EVAL_BODY_TAG;
	}
	// 只有未设置显示类型时才输出onclick和onblur事件属性
	protected void prepareAttribute(StringBuffer handlers, String att,
			Object value) {
		// With contentType "time", for example, onclick and onblur are skipped while other
		// non-null handlers are written.
		if (value != null && ((!"onclick".equals(att) && !"onblur".equals(att))
				|| null == this.getContentType() || "".equals(this.getContentType()))) {
			handlers.append(" ");
			handlers.append(att);
			handlers.append("=\"");
			handlers.append(value);
			handlers.append("\"");
		}
		
	}
	private String domainName = null;
	private String fieldName = null;
	private static String RULESET = "RULESET";
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getParaId() {
		return paraId;
	}
	public void setParaId(String paraId) {
		this.paraId = paraId;
	}
	public void realse() {
		super.release();
	}
	public String getTrim() {
		return trim;
	}
	public void setTrim(String trim) {
		this.trim = trim;
	}

}
