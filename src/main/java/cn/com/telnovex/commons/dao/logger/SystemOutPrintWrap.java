/*
 * Implements the Logger interface by writing straight to standard output and standard error, with
 * no logging backend; setLogger does nothing. The print and println variants and the static
 * throwable printer are gated by the debuggingOn constant. The LogMessage and sql/parameter
 * variants always print. Error output goes to System.err, and getMessage formats statement text
 * the same way as in LoggerInfoWrap.
 */
package cn.com.telnovex.commons.dao.logger;

import cn.com.telnovex.commons.dao.util.Logger;
import cn.com.telnovex.frame.service.log.LogMessage;

/**
 * 
* @ClassName: SystemOutPrintWrap 
 * @Description: log输出
 *
 */
public class SystemOutPrintWrap implements Logger {

    /* Set debuggingOn=false to prevent your debug messages from
     * being output to System.out */
    public final static boolean debuggingOn=true;

    /**
     * No-op: the output target is fixed, so a logger name has no effect.
     */
    public void setLogger(String name)
    {
    	
    }
    
    /**
     * 方法功能描述：检查条件是否成立
     * 
     * @param cond boolean
     */
    public void Assert(boolean cond) {
        // Prints a fixed text through println, then throws an IllegalArgumentException with no
        // message.
        if(!cond){
            println("Assert Failed: ");
            throw new IllegalArgumentException();
        }
    }
   
    public void println(boolean b)
    {
        // Setting debuggingOn to false silences these print/println calls and the throwable
        // printer only, not the LogMessage or sql/parameter methods.
        if(debuggingOn) System.out.println("DAO DEBUG:"+b);
    }
   
    public void print(String s)
    {
        if(debuggingOn) System.out.println("DAO DEBUG:"+s);
    }
   
    public void println(String s)
    {
        if(debuggingOn) System.out.println("DAO DEBUG:"+s);
    }
    public void println(double d)
    {
        if(debuggingOn) System.out.println("DAO DEBUG:"+d);
    }
    public void println(Object s)
    {
        if(debuggingOn) System.out.println("DAO DEBUG:"+s);
    }
    
    //debug、info、warn、error级别的日志信息
    public void debug(LogMessage loginfo){
    	// The LogMessage variants print only getMessage() after a level prefix; other fields such
    	// as take time are not shown.
    	System.out.println("DAO DEBUG:"+loginfo.getMessage());
	}
    
    public void info(LogMessage loginfo){
    	System.out.println("DAO INFO:"+loginfo.getMessage());
	}
    
    public void warn(LogMessage loginfo){
    	System.out.println("DAO WARN:"+loginfo.getMessage());
	}
    
    public void error(LogMessage loginfo){
    	System.out.println("DAO ERROR:"+loginfo.getMessage());
	}
    
    public void print(Exception t, String msg) {
        print((Throwable)t, msg);
    }
   
    public void print(Exception t) {
        print(t, null);
    }

    /**
     * Static, so the instance print(Throwable) and print(Exception, String) calls end here. The
     * throwable's message and the optional msg go to System.out and the stack trace to System.err.
     */
    public static void print(Throwable t, String msg) {
        if(debuggingOn){
            System.out.println("Received throwable with Message: "+t.getMessage());
            // A null msg is simply skipped, which is how the one-argument overloads leave it out.
            if(msg!=null)
                System.out.println("DAO DEBUG:"+msg);
            t.printStackTrace();
        }
    }
   
    public void print(Throwable t) {
        print(t, null);
    }
	
	protected String getMessage(String sql, Object parameter, Exception e) {
		StringBuffer result = new StringBuffer();
		result.append("sql=").append(sql).append(" -- param=").append(parameter);
		if (e != null) {
			result.append(",error=").append(e.getMessage());
		}
		return result.toString();
	}

	public void debug(String sql, Object parameter, Exception e) {
		System.out.println(getMessage(sql, parameter, e));
		
	}

	public void debug(String sql, Object parameter) {
		System.out.println(getMessage(sql, parameter, null));
		
	}

	public void error(String sql, Object parameter, Exception e) {
		// The text includes e's message when e is non-null, and the stack trace follows.
		System.err.println(getMessage(sql, parameter, e));
		if (e != null) {
			e.printStackTrace();
		}
	}

	public void warn(String sql, Object parameter, Exception e) {
		// Passing null leaves the exception's message out of the warning text.
		System.err.println(getMessage(sql, parameter, null));		
	}
	public void error(String string) {
		System.err.println(string);
		
	}
	public void warn(String warn) {
	}
	/**
	 * Unlike the three-argument error, this overload calls printStackTrace without a null check,
	 * so e must be non-null.
	 */
	public void error(String string, Exception e) {
		System.err.println(string);
		e.printStackTrace();
		
	}
}
