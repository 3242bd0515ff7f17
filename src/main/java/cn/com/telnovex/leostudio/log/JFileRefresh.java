/*
 * Reloads a properties file when its modification time changes and hands the result to the
 * subclass's getData. setConfFileName stores the path and triggers an immediate check. refreshData
 * can be called again at any time to pick up later edits, and it does nothing when no path is set.
 */
package cn.com.telnovex.leostudio.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * 功能说明: 检查配置文件是否修改，修改后重新装入
 */

public abstract class JFileRefresh implements Serializable {
    public long liLastModiTime    =  0;
    private int refreshTime = 60000;
    private String strConfFileName;
      
    public JFileRefresh(String  strConfFileName)
    {
    	setConfFileName(strConfFileName);
    }

    public JFileRefresh() {
    }

    /**
     * 方法功能描述: 设置配置文件名称并进入数据刷新程序
     * 调用方法: setConfFileName(String strConfFileName)
     */
    public void setConfFileName(String strConfFileName)
    {
    	this.strConfFileName = strConfFileName;
    	refreshData();
    }
    
    /**
     * 方法功能描述: 检查配置文件读取时间，判断是否要更改，若需更改读之
     * 调用方法: refreshData();
     */
    public synchronized void refreshData()
    {

        // 不需要调配置
        if (strConfFileName == null || strConfFileName.length() == 0)
       {
            return ;
        }

        long    cutTime     =   System.currentTimeMillis();
        // This returns early only when the stored modification time is more than refreshTime ms
        // ahead of now. Otherwise, the timestamp is read on every call.
        if (cutTime + refreshTime < liLastModiTime)
        	{
                return ;
            }
        File    file        =   new File(strConfFileName);
        long    modiTime    =   file.lastModified();
        // A missing file reports 0, which matches the initial value, so getData is not called and
        // the subclass keeps its defaults.
        if (modiTime == liLastModiTime)
           {
                return ;
            }

        // The time is stored before loading, so a file that fails to read is not retried until its
        // timestamp changes again.
        liLastModiTime  =   modiTime;

        InputStream fis     =   null;

        try
        {
            fis             =   new FileInputStream(file);
            Properties confProps = new Properties();
            try
            {
                confProps.load(fis);
            }
            finally
            {
                fis.close();
            }
            setRefreshTime(refreshTime);
            getData(confProps);
        } 
        catch (IOException e)
        {
            e.printStackTrace();
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch(IOException e1){}
        }
    }

    
    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int iRefreshTime) {
        this.refreshTime = iRefreshTime;
    }

    public abstract void getData(Properties dbProps);
  
    
}
