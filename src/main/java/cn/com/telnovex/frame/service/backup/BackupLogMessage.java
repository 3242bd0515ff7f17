/*
 * Serializable contract with a getter and setter pair for each of four values: id, XML data,
 * committed transactions text and user id.
 */
package cn.com.telnovex.frame.service.backup;

import java.io.Serializable;

/**
 * 此接口为系统保留配置使用
 */
public interface BackupLogMessage extends Serializable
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
