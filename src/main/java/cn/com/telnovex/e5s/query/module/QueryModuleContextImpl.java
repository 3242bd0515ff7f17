package cn.com.telnovex.e5s.query.module;

import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Plain holder for the context fields, with no checks in any setter. Lists and JDBC objects are
 * stored and returned by reference, so every holder of this context sees changes made through
 * them.
 */
public class QueryModuleContextImpl implements QueryModuleContext {
    protected String qryId;
    protected String serId;
    protected String boxId;
    protected QueryResult queryResult;
    protected QueryConfig queryConfig;
    /**
     * Starts null. QueryMgrESB.LoadModule sets it to its static list, so this is shared across
     * contexts rather than owned by one.
     */
    protected ArrayList queryModuleList;
    protected UserView user;
    /**
     * These start null and are only stored. This class never opens or closes them, so closing
     * stays with whoever set them.
     */
    protected Connection connection = null;
    protected PreparedStatement ps = null;
    protected ResultSet rs = null;
    /**
     * Starts true. This class never changes it by itself, and only a setter call clears it.
     */
    protected boolean needLoadModuleFlag = true;
    /**
     * These strings start empty rather than null. qryId, serId and boxId above start null, which
     * is why ContextPrepImpl checks boxId for both null and empty.
     */
    protected String tableNamePrefix = "";
    protected String relestat = "";
    protected String oper = "";
    protected String classId = "";
    protected String collId = "";
    /**
     * The history lists start null, not empty, so check for null before iterating them.
     */
    protected ArrayList qryList = null;
    protected ArrayList qrySerList = null;
    protected ArrayList qryBoxList = null;
    /**
     * Starts at 0. Any int is accepted.
     */
    protected int ctl = 0;
    /**
     * "1" resets the query conditions and "0", the default, keeps them. Other values are stored
     * unchanged, and so is null.
     */
    protected String condResetFlag = "0";

    /**
     * @return Returns the connection.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * @param connection
     *            The connection to set.
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * @return Returns the queryModuleList.
     */
    public ArrayList getQueryModuleList() {
        return queryModuleList;
    }

    /**
     * @param queryModuleList
     *            The queryModuleList to set.
     */
    public void setQueryModuleList(ArrayList queryModuleList) {
        this.queryModuleList = queryModuleList;
    }

    /**
     * @return Returns the user.
     */
    public UserView getUser() {
        return user;
    }

    /**
     * @param user
     *            The user to set.
     */
    public void setUser(UserView user) {
        this.user = user;
    }

    /**
     * @return Returns the tableNamePrefix.
     */
    public String getTableNamePrefix() {
        return tableNamePrefix;
    }

    /**
     * @return Returns the queryConfig.
     */
    public QueryConfig getQueryConfig() {
        return queryConfig;
    }

    /**
     * @return Returns the qryList.
     */
    public ArrayList getQryList() {
        return qryList;
    }

    /**
     * @return Returns the collId.
     */
    public String getCollId() {
        return collId;
    }

    /**
     * @return Returns the classId.
     */
    public String getClassId() {
        return classId;
    }

    /**
     * @return Returns the oper.
     */
    public String getOper() {
        return oper;
    }

    /**
     * @return Returns the relestat.
     */
    public String getRelestat() {
        return relestat;
    }

    /**
     * @return Returns the ps.
     */
    public PreparedStatement getPs() {
        return ps;
    }

    /**
     * @return Returns the rs.
     */
    public ResultSet getRs() {
        return rs;
    }

    /**
     * @return Returns the qryId.
     */
    public String getQryId() {
        return qryId;
    }

    /**
     * @return Returns the needLoadModuleFlag.
     */
    public boolean getNeedLoadModuleFlag() {
        return needLoadModuleFlag;
    }

    /**
     * @return Returns the qrySerList.
     */
    public ArrayList getQrySerList() {
        return qrySerList;
    }

    /**
     * @return Returns the serId.
     */
    public String getSerId() {
        return serId;
    }

    /**
     * @return Returns the qryBoxList.
     */
    public ArrayList getQryBoxList() {
        return qryBoxList;
    }

    /**
     * @return Returns the boxId.
     */
    public String getBoxId() {
        return boxId;
    }

    /**
     * @return Returns the queryResult.
     */
    public QueryResult getQueryResult() {
        return queryResult;
    }

    /**
     * @return Returns the ctl.
     */
    public int getCtl() {
        return ctl;
    }

    /**
     * 返回查询条件是否重置的标志
     * 
     * @return 1->重置,0->不重置
     */
    public String getCondResetFlag() {
        return condResetFlag;
    }

    /**
     * @param tableNamePrefix
     *            The tableNamePrefix to set.
     */
    public void setTableNamePrefix(String tableNamePrefix) {
        this.tableNamePrefix = tableNamePrefix;
    }

    /**
     * @param queryConfig
     *            The queryConfig to set.
     */
    public void setQueryConfig(QueryConfig queryConfig) {
        this.queryConfig = queryConfig;
    }

    /**
     * @param qryList
     *            The qryList to set.
     */
    public void setQryList(ArrayList qryList) {
        this.qryList = qryList;
    }

    /**
     * @param collId
     *            The collId to set.
     */
    public void setCollId(String collId) {
        this.collId = collId;
    }

    /**
     * @param classId
     *            The classId to set.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * @param oper
     *            The oper to set.
     */
    public void setOper(String oper) {
        this.oper = oper;
    }

    /**
     * @param relestat
     *            The relestat to set.
     */
    public void setRelestat(String relestat) {
        this.relestat = relestat;
    }

    /**
     * @param ps
     *            The ps to set.
     */
    public void setPs(PreparedStatement ps) {
        this.ps = ps;
    }

    /**
     * @param rs
     *            The rs to set.
     */
    public void setRs(ResultSet rs) {
        this.rs = rs;
    }

    /**
     * @param qryId
     *            The qryId to set.
     */
    public void setQryId(String qryId) {
        this.qryId = qryId;
    }

    /**
     * @param needLoadModuleFlag
     *            The needLoadModuleFlag to set.
     */
    public void setNeedLoadModuleFlag(boolean needLoadModuleFlag) {
        this.needLoadModuleFlag = needLoadModuleFlag;
    }

    /**
     * @param qrySerList
     *            The qrySerList to set.
     */
    public void setQrySerList(ArrayList qrySerList) {
        this.qrySerList = qrySerList;
    }

    /**
     * @param serId
     *            The serId to set.
     */
    public void setSerId(String serId) {
        this.serId = serId;
    }

    /**
     * @param qryBoxList
     *            The qryBoxList to set.
     */
    public void setQryBoxList(ArrayList qryBoxList) {
        this.qryBoxList = qryBoxList;
    }

    /**
     * @param boxId
     *            The boxId to set.
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    /**
     * @param queryResult
     *            The queryResult to set.
     */
    public void setQueryResult(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * @param pCtl
     *            The ctl to set.
     */
    public void setCtl(int pCtl) {
        this.ctl = pCtl;
    }

    /**
     * @param pCondResetFlag
     *            1->重置,0->不重置
     */
    public void setCondResetFlag(String pCondResetFlag) {
        condResetFlag = pCondResetFlag;
    }
}
