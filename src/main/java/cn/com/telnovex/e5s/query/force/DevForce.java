/*
 * Builds two flattened datasets from a saved query form, one for the current date range and one
 * for an earlier range, and hands them to the base, period-over-period or year-over-year
 * comparison classes. The constructor first reads the date inputs and works out the earlier range
 * (putDateHm), then flattens the form's current result rows into per-metric records
 * (initNowForce). It then re-runs the query with rewritten dates to build the earlier records
 * (getOldSet). btForce, rtForce and ytForce first align both record lists by their grouping values
 * and then delegate to BtForce, RtForce or YtForce, which share the ForceData built here.
 */
package cn.com.telnovex.e5s.query.force;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.log.CatLoggerWrap;
import cn.com.telnovex.e5s.query.manager.QueryManagerService;
import cn.com.telnovex.multisession.impl.CloneUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.multisession.MultiSessionHelper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class DevForce {
	private static transient CatLoggerWrap cat = new CatLoggerWrap();
	
	
	/**
	 * 存储为分析准备数据（new or old) 
	 * facetIndex=groupBy(多个)
	 * FMap<facetValue,metric>
	 * DataHM newSet ->  (dataList)  oldSet ->(dataList)
	 * facetValue：属性选项值（组合）
	 * metric： 对应的指标数值
	 * example:888-小计 XXX-合计...
	 * @return dataList list<Map<key-val>>
	 * list<Map>{[Key=XXX:Value=888][Key=YYY:Value=XXX]}
	 */
	private ForceData forceData = new ForceData();
	/**
	 * Output parameter definitions keyed by paraid; addOutParam keeps the first definition stored
	 * for each id.
	 */
	private Map outParamMap = new HashMap();
	
	/**
	 * Replaced in putDateHm by the form stored in the session, so it is null when the session
	 * holds none.
	 */
	private ExecuteQueryForm form = new ExecuteQueryForm();
	
	/**
	 * Taken from the session in getForm and passed to the query that loads the earlier period.
	 */
	private UserView user = new UserView();
	
	
	
		
	/**
	 * The order is required: putDateHm sets the form field and the date maps that initNowForce and
	 * getOldSet read, and getOldSet overwrites the form's results, so the current records must be
	 * flattened first.
	 */
	public DevForce(HttpServletRequest request){
		//添加日期字段标识Map
		putDateHm(request);
		
		//分析当前数据 param分析的维度 dataList分析的数据
		initNowForce(form);
		
		//分析上一个数据
		getOldSet(request,form);
	}
	
	/**
	 * 添加当前分析所需的数据
	 */
	private void initNowForce(ExecuteQueryForm form){
		//当前ExecuteQueryAction的OutParamDefs，即所有输出参数定义(isDisplay=true)
		List outParamDefs = form.getParamOfOutDefs();
		// Only displayed outputs are registered, matching the columns addForceData turns into
		// records.
		Iterator outParamIterator = outParamDefs.iterator();
		while (outParamIterator.hasNext()) {
			ParameterOfOutDef outparam = (ParameterOfOutDef)outParamIterator.next();
			if (!outparam.isDisplay())  continue;
			addOutParam(outparam.getParaid(),outparam);
			//1.设置维度属性 字典表
			if("1".equals(outparam.getDitp())) {
				// Output kind "1" is a dimension: it becomes a facet with its display name and a
				// map from code number to code name.
				forceData.addFacet(outparam.getParaid());	
				forceData.addFacetName(outparam.getParaid(),outparam.getParameterName());
				//此维度属性对应的codeType
				
				CodeManager cm = CodeManager.getInstance();
				// A null or empty code list leaves the facet without a value map.
				List codeList = cm.getCodesList(outparam.getCodeType());
				if(codeList!=null && codeList.size()>0) {
					Map<String,String> angleValues = new HashMap<String,String>();
					for(int i=0;i<codeList.size();i++) {
						CodeItem codeItem = (CodeItem)codeList.get(i);
						angleValues.put(codeItem.getCodeNo(),codeItem.getCodeName());
					}
					forceData.addFacetValueList(outparam.getParaid(),angleValues);
				}
			//2.设置指标属性 字段
			} else if("2".equals(outparam.getDitp())){
				// Output kind "2" is a metric: each one is added as a value of the single "metric"
				// facet, keyed by paraid.
				forceData.addFacetValue("metric",outparam.getParaid(),outparam.getParameterName());
				forceData.addGroupBys("metric",outparam.getParaid());
			}
		}
		//获取已查询数据结果集 List<ResultRow{}>
		List valuelist = form.getListParamOfOutValuesForm().getAllList();
		List dataList  = addForceData(forceData, outParamDefs, valuelist);
		
		// The "metric" facet is added only after the loop, so it comes after every dimension
		// facet.
		forceData.addFacet("metric");
		forceData.setData(dataList);
		forceData.addDataHM("newSet",dataList);
	}

	/**
	 * Walks each row's cells by index alongside outParamDefs, hidden outputs included, and emits
	 * one record per metric cell. Each record holds the dimension values collected so far,
	 * "metric" set to the metric's paraid, and the value under the metric field. Example: cells
	 * region=A, sales=10, cost="" give {region=A, metric=sales, v=10} and {region=A, metric=cost,
	 * v=0}.
	 */
	private List addForceData(ForceData forceData, List outParamDefs, List valuelist) {
		
		List dataList = new ArrayList();
		Iterator valueListIterator = valuelist.iterator();
		while (valueListIterator.hasNext()) {
			ResultRow row = (ResultRow)valueListIterator.next();
			List rowValues = row.getARow();
			Map rowMap = new HashMap();
			for (int i = 0; outParamDefs != null && i < outParamDefs.size(); i++) {
				ParameterOfOutDef outParam = (ParameterOfOutDef)outParamDefs.get(i);
				// Each cell is cast to String.
				String colValue = (String)rowValues.get(i); 
				if(outParam.isDisplay()){
					// A total or subtotal label ends the row early, so its later metric cells add
					// no records, while records already added for that row stay.
					if("合计：".equals(colValue)||"小计：".equals(colValue)){
						break;
					} else if("2".equals(outParam.getDitp())){
						Map tmp = new HashMap();
						tmp.putAll(rowMap);
						tmp.put("metric",outParam.getParaid());
						if(colValue == null || colValue.equals("")){
							// Missing metric values are recorded as "0".
							colValue = "0";
						}
						tmp.put(getValueProperty(),colValue);	
						dataList.add(tmp);
					}else {
						rowMap.put(outParam.getParaid(), colValue);
						// Each dimension value seen is also registered as a grouping value under
						// that dimension's paraid.
						forceData.addGroupBys(outParam.getParaid(), colValue);
					}
				}
			}
		}
		return dataList;
	}
	
	/**
	 * get InputValue
	 * @param form
	 * @return List<ParameterofInDef>
	 */
	public static List getInParam(ExecuteQueryForm form) {
		
		// Keeps the input parameters whose type equals any entry of Content.PARATP; the break
		// stops a parameter from being added twice.
		List array = new ArrayList();
		List inParamDefs = form.getParamOfInDefs();
		Iterator inParamDefsIter = inParamDefs.iterator();
		
		while (inParamDefsIter.hasNext()) {
			ParameterOfInDef inparam = (ParameterOfInDef)inParamDefsIter.next();
			String paratp = inparam.getParameterType();
			String[] p_paratp = Content.PARATP; 
			for(int i=0;i<p_paratp.length;i++){
				if(paratp.equals(p_paratp[i])){
					array.add(inparam);
					break;
				}
			}
		}
		return array;
	}
	
	/**
	 * Stores a definition only when its paraid is not already present.
	 */
	protected void addOutParam(String paraId, ParameterOfOutDef outparam) {
		if (!outParamMap.containsKey(paraId) ) {
			outParamMap.put(paraId,outparam);
		}
	}
	
	/**
	 * Returns the key under which every record stores its metric value.
	 */
	public String getValueProperty() {
		return forceData.getMetricField();
	}
	
	/**
	 * 判断分析数据数量
	 * 
	 */
	 
	private void checkForceDataList() throws Exception{
		// The configured row limit defaults to 3000 when unset or empty.
		String ressize = SystemConfig.getProp("query.force.reslist.size");
		if(ressize==null||ressize.equals("")){
			ressize = "3000";
		}
		
		//当前分析数据结果集
		ArrayList newDataList = (ArrayList) getForceData().getDataHM().get("newSet");
		//历史分析数据结果集
		ArrayList oldDataList = (ArrayList) getForceData().getDataHM().get("oldSet");
		
		// The nested loops below compare every new record with every old one, so the limit applies
		// to the product of the two sizes. With the default of 3000 this is 3000*3000+10000 =
		// 9,010,000.
		int size = Integer.parseInt(ressize)*Integer.parseInt(ressize)+10000;
		if(newDataList.size()*oldDataList.size()>size){
			throw new Exception("结果集数据量过大(目前仅支持结果集"+ressize+"条记录),请缩小统计范围!");
		}
		
		ArrayList newTmpList = new ArrayList();
		ArrayList oldTmpList = new ArrayList();
		// The grouping keys are "metric" plus every dimension paraid, and two records match only
		// when all of these values are equal.
		Set keySet = getForceData().getGroupBys().keySet();

		
		// Each new record is paired with the first old record that has the same grouping values.
		// When none matches, it is paired with a copy of itself that carries the same metric
		// value, so the comparison sees no change. One old record can be paired with several new
		// ones.
		for(int i=0;i<newDataList.size();i++){
			Map tmp1 = (Map)newDataList.get(i);
			boolean b1 = false;
			for(int m=0;m<oldDataList.size();m++){
				Map tmp2 = (Map)oldDataList.get(m);
				Iterator iterKey = keySet.iterator();
				boolean b2 = true;
				while (iterKey.hasNext()){
					String key = (String)iterKey.next();
					if(!tmp1.get(key).equals(tmp2.get(key))){
						b2 = false;
						break;
					}
				}
				if(b2){
					newTmpList.add(tmp1);
					oldTmpList.add(tmp2);
					b1 = true;
					break;
				}
			}
			if(!b1){
				newTmpList.add(tmp1);
				Map tmp3 = new HashMap();
				tmp3.putAll(tmp1);
				tmp3.put(getForceData().getMetricField(), tmp1.get(getForceData().getMetricField()));
				oldTmpList.add(tmp3);
			}
		}
		
		// Old records that match no new record are appended with a copy of themselves on the new
		// side. After both passes the two lists have the same length and are aligned by index.
		for(int x=0;x<oldDataList.size();x++){
			Map tmp4 = (Map)oldDataList.get(x);
			boolean b3 = false;
			for(int m=0;m<newDataList.size();m++){
				Map tmp5 = (Map)newDataList.get(m);
				Iterator iterKey = keySet.iterator();
				boolean b4 = true;
				while (iterKey.hasNext()){
					String key = (String)iterKey.next();
					if(!tmp4.get(key).equals(tmp5.get(key))){
						b4 = false;
						break;
					}
				}
				if(b4){
					b3 = true;
					break;
				}
			}
			if(!b3){
				oldTmpList.add(tmp4);
				Map tmp6 = new HashMap();
				tmp6.putAll(tmp4);
				tmp6.put(getForceData().getMetricField(), tmp4.get(getForceData().getMetricField()));
				newTmpList.add(tmp6);
			}
		}
		// Both sets are replaced by the aligned lists, so this runs once before each comparison.
		getForceData().getDataHM().put("newSet", newTmpList);
		getForceData().getDataHM().put("oldSet", oldTmpList);
		
		
	}
	
	/**
	 * 基比分析比较的结果集
	 * @param groupBy 分组的维度表示
	 * @param facetIndex 查询分析的指标字段
	 * @return HashMap <newSet+aid> oldSet+aid(1..n)  <w0><w1>...<wn> <title/> [维度属性]
	 * @throws Exception
	 */
	public HashMap btForce(String groupBy,String facetIndex) throws Exception{
		// Errors from the alignment, such as the size limit, reach the caller with their own
		// message. Any failure in the comparison itself is replaced by a generic message and its
		// cause is dropped.
		checkForceDataList();
		try{
		HashMap hm = new HashMap();
		BtForce btf = new BtForce(groupBy,facetIndex,getForceData());
		hm = btf.btForce();
		return hm;
		}catch(Exception e){
			throw new Exception("基比分析失败,请检查相关配置定义!");
		}
	}
	/**
	 * 环比分析比较的结果集
	 * @param groupBy 分组的维度表示
	 * @param facetIndex 查询分析的指标字段
	 * @return HashMap <newSet+aid> oldSet+aid(1..n)  <w0><w1>...<wn> <title/> [维度属性]
	 * @throws Exception
	 */
	public HashMap rtForce(String groupBy,String facetIndex) throws Exception{
		// Same sequence as btForce, but the records are compared by RtForce.
		checkForceDataList();
		try{
		HashMap hm = new HashMap();
		RtForce rtf = new RtForce(groupBy,facetIndex,getForceData());
		hm = rtf.rtForce();
		return  hm;
		}catch(Exception e){
			throw new Exception("环比分析失败,请检查相关配置定义!");
		}
	}
	/**
	 * 同比分析比较的结果集
	 * @param groupBy 分组的维度表示
	 * @param facetIndex 查询分析的指标字段
	 * @return HashMap <newSet+aid> oldSet+aid(1..n)  <w0><w1>...<wn> <title/> [维度属性]
	 * @throws Exception
	 */
	public HashMap ytForce(String groupBy,String facetIndex) throws Exception{
		// Same sequence as btForce, but the records are compared by YtForce.
		checkForceDataList();
		try{
		HashMap hm = new HashMap();
		YtForce ytf = new YtForce(groupBy,facetIndex,getForceData());
		hm = ytf.ytForce();
		return hm;
		}catch(Exception e){
			throw new Exception("同比分析失败,请检查相关配置定义!");
		}
	}
	
	//获取ExecuteQueryForm
	private ExecuteQueryForm getForm(HttpServletRequest request){
		// A null request is logged and gives a null form without reading the user.
		if (request==null) {
			cat.error("[NowForce.getForm]request = null");
			return null;
		}
		
		ExecuteQueryForm form = (ExecuteQueryForm)request.getSession().getAttribute("executeQueryForm");
		// The user field is set here as a side effect of reading the form.
		user = (UserView)request.getSession().getAttribute("userView");
		// A missing form is only logged and null is returned.
		if (form==null) {
			cat.error("[NowForce.getForm]= null");
		}
		return form;
	}
	
	
	/**
	 * 获取往期数据
	 * @param form
	 * @param request
	 */
	private void getOldSet(HttpServletRequest request,ExecuteQueryForm form){
		
		// extForm starts as the live form, so the finally block still has a value to store if
		// cloning fails.
		ExecuteQueryForm extForm = form;
		try{
			// The deep copy is taken before the dates are rewritten and the query is re-run, so it
			// keeps the current inputs and results.
			extForm = (ExecuteQueryForm) CloneUtil.deepClone(form);
			// Rewrites the live form's date inputs to the earlier range stored under "oldDate".
			changeDateValue(form);
			QueryManagerService manager = new QueryManagerService();
			int pageIndex = 1;
			// The query is run from page 1 with the page count of the current result.
			int pc = form.getListParamOfOutValuesForm().getPagination().getPageCount();
		
			manager.executeQuery(form, user,pageIndex,pc);
			
			// The same form now holds the earlier period's rows, which are flattened with the same
			// rules as the current ones.
			List valuelist = form.getListParamOfOutValuesForm().getAllList();
			
			List outParamDefs = form.getParamOfOutDefs();
			
			List dataList = addForceData(forceData, outParamDefs, valuelist);
			
			forceData.addDataHM("oldSet",dataList);
			
			MultiSessionHelper.getMultiSessionService().getWindowId(request,null);
			
			
		}catch(Exception e){
			// On any failure the earlier set is empty, so the alignment pairs every current record
			// with a copy of itself.
			e.printStackTrace();
			forceData.addDataHM("oldSet",new ArrayList());
		}finally{
			// Puts the copy back into the session so it keeps the current-period inputs and
			// results rather than the rewritten ones.
			request.getSession().setAttribute("executeQueryForm",extForm);
		}
	}
		
	
	/**
	 * @param request 日期字段标识及计算Date Map
	 */
	private void putDateHm(HttpServletRequest request){
		// These request values are the paraids of the date input parameters, not dates.
		String dateBeginParaid = request.getParameter("dateBegin");
		String dateEndParaid = request.getParameter("dateEnd");
		Map idmap = new HashMap();
		idmap.put("dateBeginId",dateBeginParaid);
		idmap.put("dateEndId",dateEndParaid);
		forceData.addDateHM("datePid",idmap);
		// The form must be set before the input values are looked up by paraid.
		setForm(getForm(request));
		String dateBegin = getValueByParaId(dateBeginParaid);
		String dateEnd = getValueByParaId(dateEndParaid);
		String fdateBegin = request.getParameter("fdateBegin");
		String fdateEnd = request.getParameter("fdateEnd");
		String forcetype = request.getParameter("forcetype");
		DateStyle dsBegin = DateStyle.ConvertString(dateBegin);
		DateStyle dsEnd = DateStyle.ConvertString(dateEnd); 
		// dsTmp starts from the begin date and becomes the end of the earlier window in the
		// period-over-period branch.
		DateStyle dsTmp = DateStyle.ConvertString(dateBegin); 
		Map map = new HashMap();
		map.put("dateBegin",dateBegin);
		map.put("dateEnd",dateEnd);
		forceData.addDateHM("newDate",map);
		Map fmap = new HashMap();
		// For the base comparison the earlier range comes straight from fdateBegin and fdateEnd.
		if(forcetype.equals("btforce")){
			fmap.put("dateBegin",fdateBegin);
			fmap.put("dateEnd",fdateEnd);
		}
		else if(forcetype.equals("rtforce")){
			// When only a year is given, both years go back by one. For example, 2020 to 2021
			// gives 2019 to 2020, and the end is taken from dsTmp with the shifted end year.
			if(dsBegin.getMonth().equals("")&&dsBegin.getDate().equals("")){
				String old_begin = String.valueOf(Integer.parseInt(dsBegin.getYear())-1);
				dsBegin.setYear(old_begin);
				String old_end = String.valueOf(Integer.parseInt(dsEnd.getYear())-1);
				dsEnd.setYear(old_end);
				dsTmp.setYear(old_end);
			}else if(!dsBegin.getMonth().equals("")&&dsBegin.getDate().equals("")){
				// ii is the number of months from begin to end. For 2021-03 to 2021-05 it is
				// (0)*12+(5-3) = 2, so begin is decreased by 3 months and the end (dsTmp) is
				// decreased by 1 month from the begin.
				int ii = (Integer.parseInt(dsEnd.getYear())-Integer.parseInt(dsBegin.getYear()))*12+(
						Integer.parseInt(dsEnd.getMonth())-Integer.parseInt(dsBegin.getMonth()));
				dsBegin.decreaseMonth(ii+1);
				dsTmp.decreaseMonth(1);
			}else if(!dsBegin.getMonth().equals("")&&!dsBegin.getDate().equals("")){
				// With full dates the same idea uses days. For 2021-03-10 to 2021-03-12 the count
				// is 2, so begin is decreased by 3 days and the end by 1 day from the begin.
				dsBegin.decreaseDays(mathDayCount(dsBegin.getDateString(),dsEnd.getDateString())+1);
				dsTmp.decreaseDays(1);
			}
			fmap.put("dateBegin",dsBegin.getDateString());
			fmap.put("dateEnd",dsTmp.getDateString());
		}else if(forcetype.equals("ytforce")){
			// For year-over-year, both begin and end keep their month and day and only the year
			// goes back by one.
			String old_begin = String.valueOf(Integer.parseInt(dsBegin.getYear())-1);
			dsBegin.setYear(old_begin);
			String old_end = String.valueOf(Integer.parseInt(dsEnd.getYear())-1);
			dsEnd.setYear(old_end);
			fmap.put("dateBegin",dsBegin.getDateString());
			fmap.put("dateEnd",dsEnd.getDateString());
		}
		// For an unknown forcetype fmap stays empty, so changeDateValue writes null values.
		forceData.addDateHM("oldDate",fmap);
	}
	
	/**
	 * 根据识别的时间维度字段名称找到对应的用户输入值
	 * @return 用户输入的开始截止时间
	 */
	private String getValueByParaId(String paraId){
		// Returns "" when no input parameter matches; if several match, the last one wins.
		String str="";
		List inParamDefs = form.getParamOfInDefs();
		Iterator inParamDefsIter = inParamDefs.iterator();
		while (inParamDefsIter.hasNext()) {
			ParameterOfInDef inparam = (ParameterOfInDef)inParamDefsIter.next();
			if (inparam.getParaid().equals(paraId)){
				str = inparam.getValue();
			} 
		}
		return str;
	}
	
	/**
	 * 将往期直接统计的时间切断转换成往期时间 
	 * 
	 */
	private void changeDateValue(ExecuteQueryForm extForm){
		Map dateIdHM = (HashMap)forceData.getDateHM().get("datePid");
		Map dateHM = (HashMap)forceData.getDateHM().get("oldDate");
	    if(dateIdHM!=null){
	    	List inParamDefs = extForm.getParamOfInDefs();
	    	Iterator inParamDefsIter = inParamDefs.iterator();
	    	while (inParamDefsIter.hasNext()) {
				ParameterOfInDef inparam = (ParameterOfInDef)inParamDefsIter.next();
				// When begin and end use the same input parameter, only the earlier begin value is
				// written into it.
				if(((String)dateIdHM.get("dateBeginId")).equals((String)dateIdHM.get("dateEndId"))){
					if(((String)dateIdHM.get("dateBeginId")).equals(inparam.getParaid())){
						inparam.setValue((String)dateHM.get("dateBegin"));
					}
				}else{
					if(((String)dateIdHM.get("dateBeginId")).equals(inparam.getParaid())){
						inparam.setValue((String)dateHM.get("dateBegin"));
					}
					if(((String)dateIdHM.get("dateEndId")).equals(inparam.getParaid())){
						inparam.setValue((String)dateHM.get("dateEnd"));
					}
				}
			}
	    }else{
	    	cat.error("时间维度参数标识获取失败！");
	    }
	}
	
	public static double getRound(double tempdb,int roundInt){
		double temp = 0.00;
	    // new BigDecimal(double) keeps the exact binary value, so half-up rounding works on that
	    // value. For example, 2.675 at scale 2 gives 2.67.
	    BigDecimal bd = new BigDecimal(tempdb);
	    temp = bd.setScale(roundInt,BigDecimal.ROUND_HALF_UP).doubleValue();
	    return temp;
	}
	
	public static String getRoundStr(double tempdb,int roundInt){
		BigDecimal bd = new BigDecimal(tempdb);
		return bd.setScale(roundInt,BigDecimal.ROUND_HALF_UP).toString();
	}
	
	
	/**
	 * The pattern scales by 100, so 0.1234 gives "12.34%".
	 */
	public static String getPercentStr(double tempdb){
		DecimalFormat df   =   (DecimalFormat)NumberFormat.getPercentInstance();  
		df.applyPattern("#0.00%");
		return df.format(tempdb);
	}
	
	/**
	 * Reverses getPercentStr: "12.34%" becomes about 0.1234.
	 */
	public static String getDoubleStr(String str){
		return String.valueOf(Double.parseDouble(str.replaceAll("%",""))/100);
	}
	
	private int mathDayCount(String str1,String str2){
		int i = 0;
		Date l_startDate = toUtilDateFromStrDateByFormat(str1,"yyyy-MM-dd");
		Date l_endDate = toUtilDateFromStrDateByFormat(str2,"yyyy-MM-dd");
		long l_startTime = getMillisOfDate(l_startDate);
		long l_endTime = getMillisOfDate(l_endDate);
		// Counts whole days by dividing the millisecond difference by 86,400,000 with truncation.
		// For 2021-03-10 and 2021-03-12 this is 2.
		i=Integer.parseInt(String.valueOf((l_endTime - l_startTime)/(24*60*60*1000)));
		return i;
	}
	
	/**
	 * Returns null for a null or empty string or format; a parse failure is logged and also gives
	 * null.
	 */
	private Date toUtilDateFromStrDateByFormat(String p_strDate, String p_format){

		Date l_date = null;
		try {
			DateFormat df   =   new   SimpleDateFormat(p_format);   
			
			if (p_strDate != null && !"".equals(p_strDate) && p_format != null
					&& !"".equals(p_format)){    
				l_date = df.parse(p_strDate);		 
			}
		} catch (Exception e) {
			cat.error("日期格式转换失败!");		
		}
		return l_date;
	}
	
	private long getMillisOfDate(Date p_date){
		Calendar c = Calendar.getInstance();
		c.setTime(p_date);
		return c.getTimeInMillis();
	}

	public ForceData getForceData() {
		return forceData;
	}

	public void setForceData(ForceData forceData) {
		this.forceData = forceData;
	}

	public Map getOutParamMap() {
		return outParamMap;
	}

	public void setOutParamMap(Map outParamMap) {
		this.outParamMap = outParamMap;
	}

	public UserView getUser() {
		return user;
	}

	public void setUser(UserView user) {
		this.user = user;
	}

	public ExecuteQueryForm getForm() {
		return form;
	}

	/**
	 * Called by putDateHm with the session form, which the later steps read.
	 */
	public void setForm(ExecuteQueryForm form) {
		this.form = form;
	}

	
}
