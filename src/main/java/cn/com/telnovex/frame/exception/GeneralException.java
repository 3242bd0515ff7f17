/*
 * Wraps a lower-level throwable as its cause and carries an error code, description, model, level
 * and map, passing them up to AbstractException. Callers build one, attach the original throwable
 * with setException, and can later render the whole trace as text with getStackTraceMessage.
 */
package cn.com.telnovex.frame.exception;

import cn.com.telnovex.commons.dao.OverQryRowsException;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;

public class GeneralException extends AbstractException {
	
	public GeneralException(String errorCode){
		super(errorCode);
		// The single-code form reuses the code as its description, so a lookup key also serves as
		// the text.
		setErrorDescription(errorCode);
	}
	
	public GeneralException(String errorCode, Throwable e) {
		super(errorCode);
		// A row-limit error replaces the given code with the wrapped message plus a fixed suffix;
		// any other throwable keeps the caller's code.
		if (e instanceof OverQryRowsException) {
			errorCode = e.getMessage() + "\u8BF7\u589E\u52A0\u8BE6\u7EC6\u6761\u4EF6,\u7136\u540E\u518D\u67E5\u8BE2!";
			super.setErrorCode(errorCode);
		}
		this.setException(e);
	}
	
	/*
	 * Constructor for GeneralException
	 */
	public GeneralException(String errorCode, String errorLevel) {
		super(errorCode, errorLevel);
	}

	/*
	 * Constructor for GeneralException
	 */
	public GeneralException(String errorCode, String errorModel, String errorLevel) {
		super(errorCode, errorModel, errorLevel);
	}

	/*
	 * Constructor for GeneralException
	 */
	public GeneralException(String errorCode, String errorDescription, String errorModel,
			String errorLevel) {
		super(errorCode, errorDescription, errorModel, errorLevel);
	}

	/*
	 * Constructor for GeneralException
	 */
	public GeneralException(String errorCode, String errorDescription, String errorModel,
			String errorLevel, HashMap errorHm) {
		super(errorCode, errorDescription, errorModel, errorLevel, errorHm);
	}

	public String getStackTraceMessage() {
		Exception ex = this;
		String message = getStackTrace(ex);
		return message;
	}

	/**
	 * Prints the trace into an in-memory writer and returns it as one string; a null throwable
	 * yields null.
	 */
	public static String getStackTrace(Throwable ex) {
		String message = null;
		if (ex != null) {
			CharArrayWriter cw = new CharArrayWriter();
			java.io.PrintWriter pw = new PrintWriter(cw, true);
			ex.printStackTrace(pw);
			message = cw.toString();
		}
		return message;
	}


	 public Throwable getException(){
	        return super.getCause();
	    }

	  /**
	    * Sets the wrappered exception into this general exception.
	    *
	    * @param exception The wrappered exception.
	    */
	    public void setException(Throwable exception){
	        // initCause throws if a cause is already set or the argument is this exception; the
	        // error is only printed, so any earlier cause stays.
	        try{
	            super.initCause(exception);
	        }
	        catch (RuntimeException re){
	            re.printStackTrace();
	        }
	   }


}
