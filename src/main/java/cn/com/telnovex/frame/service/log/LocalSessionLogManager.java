/*
 * Holds one LocalSessionLog for the whole process, created reflectively when the class loads. It
 * offers null-safe shortcuts to the current log data and to that data's TimestampLogger. If the
 * implementation cannot be loaded, session stays null and every helper returns null or does
 * nothing instead of throwing.
 */
package cn.com.telnovex.frame.service.log;

public class LocalSessionLogManager {

    /**
     * Package-visible static shared by all threads; each helper reads it again through
     * getSessionLog.
     */
    static LocalSessionLog session;
    static{
        init();
    }

    public static void init(){
        try {
            // The implementation class name is fixed. On any failure the trace is printed and
            // session keeps its previous value, which is null on the first load.
            Class c = Class.forName("cn.com.telnovex.frame.log.thread.LocalSessionLogImpl");
            session = (LocalSessionLog)c.newInstance();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static LocalSessionLog getSessionLog(){
        return session;
    }

    public static void addTimestamp(String currentMessage){
        LocalSessionLog session = LocalSessionLogManager.getSessionLog();
        if(session != null){
            LocalSessionLogData logdata = session.getSessionLogData();
            if(logdata != null){
                TimestampLogger tlogger = logdata.getTimestampLogger();
                if(tlogger != null){
                    tlogger.addTimestamp(currentMessage);
                }
            }
        }
    }

    public static String getLoggerDetail(){
        LocalSessionLog session = LocalSessionLogManager.getSessionLog();
        if(session != null){
            LocalSessionLogData logdata = session.getSessionLogData();
            if(logdata != null){
                TimestampLogger tlogger = logdata.getTimestampLogger();
                if(tlogger != null){
                    return tlogger.getLoggerDetail();
                }
            }
        }
        return null;
    }
    
    public static LogStoreMessage getLogStoreMessage(LogMessage logmessage){
        if(logmessage == null){
            return null;
        }else if(logmessage instanceof LogStoreMessage){
            // A message that already is a LogStoreMessage is returned as it is, without asking the
            // session.
            return (LogStoreMessage)logmessage;
        }
        LocalSessionLog session = LocalSessionLogManager.getSessionLog();
        if(session != null){
            return session.getLogStoreMessage(logmessage);
        }else{
            return null;
        }
    }
    
    public static LocalSessionLogData getLocalSessionLogData(){
        LocalSessionLog session = LocalSessionLogManager.getSessionLog();
        if(session != null){
            return session.getSessionLogData();
        }
        return null;
    }
}
