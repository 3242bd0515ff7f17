/*
 * Loads HTTP service config rows from the database into the shared map in HttpConfigContent and
 * serves them back as XML. At startup, only when the init parameter configCall is "local", it
 * reads the rows and fills the param and return converter-name maps; otherwise it just logs the
 * current map size. Each GET reloads from the database, merges the result into the shared map and
 * writes the freshly read items through the object2Xml converter. Both paths rely on
 * loadHttpConfigFromDB pruning stale keys before they put the new rows in.
 */
package cn.com.telnovex.portal.integrate.service;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.portal.integrate.ConvertException;
import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.config.HttpConfigContent;
import cn.com.telnovex.portal.integrate.conversion.IConvertObject;
import cn.com.telnovex.portal.integrate.conversion.ValueObject2ObjectImpl;
import cn.com.telnovex.portal.integrate.util.WebUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

public class LoadConfigServiceServlet extends HttpServlet {
	private transient Logger logger = Logger.getLogger(getClass());

	public void init(final ServletConfig config) throws ServletException {
		logger.info("初始化配置信息开始...");
		super.init(config);
		// The converter-name maps below are filled only in this branch; with any other configCall
		// value this servlet never fills them.
		if ("local".equals(config.getInitParameter("configCall")) ) {
			try {
				HashMap returnMap = loadHttpConfigFromDB();
				// loadHttpConfigFromDB has already dropped stale keys from the shared map, so after
				// this merge it holds only the rows just read.
				HttpConfigContent.getHttpConfigMap().putAll(returnMap);
				//请求数据类型映射
				HttpConfigContent.getServiceParamConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getServiceParamConvertMap().put("JSON",
						"object2Json");
				HttpConfigContent.getServiceParamConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getServiceParamConvertMap().put("OBJECT",
						"object2Xml");
				
				
				// 返回数据类型映射
				HttpConfigContent.getServiceReturnConvertMap().put("XML",
						"object2Object");
				HttpConfigContent.getServiceReturnConvertMap().put("JSON",
						"json2Object");
				HttpConfigContent.getServiceReturnConvertMap().put("HTML",
						"object2Object");
				HttpConfigContent.getServiceReturnConvertMap().put("OBJECT",
						"xml2Object");
			} catch (Exception ex) {
				logger.error(ex);
				throw new ServletException(ex);
			}
		}
		// Runs whether or not a load happened, so in non-local mode it reports whatever the map
		// already holds.
		logger.info("配置信息共有" + HttpConfigContent.getHttpConfigMap().size()
				+ "笔;初化配置信息结束...");
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/xml; charset=GBK");
		HashMap returnMap;
		try {
			returnMap = loadHttpConfigFromDB();
			// The load dropped stale keys from the shared map; the rows just read replace the rest.
			HttpConfigContent.getHttpConfigMap().putAll(returnMap);
		} catch (Exception ex) {
			logger.error(ex);
			throw new ServletException(ex);
		}
		// The converter is a bean from the web application's Spring context.
		ApplicationContext actx = WebUtil.getCtx(request);
		IConvertObject ico = (IConvertObject) actx.getBean("object2Xml");
		Object paramObj;
		try {
			// Castor writes a map without its entries: the items go as a list of config-item elements.
			paramObj = ico.executeConvert("", new Object[] { new ArrayList(returnMap.values()) });
		} catch (ConvertException ex) {
			logger.error(ex);
			throw new ServletException(ex);
		}
		PrintWriter out = response.getWriter();
		out.write(paramObj.toString());

	}

	/**
	 * After a successful read, removes from the shared config map the keys not read again, and does
	 * not refill it; callers must put the returned map back themselves.
	 */
	private HashMap loadHttpConfigFromDB() throws Exception{
		Connection conn = null;
		ValueObject vo;
		HashMap returnMap = new HashMap();
		DBConnection dbc = DBConnectionHelper.getDBConnection();
		try {
			conn = dbc.getConnection();
			CommDao dao = new CommDao(conn);
			vo = new ValueObject("P_HTTPCONFIG_EXT");
			ArrayList configList = dao.findByMethod(vo, "QryHttpConfigExt",
					new ArrayList());
			// A row whose conversion fails is printed and skipped; rows sharing a SYSTEM_FUN_ID
			// overwrite each other, so the last one read wins.
			for (int i = 0; i < configList.size(); i++) {
				vo = (ValueObject) configList.get(i);
				Object obj = null;
				IConvertObject ico;
				try {
					ico = new ValueObject2ObjectImpl();
					obj = ico.executeConvert(ConfigItem.class
							.getName(), new Object[] { vo });
				} catch (ConvertException ex1) {
					ex1.printStackTrace();
				}
				if (obj != null){
					returnMap.put(vo.getString("SYSTEM_FUN_ID"), obj);
				}
			}
		}finally{
			// Runs even when the query throws; then the prune below is never reached and the
			// shared map is left as it was.
			dbc.closeConnection(conn);	
		}
		// Example: shared keys {A,B} and rows read {B,C} leave {B} here, and the caller's putAll
		// then gives {B,C}. An empty read empties the shared map.
		HttpConfigContent.getHttpConfigMap().keySet().retainAll(returnMap.keySet());
		return returnMap;
	}
	
}
