/*
 * Caps log content at 2000 characters before handing the row to LogDao.
 */
package cn.com.telnovex.linker.log;

public class LogHelp
{

    private LogDao logDao;
    public LogHelp()
    {
        logDao=LogDao.getInstance();
    }

    public void writeLog(String tag,Log log) throws Exception
    {
        // Content of 2500 characters keeps characters 0 to 1999, and the Log is changed in place.
        if(log.getContent().length()>2000)
        {
            String content=log.getContent().substring(0,2000);
            log.setContent(content);
        }
        logDao.createLog(tag,log);
    }
}
