/*
 * Runs one report request. It looks up the report manager remote through HomeFactory and loads the
 * definition for reportId, copying out its class, name and print mode. It then writes a control
 * row to XT_RPTCTL and checks data-range permission. Finally it either builds the report at once
 * through the manager or sends a MessageItemView to a JMS queue. The caller sets reportId,
 * paramOfInValues and queryRemark before execute, and the getters return what execute filled in.
 * Failures reach the caller as GeneralException.
 */
package cn.com.telnovex.commons.report.command;

import cn.com.telnovex.commons.report.ejb.ReportMgrHome;
import cn.com.telnovex.commons.report.ejb.ReportMgrRemote;
import cn.com.telnovex.commons.report.valueobject.MessageItemView;
import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.server.ServerContext;
import cn.com.telnovex.frame.utility.DateStyle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.log4j.Category;

/**
 * 根据定义打印报表。
 */

public class CreateReportCmd extends CommandBase {
	//<P></P>类内变量
	Category cat = Category.getInstance("cn.com.telnovex.commons.report.command.CreateReportCmd");
	private String MODULENAME = "报表管理";	
	private String COMMANDNAME = "打印新的报表";
	/**
	 * Audit level returned by getAuditLevel is MODIFYLEVEL here, while the three query commands
	 * below use QUERYLEVEL.
	 */
	private int AUDITLEVEL = BusinessConstant.MODIFYLEVEL;
	/**
	 * Set by the caller through setReportId before execute; execute then replaces it with the id
	 * held in the loaded definition.
	 */
	private String reportId = "";
	private String classId="";
	private String className="";
	private String reportName="";	
	private String queryRemark="";
	private ReportDefView reportView = null;
	private ArrayList paramOfInValues = null;
	/**
	 * Starts as "1" but execute overwrites it with the definition's print mode, which may be null.
	 */
	private String printmod="1";
	
	private Context getInitialContext() throws NamingException {
		return ServerContext.getJmsServerContext();
	}		
	//<P></P>执行服务
	public void execute() throws GeneralException {
		ParameterOfInDef inParam = null;
		try {
			String XML_PATH = SystemConfig.getXmlPath();
			//根据定义打印报表。
			HomeFactory home = HomeFactory.getSingleton();			
			ReportMgrHome reportMgrHome = (ReportMgrHome) home.lookupHome("ReportMgrHome",XML_PATH);
			ReportMgrRemote reportMgr = reportMgrHome.create();
			//得到报表定义内容。
			reportView = reportMgr.getReportDefView(reportId,"");
			classId = reportView.getClsId();
			className = reportView.getClsName();
			reportId = reportView.getReportId();
			reportName = reportView.getReportName();
			printmod = reportView.getPrintMode();//得到报表打印方式
			//提交重复检测。
			QRConnectionMgr qrmgr = null;
			Connection conn = null;
			PreparedStatement ps=null;
			try
			{
				qrmgr = new QRConnectionMgr();
				conn = qrmgr.getConnection();
				// Writes one control row per request holding today's date, the current user and
				// the report id. Any exception in this block, including failure to get the
				// connection, is rethrown as the duplicate-submission GeneralException.
				String sSql="INSERT INTO XT_RPTCTL(RQ_RPT,USER_ID,RPT_ID) VALUES(?,?,?) ";
				ps = conn.prepareStatement(sSql);
				ps.setString(1,cn.com.telnovex.frame.utility.DateStyle.getSystemDate().getDataStringToDate());
				ps.setString(2,this.getUserView().getUserId());
				ps.setString(3,reportId);
				ps.executeUpdate();
			}
			catch(Exception excep)
			{
				throw new GeneralException("","查询已经提交，不允许重复提交！","","");
			}
			finally
			{
				// Statement and connection are closed in separate try blocks, so a failing
				// statement close still lets the connection close; close errors are only printed.
				try
				{
					if(ps!=null){
						ps.close();
						ps=null;
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
				try
				{
					if(conn!=null){
						conn.close();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			//打印前先检测数据范围权限。
			reportMgr.checkDataPermission(paramOfInValues,reportMgr.searchParamInDefs(reportId),this.getUserView());
			// A null or "1" print mode builds the report within this request. Any other value, for
			// example "2", packs the same reportId, inputs, remark and user view into a
			// MessageItemView and sends it to a JMS queue.
			if(printmod==null||printmod.equals("1"))
				reportMgr.createReport(reportId,paramOfInValues,queryRemark,this.getUserView());
			else
			{
				MessageItemView messageItem = new MessageItemView();
				messageItem.setReportId(reportId);
				messageItem.setParamOfInValues(paramOfInValues);
				messageItem.setQueryRemark(queryRemark);
				messageItem.setUserView(this.getUserView());
				//发送异步报表查询
				cat.debug("-----CMD：开始异步复杂查询......");
				cat.debug("-----CMD：异步复杂查询ID："+reportId);
				String topic_name = "";
				String jms_factory = "";		
				Context m_context = null;
				QueueConnection queueConnection = null;
				QueueSession queueSession = null; 
				QueueSender queueSender = null;
				javax.jms.ObjectMessage message = null;
				// Looked up outside the inner try, so a NamingException here goes to the outer
				// catch and is converted there.
				m_context = getInitialContext();
				try 
				{			
					// The queue name is read from the getRptTopic setting and the connection
					// factory name from getJmsFactory, both used as JNDI names below.
					topic_name = SystemConfig.getRptTopic();
					cat.debug("-----CMD：异步复杂查询topic_name："+topic_name);
					jms_factory = SystemConfig.getJmsFactory();
					cat.debug("-----CMD：异步复杂查询jms_factory："+jms_factory);
					// Lookup of ConnectionFactory:
					QueueConnectionFactory queueConnectionFactory;
					queueConnectionFactory = (QueueConnectionFactory) m_context.lookup(jms_factory);	
					cat.debug("-----CMD：异步复杂查询....1");
					if(queueConnectionFactory == null) cat.debug("-----CMD：异步复杂查询....1 queueConnectionFactory is null");
					// Lookup of Destination:
	              	Queue queue = (Queue) m_context.lookup(topic_name);
					cat.debug("-----CMD：异步复杂查询....2");
					if(queue == null) cat.debug("-----CMD：异步复杂查询....2 queue is null");
					// create connection:
					queueConnection = queueConnectionFactory.createQueueConnection();
					cat.debug("-----CMD：异步复杂查询....3");
					if(queueConnection == null) cat.debug("-----CMD：异步复杂查询....3 queueConnection is null");
					// create session:
					queueSession = queueConnection.createQueueSession(false, QueueSession.CLIENT_ACKNOWLEDGE);
					cat.debug("-----CMD：异步复杂查询....4");
					if(queueSession == null) cat.debug("-----CMD：异步复杂查询....4 queueSession is null");
					// create sender:
					queueSender = queueSession.createSender(queue);
					cat.debug("-----CMD：异步复杂查询....5");
					if(queueSender == null) cat.debug("-----CMD：异步复杂查询....5 queueSender is null");
					message = queueSession.createObjectMessage(messageItem);
					cat.debug("-----CMD：异步复杂查询....6  ---- " + message.getJMSMessageID());
					// The reply destination is set to the same queue the message is sent to.
					message.setJMSReplyTo(queue);
					cat.debug("-----CMD：异步复杂查询....7");
					// start connection
					queueConnection.start();
					// send
					queueSender.send(message);	
					cat.debug("-----CMD：异步复杂查询....8");				
					String messageID = message.getJMSMessageID();					
					cat.debug("-----CMD：异步复杂查询....9 messageid = " + messageID);
					// On success each resource is closed and nulled, so the finally block below
					// does not close it a second time.
					if(queueSender!=null){
						queueSender.close();
						queueSender = null;
					}
					if(queueSession!=null){
						queueSession.close();
						queueSession = null;}
					if(queueConnection!=null){
						queueConnection.stop();
						queueConnection.close();
						queueConnection = null;
					}
					cat.debug("-----CMD：异步复杂查询消息已经发送！ ");
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					throw new GeneralExceptionHandler().Handle(ex);
				}
				finally
				{
					// After a failure, whatever is still open is closed, each in its own try so
					// one failing close does not skip the rest.
					try{ if(queueSender!=null) queueSender.close(); }catch(Exception e){ e.printStackTrace(); }
					try{ if(queueSession!=null) queueSession.close(); }catch(Exception e){ e.printStackTrace(); }
					try{ if(queueConnection!=null) queueConnection.close(); }catch(Exception e){ e.printStackTrace(); }
				}
			}
		} catch (GeneralException e)
		{
			// A GeneralException raised inside, such as the duplicate-submission one, is rethrown
			// unchanged; any other exception is converted by GeneralExceptionHandler below.
			cat.debug("-----CMD：异步复杂查询....12");
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			cat.debug("-----CMD：异步复杂查询....13");
			e.printStackTrace();
			throw new GeneralExceptionHandler().Handle(e);
		}
	}

	public String getDescription() {
		// classId stays "" until execute loads the definition, so before that this returns "查询:
		// 的记录".
		return "查询: "+this.classId+" 的记录";
	}

	public String getModuleName() {
		return MODULENAME;
	}
	public String getCommandName() {
		return COMMANDNAME;
	}
	public int getAuditLevel()
	{
		return AUDITLEVEL;
	}
	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;		
	}

	public ReportDefView getReportView() {
		return reportView;
	}
	public String getClassName()
	{
		return className;
	}	
	public String getClassId()
	{
		return classId;
	}	
	public String getReportName()
	{
		return reportName;
	}
	public ArrayList getParamOfInValues() {
		return paramOfInValues;
	}

	public void setParamOfInValues(ArrayList paramOfInValues) {
		this.paramOfInValues = paramOfInValues;
	}
	
	public String getQueryRemark() {
		return queryRemark;
	}

	public void setQueryRemark(String queryRemark) {
		this.queryRemark = queryRemark;
	}
	
}
