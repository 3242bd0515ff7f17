/*
 * Contract for query input controls: a control takes a JSP page context, code data, a true code
 * type and a user view through setters, and toHtml renders its markup for a position, possibly
 * throwing JspException.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.frame.valueobject.UserView;

import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public interface IInputControl {
		
	public PageContext getPageContext();
	public void setPageContext(PageContext pageContext);
	public Collection getCodeData();
	public void setTrueCodeType(String trueCodeType);
	public void setCodeData(Collection codeData);
	public void setUserView(UserView view);

	/**获得html代码
	 * @throws JspException */
	public String toHtml(int index) throws JspException;	

}
