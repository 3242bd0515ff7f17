/*
 * Writes a detail audit row into the user-prefixed FR_QRAUDIT_B table with the query's id, name,
 * remark, user, time and host address. It matches the A logger except that it has no query content
 * column and reads nothing from the query result. Like the A logger, it takes SEQUENCENO from the
 * uuid already on the query config. Errors are logged by message and swallowed.
 */
package cn.com.telnovex.e5s.query.module.QryLog;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.utility.DateStyle;

import java.net.InetAddress;

import org.apache.log4j.Category;

/**
 *  <p>Title: 查询条件详细日志(B)</p>
 *  <p>Description: 插入到在线查询日志表</p>
 */

public class QryLog_BImpl implements QryLogOif{
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryLog_BImpl() {
    }

    public void execute(QueryModuleContext context)throws GeneralException
    {

    	StringBuilder strSql = new StringBuilder("insert into "). //FR_QRAUDIT_B表
		append(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())).
        append("FR_QRAUDIT_B").
        //SEQUENCENO--全局唯一流水标识
        //id--服务标识
        //name--服务名称
        //DESCRIPTION--描述
        //TYPE--类型
        //COMMITOR--执行人员标识
        //EXECTIME--执行时间
        //ERRORMSG--本机IP
        append("(SEQUENCENO,ID,NAME,DESCRIPTION,TYPE,COMMITOR,EXECTIME,ERRORMSG) ").
        append(" values(?,?,?,?,?,?,?,?)");

        try
        {
            // The statement is stored on the context and replaces any statement held there.
            context.setPs(context.getConnection().prepareStatement(strSql.toString()));
            int i = 1;
            // Eight placeholders are bound in column order. The first reuses the uuid set by the
            // main logger.
            context.getPs().setString(i++,context.getQueryConfig().getUuid());//SEQUENCENO 设定流水标识	,上一个程序获取.
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getQueryId());//id
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getQueryName());//name
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getRemark());//DESCRIPTION
            context.getPs().setString(i++,"1");//TYPE
            // A missing user is recorded as "Guest", as in the other loggers.
            context.getPs().setString(i++,(context.getUser()==null)?"Guest":context.getUser().getUserId());//COMMITOR
            // The time is taken at insert, so it can differ from the run's start time.
            context.getPs().setString(i++,DateStyle.getSystemTime());//EXECTIME
            context.getPs().setString(i++,(InetAddress.getLocalHost ()).getHostAddress ());//ERRORMSG

            context.getPs().execute();
         }
         catch(Exception e)
         {
        	 // Only the message is logged. The stack trace is dropped and the caller sees success.
        	 cat.error(e.getMessage());
         }

    }


}
