/*
 * Builds HTML fragments that show a query's runtime log and its remark on a result page. Each
 * method stands alone, returns null for a null argument, and wraps its details in an element
 * hidden behind a toggleDisplay script call keyed by an element id: sqlmsg, explain or
 * jspexception. Stack traces are printed into an in-memory writer and placed in a pre block.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class HtmlRuntimeData {
	
	
	public HtmlRuntimeData()
	{
		
	}
	
	/**
	 * Inside a div that is toggled by double-clicking the cell, adds the executed SQL and the
	 * statistics SQL only when each is non-null, and adds the error trace only when the log holds
	 * an exception.
	 */
	public String getHtmlSql(QueryRuntimeLog log)
	{
		if (log == null){
			return null;
		}
		StringBuffer buffer=new StringBuffer();
		buffer.append("<table width='100%' border='0' cellspacing='0' cellpadding='5'>");
		buffer.append("  <tr>");
        buffer.append("    <td  onDblClick=\"toggleDisplay('sqlmsg')\" >&nbsp;");
		buffer.append("      <div class='s12px' id='sqlmsg' style=\"display='none';overflow-x:auto;overflow-y:auto;width:700;height:400;\">");
		if (log.getExcuteSql()!=null){	
			buffer.append("      <li>执行SQL：<pre>")
			      .append(log.getExcuteSql())
			      .append("</pre></li>");
		}
		if (log.getCalculateSql()!=null){
			buffer.append("      <li>统计SQL：<pre>")
			      .append(log.getCalculateSql())
			      .append("</pre></li>");
		}
       // The timing line is always added, even when both SQL texts are absent, and the execution
       // time is labelled in seconds as it stands.
       buffer.append("      <li>开始时间：")
            .append(log.getExcuteStartTime())
            .append("")
            .append("      结束时间：")
            .append(log.getExcuteEndTime())
            .append("")
            .append("      执行时间：")
            .append(log.getExecuteTime())
            .append(" 秒</li>");
       if (log.getException()!=null){
    	   Throwable exception = log.getException();
    	   
    	   // Printing the throwable through an auto-flushing PrintWriter into a CharArrayWriter
    	   // turns the whole trace, including causes, into one string for the pre block.
    	   CharArrayWriter cw = new CharArrayWriter();
           PrintWriter pw = new PrintWriter(cw,true);
           exception.printStackTrace(pw);
           String info = cw.toString();
			buffer.append("      <li>出错信息：<pre>")
			      .append(info)
			      .append("</pre></li>");			
		}
		buffer.append("      </div>");
		buffer.append("    </td>");
		buffer.append("  </tr>");
		buffer.append("  </table>");
		return buffer.toString();
	}
	
	/**
	 * The remark is added only when non-null and inserted as given, so a null remark leaves an
	 * empty hidden span behind the toggle icon.
	 */
	public String getHtmlDescription(QueryView query)
	{
		if (query==null){
			return null;
		}
		StringBuffer buffer=new StringBuffer();
		buffer.append("<table width='100%' border='0' cellspacing='0' cellpadding='5'>");
		buffer.append("<tr>"); 
        buffer.append("<td>");
       buffer.append("<img src='/images/pixel.gif' width='5' height='1'><span class='s12px'>说明:</span>");
       buffer.append("<img src='/images/qry-list-item.gif' onClick=\"toggleDisplay('explain')\" border='0'>");
	   buffer.append("<span class='s12px' id='explain' style=\"display='none'\">");
	   if (query.getRemark()!=null){
	   		buffer.append(query.getRemark());		
	   }
	   buffer.append("</span>");
	   buffer.append("</td>" );
       buffer.append("</tr>" );
       buffer.append("</table>");
       return buffer.toString();
	}
	
	/**
	 * A null log gives null, but a log without a JSP exception gives an empty string, so the two
	 * cases can be told apart.
	 */
	public String getJspException(QueryRuntimeLog log)
	{
		if (log==null){
			return null;
		}
		StringBuffer buffer=new StringBuffer();
		 //查询过程提示信息
       if (log.getJspException()!=null){
           buffer.append("<table width='100%' border='0' cellspacing='0' cellpadding='5'>");
           buffer.append("  <tr>");
           buffer.append("    <td>");
           buffer.append("      <span class='s12px'>展现异常:</span>");
           buffer.append("      <img src='/images/qry-list-item.gif' onClick=\"toggleDisplay('jspexception')\" border='0'>");
           buffer.append("      <span class='s12px' id='jspexception' style=\"display='none'\">");
           
           // The trace is captured the same way as in getHtmlSql but placed inside a hidden span
           // rather than a div.
           Throwable exception = log.getJspException();
    	   CharArrayWriter cw = new CharArrayWriter();
           PrintWriter pw = new PrintWriter(cw,true);
           exception.printStackTrace(pw);
           String info = cw.toString();
    	   buffer.append("      <li>出错信息：<pre>")
			      .append(info)
			      .append("</pre></li>");
           
           buffer.append("      </span>");
           buffer.append("    </td>");
           buffer.append("  </tr>");
           buffer.append("  </table>");	
           return buffer.toString();	                
       }  
       return "";
	}
	
}
