/*
 * Combo-box JSP tag that, at the start tag, creates a ComboxStruts component and fills its value
 * from a bean found through Struts TagUtils by the tag's name and property attributes.
 */
package cn.com.telnovex.otpstrutstag.form;

import cn.com.telnovex.frame.ui.components.form.ComboxStruts;
import cn.com.telnovex.frame.ui.components.form.ComboxStrutsParams;
import org.apache.struts.taglib.TagUtils;
import cn.com.telnovex.otptag.form.ComboxTag;

import javax.servlet.jsp.JspException;

public class ComboxStrutsTag extends ComboxTag implements ComboxStrutsParams {
	private String property = "";
	private String rawValue = "";
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public String getRawValue() {
		return rawValue;
	}
	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}
	   public int doStartTag() throws JspException {   
		     this.component = new ComboxStruts();
		     try {
		 		String name = getName();
				String property = getProperty();
				// A null scope makes TagUtils search all scopes for the bean. A null property
				// value leaves both value and rawValue null.
				Object value = TagUtils.getInstance().lookup(this.pageContext, name, property, null);
				String text = value == null ? null : value.toString();
				this.setValue(text);
				setRawValue(text);
				// Must run after getName() is read above: the field's name is replaced by the
				// property, so the rendered field is named after the property and not the bean.
				setName(property);
		     } catch (Exception e) { throw new JspException(e.getMessage(), e); }   
	       return EVAL_BODY_INCLUDE;   
	   }

}
