/*
 * Builds and sends a downloadable SQL script that recreates one query definition, identified by
 * the a_QRYID request parameter. doGet opens a connection and first writes DELETE statements for
 * that id in QRYDEF, PARAIN, PARAOUT, QRYBUTTON and QRYEXT. It then reads the current rows from
 * each of those tables in the same order and appends one INSERT per row, rendering every value
 * through checknull and transform as a quoted SQL literal. The script ends with commit and is
 * written to the response as an attachment named after the id.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.commons.dao.ContentDAO;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.RowSet;

import org.apache.log4j.Category;

public class SqlDownloadAction extends HttpServlet {
	/**
	 * Transient, so the logger is not part of the servlet's serialized state.
	 */
	private transient Category cat = Category.getInstance(this.getClass());
	/**
	 * doGet declares its own local conn, which shadows this field; the closeDB call in doGet
	 * closes only what connectionDB stored here.
	 */
	private Connection conn = null;
	
	/**
	 * If a_QRYID is absent, qryid.trim() throws, and the generic catch wraps that in a
	 * ServletException.
	 */
	public void doGet(HttpServletRequest request,HttpServletResponse response)
			throws ServletException, IOException {
		cat.debug("------"+this.getClass() + "------");
		ContentDAO dao = null;
		PrintWriter out = null;
		RowSet rs = null;
		Connection conn = null;
		try {
			conn = new DBConnectionMgr().getConnection();
			dao = new ContentDAO(conn);
			//请求的参数
			String filename = request.getParameter("a_QRYID")+".sql";
			String qryid =  request.getParameter("a_QRYID");
			ArrayList params = new ArrayList();
			params.add(qryid);
			// For ids typed into the script text, quotes are doubled so the literal stays
			// well-formed; the searches below instead bind the raw id through the ? placeholder in
			// params.
			String qryidLiteral = transform(qryid.trim());
			StringBuffer sql = new StringBuffer();
			// The DELETEs come before any INSERT, so running the script again replaces the
			// definition instead of duplicating rows.
			sql.append("DELETE QRYDEF    WHERE QRYID='"+qryidLiteral+"';\r\n")
			   .append("DELETE PARAIN    WHERE QRYID='"+qryidLiteral+"';\r\n")
			   .append("DELETE PARAOUT   WHERE QRYID='"+qryidLiteral+"';\r\n")
			   .append("DELETE QRYBUTTON WHERE QRYID='"+qryidLiteral+"';\r\n")
			   .append("DELETE QRYEXT    WHERE QRYID='"+qryidLiteral+"';")
			   .append("\r\n"+"\r\n");
			// Each search reuses the same one-element params list to bind the id.
			rs = dao.search("SELECT *FROM QRYDEF WHERE QRYID=?",params);
			while(rs.next()){
				sql.append("INSERT INTO QRYDEF( QRYID , QRYNME , REMARK,  DATA_PART_ID , QRYCNT , PGENME , CLSID, HASDTL\r\n")
				   .append("                 , LNELMT , PAGETYPE , PRODEF , CALLPROFLAG , USEEXTCOND , QRYFLAG\r\n")
				   .append("                 , CHKFLAG , DTLURL , SHOWTYPE , CHARTTYPE , CHARTWIDTH , CHARTHEIGHT)")
				   .append("\r\n            VALUES(")
				   .append("/*查询标识          */  "+checknull(rs.getString("QRYID"))+" ,")
				   .append("\r\n                   /*查询名称          */  "+checknull(rs.getString("QRYNME"))+" ,")
				   .append("\r\n                   /*备注              */  "+checknull(rs.getString("REMARK"))+" ,")
				   .append("\r\n                   /*数据分区          */  "+checknull(rs.getString("DATA_PART_ID"))+" ,")
				   .append("\r\n                   /*查询语句内容      */   ").append("\r\n");
				// The query text follows a line break, so a long statement starts on its own line
				// in the script.
				String qrycontent = rs.getString("QRYCNT");
				// A NULL column makes checknull return null, and string concatenation then writes
				// the bare word null, which the script reads as SQL NULL.
				sql.append(checknull(qrycontent));
				sql.append(" ,\r\n");
				sql.append("                   /*输出页面名称      */  "+checknull(rs.getString("PGENME"))+" ,")
				   .append("\r\n                   /*分类标识          */  "+checknull(rs.getString("CLSID"))+" ,")
				   .append("\r\n                   /*是否详细页面链接  */  "+checknull(rs.getString("HASDTL"))+" ,")
				   .append("\r\n                   /*结果行数限制      */  "+checknull(rs.getString("LNELMT"))+" ,")
				   .append("\r\n                   /*报表纸型          */  "+checknull(rs.getString("PAGETYPE"))+" ,")
				   .append("\r\n                   /*调用存储过程名    */  "+checknull(rs.getString("PRODEF"))+" ,")
				   .append("\r\n                   /*调用存储过程标志  */  "+checknull(rs.getString("CALLPROFLAG"))+" ,")
				   .append("\r\n                   /*是否条件扩充      */  "+checknull(rs.getString("USEEXTCOND"))+" ,")
				   .append("\r\n                   /*是否在列表显示    */  "+checknull(rs.getString("QRYFLAG"))+" ,")
				   .append("\r\n                   /*是否有选择框      */  "+checknull(rs.getString("CHKFLAG"))+" ,")
				   .append("\r\n                   /*明细表单          */  "+checknull(rs.getString("DTLURL"))+" ,")
				   .append("\r\n                   /*显示模式          */  "+checknull(rs.getString("SHOWTYPE"))+" ,")
				   .append("\r\n                   /*图表模式          */  "+checknull(rs.getString("CHARTTYPE"))+" ,")
				   .append("\r\n                   /*图表宽            */  "+checknull(rs.getString("CHARTWIDTH"))+" ,")
				   .append("\r\n                   /*图表高            */  "+checknull(rs.getString("CHARTHEIGHT")))
				   .append("  );\r\n"+"\r\n");
			}
			// Parameter rows are emitted in whatever order the search returns them; no ORDER BY is
			// applied.
			rs = dao.search("SELECT *FROM PARAIN WHERE QRYID=?",params);
			while(rs.next()){
				sql.append("INSERT INTO PARAIN( QRYID , PARANUM , PARATP , PARANM , HASCODE , DFTVLU , CODETP , PARAFMT\r\n")
				   .append("                 ,ISNEED , PROPARA , ALLOWSELECTALL , ISHIDDEN )")
				   .append("\r\n            VALUES( /*查询标识          */  "+checknull(rs.getString("QRYID")) +" ,")
				   .append("\r\n                    /*参数序号          */  "+checknull(rs.getString("PARANUM"))  +" ,")
				   .append("\r\n                    /*参数类型          */  "+checknull(rs.getString("PARATP"))   +" ,")
				   .append("\r\n                    /*参数名称          */  "+checknull(rs.getString("PARANM"))   +" ,")
				   .append("\r\n                    /*是否代码项        */  "+checknull(rs.getString("HASCODE"))  +" ,")
				   .append("\r\n                    /*缺省值            */  "+checknull(rs.getString("DFTVLU"))   +" ,")
				   .append("\r\n                    /*代码类型          */  "+checknull(rs.getString("CODETP"))   +" ,")
				   .append("\r\n                    /*输入格式          */  "+checknull(rs.getString("PARAFMT"))  +" ,")
				   .append("\r\n                    /*是否必输项        */  "+checknull(rs.getString("ISNEED"))   +" ,")
				   .append("\r\n                    /*存储过程参数标志  */  "+checknull(rs.getString("PROPARA"))   +" ,")
				   .append("\r\n                    /*下拉框全选标志    */  "+checknull(rs.getString("ALLOWSELECTALL")) +" ,")
				   .append("\r\n                    /*是否显示          */  "+checknull(rs.getString("ISHIDDEN"))    +"  );")
				   .append("\r\n"+"\r\n");
			}
			rs = dao.search("SELECT *FROM PARAOUT WHERE QRYID=?",params);
			while(rs.next()){
				sql.append("INSERT INTO PARAOUT( QRYID , PARANUM , PARATP , PARANM , HASCODE , HASLIST , CODETP , PARAFMT\r\n")  
				   .append("                    ,ISSUM , SUMTYPE , CHARTDATATP , ALLOWWRAP , REPORTWIDTH )")
				   .append("\r\n             VALUES(/*查询标识             */  "+checknull(rs.getString("QRYID"))        +" ,")
				   .append("\r\n                    /*参数序号             */  "+checknull(rs.getString("PARANUM"))      +" ,")
				   .append("\r\n                    /*参数类型             */  "+checknull(rs.getString("PARATP"))       +" ,")
				   .append("\r\n                    /*参数名称             */  "+checknull(rs.getString("PARANM"))       +" ,")
				   .append("\r\n                    /*是否代码项           */  "+checknull(rs.getString("HASCODE"))      +" ,")
				   .append("\r\n                    /*是否在列表中显示该行 */  "+checknull(rs.getString("HASLIST"))      +" ,")
				   .append("\r\n                    /*代码类型             */  "+checknull(rs.getString("CODETP"))       +" ,")
				   .append("\r\n                    /*输入格式             */  "+checknull(rs.getString("PARAFMT"))      +" ,")
				   .append("\r\n                    /*是否统计             */  "+checknull(rs.getString("ISSUM"))        +" ,")
				   .append("\r\n                    /*统计类型             */  "+checknull(rs.getString("SUMTYPE"))      +" ,")
				   .append("\r\n                    /*图表类型             */  "+checknull(rs.getString("CHARTDATATP"))  +" ,")
				   .append("\r\n                    /*ALLOWWRAP            */  "+checknull(rs.getString("ALLOWWRAP"))    +" ,")
				   .append("\r\n                    /*报表宽               */  "+checknull(rs.getString("REPORTWIDTH"))  +"  );")
				   .append("\r\n"+"\r\n");
			}
			rs = dao.search("SELECT *FROM QRYBUTTON WHERE QRYID=?",params);
			while(rs.next()){
				sql.append("INSERT INTO QRYBUTTON( QRYID , PROPERTY , VALUE , FUNCID , SUCCESSFORWARD , FAILUREFORWARD , TYPE)")
				   .append("\r\n            VALUES( /*查询标识          */  "+checknull(rs.getString("QRYID"))    +" ,")
				   .append("\r\n                    /*参数序号          */  "+checknull(rs.getString("PROPERTY")) +" ,")
				   .append("\r\n                    /*参数名称          */  "+checknull(rs.getString("VALUE"))    +" ,")
				   .append("\r\n                    /*交易编号          */  "+checknull(rs.getString("FUNCID"))   +" ,")
				   .append("\r\n                    /*是否在列表显示该行*/  "+checknull(rs.getString("SUCCESSFORWARD"))+" ,")
				   .append("\r\n                    /*是否代码项        */  "+checknull(rs.getString("FAILUREFORWARD"))+" ,")
				   .append("\r\n                    /*代码类型          */  "+checknull(rs.getString("TYPE"))     +"  ); ")
				   .append("\r\n"+"\r\n"); 
			}
			rs = dao.search("SELECT *FROM QRYEXT WHERE QRYID=?",params);
			while(rs.next()){
				sql.append("INSERT INTO QRYEXT( QRYID , EXTQRYID , LOCAN , NAME , TRANPARA , TYPE , URL)")
				   .append("\r\n            VALUES( /*查询标识          */  "+checknull(rs.getString("QRYID"))    +" ,")
				   .append("\r\n                    /*子查询标识        */  "+checknull(rs.getString("EXTQRYID")) +" ,")
				   .append("\r\n                    /*邦定              */  "+checknull(rs.getString("LOCAN"))    +" ,")
				   .append("\r\n                    /*说明              */  "+checknull(rs.getString("NAME"))     +" ,")
				   .append("\r\n                    /*传参              */  "+checknull(rs.getString("TRANPARA")) +" ,")
				   .append("\r\n                    /*TYPE              */  "+checknull(rs.getString("TYPE"))     +" ,")
				   .append("\r\n                    /*URL               */  "+checknull(rs.getString("URL"))      +" ); ")
				   .append("\r\n"+"\r\n");
			}
			// A single commit closes the script, so the DELETEs and INSERTs take effect together
			// when it is run.
			sql.append("commit;");
			cat.debug("SQL脚本==="+sql);
			// The charset has to be set before getWriter is called so that the writer encodes the
			// Chinese comment text as gb2312.
			response.setContentType("text/html; charset=gb2312");
			// The attachment disposition makes the browser save the response as a file rather than
			// display it.
			response.setHeader("Content-Disposition", "attachment; filename="+filename);
			out = response.getWriter();
			out.write(sql.toString());
			out.flush();
			out.close();
		} catch (IOException e) {
			// IOExceptions are rethrown unchanged; any other failure is printed and wrapped in a
			// ServletException.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		} finally {
			// Errors during cleanup are logged only when debug is enabled, so they never replace
			// an exception already thrown from the try block.
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
				if(conn != null) conn.close();
				if (rs != null)rs.close();
				closeDB();
			} catch (Exception e) {
				if (cat.isDebugEnabled()) {
					cat.debug(e);
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Doubles every single quote so the text can sit inside a quoted SQL literal; for example, a'b
	 * becomes a''b. A null argument yields an empty string.
	 */
	private static String transform(String str){
		StringBuffer buffer = new StringBuffer();
		if(str!=null){
			int len = str.length();
			String fh = "'";
			for(int i=0; i<len; i++){
				char c = str.charAt(i) ;
				if(c == fh.charAt(0)) buffer.append("''");
				else buffer.append(c); 
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Trims the value, escapes it and wraps it in quotes; for example, " x'y " becomes 'x''y'. A
	 * null is returned as null unquoted.
	 */
	private static String checknull(String str){
		if(str!=null){
			str = "'"+transform(str.trim())+"'";
		}
		return str;
	}
	
	/**
	 * Stores a fresh connection in the field for closeDB to release later.
	 */
	private void connectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}
	
	/**
	 * Closes only the field connection, and only if one was stored.
	 */
	private void closeDB() throws Exception {
		if (conn != null) {
			conn.close();
		}
	}
}
