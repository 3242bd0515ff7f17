/*
 * Renders the log console as HTML written directly to the response writer. setHeader prepares an
 * uncached UTF-8 response and returns the request URI, which every Refresh, Back and detail link
 * reuses as its base with the action and sequence-id parameters. The list page shows one summary
 * row per trace. The detail page shows a summary row built from the first and last entries,
 * followed by one colour-coded line per entry.
 */
package cn.com.telnovex.frame.log.web;

import cn.com.telnovex.frame.log.memory.TraceCacheObject;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebLogHtmlPrint {
	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance is only used inside
	 * synchronized(sdf).
	 */
	static SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Formats epoch milliseconds with millisecond precision in the JVM's default time zone.
	 */
	private static String formatDate(long time) {
		synchronized(sdf){
			return sdf.format(new Date(time));
		}
	}
	
	/**
	 * Casts to the HTTP types, so non-HTTP objects fail with ClassCastException. The returned URI
	 * has no query string, so the links built from it carry only the console parameters.
	 */
	protected String setHeader(ServletRequest request, ServletResponse response) {
		HttpServletRequest httprequest=(HttpServletRequest)request;
		String url=httprequest.getRequestURI();		
		
		HttpServletResponse httpresponse=(HttpServletResponse)response;
		httpresponse.setContentType("text/html;charset=UTF-8");
		httpresponse.setHeader("Cache-Control", "no-cache");
		httpresponse.setHeader("Pragma", "no-cache");
		// Together with the no-cache headers, an Expires of 0 makes each Refresh fetch a fresh
		// page.
		httpresponse.setDateHeader ("Expires", 0);
		return url;
	}

	protected void priteLogList(Writer writer, List list, String url) throws IOException {
		printHeader(writer);
		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_LIST+"\">Refresh</a>");
		writer.write("<table>");
		writer.write("<tr>"+
				"<td>Date</td>"+
				"<td>RequestSequenceId</td>"+
				"<td>RequestId</td>"+
				"<td>State</td>"+
				"<td>UserId</td>"+
				"<td>UserName</td>"+
				"<td>ObjectType</td>"+
				"<td>ObjectId</td>"+
				"</tr>");
		if(list!=null){
			Iterator iter=list.iterator();
			while ( iter.hasNext() ) {
				TraceCacheObject element = (TraceCacheObject) iter.next();
				String logDateTime=formatDate(element.getLogDateTime());
				writer.write("<tr>");
				writer.write("<td>"+logDateTime+"</td>");
				// With url "/app/x" this link becomes
				// "/app/x?telnovex.otp.weblog.filter.control.action=detail&telnovex.otp.weblog.filter.data.sequenceid="
				// followed by the escaped id.
				writer.write("<td><a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_DETAIL+"&"+WebLogFilterControl.CONTROL_FILTER_DATA_SEQUENCE_ID+"="+escapeHtml(element.getRequestSequenceId())+"\">"+escapeHtml(element.getRequestSequenceId())+"</a></td>");
				writer.write("<td>"+escapeHtml(element.getRequestId())+"</td>");
				// The State column shows the entry's priority.
				writer.write("<td>"+escapeHtml(element.getPriority())+"</td>");
				writer.write("<td>"+escapeHtml(element.getUserId())+"</td>");
				writer.write("<td>"+escapeHtml(element.getUserName())+"</td>");
				writer.write("<td>"+escapeHtml(element.getObjectType())+"</td>");
				writer.write("<td>"+escapeHtml(element.getObjectId())+"</td>");
				writer.write("</tr>");
			}
			writer.write("</table>");
		}

		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_LIST+"\">Refresh</a>");

		printFooter(writer);
	}

	protected void printFooter(Writer writer) throws IOException {
		writer.write("</BODY>");
		writer.write("</HTML>");		
	}

	protected void printHeader(Writer writer) throws IOException {
		writer.write("<HTML>");
		writer.write("<HEAD>");
		writer.write("<TITLE>telnovex WebLog Console</TITLE>");
		writer.write("</HEAD>");
		writer.write("<BODY>");
		writer.write("<center><h1>OTP WebLog Console</h1></center>");
	}

	protected void priteLogDetail(Writer writer, List list, String url) throws IOException {
		printHeader(writer);
		String sequenceid=null;
		writer.write("<table>");
		writer.write("<tr>"+
				"<td>Cost</td>"+
				"<td>Size</td>"+
				"<td>RequestSequenceId</td>"+
				"<td>RequestId</td>"+
				"<td>UserId</td>"+
				"<td>UserName</td>"+
				"<td>ObjectType</td>"+
				"<td>ObjectId</td>"+
				"</tr>");
		// The summary row is written only for a non-empty list; otherwise sequenceid stays null
		// and the Refresh links carry the text null.
		if(list!=null && list.size()>0){
			TraceCacheObject start=(TraceCacheObject) list.get(0);
			sequenceid=start.getRequestSequenceId();
			TraceCacheObject element=(TraceCacheObject) list.get(list.size()-1);
			// The span between the first and last entries' timestamps; entries at 1000 and 1250
			// give 250. Size is the number of entries.
			long cost=element.getLogDateTime()-start.getLogDateTime();
			
			writer.write("<tr>");
			writer.write("<td>"+cost+"</td>");
			writer.write("<td>"+list.size()+"</td>");
			// The remaining columns come from the last entry, while the sequence id used in links
			// comes from the first.
			writer.write("<td>"+escapeHtml(element.getRequestSequenceId())+"</td>");
			writer.write("<td>"+escapeHtml(element.getRequestId())+"</td>");
			writer.write("<td>"+escapeHtml(element.getUserId())+"</td>");
			writer.write("<td>"+escapeHtml(element.getUserName())+"</td>");
			writer.write("<td>"+escapeHtml(element.getObjectType())+"</td>");
			writer.write("<td>"+escapeHtml(element.getObjectId())+"</td>");
			writer.write("</tr>");
		}
		writer.write("</table>");
			
		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_DETAIL+"&"+WebLogFilterControl.CONTROL_FILTER_DATA_SEQUENCE_ID+"="+sequenceid+"\">Refresh</a> ");
		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_LIST+"\">Back</a>");
		writer.write("<table>");
		writer.write("<tr>"+
				"<td>Date</td>"+
				"<td>Type</td>"+
				"<td>Thread</td>"+
				"<td>FunctionId</td>"+
				"<td>ClassName</td>"+
				"<td>ObjectType</td>"+
				"<td>ObjectId</td>"+
				"<td>Message</td>"+
				"<td>Throwable</td>"+
				"</tr>");		
		// The column header table closes at once, and the entries follow below it as text lines
		// rather than table rows.
		writer.write("</table>\n");
			
		if(list!=null){
			Iterator iter=list.iterator();
			while ( iter.hasNext() ) {
				TraceCacheObject element = (TraceCacheObject) iter.next();
				String level=element.getPriority();
				String fontcolor=getFontColor(level);
				// A null colour writes no font tag, and the closing tag below is skipped to match.
				if(fontcolor!=null){
					writer.write("<font color=\""+fontcolor+"\">");
				}
				String logDateTime=formatDate(element.getLogDateTime());
				writer.write(logDateTime+"");
				writer.write(" ("+element.getPriority()+")");
				writer.write(" ("+element.getThreadId()+")");
				writer.write(" ("+element.getFunctionId()+")");
				writer.write(" ("+element.getLoc_FileName()+":"+element.getLoc_LineNumber()+")");
				writer.write(" ("+escapeHtml(element.getObjectType())+")");
				writer.write(" ("+escapeHtml(element.getObjectId())+")");
				writer.write(" "+escapeHtml(element.getMessage()));
				String throwable=element.getThrowable();
				// A non-empty throwable goes inside pre, which keeps its line breaks and also ends
				// the line, so br is written only otherwise.
				if(throwable!=null && !"".equals(throwable)){
					writer.write("<pre> "+escapeHtml(element.getThrowable())+"</pre>");
				}else{
					writer.write("<br>");
				}
				if(fontcolor!=null){
					writer.write("</font>\n");
				}
				// This newline only breaks up the HTML source; visible line breaks come from br or
				// pre.
				writer.write("\n");
			}
		}
		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_DETAIL+"&"+WebLogFilterControl.CONTROL_FILTER_DATA_SEQUENCE_ID+"="+sequenceid+"\">Refresh</a> ");
		writer.write("<a href=\""+url+"?"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION_LIST+"\">Back</a>");

		printFooter(writer);
	}

	/**
	 * ERROR and FATAL map to red and INFO to green; any other level, including null, returns null.
	 */
	protected String getFontColor(String level) {
		String fontcolor=null;
		if("ERROR".equals(level)){
			fontcolor="red";
		}else if("FATAL".equals(level)){
			fontcolor="red";
		}else if("INFO".equals(level)){
			fontcolor="green";
		}else if("DEBUG".equals(level)){
			// DEBUG 使用默认颜色
		}
		return fontcolor;
	}

	protected void priteUnknowRequest(Writer writer, String action) throws IOException {
		// The action comes straight from a request parameter, so it is escaped. No header or
		// footer is written.
		writer.write("UnknowRequest,"+WebLogFilterControl.CONTROL_FILTER_CONTRAL_ACTION+"="+escapeHtml(action));
	}

	// 转义HTML特殊字符，null原样返回
	private static String escapeHtml(Object value) {
		if(value==null){
			return null;
		}
		// Each character is replaced on its own, so "a<b & 'c'" becomes "a&lt;b &amp;
		// &#39;c&#39;", and an input of "&lt;" becomes "&amp;lt;".
		String text=value.toString();
		// The original length is only a starting capacity; the builder grows as entities lengthen
		// the text.
		StringBuilder sb=new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch(c){
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
