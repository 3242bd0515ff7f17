/*
 * Decides whether a request asks for the log console and, if it does, writes that page. The action
 * parameter selects the list view, the detail view or an unknown-action message. WebLogFilterData
 * supplies the entries, and WebLogHtmlPrint sets the headers and renders the page.
 */
package cn.com.telnovex.frame.log.web;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class WebLogFilterControl {
	/**
	 * The presence of this parameter alone turns the request into a console request, and its value
	 * picks the page.
	 */
	static String CONTROL_FILTER_CONTRAL_ACTION ="telnovex.otp.weblog.filter.control.action";
	static String CONTROL_FILTER_CONTRAL_ACTION_LIST ="list";
	static String CONTROL_FILTER_CONTRAL_ACTION_DETAIL ="detail";
	/**
	 * Parameter carrying the sequence id of the trace that the detail view shows.
	 */
	static String CONTROL_FILTER_DATA_SEQUENCE_ID="telnovex.otp.weblog.filter.data.sequenceid";
	
	WebLogHtmlPrint print=new WebLogHtmlPrint();
	WebLogFilterData data=new WebLogFilterData();
	
	public WebLogFilterControl(){}
	
	/**
	 * 请求带有控制参数时输出日志页面
	 * @param request
	 * @param response
	 * @return true表示已输出日志页面，请求不再继续处理
	 */
	protected boolean filterControlProcess(ServletRequest request,
			ServletResponse response) {
		String logtype=request.getParameter(CONTROL_FILTER_CONTRAL_ACTION);
		// Any value counts, even an empty one, which falls through to the unknown page; only a
		// missing parameter lets the request continue.
		if(logtype==null){
			return false;
		}else{
			printLog(request,response,logtype);
			return true;
		}
	}
	
	private void printLog(ServletRequest request,
			ServletResponse response, String logtype) {
		try{
			// Headers are set before getWriter so that the UTF-8 charset applies to the writer.
			String url=print.setHeader(request,response);
			Writer writer=response.getWriter();
			if(CONTROL_FILTER_CONTRAL_ACTION_LIST.equals(logtype)){
				List list=data.getLogList();
				print.priteLogList(writer,list,url);
			}else if(CONTROL_FILTER_CONTRAL_ACTION_DETAIL.equals(logtype)){
				List list=data.getLogDetail(request.getParameter(CONTROL_FILTER_DATA_SEQUENCE_ID));
				print.priteLogDetail(writer,list,url);
			}else{
				print.priteUnknowRequest(writer,logtype);
			}
		}catch (IOException e){
			e.printStackTrace();
		}
	}
}
