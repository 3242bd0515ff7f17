/*
 * Logs prepared-statement SQL with the value bound to each placeholder, after checking that the
 * number of placeholders matches the number of values. Insert SQL is split on its column list and
 * its placeholder list. Update and find SQL are split on '?', so each value prints after the SQL
 * fragment that comes before it. A count mismatch is logged and thrown as SQLException. The batch
 * methods run the single-row check on each row in turn and stop at the first row that fails.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.commons.dao.util.StringUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.StringTokenizer;

public class DAODebug
{

  public DAODebug()
  {
  }

  /**
   * debugInsert: logs the insert sql and each field with its bound value
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugInsert( String sql , List value) throws SQLException
  {
    LoggerManager.getLogger().println( sql );

    String psSql = sql;
    // Columns are taken between the first '(' and the first ')', and placeholders between the last
    // '(' and the last ')'; e.g. "insert into T (A, B) values (?, ?)" gives the tokens A, B and ?,
    // ?.
    String fieldNameStr = psSql.substring( psSql.indexOf("(")+1 , psSql.indexOf(")") ).trim();
    StringTokenizer fieldNameToken = new StringTokenizer( fieldNameStr , "," );

    String valueStr = psSql.substring( psSql.lastIndexOf("(")+1 , psSql.lastIndexOf(")") ).trim();
    StringTokenizer valueToken = new StringTokenizer( valueStr , "," );

    LoggerManager.getLogger().println( sql );
    // Both counts are checked before any value line is logged, so a mismatch throws without
    // printing any bound value.
    if ( fieldNameToken.countTokens() != valueToken.countTokens() )
    {
      LoggerManager.getLogger().println("the count of the field is not equal to the count of '?',pls check your sql");
      throw new SQLException("0000001_check your sql.(?)");
    }
    if ( fieldNameToken.countTokens() != value.size() )
    {
      LoggerManager.getLogger().println("the count of the field is not equal to the count of value(List),pls check your sql");
      throw new SQLException("0000002_check your sql.(List.size())");
    }

    for ( int i=0 ; i < value.size() ; i++ )
    {
      String fieldName = ( (String) fieldNameToken.nextElement() ).trim();
      String sValue = "" ;
      // A null value is logged as an empty string, so the values [1, null] with the SQL above
      // print "A = 1" and "B = ".
      if ( value.get(i) != null )
      {
        sValue = value.get(i).toString();
      }
      LoggerManager.getLogger().println("ps.setObject() -> "+fieldName+" = "+sValue);
    }


  }

  /**
   * debugBatchInsert:
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugBatchInsert(String sql, List value) throws SQLException
  {
    for ( int i=0 ; i < value.size() ; i++ )
    {
      // Each element must itself be a List holding one row's values, otherwise the cast throws
      // ClassCastException.
      List item = (List) value.get(i);
      debugInsert( sql , item );
    }
  }

  /**
   * debugUpdate:
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugUpdate(String sql, List value) throws SQLException
  {
    LoggerManager.getLogger().println( sql );

    String psSql = sql;
    // The appended " 0" gives a trailing '?' a following token, so the token count minus one
    // equals the placeholder count; "update T set A=? where ID=?" yields three tokens and a count
    // of 2.
    psSql += " 0";
    StringTokenizer fieldNameToken = new StringTokenizer( psSql , "?" );

    int count = fieldNameToken.countTokens()-1;

    if ( count != value.size() )
    {
      LoggerManager.getLogger().println("the count of the field is not equal to the count of value(List),pls check your sql");
      throw new SQLException("0000002_check your sql.(List.size())");
    }

    for ( int i=0 ; i < count ; i++ )
    {
      // Each token is the SQL text before the i-th '?', so the log reads like "update T set A= 5".
      String fieldName = ( (String) fieldNameToken.nextElement() ).trim();
      String sValue = "" ;
      if ( value.get(i) != null )
      {
        sValue = value.get(i).toString();
      }
      LoggerManager.getLogger().println("ps.setObject() -> "+fieldName+" "+sValue);
    }


  }

  /**
   * debugBatchUpdate:
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugBatchUpdate(String sql, List value) throws
      SQLException
  {
    for ( int i=0 ; i < value.size() ; i++ )
    {
      List item = (List) value.get(i);
      debugUpdate( sql , item );
    }
  }

  /**
   * debugFind:
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugFind(String sql, List value) throws SQLException
  {
    LoggerManager.getLogger().println( sql );

    String psSql = sql;
    psSql += " 0";
    StringTokenizer fieldNameToken = new StringTokenizer( psSql , "?" );

    int count = fieldNameToken.countTokens()-1;

    if ( count != value.size() )
    {
      LoggerManager.getLogger().println("the count of the field is not equal to the count of value(List),pls check your sql");
      throw new SQLException("0000002_check your sql.(List.size())");
    }

    for ( int i=0 ; i < count ; i++ )
    {
      String fieldName = ( (String) fieldNameToken.nextElement() ).trim();
      if ( i==0 )
      {
        // Only the first fragment is cut down to what StringUtils.getNestedString returns for the
        // markers "where " and "=", with "=" appended; later fragments print whole.
        fieldName = StringUtils.getNestedString(fieldName,"where ","=")+"=";
      }
      String sValue = "" ;
      if ( value.get(i) != null )
      {
        sValue = value.get(i).toString();
      }
      LoggerManager.getLogger().println("ps.setObject() -> "+fieldName+sValue);
    }

  }

  /**
   * debugFindInConfig:
   *
   * @param sql String
   * @param value List
   * @throws SQLException
   */
  public static void debugFindInConfig(String sql, List value) throws SQLException
  {
   // Logs the SQL and the List's toString without any count check, so a mismatch never throws
   // here.
   LoggerManager.getLogger().println("find sql = " + sql);
   LoggerManager.getLogger().println("parameter values = " + value.toString());
  }
}
