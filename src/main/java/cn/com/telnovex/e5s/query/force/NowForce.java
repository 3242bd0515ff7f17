/*
 * Turns the result of an executed query, held in an ExecuteQueryForm, into a ForceData that the
 * TopN, period-comparison and intensity analyses read. initNowForce first walks the output
 * definitions to register dimension facets and measure names, then walks the result rows and turns
 * each measure cell into one data map keyed by the dimension values seen before it in that row. A
 * cell's position in its row is its definition's index, so every ResultRow must hold one value per
 * definition, hidden ones included. The static helpers round numbers and convert between doubles
 * and percent text for the analysis classes.
 */
package cn.com.telnovex.e5s.query.force;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.log.CatLoggerWrap;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * 功能:数据挖掘当前类
 *
 */

public class NowForce {
	private static transient CatLoggerWrap cat = new CatLoggerWrap();
	private ForceData forceData = new ForceData();
	/**
	 * Definitions keyed by paraid; addOutParam keeps the first one registered for an id.
	 */
	private Map outParamMap = new HashMap();
	
	/**
	 * getForm logs and yields null when the request or the session attribute is missing.
	 */
	public NowForce(HttpServletRequest request){
		this(getForm(request));
	}
	
	public NowForce(ExecuteQueryForm form){
		initNowForce(form);
	}
	
	private void initNowForce(ExecuteQueryForm form){

		List outParamDefs = form.getParamOfOutDefs();
		//初始化一个数据挖掘类
        ForceData forceData = new ForceData();
        // Stored before the loops so getValueProperty, called while rows are built, reads this
        // same instance.
        this.setForceData(forceData);
	        
        Iterator outParamIterator = outParamDefs.iterator();
        while(outParamIterator.hasNext()){
        	//遍历被查要素
        	ParameterOfOutDef outparam = (ParameterOfOutDef)outParamIterator.next();
        	if(!outparam.isDisplay()){
        		continue;
        	}
        	addOutParam(outparam.getParaid(), outparam);
    		//数据挖掘字段处理
    		if("1".equals(outparam.getDitp())){
    			forceData.addFacet(outparam.getParaid());
    			forceData.addFacetName(outparam.getParaid(), outparam.getParameterName());
    			//根据要素类型, 获取这个要素对应的代码值列表
                CodeManager.getInstance();
    			List codeList = CodeManager.getCodesList(outparam.getCodeType());
    			if (codeList!=null && codeList.size()>0){
    				Map angleValues = new HashMap();
    				for (int i=0; i<codeList.size(); i++){
    					CodeItem codeItem = (CodeItem)codeList.get(i);
    					angleValues.put(codeItem.getCodeNo(), codeItem.getCodeName());
    				}
    				forceData.addFacetValueList(outparam.getParaid(), angleValues);
    			}
    		}else if("2".equals(outparam.getDitp())){
    			forceData.addFacetValue("metric", outparam.getParaid(), outparam.getParameterName());
    			forceData.addGroupBys("metric", outparam.getParaid());
    		} 
        }
        
        List dataList = new ArrayList();
        //所有行处理后再set进去
	    List valuelist = form.getListParamOfOutValuesForm().getAllList();
		Iterator valueListIterator = valuelist.iterator();
		while (valueListIterator.hasNext()) {
			ResultRow row = (ResultRow) valueListIterator.next();
			List rowValues = row.getARow();
			//数据挖掘字段需要做行数据的map
			Map rowMap=new HashMap();
			for(int i=0;outParamDefs!=null && i<outParamDefs.size();i++){
				ParameterOfOutDef outParam = (ParameterOfOutDef)outParamDefs.get(i);
				// Read before the display check because i indexes both definitions and row, so
				// hidden columns still take a slot.
				String colValue = (String) rowValues.get(i);
				if(!outParam.isDisplay()){
					continue;
				}
				// A displayed total or subtotal label ends this row; entries already added for
				// earlier measure columns of the row stay in dataList.
				if ("合计：".equals(colValue) || "小计：".equals(colValue)){	//汇总行not in dataList
					break;
				}
				// For columns [area, quarter, sales, cost] and the row [A, Q1, 10, ""], this adds
				// {area=A, quarter=Q1, metric=sales} with 10 and the same with metric=cost and
				// "0", each value stored under getValueProperty(); dimensions after a measure
				// column are not in its entry.
				if("2".equals(outParam.getDitp())){
					Map tmp=new HashMap();
	    			tmp.putAll(rowMap);
	    			tmp.put("metric", outParam.getParaid());
	    			if(colValue==null || colValue.equals("")){
	    				colValue="0";
	    			}
	    			tmp.put(this.getValueProperty(), colValue);
	    			dataList.add(tmp);
	    		}else{
	        		rowMap.put(outParam.getParaid(), colValue);
	        		forceData.addGroupBys(outParam.getParaid(), colValue);
	    		}			
			}
		}
		// Added after the loops so the facet exists even when no column is a measure.
		forceData.addFacet("metric"); //默认这项一定存在(没有没关系)
		forceData.setData(dataList);
		forceData.setRowsetList(NowForce.cListForRow(form));
		
	}

	/**
	 * 取各行指定字段的代码名称与代码值
	 * @param form 
	 * @param paraid 字段id
	 * @param codeTp 代码类型
	 * @return List 每行一个含name和value的map
	 */
	public static List getProByRow(ExecuteQueryForm form, String paraid, String codeTp){

		// One map per row, summary rows included: name is the code name of the row's paraid value
		// under codeTp, value is that raw cell.
		List tmpList = new ArrayList();	//最终返回值
		List tlist = cListForRow(form);
		
		Iterator listIter = tlist.iterator();
		while(listIter.hasNext()){
			Map tmpMap = (HashMap)listIter.next();
			Map map = new HashMap();
			CodeManager.getInstance();
			map.put("name", CodeManager.getCodeName(codeTp, (String)tmpMap.get(paraid)));
			map.put("value", tmpMap.get(paraid));
			tmpList.add(map);
		}
		return tmpList;
	}
	
	/**
	 * 跨行分析的RowsetList(方便查明细)
	 * @param form 
	 * @return List 所有行数据(一sheet一子表,所有字段置为下加一字表)
	 */
	public static List cListForRow(ExecuteQueryForm form){

		// Each row yields a map from paraid to cell text for displayed columns, blanks as "0"; a
		// row reaching a total label is still added, holding only the columns before it.
		List tmpList = new ArrayList();	//最终返回值
		List outParamDefs = form.getParamOfOutDefs();
		List valuelist = form.getListParamOfOutValuesForm().getAllList();
		Iterator valueListIterator = valuelist.iterator();
		while (valueListIterator.hasNext()) {
			ResultRow row = (ResultRow) valueListIterator.next();
			List rowValues = row.getARow();
			//数据挖掘字段需要做行数据的map
			Map rowMap=new HashMap();
			for(int i=0;outParamDefs!=null && i<outParamDefs.size();i++){
				ParameterOfOutDef outParam = (ParameterOfOutDef)outParamDefs.get(i);
				String colValue = (String) rowValues.get(i);
				if(!outParam.isDisplay()){
					continue;
				}
				if ("合计：".equals(colValue) || "小计：".equals(colValue)){	//汇总行not in dataList
					break;
				}
				if(colValue==null || colValue.equals("")){
    				colValue="0";
    			}
	    		rowMap.put(outParam.getParaid(), colValue);
			}
			tmpList.add(rowMap);
		}
		return tmpList;
	}

	
	protected void addOutParam(String paraId, ParameterOfOutDef outparam){
		if(!outParamMap.containsKey(paraId)){
			outParamMap.put(paraId, outparam);
		}
	}
	
	/**
	 * 获取数据项中测量值的字段名称
	 * @return String
	 */
	public String getValueProperty(){
		return this.forceData.getMetricField();
	}
	

	/**
	 * 同比环比方法
	 * @return HashMap
	 */
	public HashMap etForce(String groupBy, String facet, String sort){
		//构造同比环比result
		HashMap hm=new HashMap();
		// Each analysis method builds its helper over the ForceData built at construction and
		// returns the helper's map.
		EtForce etf = new EtForce(groupBy,facet,sort,getForceData());
		hm=etf.etForce();
		return hm;
	}	
	
	/**
	 * TopN方法
	 * @return HashMap
	 */
	public HashMap topNForce(String groupBy, String facet, String sort, String topN){
		//构造TopN result
		HashMap hm=new HashMap();
		TopNForce tnf = new TopNForce(groupBy,facet,sort,topN,getForceData());
		hm=tnf.topNForce();
		return hm;
	}	
	
	/**
	 * 强度分析方法
	 * @return HashMap
	 */
	public HashMap intensityForce(String groupBy, String gbValue){
		//构造强度分析result
		HashMap hm=new HashMap();
		IntensityForce isf = new IntensityForce(groupBy,gbValue,getForceData());
		hm=isf.intensityForce();
		return hm;
	}	
	
	private static ExecuteQueryForm getForm(HttpServletRequest request){
		if(request == null){
			cat.error("[NowForce.getForm]request = null");
			return null;
		}
		ExecuteQueryForm form = (ExecuteQueryForm) request.getSession().getAttribute("executeQueryForm");
		if(form == null)cat.error("[NowForce.getForm]= null");
		return form;
	}

	/**
	 * 四舍五入到指定小数位
	 * @param Double value
	 * @return double
	 */
	public static double getRound(double value,int roundInt){
		double temp = 0;  
		// new BigDecimal(double) keeps the exact binary value, so only halves a double holds
		// exactly round up reliably: getRound(1.25, 1) gives 1.3.
		java.math.BigDecimal bd=new java.math.BigDecimal(value);  
		temp=bd.setScale(roundInt,java.math.BigDecimal.ROUND_HALF_UP).doubleValue();  
		return temp;
	}
	
	/**
	 * 四舍五入到指定小数位
	 * @param Double value
	 * @param int roundInt
	 * @return String
	 */
	public static String getRoundStr(double value,int roundInt){
		java.math.BigDecimal bd=new java.math.BigDecimal(value);  
		// The text keeps the scale: getRoundStr(0.125, 2) gives "0.13" and getRoundStr(12.5, 2)
		// gives "12.50".
		return bd.setScale(roundInt,java.math.BigDecimal.ROUND_HALF_UP).toString();
	}
	
	
	/**
	 * 将double转为百分比形式的String
	 * @param double
	 * @return String
	 */
	public static String getPercentStr(double value){
		DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
        // The pattern multiplies by 100 and keeps two decimals, so 0.1234 becomes "12.34%";
        // separators follow the default locale.
        df.applyPattern("#0.00%");
        return df.format(value);

	}
	
	
	/**
	 * 将xx.xx%形式的串转为小数形式的String
	 * @return string
	 */
	public static String getDoubleStr(String value){
		// "50%" gives "0.5" and "0" gives "0.0"; non-numeric text throws NumberFormatException.
		return String.valueOf(Double.parseDouble(value.replaceAll("%", ""))/100);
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
	
}
