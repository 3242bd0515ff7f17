/*
 * Caps a collection of code items at a per-category maximum count. getLimitRs reads the limit from
 * the static hm map, falls back on a miss to the maxdrop column of wh_dmbsm, and returns a new
 * list holding at most that many items in iteration order. The monitoring methods expose the same
 * map as a cache and report its size as the value.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 结果集最大条数控制类
 */
public class GetLimitRs implements MonitoredObject {
    /**
     * Maps a code type to its limit as a string; a value is stored only after it has parsed as an
     * integer, so parsing a cached value succeeds.
     */
    public static HashMap hm = new HashMap();

    public static String getMaxDrop(String codeType) {
        synchronized (hm) {
            return (String) hm.get(codeType);
        }
    }

    /**
     *  通过codeType(代码表或业务敏感的类别库),结果集c算出适合的返回值
     */
    public static Collection getLimitRs(String codeType, Collection c) {
        ArrayList temp = new ArrayList();
        // 400 is used when no usable value is found, the query fails, or the stored value is 0.
        int maxdrop = 400;
        String sqlcd;
        String smd = getMaxDrop(codeType);
        if (smd == null) {
            Connection conn = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                DBConnectionMgr db = new DBConnectionMgr();
                conn = db.getConnection();
                try {
                    sqlcd = "select maxdrop from wh_dmbsm where YWM_DMB = ? ";
                    ps = conn.prepareStatement(sqlcd);
                    ps.setString(1, codeType);
                    rs = ps.executeQuery();
                    // Every non-blank value is parsed and cached, so the last row wins; a type
                    // with no rows or only blank values is not cached and is queried again next
                    // call.
                    while (rs.next()) { // 可能有多个最大值的情况存在,取最后一个
                        String sMaxdrop = rs.getString("maxdrop");
                        if (sMaxdrop != null && !sMaxdrop.trim().equals("")) {
                            maxdrop = Integer.parseInt(sMaxdrop);
                            synchronized (hm) {
                                hm.put(codeType, sMaxdrop);
                            }
                        }
                    }
                } catch (Exception ee) {
                    // A non-numeric value lands here too; this call uses 400, though a value from
                    // an earlier row may already be cached.
                    maxdrop = 400;
                }
            } catch (Exception e) { // 获取连接失败时使用默认的maxdrop
            } finally {
                try {
                    if (ps != null) {
                        ps.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception eex) {
                    eex.printStackTrace();
                }
            }
            if (maxdrop == 0) {
                maxdrop = 400;
            }
        } else {
            maxdrop = Integer.parseInt(smd);
            if (maxdrop == 0) {
                maxdrop = 400;
            }
        }
        int ci = 0;
        Iterator codeItems = c.iterator();
        // Copies items until maxdrop are taken, so 1000 items with a limit of 400 give the first
        // 400; a negative limit gives an empty list, and a non-CodeItem element throws
        // ClassCastException.
        while (codeItems.hasNext() && ci < maxdrop) {
            ci++;
            CodeItem item = (CodeItem) codeItems.next();
            temp.add(item);
        }
        return temp;
    }

    // 以下为监控接口
    @Override
    public String getId() {
        // The monitoring ID, also returned as the name, is the class name plus #cache.
        return this.getClass().getName() + "#cache";
    }

    @Override
    public Object getLinkObject() {
        return hm;
    }

    @Override
    public String getName() {
        return getId();
    }

    @Override
    public long getValue() {
        if (hm == null) {
            return 0;
        }
        synchronized (hm) {
            return hm.size();
        }
    }
}
