/*
 * Writes a detail audit row into the user-prefixed FR_QRAUDIT_A table with the query's metadata
 * plus its executed query content. It creates no sequence id of its own. Instead it reuses the
 * uuid already stored on the query config, which links the row to the main run-log row. It also
 * reads the query result, so it belongs after the query has run. Failures are logged as the
 * exception message only and are not rethrown.
 */
package cn.com.telnovex.e5s.query.module.QryLog;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.utility.DateStyle;

import java.net.InetAddress;

import org.apache.log4j.Category;

/**
 *  <p>Title: 查询条件详细日志(A)</p>
 *  <p>Description: 插入到在线查询日志表</p>
 */

public class QryLog_AImpl implements QryLogOif{
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryLog_AImpl() {
    }

    public void execute(QueryModuleContext context)throws GeneralException
    {

    	StringBuilder strSql = new StringBuilder("insert into "). //FR_QRAUDIT_A表
		append(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())).
        append("FR_QRAUDIT_A").
        //SEQUENCENO--全局唯一流水标识
        //id--服务标识
        //name--服务名称
        //DESCRIPTION--描述
        //TYPE--类型
        //COMMITOR--执行人员标识
        //EXECTIME--执行时间
        //ERRORMSG--本机IP
        //QRYSQL--执行SQL
        append("(SEQUENCENO,ID,NAME,DESCRIPTION,TYPE,COMMITOR,EXECTIME,ERRORMSG,QRYSQL) ").
        append(" values(?,?,?,?,?,?,?,?,?)");

        try
        {
            context.setPs(context.getConnection().prepareStatement(strSql.toString()));

            int i = 1;
            // The uuid comes from the config as an earlier module left it. This module never sets
            // it.
            context.getPs().setString(i++,context.getQueryConfig().getUuid());//SEQUENCENO 设定流水标识	,上一个程序获取.
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getQueryId());//id
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getQueryName());//name
            context.getPs().setString(i++,context.getQueryConfig().getQueryView().getRemark());//DESCRIPTION
            context.getPs().setString(i++,"1");//TYPE
            context.getPs().setString(i++,(context.getUser()==null)?"Guest":context.getUser().getUserId());//COMMITOR
            // EXECTIME is taken at insert time, not from the start time the main logger stored.
            context.getPs().setString(i++,DateStyle.getSystemTime());//EXECTIME
            // As in the main logger, ERRORMSG gets the local host address.
            context.getPs().setString(i++,(InetAddress.getLocalHost ()).getHostAddress ());//ERRORMSG
            // Read from the query result, not the config. If the result or its view is absent, the
            // exception lands in the catch below and no row is written.
            context.getPs().setString(i++,context.getQueryResult().getQueryView().getQueryContent());//QRYSQL

            context.getPs().execute();
         }
         catch(Exception e)
         {
        	 // Only the message is logged and execute returns normally, so the caller cannot tell
        	 // that the row was not written.
        	 cat.error(e.getMessage());
         }

    }


}
