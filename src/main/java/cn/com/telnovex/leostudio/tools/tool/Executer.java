/*
 * Contract for classes that handle a servlet request and response directly, without being servlets
 * themselves.
 */
package cn.com.telnovex.leostudio.tools.tool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 提供编写的程序自己运行的方法。
 *
 */
public interface Executer {
    public void doService(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
