/*
 * Runs a data-set query for a Struts request. It copies the input parameter values from
 * ExecuteQueryDsForm into its QueryConfig, calls a stored procedure when the DsView asks for one,
 * and resolves "?" placeholders through SQLTranslateImpl. It then runs the resulting SELECT and
 * stores the flattened rows back on the form. performIt owns one connection and passes it to
 * execPro, parseSQL and execSql in that order, so the procedure's work happens on the same
 * connection before the query reads. The form is put in the session and the connection closed on
 * every exit path.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.module.QueryModuleContextImpl;
import cn.com.telnovex.e5s.query.module.SQLTranslate.SQLTranslateImpl;
import cn.com.telnovex.e5s.query.valueobject.DsView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExecuteQueryDsAction extends ActionBase {
	public ExecuteQueryDsAction() {
		cat = Category
				.getInstance("cn.com.telnovex.e5s.query.action.ExecuteQueryDsAction");
	}
	public ActionForward performIt(ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// errors belongs to this request, so no messages of an earlier call are left in it.
		ActionErrors errors = new ActionErrors();

		HttpSession session = request.getSession();
		// The session must hold a userView, because the debug call below dereferences it outside
		// the try; a missing user ends the request with an exception before any forward is chosen.
		UserView user = (UserView) session.getAttribute("userView");
		cat.debug("user:" + user.toString());
		ActionForward forward = null;
		mapping.getPath();

		ExecuteQueryDsForm executequeryform = (ExecuteQueryDsForm) actionForm;
		String funcNo = mapping.getParameter();
		cat.debug("执行的功能编号=" + funcNo);
		forward = new ActionForward();
		forward.setPath(funcNo);
		forward.setName(funcNo);
		
		ArrayList inList = executequeryform.getInList();
		ArrayList outList = executequeryform.getOutList();
		ArrayList inparaList = executequeryform.getParamOfInDefs();
		Collection outparaList =executequeryform.getParamOfOutDefs();
		ArrayList resList = null;
		
		DsView dv = executequeryform.getDsmv();
		String sql="";
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		request.getParameter("qrys");
		
		
		try {
			
			cat.debug("inList:"+inList.size());
			cat.debug("outList:"+outList.size());
			cat.debug("inparaList:"+inparaList.size());
			cat.debug("outparaList:"+outparaList.size());
			ArrayList newList = new  ArrayList();
			// Copies each input definition's value into newList in definition order, so value k
			// belongs to definition k; an empty definition list gives an empty value list.
			for(int i=0;i<inparaList.size();i++){
				ParameterOfInDef inview=(ParameterOfInDef)inparaList.get(i);
				newList.add(inview.getValue());
			}
			cat.debug("newList:"+newList.size());
			
			// The config must carry these values and definitions before parseSQL runs, since
			// parseSQL hands form.getQueryConfig() to the translator that fills the placeholders.
			QueryConfig qc = executequeryform.getQueryConfig();
			qc.setParaInValueList(newList);
			qc.setParamOfInDefs(inparaList);
			qc.setParamOfOutDefs((ArrayList)outparaList);
			executequeryform.setQueryConfig(qc);
			
			cat.debug("dv:"+dv);
			// With no DsView nothing is executed and no result is stored, yet the request still
			// forwards to displayQueryDsResult.
			if (dv!=null){
				dbConn = new QRConnectionMgr();
			    conn = dbConn.getConnection();
			    
			    // The procedure runs only when the trimmed call flag is exactly "1"; a null flag
			    // skips it.
			    if(dv.getCallproflag()!=null){
                    if(dv.getCallproflag().trim().equals("1")){
                       execPro(conn,inparaList,dv); 
                    }
                }
			    
				sql = dv.getDscnt();
			
				cat.debug("------"+"sql:"+sql);
				// Only a "?" after the first character triggers translation, and then the SQL run
				// is the form's QueryConfig query content as rewritten by SQLTranslateImpl, not
				// dscnt itself.
				if(sql.indexOf("?")>0){
					sql = this.parseSQL(conn,executequeryform,user);
				}
				cat.debug("parsesql:"+sql);
				// A null or blank statement leaves resList null, so no pagination form or result
				// list is set.
				if(sql!=null && sql.trim().length() >0){
					resList = this.execSql(conn,sql,(ArrayList)outparaList);
				}
				cat.debug("resList:"+(resList == null ? 0 : resList.size()));
				if(resList!=null){
					
					cat.debug("executequeryform:"+ "end");
					PaginationForm form = new PaginationForm();
					form.setList(resList);
					executequeryform.setListForm(form);
					executequeryform.setRestList(resList);
				
					cat.debug("executequeryform:"+ "end");
				}
			}
			forward = mapping
						.findForward("displayQueryDsResult");
			return forward;
		} catch (GeneralException ge) {
			ge.printStackTrace();
			request.setAttribute("errordesc", ge
					.getErrorDescription());
			errors.add("org.apache.struts.action.GLOBAL_ERROR",
					new ActionError(ge.getErrorCode()));
			saveErrors(request, errors);
			forward = mapping
					.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			return forward;
		} catch (Exception e) {
			e.printStackTrace();

			saveErrors(request, errors);
			forward = mapping
					.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			return forward;
		} finally {

			// Runs after either return, so the form is stored in the session even on failure and
			// the connection opened for dv is released.
			session.setAttribute("executeQueryDsForm", executequeryform);
			try {
				if (conn != null) conn.close();
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}

		}
	}
	
	/**
	 * Wraps the shared connection, the form's QueryConfig and the user in a QueryModuleContextImpl
	 * with empty ids and module loading off, and lets SQLTranslateImpl rewrite the query content
	 * in place. The result is read back from the config's query view, so without a qualifying "?"
	 * the content comes back untranslated.
	 */
	private String parseSQL(Connection conn,ExecuteQueryDsForm form,UserView user) throws GeneralException {
		String execSql = "";
		SQLTranslateImpl sqlTran = new SQLTranslateImpl();
		QueryModuleContextImpl context = new QueryModuleContextImpl();
		context.setClassId("");
		context.setCollId("");
		context.setConnection(conn);
		context.setNeedLoadModuleFlag(false);
		context.setOper("");
		context.setQueryConfig(form.getQueryConfig());
		cat.debug("form.getQueryConfig():" + form.getQueryConfig());
		cat.debug("form.getQueryConfig():" + form.getQueryConfig().getQueryView().getQueryContent());
		context.setUser(user);
		
		cat.debug("---:" + execSql);
		if(form.getQueryConfig().getQueryView().getQueryContent().indexOf("?")>0){
			sqlTran.execute(context);
		}
		execSql = context.getQueryConfig().getQueryView().getQueryContent();
		cat.debug("---:" + execSql);
		return execSql;
	}
	/**
	 * Flattens every row into one list of strings, reading as many leading columns as there are
	 * output definitions: 2 rows and 3 definitions give 6 values, row 1 columns 1 to 3 then row 2.
	 * A null column becomes "", and SQL errors are converted by GeneralExceptionHandler.Handle and
	 * rethrown.
	 */
	private ArrayList execSql(Connection conn,String sql,ArrayList outParamList) throws GeneralException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ArrayList qryResultColValues = new ArrayList();
			cat.debug("sql:" + sql);
			ps = conn.prepareStatement(sql);
			rs=ps.executeQuery();
			while(rs.next()){
				for (int i = 1; i <= outParamList.size(); i++) {
					Object obj = rs.getObject(i);
					ParameterOfOutDef outParam = (ParameterOfOutDef) outParamList.get(i-1);
					String value = (obj == null) ? "" : obj.toString();
					qryResultColValues.add(value);
				}
			}
			rs.close();
			ps.close();
			cat.debug("qryResultColValues:" + qryResultColValues.size());
			return qryResultColValues;
			
		} catch (SQLException e) {

			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally{
			try {
				if(rs!=null) rs.close();
				if(ps!=null) ps.close();
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}
		}
		
	}
	
	//执行存储过程
	private boolean execPro(Connection conn,ArrayList inList,DsView dv) throws GeneralException{
		boolean bz =false;
		CallableStatement cst = null;
		try {
			// The call text must place an integer out parameter at position 1, one slot per input
			// definition from position 2, and a second integer out parameter after them.
			cst = conn.prepareCall(dv.getProdef().trim());
			cat.debug("dv.getProdef().trim():"+dv.getProdef().trim());
			cst.registerOutParameter(1, Types.INTEGER); 
			for (int i = 0; i < inList.size(); i++) {
				
				cat.debug("i:"+((ParameterOfInDef)inList.get(i)).getProPara());
				if (((ParameterOfInDef) inList.get(i)).getProPara().equals("1")) {
					String strValue = ((ParameterOfInDef) inList.get(i)).getValue();
					// The position comes from the definition's index in the whole list, not from a
					// count of flagged ones: with 3 definitions where only the third has proPara
					// "1", only position 4 is set and the closing out parameter is 5.
					int paramPos = i + 2;
					                                 
					// A null or blank value is sent as "%".
					if ((strValue == null) || (strValue.trim().length() == 0)){
					   strValue = "%";
					}
		            
					cst.setString(paramPos, strValue);
					cat.debug("-----begin存储过程传参"+paramPos+":"+strValue);
						
				}
			}
			cat.debug("--para end");
			cst.registerOutParameter(inList.size()+2, Types.INTEGER); 
			cat.debug("--para end");
			cst.executeQuery();
			cat.debug("--para executeQuery end");
		} catch (SQLException e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
		finally{
			try {
				if(cst!=null) cst.close();
				
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}
		}
		return bz;
	}

}
