/*
 * Serves a file download for an Ajax-style request. It parses the request datasets with the
 * registered transfer command and widens every query dataset except "gridheader" to a single page
 * holding all rows. It then runs the service proxy and writes the first response dataset as an xls
 * or txt attachment. The "gridheader" dataset supplies the columns as GridHeaderBean rows, each
 * with a data index, header text and optional code type. createFile turns these into report and db
 * columns and takes one cell per column from each result row. A result row is either a ValueObject
 * map or a bean read through getters found by name.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetPage;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.service.transfers.AjaxTransferCommand;
import cn.com.telnovex.frame.ui.data.GridHeaderBean;
import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @ClassName: FileDownLoadCommand
 * @Description: Ajax请求方法
 */
public class FileDownLoadCommand {
	/** 
	 * @Title: handlRequest 
	 * @Description: 对Ajax请求处理
	 */
	public void handlRequest(HttpServletRequest request,HttpServletResponse response) throws ServletException{

		try {
			// The encoding must be set before the first getParameter call to affect how parameters
			// are decoded.
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Missing parameters fall back to the defaults "title", "info" and "txt".
		String title = request.getParameter("title")==null? "title":request.getParameter("title");
		
		String info = request.getParameter("info")==null? "info":request.getParameter("info");
		
		String fileform = request.getParameter("fileform")==null? "txt":request.getParameter("fileform");

		// This type only survives if no file is written, for example on the early return below.
		// createFile resets it.
		response.setContentType("text/html;charset=UTF-8");
		
		AjaxContext context = null;
		String responseDataset = null;
		// The transfer command is fetched outside the try block so the catch block can hand
		// AjaxMessage errors back to it.
		AjaxTransferCommand transfer = FactoryImpl.getAjaxTransferCommand();	
		try{
			AjaxServiceData reqdata = transfer.parseRequest(request);
			// If parseRequest throws, context is still null here and handleException receives
			// null.
			context = new AjaxContext(reqdata, request, response);
			AjaxServiceProxy serviceProxy = FactoryImpl.getAjaxServiceProxy();
			
			Map datasets = context.getData();
			String[] requestNames = context.getRequestDatasetNames();
			// With no requested datasets, nothing is executed and no file body is written.
			if(requestNames==null)
			    return;
			for(int i=0;i<requestNames.length;i++){
				String requestName = requestNames[i];
				Object ds = datasets.get(requestName);
				// 下载时取全部数据，不分页
				if(ds instanceof DataSetQuery&&!"gridheader".equals(requestName)){
					DataSetPage page = ((DataSetQuery)ds).getPage();
					page.setCurrentPage(1);
					page.setPageSize(Integer.MAX_VALUE);
				}
			}
			
			// Results are read afterwards from the same map fetched before execute.
			serviceProxy.execute(context);
			String[] responseDatsetNames = context.getResponseDatasetNames();

			// Only the first response name is used. When the transfer is JSONTransferCommand and
			// no response names were requested, that name is "otp.ajax.message".
			if(responseDatsetNames.length>0)
				responseDataset = responseDatsetNames[0];
			
			DataSet responseDs = (DataSet)datasets.get(responseDataset);
			DataSet gridheadDs = (DataSet)datasets.get("gridheader");
			request.getAttributeNames();

		        // createFile reads both datasets directly, so both must be present in the data
		        // map.
		        createFile(title, info, gridheadDs, responseDs, response, fileform);		
			
		}catch(Exception ex){
			// AjaxMessage errors are returned to the client through the transfer command, and
			// anything else becomes a ServletException.
			if (!(ex instanceof AjaxMessage)) { // 如果非AJAX可识别异常
				throw new ServletException("fata error!!!", ex);

			} else {
				transfer.handleException(context, (AjaxMessage) ex);
			}

		}
	}

	
	/** 
	 * @param title 标题
	 * @param info 要显示的内容（多段内容用;分割）
	 * @param gridheadDs 字段
	 * @param responseDs 数据信息
	 * @param fileForm 下载文件类型
	 * 创建文件
	 */ 
	@SuppressWarnings("unchecked")
	public void createFile(String title,String info,DataSet gridheadDs,DataSet responseDs,HttpServletResponse response,String fileForm) 
	throws Exception{
		OutputStream outputStream = response.getOutputStream(); // 取得输出流
		// The reset clears headers set earlier, including the text/html type, before the download
		// headers are written.
		response.reset(); // 清空输出流
		response.setContentType("APPLICATION/OCTET-STREAM;charset=UTF-8"); // 设定输出类型
		// CR and LF are removed and the title is URL-encoded. For example, title "月报" with
		// fileForm "xls" gives filename=%E6%9C%88%E6%8A%A5.xls, and spaces become "+".
		response.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode(title.replaceAll("[\\r\\n]", ""), "UTF-8") + "." + fileForm.replaceAll("[\\r\\n]", "")); // 设定输出文件头
		DownLoadFileCreator creator=new DownLoadFileCreator();
		
		List<ReportColumn> repColsList=new ArrayList<ReportColumn>();//数据标题
		
		List<DBColumn> dbColsList=new ArrayList<DBColumn>();//字段
		
		List resultList=responseDs.getData();
		
		List dbData=new ArrayList();//数据
		
		List gridHeaderList=gridheadDs.getData();

		// Each header bean adds one report column, titled with its header text, and one db column
		// keyed by its data index. Both are added in the same order as the cells below, so column
		// i lines up with cell i of every row.
		for(int i=0;i<gridHeaderList.size();i++){
			GridHeaderBean bean=(GridHeaderBean) gridHeaderList.get(i);
			ReportColumn reportColumn = new ReportColumn(bean.getDataIndex(),"1",bean.getHeader(),13,0,false);
			repColsList.add(reportColumn);
			DBColumn column = new DBColumn(bean.getDataIndex(),"1");
			dbColsList.add(column);
		}
		Code code = ComponentCreator.getCodeManager();
		for(int i=0;i<resultList.size();i++){
			List rowData=new ArrayList();
			
			// Cells come from the values map by data index and are cast to String.
			if(resultList.get(i) instanceof ValueObject){//第一种类型数据
				ValueObject vo=(ValueObject) resultList.get(i);
				for(int j=0;j<gridHeaderList.size();j++){
					GridHeaderBean bean=(GridHeaderBean) gridHeaderList.get(j);
					String cellValue = (String) vo.getValues().get(bean.getDataIndex());
					// A non-empty code type replaces the stored code with its display name from
					// the code manager.
					if(bean.getCodeType()!=null&&!"".equals(bean.getCodeType()))
						rowData.add(code.getStaticCodeNameByNo(bean.getCodeType(), cellValue));
					else 
						rowData.add(cellValue);
				}
			}else{//第二种类型数据
				// For beans, the data index is lower-cased and then capitalised to form the getter
				// name: "userName" becomes "username" and then getUsername.
				@SuppressWarnings("unchecked")
				Class clazz = resultList.get(i).getClass();
				for(int j=0;j<gridHeaderList.size();j++){
					GridHeaderBean bean=(GridHeaderBean) gridHeaderList.get(j);
					String field = bean.getDataIndex().toLowerCase();
					String method = "get" + upcaseTitle(field);
					Method getmothed = null;
					try {
						getmothed = clazz.getMethod(method);
					} catch (NoSuchMethodException e) {
						// A missing getter adds a null cell, so later columns keep their
						// positions.
						rowData.add(null);
						continue;
					}
					// Null arguments are treated as an empty argument list for this no-argument
					// getter.
					Object cellValue = getmothed.invoke(resultList.get(i), null);
					if(bean.getCodeType()!=null&&!"".equals(bean.getCodeType()))
						rowData.add(code.getStaticCodeNameByNo(bean.getCodeType(), cellValue == null? "":cellValue.toString()));
					else{
						rowData.add(cellValue);
					}
				}
			}
			dbData.add(rowData);
		}

		// The layout takes the report columns, the title, an empty second text and the info text.
		PageLayout layout=creator.getLayout(repColsList,title,"",info);

		// Only "xls" and "txt" produce content. Any other extension sends the headers with an
		// empty body.
		if(fileForm.equals("xls")){
			creator.createXls(outputStream, layout, dbColsList, dbData);
		}
		else if(fileForm.equals("txt")){
			creator.createTxt(outputStream, dbColsList, dbData);
		}
		response.getOutputStream().close(); // 关闭输出流
	}
	
	/** 
	 * @param str依需要转换的字符串
	 * @return  str转换后的字符串
	 * 字符串首字母转大写
	 */ 
	public String upcaseTitle(String str){
		// For example, "name" becomes "Name". An empty string throws
		// StringIndexOutOfBoundsException from charAt(0).
		char c = str.charAt(0); 
        c = Character.toUpperCase(c); 
        String upStr = Character.toString(c) + str.substring(1,str.length());
        return upStr;
	}

}
