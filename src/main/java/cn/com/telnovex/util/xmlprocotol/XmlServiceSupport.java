/*
 * Base for XmlService implementations. process wraps process2's reply string together with userId.
 * process2 parses the request, checks its root "id" against serviceId, runs the subclass's process
 * on the tree inside one transaction and serializes the reply stamped with returnServiceId. Any
 * mismatch or exception produces an error reply instead.
 */
package cn.com.telnovex.util.xmlprocotol;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlDataObject;
import cn.com.telnovex.util.xml.debug.Debug;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 声明了一系列的服务接口方法需要实现
 * <B>功能：</B>
 * <BR>
 * 1.声明了一系列的服务接口方法需要实现<BR>
 */

public abstract class XmlServiceSupport implements XmlService{
	
	/**
	 * Must equal the request root's "id" attribute or the request is rejected.
	 */
	protected String serviceId;//得到接收客户端的数据ID
	protected String returnServiceId;//得到返回客户端数据的ID
	/**
	 * Stays null unless a subclass assigns it; process copies it into every XmlServiceData.
	 */
	protected String userId=null;
	/**
	 * Optional; when null the subclass receives a null connection. When set, process2 closes it in
	 * its finally block, so a new connection must be set before each call.
	 */
	protected Connection connection=null;

	public XmlServiceSupport() {
		super();
	}

	public String getReturnServiceId() {
		return returnServiceId;
	}

	public void setReturnServiceId(String returnServiceId) {
		this.returnServiceId = returnServiceId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public XmlServiceData process(String xmldata){
				
		XmlServiceData data=new XmlServiceData();
		data.setData(process2(xmldata));
		data.setUserId(userId);
		return data;
	}
	public String process2(String xmldata)
	{
		Connection conn=null;
		String errorMessage=null;
		String errorException=null;
		XMLDataManager xmldm=XMLDataManager.getInstance();
		try{
			StringReader reader=new StringReader(xmldata);
			XmlDataObject xmldatao=xmldm.find(reader);
			String requestid=xmldatao.getAttributeValue("id");
			// A missing or different id skips processing; for example, serviceId "A" and id "B"
			// give a message containing "request=A,receive=B".
			if(requestid!=null&&requestid.equals(serviceId)){
				if(connection!=null)
				{
					conn=connection;
					// Auto-commit is turned off so everything the subclass does is committed
					// together by connectionCommit or undone by roolback.
					conn.setAutoCommit(false);
				}
				xmldatao=process(xmldatao,conn);

				xmldatao.addAttribute("id",returnServiceId);
				StringWriter writer=new StringWriter();
				xmldm.insert(xmldatao,writer);
				String result=writer.toString();
				// The commit comes only after the reply has been serialized, so a failure while
				// writing rolls the work back through the catch blocks.
				connectionCommit(conn);
							
							
				return result;
			} else{
				errorMessage="请求服务编号不正确！request="+serviceId+",receive="+requestid;	
			}
		}catch(ParserConfigurationException e){
			// Each handler rolls back and records a message plus the stack trace text, which the
			// error reply below carries; the final catch takes any exception the earlier ones did
			// not match.
			roolback(conn);
			errorMessage="系统错误：XML解析类配置失败！msg="+e.getMessage();
			errorException=Debug.getException(e);
		}catch(SAXException e){
			roolback(conn);
			errorMessage="系统错误：解析XML文件失败！msg="+e.getMessage();
			errorException=Debug.getException(e);
		}catch(IOException e){
			roolback(conn);
			errorMessage="系统错误：文件读写失败！msg="+e.getMessage();
			errorException=Debug.getException(e);
		}catch(SQLException e){
			roolback(conn);
			errorMessage="系统错误：数据库操作失败！msg="+e.getMessage();
			errorException=Debug.getException(e);
		}catch(Exception e){
			roolback(conn);
			errorMessage="系统错误：未知错误原因！msg="+e.getMessage();
			errorException=Debug.getException(e);
		}finally{
			if(conn!=null)
				try {
					conn.close();
				} catch (SQLException e) {
					
					e.printStackTrace();
				}
		}
		// Error reply: a "business" root with id returnServiceId and one "group" holding
		// returnCode "01", returnMessage and returnMessageException. If building it fails, the raw
		// stack trace text is returned instead, with the new trace appended.
		try{
			StringWriter writer=new StringWriter();
			XmlDataObject rsult=new XmlDataObject("business");
			XmlDataObject group=new XmlDataObject("group");
			String resultCode="01";
			String resultMessage=errorMessage;
			XmlPrintUtil.getResult(group,resultCode,resultMessage);
			XmlDataObject data=new XmlDataObject("data");
			data.addAttribute("name","returnMessageException");
			data.addAttribute("value",errorException);
			group.addNode(data);
			rsult.addNode(group);
			rsult.addAttribute("id",returnServiceId);
			xmldm.insert(rsult,writer);
			String result=writer.toString();
			return result;
		}catch(Exception e){
			errorException+="\n";
			errorException+=Debug.getException(e);
			return errorException;
		}
	}
	
	/**
	 * Commits and closes; a null connection does nothing.
	 */
	protected void connectionCommit(Connection conn) throws SQLException
	{
		if(conn!=null)
		{
			conn.commit();
			conn.close();
			conn=null;
		}
	}
	/**
	 * A failed rollback is only printed, so the caller still goes on to build its error reply.
	 */
	private void roolback(Connection conn)
	{
		if(conn!=null)
		{
			try
			{
				conn.rollback();
			} catch(SQLException e1)
			{
				e1.printStackTrace();
			}
		}		
	}
	
	/**
	 * 数据库的连接
	 */
	public Connection getConnection() {
		return connection;
	}
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	

	/**
	 * Receives the parsed request and the connection, which may be null, and returns the tree to
	 * serialize as the reply; a thrown SQLException gets the database error message.
	 */
	public abstract XmlDataObject process(XmlDataObject xmldatao,Connection conn) throws SQLException,GeneralException;

	
}
