/*
 * Stores the radio-button choice into one slot of the str_tranpara list, then builds explanlist, a
 * list of the same length holding a description for each slot. For each entry containing "$", the
 * text after it selects a lookup: "in" reads PARAIN, "out" reads PARAOUT and falls back to
 * QRYANGLE, and "con" is described as a constant with no query. Entries without "$" and lookups
 * that find no row leave an empty string. The updated list, explanlist and sure = "2" go back into
 * the form map; the connection is opened per call and closed in finally.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DzcxQryextDetailWPConfirmTran extends IBusiness {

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
      DbTools dbTools = new DbTools();
      String tranlistChecked = (String) this.getFormHM().get("t_tranlistChecked");
      cat.debug("传回子查询选择输入参数顺序选择的值" + tranlistChecked);
      String t_radiovalue = (String) this.getFormHM().get("t_radiovalue");
      cat.debug("传回Radio选择的值：" + t_radiovalue);
      ArrayList str_tranpara = (ArrayList) this.getFormHM().get("str_tranpara");
      cat.debug("得到的str_tranpara的结果" + str_tranpara);

      cat.debug("程序中tranlistChecked:===" + tranlistChecked);

      // t_tranlistChecked is the index being replaced; a non-numeric or out-of-range value throws
      // and is rethrown through the handler.
      str_tranpara.set(Integer.parseInt(tranlistChecked), t_radiovalue);
      cat.debug("处理以后的str_tranpara"+str_tranpara);
      this.getFormHM().put("str_tranpara", str_tranpara);

      ArrayList explanlist=new ArrayList();
      // Every slot is filled with "" first, so set(i, ...) below can write any index and
      // explanlist keeps the same size as str_tranpara.
      for(int i=0;i<str_tranpara.size();i++){
        explanlist.add(i,"");//将集合初始化，每个位置为空串
      }
            String qryid=(String) this.getFormHM().get("t_qryid");
      for(int i=0;i<str_tranpara.size();i++){
        String s=(String)str_tranpara.get(i);
        int ca=s.indexOf("$");
        cat.debug("ca==="+ca);
        if(ca==-1){
          continue;
        }
        // Checks the two characters after "$"; an entry with fewer than two characters after it
        // throws StringIndexOutOfBoundsException.
        if(s.charAt(ca+1)=='i'&&s.charAt(ca+2)=='n'){//在数据库中看看是否存在该输入参数
          // The parameter number lies between "$in" and the last character, which is dropped:
          // "$in3$" has ca 0 and gives substring(3, 4) = "3".
          String num=s.substring(ca+3,s.length()-1);//num为参数号
          String sql;
          String numstr="父查询输入参数";
          // With no % or _ in the bound values, LIKE behaves as an equality match.
          sql = "select PARANM,PARATP,PARAID from PARAIN where PARANUM like ? and QRYID like ?";
          ArrayList values = new ArrayList();
          values.add(num);
          values.add(qryid);
          rs = dao.search(sql,values);
          if(rs.next()){
            numstr+=rs.getString("PARAID");
            numstr+="  参数名称："+rs.getString("PARANM")+"  参数类型："+QueryHelper.paraTypeTranslation(rs.getString("PARATP"));
            explanlist.set(i,numstr);
          }
          // rs is closed here before the next entry reassigns it; the finally block closes the
          // last one again.
          rs.close();
        }else if(s.charAt(ca+1)=='o'&&s.charAt(ca+2)=='u'&&s.charAt(ca+3)=='t'){
          // "$out12$" has length 7, so substring(4, 6) gives "12".
          String num=s.substring(ca+4,s.length()-1);
          cat.debug("+++++++++ num= " + num);
          String sql;
          String numstr="";
          sql = "select PARANM,PARATP from PARAOUT where PARAID like ? and QRYID like ?";
          ArrayList values = new ArrayList();
          values.add(num);
          values.add(qryid);
          rs = dao.search(sql,values);
          if(rs.next()){
            numstr += "父查询输出参数:" + num;
            numstr+="  参数名称："+rs.getString("PARANM")+"  参数类型："+QueryHelper.paraTypeTranslation(rs.getString("PARATP"));
            explanlist.set(i,numstr);
            rs.close();
          }else{
            // When no output parameter has this id, the same number is looked up as an analysis
            // angle in QRYANGLE by exact match.
            rs.close();
            sql = "select ANGLENM,CODETP from QRYANGLE where QRYID=? and "
                  + "PARAID=?";
            values = new ArrayList();
            values.add(qryid);
            values.add(num);
            rs = dao.search(sql,values);
            if(rs.next()){
              numstr += "父查询分析角度:" + num + "  角度名称：" + rs.getString("ANGLENM") + "  代码类型：" + rs.getString("CODETP");
              explanlist.set(i,numstr);
              cat.debug("分析角度explanlist:"+explanlist);
            }
            rs.close();
          }
        }else if(s.startsWith("con",ca+1)){
          String num = s.substring(ca + 4, s.length() - 1);
          String numstr="常量参数:"+num;
          explanlist.set(i,numstr);
        }
      }
      this.getFormHM().put("explanlist", explanlist);
      cat.debug("=====Explanlist===" + explanlist);
      this.getFormHM().put("sure", "2");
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
        if (rs != null)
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
