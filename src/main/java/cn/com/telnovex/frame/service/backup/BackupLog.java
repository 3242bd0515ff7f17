/*
 * Contract for writing one BackupLogMessage through the given JDBC connection.
 */
package cn.com.telnovex.frame.service.backup;

import java.sql.Connection;

/**
 * 此接口为系统保留配置使用
 */
public interface BackupLog
{
    public void log(BackupLogMessage message, Connection connection );
}
