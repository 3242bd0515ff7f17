/*
 * Runs a stored query for an XML request. process reads QUERYID and USERID from group/data and
 * turns the first group/business/group node into a parameter map with XmlParameter. It then loads
 * the query definition into a fresh ExecuteQueryForm, writes the parameter values into its input
 * definitions, sets the line limit to 0 and executes the query as the given user. The full result
 * list and the output column definitions go to QueryDataToXml. Only the first business group is
 * used, and with none the method returns null.
 */
package cn.com.telnovex.e5s.query.data.service;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.manager.QueryManagerService;
import cn.com.telnovex.e5s.query.manager.QueryProcessService;
import cn.com.telnovex.e5s.query.user.UserManager;
import cn.com.telnovex.util.xml.XmlDataObject;
import cn.com.telnovex.util.xmlprocotol.XmlPrintUtil;
import cn.com.telnovex.util.xmlprocotol.XmlServiceSupport;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

public class QueryDataService extends XmlServiceSupport {

	Category cat = Category.getInstance(this.getClass());

	public XmlDataObject process(XmlDataObject xmldata, Connection con)
			throws SQLException, GeneralException {

		String queryid = XmlPrintUtil.getValue(xmldata, "group/data", "QUERYID");
		String userid = XmlPrintUtil.getValue(xmldata, "group/data", "USERID");

		Collection coll = xmldata.getNodes("group/business/group");
		if (null != coll){
			coll.size();
		}
		Iterator iter = coll.iterator();
		XmlDataObject element = null;
		if (iter.hasNext()) {

			element = (XmlDataObject) iter.next();
			XmlParameter xmlparameter = new XmlParameter();
			Map parameter = xmlparameter.getValues(element);
			cat.debug("queryid=" + queryid);
			cat.debug("parameter=" + parameter);
			cat.debug("userid=" + userid);
			//查询处理
			ExecuteQueryForm executequeryform = new ExecuteQueryForm();
			QueryManagerService manager = new QueryManagerService();
			//查询定义
			manager.getQueryDef(queryid, null, null, executequeryform);
			QueryProcessService service = new QueryProcessService();
			//参数值
			service.setParameterValue(executequeryform
					.getParamOfInDefs(), parameter);
			//查询约束
			executequeryform.getSelectedQuery().setLinesLimit(0);
			//查询结果
			try {
				// GeneralException passes through unchanged, and any other exception is wrapped by
				// GeneralExceptionHandler.Handle, so this call raises only GeneralException.
				manager.executeQuery(executequeryform, new UserManager().getUserview(userid));
			} catch (GeneralException e) {
				throw e;
			} catch (Exception e) {
				throw GeneralExceptionHandler.Handle(e);
			}
			//查询结果集
			ArrayList result = executequeryform.getListParamOfOutValuesForm()
					.getAllList();
			Collection titles = executequeryform.getParamOfOutDefs();
			cat.debug("result=" + result);
			//xml查询结果
			QueryDataToXml xmlutil = new QueryDataToXml();
			return xmlutil.toXmlData(result, titles);

		}
		return null;
	}

}
