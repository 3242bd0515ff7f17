/*
 * Mutable data for one logging scope. It holds request, function, user, object, thread, creator
 * and session identifiers, plus the TimestampLogger that LocalSessionLogManager reads to add
 * timestamps and report details.
 */
package cn.com.telnovex.frame.service.log;

public interface LocalSessionLogData{
    void setRequestSequenceId(String requestSequenceId);
    String getRequestSequenceId();
    void setRequestId(String requestId);
    String getRequestId();
    void setFunctionId(String functionId);
    String getFunctionId();
    void setUserId(String userId);
    String getUserId();
    void setUserName(String userName);
    String getUserName();
    
    /**
     * 设置当前线程可以执行的对象类型
     * @param objectType 
     */
    void setObjectType(String objectType);
    String getObjectType();
    /**
     * 设置当前session中可以执行的对象id
     * @param objectId
     */
    void setObjectId(String objectId);
    String getObjectId();

    /**
     * 设置调用Logger的线程id
     * @param threadId
     */
    void setThreadId(String threadId);
    String getThreadId();
    void setCreator(String creator);
    String getCreator();

    TimestampLogger getTimestampLogger();
    void setTimestampLogger(TimestampLogger logger);

    String getSessionId();
    void setSessionId(String sessionId);
    /**
     * Only a setter is declared for the execute analyser name; nothing in this contract reads it
     * back.
     */
    void setExecuteAnalyser(String name);
}
