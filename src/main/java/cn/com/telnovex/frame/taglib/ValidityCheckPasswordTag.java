/*
 * Renders a password-type HTML input as a JSP custom tag, building the whole element in doStartTag
 * and then letting the tag body be evaluated. The markup is assembled in a fixed order: the name,
 * the fragment from preValidateAttribute, the id, the to and paraId attributes, the standard input
 * attributes, the looked-up and filtered value, calendar handlers for date content types, event
 * handlers and styles, an optional space-stripping handler, and finally the fragment from
 * afterValidateAtrribute. The override of prepareAttribute works with the contentType field: when
 * contentType is non-empty, caller-supplied onclick and onblur are dropped.
 */
package cn.com.telnovex.frame.taglib;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Category;
import org.apache.struts.taglib.TagUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Password类标签，在含有验证功能时的功能同<Text>，连接密码类验证的专有灵活性待体现
 *  
 */
public class ValidityCheckPasswordTag extends BaseInputTag {

	private transient Category cat = Category
			.getInstance(this.getClass());

	/**
	 * Kept as a string; only "true", in any letter case, turns on the space-stripping handler in
	 * doStartTag.
	 */
	private String trim = "false";
	/**
	 * Defaults to the empty string rather than null, so to="" is written unless to is explicitly
	 * set to null.
	 */
	private String to = "";

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
	public ValidityCheckPasswordTag() {
		// Sets the inherited type field, which doStartTag writes as the input's type attribute.
		type = "password";
	}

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
	 * @exception JspException IO错误
	 */
	public int doStartTag() throws JspException {
		//初始化输出值
		StringBuffer results = new StringBuffer("<input type=\"");
		results.append(type);
		results.append("\" name=\"");
		results.append(prepareName(property));
		results.append("\"");
		results.append(preValidateAttribute());
		// A UUID is generated only when neither id nor styleId was given; it is held in the id field
		// for this tag only and is written below.
		boolean generatedId = false;
		if (id==null&&getStyleId()==null) {
			id = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
			generatedId = true;
		}
		// An id given as the empty string is not null, so no UUID is generated for it, and it is
		// also not written here.
		if (id != null && !id.equals("")) {
			results.append(" id=\"");
			results.append(id);
			results.append("\"");
		}
		
		if (to != null) {
			results.append(" to=\"");
			results.append(to);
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
		// The attribute is written only when readonly is true, so it always appears as
		// readonly="true".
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
		// Reads the bean property named by name and property from the page context, formats it
		// with formatValue, and replaces the value field with the result.
		this.value = formatValue(TagUtils.getInstance().lookup(pageContext, name,
				property, null));
		// Date types keep a prefix of the value: a 19-character value keeps its first 10
		// characters for D, 7 for D_YM and 4 for D_Y. Shorter values, and the D_A type, are left
		// whole.
		if (value != null && !"".equals(value)) {
			if ("D".equals(this.getContentType())) {
				value = ((value.length()<10) ? value:value.substring(0, 10)); 
			}
			else if("D_YM".equals(this.getContentType())) {
				value = ((value.length()<7) ? value:value.substring(0, 7)); 
			}
			else if("D_Y".equals(this.getContentType())) {
				value = ((value.length()<4) ? value:value.substring(0, 4)); 
			}
		}
		// ResponseUtils.filter escapes HTML-sensitive characters such as quotes and angle
		// brackets, so the value cannot end the quoted attribute early.
		results.append (ResponseUtils.filter(value));
		results.append("\"");
		String frameId = "";
		// Each date type adds an onclick that calls calendar in a mode ('ymd', 'ym' or 'y'; D_A
		// also uses 'ymd') and an onblur that calls dateOnblur.
		if(contentType!=null&&contentType.equals("D")){
		 	frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
		 	results.append(" onclick=\"calendar('ymd');");
		 	results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		 }
		else if(contentType!=null&&contentType.equals("D_YM")){
		 	frameId = cn.com.telnovex.frame.busirealization.utility.CreateSequence.getUUID();
		 	results.append(" onclick=\"calendar('ym');");
		 	results.append("DivOver('oDiv');");
			results.append("\" onblur=\"dateOnblur(this);\"");
		 }
		else if(contentType!=null&&contentType.equals("D_Y")){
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
		// With any content type set, prepareAttribute omits onclick and onblur, so only the calendar
		// handlers above remain for those events.
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		// Adds a handler that runs on every property change and replaces a space in the value with
		// nothing.
		if("true".equalsIgnoreCase(getTrim())){
		results.append(" onpropertychange='if(this.value.indexOf(\" \")>=0){this.value=this.value.replace(\" \",\"\")}'");
		}
		results.append(">");
		results.append(afterValidateAtrribute());
		// Clearing the generated id means a reused tag instance that was given no id makes a new
		// UUID next time instead of repeating this one.
		if (generatedId) {
			id = null;
		}
		// 把相应的输出写到客户端
		ResponseUtils.write(pageContext, results.toString());

		// Returning EVAL_BODY_TAG lets the container evaluate the tag body after the input has
		// been written.
		return EVAL_BODY_TAG;
	}

	// 只有未设置显示类型时才输出onclick和onblur属性
	protected void prepareAttribute(StringBuffer handlers, String att, Object value) {
		// For example, with contentType "D", onclick is skipped but onchange is still written;
		// with contentType null or "", every attribute with a non-null value is written.
		if (value != null && ((!"onclick".equals(att) && !"onblur".equals(att))
				|| (this.getContentType() == null || "".equals(this.getContentType())))) {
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
	private String paraId;
	public void realse(){
		super.release();
		
	}
	public String getTrim() {
		return trim;
	}
	public void setTrim(String trim) {
		this.trim = trim;
	}
}
