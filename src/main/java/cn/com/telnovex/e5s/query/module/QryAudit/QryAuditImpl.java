/*
 * Inserts one audit row into the user's prefixed FR_QRAUDIT table for the query that was just run.
 * The row records the config's UUID as sequence number, the query id, name and remark, the
 * submitter, the config's begin time, and the current system time as end time. The statement is
 * kept on the context. Any failure is printed and swallowed, so auditing never breaks the caller.
 */
package cn.com.telnovex.e5s.query.module.QryAudit;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.utility.DateStyle;

import java.net.InetAddress;

import org.apache.log4j.Category;

public class QryAuditImpl implements QryAuditOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryAuditImpl() {
    }

    @Override
    public void execute(QueryModuleContext context) throws GeneralException {
        String sSql ="insert into " + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +"FR_QRAUDIT(SEQUENCENO,ID,NAME,DESCRIPTION,TYPE,COMMITOR,BEGINEXECTIME,ENDEXECTIME,ERRORMSG) values(?,?,?,?,?,?,?,?,?)";
        try{
        		context.setPs(context.getConnection().prepareStatement(sSql));
        	    context.getPs().setString(1,context.getQueryConfig().getUuid());
        	    context.getPs().setString(2,context.getQueryConfig().getQueryView().getQueryId());
        	    context.getPs().setString(3,context.getQueryConfig().getQueryView().getQueryName());
        	    context.getPs().setString(4,context.getQueryConfig().getQueryView().getRemark());      
        	    context.getPs().setString(5,"1");  //固定写1
        	    // Without a logged-in user the submitter is recorded as "Guest".
        	    context.getPs().setString(6,context.getUser()==null?"Guest":context.getUser().getUserId());//操作人
        	    context.getPs().setString(7,context.getQueryConfig().getBeginexectime());//执行开始时间
        	    context.getPs().setString(8,DateStyle.getSystemTime());//执行结束时间
        	    // InetAddress.getLocalHost can throw UnknownHostException, and the broad catch
        	    // below also absorbs it.
        	    context.getPs().setString(9,InetAddress.getLocalHost().getHostAddress());//IP
        	    context.getPs().execute();
        } catch (Exception e) {
           e.printStackTrace();
        }         
    }
}
