/*
 * A mutable bean for one log entry: user id, level, content and creation time, all held as Strings
 * and returned exactly as set. Every field starts as null.
 */
package cn.com.telnovex.linker.log;

/**
 * 一条接入日志，写入FR_LINK_LOG。
 */
public class Log
{
    private String userId;
    /**
     * Free text; the class neither restricts nor checks the level values.
     */
    private String level;
    private String content;
    /**
     * Held as text rather than a Date, and its format is not checked here.
     */
    private String createTime;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }
}
