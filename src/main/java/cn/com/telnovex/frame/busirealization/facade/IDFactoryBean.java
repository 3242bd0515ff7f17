/*
 * Session bean that builds identifier strings through the P_XT_GENID stored procedure, keyed by a
 * sequence name and a tax authority code. Both getId overloads open their own connection from
 * DBConnectionMgr, call the procedure with a requested count, and read back a starting number, a
 * prefix and a suffix. The single form returns prefix + number + suffix. The list form expands the
 * starting number into cnt consecutive values, zero-padded to its width. The statement and
 * connection are closed before each call returns.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.ArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

/***
* 
* 用序列号生产jbmp的id<br>
* jbmp id生成跟着分税务机关<br>
* <p>Class Name:IDFactoryBean</p>
**/
public class IDFactoryBean implements SessionBean {
    private SessionContext ctx;
    private transient Category cat = Category
            .getInstance("cn.com.telnovex.frame.busirealization.facade.CommandBean");

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbCreate() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    /***
     * 
     * <p>Method Name:getId</p>
     * <p Description:生产1个id</p>
     * @param seqName 序列名称
     * @param dm_swjg 主管税务机关代码
     * @return 前缀 + 序号 + 后缀
     */
    public String getId(String seqName, String dm_swjg) throws GeneralException {
        String seqNum = null;
        String prefix = null;
        String suffix = null;
        Connection dbConnection = null;
        DBConnectionMgr dbConn = new DBConnectionMgr();
        CallableStatement cstmt = null;
        try {
            dbConnection = dbConn.getConnection();
            // Parameters 1-3 are inputs (sequence name, tax authority code, count); 4-6 are
            // VARCHAR outputs, read back as the starting number, prefix and suffix.
            String procSql = "{call P_XT_GENID (?,?,?,?,?,?)}";
            cstmt = dbConnection.prepareCall(procSql);
            cstmt.setString(1, seqName);
            cstmt.setString(2, dm_swjg);
            // Asks for a single number, so only the start value in parameter 4 is used.
            cstmt.setInt(3,1);
            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(6, java.sql.Types.VARCHAR);
            cstmt.execute();
            seqNum = cstmt.getString(4);
            prefix = cstmt.getString(5);
            suffix = cstmt.getString(6);
            // A null prefix or suffix becomes empty so that nothing extra is concatenated; for
            // example, number "0098" with prefix null and suffix "X" gives "0098X".
            if (prefix == null)
                prefix = "";
            if (suffix == null)
                suffix = "";
            return prefix + seqNum + suffix;
        } catch (GeneralException sqle) {
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GeneralException("err.utility.noCorrentOfID_FACTORY");
        }finally{
            // The statement is closed before its connection; a failure while closing is only
            // printed, so it never replaces the returned id or an exception already thrown.
            try {
                if (cstmt != null){
                    cstmt.close();
                }
                if(dbConnection!=null){
                    dbConnection.close();
                    dbConnection = null;
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /***
     * 
     * <p>Method Name:getId</p>
     * <p Description:生产多个id, 连号</p>
     * @param seqName 序列名称
     * @param dm_swjg 主管税务机关代码
     * @return 返回ID列表。
     */
    public ArrayList getId(String seqName, String dm_swjg, int cnt)
            throws GeneralException {
        String seqNum = null;
        String prefix = null;
        String suffix = null;
        Connection dbConnection = null;
        DBConnectionMgr dbConn = new DBConnectionMgr();
        CallableStatement cstmt = null;
        try {
            dbConnection = dbConn.getConnection();
            String procSql = "{call P_XT_GENID (?,?,?,?,?,?)}";
            cstmt = dbConnection.prepareCall(procSql);
            cstmt.setString(1, seqName);
            cstmt.setString(2, dm_swjg);
            // The count goes to the procedure, but only one number comes back in parameter 4; the
            // loop below derives the other values by adding i to it.
            cstmt.setInt(3, cnt);
            cstmt.registerOutParameter(4, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(6, java.sql.Types.VARCHAR);
            cstmt.execute();
            seqNum = cstmt.getString(4);
            prefix = cstmt.getString(5);
            suffix = cstmt.getString(6);
            if (prefix == null)
                prefix = "";
            if (suffix == null)
                suffix = "";

        } catch (GeneralException sqle) {
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GeneralException("err.utility.noCorrentOfID_FACTORY");
        }finally{
            try {
                if (cstmt != null){
                    cstmt.close();
                }
                if(dbConnection!=null){
                    dbConnection.close();
                    dbConnection = null;
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        
        // The list is built after the connection is closed, from the start number alone; a cnt of
        // zero or less gives an empty list.
        ArrayList retList = new ArrayList();
        String ggg = seqNum;
        int idLength = seqNum.length();
        String preStr = "";
        for (int i = 0; i < cnt; ++i) {
            // Each id is start + i computed as a long, so the start must be a decimal integer
            // string.
            ggg = new String(Long.toString(Long.valueOf(seqNum).longValue()
                    + i));
            preStr = "";
            // 左补零至起始序号的长度
            if (idLength != 0) {
                int remainBits = idLength - ggg.length();
                for (int bitIndex = 0; bitIndex < remainBits; ++bitIndex) {
                    preStr = preStr + "0";
                }
                ggg = preStr.concat(ggg);
            }
            // prefix and suffix are non-null at this point, so every id is wrapped; with prefix
            // "A" and suffix "B", 0098 becomes A0098B.
            if (prefix != null)
                ggg = prefix.concat(ggg);
            if (suffix != null)
                ggg = ggg.concat(suffix);
            retList.add(ggg);
        }
        return retList;
    }
}
