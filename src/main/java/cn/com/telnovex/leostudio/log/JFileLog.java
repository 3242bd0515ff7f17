/*
 * Appends formatted log lines to a size-rotated file, with settings reloaded from a properties
 * file through the JFileRefresh base. The constructor points the base at jlog.properties under the
 * config root, which reads it and calls getData to fill the flags, the level mask and the file
 * name. Each writeLog call re-checks that file, builds a prefix and passes the line to write,
 * which applies the debug switch, renames an oversized file and appends. Methods that take a level
 * pass a message on only when that level's bit is set in curLevel.
 */
package cn.com.telnovex.leostudio.log;

import cn.com.telnovex.leostudio.util.DateUtil;
import cn.com.telnovex.leostudio.util.SystemConfig;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 功能说明: 程序直接将log记录写到文件
 */

public class JFileLog extends JFileRefresh implements JLog, Serializable {
    private boolean debug = false;
    private boolean time = false;
    private boolean addr = false;
    private boolean username = false;
    private boolean title = false;
    private boolean stdout = false;
    private boolean stderr = false;
    private String fileName = "jlog.log";
    private String titleName = "";
    private String strUserName = "";
    private String strUserAddr = "";
    /**
     * Size limit in kilobytes: write compares the length against fileLen * 1024, so 10240 rotates
     * past 10,485,760 bytes.
     */
    private int fileLen = 10240; // 10M
    private long beginTime = 0;
    /**
     * Start times from beginTime, keyed by the message string. Entries are never removed, so a
     * repeated endTime measures again from the same start.
     */
    private HashMap map = null;
    /**
     * Bit n enables level n. The value -1 also sets bit 31, which turns on the settings dump in
     * getData.
     */
    public int curLevel = 0; // bit mask, see levelValue(String level)

    public int DB_NONE = 0;
    public int DB_ALL = -1;

    DateUtil dt = new DateUtil();

    public JFileLog() {
        map = new HashMap();
        String strProp = SystemConfig.getConfigRoot() + "jlog.properties";
        setConfFileName(strProp);
    }


    public boolean isDebug() {
        return debug;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUserName(String userName) {
        strUserName = userName;
    }

    public void setUserAddr(String userAddr) {
        strUserAddr = userAddr;
    }

    /**
     * Output is dropped unless debug is set. The file step swallows its exceptions, so the stdout
     * and stderr echoes still happen when it fails.
     */
    public synchronized void write(String msg) {
        if (!debug) {
            return;
        }
        try {
            File logFile = new File(fileName);
            long len = logFile.length();
            if (len > fileLen * 1024) { // 文件长度大于fileLen
                String dateStr = dt.getDateFileFormat();
                File tmpFile = new File(fileName + dateStr);
                logFile.renameTo(tmpFile); // rename old file
                logFile = new File(fileName);
            }
            RandomAccessFile raf = null;
            try {// 写文件操作
                raf = new RandomAccessFile(logFile, "rw");
                // Seeking to the end makes each call append. writeBytes keeps only the low eight
                // bits of each char, so text outside Latin-1, such as Chinese, is stored altered.
                raf.seek(raf.length());
                raf.writeBytes(msg);
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        } catch (Exception e) {
        }
        if (stdout) {
            System.out.print(msg);
        }
        if (stderr) {
            System.err.print(msg);
        }
    }

    public synchronized void beginTime(String msg) {
        beginTime = System.currentTimeMillis();
        map.put(msg, new Long(beginTime));
    }

    /**
     * Writes "msg = elapsed milliseconds" through writeLog with no level, so only debug gates it.
     * An unknown key writes nothing.
     */
    public synchronized void endTime(String msg) {
        Long begin = (Long) map.get(msg);
        if (begin != null) {
            long l = System.currentTimeMillis() - begin.longValue();
            writeLog(msg + " = " + l);
        }
    }

    public synchronized void write(String msg, int level) {
        // Levels outside 0..29 fall back to 0. Bit 0 is set only by "all", because levelValue
        // ignores 0; for example, level 35 becomes 0 and is written only under "all".
        if (level < 0 || level >= 30) {
            level = 0;
        }
        if ((curLevel & (1 << level)) != 0) {
            write(msg);
        }

    }

    public synchronized void writeLog(Object msg) {
        if (msg == null) {
            writeLog("null");
        } else {
            writeLog(msg.toString());
        }
    }

    public synchronized void writeLog(Object msg, int level) {
        if (msg == null) {
            writeLog("null", level);
        } else {
            writeLog(msg.toString(), level);
        }
    }

    public synchronized void writeLog(String msg) {
        if (!debug) {
            return;
        }
        // This comes after the debug check, so a config edit that turns debug on is not picked up
        // by this method.
        refreshData(); // 判断文件是否更新并重新装入配置文件
        StringBuffer buff = null;
        try {
            buff = new StringBuffer();
            // The prefix order is time, address, user name, then title with a colon, each only
            // when its flag is on, and the line ends in CRLF; with time and title on, this gives
            // "<time> App: msg".
            if (time) {
                buff.append(dt.getDateW3CFormat());
                buff.append(" ");
            }
            if (addr) {
                buff.append(strUserAddr);
                buff.append(" ");
            }
            if (username) {
                buff.append(strUserName);
                buff.append(" ");
            }
            if (title) {
                buff.append(titleName);
                buff.append(": ");
            }
            buff.append(msg);
            buff.append("\r\n");
            write(buff.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void writeLog(String msg, int level) {
        if (level < 0 || level >= 30) {
            level = 0;
        }
        if ((curLevel & (1 << level)) != 0) {
            writeLog(msg);
        }
    }

    /**
     * The shortcuts use fixed levels: debug 1, warning 2, info 3, error 4, control 5, insert to
     * database 11 to 15, construct 21. For example, level "1,4" lets through only debug and error.
     */
    public synchronized void debug(String msg) {
        writeLog(msg, 1);
    }

    public synchronized void warning(String msg) {
        writeLog(msg, 2);
    }

    public synchronized void info(String msg) {
        writeLog(msg, 3);
    }

    public synchronized void error(String msg) {
        writeLog(msg, 4);
    }

    public synchronized void logControl(String msg) {
        writeLog(msg, 5);
    }

    public synchronized void logInsert(String msg) {
        writeLog(msg, 11);
    }

    public synchronized void logDelete(String msg) {
        writeLog(msg, 12);
    }

    public synchronized void logUpdate(String msg) {
        writeLog(msg, 13);
    }

    public synchronized void logSelect(String msg) {
        writeLog(msg, 14);
    }

    public synchronized void logDatabase(String msg) {
        writeLog(msg, 15);
    }

    public synchronized void logConstruct(String msg) {
        writeLog(msg, 21);
    }

    /**
     * Logs the full stack trace as text with no level, so only debug gates it. Failures while
     * doing this are ignored.
     */
    public synchronized void logException(Exception ex) {
        try {
            StringWriter strw = new StringWriter();
            ex.printStackTrace(new PrintWriter(strw));
            strw.flush();
            writeLog(strw.toString());
            strw.close();
        } catch (Exception e) {
        }
    }


    /**
     * 方法功能描述: 根据传入的参数读取配置文件
     * 调用方法: getData (Properties dbProps);
     */
    public void getData(Properties dbProps) {
        // With no properties, every level and stdout are enabled and jlog.log under the log root
        // is used. debug and the other flags keep their current values.
        if (dbProps == null) {
            curLevel = DB_ALL;
            stdout = true;
            stderr = false;
            fileName = SystemConfig.getLogRoot() + "jlog.log";
            return;
        }
        String strFreshTime = "";
        String strLevel = "";
        String strFileLen = "";
        try {
            // A switch is on only when its trimmed value is exactly "true". When a key is absent,
            // debug, time, title and stdout default to on.
            debug = dbProps.getProperty("debug", "true").trim().equals("true");
            time = dbProps.getProperty("time", "true").trim().equals("true");
            addr = dbProps.getProperty("addr", "false").trim().equals("true"); //IP 地址 
            username = dbProps.getProperty("username", "false").trim().equals("true"); //username
            title = dbProps.getProperty("title", "true").trim().equals("true");
            stdout = dbProps.getProperty("stdout", "true").trim().equals("true");
            stderr = dbProps.getProperty("stderr", "false").trim().equals("true");
            fileName = dbProps.getProperty("logFileName", "jlog.log");
            strLevel = dbProps.getProperty("level", "0");
            strFileLen = dbProps.getProperty("filelen", "10240");
            curLevel = levelValue(strLevel);
            try {
                fileLen = Integer.parseInt(strFileLen);
            } catch (Exception e) {
                // An unparsable filelen gives 1024, unlike the 10240 used when the key is absent.
                fileLen = 1024;
            }
            // A name without the platform separator is placed under the log root, so "app.log"
            // becomes log root + "app.log".
            if (fileName.indexOf(File.separator) == -1) {
                fileName = SystemConfig.getLogRoot() + fileName;
            }
        } catch (Exception e) {
            // For example, this is reached when levelValue meets a non-numeric token. Flags read
            // before that point keep their new values, while the level, the streams and the file
            // name are reset.
            curLevel = DB_ALL;
            stdout = true;
            stderr = false;
            fileName = SystemConfig.getLogRoot() + "jlog.log";
        }
        // Bit 31, from "31" or "all", dumps the loaded settings through write, which still needs
        // debug on. freshTime always prints empty.
        if ((curLevel & 0x80000000) != 0) {
            write("refreshData start\r\n");
            write("level       = " + strLevel + "\r\n");
            write("logFileName = " + fileName + "\r\n");
            write("stdout      = " + stdout + "\r\n");
            write("stderr      = " + stderr + "\r\n");
            write("freshTime   = " + strFreshTime + "\r\n");
            write("refreshData end\r\n");
        }
    }

    /**
     * 方法功能描述: 将传入的级别字符串解析为位掩码并返回
     * 调用方法: int ret = levelValue(String level);
     */
    private int levelValue(String level) {
        int ret = 0;
        // Tokens are split on comma, period, hyphen and space. "all" or "none" returns at once,
        // numbers 1 to 31 set their bit and other numbers are ignored, so "1,4" yields 2 | 16 =
        // 18.
        StringTokenizer tok = new StringTokenizer(level, ",.- ");
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken().trim();
            if (token.equalsIgnoreCase("all")) {
                return DB_ALL;
            }
            if (token.equalsIgnoreCase("none")) {
                return DB_NONE;
            }
            // A non-numeric token throws NumberFormatException, which getData catches.
            Integer it = new Integer(token);
            int val = it.intValue();
            if (val > 0 && val <= 31) {
                ret = ret | (1 << val);
            }
        }
        return ret;
    }

}
