/*
 * Fills the shared HttpConfigContent registries once, when the container initialises this servlet.
 * The init parameter configCall picks the branch. With "local" it only registers which converter
 * bean id handles parameters and return values for each data type (XML, JSON, HTML, OBJECT). With
 * "remote" it registers a slightly different table, then downloads the function item list from the
 * url init parameter and stores each ConfigItem under its system function id. Any other value
 * leaves both the converter tables and the item map untouched. Failures are logged and rethrown as
 * ServletException, which keeps the servlet from coming into service.
 */
package cn.com.telnovex.portal.integrate.client.servlet;

import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.config.HttpConfigContent;
import cn.com.telnovex.portal.integrate.conversion.IConvertObject;
import cn.com.telnovex.portal.integrate.conversion.XML2ObjectImpl;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

/**
 * 加载远程系统上配置信息
 */
@SuppressWarnings("serial")
public class LoadRemoteConfigServlet extends HttpServlet {

	private transient Logger logger = Logger.getLogger(getClass());

	/**
	 * 构造函数
	 */
	public LoadRemoteConfigServlet() {
	}

	/**
	 * 初始化配置信息
	 * @param config Servlet配置信息
	 * @throws ServletException 异常
	 */
	public void init(ServletConfig config) throws ServletException {
		logger.info("初始化配置信息开始...");
		super.init(config);
		InputStream in = null;
		InputStreamReader inReader = null;
		BufferedReader rd = null;
		HttpURLConnection urlConn = null;
		// Only the JSON rows differ from the remote table: here JSON parameters go through
		// json2Object and JSON results through object2Json, while the remote branch passes JSON
		// through object2Object in both directions.
		if ("local".equals(config.getInitParameter("configCall"))) {
			try {
				HttpConfigContent.getClientParamConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getClientParamConvertMap().put("JSON",
						"json2Object");
				HttpConfigContent.getClientParamConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getClientParamConvertMap().put("OBJECT",
						"xml2Object");

				HttpConfigContent.getClientReturnConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getClientReturnConvertMap().put("JSON",
						"object2Json");
				HttpConfigContent.getClientReturnConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getClientReturnConvertMap().put("OBJECT",
						"object2Xml");
			} catch (Exception e) {
				logger.error(e);
				throw new ServletException(e);
			}
		} else if ("remote".equals(config.getInitParameter("configCall"))) {
			try {
				HttpConfigContent.getClientParamConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getClientParamConvertMap().put("JSON",
						"object2Object");
				HttpConfigContent.getClientParamConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getClientParamConvertMap().put("OBJECT",
						"xml2Object");

				HttpConfigContent.getClientReturnConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getClientReturnConvertMap().put("JSON",
						"object2Object");
				HttpConfigContent.getClientReturnConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getClientReturnConvertMap().put("OBJECT",
						"object2Xml");

				// The reply is read line by line and joined without line breaks. It is then parsed
				// as XML into a list of items, and each replaces the item of its id.
				StringBuffer returnStr = new StringBuffer();
				String urlStr = config.getInitParameter("url");
				URL url = new URL(urlStr);
				urlConn = (HttpURLConnection) url.openConnection();
				in = urlConn.getInputStream();
				// InputStreamReader without an explicit charset decodes the reply with the
				// platform default charset.
				inReader = new InputStreamReader(in);
				rd = new BufferedReader(inReader);
				String lines;
				while ((lines = rd.readLine()) != null) {
					returnStr.append(lines);
				}

				IConvertObject ico = new XML2ObjectImpl();
				List items = (List) ico.executeConvert("java.util.ArrayList", new Object[] { returnStr });
				for (int i = 0; i < items.size(); i++) {
					ConfigItem item = (ConfigItem) items.get(i);
					// Items already in the map whose ids do not appear in the reply are left in
					// place.
					HttpConfigContent.getHttpConfigMap().put(item.getSystem_fun_id(), item);
				}
			} catch (Exception e) {
				logger.error(e);
				throw new ServletException(e);
			} finally {
				// Each close is attempted separately and its IOException is only logged, so one
				// failing close does not skip the others or replace an exception already being
				// thrown.
				closeQuietly(rd);
				closeQuietly(inReader);
				closeQuietly(in);
				if (urlConn != null) {
					urlConn.disconnect();
				}
			}
		}
		// The count covers the whole map, including items put there before this init; the local
		// branch adds none itself.
		logger.info("配置信息共有" + HttpConfigContent.getHttpConfigMap().size()
				+ "笔;初化配置信息结束...");
	}

	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				logger.error(e);
			}
		}
	}
}
