package cn.com.telnovex.frame.service.log;

/**
 * 入库使用的日志Message
 */
public interface LogStoreMessage extends LocalSessionLogData,LogMessage {

}
