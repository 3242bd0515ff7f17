package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.actionform.qrydef.QryParaInForm;
import cn.com.telnovex.qrydef.actionform.qrydef.QrydefForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Appends the input parameters of the definition in the session "qrydefForm" to the list in
 * "qryParaInForm", then forwards to the input-parameter edit page.
 */
public class QrydsinServlet extends HttpServlet {

	Connection conn;

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html");
		try {
			HttpSession session = request.getSession ();
			QrydefForm qdf=(QrydefForm)session.getAttribute("qrydefForm");
		    String qrydsinTableName = QryContent.check("QRYDSIN");
			// Both session forms must exist. Otherwise the exception is passed to the container and
			// no page is forwarded.
			String qs_dsid = qdf.getDataObject().getString("DSID");
			// The connection opened here is closed in the finally block, even when the query or
			// the forward fails.
			dbConnection();
			DataManagerWapper dm = new DataManagerWapper(conn,(UserView)ContextHelper.getUserView(request));
			DataObject doo = new DataObject(qrydsinTableName);
			
			String qdi_sql="select * from "+qrydsinTableName+" where DSID=? order by DSID";
			ArrayList qdi_al=(ArrayList)dm.find(qdi_sql, new String[]{qs_dsid});
			// The rows are also stored in the session under "qdi_al". The output servlet writes
			// the same key, so the later call replaces it.
			session.setAttribute("qdi_al", qdi_al);
			
			
			QryParaInForm qpif=(QryParaInForm)session.getAttribute("qryParaInForm");
			ArrayList al=qpif.getListForm().getList();
			int  m=al.size();
        	String parainTableName = QryContent.check("PARAIN");

			for (int i = 0; i < qdi_al.size(); i++) {
				doo=(DataObject)qdi_al.get(i);
				DataObject dooin = new DataObject(parainTableName);
				// Numbering continues after the existing entries. With 3 entries already, the
				// copied rows get 4, 5 and 6.
				dooin.setInt("PARANUM", m+i+1);//PARANUM
				dooin.setString("PARATP", doo.getString("PARATP"));//参数类型
				dooin.setString("PARANM", doo.getString("PARANM"));//参数名称
				dooin.setString("PROPARA", doo.getString("PROPARA"));//模板名称
				dooin.setString("PARAID", doo.getString("PARAID"));//参数代码
				dooin.setString("FIELD", doo.getString("FIELD"));//字段
				dooin.setString("DFTVLU", doo.getString("DFTVLU"));//默认值
				dooin.setString("HASCODE", doo.getString("HASCODE"));//是否码表
				dooin.setString("CODETP", doo.getString("CODETP"));//码表
				dooin.setString("PARAFMT", doo.getString("PARAFMT"));//格式化方式
				// Rows are appended, never merged. Running this twice adds the same parameters
				// again under new numbers.
				al.add(dooin);
			}
			qpif.getListForm().setList(al);
			RequestDispatcher rd = request.getRequestDispatcher("/qrydef/page/qrydef/qrydefEdit_2_parain.jsp");
			rd.forward(request, response);
		} catch (Exception e) {
			// Errors are printed and passed to the container, so the client receives an error response.
			e.printStackTrace();
			throw new ServletException(e.getMessage(), e);
		} finally {
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST is handled exactly like GET.
		doGet(request,response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occure
	 */
	public void init() throws ServletException {
	}
	
	/**
	 * 获取数据库连接
	 * @throws GeneralException
	 */
	private void dbConnection() throws GeneralException {
		try {
			DBConnectionMgr dm = new DBConnectionMgr();
			conn = dm.getConnection();
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
	/**
	 * 关闭数据库连接
	 */
	private void closeDB() throws Exception {
		if(conn != null) {
			conn.close();
		}
	}
}
