/*
 * Wraps intercepted method calls with logging and timing. Before the call it builds one log text:
 * a function id taken from the first argument, the declaring class and method name, and each
 * argument rendered as text, preferably as XML through the object2Xml converter bean. It logs that
 * text at INFO, runs the call, appends the elapsed milliseconds and logs the same text again. A
 * failure of the call is held until both logs are written and then rethrown unchanged. Failures in
 * building the text or saving the record are only logged at debug.
 */
package cn.com.telnovex.portal.integrate.logManager;

import cn.com.telnovex.frame.busirealization.utility.DateTool;
import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.conversion.IConvertObject;
import cn.com.telnovex.portal.integrate.util.ApplicationContextUtil;

import javax.servlet.http.HttpServletRequest;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 *  <p>Title: AOP方式日志记录和错误捕获类</p>
 *  <p>Description: AOP方式日志记录和错误捕获类</p>
 */
public class LogerHandler implements MethodInterceptor{
	private transient Logger logger = Logger.getLogger(this.getClass());
	
	/*
	 * 输出方法执行日志：
	 * 功能点取自第一个参数：ConfigItem取system_fun_id，HttpServletRequest取FuncItemID参数
	 * 执行中出现的异常被捕获，记录日志后向上抛出
	 */
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {		
		//日志要记录的执行功能点(从FuncItemID参数中获得)
		String curTime = DateTool.getCurrentDateTime();
		Object resultObj = null;
		//计处器开始的时间
		long procTime = System.currentTimeMillis();
		StringBuffer logStr = new StringBuffer();
		String funcItem = "";
		// A ConfigItem first argument supplies getSystem_fun_id and a request supplies its
		// FuncItemID parameter. Any other first argument leaves the id empty, and an empty or null
		// id leaves the prefix out of the log.
		if ( methodInvocation.getArguments().length>0 ){
			if( methodInvocation.getArguments()[0] instanceof ConfigItem ){
				ConfigItem ci = (ConfigItem)methodInvocation.getArguments()[0];
				funcItem =  ci.getSystem_fun_id();
			}
			else if ( methodInvocation.getArguments()[0] instanceof HttpServletRequest ){
				HttpServletRequest hsr = (HttpServletRequest)methodInvocation.getArguments()[0];
				funcItem = hsr.getParameter("FuncItemID");
				if ( funcItem==null )
					funcItem = "";
			}
		}
		if ( funcItem!=null && !"".equals(funcItem) )
			logStr.append( "功能项:" + funcItem + ";" );
		
    	String className = methodInvocation.getMethod().getDeclaringClass().toString();
    	// Class.toString yields "class x.y.Z", so removing the prefix leaves the plain qualified
    	// name.
    	className = className.replaceFirst("class ","");
		logStr.append( "ClassName:" + className + ";" );
		logStr.append( "MethordName:" + methodInvocation.getMethod().getName() + ";\r\n" );
		
		for ( int i=0; i<methodInvocation.getArguments().length; i++ ){
			// This outer catch drops only the line for one argument when even toString fails, so
			// rendering problems never stop the intercepted call.
			try{
				if ( methodInvocation.getArguments()[i]!=null ){
					String paramStr = "";
					try{
						if ( methodInvocation.getArguments()[i] instanceof String ){
							paramStr = methodInvocation.getArguments()[i].toString();
						}else{
							//采用XML转换的方式输出结果
							IConvertObject ico = (IConvertObject)ApplicationContextUtil.getBean("object2Xml");
							// The converter is fetched from the application context for each
							// argument and called with an empty class name and the argument as its
							// only element. If the bean is missing or the conversion fails, the
							// catch below falls back to toString.
							paramStr = (String)ico.executeConvert("", new Object[]{methodInvocation.getArguments()[i]});
						}
					}catch(Exception ex){
						//其他非参数配置对象
						logger.debug( "读取参数出错，但是不影响业务操作" + ex.getMessage() );						
						paramStr = methodInvocation.getArguments()[i].toString();
					}
					logStr.append( "          Param[" + Integer.toString(i) + "]:" + paramStr + ";\r\n" );
				}else{
					logStr.append( "          Param[" + Integer.toString(i) + "]:null;\r\n" );
				}
			}catch(Exception e){
				//如果日志都出现其它错误，忽略掉
				logger.debug( "转换参数出错，但是不影响业务操作" + e.getMessage() );				
			}
		}
		
		logger.log(Level.INFO ,  "开始执行-----" + logStr.toString());

		//直接执行方法，出现的异常记录在exTmp中
		Exception exTmp = null;
		Throwable failure = null;
		try{
			// The inner catch records only Exceptions in exTmp before rethrowing; the outer catch
			// keeps any failure, Errors included, to throw after the log.
			try{
				resultObj =methodInvocation.proceed();
			}catch(Exception ex){
				exTmp = ex;
				throw ex;
			}

		}catch(Throwable e){
			//异常记录日志后向上抛出
			failure = e;
		}
		//计时器停止，获取记时器结果
		procTime = System.currentTimeMillis() - procTime;
		// The elapsed time runs from before argument rendering, so it covers logging work as well
		// as the call. The end log repeats the whole start text with this line added.
		logStr.append( "          总耗时：" + Long.toString(procTime) + "毫秒\r\n" );	
		logger.log(Level.INFO , "执行结束-----" + logStr.toString());
		//保存执行结果
		try{
			// The record gets resultObj, which is null on failure, and exTmp, which is set only
			// when the call threw an Exception rather than an Error. Any exception from saving is
			// swallowed so it cannot replace the call's outcome.
			saveLogInfoToDB(methodInvocation, funcItem, curTime, procTime, resultObj, exTmp );
		}catch(Exception e){
			logger.debug( "保存日志出错，但是不影响业务操作" + e.getMessage() );
		}
		
		// Rethrowing after both logs keeps the original throwable, so callers see the same
		// exception as without the interceptor.
		if (failure != null)
			throw failure;
		return resultObj;
	}
		
	private void saveLogInfoToDB(MethodInvocation methodInvocation, String funcItem, String curTime, long procTime, Object resultObj, Exception exTmp) throws Exception{ 
	}	 
}
