/*
 * Creates a new TimestampLogger on every call by loading a fixed implementation class
 * reflectively. If loading or instantiation fails, the trace is printed and null is returned.
 */
package cn.com.telnovex.frame.service.log;

public class TimestampLoggerManager{

    /**
     * Returns a timelogger instance for current thread.
     *
     */
    public static TimestampLogger getTimestampLogger(){
        TimestampLogger timestamp = null;
        try{
            Class c = Class.forName("cn.com.telnovex.frame.log.thread.ThreadTimestampLoggerImpl");
            timestamp = (TimestampLogger)c.newInstance();
        }catch(Exception e){
            e.printStackTrace();
        }
        return timestamp;
    }

}
