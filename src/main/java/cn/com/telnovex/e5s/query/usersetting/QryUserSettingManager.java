/*
 * Stores and reads a user's saved query settings: a main QRY_SETTING row keyed by a setting id,
 * plus four detail tables (sort, column, group, input) whose rows carry that id. Most public
 * methods open their own connection through getConnection, run one prepared statement, and pass
 * connection, statement and result set to closeCon in a finally block. delUserSetting instead runs
 * all of its statements on one connection inside a single transaction. SQL errors are printed and
 * swallowed, so readers return null or an empty list and writers return normally. The detail
 * methods take the main row's id, and that id is what ties each detail row to its setting.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.DateUtil;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * @appdetail 描述：查询历史记录管理器
 */
public class QryUserSettingManager {

    public QryUserSettingManager() {
    }

    /**
     * @return QyrUserSettingView 历史部分对象
     */
    public QryUserSettingView getLastQryUserSettingView(ExecuteQueryForm qForm,UserView userv) {
        // Returns only the user's newest setting for the selected query. Rows come back newest
        // first by CREATEDATE and only the first row is read, which fills just the id (column 1)
        // and the label (column 5). The result is null when the user has no setting for this
        // query.
        Connection con = getConnection();
        // Reading columns by position relies on the QRY_SETTING layout that saveQryUserSetting
        // inserts: 1 setting id, 2 query id, 3 user id, 4 creation timestamp, 5 label, 6 order-by
        // value, 7 page count, 8 enter-default flag.
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
        		"WHERE QRYID =? AND USERID=? " +
        		"ORDER BY CREATEDATE DESC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        QryUserSettingView qusView = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qForm.getSelectedQuery().getQueryId());
            ps.setString(2, userv.getUserid());
            rs = ps.executeQuery();
            if(rs.next()){
                qusView = new QryUserSettingView();
                qusView.setQrySettingId(rs.getString(1));
                qusView.setUserLabel(rs.getString(5));
            }
        } catch (SQLException e) {
            // On failure the stack trace is printed and null is returned, the same result as when
            // no row matches.
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return qusView;
    }
    
    /**
     * Looks up one setting by its id and fills every field except the enter-default flag. The loop
     * overwrites qusView on each row, so if several rows shared an id the last one read would be
     * returned. With no matching row the result is null.
     */
    public QryUserSettingView getQryUserSettingView(String userSettingId) {
        Connection con = getConnection();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
        		"WHERE QRYSETTINGID =?";
        PreparedStatement ps = null;
        ResultSet rs = null;
        QryUserSettingView qusView = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, userSettingId);
            rs = ps.executeQuery();
            while(rs.next()){
                qusView = new QryUserSettingView();
                qusView.setQrySettingId(rs.getString(1));
                qusView.setQryId(rs.getString(2));
                qusView.setUserId(rs.getString(3));
                // The creation timestamp is turned into a string by DateUtil.getDateT before it is
                // stored on the view.
                String date =DateUtil.getDateT(rs.getTimestamp(4));
                qusView.setCreateDateD(date);
                qusView.setUserLabel(rs.getString(5));
                qusView.setOrderBy(rs.getString(6));
                qusView.setPageCount(rs.getString(7));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return qusView;
    }
    
    /**
     * Finds this user's setting for the query whose ENTERDEFAULT equals defaultValue;
     * editUserSettingDefault passes "1" to find the row that is currently marked. If several rows
     * match, the last one read is returned, and the result is null if none match.
     */
    public QryUserSettingView getQryUserSettingEnterView(String userId,String qryId,String defaultValue) {
        Connection con = getConnection();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
                "WHERE USERID =? AND QRYID=? AND ENTERDEFAULT=?";
        PreparedStatement ps = null;
        ResultSet rs = null;
        QryUserSettingView qusView = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, userId);
            ps.setString(2, qryId);
            ps.setString(3, defaultValue);
            rs = ps.executeQuery();
            while(rs.next()){
                qusView = new QryUserSettingView();
                qusView.setQrySettingId(rs.getString(1));
                qusView.setQryId(rs.getString(2));
                qusView.setUserId(rs.getString(3));
                String date =DateUtil.getDateT(rs.getTimestamp(4));
                qusView.setCreateDateD(date);
                qusView.setUserLabel(rs.getString(5));
                qusView.setOrderBy(rs.getString(6));
                qusView.setPageCount(rs.getString(7));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return qusView;
    }
    
    /**
     * Returns a lightweight list for picking a setting, newest first. Only id and label are
     * selected, so positions 1 and 2 here refer to the SELECT list, not to the table layout.
     */
    public ArrayList getQryUserSetting(ExecuteQueryForm qForm,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        String sql = "SELECT QRYSETTINGID,USERLABEL FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
        		"WHERE QRYID =? AND USERID=? " +
        		"ORDER BY CREATEDATE DESC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qForm.getSelectedQuery().getQueryId());
            ps.setString(2, userv.getUserid());
            rs = ps.executeQuery();
            QryUserSettingView qusView = null;
            while(rs.next()){
                qusView = new QryUserSettingView();
                qusView.setQrySettingId(rs.getString(1));
                qusView.setUserLabel(rs.getString(2));
                list.add(qusView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    
    /**
     * Returns the full list of the user's settings for the selected query, newest first. Unlike
     * getQryUserSettingView, it reads the enter-default flag from column 8 and never sets the page
     * count.
     */
    public ArrayList getQryUserSettingList(ExecuteQueryForm qForm,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
                "WHERE QRYID =? AND USERID=? " +
                "ORDER BY CREATEDATE DESC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qForm.getSelectedQuery().getQueryId());
            ps.setString(2, userv.getUserid());
            rs = ps.executeQuery();
            QryUserSettingView qusView = null;
            while(rs.next()){
                qusView = new QryUserSettingView();
                qusView.setQrySettingId(rs.getString(1));
                qusView.setQryId(rs.getString(2));
                qusView.setUserId(rs.getString(3));
                String date =DateUtil.getDateT(rs.getTimestamp(4));
                qusView.setCreateDateD(date);
                qusView.setUserLabel(rs.getString(5));
                qusView.setOrderBy(rs.getString(6));
                qusView.setEnterDafult(rs.getString(8));
                list.add(qusView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    
    /**
     * Sets the ENTERDEFAULT flag of one setting and touches no other row, so keeping a single
     * default per user and query depends on editUserSettingDefault.
     */
    public void updateUserSettingDefault(String qrySettingId,String defaultValue){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "UPDATE "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING SET ENTERDEFAULT=? WHERE QRYSETTINGID=?";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, defaultValue);
            ps.setString(2, qrySettingId);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * A defaultValue of "0" makes this setting the user's default for the query. Any other value
     * clears this setting's flag. defaultValue must not be null, because equals is called on it.
     */
    public void editUserSettingDefault(String qrySettingId,String defaultValue,String qryid,String userId){
        QryUserSettingView view = null;
        Connection con = getConnection();
        PreparedStatement ps = null;
        // Example: user u has setting A with flag "1" and setting B with flag "0" for query q.
        // Calling with B and "0" finds A through the "1" lookup, sets A to "0", then sets B to
        // "1", leaving B as the only marked row. The lookup runs before B is marked, so it cannot
        // return B itself.
        if(defaultValue.equals("0")){
            view = getQryUserSettingEnterView(userId,qryid,"1");
            if(view!=null)
                this.updateUserSettingDefault(view.getQrySettingId(),"0");
            this.updateUserSettingDefault(qrySettingId,"1");
        }else{
            // Any value other than "0", including "1", clears only this setting's flag, so the
            // user can end up with no default for the query.
            this.updateUserSettingDefault(qrySettingId,"0");
        }
        closeCon(con, ps, null);
    }
    
    /**
     * Reads one setting's saved sort entries in ascending SORTINDEX order, fetching columns by
     * name. The setting id on each view is copied from the argument, not read from the row.
     */
    public ArrayList getQryUserSettingSort(String qrySettingId,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        // Unlike the QRY_SETTING statements, which pass null, the detail reads resolve the table
        // prefix with the user's view.
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(userv)+"QRY_SETTING_SORT "  +
        		"WHERE QRYSETTINGID=? " +
        		"ORDER BY SORTINDEX ASC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qrySettingId);
            rs = ps.executeQuery();
            QryUserSettingSortView sortView = null;
            while(rs.next()){
                sortView = new QryUserSettingSortView();
                sortView.setQrySettingId(qrySettingId);
                sortView.setParaId(rs.getString("PARAID"));
                sortView.setSortIndex(rs.getInt("SORTINDEX"));
                sortView.setSortType(rs.getString("SORTTYPE"));
                sortView.setParaName(rs.getString("PARANAME"));
                list.add(sortView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    /**
     * Reads one setting's column entries, each holding a parameter id and its index. List order
     * follows SORTINDEX ascending.
     */
    public ArrayList getQryUserSettingColumn(String qrySettingId,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(userv)+"QRY_SETTING_COLUMN "  +
        		"WHERE QRYSETTINGID=? " +
        		"ORDER BY SORTINDEX ASC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qrySettingId);
            rs = ps.executeQuery();
            QryUserSettingColumnView columnView = null;
            while(rs.next()){
                columnView = new QryUserSettingColumnView();
                columnView.setQrySettingId(qrySettingId);
                columnView.setParaId(rs.getString("PARAID"));
                columnView.setSortIndex(rs.getInt("SORTINDEX"));
                list.add(columnView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    
    /**
     * Reads one setting's group entries, ordered by PARAIDINDEX ascending, so the list order
     * matches the stored group positions.
     */
    public ArrayList getQryUserSettingGroup(String qrySettingId,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(userv)+"QRY_SETTING_GROUP "  +
        		"WHERE QRYSETTINGID=? " +
        		"ORDER BY PARAIDINDEX ASC";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qrySettingId);
            rs = ps.executeQuery();
            QryUserSettingGroupView groupView = null;
            while(rs.next()){
                groupView = new QryUserSettingGroupView();
                groupView.setQrySettingId(qrySettingId);
                groupView.setParaId(rs.getString("PARAID"));
                groupView.setParaIndex(rs.getInt("PARAIDINDEX"));
                list.add(groupView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    
    /**
     * This query has no ORDER BY, so the list comes back in whatever order the database returns.
     * Entries are best matched by paraId, not by position.
     */
    public ArrayList getQryUserSettingInput(String qrySettingId,UserView userv) {
        Connection con = getConnection();
        ArrayList list = new ArrayList();
        String sql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(userv)+"QRY_SETTING_INPUT "  +
        		"WHERE QRYSETTINGID=?";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, qrySettingId);
            rs = ps.executeQuery();
            QryUserSettingInputView inputView = null;
            while(rs.next()){
                inputView = new QryUserSettingInputView();
                inputView.setQrySettingId(qrySettingId);
                inputView.setParaId(rs.getString("PARAID"));
                inputView.setParaValue(rs.getString("PARAVALUE"));
                list.add(inputView);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return list;
    }
    
    /**
     * Inserts the main row without naming columns, so the order of the values must match the
     * table's column order. The enter-default flag always starts as "0", which means a new setting
     * is never the default until editUserSettingDefault marks it.
     */
    public void saveQryUserSetting(QryUserSettingView settingView){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "INSERT INTO "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING VALUES(?,?,?,?,?,?,?,?)";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, settingView.getQrySettingId());
            ps.setString(2, settingView.getQryId());
            ps.setString(3, settingView.getUserId());
            // The creation time comes from the clock at insert time, not from the view. As a
            // result, the newest-first ordering in the readers follows the order in which settings
            // were inserted, down to the millisecond.
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            ps.setTimestamp(4, timestamp);
            ps.setString(5, settingView.getUserLabel());
            ps.setString(6, settingView.getOrderBy());
            ps.setString(7, settingView.getPageCount());
            ps.setString(8, "0");
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Appends one sort row with the values in this order: setting id, parameter id, index, sort
     * type, parameter name.
     */
    public void saveQryUserSettingSort(QryUserSettingSortView sortView){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "INSERT INTO "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING_SORT VALUES(?,?,?,?,?)";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, sortView.getQrySettingId());
            ps.setString(2, sortView.getParaId());
            ps.setInt(3, sortView.getSortIndex());
            ps.setString(4, sortView.getSortType());
            ps.setString(5, sortView.getParaName());
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Only inserts another row and removes nothing. To replace a setting's sort entries, call
     * delUserSettingSort first; otherwise the old and new rows both remain.
     */
    public void updateQryUserSettingSort(QryUserSettingSortView sortView){
        this.saveQryUserSettingSort(sortView);
    }
    
    /**
     * Appends one column row with the values in this order: setting id, parameter id, index.
     */
    public void saveQryUserSettingColumn(QryUserSettingColumnView columnView){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "INSERT INTO "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING_COLUMN VALUES(?,?,?)";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, columnView.getQrySettingId());
            ps.setString(2, columnView.getParaId());
            ps.setInt(3, columnView.getSortIndex());
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Inserts only. Clear the old rows with delUserSettingColumn first, or they remain next to the
     * new ones.
     */
    public void updateQryUserSettingColumn(QryUserSettingColumnView columnView){
        this.saveQryUserSettingColumn(columnView);
    }
    
    public void saveQryUserSettingGroup(QryUserSettingGroupView groupView){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "INSERT INTO "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING_GROUP VALUES(?,?,?)";
        try {
            ps = con.prepareStatement(sql);
            // The group table takes the parameter id first and the setting id second, the reverse
            // of the other detail inserts, and the order of the values here must follow that
            // layout.
            ps.setString(1, groupView.getParaId());
            ps.setString(2, groupView.getQrySettingId());
            ps.setInt(3, groupView.getParaIndex());
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Inserts only. Clear the old rows with delUserSettingGroup first, or they remain next to the
     * new ones.
     */
    public void updateQryUserSettingGroup(QryUserSettingGroupView groupView){
        this.saveQryUserSettingGroup(groupView);
    }
    
    /**
     * Appends one input row holding setting id, parameter id and the saved value, with the value
     * stored as a string.
     */
    public void saveQryUserSettingInput(QryUserSettingInputView inputView){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "INSERT INTO "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING_INPUT VALUES(?,?,?)";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, inputView.getQrySettingId());
            ps.setString(2, inputView.getParaId());
            ps.setString(3, inputView.getParaValue());
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Replaces only the stored page count of the setting with the given id, and leaves all other
     * columns unchanged.
     */
    public void updateQryUserSettingPageCount(String pageCount,String id){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "UPDATE "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING SET PAGECOUNT=? WHERE QRYSETTINGID=?";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, pageCount);
            ps.setString(2, id);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Inserts only. Clear the old rows with delUserSettingInput first, or they remain next to the
     * new ones.
     */
    public void updateQryUserSettingInput(QryUserSettingInputView inputView){
        this.saveQryUserSettingInput(inputView);
    }
    
    /**
     * Renames a setting. getQryUserSettingId looks settings up by label, so two settings of one
     * user and query with the same label make that lookup return just one of them.
     */
    public void updateUserSetting(String id,String userlabel){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sql = "UPDATE "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING SET USERLABEL=? WHERE QRYSETTINGID=?";
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, userlabel);
            ps.setString(2, id);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Removes every sort row of a setting on its own connection, committing on its own.
     * delUserSetting instead does this step inside its transaction. The table name comes from
     * QryContent.check, not from the table-prefix service that the inserts use.
     */
    public void delUserSettingSort(String userSettingId){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String sortTableName = QryContent.check("QRY_SETTING_SORT");
        String sortsql = "delete from "+sortTableName+" where QRYSETTINGID=?";    
        try{
        ps=con.prepareStatement(sortsql);
        ps.setString(1, userSettingId);
        ps.executeUpdate();
        }catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Removes every group row of a setting on its own connection, committing independently of any
     * other delete.
     */
    public void delUserSettingGroup(String userSettingId){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String groupTableName = QryContent.check("QRY_SETTING_GROUP");
        String groupsql = "delete from "+groupTableName+" where QRYSETTINGID=?";   
        try{
        ps=con.prepareStatement(groupsql);
        ps.setString(1, userSettingId);
        ps.executeUpdate();
        }catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Removes every input row of a setting on its own connection, committing independently of any
     * other delete.
     */
    public void delUserSettingInput(String userSettingId){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String inputTableName = QryContent.check("QRY_SETTING_INPUT");
        String inputsql = "delete from "+inputTableName+" where QRYSETTINGID=?";   
        try{
        ps=con.prepareStatement(inputsql);
        ps.setString(1, userSettingId);
        ps.executeUpdate();
        }catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    /**
     * Removes every column row of a setting on its own connection, committing independently of any
     * other delete.
     */
    public void delUserSettingColumn(String userSettingId){
        Connection con = getConnection();
        PreparedStatement ps = null;
        String columnTableName = QryContent.check("QRY_SETTING_COLUMN");
        String columnsql = "delete from "+columnTableName+" where QRYSETTINGID=?"; 
        try{
        ps=con.prepareStatement(columnsql);
        ps.setString(1, userSettingId);
        ps.executeUpdate();
        }catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, null);
        }
    }
    
    public void delUserSetting(String userSettingId){
        // The four detail tables are emptied before the QRY_SETTING row is removed. All deletes
        // run on one connection in a single transaction, so a failure rolls every one of them back.
        Connection con = getConnection();
        try{
            // With auto-commit off, none of the five deletes takes effect until the commit below,
            // so an SQLException from any of them reaches the rollback.
            con.setAutoCommit(false);
            delRows(con, "QRY_SETTING_SORT", userSettingId);
            delRows(con, "QRY_SETTING_GROUP", userSettingId);
            delRows(con, "QRY_SETTING_INPUT", userSettingId);
            delRows(con, "QRY_SETTING_COLUMN", userSettingId);
            delRows(con, "QRY_SETTING", userSettingId);
            con.commit();
            }catch (SQLException e) {
                try {
                    // A failed rollback is only printed, and the original error is printed after
                    // it.
                    con.rollback();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            } finally {
                try {
                    // Auto-commit is switched back on before closing, on success and failure
                    // alike, so the connection is left in its default mode.
                    con.setAutoCommit(true);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                closeCon(con, null, null);
            }
    }

    /**
     * Deletes a setting's rows from one table using the caller's connection and transaction. The
     * statement is closed even when executeUpdate throws, and the SQLException then propagates so
     * that delUserSetting can roll back.
     */
    private void delRows(Connection con, String table, String userSettingId) throws SQLException {
        PreparedStatement ps = con.prepareStatement("delete from "+QryContent.check(table)+" where QRYSETTINGID=?");
        try {
            ps.setString(1, userSettingId);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
    
    /**
     * Resolves a setting id from user, query and label. It returns the first match, or null when
     * nothing matches or the query fails. Returning inside try still runs the finally block, so
     * the resources are closed on every path.
     */
    public String getQryUserSettingId(String userId,String qryId,String userLabel){
        Connection con = getConnection();
        String sql = "SELECT QRYSETTINGID FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(null)+"QRY_SETTING "  +
                "WHERE USERID =? AND QRYID=? AND USERLABEL=?";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = con.prepareStatement(sql);
            ps.setString(1, userId);
            ps.setString(2, qryId);
            ps.setString(3, userLabel);
            rs = ps.executeQuery();
            if (rs.next())
                return rs.getString("QRYSETTINGID");
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeCon(con, ps, rs);
        }
        return null;
    }
    
    
    /*
     * connection
     */
    public Connection getConnection() {
        // Each call creates a new QRConnectionMgr and asks it for a connection. If that throws
        // GeneralException, the trace is printed and null is returned instead of an exception.
        Connection con = null;
        QRConnectionMgr connectionMgr = new QRConnectionMgr();
        try {
            con = connectionMgr.getConnection();
        } catch (GeneralException e) {
            e.printStackTrace();
        }
        return con;
    }
    
    /*
     * close connection
     */
    public void closeCon(Connection con, PreparedStatement ps, ResultSet rs) {
        // Any argument may be null, which is why each close is guarded; callers that have no
        // result set pass null for it.
        try {
            if (con != null)
                con.close();
            if (ps != null)
                ps.close();
            if (rs != null)
                rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
