/*
 * Turns a multipart HTTP request into an AjaxServiceData using Commons FileUpload. Form fields set
 * the service id and the request and response dataset names, and also become values of one record.
 * Each uploaded file is written under the web application root and recorded, per field name, in
 * the files map. After the loop, those file lists join the same value map as File arrays. If a
 * request dataset was named, the map is made into one record and converted into the service data.
 * CleanTempFile later deletes every file recorded in the map, so it must run only once the files
 * are no longer needed.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.transfers.AjaxUploadTransferCommand;
import cn.com.telnovex.frame.ui.data.DataSetHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 本类为基于jakarta common file upload 的元服务模板解析器
 */
public class JakartaUploadTrasferCommand  extends JSONTransferCommand implements AjaxUploadTransferCommand{

	/**
	 * Directory name relative to the web application's real root path. When null, the factory
	 * keeps its default repository and saved files land directly in the root.
	 */
	private String tempDir;

	/**
	 * Total request size limit in bytes, passed to setSizeMax. Zero leaves the library default in
	 * place.
	 */
	private int maxSize;
	
	/**
	 * When the request declared no character encoding, the field bytes are decoded with the
	 * platform default; otherwise the declared charset is used.
	 */
	private String getItemString(FileItem item,String charset)throws UnsupportedEncodingException{
		return charset == null?item.getString():item.getString(charset);
	}
	@Override
	public AjaxServiceData parseRequest(HttpServletRequest request)
	throws Exception
	{
		DiskFileItemFactory fac =  new DiskFileItemFactory();
		if(this.tempDir != null)
			fac.setRepository(new File(request.getSession().getServletContext().getRealPath("")+"/"+this.tempDir));
		ServletFileUpload upload = new ServletFileUpload(fac);
		AjaxServiceDataImpl servicedata = new AjaxServiceDataImpl();
		if(this.maxSize != 0)
			upload.setSizeMax(this.maxSize);
		Map value=new HashMap();
		List rows = null;
		String dsName = null;
		DataSet ds = null;
		Object row = null;
		// The whole multipart body is read here, and a body larger than the configured size limit
		// makes this call throw.
		List items = upload.parseRequest(request);
		/**
		 * 添加记录集字符集处理
		 */
		String charset = request.getCharacterEncoding();
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();
			if (item.isFormField()) {
				if("serviceID".equals(item.getFieldName()))
					servicedata.setServiceId(getItemString(item,charset));
				// Only the first name of a comma-separated list gets a dataset and row list. For
				// example, "a,b" records both names but builds the record for "a" only.
				if("requestDataSet".equals(item.getFieldName()) && this.getItemString(item,charset)!=null
						&& !"".equals(this.getItemString(item,charset))){
					servicedata.setRequestDatasetNames(this.getItemString(item,charset).split(","));
					dsName = servicedata.getRequestDatasetNames()[0];
					ds = DataSetHelper.getDataSet(dsName);
					rows = new ArrayList();
				}
				
				// Only responseDataSet is kept out of the value map. serviceID and requestDataSet
				// fall through to the else branch and are stored as record values as well.
				if("responseDataSet".equals(item.getFieldName())){
					String[] responseDataSetNames = null;	
					if(this.getItemString(item,charset)==null || "".equals(this.getItemString(item,charset).trim())){
						//do nothing
					}else{
						responseDataSetNames = this.getItemString(item,charset).split(",");
					}
					// The message dataset name is always appended last. For example, "a,b" becomes
					// [a, b, otp.ajax.message], and blank input yields only [otp.ajax.message].
					if(responseDataSetNames == null){
						responseDataSetNames = new String[]{"otp.ajax.message"};
					}else{
						String[] newlist = new String[responseDataSetNames.length+1];
						System.arraycopy(responseDataSetNames,0,newlist,0,responseDataSetNames.length);
						newlist[responseDataSetNames.length] = "otp.ajax.message";
						responseDataSetNames = newlist;
					}
					servicedata.setResponseDatasetNames(responseDataSetNames);
				}else{
				  value.put(item.getFieldName(), this.getItemString(item,charset));
				} 
			}else {
				//process input stream
				if(item.getName() != null
						&& !"".equals(item.getName())){
					List fileList = null;
					// Several file inputs sharing one field name accumulate in a single list.
					if(files.get(item.getFieldName()) != null){
						fileList = (List) files.get(item.getFieldName());
					}else{
						fileList = new ArrayList();
					}
					// keep only the base name so the client cannot choose the target directory
					String fileName = item.getName().substring(
							Math.max(item.getName().lastIndexOf("\\"),item.getName().lastIndexOf("/"))+1,item.getName().length());
					// The target path depends only on tempDir and the base name, so two uploads
					// both named a.txt resolve to the same File.
					File tempFile = new File(request.getSession().getServletContext().getRealPath("")+(this.tempDir == null ? "" : "/"+this.tempDir), fileName);
					/** 此处可异步执行存盘操作 */
					DiskFileItem diskFileItem = (DiskFileItem)item;
					// The item's content is written to the target first, and only then is the
					// item's own temporary storage released.
					diskFileItem.write(tempFile);
					fileList.add(tempFile);
					diskFileItem.delete();
					files.put(item.getFieldName(), fileList);
				}else{
					// File inputs submitted without a file name are discarded at once.
					item.delete();
				}
				
			}
		}
		// Each field's file list becomes a File[] value, placed alongside the text fields in the
		// same map.
		Iterator it = files.keySet().iterator();
		while(it.hasNext()){
			String key = (String) it.next();
			List itmes = (List) files.get(key);
			if(itmes != null)
			   value.put(key, itmes.toArray(new File[itmes.size()]));
		}
		// Without a requestDataSet field, no record is built and the returned service data carries
		// no dataset values.
		if(ds != null){
			row = DataSetHelper.createRecord(dsName, value);
			rows.add(row);
			ds.setData(rows);
			Map dataSets = new HashMap();
			Object dsvalue = DataSetHelper.getDataSetValueConvert(dsName).getValue(ds);  
			dataSets.put(dsName, dsvalue);
		    servicedata.setData(dataSets);
		}
		return servicedata;
	}
	@Override
	public void handleException(AjaxServiceContext context, AjaxMessage msg)
	{
		try{
			// With a null context the method returns without writing any response.
			StringBuffer out = new StringBuffer();
			if(context == null){
				out.append("errors:{message:'\u6d93\u5a41\u7d36\u6fb6\u8fab\u89e6!'}");
				return;
			}
			else{
				out.append("[");
				// The message is written under the message dataset name and wrapped in brackets,
				// so the client receives a one-element array.
				this.writeObject(out, "otp.ajax.message", msg);
				out.append("]");
				this.handleResponse(context.getResponse(), out.toString());
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
			// The fallback body holds the exception's message and class name, and is written only
			// when a context exists. A write failure here is only printed.
			try{
				StringBuffer out = new StringBuffer("{");
				out.append("\u7eef\u8364\u7cba\u93c8\u5d85\u59df\u5bee\u509a\u7236:\"").append(e.getMessage()).append("\"");
				out.append(",\u5bee\u509a\u7236\u7487\ufe3e\u7c8f\u6dc7\u2103\u4f05:\"").append(e.getClass().getName()).append("\"");
				out.append("}");
				if(context != null)
					this.handleResponse(context.getResponse(), out.toString());
			}
			catch(java.io.IOException ex){
				e.printStackTrace();
			}
		}
	}
	public int getMaxSize() {
		return maxSize;
	}
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	public String getTempDir() {
		return tempDir;
	}
	public void setTempDir(String tempDir) {
		this.tempDir = tempDir;
	}
	
	/**
	 * Maps each field name to a List of saved Files. It is filled by parseRequest and read by
	 * CleanTempFile, and as an instance field it keeps its entries between calls on the same
	 * object.
	 */
	protected Map files = new HashMap();
	/**
	 * 删除所有已保存的上传临时文件
	 */
	@Override
	public void CleanTempFile() throws Exception
    {

         // Null entries and paths that are not regular files are skipped. The first failed delete
         // throws, so later files stay on disk, and map entries are never removed.
         Iterator it = files.keySet().iterator();
		 while(it.hasNext()){
     		List fileList = (List) files.get(it.next());
     		for(int i=0;i<fileList.size();i++){
     			File currentFile = (File)fileList.get(i);
     			
     			if (currentFile != null && currentFile.isFile() && !currentFile.delete())
     				throw new Exception("Could not remove uploaded file '" +  currentFile.getCanonicalPath() + "'");
     		}
		 }
    }
}
