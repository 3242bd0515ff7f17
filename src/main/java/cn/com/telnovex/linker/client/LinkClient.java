/*
 * Calls a remote service servlet over HTTP and turns its reply into a Map. executeService reads
 * the servlet URL from the LinkServlet entry of LinkerConfig.properties on the context class path.
 * It posts USERID, SERVICEID and a Base64-encoded XMLDATA, then decodes the Base64 reply and sorts
 * it into one of three result shapes. Each call writes an info log row through LogHelp first, and
 * an error row on failure.
 */
package cn.com.telnovex.linker.client;

import cn.com.telnovex.linker.log.Log;
import cn.com.telnovex.linker.log.LogHelp;
import cn.com.telnovex.linker.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

public class LinkClient
{

  /**
   * 调用指定的业务服务，实现业务处理，将处理结果返回
   *
   * @param userId         用户ID
   * @param serviceId      业务ID
   * @param params         传递给业务服务的参数信息，以key=value;key=vlaue形式部署关系集合
   *
   * @return 业务处理结果
   *
   * @throws ServletException Servlet异常
   * @throws IOException      IO异常
   */

  public static Map executeService(String userId, String serviceId, String params) throws ServletException, IOException
  {
    String returnXml = "";
    // Holds the result in one of three shapes: key XML for an XML document, the parsed pairs for
    // key=value; text, or key url for anything else.
    Map returnValue = new HashMap();
    HttpClient client = new HttpClient();
    PostMethod service = null;
    LogHelp logHelp = new LogHelp();
    // One Log object is reused for the info row and the error row; the catch overwrites its level
    // and content.
    Log log = new Log();
    log.setUserId(userId);
    try
    {
      log.setLevel("info");
      log.setContent("Client::serviceId==" + serviceId + " - params==" + params);
      // The info row is written inside the try, so a failing log insert aborts the call and
      // surfaces as a ServletException.
      logHelp.writeLog("client", log);
      //加载配置文件
      InputStream inStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("LinkerConfig.properties");
      Properties result = new Properties();
      // If the properties resource is missing, inStream is null and load throws a
      // NullPointerException, which the catch turns into a ServletException.
      result.load(inStream);
      //获取LinkServlet任务处理url
      String biUrlValue = result.getProperty("LinkServlet");
      inStream.close();
      System.out.println("---------config read complete!---------");
      //使用http请求调用任务处理servlet
      service = new PostMethod(biUrlValue);
      //单次调用，不使用长连接
      service.addRequestHeader("Connection", "close");
      service.addParameter("USERID", userId);
      service.addParameter("SERVICEID", serviceId);
      //xmldata转化成base64编码处理
      service.addParameter("XMLDATA", StringUtils.StringToBase64(params, true));
      System.out.println("---------read biUrlValue---------" + biUrlValue);
      //http请求执行
      if (client.executeMethod(service) >= HttpStatus.SC_INTERNAL_SERVER_ERROR)
      {
        // Only 5xx statuses stop the call here; a 404 or other 4xx reply falls through and its
        // body is read.
        throw new IOException(service.getStatusLine().toString());
      }
      System.out.println("---------http executeMethod complete!---------");
      //客户端接收xml
      returnXml = service.getResponseBodyAsString();
      // Clears the reply when it is the standard HTML 404 error page, so that page text is not
      // treated as service output.
      if (returnXml.indexOf("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\n<HTML><HEAD>\n<TITLE>404 Not Found</TITLE>") != -1)
      {
        returnXml = "";
      }
      //关闭流
      service.releaseConnection();
      // The reply body arrives Base64-encoded, matching the encoding the servlet applies to its
      // result.
      returnXml = StringUtils.Base64ToString(returnXml, true);
      System.out.println("---------return xml---------" + returnXml);
      if (returnXml != null && returnXml.startsWith("<?xml version="))
      {
        returnValue.put("XML", returnXml);
      }
      else
      {
        // Text holding both '=' and ';' is treated as key=value; pairs and handed to parseMessage
        // to fill returnValue.
        if ((returnXml.indexOf("=") != -1) && (returnXml.indexOf(";") != -1))
        {
          StringUtils.parseMessage(returnXml, returnValue);
        }
        else
        {
          // Any other text, such as a bare address, is stored as is under key url.
          returnValue.put("url", returnXml);
        }
      }
    }
    catch (Exception ex)
    {
      returnXml = "";
      log.setLevel("error");
      log.setContent("Client::serviceId==" + serviceId + " - params==" + params + " - Exception==" + ex.getMessage() +
          "   tostring==" + ex.toString());
      try
      {
        // A failure to write the error row is only printed, so it cannot hide the original
        // exception.
        logHelp.writeLog("client", log);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // IOExceptions, including the one raised for a 5xx status, are rethrown unchanged; every
      // other failure is wrapped in a ServletException that keeps the cause.
      if (ex instanceof IOException)
      {
        throw (IOException) ex;
      }
      throw new ServletException(ex.getMessage(), ex);
    }
    finally
    {
      // Runs on every path, so the connection is released even when the call throws, whether or
      // not it was already released above.
      if (service != null)
      {
        service.releaseConnection();
      }
    }
    return returnValue;
  }


}
