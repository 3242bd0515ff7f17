/*
 * Exercises a two-phase business call path in two ways. main fills a TransInfoView with a test
 * user, a workflow id and a form map holding two insert statements and a server URL, then calls
 * Command2PcBean.execute on it directly in the same process. execute runs as an IBusiness step: it
 * inserts with the map's sql1 statement, then looks up the remote Command2Pc home over JNDI at the
 * map's url. It forwards its own form map, user and workflow id to the remote execute. JDBC
 * resources and the JNDI context are released in finally, whether or not a step fails.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.busirealization.facade.Command2Pc;
import cn.com.telnovex.frame.busirealization.facade.Command2PcBean;
import cn.com.telnovex.frame.busirealization.facade.Command2PcHome;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Category;

public class testIb extends IBusiness {
    /**
     * Static logger named after this class and shared by main and every instance.
     */
    protected static transient Category cat = Category.getInstance(testIb.class);
    public void testIb() {
    }
    
    public static void main(String[] args) {
        try{
            cat.debug("-----------------------------------------------" );    
            String url = "t3://127.0.0.1:9001";    //你要连接的应用服务器地址     
            String user = "system";        //用户名
            String password = "<password>";  //密码 
            
            TransInfoView tv =new TransInfoView();
            UserView uv = new UserView();
            uv.setUserId("030406");
            uv.setUserFullName("testuser");
            // The map carries both statements: execute here reads sql1, and testendIb reads sql2.
            HashMap hm = new HashMap();
            hm.put("test","test---");
            hm.put("url","t3://10.20.9.6:9001");
            hm.put("wrkid","00000001");
            String sql1="insert into test select sysdate,sysdate from dual";
            String sql2="insert into temp_zh1 select sysdate,sysdate from dual";
            hm.put("sql1",sql1);
            hm.put("sql2",sql2);
            tv.setFormHM(hm);
            tv.setUserView(uv);
            // The workflow id is read back from the map's wrkid entry, so the view and the map
            // hold the same value.
            tv.setWorkFlowId((String)hm.get("wrkid"));
         
            cat.debug("26");
                                        
            cat.debug("27"); 
            Command2PcBean test = new Command2PcBean(); 
            // Runs the bean in-process with no JNDI lookup; any exception is printed and main
            // returns normally.
            test.execute(tv);
            cat.debug("28");    
           
        }catch(Exception e){
            e.printStackTrace();   
         
        }
    }
    
    public void execute() throws GeneralException {
   
         Connection conn = null;
         PreparedStatement ps = null;
         Context context = null;
         try{
             cat.debug("-----------------------------------------------" );    
             // The caller picks the target server through the map. Properties rejects a null
             // value, so a missing url key ends in a NullPointerException, which the generic catch
             // passes to GeneralExceptionHandler.
             String url = (String)getFormHM().get("url");     //你要连接的应用服务器地址     
             String user = "system";        //用户名
             String password = "<password>";  //密码          
             
             DBConnectionMgr dbmgr = new DBConnectionMgr();
             conn = dbmgr.getConnection();
             String sql = (String)getFormHM().get("sql1");                                   
             // The local insert runs first, on a connection from DBConnectionMgr, before any
             // remote call is attempted.
             ps = conn.prepareStatement(sql);
             ps.execute();
             cat.debug(sql);
             cat.debug("21 ------------- 1 ");
             Properties properties   =   null; 
             properties   =   new   Properties(); 
             cat.debug("21 ------------- 2 ");
             // Selects WebLogic's JNDI context factory; PROVIDER_URL then points it at the server
             // named by url.
             properties.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
             cat.debug("21 ------------- 3 ");      
             properties.put(Context.PROVIDER_URL,url);     
             cat.debug("22");
             if(user   !=   null)   { 
                 properties.put(Context.SECURITY_PRINCIPAL,user); 
                 properties.put(Context.SECURITY_CREDENTIALS,   password==null?"":password);  
             }
             
             context = new InitialContext(properties);
             Object ref = context.lookup("Command2Pc");
             cat.debug("23");
             // A remote RMI-IIOP reference must be narrowed before it can be cast to the home
             // interface.
             Command2PcHome commandHome =  (Command2PcHome)PortableRemoteObject.narrow(ref,Command2PcHome.class);                     
             cat.debug("24");
             Command2Pc command  =  commandHome.create();
             cat.debug("25");
             TransInfoView tv =new TransInfoView();
             
             // The remote call receives this step's own form map, user and workflow id, so keys
             // such as sql2 travel with it.
             tv.setFormHM(this.getFormHM());
             tv.setUserView(this.getUser());
             
             tv.setWorkFlowId((String)this.getFormHM().get("wrkid"));
             cat.debug("26");
             tv = command.execute(tv);
             cat.debug("27");             
            
            
         }catch(GeneralException ge){
          ge.printStackTrace();
          throw ge;
         }catch(Exception ex){
           ex.printStackTrace();
           GeneralExceptionHandler geh = new GeneralExceptionHandler(); 
        
           throw geh.Handle(ex); 
         }finally{
             // The statement is closed before the connection. A failing close is printed and skips
             // the rest of this block, which is why the context close has its own try.
             try{
             if(ps != null)
                 ps.close();
             if(conn != null)
                 conn.close();
             }catch(Exception e){
                 e.printStackTrace();
             }
             try{
             if(context != null)
                 context.close();
             }catch(Exception e){
                 e.printStackTrace();
             }
         }
    }
}
