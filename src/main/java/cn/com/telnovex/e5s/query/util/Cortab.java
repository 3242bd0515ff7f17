/*
 * Servlet behind the cross-tab page. It takes the ExecuteQueryForm kept in the session, optionally
 * updates its input parameter values from the request, and has ComputerCross refill TEMP_GROUP for
 * the current user. It then checks the requested row, column and value fields, maps each to its
 * ROWn column and runs computerData. Finally it forwards to QryCortab.jsp, with the result in
 * request attributes or an error message in the URL.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*分类交叉的总控类*/
public class Cortab extends HttpServlet {
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String queryWinId = request.getParameter("queryWinId");
		
		ExecuteQueryForm executeQueryForm = (ExecuteQueryForm) request.getSession().getAttribute("executeQueryForm");
		// Without a form in the session, the request ends with no forward.
		if(executeQueryForm==null){
			return;
		}

		String isCortab = request.getParameter("isCortab");
		ComputerCross cross = new ComputerCross();
		if (isCortab != null && isCortab.equals("true")) {
			// Only the first 100 input definitions are checked. Those with a non-empty name take
			// the posted value of paramOfInDefs[i].value, which saveCrossToTemp then uses when
			// building its SQL.
			for (int i = 0; i < 100; i++) {
				ParameterOfInDef pid  = (ParameterOfInDef)executeQueryForm.getParamOfInDefs().get(i);
				if(pid!=null&&pid.getParameterName()!=null&&!pid.getParameterName().equals("")){
				  String tmpStr = request.getParameter("paramOfInDefs["+i+"].value");
				  executeQueryForm.getParamOfInDefs(i).setValue(tmpStr);
				}
			}
			cross.saveCrossToTemp(executeQueryForm, true);
		} else {
			cross.saveCrossToTemp(executeQueryForm, false);
		}
		   
		String errormsg = "";
		String as_row = request.getParameter("as_row");
		String as_col = request.getParameter("as_col");
		// TEMP_GROUP has already been refilled at this point, even if a check below fails.
		if (as_row.equals(as_col)) {
			errormsg = "横纵不能一样！";
			RequestDispatcher rd = request.getRequestDispatcher("/query/QryCortab.jsp?errormsg="
							+ errormsg + "&queryWinId=" + queryWinId );
			rd.forward(request, response);
			return;
		}

		String as_value = request.getParameter("as_value");
		// 交叉的数据是本用户刚写入临时表TEMP_GROUP的行
		String as_where = "USER_ID = '" + String.valueOf(executeQueryForm.getUserView().getUserid()).replace("'", "''") + "'";
		String as_table = "TEMP_GROUP";
		ParameterOfOutDef outrow = executeQueryForm.getParamOfOutDefs(as_row);
		ParameterOfOutDef outcol = executeQueryForm.getParamOfOutDefs(as_col);
		if (outrow == null || outcol == null) {
			errormsg = "行,列指标不在当前结果集中,请重新定义行,列指标!";
			RequestDispatcher rd = request.getRequestDispatcher("/query/QryCortab.jsp?errormsg="
							+ errormsg + "&queryWinId=" + queryWinId );
			rd.forward(request, response);
		} else {
			String zbtcodetype=executeQueryForm.getAngleViewByParaid(as_row).getCodetp();
			// The field's parameter number selects its column, so it must match the ROWn position
			// that saveCrossToTemp wrote.
			String srow = Integer.toString(outrow.getParameterNumber());
			String crossrow = "ROW" + srow;
			
			String hbtcodetype=executeQueryForm.getAngleViewByParaid(as_col).getCodetp();
		    String scol = Integer.toString(outcol.getParameterNumber());
			String crosscol = "ROW" + scol;
			ParameterOfOutDef outvalue = executeQueryForm
					.getParamOfOutDefs(as_value);
			if (outvalue == null) {
				errormsg = "值指标不在当前结果集中,请重新定义值指标!";
				RequestDispatcher rd = request.getRequestDispatcher("/query/QryCortab.jsp?errormsg="
								+ errormsg + "&queryWinId=" + queryWinId );
				rd.forward(request, response);
				return;
			}
			String svalue = Integer.toString(outvalue.getParameterNumber());
			// The value field is summed within each row and column cell.
			String crossvalue = " sum(ROW" + svalue + ")";
			try {
				// outrow's name is passed on as header key 1, the label of the row column.
				HashMap hm =cross.computerData(crossrow, crosscol, crossvalue, as_table,as_where,zbtcodetype,hbtcodetype,outrow.getParameterName());
				HashMap qry_hm=new HashMap();
				qry_hm.put("as_row",outrow.getParameterName());
				qry_hm.put("as_col",outcol.getParameterName());
				qry_hm.put("as_value",outvalue.getParameterName());
				request.setAttribute("qry_hm", qry_hm);
				request.setAttribute("cortab", hm);
				RequestDispatcher rd = request.getRequestDispatcher("/query/QryCortab.jsp?errormsg="
								+ errormsg + "&queryWinId=" + queryWinId);
				rd.forward(request, response);
			
			} catch (Exception e) {
				errormsg=e.toString();
				// Errors whose text contains these codes are shown as a too-many-columns or an
				// empty-result message; any other error text is passed through unchanged.
				if(errormsg.indexOf("ORA-20101")>0)
				   errormsg="列指标太多！";
				if(errormsg.indexOf("ORA-20200")>0)
				   errormsg="查询结果为空！";					
				RequestDispatcher rd = request.getRequestDispatcher("/query/QryCortab.jsp?errormsg="
								+ errormsg + "&queryWinId=" + queryWinId);
				rd.forward(request, response);
			}			
		}
	}

	/**
	 * GET requests are handled exactly like POST.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doPost(request, response);
	}
}
