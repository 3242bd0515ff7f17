/*
 * Finds related queries for a user from the query log and the parameter tables, given the current
 * query and a parameter ID. execute1 lists the user's other logged queries, ranked by how often
 * each was logged. execute2 lists queries the user has never logged, ranked by parameter overlap.
 * Each method opens its own connection from QRConnectionMgr, runs one prepared statement and maps
 * the rows into QueryDefView objects.
 */
package cn.com.telnovex.e5s.query.FreeDig;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.valueobject.QueryDefView;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryFreeDigOrderImpl
{
  protected transient Category cat = Category.getInstance(this.getClass());

  public QryFreeDigOrderImpl()
  {
  }

  /**
   * Counts fr_qrlog rows per query for the user. It keeps only queries other than queryId that
   * take col as an input and have an input among queryId's inputs or outputs, most logged first.
   */
  public ArrayList execute1(String userId, String queryId, String col) throws
      GeneralException, SQLException
  {
    ArrayList arrList = new ArrayList();

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement ps = null;
    String querySql =
        "select t.id as QRYID, d.qrynme as QRYNAME, count(*) as QRYCOUNT\n" +
        "  from fr_qrlog t, qrydef d\n" +
        " where t.commitor = ?\n" +
        "   and t.id = d.qryid\n" +
        "   and t.id != ?\n" +
        "   and t.id in\n" +
        "       (select pia.qryid from parain pia where pia.paraid = ?" +
        " group by pia.qryid)\n" +
        "   and t.id in\n" +
        "       (select i.qryid\n" +
        "          from parain i\n" +
        "         where i.paraid in ((select pin.paraid\n" +
        "                               from parain pin\n" +
        "                              where pin.qryid = ?) UNION\n" +
        "                (select pout.paraid\n" +
        "                               from paraout pout\n" +
        "                              where pout.qryid = ?))\n" +
        "         group by i.qryid)\n" +
        " group by t.id, d.qrynme\n" +
        " order by count(*) desc";


	// A SQLException is printed and swallowed, so the caller gets the rows read so far, possibly
	// none; errors from close in finally still propagate.
	try{
	  QRConnectionMgr dbConn = new QRConnectionMgr();
      conn = dbConn.getConnection();
      ps = conn.prepareStatement(querySql);
      // bind values in the order of the placeholders above
      ps.setString(1, userId);
      // queryId fills three placeholders: the exclusion and the two lookups of its own input and
      // output parameters.
      ps.setString(2, queryId);
      ps.setString(3, col);
      ps.setString(4, queryId);
      ps.setString(5, queryId);
      rs = ps.executeQuery();

      while (rs.next())
      {
        QueryDefView buttonValue = new QueryDefView();
        buttonValue.setN1(rs.getString("QRYID"));
        buttonValue.setN2(rs.getString("QRYNAME"));
        buttonValue.setN3(rs.getString("QRYCOUNT"));


        arrList.add(buttonValue);
      }
      // These closes run again in finally; JDBC treats closing an already closed object as a
      // no-op.
      rs.close();
      ps.close();
      conn.close();
    }

    catch (SQLException sqle)
    {
      if(rs!=null){
        rs.close();
      }
      if(ps!=null){
        ps.close();
      }
      sqle.printStackTrace();
    }
    finally{
      if(rs!=null){
        rs.close();
      }
      if(ps!=null){
        ps.close();
      }
      if(conn!=null){
        conn.close();
      }
    }
    return arrList;
  }

  /**
   * Lists queries other than queryId that the user has never logged and that take col as input;
   * for each, it counts its input rows whose parameter is an input or output of queryId.
   */
  public ArrayList execute2 (String userId, String queryId, String col)
      throws GeneralException, SQLException
  {
    ArrayList arrList = new ArrayList();

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement ps = null;
    // The rate is count over max paranum, times 100, followed by a percent sign, e.g. 2 matching
    // parameters against a paranum of 4 give 50%; ordering uses the same ratio, highest first.
    String notQuerySql =
        "select d.qryid as QRYID, d.qrynme as QRYNAME, count(*) as QRYPARAJC, max(i.paranum) as QRYPARANUM, (count(*)/max(i.paranum))*100 || '%' as QRYPARARATE " +
        " from qrydef d, parain i\n" +
        " where d.qryid = i.qryid\n" +
        "   and d.qryid not in (select t.id\n" +
        "                         from fr_qrlog t\n" +
        "                        where t.commitor = ?\n" +
        "                        group by t.id)\n" +
        "   and d.qryid in\n" +
        "       (select pia.qryid from parain pia where pia.paraid = ? group by pia.qryid)\n" +
        "   and i.paraid in\n" +
        "       ((select pin.paraid from parain pin where pin.qryid = ?)\n" +
        "        UNION\n" +
        "        (select pout.paraid from paraout pout where pout.qryid = ?))\n" +
        "   and d.qryid != ?\n" +
        " group by d.qryid, d.qrynme\n" +
        " order by count(*)/max(i.paranum) desc";

	try{
	  QRConnectionMgr dbConn = new QRConnectionMgr();
      conn = dbConn.getConnection();
      ps = conn.prepareStatement(notQuerySql);
      // bind values in the order of the placeholders above
      ps.setString(1, userId);
      // Bind order differs from execute1: col is second here and queryId fills the last three
      // placeholders.
      ps.setString(2, col);
      ps.setString(3, queryId);
      ps.setString(4, queryId);
      ps.setString(5, queryId);
      rs = ps.executeQuery();
      while (rs.next())
      {
        QueryDefView buttonValue = new QueryDefView();
        buttonValue.setN1(rs.getString("QRYID"));
        buttonValue.setN2(rs.getString("QRYNAME"));
        // N3 carries the log count in execute1; these queries have no log rows, so it is fixed at
        // 0.
        buttonValue.setN3("0");
        buttonValue.setN4(rs.getString("QRYPARAJC"));
        buttonValue.setN5(rs.getString("QRYPARANUM"));
        buttonValue.setN6(rs.getString("QRYPARARATE"));
        arrList.add(buttonValue);
      }
      rs.close();
      ps.close();
      conn.close();
    }
    catch (SQLException sqle)
    {
      sqle.printStackTrace();
    }
    finally{
      if(rs!=null){
        rs.close();
      }
      if(ps!=null){
        ps.close();
      }
      if(conn!=null){
        conn.close();
      }
    }
    return arrList;
  }

}
