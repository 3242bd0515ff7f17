/*
 * Drives a full request through MsgRouter from a plain main method. It builds a TransInfoView with
 * a test user, fixed request and workflow ids, and a form map. The map carries two insert
 * statements, a server URL and a testexception switch. The view is handed to the router and run. A
 * GeneralException from the route is reported by logging the entry keyed "1" in its error map.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.HashMap;

import org.apache.log4j.Category;

public class testejb {
    protected static transient Category cat = Category.getInstance(testejb.class);
    public static void main(String[] args) throws Exception{
        try{
            cat.debug("11" );                  
            UserView uv = new UserView();
            uv.setUserId("030406");
            uv.setUserFullName("testuser");
            HashMap hm = new HashMap();
            hm.put("test","test---");
            // A testexception of "0" keeps testendIb, which throws only on "1", from raising its
            // deliberate exception.
            hm.put("testexception","0");            
            hm.put("url","t3://127.0.0.1:9001");
            hm.put("wrkid","00000001");
            String sql1="insert into test select to_char(sysdate,'yyyy-mm-dd hh24:mi:ss'),to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') from dual";
            String sql2="insert into temp_zh1 select to_char(sysdate,'yyyy-mm-dd'),to_char(sysdate,'yyyy-mm-dd hh24:mi:ss') from dual";
            hm.put("sql1",sql1);
            hm.put("sql2",sql2);
            TransInfoView tv =new TransInfoView();
            tv.setFormHM(hm);

            tv.setUserView(uv);
            tv.setRequestId("00000000");
            tv.setWorkFlowId("00000000");
            tv.getUserView().setObjectValue(null);
            cat.debug("13");
            MsgRouter mr= new MsgRouter();
            mr.setReqTransInfoView(tv);
            mr.execute();
            
            
            
            cat.debug("14");

        }catch( GeneralException ge){

            ge.printStackTrace();
            cat.debug("-------------------------------------------");
            cat.debug(ge.getErrorHm().get("1"));
            
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }    
}
