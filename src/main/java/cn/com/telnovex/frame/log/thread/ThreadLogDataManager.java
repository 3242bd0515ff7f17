/*
 * Keeps one logging-session object per thread in a static ThreadLocal and turns log4j events into
 * TraceCacheObject records. LocalSessionLogImpl stores, reads and clears the session through the
 * get, set and remove methods. getLogTraceObject reads the current thread's session, or a
 * throwaway "Unknow" one when none is set, and copies the session fields together with the event's
 * time, logger, level, caller location, message and stack trace into a new record. The debug flag
 * only adds trace lines on standard output.
 */
package cn.com.telnovex.frame.log.thread;

import cn.com.telnovex.frame.log.memory.TraceCacheObject;
import cn.com.telnovex.frame.service.log.LocalSessionLogData;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class ThreadLogDataManager {
    /**
     * When true, every get, set and remove prints a line with the thread name to standard output.
     * It is false here and never changed in this class.
     */
    static boolean debug = false;
    // 为每个使用线程本地类的线程都单独生成一个实例
    private static final ThreadLocal threadLogSession = new ThreadLocal();

    public static LocalSessionLogData getLogMassageData() {
        LocalSessionLogData logMassageData = (LocalSessionLogData) threadLogSession
                .get();
        if (debug) {
            String txid = null;
            if (logMassageData != null) {
                txid = logMassageData.getRequestSequenceId();
            } else {
                txid = " empty.";
            }
            System.out.println("<OTP> <Info> <ThreadLogDataManager> <"
                    + Thread.currentThread().getName()
                    + "> get thread log data." + txid);
        }
        return logMassageData;
    }

    public static void setLogMassageData(LocalSessionLogData logMassageData) {
        if (debug) {
            System.out.println("<OTP> <Info> <ThreadLogDataManager> <"
                    + Thread.currentThread().getName()
                    + "> set thread log data."
                    + logMassageData.getRequestSequenceId());
        }
        threadLogSession.set(logMassageData);
    }

    /**
     * Leaves the slot holding null, so the next get returns null and the next
     * LocalSessionLogImpl.begin creates a new session.
     */
    public static void removeLogMassageData() {
        if (debug) {
            System.out.println("<OTP> <Info> <ThreadLogDataManager> <"
                    + Thread.currentThread().getName()
                    + "> remove thread log data.");
        }
        threadLogSession.set(null);
    }

    /**
     * Builds a new session on each call, with id "Unknow" and the current thread's name. It is
     * never stored in the slot, so the thread still has no session afterwards.
     */
    public static LocalSessionLogData getUnknowLogData() {
        ThreadLogDataImpl impl = new ThreadLogDataImpl("Unknow",
                Thread.currentThread().getName());
        return impl;
    }

    /**
     * Because a thread without a session falls back to the "Unknow" data, events logged outside
     * begin/end still yield a record under that id. A null or empty session id yields null
     * instead. The record is built fresh for each event.
     */
    public static TraceCacheObject getLogTraceObject(LoggingEvent event) {
        LocalSessionLogData logMassageData = getLogMassageData();
        if (logMassageData == null) {
            logMassageData = getUnknowLogData();
        }
        if (logMassageData == null) {
            return null;
        }
        String requestSequenceId = logMassageData.getRequestSequenceId();

        if (requestSequenceId == null || "".equals(requestSequenceId)) {
            return null;
        }
        TraceCacheObject traceCacheObject = new TraceCacheObject();
        

        long logDateTime = event.timeStamp;
        String logger = null;
        // Logger name and level are read under separate guards. A RuntimeException, such as one
        // from a null level, prints its stack trace and leaves only that field null, while the
        // record is still built.
        try {
            logger = event.getLoggerName();
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
        String priority = null;
        try {
            priority = event.getLevel().toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        Object omessage = event.getMessage();
        String applicationType = null;
        long takeTime = 0;
        // A LogMessage wrapper is unwrapped into its inner message, application type and take
        // time. Any other message keeps a null application type and a take time of 0.
        if (omessage instanceof LogMessage) {
            LogMessage logmessage = (LogMessage) omessage;
            applicationType = logmessage.getApplicationType();
            omessage = logmessage.getMessage();
            takeTime = logmessage.getTakeTime();
        }

        LocationInfo locinfo = event.getLocationInformation();
        String loc_ClassName = locinfo.getClassName();
        String loc_MethodName = locinfo.getMethodName();
        String loc_FileName = locinfo.getFileName();
        String loc_LineNumber = locinfo.getLineNumber();

        String functionId = logMassageData.getFunctionId();
        String objectId = logMassageData.getObjectId();
        String objectType = logMassageData.getObjectType();
        String requestId = logMassageData.getRequestId();
        String threadId = logMassageData.getThreadId();
        String userId = logMassageData.getUserId();
        String userName = logMassageData.getUserName();

        // A null message is stored as "" rather than null.
        String message = ((omessage == null) ? "" : omessage.toString());
        ThrowableInformation throwableinfo = event.getThrowableInformation(); 
        StringBuffer throwableStringBuffer = new StringBuffer();
        // Each stack-trace line gets "\r\n" appended. For example, lines "E" and "at X" become
        // "E\r\nat X\r\n". With no throwable attached the text stays "".
        if (throwableinfo != null) {
            String[] lines = throwableinfo.getThrowableStrRep();

            for (int i = 0; i < lines.length; i++) {
                throwableStringBuffer = throwableStringBuffer
                        .append(lines[i] + "\r\n");
            }
        }

        String throwable = throwableStringBuffer.toString();

        traceCacheObject.setTakeTime(takeTime);
        traceCacheObject.setApplicationType(applicationType);
        traceCacheObject.setFunctionId(functionId);
        traceCacheObject.setLoc_ClassName(loc_ClassName);
        traceCacheObject.setLoc_FileName(loc_FileName);
        traceCacheObject.setLoc_LineNumber(loc_LineNumber);
        traceCacheObject.setLoc_MethodName(loc_MethodName);
        traceCacheObject.setLogDateTime(logDateTime);
        traceCacheObject.setLogger(logger);
        traceCacheObject.setMessage(message);
        traceCacheObject.setObjectId(objectId);
        traceCacheObject.setObjectType(objectType);
        traceCacheObject.setPriority(priority);
        traceCacheObject.setRequestId(requestId);
        traceCacheObject.setRequestSequenceId(requestSequenceId);
        traceCacheObject.setThreadId(threadId);
        traceCacheObject.setThrowable(throwable);
        traceCacheObject.setUserId(userId);
        traceCacheObject.setUserName(userName);
        return traceCacheObject;
    }
}
