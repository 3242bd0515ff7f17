/*
 * Reports the method name and source file name of the frame two levels above useTransaction on the
 * current call stack, packed into a StackMsgBean. Any exception raised while reading the stack is
 * passed to GeneralExceptionHandler.Handle, and its result is thrown.
 */
package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.log2.filelog.bean.StackMsgBean;

import org.apache.log4j.Logger;

public class StackUtils {

	private static final Logger logger = Logger.getLogger(StackUtils.class);
	
	/**
	 * 通过调用栈的信息获取日志记录中的方法名，类名
	 * @return StackMsgBean
	 */
	public StackMsgBean useTransaction() throws Exception{

		GeneralExceptionHandler exception;

		StackMsgBean stackMsgBean = new StackMsgBean();;
		try{

			 Throwable throwable = new Throwable();

			 //取得堆栈信息
			 int i=2;
			 // Element 0 is useTransaction itself and element 1 is its direct caller, so index 2
			 // is the caller's caller. A stack with fewer than three frames throws
			 // ArrayIndexOutOfBoundsException, which the catch below hands to Handle.
			 StackTraceElement[] stackElements = throwable.getStackTrace();
			 if(stackElements != null) {
			   //取得方法名
			   stackMsgBean.setMethodName(stackElements[i].getMethodName());

			   //取得类名（使用源文件名）
			   stackMsgBean.setClassName(stackElements[i].getFileName());
			 }


		}catch(Exception ee){
			exception = new GeneralExceptionHandler();
			throw exception.Handle(ee);
		}
		
		return stackMsgBean;
	}
}
