/*
 * Servlet that creates or updates a download record from a posted form, chosen by comparing
 * executeType case-insensitively with "create" or "update"; any other value writes nothing and
 * sends no redirect. Each branch copies its own set of form parameters into a new FileMessage,
 * writes it through a fresh FileMessageDaoImpl, wraps a DaoException in a ServletException, and on
 * success redirects to the list page with Read=Y.
 */
package cn.com.telnovex.download.servlet;

import cn.com.telnovex.download.dao.FileMessageDaoImpl;
import cn.com.telnovex.download.entity.FileMessage;
import cn.com.telnovex.download.exception.DaoException;

import java.io.IOException;
import java.sql.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileUpload extends HttpServlet{

	public FileUpload() {
	}
	  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String title = "";
		String fileURL = "";
		String code = "";
		String state = "";
		String remark = "";
		String executeType = request.getParameter("executeType");
		if ("create".equalsIgnoreCase(executeType)) {
			title = request.getParameter("CreateTitle");
			fileURL = request.getParameter("createFileURL");
			code = request.getParameter("createCode");
			state = request.getParameter("createState");
			remark = request.getParameter("CreateRemark");

			FileMessage fileMessage = new FileMessage();
			fileMessage.setTitle(title);
			fileMessage.setRemark(remark);
			// Only the create branch stamps a creation date, taken from the current time; the
			// update branch leaves it null in the object it sends.
			fileMessage.setCreateDate(new Date(System.currentTimeMillis()));
			fileMessage.setState(state);
			fileMessage.setBusinesssystemcode(code);
			fileMessage.setFileURL(fileURL);
			FileMessageDaoImpl fileDao = new FileMessageDaoImpl();
			try {
				fileDao.createDownLoadInfo(fileMessage);
			}
			catch (DaoException e) {
				throw new ServletException(e);
			}
			// Reached only after a successful write, because a failure throws before this line.
			response.sendRedirect(request.getContextPath() + "/download/InforList.jsp?Read=Y");
		}
		if ("update".equalsIgnoreCase(executeType)) {
			title = request.getParameter("UpdateTitle");
			fileURL = request.getParameter("UpdateFileURL");
			code = request.getParameter("UpdateCode");
			state = request.getParameter("UpdateState");
			remark = request.getParameter("UpdateRemark");
			String id = request.getParameter("UpdateId");
			FileMessage fileMessage = new FileMessage();
			fileMessage.setTitle(title);
			fileMessage.setRemark(remark);
			fileMessage.setState(state);
			fileMessage.setBusinesssystemcode(code);
			fileMessage.setFileURL(fileURL);
			// A missing or non-numeric UpdateId, such as "12a", throws NumberFormatException here,
			// before any write happens.
			fileMessage.setId(new Integer(id));
			FileMessageDaoImpl fileDao = new FileMessageDaoImpl();
			try {
				fileDao.updateDownLoadInfo(fileMessage);
			}
			catch (DaoException e) {
				throw new ServletException(e);
			}
			response.sendRedirect(request.getContextPath() + "/download/InforList.jsp?Read=Y");
		}
	  }
}
