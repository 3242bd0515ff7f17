/*
 * Per-thread logging contract: begin opens log data for an object type, optionally with an id or a
 * parent, and end closes it by request sequence id.
 */
package cn.com.telnovex.frame.service.log;

/**
 * 基于Thread的日志
 */
public interface LocalSessionLog{

    LocalSessionLogData begin(String objectType);
    /**
     * 将应用系统的对象执行的日志存储到库表中
     * 一定要成对使用begin-end ，begin中生成的Logger使用end结束
     */
    LocalSessionLogData begin(String objectType, String objectId);
    LocalSessionLogData begin(String objectType, LocalSessionLogData parentLogData);
    LocalSessionLogData end(String requestSequenceId);

    LogStoreMessage getLogStoreMessage(LogMessage message);

    LocalSessionLogData getSessionLogData();
}
