/*
 * Sends a configured call over HTTP GET. The converter bean chosen by the item's param data type
 * turns the parameter into a string, which is URL-encoded as GBK into the Params query argument.
 * The converter bean chosen by the return data type turns the response text back into an object.
 * Conversion and I/O failures both become a FailCallException with code "001".
 */
package cn.com.telnovex.portal.integrate.service.http;

import cn.com.telnovex.portal.integrate.ConvertException;
import cn.com.telnovex.portal.integrate.FailCallException;
import cn.com.telnovex.portal.integrate.config.ConfigItem;
import cn.com.telnovex.portal.integrate.config.HttpConfigContent;
import cn.com.telnovex.portal.integrate.conversion.IConvertObject;
import cn.com.telnovex.portal.integrate.service.IServiceCall;
import cn.com.telnovex.portal.integrate.util.ApplicationContextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CallHttpServletImpl implements IServiceCall{

	public Object callBussinessService(ConfigItem ci,Object paramValue) 
		throws FailCallException{
		String paramStr = paramValue.toString();
		// An empty parameter string returns null without contacting the remote service.
		if ("".equals(paramStr))
			return null;;
		InputStream in = null;
		InputStreamReader inReader = null;
		BufferedReader rd  = null;
		HttpURLConnection urlConn = null;
		try {
			StringBuffer returnStr = new StringBuffer();
			String paramBeanId = HttpConfigContent.getServiceParamBeanID(ci.getParamDataType());
			IConvertObject ico = (IConvertObject)ApplicationContextUtil.getBean(paramBeanId);
			paramStr = ico.executeConvert( ci.getParamBeanName(), new Object[] { paramValue, ci.getParamCastorXml() }).toString();
			// E.g. base "S", path "P" and id "F1" give "SP?FuncItemID=F1&Params=" followed by the
			// encoded text; base and path are joined with no separator added.
			String urlStr = ci.getSystem_url() + ci.getUrl() + "?FuncItemID="
					+ ci.getSystem_fun_id() + "&Params="
					+ URLEncoder.encode(paramStr, "GBK");
			URL url = new URL(urlStr);
			urlConn = (HttpURLConnection)url.openConnection();
			in  = urlConn.getInputStream();
			// The response is decoded as GBK, as it is written.
			inReader = new InputStreamReader(in, "GBK");
			rd = new BufferedReader(inReader);
			String lines;
			// readLine strips line terminators, so the lines are concatenated with nothing between
			// them.
			while ((lines = rd.readLine()) != null) {
				returnStr.append(lines);
			}
			String returnBeanId = HttpConfigContent.getServiceReturnBeanID(ci.getReturnDataType());
			ico = (IConvertObject)ApplicationContextUtil.getBean(returnBeanId);
			return ico.executeConvert(ci.getReturnBeanName(), new Object[] { returnStr.toString() });
		} catch (ConvertException ex) {
			throw new FailCallException(ci.getSystem_fun_id(), "001", ex.toString());
		} catch (IOException ex) {
			throw new FailCallException(ci.getSystem_fun_id(), "001", ex.toString());
		}finally {
			// Each close failure is only printed, so a failed close does not replace the returned
			// result or the exception already thrown.
			if (rd != null)
				try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (inReader != null)
				try {
					inReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConn != null)
				urlConn.disconnect();
		}
	}
	
}
