/*
 * Plain holder of a log message's application type, body and elapsed time, with no session data
 * attached, unlike LogStoreMessageImpl.
 */
package cn.com.telnovex.frame.service.log.impl;

import cn.com.telnovex.frame.service.log.LogMessage;

/**
 * A log message: its application type (WEB, TX, SELECT ...), the message and the time it took.
 */
public class LogMessageBean implements LogMessage {
    private String applicationType;
    /**
     * Any object; its text is taken only through toString.
     */
    private Object message;
    private long takeTime;

    public void setApplicationType(String appType) {
        this.applicationType = appType;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public String toString() {
        // A null message prints as null rather than throwing.
        return String.valueOf(message);
    }
}
