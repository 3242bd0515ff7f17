/*
 * Builds the HTML header bars shown above query list, input, new-window and result pages. The
 * list, input and new-window methods build a "name(id)" title and pass it to getTitleTable. That
 * method adds either an escaped red execution error or a row-count and timing summary from
 * getOversizeComment. It can also add a buffer-page cell with a hidden detail table and the form's
 * condition text. getExceptionMessage separately renders the runtime log's exception message as a
 * red prompt box. All input is read from ExecuteQueryForm, and nothing is kept between calls.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringEscapeUtils;

public class HtmlTitle {
	
	/**
	 * Builds a one-cell bar whose tooltip is qryPath; title and qryPath are inserted without
	 * escaping.
	 */
	private String getHtmlTitle(String title,String description,String qryPath)
	{
		StringBuffer buffer=new StringBuffer();
		buffer.append("<table width='100%' border='0' align='center' cellpadding='0' cellspacing='0' class='tt_bg01'>");
        buffer.append("    <tr>");
		buffer.append("      <td title='" + qryPath + "' > " + title + "</td>");
		buffer.append("    </tr>");
		buffer.append("  </table>");
		return buffer.toString();
	}
	
	private String getTitleTable(ExecuteQueryForm executeQueryForm,String description,String title,boolean showBufferPage)
	{
		String bufferpage=null;
		// The buffer page is built only when requested, when a buffer query exists, and when the
		// buffer flag is null or anything but "true". For example, "false" builds it and "true"
		// skips it.
		if (showBufferPage&&   executeQueryForm.getBufferQuery()!=null && (executeQueryForm.getBuffer()==null || !executeQueryForm.getBuffer().equals("true"))){
			HtmlData data=new HtmlData();
			bufferpage=data.getBufferPage(executeQueryForm.getBufferQuery(),executeQueryForm.getBuffer());
		}
		
		
		StringBuffer results=new StringBuffer();
		results.append("<table width='100%' border='0' align='center' cellpadding='0' cellspacing='0' class='tt_bg01'>");
        results.append("<tr>");
		results.append("<td><img src='/images/pixel.gif' width='5' height='1'>" + title + "</td>");
		String executLog = null;
		// With no query result the log is null and the count summary is shown; an exception on the
		// log replaces that summary with its HTML-escaped message.
		QueryRuntimeLog log = executeQueryForm.getQueryResult()==null ? null : executeQueryForm.getQueryResult().getRuntimeLog();
		if (log!=null && log.getException()!=null){
			executLog = "<font color=red>查询执行出错:" + StringEscapeUtils.escapeHtml(log.getException().getMessage()) + "</font>";
		}else{
			executLog = this.getOversizeComment(executeQueryForm);			
		}
		results.append("<td align=\"right\">" + executLog + "</td>");

		// The span becomes 2 once the two-column detail row is added, and the condition row below
		// uses the same span.
		int iColSpan = 1;
		if (bufferpage!=null){
			results.append("<td align='right'>" + bufferpage + "</td></tr>");
			if (executeQueryForm.getBufferQuery()!=null)
			{
				results.append("<tr><td colspan=2>");
				results.append("<span id=\"detail\" style=\"display='none'\">");  
				results.append(executeQueryForm.getBufferQuery().getTable());
				results.append("</span>");
				results.append("</td></tr>");		
				iColSpan = 2;
			}
		}
		 // Closes the first row only when the buffer branch did not already end it with "</tr>",
		 // so no second closing tag is written.
		 if (!results.toString().endsWith("</tr>")) results.append("</tr>");


		 // The condition row appears only when showBufferPage is true and the condition text is
		 // non-empty.
		 if (showBufferPage && executeQueryForm.getViewQryCondition()!=null && executeQueryForm.getViewQryCondition().length()>0){
			 results.append("<tr><td colspan='" + iColSpan + "'>");
			 results.append(executeQueryForm.getViewQryCondition());
			 results.append("</td></tr>");
		 }
       results.append("</table>");
		return results.toString();
	}
	
	/**
	 * For example, class name "Sales" with class id 12 gives the title "Sales(12)".
	 */
	public String getListTitle(ExecuteQueryForm executeQueryForm)
	{
		
		String description="(" + executeQueryForm.getClassId() + ")";
		String title=executeQueryForm.getClassName() + description;
		return getTitleTable(executeQueryForm,description,title,true);
	}

	public String getInputTitle(ExecuteQueryForm executeQueryForm)
	{
		
		String description=executeQueryForm.getSelectedQuery().getRemark();
		String title=executeQueryForm.getSelectedQuery().getQueryName();
		String id=executeQueryForm.getSelectedQuery().getQueryId();
		title=title + "(" + id + ")";

		// The user view is dereferenced directly, so the form must carry one. The Edit link to the
		// query-definition editor is added only when the org id is non-empty and starts with "96".
		UserView userview=executeQueryForm.getUserView();
		if (!EbisStringUtils.isEmpty(userview.getOrgId()))
		{
			if (userview.getOrgId().startsWith("96")){
				String url= "/qrydef/qrydef/qrydef.do?t__qryid=" + id + "&b_edit=true";
				title = title + "<a href=\"" + url + "\"><font color='white'>Edit<font></a>";
			}
		}
		return getTitleTable(executeQueryForm,description,title,true);
	}
	
	/**
	 * Same title as getInputTitle but without the Edit link; passing false leaves out the buffer
	 * page cell and the condition row.
	 */
	public String getNewWindowTitle(ExecuteQueryForm executeQueryForm)
	{
		String description=executeQueryForm.getSelectedQuery().getRemark();
		String title=executeQueryForm.getSelectedQuery().getQueryName();
		String id=executeQueryForm.getSelectedQuery().getQueryId();
		title=title + "(" + id + ")";
		return getTitleTable(executeQueryForm,description,title,false);
	}

	private String getHomePageLink(BufferQuery bufferQuery)
	{
		// Links to the buffered search page for this query id, labelled with the buffer class name
		// and followed by " : ".
		String link = "<a href='/query/GetQueryDef.do?cl=search&buffer=true&qryId=" + bufferQuery.getQueryId() + "'>" + bufferQuery.getBufferClassName() + "</a> : ";
		return link;
	}
	
	public String getResultTitle(ExecuteQueryForm executeQueryForm)
	{
		// The condition text is the whole title body; StringBuffer would append a null condition
		// as "null".
		String title=executeQueryForm.getQueryCondition();
		
		StringBuffer buffer=new StringBuffer();
	      buffer.append("<table width='100%' border='0' cellspacing='0'>");
	      buffer.append("<tr><td><img src='/images/pixel.gif' width='5' height='1'>");
	      buffer.append(title);
	      buffer.append("</td></tr></table>");  		
	      return buffer.toString();	      
	}


	public String getOversizeComment(ExecuteQueryForm executeQueryForm)
	{
		int allsize=executeQueryForm.getAllSize();
		QueryResult queryresult=executeQueryForm.getQueryResult();
		
		// Time stays -1 when there is no runtime log, so the summary then shows "-1.000".
		double time= -1;
		DecimalFormat df = new DecimalFormat("0.000 ");
		if (queryresult!=null && queryresult.getRuntimeLog()!=null){
			// The log's execution time is divided by 1000 before display, so 1234 is formatted as
			// "1.234 ".
			time=queryresult.getRuntimeLog().getExecuteTime()/(float)1000;
		}
		String result="获得" + allsize + "条结果（用时" + df.format(time) + "秒）";
		// The warning is also added when the count equals the limit: with a limit of 500, 500 rows
		// trigger it. getSelectedQuery must be non-null here.
		if (allsize>=executeQueryForm.getSelectedQuery().getLinesLimit())
		{
			result=result + "，已超出允许的最大数，请缩小查询范围。";
		}
		return result;
	}
	
	/**
	 * 获得查询异常信息提示信息
	 * 
	 * @param executeQueryForm
	 *            executeQueryForm
	 */
	public String getExceptionMessage(ExecuteQueryForm executeQueryForm)
	{

		String errInfo = null;
		StringBuilder sb = new StringBuilder();	
		// Returns null when the form, its result or its runtime log is missing, but returns an
		// empty string when the log exists without an exception.
		if (executeQueryForm==null || executeQueryForm.getQueryResult()==null || executeQueryForm.getQueryResult().getRuntimeLog() == null)
				return null;
				QueryRuntimeLog log = executeQueryForm.getQueryResult().getRuntimeLog();
				Throwable exception = log.getException();
			if (exception != null) {				
				errInfo = exception.getMessage();
				sb
						.append("<table cellspacing='1' cellpadding='1' class='tablebgW' style='margin-top: 3px;width:100%' >");
				sb.append("<tr class='content'>");
				sb.append("<td colspan='2' >");
				sb
						.append("<font class='normalFont' style='color: red'>");
				sb
						.append("<div id='leostudio.promptmessages' style='text-align: left; width: 100%; text-align: left; margin-left: 6px'>");
				// The exception message is inserted as-is, without HTML escaping.
				sb.append(errInfo);
				sb.append("</div>");
				sb.append("</font></td></tr></table>");
			}
		return sb.toString();
	}

}
