package cn.com.telnovex.util.xmlprocotol;

import java.sql.Connection;

/**
 * 接收数据和转发数据的处理程序
 * <B>功能：</B>
 * <BR>
 * 1.接收数据和转发数据的处理程序<BR>
 */


     public interface XmlService {
	
	/**
	 * 得到返回客户端数据的服务编号
	 */
	String getReturnServiceId();
	
	/**
	 * 得到接收客户端数据的服务编号
	 */
	String getServiceId();
	
	/**
	 * 设置数据库的连接
	 */
	void setConnection(Connection conn);
	
	/**
	 * 实现对客户端指令的接收并实现转发
	 */
	XmlServiceData process(String xmldata);
}
