/*
 * Extends the Struts form tag so that every rendered form carries a window id from
 * MultiSessionHelper's HTML service. doStartTag lets the superclass write the normal form opening,
 * then writes a hidden window-id input after it. renderAction builds the action attribute, and for
 * multipart/form-data forms it also appends the window-id link to the encoded action URL.
 */
package cn.com.telnovex.e5s.query.multisession;

import cn.com.telnovex.multisession.MultiSessionHelper;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.FormTag;

public class FormTags extends FormTag {
	
	@Override
	public int doStartTag() throws JspException {
		// The superclass runs first, so the hidden input is written after the form's opening
		// markup and lands inside the form.
		int returnInt = super.doStartTag();
		try {
			String hiddenInput = MultiSessionHelper.getHtmlService().getWindowIdHidden(pageContext.getRequest(),pageContext.getResponse());
			pageContext.getOut().write(hiddenInput);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnInt;
	}
	
	protected void renderAction(StringBuffer results) {
        HttpServletResponse response =
		(HttpServletResponse) pageContext.getResponse();

        results.append(" action=\"");
        String actionUrl =
		response.encodeURL(
			TagUtils.getInstance().getActionMappingURL(
				action,
				pageContext));
        results.append(actionUrl);

		// For example, a mapped URL of /query.do becomes /query.do? followed by the link, and
		// /query.do?x=1 becomes /query.do?x=1& followed by the link.
		if ("multipart/form-data".equals(getEnctype())){
			// The window id is appended after encodeURL, joined with "&" when the mapped action URL
			// already has a query string and with "?" otherwise.
			results.append(actionUrl.indexOf('?') >= 0 ? "&" : "?");
			results.append(MultiSessionHelper.getHtmlService().getWindowIdLink(pageContext.getRequest(),pageContext.getResponse()));
		}
        results.append("\"");
	}

}
