/*
 * Base for commands that export query data as an HTTP download; subclasses implement execute, and
 * this class holds the query result, output column definitions and view given through its setters.
 * getOutputStream prepares the response headers before writing, and closeOutput flushes and closes
 * the same stream afterwards. The summary rows are built by getAllColumnData, cut down to
 * displayed columns by getShowData, and appended to a caller's list by addCalculate. These helpers
 * read paramOfOutDefs, so it must be set before any of them run.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.user.QueryCalculateResult;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.e5s.query.action.ExecuteQueryAction;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/**
 * 数据导出命令的基类
 */
public abstract class DataExportBaseCmd extends CommandBase {
	HttpServletResponse response;
	QueryResult queryResult;
	ArrayList dataList;	
	String fileName;
	String queryCon="";
	String viewQryCondition="";
	String outFormat="2"; 
	/**
	 * Output column definitions in column order; index i here matches index i of every summary
	 * row.
	 */
	Vector paramOfOutDefs;
	ArrayList paramOfInDefs;
	QueryView queryView;	///查询列表信息	
	String MODULENAME;	///模块名称
	String COMMANDNAME;	///命令名称
	int AUDITLEVEL;		///命令日志记录的级别

	public void setResponse(HttpServletResponse response){
		this.response = response;
	}
	
	/**
	 * 向response输出流设定内容类型(Content-Type)和文件名
	 * @return response中的OutputStream对象
	 */
	protected OutputStream getOutputStream(String filename) throws IOException {
		if(response == null) {
			throw new IOException("response is null.");
		}
		// Under the servlet API, reset clears buffered content and headers and throws
		// IllegalStateException once the response is committed, so this must run before anything
		// is written.
		response.reset();
		response.setContentType("APPLICATION/OCTET-STREAM");
		// The name goes into the header unquoted and unchanged; getFileName supplies one passed
		// through ExecuteQueryAction.toUtf8String.
		response.setHeader("content-disposition","attachment;filename="+filename);
		return response.getOutputStream();
	}
	
	/**
	 * 输出流结束时关闭
	 */
	protected void closeOutput() throws IOException {
		if(response == null) {
			throw new IOException("response is null.");
		}
		// Flushing first pushes any buffered bytes to the client before the stream is closed.
		response.flushBuffer();
		response.getOutputStream().close();
	}
	
	/**
	 * 添加统计数据，无统计数据不执行
	 */
	public void addCalculate(ArrayList datalist)
	{
		ArrayList calculateData = getCalculateData();
		// With no summary values the caller's list is left as is; otherwise the header row and
		// then the value row are appended.
		if(calculateData != null)
			datalist.addAll(calculateData);			
	}
	
	/**
	 * 得到计算结果的数据，无统计数据返回为空
	 */
	protected ArrayList getCalculateData() {
		ArrayList calculateDataList = getAllColumnData();					
		
		return getShowData(calculateDataList);
	}
	
	/**
	 * 得到统计结果集中所有列，包含表头行和数据行
	 */
	protected ArrayList getAllColumnData(){
		// Stays null rather than empty when there is no result or no summary values, which the
		// callers treat as nothing to add.
		ArrayList calculateDataList = null;
		if (queryResult != null) {
			QueryCalculateResult cresult = queryResult.getCalculate();
			if (cresult != null && cresult.getValues() != null) {
				calculateDataList = new ArrayList();
				ArrayList oldtitle  = new ArrayList();
				// Header row: one summary type description per output column, so its length equals
				// paramOfOutDefs.size().
				for(int i = 0; i < paramOfOutDefs.size(); i++)
				{
					ParameterOfOutDef outDef = (ParameterOfOutDef) paramOfOutDefs.get(i);
					oldtitle.add(outDef.getSumTypeDesc());									
				}
				calculateDataList.add(oldtitle);
							
				ArrayList olddata = cresult.getValues().getARow();
				calculateDataList.add(olddata);				
			}
		}			
		return calculateDataList;
	}
	
	/**
	 * 根据当前查询列表的显示属性，得到展现的数据列
	 */
	protected ArrayList getShowData(ArrayList calculateDataList){
		ArrayList calculateData=null;
		
		// Each row is projected onto displayed columns by position: with three definitions flagged
		// true, false, true, the row [a, b, c] becomes [a, c]. A row shorter than paramOfOutDefs
		// makes get throw IndexOutOfBoundsException.
		if(calculateDataList!=null){
			calculateData = new ArrayList();
			Iterator iter = calculateDataList.iterator();
		    while(iter.hasNext()){
		       ArrayList data = (ArrayList)iter.next();
		       ArrayList newdata = new ArrayList();
		       for(int i=0;i<paramOfOutDefs.size();i++)
		       {
		       		ParameterOfOutDef outDef =(ParameterOfOutDef)paramOfOutDefs.get(i);
			   		if(outDef.isDisplay())
			   		{
			   			newdata.add(data.get(i));
			   		}	     
		       }
		       calculateData.add(newdata); 
		    }
	    }
		
		return calculateData;
	}

	
	/**
	 * 得到默认的文件名
	 */
	protected String getFileName(String fileext)
	{
		// A query named Sales with extension ".xls" gives Sales_<system time>.xls before encoding;
		// the result is also kept in fileName. queryView must be set first.
		fileName =queryView.getQueryName() + "_" + DateStyle.getSystemTime() + fileext;
		fileName = ExecuteQueryAction.toUtf8String(fileName);
		return fileName;
	}	
	
	public QueryResult getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(QueryResult queryResult) {
		this.queryResult = queryResult;
	}
	
	/**
	 * 设置完整的数据集 
	 */
	public void setDataList(ArrayList dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * 得到完整的数据集
	 */
	public ArrayList getDataList() {
		return dataList;
	}	

	/**
	 * 设置文件名
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 得到文件名
	 */
	public String getFileName() {
		return fileName;
	}
	
	public void setParamOfOutDefs(Vector paramOfOutDefs) {
		this.paramOfOutDefs = paramOfOutDefs;
	}	
	
	public void setParamOfOutDefs(Collection paramOfOutDefs) {
		// Copies the collection into a new Vector, whereas the Vector overload keeps the caller's
		// own instance.
		this.paramOfOutDefs = new Vector(paramOfOutDefs);
	}
	
	public Vector getParamOfOutDefs() {
		return paramOfOutDefs;
	}
	
	public void setQueryView(QueryView queryView)
	{
		this.queryView = queryView;
	}
	
	public QueryView getQueryView()
	{
	    return queryView;
	}
	
	public ArrayList getParamOfInDefs() {
		return paramOfInDefs;
	}
	
	public void setQueryCon(String queryCon){
		this.queryCon=queryCon;
	}
	
	public void setParamOfInDefs(ArrayList paramOfInDefs) {
		this.paramOfInDefs = paramOfInDefs;
	}
	
	public String getModuleName() {
		return MODULENAME;
	}

	public String getCommandName() {
		return COMMANDNAME;
	}

	public int getAuditLevel() {
		return AUDITLEVEL;
	}

	public abstract void execute() throws GeneralException;
	public String getViewQryCondition() {
		return viewQryCondition;
	}

	public void setViewQryCondition(String viewQryCondition) {
		this.viewQryCondition = viewQryCondition;
	}

	public String getOutFormat() {
		return outFormat;
	}

	public void setOutFormat(String outFormat) {
		this.outFormat = outFormat;
	}
}
