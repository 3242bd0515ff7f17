package cn.com.telnovex.e5s.query.module;

import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Shared state for one query run. Every module gets the same instance, so values set by one step
 * are read by later steps. The module list stored here is the instance QueryMgrESB keeps
 * statically, so changing it changes what later dispatches find. Connection, statement and result
 * set are only stored and never closed here, so whoever opens them must close them. The condition
 * reset flag is a string, "1" to reset and "0" to keep, not a boolean.
 */
public interface QueryModuleContext {

    /**
     * @return Returns the queryResult.
     */
    public QueryResult getQueryResult();

    /**
     * @param queryResult
     *            The queryResult to set.
     */
    public void setQueryResult(QueryResult queryResult);

    /**
     * @return Returns the qryId.
     */
    public String getQryId();

    /**
     * @param qryId
     *            The qryId to set.
     */
    public void setQryId(String qryId);

    /**
     * @return Returns the serId.
     */
    public String getSerId();

    /**
     * @param serId
     *            The serId to set.
     */
    public void setSerId(String serId);

    /**
     * @return Returns the boxId.
     */
    public String getBoxId();

    /**
     * @param boxId
     *            The boxId to set.
     */
    public void setBoxId(String boxId);

    /**
     * @return Returns the queryConfig.
     */
    public QueryConfig getQueryConfig();

    /**
     * @param queryConfig
     *            The queryConfig to set.
     */
    public void setQueryConfig(QueryConfig queryConfig);

    /**
     * @return Returns the queryModuleList.
     */
    public ArrayList getQueryModuleList();

    /**
     * @param queryModuleList
     *            The queryModuleList to set.
     */
    public void setQueryModuleList(ArrayList queryModuleList);

    /**
     * @return Returns the user.
     */
    public UserView getUser();

    /**
     * @param user
     *            The user to set.
     */
    public void setUser(UserView user);

    /**
     * @return Returns the connection.
     */
    public Connection getConnection();

    /**
     * @param connection
     *            The connection to set.
     */
    public void setConnection(Connection connection);

    /**
     * @return Returns the ps.
     */
    public PreparedStatement getPs();

    /**
     * @param ps
     *            The ps to set.
     */
    public void setPs(PreparedStatement ps);

    /**
     * @return Returns the rs.
     */
    public ResultSet getRs();

    /**
     * @param rs
     *            The rs to set.
     */
    public void setRs(ResultSet rs);

    /**
     * @return Returns the needLoadModuleFlag.
     */
    public boolean getNeedLoadModuleFlag();

    /**
     * @param needLoadModuleFlag
     *            The needLoadModuleFlag to set.
     */
    public void setNeedLoadModuleFlag(boolean needLoadModuleFlag);

    /**
     * The implementation starts this as an empty string, not null. QueryMgrESB builds its table
     * prefix from the user through the table service, not from this value.
     */
    public String getTableNamePrefix();

    /**
     * Setting it does not change which module table QueryMgrESB reads.
     */
    public void setTableNamePrefix(String tableNamePrefix);

    /**
     * @return Returns the relestat.
     */
    public String getRelestat();

    /**
     * @param relestat
     *            The relestat to set.
     */
    public void setRelestat(String relestat);

    /**
     * @return Returns the oper.
     */
    public String getOper();

    /**
     * @param oper
     *            The oper to set.
     */
    public void setOper(String oper);

    /**
     * @return Returns the classId.
     */
    public String getClassId();

    /**
     * @param classId
     *            The classId to set.
     */
    public void setClassId(String classId);

    /**
     * @return Returns the collId.
     */
    public String getCollId();

    /**
     * @param collId
     *            The collId to set.
     */
    public void setCollId(String collId);

    /**
     * @return qrylist recordhistory
     */
    public ArrayList getQryList();

    /**
     * @param qryList
     *            The qryList to set.历史qry纪录
     */
    public void setQryList(ArrayList qryList);

    /**
     * @return Returns the qrySerList.
     */
    public ArrayList getQrySerList();

    /**
     * @param qrySerList
     *            The qrySerList to set.
     */
    public void setQrySerList(ArrayList qrySerList);

    /**
     * @return Returns the qryBoxList.
     */
    public ArrayList getQryBoxList();

    /**
     * @param qryBoxList
     *            The qryBoxList to set.
     */
    public void setQryBoxList(ArrayList qryBoxList);

    /**
     * @param ctl
     *            The ctl to set.
     */
    public void setCtl(int ctl);

    /**
     * @return Returns the ctl.
     */
    public int getCtl();

    /**
     * 返回查询条件是否重置的标志
     * 
     * @return 1->重置,0->不重置
     */
    public String getCondResetFlag();

    /**
     * @param condResetFlag
     *            1->重置,0->不重置
     */
    public void setCondResetFlag(String condResetFlag);

}
