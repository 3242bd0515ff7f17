/*
 * Saves one QRYEXT row from the form's values. When "zt" is "2" it inserts a new row after
 * checking that no row already has the same QRYID, EXTQRYID and LOCAN; otherwise it updates the
 * row found by the previous LOCAN. TRANPARA comes from joining the str_tranpara list when bz_vm is
 * "2", or from the typed t_tranpara value otherwise. Both paths refresh listForm in the form map,
 * clear t_extqryid and set bz_vm back to "2". Each call opens its own connection in connectionDB
 * and closes it in the finally block, and every failure is rethrown through
 * GeneralExceptionHandler.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxQryextDetailSaveTran extends IBusiness {

  /**
   * Opened by connectionDB at the start of execute and shared by the DAO, recordExists and
   * DbTools; closed in execute's finally block.
   */
  private Connection conn = null;

  private transient Category cat = Category.getInstance(this.getClass());

  /* (non-Javadoc)
   * @see cn.com.telnovex.frame.busirealization.transaction.IBusiness#execute()
   */
  @Override
  public void execute() throws GeneralException {
    try {
      this.connectionDB();
      ContentDAO dao = new ContentDAO(this.conn);
      DbTools dbTools = new DbTools();
      String zt = (String) this.getFormHM().get("zt");
      String extqryId = (String) this.getFormHM().get("t_extqryid");
      String qryId = (String) this.getFormHM().get("t_qryid");
      String bz_vm = (String) this.getFormHM().get("bz_vm");
      // Joins every entry except "#" with no separator; for example ["a", "#", "b"] becomes "ab".
      String tranpara = "";
      ArrayList str_tranpara = (ArrayList) this.getFormHM().get("str_tranpara");
      for (int i = 0; i < str_tranpara.size(); i++) {
        if (str_tranpara.get(i).toString().equals("#")) {
          continue;
        }
        else
          tranpara += str_tranpara.get(i).toString();

      }
      // "2" selects the insert path and any other value selects update; after an insert zt is set
      // to "1", so the next save of the same form updates the row.
      if (zt.equals("2")) {

            /*
             * 数据重复验证
             */
              boolean tt = this.recordExists(dao,
                      (String) this.getFormHM().get("t_qryid"),
                      (String) this.getFormHM().get("t_extqryid"),
                      (String) this.getFormHM().get("t_locan"));
              cat.debug("========DzcxQryextDetailSaveTran add==========" + tt);
              // Throwing here stops the insert, so the key (QRYID, EXTQRYID, LOCAN) stays unique.
              if (tt) {
                      throw new GeneralException("","此记录已经存在,请核对!","","");
              }

        ValueObject vo = new ValueObject("QRYEXT");
        vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
        vo.setString("EXTQRYID", (String) this.getFormHM().get("t_extqryid"));
        vo.setString("LOCAN", (String) this.getFormHM().get("t_locan"));
        vo.setString("NAME", (String) this.getFormHM().get("t_name"));
        if (bz_vm.equals("2")) {
          vo.setString("TRANPARA", tranpara);
        }
        else {
          vo.setString("TRANPARA",
                       (String) this.getFormHM().get("t_tranpara"));
        }
        vo.setString("TYPE", (String) this.getFormHM().get("t_type"));
        vo.setString("URL", (String) this.getFormHM().get("t_url"));
        // New rows start unreleased; DzcxReleaseTran later sets RELESTAT to "1".
        vo.setString("RELESTAT", "0");
        dao.addValueObject(vo);
        // The inserted object is appended to the existing listForm in place, with no re-query, so
        // listForm must already be an ArrayList in the form map.
        ArrayList listForm = (ArrayList) this.getFormHM().get("listForm");
        listForm.add(vo);
        this.getFormHM().put("listForm", listForm);
        this.getFormHM().put("zt", "1");
      }
      else {
        // A missing old or new LOCAN defaults to "0" so equals never sees null; with oldLocan "3"
        // and t_locan "5" the duplicate check runs for LOCAN 5.
        String oldLocan = (String) this.getFormHM().get("oldLocan");
        if(oldLocan == null)
          oldLocan = "0";
        String locan =  (String) this.getFormHM().get("t_locan");
        if(locan == null)
            locan = "0";
        cat.debug("locan===+++oldLocan===="+locan+"+++"+oldLocan);
        // The check runs only when the sequence number changes; with the same LOCAN the row would
        // match itself.
        if(!oldLocan.equals(locan)){
        //修改顺序号时判断即将修改到的的顺序号是否已经存在
          boolean ttnew = this.recordExists(dao,
                  (String) this.getFormHM().get("t_qryid"),
                  (String) this.getFormHM().get("t_extqryid"),
                  (String) this.getFormHM().get("t_locan"));
          cat.debug("========DzcxQryextDetailSaveTran update==========" + ttnew);
          if (ttnew) {
                  throw new GeneralException("","此记录已经存在,请核对!","","");
          }
        }
        ValueObject vo = new ValueObject("QRYEXT");
        vo.setString("QRYID", (String) this.getFormHM().get("t_qryid"));
        vo.setString("EXTQRYID", (String) this.getFormHM().get("t_extqryid"));
        vo.setString("LOCAN", (String) this.getFormHM().get("t_locan"));
        vo.setString("NAME", (String) this.getFormHM().get("t_name"));
        if (bz_vm.equals("2")) {
          vo.setString("TRANPARA", tranpara);
        }
        else {
          vo.setString("TRANPARA",
                       (String) this.getFormHM().get("t_tranpara"));
        }
        vo.setString("TYPE", (String) this.getFormHM().get("t_type"));
        vo.setString("URL", (String) this.getFormHM().get("t_url"));
    // LOCAN appears twice: SET takes the new value and WHERE takes oldLocan, the last bound value,
    // so a row can be moved to a new sequence number.
    String sql = "UPDATE QRYEXT SET LOCAN=?,NAME=?,TRANPARA=?,TYPE=?,URL=? "
            +"WHERE QRYID=? AND EXTQRYID=? AND LOCAN=?";
        ArrayList values = new ArrayList();
        values.add(vo.getString("LOCAN"));
        values.add(vo.getString("NAME"));
        values.add(vo.getString("TRANPARA"));
        values.add(vo.getString("TYPE"));
        values.add(vo.getString("URL"));
        values.add(vo.getString("QRYID"));
        values.add(vo.getString("EXTQRYID"));
        values.add(oldLocan);
        cat.debug("UpdateSQL==" +sql);
        dao.update(sql, values);
        // After an update the whole list for this QRYID is reloaded from the database. The id is
        // built into the condition text, so quoteLiteral doubles its quotes first.
        ArrayList listForm = dbTools.findResultByCondition(this.conn,
          "QRYEXT",
          "QRYID='" + quoteLiteral((String) this.getFormHM().get("t_qryid")) + "'");

        this.getFormHM().put("listForm", listForm);
      }
      this.getFormHM().put("t_extqryid", "");
      this.getFormHM().put("bz_vm", "2");
    }
    catch (Exception e) {
      if (cat.isDebugEnabled()) {
        e.printStackTrace();
        cat.debug(e);
      }
      throw GeneralExceptionHandler.Handle(e);
    }
    finally {
      // An exception thrown while closing replaces any exception already thrown from the try
      // block.
      try {

        if (this.conn != null) {
          this.conn.close();
        }
      }
      catch (Exception e) {
        if (cat.isDebugEnabled()) {
          e.printStackTrace();
          cat.debug(e);
        }
        throw GeneralExceptionHandler.Handle(e);
      }
    }
  }

  private void connectionDB() throws Exception {
    DBConnectionMgr dbConn = new DBConnectionMgr();
    this.conn = dbConn.getConnection();
  }

  private void closeDB() throws Exception {
    if (this.conn != null) {
      this.conn.close();
    }
  }

  /**
   * Runs a parameterized lookup on the full key and returns true if at least one row comes back;
   * the RowSet is closed even when next throws.
   */
  private boolean recordExists(ContentDAO dao, String qryId, String extqryId,
                               String locan) throws Exception {
    ArrayList values = new ArrayList();
    values.add(qryId);
    values.add(extqryId);
    values.add(locan);
    RowSet rs = dao.search(
      "SELECT QRYID FROM QRYEXT WHERE QRYID=? AND EXTQRYID=? AND LOCAN=?",
      values);
    try {
      return rs.next();
    }
    finally {
      rs.close();
    }
  }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
   * a''b; null is returned unchanged.
   */
  private static String quoteLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

}
