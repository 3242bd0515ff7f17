/*
 * Renders the HTML pieces of a query result page: one table cell per extension (child) query link
 * for a result row, plus the refresh and back buttons. getExtUrl and getUrlSize keep only the
 * extensions whose locan is null or "0", and the getUrl overloads walk the same list, count the
 * rest as hidden and write a cell for each shown one to the Writer. The overloads taking a query
 * type and code-type map store them in static fields under a lock on the class, then call the
 * matching overload, which reads those fields while building links. Calling the shorter overloads
 * directly uses whatever values were stored last. The asynchronous variant also queues
 * AjaxChildQueryObject entries on the form, so that a placeholder div can be filled in later.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.ajaxchildquery.AjaxChildQueryObject;
import cn.com.telnovex.e5s.query.services.LinkQrydefService;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.util.QueryTransfer;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.QueryExtView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class HtmlUrl {
	/**
	 * Shared by every caller and assigned only inside the synchronized blocks; the non-locking
	 * getUrl overloads read it when appending &queryType= to child links.
	 */
	private static String queryType = "";
	/**
	 * Maps an output parameter id to the code type that CodeManager.getCodeName uses to turn a raw
	 * value into its display name for "view_" prefixes.
	 */
	private static HashMap codeyTypeMap = new HashMap();
	/**
	 * 获取显示的扩展查询个数
	 * @param extquerylist
	 */
	public static int getUrlSize(ArrayList extquerylist){
		// Builds the filtered list only to count it; the result equals extquerylist.size() minus
		// the hiddenCount that getUrl returns for the same list.
		return getExtUrl(extquerylist).size() ;
	}
	
	/**
	 * 获取扩展查询按钮
	 * @param extquerylist
	 */
	public static ArrayList getExtUrl(ArrayList extquerylist){
		ArrayList exturl = new ArrayList();
		
		int extSize = extquerylist.size();
		for(int j=0; j<extSize; j++){
			QueryExtView queryextview = (QueryExtView)extquerylist.get(j);
			String locan = queryextview.getLocan();
			
			// Matches the visibility test in getUrl: only null or "0" counts as shown, and any
			// other locan value is hidden.
			if(locan == null || locan.equals("0")){
				exturl.add(queryextview);
			}
		}
			
		return exturl;
	}
	
	/**
	 * 获取扩展查询按钮
	 * @param extquerylist 子查询列表
	 * @param queryWinId 
	 * @param serId 
	 * @param parainlist 
	 * @param inMap 
	 * @param outMap 
	 * @param rsw 
	 * @param out
	 * @param pQueryType
	 * @param pCodeTypeMap
	 * @return 不显示的子查询个数
	 * @throws IOException
	 */
	public static int getUrl(ArrayList extquerylist,
			String queryWinId, String serId, ArrayList parainlist,
			HashMap inMap, HashMap outMap, ResultRow rsw, Writer out ,
			String pQueryType,HashMap pCodeTypeMap)
			throws IOException {
		// The lock covers both the assignments and the whole rendering call, so another thread
		// cannot swap queryType or codeyTypeMap while this row's links are being built.
		synchronized (HtmlUrl.class) {
			queryType = pQueryType;
			codeyTypeMap = pCodeTypeMap;
			return getUrl(extquerylist,queryWinId, serId, parainlist,inMap, outMap, rsw, out );
		}
	}

	/**
	 * 获取扩展查询按钮
	 * @param extquerylist 子查询列表
	 * @param queryWinId 
	 * @param serId 
	 * @param parainlist 
	 * @param inMap 
	 * @param outMap 
	 * @param rsw 
	 * @param out
	 * @return 不显示的子查询个数
	 * @throws IOException
	 */
	public static int getUrl(ArrayList extquerylist,
			String queryWinId, String serId, ArrayList parainlist,
			HashMap inMap, HashMap outMap, ResultRow rsw, Writer out )
			throws IOException {
		int extSize = extquerylist.size();
		int hiddenCount = 0;
		//写扩展查询超链接
		StringBuffer sbOutHtml = new StringBuffer();
		for(int j=0; j<extSize; j++){
			QueryExtView queryextview = (QueryExtView)extquerylist.get(j);
			String locan = queryextview.getLocan();
			String name = queryextview.getName();
			if(locan != null && !locan.equals("0")){
				hiddenCount++;
			}else{
				
				// Each shown entry opens a cell here; it is closed either in the -99 branch or at
				// the end of the loop body.
				sbOutHtml.append("<td nowrap>");
				QueryExtView extView = (QueryExtView)extquerylist.get(j);
				String extId = extView.getQueryextId();
				LinkQrydefService linkQrydefService = new LinkQrydefService();
				// The configured child query id may be replaced by one that getExtQryid resolves
				// from outMap and the current row, and the link uses the resolved id.
				extId = linkQrydefService.getExtQryid(outMap,rsw,extId);	
				//外部服务的子查询标识改变时，同步修改相关的地址
				if(extView.getType().equals("3") && !extView.getQueryextId().equals(extId)){
					extView.setQueryextId(extId);
					QueryTransfer queryTransfer = new QueryTransfer();
					queryTransfer.processExteralService(extView);
				}
				
				//子查询标识为-99时不生成链接
				if(EbisStringUtils.isEqualsNumberOrChar(extId,"-99")){
					sbOutHtml.append("</td>");
					continue;
				}
				// For external URLs the view's getUrl supplies the opening anchor markup, and only
				// the label and closing tag are added here.
				if(queryextview.isExternalUrl()){
					sbOutHtml.append(queryextview.getUrl(rsw,parainlist,inMap,outMap));
					
					sbOutHtml.append(name);
					sbOutHtml.append("</a>");
					
				}else{
					// tranpara is a run of segments, each "prefix$kind id@" with kind in, out or
					// con; for example "cust$in12@" gives prefix "cust" and paraidpre "in12", and
					// appends "&paraidcust=" plus the value of input parameter 12.
					String tranpara = ((QueryExtView)extquerylist.get(j)).getTranpara();
					String temp = tranpara;
	                
					String tmpPath = "";
					while (temp != null && temp.indexOf("@") >= 0) {
						int temp_int = temp.indexOf("@");
						String pathqz = temp.substring(0, temp_int + 1);
						temp = temp.substring(temp_int + 1);
						// A segment without '$' makes pre_int -1, and substring(0, -1) then throws
						// StringIndexOutOfBoundsException.
						int pre_int = pathqz.indexOf("$");
						String prefix = pathqz.substring(0, pre_int);
						String tpara = pathqz.substring(pre_int + 1);
						// Strips the trailing '@' that was kept when the segment was cut.
						String paraidpre = tpara.substring(0,
								tpara.length() - 1);
						if (paraidpre.startsWith("in")) {
							int tempin_int = paraidpre.indexOf("in");
							String paraid = paraidpre.substring(tempin_int + 2);
	
							String sParamValue = "";
	
							ParameterOfInDef paramInDef = null;
							// paramInDef is reset to null after each mismatch, so it stays
							// non-null after the loop only when break found a matching id;
							// otherwise the value is "".
							for (int i = 0; i < parainlist.size(); i++) {
								paramInDef = (ParameterOfInDef) parainlist
										.get(i);
								if (paramInDef.getParaid().equals(paraid))
									break;
								paramInDef = null;
							}
							sParamValue = paramInDef == null ? "" : paramInDef.getValue();
							sParamValue = InputPerform.replspecstr(sParamValue);
							tmpPath = tmpPath + "&paraid" + prefix + "="
									+ sParamValue;
						}
						// The in, out and con tests are independent, so one segment whose text
						// satisfies more than one of them appends more than one parameter.
						if (paraidpre.indexOf("out") >= 0) {
							int tempin_int = paraidpre.indexOf("out");
							String paraid = paraidpre.substring(tempin_int + 3);
							String sParamValue = "";
							try {//按输出参数的顺序号取列值
								// outMap holds a 1-based output position as a string; for example
								// an entry "3" reads column 2. A missing key or a bad number is
								// logged and leaves the value "".
								sParamValue = rsw.getColValue(Integer
										.parseInt((String) outMap.get(paraid)) - 1);
							} catch (Exception ex) {
								System.err.println("paraid:" + paraid
										+ "-Exception:" + ex.getMessage());
							}
							
							// For "view_" prefixes the value is replaced by its code name when
							// that is non-blank, and the parameter is named by the prefix alone;
							// for example prefix "view_area" gives "&view_area=" plus the name.
							if (prefix.startsWith("view_")) {
								CodeManager.getInstance();
								String tmpCodeValue = CodeManager
										.getCodeName((String) codeyTypeMap
												.get(paraid), sParamValue);
								if (tmpCodeValue != null
										&& tmpCodeValue.trim().length() > 0) {
									sParamValue = tmpCodeValue;
								}
								tmpPath = tmpPath + "&" + prefix + "="
										+ InputPerform.replspecstr(sParamValue);
							} else {
								tmpPath = tmpPath + "&paraid" + prefix + "="
										+ InputPerform.replspecstr(sParamValue);
							}
							
	
							sParamValue = InputPerform.replspecstr(sParamValue);
	
						}
	
						// The text after "con" is a literal value; for example "st$con1@" appends
						// "&paraidst=1".
						if (paraidpre.indexOf("con") >= 0) {
							int tempin_int = paraidpre.indexOf("con");
							String sParamValue = paraidpre
									.substring(tempin_int + 3);
							sParamValue = InputPerform.replspecstr(sParamValue);
							tmpPath = tmpPath + "&paraid" + prefix + "="
									+ sParamValue;
						}
	
					}
					sbOutHtml.append("<a");
					sbOutHtml
							.append("	href=\"/query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId="
									+ extId
									+ tmpPath
									+ "&queryWinId="
									+ queryWinId
									+ "&queryType="
									+ queryType
									+ "&serId="
									+ serId
									+ "\"");
					sbOutHtml
							.append("	onClick=\"searching();\">"
									+ name);
					sbOutHtml.append("</a>");
				}

                sbOutHtml.append("</td>");
			}
		}
		// All cells are written in one call after the loop, so an exception inside the loop writes
		// nothing for this row.
		out.write(sbOutHtml.toString());
		return hiddenCount;
	}
	
	/**
	 * 获取异步加载扩展查询按钮
	 * @param extquerylist 子查询列表
	 * @param queryWinId 
	 * @param serId 
	 * @param parainlist 
	 * @param inMap 
	 * @param outMap 
	 * @param rsw 
	 * @param out
	 * @param pQueryType
	 * @param pCodeTypeMap
	 * @param executequeryform
	 * @param ajaxNum
	 * @return 不显示的子查询个数
	 * @throws IOException
	 */
	public static int getUrl(ArrayList extquerylist,
			String queryWinId, String serId, ArrayList parainlist,
			HashMap inMap, HashMap outMap, ResultRow rsw, Writer out ,
			String pQueryType,HashMap pCodeTypeMap,ExecuteQueryForm executequeryform,int ajaxNum) 
			throws IOException,Exception {
		synchronized (HtmlUrl.class) {
			queryType = pQueryType;
			codeyTypeMap = pCodeTypeMap;
			return getUrl(extquerylist,queryWinId, serId, parainlist,inMap, outMap, rsw, out,executequeryform,ajaxNum);
		}
	}

	/**
	 * 获取异步加载扩展查询按钮
	 * @param extquerylist 子查询列表
	 * @param queryWinId 
	 * @param serId 
	 * @param parainlist 
	 * @param inMap 
	 * @param outMap 
	 * @param rsw 结果集 
	 * @param out
	 * @param executequeryform
	 * @param ajaxNum 用于生成异步加载div的名称
	 * @return 不显示的子查询个数
	 * @throws IOException
	 */
	public static int getUrl(ArrayList extquerylist,
			String queryWinId, String serId, ArrayList parainlist,
			HashMap inMap, HashMap outMap, ResultRow rsw, Writer out,ExecuteQueryForm executequeryform,int ajaxNum)
			throws IOException,Exception {
		int extSize = extquerylist.size();
		int hiddenCount = 0;
		//写扩展查询超链接
		StringBuffer sbOutHtml = new StringBuffer();
		// Declared outside the loop so that the catch block can report which extension entry
		// failed.
		QueryExtView extView = null;
		for(int j=0; j<extSize; j++){
		try{
			// Reset on every pass, so a failure before the entry is read rethrows the original
			// exception unchanged.
			extView = null;
			QueryExtView queryextview = (QueryExtView)extquerylist.get(j);
			extView = queryextview;
			String locan = queryextview.getLocan();
			String name = queryextview.getName();
			if(locan != null && !locan.equals("0")){
				hiddenCount++;
			}else{
				
				sbOutHtml.append("<td nowrap>");
				extView = (QueryExtView)extquerylist.get(j);
				String extId = extView.getQueryextId();
				LinkQrydefService linkQrydefService = new LinkQrydefService();
				extId = linkQrydefService.getExtQryid(outMap,rsw,extId);	
				//外部服务的子查询标识改变时，同步修改相关的地址
				if(extView.getType().equals("3") && !extView.getQueryextId().equals(extId)){
					extView.setQueryextId(extId);
					QueryTransfer queryTransfer = new QueryTransfer();
					queryTransfer.processExteralService(extView);
				}
				
				//子查询标识为-99时不生成链接
				if(EbisStringUtils.isEqualsNumberOrChar(extId,"-99")){
					sbOutHtml.append("</td>");
					continue;
				}
				if(queryextview.isExternalUrl()){
					sbOutHtml.append(queryextview.getUrl(rsw,parainlist,inMap,outMap));
					
					sbOutHtml.append(name);
					sbOutHtml.append("</a>");
					
				}else{
					String tranpara = ((QueryExtView)extquerylist.get(j)).getTranpara();
					String temp = tranpara;
	                
					String tmpPath = "";
					// Declared outside the while loop, so after parsing it holds the prefix of the
					// last segment, which becomes part of divName.
					String prefix = "";
					AjaxChildQueryObject ajaxChildQueryObject = new AjaxChildQueryObject();
					// Collects "paraid"+prefix to value for the Ajax request, but only when both
					// the prefix and the value are non-empty; later segments with the same prefix
					// overwrite earlier ones.
					HashMap paraidValue = new HashMap();
					while (temp != null && temp.indexOf("@") >= 0) {
						int temp_int = temp.indexOf("@");
						String pathqz = temp.substring(0, temp_int + 1);
						temp = temp.substring(temp_int + 1);
						int pre_int = pathqz.indexOf("$");
						prefix = pathqz.substring(0, pre_int);
						String tpara = pathqz.substring(pre_int + 1);
						String paraidpre = tpara.substring(0,
								tpara.length() - 1);
						if (paraidpre.startsWith("in")) {
							int tempin_int = paraidpre.indexOf("in");
							String paraid = paraidpre.substring(tempin_int + 2);
	
							String sParamValue = "";
	
							ParameterOfInDef paramInDef = null;
							for (int i = 0; i < parainlist.size(); i++) {
								paramInDef = (ParameterOfInDef) parainlist
										.get(i);
								if (paramInDef.getParaid().equals(paraid))
									break;
								paramInDef = null;
							}
							sParamValue = paramInDef == null ? "" : paramInDef.getValue();
							sParamValue = InputPerform.replspecstr(sParamValue);
							tmpPath = tmpPath + "&paraid" + prefix + "="
									+ sParamValue;
							if((prefix!= null && !"".equals(prefix)) && (sParamValue != null && !"".equals(sParamValue))){
				            	paraidValue.put("paraid" + prefix, sParamValue);        	              
				            }
						}
						if (paraidpre.indexOf("out") >= 0) {
							int tempin_int = paraidpre.indexOf("out");
							String paraid = paraidpre.substring(tempin_int + 3);
							String sParamValue = "";
							try {//异步查询按输出参数的顺序号减二取列值
								// With the same outMap entry "3", this reads column 1, whereas the
								// synchronous overload reads column 2.
								sParamValue = rsw.getColValue(Integer
										.parseInt((String) outMap.get(paraid)) - 2);
							} catch (Exception ex) {
								System.err.println("paraid:" + paraid
										+ "-Exception:" + ex.getMessage());
							}
							
							if (prefix.startsWith("view_")) {
								CodeManager.getInstance();
								String tmpCodeValue = CodeManager
										.getCodeName((String) codeyTypeMap
												.get(paraid), sParamValue);
								if (tmpCodeValue != null
										&& tmpCodeValue.trim().length() > 0) {
									sParamValue = tmpCodeValue;
								}
								tmpPath = tmpPath + "&" + prefix + "="
										+ InputPerform.replspecstr(sParamValue);
							} else {
								tmpPath = tmpPath + "&paraid" + prefix + "="
										+ InputPerform.replspecstr(sParamValue);
							}
							// The key is "paraid"+prefix even for "view_" prefixes, and the stored
							// value has not been passed through replspecstr, unlike the in branch.
							if((prefix!= null && !"".equals(prefix)) && (sParamValue != null && !"".equals(sParamValue))){
				            	paraidValue.put("paraid" + prefix, sParamValue);        	              
				            }
	
							sParamValue = InputPerform.replspecstr(sParamValue);
	
						}
						
	
	
						if (paraidpre.indexOf("con") >= 0) {
							int tempin_int = paraidpre.indexOf("con");
							String sParamValue = paraidpre
									.substring(tempin_int + 3);
							sParamValue = InputPerform.replspecstr(sParamValue);
							tmpPath = tmpPath + "&paraid" + prefix + "="
									+ sParamValue;
							if((prefix!= null && !"".equals(prefix)) && (sParamValue != null && !"".equals(sParamValue))){
				            	paraidValue.put("paraid" + prefix, sParamValue);        	              
				            }
						}
	
					}
					//判断是否异步加载子查询窗口
					if("1".equals(extView.getIsChildQryLoadView())){
										        
				        //异步加载div的名称由ajaxNum、参数前缀和子查询标识组成，避免同一页面div名字重复
				        String divName = ajaxNum + prefix + extId;
				        
				        //给Ajax子查询对象赋值并保存到集合当中
				        ajaxChildQueryObject.setDivIdName(divName);
				        ajaxChildQueryObject.setQryid(extId);
				        ajaxChildQueryObject.setSerid(serId);
				        ajaxChildQueryObject.setParaidValue(paraidValue);
				        ajaxChildQueryObject.setChildQueryValue(name);
				        StringBuffer urlQueryPath = new StringBuffer();
				        urlQueryPath.append("<a");
				        urlQueryPath
								.append("	href=\"/query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId="
										+ extId
										+ tmpPath
										+ "&queryWinId="
										+ queryWinId
										+ "&queryType="
										+ queryType
										+ "&serId="
										+ serId
										+ "\"");
				        urlQueryPath
								.append("	onClick=\"searching();\">"
										+ name+
										"</a>");
						ajaxChildQueryObject.setQueryUrl(urlQueryPath.toString());
				        // Entries are appended in page order to the form's list, which must
				        // already exist.
				        executequeryform.getAjaxChildQryList().add(ajaxChildQueryObject);
				        sbOutHtml
						.append("<div id=" + divName + ">" + name +
								"<img src='/images/ajaxload.gif'></div>");
					}else{
						sbOutHtml.append("<a");
						sbOutHtml
								.append("	href=\"/query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId="
										+ extId
										+ tmpPath
										+ "&queryWinId="
										+ queryWinId
										+ "&queryType="
										+ queryType
										+ "&serId="
										+ serId
										+ "\"");
						sbOutHtml
								.append("	onClick=\"searching();\">"
										+ name);
						sbOutHtml.append("</a>");
					}
				}

                sbOutHtml.append("</td>");
			}
		}catch(Exception e){
			// A null extView means the entry was never read, so the original exception is
			// rethrown; otherwise it is wrapped with a message naming the service, query and
			// extension ids.
			if (extView == null)
				throw e;
			String serids = extView.getSerId();
			String qryids = extView.getQueryId();
			String qryExtId = extView.getQueryextId();
			throw new Exception(getJspExceptionName(serids,qryids,qryExtId), e);
		}
		}
		out.write(sbOutHtml.toString());
		
		return hiddenCount;
	}
	/**
	 * 异步加载扩展查询标准
	 * @param qryId 查询标识
	 * @param serId 服务标识
	 * @param qryWindId 窗口标识
	 * @param titleName 子查询名称
	 * @param divName div标识名称
	 * @param map 输入参数集合
	 * @param nnnn
	 * @param executequeryform
	 * @param childQueryValue
	 */
	public static void getAjaxQueryUrl(String qryId,String serId,String qryWindId,String titleName,
			String divName,HashMap map,String nnnn,ExecuteQueryForm executequeryform,String childQueryValue){
		
		// Queues the same kind of Ajax child-query entry as the asynchronous getUrl, but for a
		// caller-supplied target: the link uses nnnn as its qryId while the object keeps qryId,
		// has no queryType, and adds a title.
		AjaxChildQueryObject ajaxChildQueryObject = new AjaxChildQueryObject();
		ajaxChildQueryObject.setDivIdName(divName);
        ajaxChildQueryObject.setQryid(qryId);
        ajaxChildQueryObject.setSerid(serId);
        ajaxChildQueryObject.setParaidValue(map);
        ajaxChildQueryObject.setChildQueryValue(childQueryValue);
        StringBuffer urlQueryPath = new StringBuffer();
        urlQueryPath.append("<a");
        urlQueryPath.append("	href=\"/query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId=" + nnnn + 
				"&queryWinId=" + qryWindId + "&serId=" + serId + "\"");
        urlQueryPath.append("	title=\"进入[" + titleName + "]子查询...\"" +
				"	onClick=\"searching();\">" + childQueryValue + "</a>");
		ajaxChildQueryObject.setQueryUrl(urlQueryPath.toString());
		
        executequeryform.getAjaxChildQryList().add(ajaxChildQueryObject);
	}
	
	/**
	 * 获取按钮
	 * @param out
	 * @throws IOException
	 */
	public static String getHtmlButton(HttpServletRequest request,ExecuteQueryForm exeQryForm,String queryWinId, String serId, int extcs, Writer out,String setting) throws IOException {
		// Request parameters take priority over the form's values; everything is URL-encoded
		// before being put into the button and anchor markup written to out.
		StringBuffer htmlButton = new StringBuffer();
		try{
			String source = request.getParameter("source");
			String query = request.getParameter("query");
			// A missing or empty query parameter defaults to "true".
			if (query == null || query.equals(""))
				query = "true";
			
			String classId = request.getParameter("classId");
			if (classId == null || classId.equals(""))
				classId = exeQryForm.getClassId();
	
			String buffer = request.getParameter("buffer");
			if (buffer == null || buffer.equals(""))
				buffer = exeQryForm.getBuffer();
			if (buffer == null)
				buffer = "";			
			// This local variable hides the static field; the buttons always use the request's
			// queryType, not the one stored by getUrl.
			String queryType = request.getParameter("queryType");
			if (queryType == null)
				queryType = "";			
			// encodeParam passes null through, so a classId that is null in both the request and
			// the form is concatenated as the text "null".
			query = encodeParam(query);
			classId = encodeParam(classId);
			buffer = encodeParam(buffer);
			queryType = encodeParam(queryType);
			String extCondition = "&queryWinId=" + queryWinId 
					+ "&queryType=" + queryType
					+ "&classId=" + classId ;
			//刷新查询
			htmlButton
					.append("<input type='button' class='button1' onclick=\"showSubmitStatus();if(doRQuery('executeQueryForm','/query/ExecuteQuery.do?queryFrom=reQuery&query="
							+ query + extCondition +
							"')){ return true;}else{ return false;}\" id='reQuery' name='reQuery' value=' 刷新 '>&nbsp;");
	
			// 返回
			if (extcs == 1 && exeQryForm.getDefFlag().equals("2")) {
				
	            // This branch applies when extcs is 1 and the definition flag is "2": a visible
	            // back button is added only without a source parameter, and a hidden back_1
	            // anchor, which backPage is given, carries the real target.
	            if(source==null||source.length()<=0)
	                htmlButton.append("<input type='button' class='button1' onclick=\"showSubmitStatus();backPage('back_1');\" value=' 返回 '>");
	            if(setting!=null)
	            	htmlButton.append("<a href='/query/GetQueryDef.do?querybutton=retu&setting="+setting+"&queryFrom=1&buffer=" + buffer + extCondition);
	            else
	            	htmlButton.append("<a href='/query/GetQueryDef.do?querybutton=retu&queryFrom=1&buffer=" + buffer + extCondition);
				// A non-empty boxqry adds boxFlag=1 and targets the parent frame; both paths close
				// the href quote.
				if(exeQryForm.getBoxqry() != null && exeQryForm.getBoxqry().size()>0)
					htmlButton.append("&boxFlag=1' target='_parent'");
		        else
					htmlButton.append("'");
				htmlButton.append(" style='display:none' id='back_1'>返回</a>");
			} else if (extcs > 1) {
			    // With more than one level, back re-runs ExecuteQuery with queryFrom=4 instead of
			    // returning to the definition page.
			    htmlButton.append("<input type='button' class='button1'");
				htmlButton.append("onclick=\"window.location='/query/ExecuteQuery.do?querybutton=retu&queryFrom=4" + extCondition + "'\" value=' 返回 '>");
			} else {
				htmlButton.append("<input type='button' class='button1'");
				htmlButton.append("onclick=\"showSubmitStatus();location.href='/query/GetQueryDef.do?querybutton=retu&queryFrom=1" + extCondition + "'\" value=' 返回 '>");
		    }
		
			out.write(htmlButton.toString());
		}catch(Exception e){
			// Exceptions are only printed; since the write is the last step in the try, a failure
			// writes no buttons at all.
			System.err.println(e.getMessage());
		}
		
		// The result is "1" whether or not the buttons were written.
		return "1";
	}

	/**
	 * 对链接参数值进行URL编码
	 * @param value 参数值
	 * @return 编码后的参数值
	 * @throws UnsupportedEncodingException
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		if (value == null)
			return null;
		return URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * 获得页面异常信息名称
	 * @param serId 服务标识
	 * @param queryId 查询标识
	 * @param queryextId 扩展查询标识
	 * @return
	 */
	public static String getJspExceptionName(String serId,String queryId,String queryextId){
		StringBuffer sb = new StringBuffer();
		// A null extension id gives the generic prefix; the service and query ids are appended in
		// either case.
		if(queryextId != null){
			sb.append("子查询" + queryextId + "配置出错:");
		}else{
			sb.append("配置出错:");
		}
	
		sb.append("服务标识为" + serId + ",查询标识为:" + queryId + ".");
		return sb.toString();
		
	}
}
