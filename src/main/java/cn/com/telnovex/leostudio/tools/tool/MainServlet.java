/*
 * Runs a class named by the request parameter classname as a request handler. The class is loaded
 * through this servlet's class loader, and an instance is made only if it is a Servlet or an
 * Executer; that instance is then given the current request and response. A Servlet instance is
 * first initialised with this servlet's own config, while an Executer is called directly. Any
 * failure, including a missing parameter or an unknown class, is written to the response as an
 * HTML-escaped stack trace inside pre tags. POST is handled exactly like GET.
 */
package cn.com.telnovex.leostudio.tools.tool;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 用于代理编写的Servlet或Executer执行的程序
 *
 */
public class MainServlet extends HttpServlet implements SingleThreadModel{
    public void init() throws ServletException {
        
    }
    
    /**
     * 按请求参数classname实例化对应的类，并作为Servlet或Executer执行；其他类不实例化。
     * @param request 请求
     * @param response 输出
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
        try {
            String classname = request.getParameter("classname");
            // Passing false defers static initialisation, so a class that turns out to be neither
            // Servlet nor Executer never runs its static initialisers here; a null classname makes
            // forName throw, which lands in the catch below.
            Class cls = Class.forName(classname, false, this.getClass().getClassLoader());
            // Any other class yields null, and because instanceof is false for null it falls
            // through to the message branch.
            Object obj = Servlet.class.isAssignableFrom(cls) || Executer.class.isAssignableFrom(cls) ? cls.newInstance() : null;
            if ( obj instanceof Servlet){
                Servlet servlet = (Servlet) obj;
                // A fresh instance is made on each request, so init runs every time with this
                // servlet's ServletConfig; this method does not call destroy on it afterwards.
                servlet.init(this.getServletConfig());
                servlet.service(request,response);
            } else if ( obj instanceof Executer){
                Executer run = (Executer) obj;
                run.doService(request,response);
            } else {
                response.getWriter().print("class["+escapeHtml(classname)+"] is not a servlet or executer.");
            }
        } catch ( Exception ex ){
            PrintWriter out = response.getWriter();
            // The trace is buffered in memory first so it can be escaped as one string before
            // being written to the page.
            CharArrayWriter cw = new CharArrayWriter();
            PrintWriter pw = new PrintWriter(cw,true);
            ex.printStackTrace(pw);
            String info = cw.toString();
            out.print("<pre>"+escapeHtml(info)+"</pre>");
        }
    }

    
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
        this.doGet(req,res);
    }
    
    public void destroy(){
        
    }

    //对输出到页面的文本进行HTML转义
    private static String escapeHtml(String text){
        // String.valueOf turns a null argument into the text null instead of failing. Each of the
        // five HTML-special characters is replaced by its entity, so a<b&c becomes a&lt;b&amp;c.
        String s = String.valueOf(text);
        StringBuilder sb = new StringBuilder(s.length());
        for ( int i = 0; i < s.length(); i++ ){
            char c = s.charAt(i);
            switch(c){
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
