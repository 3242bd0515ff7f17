/*
 * Business step that runs the sql2 insert from its form map, marks the map, and can be forced to
 * fail. After the insert it writes the entry "1" into the form map. It then throws a
 * GeneralException when the map's testexception value is "1", so error handling can be tested
 * after a database write. Other failures are wrapped by GeneralExceptionHandler, and the statement
 * and connection are closed in finally.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Category;

public class testendIb extends IBusiness {
    /**
     * Instance logger keyed to the runtime class, so subclasses log under their own name.
     */
    protected transient Category cat = Category.getInstance(this.getClass());
    public void testendIb() {
    }
    
    public void execute() throws GeneralException {
        Connection conn = null;
        PreparedStatement ps = null;
        try{
            cat.debug("+++++++++++++++++++++++++++++" );            
            DBConnectionMgr dbmgr = new DBConnectionMgr();
            conn = dbmgr.getConnection();
            String sql = (String)getFormHM().get("sql2");                                   
            cat.debug(sql);
            ps = conn.prepareStatement(sql);
            ps.execute();
            
            getFormHM().put("1","+-");
            if((String)getFormHM().get("testexception") != null &&(((String)getFormHM().get("testexception")).equals("1"))){
              throw new GeneralException("","this is exception ok !","","");
            }

            
            
        }catch(GeneralException e){
            e.printStackTrace();
          throw e;
        }catch(Exception ex){
            ex.printStackTrace();
            GeneralExceptionHandler geh = new GeneralExceptionHandler();   
            throw geh.Handle(ex); 
        }finally{
            try{
                if(ps != null)
                    ps.close();
                if(conn != null)
                    conn.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
    }
}
