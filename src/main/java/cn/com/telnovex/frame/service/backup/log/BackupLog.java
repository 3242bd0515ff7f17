package cn.com.telnovex.frame.service.backup.log;

import java.sql.Connection;

/**
 * 此接口为系统保留配置使用
 */
public interface BackupLog
{
   /**
    * 记录数据库事务被执行的结果
    * @param message 日志消息
    * @param conn JDBC连接实例
    */
    public void log(LogMessage message, Connection conn );
}
