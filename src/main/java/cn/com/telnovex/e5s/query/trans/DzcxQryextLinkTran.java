/*
 * When the request parameter a_QryextFlag is "1", loads every QRYEXT row of the query named by
 * a_QRYID into listForm as value objects, and stores the query id and name as t_qryid and t_qrynme
 * for later steps. Any other flag value leaves the form map unchanged, though a connection is
 * still opened and closed.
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
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxQryextLinkTran extends IBusiness {

  private Connection conn = null;

  private transient Category cat = Category.getInstance(this.getClass());

  /* (non-Javadoc)
   * @see cn.com.telnovex.frame.busirealization.transaction.IBusiness#execute()
   */
  @Override
  public void execute() throws GeneralException {
    RowSet rs=null;
    try {
      this.connectionDB();
      ContentDAO dao = new ContentDAO(this.conn);
      DbTools dbTools = new DbTools();
      // Reads from the request-parameter map; a missing a_QryextFlag makes equals throw, and the
      // error is rethrown through the handler.
      HashMap hs = (HashMap) this.getFormHM().get("requestPamaHM");
      String qryId = (String) hs.get("a_QRYID");
      String qryNme = (String) hs.get("a_QRYNME");
      String qryextFlag = (String) hs.get("a_QryextFlag");
      if (qryextFlag.equals("1")) {
        String strsql = "SELECT * FROM QRYEXT WHERE QRYID=?";
        cat.debug("查询语句是：============= " + strsql);
        ArrayList values = new ArrayList();
        values.add(qryId);
        rs = dao.search(strsql, values);
        ArrayList listForm = new ArrayList();
        while (rs.next()) {
          // Only QRYID, EXTQRYID, LOCAN, NAME, TRANPARA and RELESTAT are copied; TYPE and URL are
          // left out of the list entries.
          ValueObject vo = new ValueObject("QRYEXT");
          vo.setString("QRYID", rs.getString("QRYID"));
          vo.setString("EXTQRYID", rs.getString("EXTQRYID"));
          vo.setString("LOCAN", rs.getString("LOCAN"));
          vo.setString("NAME", rs.getString("NAME"));
          String TRANPARA = rs.getString("TRANPARA");
          // Truncation is only for display: a 50-character value becomes its first 40 characters
          // plus "......", 46 in all, while null and values of 40 or fewer characters are kept as
          // they are.
          if (TRANPARA != null && TRANPARA.length() > 40) {
            TRANPARA = (TRANPARA.substring(0, 40)) + "......";
          }
          vo.setString("TRANPARA", TRANPARA);
          vo.setString("RELESTAT", rs.getString("RELESTAT"));
          listForm.add(vo);
        }
        // Closing here and again in finally when rs is non-null means the result set is released
        // even if building a row fails.
        rs.close();
        this.getFormHM().put("listForm", listForm);
        // DzcxQryextDetailSaveTran later reads t_qryid from the form map when it saves a row.
        this.getFormHM().put("t_qryid", qryId);
        this.getFormHM().put("t_qrynme", qryNme);
      }
    }
    catch (Exception e) {
      if (cat.isDebugEnabled()) {
        e.printStackTrace();
        cat.debug(e);
      }
      throw GeneralExceptionHandler.Handle(e);
    }
    finally {
      try {
        if(rs!=null)
          rs.close();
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

}
