/*
 * Renders a textarea holding the field's value and validation attributes, followed by the
 * validator markup after the closing tag.
 */
package cn.com.telnovex.frame.taglib;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.TagUtils;

/**
 * 扩展的输入 textarea 基类
 * 
 * 
 */
public class TextAreaTag extends BaseInputTag {

	public int doStartTag() throws JspException {
		StringBuffer results = new StringBuffer("<textarea ");
		results.append(" name=\"");
		results.append(property);
		results.append("\"");
		// An empty id is treated the same as no id.
		if (this.id != null && !this.id.equals("")){
			results.append(" id=\"");
			results.append(this.id);
			results.append("\"");
		}
		if(this.cols != null) {
			results.append(" cols=\"");
			results.append(this.cols + "\"");
		}
		
		if(this.rows != null) {
			results.append(" rows=\"");
			results.append(this.rows + "\"");
		}
		

		// This must run before afterValidateAtrribute below, because it sets the dataType that the
		// later call looks up in the bundle.
		results.append(preValidateAttribute());
		results.append(prepareEventHandlers());
		results.append(prepareStyles());
		results.append(">");
		// Fills value from the bean property; a non-null bean value replaces any value attribute
		// before it is escaped.
		evaluateProperty();
		// escape HTML so field content cannot break out of the textarea
		results.append(TagUtils.getInstance().filter(value));
		results.append("</textarea>");
		results.append(afterValidateAtrribute());
		 
		TagUtils.getInstance().write(pageContext, results.toString());
		// The whole element is already written at this point; the return value only tells the
		// container how to treat the body.
		return EVAL_BODY_BUFFERED;
	}

	public void realse() {
		super.release();
	}

}
