/*
 * Serves one integration call. The FuncItemID parameter selects a ConfigItem from
 * HttpConfigContent, and that item's bean id names the IHttpProcedure to run from the Spring
 * context. The converter bean chosen for the item's parameter data type turns the Params string
 * into a request object. The converter for its return data type turns the procedure's result back
 * into text, which is written as the response body. Missing configuration, conversion failures and
 * business failures all surface as ServletException.
 */
package cn.com.telnovex.portal.integrate.client.servlet;

import cn.com.telnovex.portal.integrate.ConvertException;
import cn.com.telnovex.portal.integrate.FailCallException;
import cn.com.telnovex.portal.integrate.client.IHttpProcedure;
import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.config.HttpConfigContent;
import cn.com.telnovex.portal.integrate.conversion.IConvertObject;
import cn.com.telnovex.portal.integrate.util.ApplicationContextUtil;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 根据功能项配置转换请求参数、调用业务处理类并输出返回结果。
 */
public class ProcHttpUtil {
	/**
	 * 执行Servlet方法
	 * 
	 * @param request
	 *            HTTP请求实例，request里的FuncItemID为配置项编号;Params机构传入的字符串
	 * @param response
	 *            HTTP响应实例，其上写机构返回的字符串
	 * @exception ServletException
	 *                Servlet处理异常
	 * @exception IOException
	 *                I/O处理异常
	 * @throws FailCallException
	 *             调用业务方法异常
	 */
	public void excuteServlet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException,
			FailCallException {
		// The charset must be set before getWriter so the writer encodes the body as GBK; set
		// after getWriter, it would not change the writer's charset.
		response.setContentType("text/xml; charset=GBK");
		String funcItemID = request.getParameter("FuncItemID");
		Object returnObj = null;
		String returnStr = "";
		String paramXml = request.getParameter("Params");
		// 根据FuncItemID找到相应的输入类和业务处理类
		if (!HttpConfigContent.getHttpConfigMap().containsKey(funcItemID)) {
			throw new ServletException("配置中不存在" + funcItemID + "的功能项配置");
		}
		ConfigItem ci = (ConfigItem) HttpConfigContent.getHttpConfigMap().get(
				funcItemID);
		// Reached when the key exists but maps to null, which the containsKey check alone does not
		// rule out.
		if (ci == null) {
			throw new ServletException("配置中" + funcItemID + "的功能项配置可能有误");
		}

		String beanId = ci.getBeanId();
		IHttpProcedure ihp = (IHttpProcedure) ApplicationContextUtil.getBean(beanId);
		if (ihp == null) {
			throw new ServletException("Spring中" + beanId + "的配置可能有误");
		}
		try {
			String paramBeanId = HttpConfigContent.getClientParamBeanID(ci.getParamDataType());
			IConvertObject ico = (IConvertObject) ApplicationContextUtil.getBean(paramBeanId);
			// The converter receives the raw Params string and the item's Castor mapping setting,
			// and should build an instance of the item's paramBeanName.
			Object paramObj = ico.executeConvert(ci.getParamBeanName(),
					new Object[] { paramXml, ci.getParamCastorXml() });
			returnObj = ihp.executeBussiness(ci, paramObj);
			String returnBeanId = HttpConfigContent.getClientReturnBeanID(ci.getReturnDataType());
			ico = (IConvertObject) ApplicationContextUtil.getBean(returnBeanId);
			returnStr = ico.executeConvert(ci.getReturnBeanName(),
					new Object[] { returnObj, ci.getReturnCastorXml() })
					.toString();
		} catch (FailCallException e) {
			throw new ServletException(e);
		} catch (ConvertException e) {
			throw new ServletException(e);
		}

		PrintWriter out = response.getWriter();
		out.write(returnStr);
	}
}
