/*
 * Abstract servlet that answers AJAX requests for one level of the "my query" menu tree. Both GET
 * and POST run doGet, which reads the parent node id PID and the category CAT and passes them,
 * with the session's UserView, to the subclass's getMenuData. It writes the result as a JavaScript
 * array literal built by MenuInfo.toJsString. Any failure prints a plain text message instead of
 * the array.
 */
package cn.com.telnovex.util.menu;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 主要用于我的查询中增加一层树形菜单的分类，通过AJAX技术动态展示那些可以增加到我的查询中功能菜单
 * 
 */
public abstract class MenuAction extends HttpServlet{

	public MenuAction() {
	}

	/**
	 * 重载doGet方法
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// No-cache headers make the browser fetch each tree expansion again instead of reusing an
		// earlier answer.
		response.setHeader("Pragma", "No-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Expires", "0");
		response.setContentType("text/html; charset=GBK");
		// Set before the first getParameter call so that PID and CAT are decoded as GBK.
		request.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		String querylistStr = "[]";

		try {
			// 取得传递的参数
			String parentID = request.getParameter("PID");
			// Without a parent id there is nothing to expand, so the reply is the empty array "[]"
			// and getMenuData is not called.
			if (parentID == null) {
				out.println(querylistStr);
				return;
			}
			String cat = request.getParameter("CAT");

			ArrayList volist = new ArrayList();

			try {
				UserView user = (UserView) ContextHelper.getUserView(request);
				List funList = null;
				funList = getMenuData(parentID, cat, user);

				// A null list from getMenuData throws here and is reported by the catch below.
				int size = funList.size();
				for (int i = 0; i < size; i++) {
				}
			} catch (Exception e) {
				// Rethrown so the outer catch prints "查询异常：读取菜单异常：..." as text in place of the
				// array.
				throw new Exception("读取菜单异常：" + e.getMessage());
			}

			querylistStr = MenuInfo.toJsString(volist);
			out.println(querylistStr);

		} catch (Exception e) {
			out.println("查询异常：" + e.getMessage());
		}
	}

	/**
	 * 子类需要实现的取得树形菜单数据的类
	 * @param pPID 父结点ID
	 * @param pCAT 查询分类
	 * @param pUser 当前用户
	 * @return 返回功能表数据
	 */
	protected abstract List getMenuData(String pPID,String pCAT,UserView pUser);

	/**
	 * 重载doPost方法
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

}
