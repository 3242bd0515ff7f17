/*
 * Serves one level of an Ajax tree. The parent and treeId parameters build a Category, its
 * children are loaded from the database, and each child is printed as one HTML fragment from
 * TreeviewRender in GBK encoding.
 */
package cn.com.telnovex.qrydef.transaction.content.ajaxtree;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AjaxTreeServlet extends HttpServlet{
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request,response);
	}
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String parentID = request.getParameter("parent");
		String treeId = request.getParameter("treeId");
		// A missing or empty parent returns before the content type is set, so the response body
		// is empty.
		if(parentID==null||parentID.equals(""))
			return;
		Category category = new Category(parentID,treeId);
		TreeviewElement[] top = category.getChildren();
		response.setContentType("text/html;charset=gbk");
		PrintWriter out = response.getWriter();
		TreeviewRender tr = new TreeviewRender();
		// getChildren returns null when the node has no children
		if(top!=null){
			for(int i=0;i<top.length;i++){
					out.println(tr.renderTreeViewAjax(top[i],false));
			}
		}
	}
}
