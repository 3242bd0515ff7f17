/*
 * Serializable contract with getter and setter pairs for id, XML data, committed transactions text
 * and user id, as taken by this package's BackupLog.
 */
package cn.com.telnovex.frame.service.backup.log;

import java.io.Serializable;

/**
 * 此接口为系统保留配置使用
 */
public interface LogMessage extends Serializable
{
    public String getId();
    public void setId(String id);
    
    public String getXmlData();
    public void setXmlData(String xmldata);
    
    public String getCommitedTransactions();
    public void setCommitedTransactions(String commitedTransactions);

    public String getUserId();
    public void setUserId(String userId);
}
