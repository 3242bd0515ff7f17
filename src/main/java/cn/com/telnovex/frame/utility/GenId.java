/*
 * Builds string IDs from database sequences: getId reads the next value of the named sequence over
 * the caller's connection and left-pads it with zeros. getIdwithyear puts the first four
 * characters of the system time in front.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class GenId
{
  public static String getIdwithyear(String prefix,Connection conn)throws GeneralException{
    // With len 10 the sequence part is padded to six digits; e.g. a value of 42 gives the year
    // followed by "000042".
    String year=DateStyle.getSystemTime().substring(0,4);
    return year+getId(prefix,conn,10);
    }  
	
	public static String getId(String prefix,Connection conn,int len)throws GeneralException{
	PreparedStatement ps=null;
	ResultSet rs = null; 
	try{
	  //序列名不能作为参数绑定，只允许合法的标识符
	   if(prefix==null||!prefix.matches("[A-Za-z0-9_$#.]+"))
	     throw new GeneralException("","获取数据库ID序列出错，请联系系统管理员！","","");
	  //查询序列的下一个值
	   String sql = "select "+prefix+".nextval xh from dual";
	   ps=conn.prepareStatement(sql);
	  //获得序列号
      rs = ps.executeQuery();

      //左补0到len-4位后返回
      if(rs.next())
        {
         String xh = rs.getString("xh");
         while(xh.length()<len-4)xh = "0"+xh;
         return xh ;
        }
      else
        throw new GeneralException("","获取数据库ID序列出错，请联系系统管理员！","","");
      }
      catch(GeneralException ge){
        ge.printStackTrace();
        throw ge;
        }
      catch(Exception e){
        e.printStackTrace();
        GeneralExceptionHandler geh = new GeneralExceptionHandler();
        throw geh.Handle(e);
        }
      finally
        {
          // Only the result set and the statement are closed, and the connection stays open for
          // the caller; errors while closing are printed and ignored.
          try
            {
              if(rs!=null)
                {
                  rs.close();
                }
              if(ps!=null)
                {
                  ps.close();
                }
            }
          catch (Exception eee)
            {
              eee.printStackTrace();
            }
        }
  }
}
