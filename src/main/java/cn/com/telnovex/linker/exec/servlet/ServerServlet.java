/*
 * Servlet endpoint that runs a service class named in the request and returns its reply. doPost
 * decodes the Base64 XMLDATA parameter into a parameter map and loads the class named by PATHNAME.
 * It calls that class's executeService(Map) and writes the result back Base64-encoded in GBK. GET
 * requests are handled the same way.
 */
package cn.com.telnovex.linker.exec.servlet;

import cn.com.telnovex.linker.exec.ServiceProxy;
import cn.com.telnovex.linker.util.StringUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServerServlet extends HttpServlet
{


    public void doPost(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException
    {
            StringUtils.trim(req.getParameter("USERID"));
            String pathName = StringUtils.trim(req.getParameter("PATHNAME"));
            System.out.println("serviceId==" + pathName);
            String paramXml = StringUtils.trim(req.getParameter("XMLDATA"));
            // Decoding and parsing run outside the try, so a failure here escapes doPost to the
            // container instead of producing the 500 below.
            paramXml = StringUtils.Base64ToString(paramXml, true);
            Map params=new HashMap();
            StringUtils.parseMessage(paramXml,params);
            String returnXMl="";
            try
            {
                // With no PATHNAME nothing is written, and the response stays empty with its
                // default status.
                if (pathName != null && !pathName.equals(""))
                {
                    // The class is loaded without running static initialization, by the servlet's
                    // own class loader; an unknown name gives a ClassNotFoundException and a 500.
                    Class clazz = Class.forName(pathName, false, ServerServlet.class.getClassLoader());
                    //只接受提供executeService(Map)的业务处理类
                    clazz.getMethod("executeService",new Class[]{Map.class});
                    //将业务参数传给业务处理类
                    try
                    {
                        // The instance is created before the cast, so a class that does not
                        // implement ServiceProxy is instantiated twice: once here and once in the
                        // fallback.
                        ServiceProxy biService = (ServiceProxy) clazz.newInstance();
                        returnXMl = biService.executeService(params);

                    }
                    catch (java.lang.ClassCastException e)
                    {
                        //未实现ServiceProxy的类通过反射调用executeService
                        Method m = clazz.getMethod("executeService",new Class[]{Map.class});
                        // A return value that is not a String fails this cast and ends as a 500.
                        returnXMl = (String )m.invoke(clazz.newInstance(),new Object[]{params});
                    }

                    returnXMl = StringUtils.StringToBase64(returnXMl, true);
                    //将处理结果返回
                    res.setContentType("text/xml");
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(res.getOutputStream(), "GBK"));
                    writer.print(returnXMl);
                    writer.flush();
                    writer.close();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                // The status can only change before the response is committed; once output has
                // been flushed, the error is only printed.
                if (!res.isCommitted())
                {
                    res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
            }

    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        this.doPost(request, response);
    }
}
