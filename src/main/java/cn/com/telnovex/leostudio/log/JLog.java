/*
 * Defines the logging contract used by callers: context setters for title, user and address,
 * timing pairs, plain and level-filtered writes, and named shortcuts for fixed levels.
 */
package cn.com.telnovex.leostudio.log;

import java.io.Serializable;

public interface JLog extends Serializable {

    /**
     * 用于输出日志标题
     */
    public void setTitleName(String titleName);

    /**
     * 用于输出的用户名
     */
    public void setUserName(String userName);
    /**
     * 用于输出登陆的用户IP地址
     */
    public void setUserAddr(String userAddr);

    /**
     * Records a start time under msg. endTime with the same msg logs the elapsed milliseconds.
     */
    public void beginTime(String msg);


    public void endTime(String msg);

    /**
     * 判断是否需要记录日志的方法
     */
    public boolean isDebug();

    /**
     * 写日志文件的方法,根据系统配置文件决定日志内容
     */
    public void write(String msg);

    /**
     * In JFileLog, the level selects one bit of the configured mask, and out-of-range levels count
     * as 0.
     */
    public void write(String msg, int level);


    public void writeLog(Object msg);


    public void writeLog(Object msg, int level);

    /**
     * 在日志中写日志内容，是否写日志标题
     */
    public void writeLog(String msg);

    public void writeLog(String msg, int level);

    public void logException(Exception ex);

    public void debug(String msg);

    public void info(String msg);

    public void warning(String msg);

    public void error(String msg);

    public void logControl(String msg);

    public void logInsert(String msg);

    public void logDelete(String msg);

    public void logUpdate(String msg);

    public void logSelect(String msg);

    public void logDatabase(String msg);

    public void logConstruct(String msg);

}
