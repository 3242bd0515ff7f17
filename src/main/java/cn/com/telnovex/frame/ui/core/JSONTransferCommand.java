/*
 * Converts between the client's JSON packet and server-side datasets for Ajax calls. parseRequest
 * reads serviceID, the comma-separated request and response dataset names, and jsonData.
 * jsonToDataset builds each named dataset through DataSetHelper, fills its rows, row states and
 * paging, and stores the converted value under the dataset name. After the service runs,
 * handleResponse passes each distinct response dataset found in the context data through its value
 * converter and dataSetToJSON, then writes the result as one array to the response writer.
 * handleException returns an AjaxMessage as the "otp.ajax.message" dataset, and falls back to a
 * small error object if that fails.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetPage;
import cn.com.telnovex.frame.service.data.DataSetRecord;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.transfers.AjaxTransferCommand;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.RecordState;
import cn.com.telnovex.frame.ui.data.impl.DataSetFieldSortImpl;
import cn.com.telnovex.frame.ui.exception.AjaxException;
import cn.com.telnovex.frame.ui.json.JSONReader;
import cn.com.telnovex.frame.ui.json.JSONWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * json与DataSet直接转换工具
 * 
 * 数据交换格式
 * [{
 *      dsName:'dsName1',
 *      records:[{name:'name1',value:'value1'},...,{name:'namen',value:'valuen'}]
 * 		states:[0(1,2)]
 *      pages:pageSize:2,start:1,totalRecords:12
 * },...,{
 *      dsName:'dsNamen',
 *      records:[{name:'name1',value:'value1'},...,{name:'namen',value:'valuen'}]
 *}]
 */
@SuppressWarnings("unchecked")
public class JSONTransferCommand implements AjaxTransferCommand{

	boolean debug;
	
	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * 分析JSON数据包
	 * 请求的数据包分为两个部分:请求的Json数据包,和标记数据包(如:提交的名称等)
	 */
	public AjaxServiceData parseRequest(HttpServletRequest request)throws Exception{
		AjaxServiceDataImpl servicedata = new AjaxServiceDataImpl();
		String serviceId = request.getParameter("serviceID");
		servicedata.setServiceId(serviceId);
		
		String jsonData = request.getParameter("jsonData");
		String requestDatasetStr = request.getParameter("requestDataSet");
		// Names are split on commas without trimming, so "a, b" yields "a" and " b".
		if(requestDatasetStr!=null&&!"".equals(requestDatasetStr.trim())){
			servicedata.setRequestDatasetNames(requestDatasetStr.split(","));
		}
		
		String responseDatasetStr = request.getParameter("responseDataSet");
		String[] responseDataSetNames = null;
		if(responseDatasetStr!=null&&!"".equals(responseDatasetStr.trim())){
			responseDataSetNames = responseDatasetStr.split(",");
		}
		
		// "otp.ajax.message" is always the last response name, or the only one. For example,
		// "users,roles" becomes [users, roles, otp.ajax.message].
		if(responseDataSetNames==null){
			responseDataSetNames = new String[]{"otp.ajax.message"};
		}else{
			String[] newlist = new String[responseDataSetNames.length + 1];
			System.arraycopy(responseDataSetNames, 0, newlist, 0, responseDataSetNames.length);
			newlist[responseDataSetNames.length] = "otp.ajax.message";
			responseDataSetNames = newlist;
		}
		servicedata.setResponseDatasetNames(responseDataSetNames);
		// The JSON body is parsed last, after the service id and names are stored.
		servicedata.setData(jsonToDataset(jsonData));
		return servicedata;
	}
	
	/**
	 * 处理异常数据包
	 * 如果是系统处理,构造异常信息包
	 * 如果有验证异常,构建Json数据包
	 */
	public void handleException(AjaxServiceContext context, AjaxMessage msg) {
		try{
			StringBuffer out = new StringBuffer("[");
			// The message is serialised before the null-context check, so a serialisation error
			// goes to the fallback branch even when there is no context.
			writeObject(out,"otp.ajax.message",msg);
			out.append("]");
			
			if(context==null){
				System.err.println("context is null...........");
				return;
			}
			
			handleResponse(context.getResponse(),out.toString());
		}catch(Exception e){
			e.printStackTrace();
			try {
				// The fallback object carries the escaped exception message and the class name,
				// and is written only when a context exists.
				StringBuffer out = new StringBuffer("{");
				out.append("系统服务异常:\"").append(escapeJsonString(e.getMessage())).append("\"");
				out.append(",异常详细信息:\"").append(e.getClass().getName()).append("\"");
				out.append("}");
				if(context!=null)
					handleResponse(context.getResponse(),out.toString());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * 处理AJAX数据包
	 * 按照请求要求构造Json数据包
	 * 得到context中的Data
	 */
	public void handleResponse(AjaxServiceContext context) throws Exception{
		if(context==null){
			throw new AjaxException("ajax请求处理上下文为空");
		}
		
		Map data = context.getData();
		
		// Duplicates are removed and first occurrences kept, so [a, b, a, otp.ajax.message]
		// becomes [a, b, otp.ajax.message].
		Object tmpstr[] = getDistinct(context.getResponseDatasetNames());
		
		StringBuffer out = new StringBuffer("[");
		System.out.println("\n\n\n"+tmpstr.length+"\n\n\n\n");
		if(tmpstr!=null){
			boolean first = true;
			for(int i=0;i<tmpstr.length;i++){
				String datasetname = (String)tmpstr[i];
				System.out.println(datasetname);
				Object value = data.get(datasetname);
				// Names with no data are skipped, and the first flag puts commas only between
				// entries actually written.
				if(value!=null){
					if(!first){
						out.append(",");
					}
					writeObject(out,datasetname,value);
					first = false;
				}
			}
		}
		out.append("]");
		System.out.println(out);
		handleResponse(context.getResponse(),out.toString());
	}

	/** 
	 * @param out
	 * @param dsName
	 * @param value json数据
	 * 输出数据
	 */ 
	protected void writeObject(StringBuffer out, String dsName,
			Object value) throws Exception {
		// The converter registered for the dataset name turns the stored value back into a
		// DataSet. A ClassCastException from it is rethrown as an Exception that names the
		// dataset.
		DataSetValueConvert valueConvert = DataSetHelper.getDataSetValueConvert(dsName);
		try{
			DataSet ds = valueConvert.getDataSet(dsName, value);
			out.append(dataSetToJSON(ds));
		}catch(ClassCastException e){
			e.printStackTrace();
			throw new Exception("放下context.getData()中"+dsName+"对应的不是DataSet类型");
		}
	}

	/** 返回json数据 */
	protected void handleResponse(HttpServletResponse response,String str)throws IOException{
		// With a null response, nothing is written.
		if(response!=null)
			response.getWriter().write(str);
	}
	
	
	
	/**
	 * 将json的请求包解析成对象数据包
	 * 遍历json数据包头
	 * 构造实际数据集
	 */
	protected Map jsonToDataset(String jsonData){
		Map dataSets = new HashMap();
		// Empty or blank jsonData gives an empty map and a logged error, not an exception.
		if(jsonData==null||"".equals(jsonData.trim())){
			cat.error("AJAX请求时发送的数据集为空");
			return dataSets;
		}
		JSONReader reader = new JSONReader();
		// The packet is read as a JSON array of objects with dsName and records, plus optional
		// states and page.
		List datas = (List)reader.read(jsonData);
		int len = datas.size();
		for(int index=0;index<len;index++){
			//转换为数据集
			Map data = (Map)datas.get(index);
			String dsName = (String)data.get("dsName");
			DataSet ds = DataSetHelper.getDataSet(dsName);
			// Datasets the helper cannot build are dropped without error.
			if(ds!=null){
				List rows = new ArrayList();
				List valueMaps = (List)data.get("records");

				int size = valueMaps.size();
				for(int i=0;i<size;i++){
					Map value = (Map)valueMaps.get(i);
					Object row = DataSetHelper.createRecord(dsName, value);
					rows.add(row);
				}

				ds.setData(rows);

				parseRecordStates(data,ds);
				fillPageInfo(data,ds.getPage());

				//将数据集转换为请求的对象
				Object value = DataSetHelper.getDataSetValueConvert(dsName).getValue(ds);
				dataSets.put(dsName, value);
			}
		}	
			
		return dataSets;
	}
	
	/**
	 * 解析记录集的数据行状态
	 */
	protected void parseRecordStates(Map data,DataSet ds){
		List states = (List)data.get("states");
		List recordStates = new ArrayList();
		// A missing states entry leaves an empty state list. Otherwise each entry is a list handed
		// to RecordState.
		int size = states==null ? 0 : states.size();
		for(int i=0;i<size;i++){
			recordStates.add(new RecordState((List)states.get(i)));
		}
		ds.setStates(recordStates);
	}
	

	/**
	 * 将json数据中的分页信息填充到页对象中
	 */
	protected void fillPageInfo(Map data,DataSetPage page){
		Map pageInfo = (Map)data.get("page");
		if(pageInfo==null)
			return;
		
		
		
		// Numbers are cast to Long, so the reader must yield whole numbers as Long.
		Long pageSize = (Long)pageInfo.get("pageSize");
		Long currentPage = (Long)pageInfo.get("currentPage");
		
		Map sort = (Map)pageInfo.get("sort");
		
		if(page!=null){
			if(pageSize!=null)
				page.setPageSize(pageSize.intValue());
			if(currentPage!=null)
				page.setCurrentPage(currentPage.intValue());
			
			// Sort holds parallel name and dir lists matched by index. For example, name [a,b]
			// with dir [asc,desc] gives a ascending and b descending.
			if(sort!=null){
				List sorts = new ArrayList();
				List names  = (List)sort.get("name");
				List dirs  = (List)sort.get("dir");
				for(int i=0;i<names.size();i++){
					String name =(String) names.get(i);
					String sortType =(String) dirs.get(i);
					DataSetFieldSortImpl fieldSortImpl = new DataSetFieldSortImpl();
					fieldSortImpl.setName(name);
					fieldSortImpl.setSortType(sortType);
					sorts.add(fieldSortImpl);
				}
				page.setSort(sorts);
			}
		}
	}
	
	
	/** 
	 * 将DataSet转化为json数据格式
	 * @param ds
	 * @return
	 */ 
	protected String dataSetToJSON(DataSet ds){
		if(ds==null)
			return "";
		JSONWriter josnWriter = new JSONWriter(false);
		
		StringBuffer json = new StringBuffer();
		json.append("{");
		// Keys are written unquoted, while values go through escapeJsonString.
		json.append("dsName");
		json.append(":");
		json.append("\"").append(escapeJsonString(ds.getName())).append("\",");
		json.append("records");
		json.append(":");
		//json数据集
		json.append("[");
		List rows = ds.getData();
		if(rows!=null){
			for(Iterator iterator = rows.iterator();iterator.hasNext();){
				Object row = iterator.next();
				// A DataSetRecord is unwrapped to its data before being written.
				if(row instanceof DataSetRecord){
					DataSetRecord record = (DataSetRecord)row;
					row = record.getData();
				}
				// A String row becomes a one-field object keyed by the dataset name, so row "A1"
				// in dataset "codes" gives {"codes":"A1"}.
				if(row instanceof String){
					json.append("{");
					json.append("\"").append(escapeJsonString(ds.getName())).append("\"");
					json.append(":");
					json.append("\"").append(escapeJsonString((String)row)).append("\"");
					json.append("}");
				}else{
					json.append(josnWriter.write(row));
				}
				json.append(",");
			}
			// The trailing comma is removed only when at least one row was written.
			if(rows.size()>0)
				json.deleteCharAt(json.length()-1);
		}
		json.append("]");
		
		//json的page数据页对象
		DataSetPage page = ds.getPage();
		// Paging is written flat on the dataset object as pageSize, start and totalRecords.
		// parsing reads a nested page object with pageSize and currentPage instead.
		if(page!=null){
			json.append(",");
			json.append("pageSize");
			json.append(":");
			json.append(page.getPageSize()).append(",");
			json.append("start");
			json.append(":");
			json.append(page.getStart()).append(",");
			json.append("totalRecords");
			json.append(":");
			json.append(page.getTotalCount());
		}
		json.append("}");
		return json.toString();
	}

	
	/**
	 * Logs the empty-request error in jsonToDataset.
	 */
	private transient Category cat = Category.getInstance(getClass());

	/**
	 * 转义json字符串中的特殊字符
	 */
	private static String escapeJsonString(String str){
		// Null yields the text null, which callers then wrap in quotes.
		if(str==null)
			return "null";
		StringBuffer sb = new StringBuffer(str.length() + 16);
		for(int i=0;i<str.length();i++){
			char c = str.charAt(i);
			switch(c){
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '&': sb.append("\\u0026"); break;
				default:
					if(c<0x20 || c=='\u2028' || c=='\u2029'){
						sb.append(String.format("\\u%04x", Integer.valueOf(c)));
					}else{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	 
	/**
	 * The de-duplication keeps the original order. Each contains call scans the list built so far.
	 */
	static Object[] getDistinct(String num[]){ 
		List<String> list = new ArrayList<String>(); 
		for(int i=0;i<num.length;i++){ 
		if(!list.contains(num[i])){ 
			list.add(num[i]); 
		} 
		} 
		return list.toArray(); 
	} 
	 
}
