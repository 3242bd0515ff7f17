package cn.com.telnovex.frame.service.log;

/**
 * 用于跟踪当前线程的请求中运行的时间间隔
 */
public interface TimestampLogger{

    /**
     * addTimestamp records a labelled point, and getLoggerDetail reports what has been recorded.
     */
    void clear();

    /** Adds the time stamp.
     *
     * @param prefix the prefix
     */
    void addTimestamp(String prefix);

    /** Gets the logger detail.
     *
     * @return the logger detail
     */
    String getLoggerDetail();

}
