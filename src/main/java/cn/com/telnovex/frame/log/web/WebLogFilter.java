/*
 * Logs the start and end of each request through WebLogPrint, bracketed by begin and end calls on
 * the session log from LocalSessionLogManager. A request attribute marks the request on its first
 * pass, so later passes of the same request go straight down the chain without logging. Before any
 * logging, WebLogFilterControl may answer the request itself with the log console page, and then
 * the chain is never called. Logging failures are printed to stderr and never stop the chain.
 */
package cn.com.telnovex.frame.log.web;

import cn.com.telnovex.frame.log.system.web.WebLogPrint;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;
import cn.com.telnovex.frame.service.log.LogMessage;
import cn.com.telnovex.frame.service.log.impl.LogMessageBean;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class WebLogFilter implements Filter {
	/**
	 * Request attribute that is set on the first pass; if it is already present when the same
	 * request reaches the filter again, logging is skipped.
	 */
	static String CONTROL_FILTER_PROCESSING="telnovex.otp.weblog.filter.processing";
	static String CONTROL_FILTER_PROCESSING_VALUE="true";
	WebLogFilterControl control=new WebLogFilterControl();	
	
	public WebLogFilter(){}
	
	public void init(FilterConfig arg0) throws ServletException {
		
	}

	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException,ServletException {
		if(request.getAttribute(CONTROL_FILTER_PROCESSING)==null){
			request.setAttribute(CONTROL_FILTER_PROCESSING,CONTROL_FILTER_PROCESSING_VALUE);
			// True means the console page has already been written, so neither logging nor the
			// chain runs.
			boolean responseLog=control.filterControlProcess(request,response);
			if(responseLog){
				return;
			}
			// The start time is taken after the console check, so the cost covers begin logging
			// and the whole downstream chain; start 1000 and end 1250 pass a cost of 250 ms to
			// end.
			long starttime=System.currentTimeMillis();
			try{
				// A failure in begin is caught so the request still proceeds.
				try{
					this.begin(request);	
				}catch(Throwable e){
					System.err.println("<Error><OTP-20090711>web logging begin error:"+e.getMessage());
					e.printStackTrace();
				}
				chain.doFilter(request, response);
			}finally{
				try{
					long endtime=System.currentTimeMillis();
					long cost=endtime-starttime;
					this.end(request,cost);
				}catch(Throwable e){
					System.err.println("<Error><OTP-20090711>web logging begin error:"+e.getMessage());
					e.printStackTrace();
				}
			}
		}else{
			chain.doFilter(request, response);
		}
	}
	
	private void begin(ServletRequest request){
		// Opens the session log before the start line is printed; end() closes it in its finally
		// block.
		LocalSessionLogManager.getSessionLog().begin(WebLogFilter.class.getName());
		
		HttpServletRequest httprequest=(HttpServletRequest)request;
		String url=httprequest.getRequestURI();
		// getSession(true) creates a session if none exists, so every logged request has a session
		// id.
		String sessionid=httprequest.getSession(true).getId();
		String ip=RequestAddrUtil.getRemoteAddr(httprequest);

		WebLogPrint.info("web start,url="+url+",sessionid="+sessionid+",ip="+ip,null);
	}
	
	private void end(ServletRequest request, long cost){
		try {
			HttpServletRequest httprequest=(HttpServletRequest)request;
			String url=httprequest.getRequestURI();
			String sessionid=httprequest.getSession(true).getId();
			String ip=RequestAddrUtil.getRemoteAddr(httprequest);
			
			LogMessage logMessage=new LogMessageBean();
			// The cost in milliseconds is narrowed to int, which holds values up to about 24.8
			// days.
			logMessage.setTakeTime((int)cost);
			logMessage.setMessage("web end.url="+url+",sessionid="+sessionid+",ip="+ip);
			WebLogPrint.info(logMessage,null);
		}finally{
			// Runs even if building or printing the end line fails, so the session log opened in
			// begin is always closed.
			LocalSessionLogManager.getSessionLog().end(WebLogFilter.class.getName());
		}
	}

}
