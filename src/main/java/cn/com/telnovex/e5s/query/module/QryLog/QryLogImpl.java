/*
 * Writes one row per query run into the user-prefixed FR_QRLOG table. Before that it stamps the
 * query config with a fresh sequence id and a start time. Both values stay on the config as shared
 * state. The A and B detail loggers read the same uuid back, so their audit rows share this
 * SEQUENCENO, and this module has to run before them. Any failure after the SQL text is built is
 * printed and swallowed, so a logging error does not stop the caller.
 */
package cn.com.telnovex.e5s.query.module.QryLog;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;
import cn.com.telnovex.frame.utility.DateStyle;

import java.net.InetAddress;

import org.apache.log4j.Category;

/**
 *  <p>Title: 查询服务日志</p>
 *  <p>Description: 插入到在线查询日志表</p>
 */


public class QryLogImpl implements QryLogOif
{
    protected transient Category cat = Category.getInstance(this.getClass());



    /**
     *
     * @param context QueryModuleContext
     * @throws GeneralException
     */
    public void execute(QueryModuleContext context)throws GeneralException
    {

        // The table prefix is looked up from the current user. This lookup sits outside the try,
        // so an exception thrown by it reaches the caller instead of being swallowed.
        StringBuilder strSql = new StringBuilder("insert into "). //FR_QRLOG表
		append(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())).
        //SEQUENCENO--全局唯一流水标识
        //id--服务标识
        //name--服务名称
        //DESCRIPTION--描述
        //TYPE--类型
        //COMMITOR--执行人员标识
        //BEGINEXECTIME--执行时间'
        //EXECSTATUS--执行状态
        //ERRORMSG--错误信息   (IP)
        append("FR_QRLOG(SEQUENCENO,ID,NAME,DESCRIPTION,TYPE,COMMITOR,BEGINEXECTIME,EXECSTATUS,ERRORMSG) values(?,?,?,?,?,?,?,?,?)");




        try
        {
        	// Stored on the config before binding because the SEQUENCENO and BEGINEXECTIME
        	// parameters below, and the later detail loggers, read these values back from it.
        	context.getQueryConfig().setUuid(CreateSequence.getUUID());
        	context.getQueryConfig().setBeginexectime(DateStyle.getSystemTime());
            context.setPs(context.getConnection().prepareStatement(strSql.toString()));


            // The index goes up by one per column, so the setString calls must stay in the same
            // order as the nine names in the column list.
            int i = 1;
            context.getPs().setString(i++ ,context.getQueryConfig().getUuid());//SEQUENCENO 设定流水标识
            context.getPs().setString(i++ ,context.getQueryConfig().getQueryView().getQueryId());//id
            context.getPs().setString(i++ ,context.getQueryConfig().getQueryView().getQueryName());//name
            context.getPs().setString(i++ ,context.getQueryConfig().getQueryView().getRemark());//DESCRIPTION
            context.getPs().setString(i++ ,"1");//TYPE
            // When there is no user, COMMITOR is written as "Guest".
            context.getPs().setString(i++ ,(context.getUser()==null)?"Guest":context.getUser().getUserId());//COMMITOR
            context.getPs().setString(i++ ,context.getQueryConfig().getBeginexectime());//BEGINEXECTIME
            context.getPs().setString(i++ ,"1");//EXECSTATUS
            // The ERRORMSG column receives the local host address here, not an error text.
            context.getPs().setString(i++ ,(InetAddress.getLocalHost()).getHostAddress());//ERRORMSG


            context.getPs().execute();

        }

        catch(Exception e)
        {
            // The exception is only printed to standard error and not rethrown, so execute returns
            // normally.
            e.printStackTrace();

        }

    }








    /**
     * main
     */
    public static void main(String[] args)
    {
        // Prints the current system time string to standard error.
        System.err.println(DateStyle.getSystemTime());
    }
}
