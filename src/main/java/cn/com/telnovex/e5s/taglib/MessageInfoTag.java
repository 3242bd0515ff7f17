/*
 * Renders the message held in the request attribute "otp.ajax.message" as a visible summary table
 * plus a hidden detail table, followed by hidden overlay divs for a submit-in-progress notice.
 * doStartTag only builds the message markup into the html field; doEndTag appends the overlay
 * markup and writes both, so the message comes before the overlay. release empties html so a
 * pooled instance starts clean.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.commons.dao.OverQryRowsException;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;

import java.util.Date;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.struts.util.ResponseUtils;

public class MessageInfoTag extends org.apache.struts.taglib.html.BaseHandlerTag {


	/**
	 * Carries markup from doStartTag to doEndTag; doStartTag replaces it each time, so output does
	 * not build up across uses.
	 */
	private String html = "";
	/**
	 * FastDateFormat is thread-safe, so one instance serves every render.
	 */
	private FastDateFormat format = FastDateFormat
			.getInstance("yyyy-MM-dd HH:mm:ss");

	public int doStartTag() throws JspException {
		String message = null;
		GeneralException exception = (GeneralException) pageContext
				.getRequest().getAttribute("otp.ajax.message");
		if (exception != null) {
			message = exception.getErrorDescription();
		}
		StringBuffer sb = new StringBuffer();
		String color = "blue";
		// With no exception, or one without a description, only the overlay is written; inside
		// this block exception is non-null, since message comes only from it.
		if (message != null) {
			// Level "Info" shows in blue; any other level, null included, shows in red.
			if (!"Info".equals(exception.getErrorLevel())) {
				color = "red";
			}
			// The title is the error code, unless the code contains the marker text, in which case
			// the description stands in.
			String title = (exception.getErrorCode() != null && exception
					.getErrorCode().indexOf("未知的出错类型") >= 0) ? exception
					.getErrorDescription() : exception.getErrorCode();

			sb.append("<table border=\"0\" id=\"errordisplaywindow\" cellspacing=\"1\" cellpadding=\"1\" class=\"tablebgW\" style=\"display=block\">   ");
			sb.append("<tr class=\"content\">                                                                                                                                                      ");
			sb.append("<td colspan=\"2\">" + "<font class=\"normalFont\" style=\"color:"
					+ color
					+ "\">" + "<div id=\"promptmessages\" style=\"text-align:left;width:100%;text-align:left;margin-left:6px\">"
					+ title + "</div>");

			// The button passes the detail table's id, so it must match the id given below.
			sb.append("<div style=\"float:right;margin-right:0px;position:absolute;top:4px;right:20px;\"><input  type=\"button\" onClick=\"toggleDisplay('leostudio.error.detail')\" class=\"button1\" value=\"详细信息\" style=\"color:black;font-weight:bold\"></div></font></td>                                 ");
			sb.append("</tr>                                                                                                                                                ");
			sb.append("</table>   ");

			sb.append("<table cellspacing=\"1\" cellpadding=\"1\" class=\"tablebgW leostudio_error_detail\" style=\"border:1px solid;border-top:0px;border-color:#bdddf6;display:none;background:#fbfcff\" id=\"leostudio.error.detail\">   ");

			// Non-Info levels get code, description and time rows; Info gets only a description
			// row.
			if (!"Info".equals(exception.getErrorLevel())) {
				sb.append("<tr>  ").append("<td colspan=\"3\" >")
						.append("&nbsp;异常代码： ").append(exception.getErrorCode())
						.append("</td>").append("</tr>");
				sb.append("<tr>  ").append("<td colspan=\"3\" >")
						.append("&nbsp;异常信息： ")
						.append(exception.getErrorDescription());
						
				// For an OverQryRowsException cause, its own message is added under the
				// description.
				if( exception.getException()!=null && exception.getException() instanceof OverQryRowsException ){
				  sb.append("<br>");
				  sb.append( exception.getException().getMessage() );
				}
						
				sb.append("</td>").append("</tr>");
				sb.append("<tr>   ").append("<td colspan=\"3\" >")
						.append("&nbsp;异常时间： ").append(this.format.format(new Date()))
						.append("</td>").append("</tr>");

				// Stack detail appears only when a cause exists and the property is "true".
				if (exception.getException() != null
						&& "true".equals(SystemConfig.getProp("etax.message.development"))) {

					String erroMsg = this.printExecption(exception
							.getException());
					// Split drops the trailing empty piece after the last newline, so no empty row
					// is added; erroMsgs[0] holds the exception text run together with the first
					// frame, since no break follows it.
					String[] erroMsgs = erroMsg.split("\n");

					sb.append("<tr>   ").append("<td colspan=\"3\" >")
							.append("&nbsp;异常明细： ").append(erroMsgs[0]).append(
									"</td>").append("</tr>");

					int l = erroMsgs.length;
					// Each further frame gets its own row.
					for (int i = 1; i < l; i++) {
						sb.append("<tr>   ").append("<td colspan=\"3\" >")
								.append(erroMsgs[i]).append("</td>").append(
										"</tr>");
					}
				}
			} else {
				sb.append("<tr>  ").append(
						"<td colspan=\"3\"  >".concat(
								exception.getErrorDescription()).concat(
								"</td>"));
				sb.append("</tr>");
			}

			sb.append("</table> <br>");
		}
		this.html = sb.toString();

		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer();
         
		// Both divs start hidden; only the markup is emitted here.
		sb.append("\t<div id=\"submitBKArea\"                                                                  ");
		sb.append("\t  style=\"visibility: hidden;background: #0066FF;position:absolute;                      ");
		sb.append("\t         width:10px; left:0; right:0; top:0; bottom:0; height:10px;                     ");
		sb.append("\t         -moz-opacity:0.5; filter:alpha(opacity=10);z-index:99; \" >                     ");
		sb.append("\t</div>                                                                                  ");
		sb.append("\t                                                                                        ");
		sb.append("\t<div id=\"submitArea\"                                                                    ");
		sb.append("\t style=\"font-size:15px; font-weight:plain;                                              ");
		sb.append("\t visibility: hidden; border: 1px solid #875594;                                         ");
		sb.append("\t background-color:#875594; color:#FFFFFF;                                              ");
		sb.append("\t position:absolute;                                                                     ");
		sb.append("\t padding:6px;                                                                           ");
		sb.append("\t width:280px; top:0; left:0; height:30px; z-index:998; \">                               ");
		sb.append("\t<img src=\"/js/skin/images/processbar.gif\"/>                                                        ");
		sb.append("\t<div align=\"center\" style=\"font-size: 12px;\">业务处理已提交，请稍等...</div>            ");
		sb.append("\t</div>                                                                                  ");
         
		html += sb;
		ResponseUtils.write(pageContext, html);
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		html = "";
		super.release();
	}

	/**
	 * Builds the exception's toString followed by one "at" line per stack frame, each ending in a
	 * newline; null gives an empty string.
	 */
	private String printExecption(Throwable e) {
		if (e == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		StackTraceElement[] stes = e.getStackTrace();
		sb.append(e.toString());
		for (int i = 0; i < stes.length; i++) {
			StackTraceElement stackTraceElement = stes[i];
			sb.append("at" + stackTraceElement.getClassName() + "."
					+ stackTraceElement.getMethodName() + "("
					+ stackTraceElement.getFileName() + ":"
					+ stackTraceElement.getLineNumber() + ")\n");
		}
        return sb.toString();
	}
	
}
