/*
 * Releases the rows picked on the page: it walks every row of the submitted PaginationForm, and
 * for each one found in the selected list it sets RELESTAT to "1" and writes it back through the
 * DAO. Unselected rows are gathered into a new PaginationForm that replaces listForm, so released
 * rows disappear from the list shown next.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxReleaseTran extends IBusiness {

  private Connection conn = null;

  private transient Category cat = Category.getInstance(this.getClass());

  /* (non-Javadoc)
   * @see cn.com.telnovex.frame.busirealization.transaction.IBusiness#execute()
   */
  @Override
  public void execute() throws GeneralException {
    RowSet rs = null;
    try {
      this.connectionDB();
      ContentDAO dao = new ContentDAO(this.conn);
      PaginationForm listForm = (PaginationForm) this.getFormHM().get(
        "listForm"); //得到form传过来的结果集
      ArrayList sList = listForm.getSelectedList();
      ArrayList alist = listForm.getAllList();

      ArrayList uslist = new ArrayList();
      // Every row is compared against the whole selected list, so the work grows with the product
      // of the two list sizes.
      for (int i = 0; i < alist.size(); i++) {
        ValueObject vo = (ValueObject) alist.get(i);
        //判断选择列表中是否有该值
        if (this.checkvoInList(vo, sList)) {
          cat.debug("=============发现数据，进行业务处理=============" + vo);
          // "1" marks the row released; new rows are inserted with "0" by
          // DzcxQryextDetailSaveTran.
          vo.setString("RELESTAT", "1");
          dao.updateValueObject(vo);
        }
        else {
          uslist.add(vo);
        }

      }
      // The new form holds only the rows that were not released; the submitted form is not reused.
      PaginationForm listform1 = new PaginationForm();

      listform1.setList(uslist);

      this.getFormHM().put("listForm", listform1);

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
        if (this.conn != null) {
          this.conn.close();
        }
        if (rs != null) {
          rs.close();
        }
        this.closeDB();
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
   * Returns true on the first element whose compareTo against vo returns 0; an empty list gives
   * false.
   */
  private boolean checkvoInList(ValueObject vo, ArrayList list) {
    boolean bz = false;
    for (int i = 0; i < list.size(); i++) {
      ValueObject vv = (ValueObject) list.get(i);
      if (vv.compareTo(vo) == 0) {

        bz = true;
        break;
      }
    }
    return bz;
  }
}
