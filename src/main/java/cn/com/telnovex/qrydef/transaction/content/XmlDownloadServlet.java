/*
 * Sends a download request to one of eight XmlDownload subclasses, chosen by the sqlnum parameter.
 * By default the id handed over is the t_qryid parameter. When sqldl is non-empty, the id is
 * replaced by a comma-joined list of ids taken from the "sqllist" entry of a form bean in the
 * session. Each form type has its own session key and id column. doPost hands off to doGet, and
 * the chosen handler writes the whole response itself.
 */
package cn.com.telnovex.qrydef.transaction.content;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.qrydef.actionform.qrybox.QryboxclsForm;
import cn.com.telnovex.qrydef.actionform.qrybox.QryboxdefForm;
import cn.com.telnovex.qrydef.actionform.qrycls.QryclsForm;
import cn.com.telnovex.qrydef.actionform.qrydef.QrydefForm;
import cn.com.telnovex.qrydef.actionform.qrydscls.QrydsclsForm;
import cn.com.telnovex.qrydef.actionform.qrydscls.QrydsdefForm;
import cn.com.telnovex.qrydef.actionform.qryser.QryserclsForm;
import cn.com.telnovex.qrydef.actionform.qryser.QryserdefForm;
import cn.com.telnovex.qrydef.transaction.qrybox.BoxClsXmlDownload;
import cn.com.telnovex.qrydef.transaction.qrydef.QryClsXmlDownload;
import cn.com.telnovex.qrydef.transaction.qrydscls.DsClsXmlDownload;
import cn.com.telnovex.qrydef.transaction.qryser.SerClsXmlDownload;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class XmlDownloadServlet extends HttpServlet {
	protected Connection conn = null;
	private XmlDownload sd;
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
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// getSession creates a session if none exists, so the later attribute lookups never see a
		// null session, although the form beans inside may still be absent.
		HttpSession session = request.getSession();
		String sqlnum = request.getParameter("sqlnum");
		String id = request.getParameter("t_qryid");
		String sqldl = request.getParameter("sqldl");
		// One buffer serves every branch, which works because sqlnum can match only one constant,
		// so ids from different forms are never mixed.
		StringBuffer sb=new StringBuffer();
		XmlDownload sd = null;
		
		// A null or empty sqlnum, or one that matches no constant, leaves the response untouched.
		if(sqlnum!=null && !sqlnum.equals("")){
			if(sqlnum.equals("dsSqlDownload")){
				// Any non-empty sqldl switches to bulk mode; only its presence is tested, never
				// its value.
				if(sqldl!=null&&!sqldl.equals("")){
					// The form must already be in the session under this key; if it is absent,
					// getFormHM throws NullPointerException.
					QrydsdefForm qdf = (QrydsdefForm)session.getAttribute("qrydsdefForm");
					// "sqllist" must hold an ArrayList of DataObject rows; it is read as the rows
					// last stored by the form, not queried again.
					ArrayList al = (ArrayList)qdf.getFormHM().get("sqllist");
					// Joins the ids with commas and no trailing comma: rows with DSID 10, 11 and
					// 12 give "10,11,12", and an empty list gives "".
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("DSID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				// The fully qualified name is needed because this subclass has the same simple
				// name as the base class in this package.
				sd = new cn.com.telnovex.qrydef.transaction.qrydscls.XmlDownload();
				sd.sqlDownload(id, request, response);
			}
			// These are separate ifs rather than else-if chains; each later test simply fails once
			// one constant has matched.
			if(sqlnum.equals("qrySqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QrydefForm qdf = (QrydefForm)session.getAttribute("qrydefForm");
					ArrayList al = (ArrayList)qdf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("QRYID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				// This handler comes from the actionform package, unlike the transaction-package
				// handlers used by the other branches.
				sd = new cn.com.telnovex.qrydef.actionform.qrydef.XmlDownload();
				sd.sqlDownload(id, request, response);
			}
			
			if(sqlnum.equals("serSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QryserdefForm qsf = (QryserdefForm)session.getAttribute("qryserdefForm");
					ArrayList al = (ArrayList)qsf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("SERID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new cn.com.telnovex.qrydef.transaction.qryser.XmlDownload();
				sd.sqlDownload(id, request, response);
			}
			if(sqlnum.equals("boxSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QryboxdefForm qsf = (QryboxdefForm)session.getAttribute("qryboxdefForm");
					ArrayList al = (ArrayList)qsf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("BOXID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new cn.com.telnovex.qrydef.transaction.qrybox.XmlDownload();
				sd.sqlDownload(id, request, response);
			}			
			// The four class branches all read CLSID but differ in session key, form type and
			// handler, so the forms cannot be swapped.
			if(sqlnum.equals("dsclsSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QrydsclsForm qdf = (QrydsclsForm)session.getAttribute("qrydsclsForm");
					ArrayList al = (ArrayList)qdf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("CLSID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new DsClsXmlDownload();
				sd.sqlDownload(id, request, response);
			}
			if(sqlnum.equals("qryclsSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QryclsForm qsf = (QryclsForm)session.getAttribute("qryclsForm");
					ArrayList al = (ArrayList)qsf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("CLSID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new QryClsXmlDownload();
				sd.sqlDownload(id, request, response);
			}
			if(sqlnum.equals("serclsSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QryserclsForm qsf = (QryserclsForm)session.getAttribute("qryserclsForm");
					ArrayList al = (ArrayList)qsf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("CLSID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new SerClsXmlDownload();
				sd.sqlDownload(id, request, response);
			}
			if(sqlnum.equals("boxclsSqlDownload")){
				if(sqldl!=null&&!sqldl.equals("")){
					QryboxclsForm qsf = (QryboxclsForm)session.getAttribute("qryboxclsForm");
					ArrayList al = (ArrayList)qsf.getFormHM().get("sqllist");
					for(int i=0;i<al.size();i++){
						DataObject dataObject = (DataObject)al.get(i);
						sb.append(dataObject.getString("CLSID"));
						if(i!=(al.size()-1))
							sb.append(",");
					}
					id = sb.toString();
				}
				sd = new BoxClsXmlDownload();
				sd.sqlDownload(id, request, response);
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
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Both HTTP methods share one path, so the parameters may come from the query string or
		// the form body.
		doGet(request, response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurs
	 */
	public void init() throws ServletException {
	}

}
