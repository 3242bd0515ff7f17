/*
 * Implements the Logger interface by forwarding to a Commons Logging Log looked up by name in
 * setLogger. Because log starts null, setLogger must run before any other method. The print and
 * println variants log at info level with a "DAO DEBUG:" prefix. The sql/parameter variants build
 * their text through getMessage; the LogMessage variants pass the object straight to the Log.
 */
package cn.com.telnovex.commons.dao.logger;

import cn.com.telnovex.commons.dao.util.Logger;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
* @ClassName: LoggerInfoWrap 
 * @Description: log输出
 *
 */
public class LoggerInfoWrap implements Logger {
	
	/**
	 * Transient, so it is skipped by serialization; stays null until setLogger assigns it.
	 */
	private transient Log log = null;
	
    /**
     * Not consulted by any method in this class.
     */
    public final static boolean debuggingOn=true;
   
    /**
     * 方法功能描述：检查条件是否成立
     * 
     * @param cond boolean
     */
    public void Assert(boolean cond) {
        // Logs a fixed text, then throws an IllegalArgumentException that carries no message.
        if(!cond){
            println("Assert Failed: ");
            throw new IllegalArgumentException();
        }
    }
   
	public void println(boolean b) {
		log.info("DAO DEBUG:"+b);
	}

	public void print(String s) {
		log.info("DAO DEBUG:"+s);
	}

	public void println(String s) {
		log.info("DAO DEBUG:"+s);
	}
	
	public void println(double d) {
		log.info("DAO DEBUG:"+d);
	}
	
	public void println(Object s) {
		log.info("DAO DEBUG:"+s);
	}
	
	public void print(Exception e, String message) {
		print((Throwable)e, message);
	}
	
	public void print(Exception e) {
		print(e, null);
	}

	public void print(Throwable t, String message) {
		// A null message logs as "DAO DEBUG:null" with the throwable attached.
		log.info("DAO DEBUG:"+message, t);
	}
	
	public void print(Throwable t) {
		print(t, null);
	}
	
	protected String getMessage(String sql, Object parameter, Exception e) {
		StringBuffer result = new StringBuffer();
		// Example: sql "select 1" and parameter list [5] give "sql=select 1 -- param=[5]"; a
		// non-null e appends ",error=" and its message.
		result.append("sql=").append(sql).append(" -- param=").append(parameter);
		if (e != null) {
			result.append(",error=").append(e.getMessage());
		}
		return result.toString();
	}

	public void debug(String sql, Object parameter, Exception e) {
		log.debug(getMessage(sql, parameter, e));
		
	}

	public void debug(String sql, Object parameter) {
		log.debug(getMessage(sql, parameter, null));
		
	}

    public void debug(LogMessage loginfo){
		log.debug(loginfo);
	}
    
    public void error(LogMessage loginfo){
    	log.error(loginfo);
	}

	public void error(String sql, Object parameter, Exception e) {
		// The text omits the error message; the exception is passed to the Log separately so its
		// stack trace is kept.
		log.error(getMessage(sql, parameter, null),e);
		
	}
	
	/**
	 * <pre>
	 * 按名称获取日志对象，name为空时使用本类的类名。
	 * @param name
	 * </pre>
	 */
	public void setLogger(String name) {
		// A null or empty name falls back to this class's own logger name.
		if (name == null || "".equals(name)) {
			name = LoggerInfoWrap.class.getName();
		}
		this.log = LogFactory.getLog(name);
	}
	
	public void warn(String sql, Object parameter, Exception e) {
		log.warn(getMessage(sql, parameter, e));
		
	}

	public void error(String string) {
		log.error(string);
		
	}

	public void warn(String string) {
		log.warn(string);
		
	}

	public void info(LogMessage loginfo) {
		log.info(loginfo);
		
	}

	public void warn(LogMessage loginfo) {
		log.warn(loginfo);
		
	}

	public void error(String string, Exception e) {
		log.error(string, e);
	}
	
}
