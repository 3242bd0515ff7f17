/*
 * Ranks one measure by the ratio of its current to its previous value, pairing the "newSet" and
 * "oldSet" lists from the ForceData's dataHM by position. The constructor computes every rate and
 * sorts the entries from largest to smallest into checkDataList; rtForce then packs the display
 * names, the time parameter, that list and a summary sentence into one map.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 功能:数据挖掘趋势方法类
 *
 */

public class RtForce {
	
	private ForceData forceData=new ForceData();
	private String facet=""; 
	private String groupBy="";
	private Map perHm = new HashMap();
	private List checkDataList=new ArrayList();
	
	 /**
	 * 构造函数
	 * @param groupBy 聚类字段id
	 * @param facet  方面(测量值字段ID)
	 * @param data ForceData
	 */
	public RtForce(String groupBy, String facet,ForceData data){
		this.setGroupBy(groupBy);
		this.setFacet(facet);
		this.setForceData(data);
		// Needs facet set first, because addCheckDataList keeps only entries whose metric equals
		// it.
		this.addCheckDataList(data.getDataHM());
	}
	/**
	 * 趋势方法类
	 */

	public HashMap rtForce(){
		//构造环比result
		HashMap hm=new HashMap();  
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy));
		hm.put(facet, forceData.getFacetValueName("metric", facet));
		hm.put("date", forceData.getDateHM());	//时间维参数
		hm.put("dataList", this.getCheckDataList());
		//结果分析(取第一个以及最后一个进行比较)
		String resStr=this.getResStr();
		hm.put("resStr", resStr);
		return hm;
	}
	
	/**
	 * 结果返回方法字符串(结果分析具体实现部分)
	 * @return String
	 */
	public String getResStr(){
		
		// Needs at least one entry; after sorting the first has the largest rate and the last the
		// smallest, and with one entry both are the same.
		Map tmpMap1 = (Map)this.getCheckDataList().get(0);
		Map tmpMap2 = (Map)this.getCheckDataList().get(this.getCheckDataList().size()-1);
		
		String tmpStr =  
		"通过对["+
		forceData.getFacetValueName("metric", facet)+
		"]的环比分析,得到各时间阶段的增长情况如上表所示: ["+
		forceData.getFacetValueName(groupBy, (String)tmpMap1.get(groupBy))+
		"]的环比值最大,是<font color='red'> "+
		tmpMap1.get("rate")+
		" </font>,["+
		forceData.getFacetValueName(groupBy, (String)tmpMap2.get(groupBy))+
		"]的环比值最小,是<font color='red'> "+
		tmpMap2.get("rate")+
		" </font>.";
		return tmpStr;
	}
	
	/**
	 * 两个dataHM最终分析结果
	 * @param dataHM
	 */
	public void addCheckDataList(Map dataHM){
		
		//取环比
		ArrayList newDataList = (ArrayList)dataHM.get("newSet");
		// oldSet must have an entry at every index of newSet that matches the facet.
		ArrayList oldDataList = (ArrayList)dataHM.get("oldSet");
		
		ArrayList tmpList = new ArrayList();//临时List
		Map tmpMap = new HashMap();	//单条数据
		
		//环比总量
		for(int i=0;i<newDataList.size();i++){
			
			Map tmp = (Map)newDataList.get(i);
			if(!facet.equals(tmp.get("metric"))){
				continue;
			}
			// Copying leaves the newSet maps unchanged.
			tmpMap.putAll(tmp);
			String value =(String)((Map)newDataList.get(i)).get("value");
			String forceValue =(String)((Map)oldDataList.get(i)).get("value");
			
			String rate="";
			//已经是strRate
			if(Double.parseDouble(forceValue)!=0&&Double.parseDouble(value)!=0){
				rate = DevForce.getPercentStr(Double.parseDouble(value)/Double.parseDouble(forceValue));
			}else{	//当上期和本期为0时，同比环比值应为0
				rate = "0";
			}
			tmpMap.put("forceValue", forceValue);
			tmpMap.put("rate", rate);	//百分比形式
			
			//添加一个数据实体
			tmpList.add(tmpMap);
			tmpMap=new HashMap();  //新建map,防止replace
		}
		
		//排序
		checkDataList=new ArrayList();
		checkDataList.addAll(sortForList(tmpList));
	}
	
	/**
	 * 将一list重新排序(list中为数据hashmap)
	 * @Param datalist ArrayList
	 * @return ArrayList
	 */
	public ArrayList sortForList(ArrayList dataList){
		
		//按rate从大到小排序
		for(int x=0;x<dataList.size();x++){
			// Each entry is compared with every one before it and swapped ahead when its rate is
			// larger, leaving the list ordered from largest to smallest; rates are parsed back
			// from their percent text.
			for(int y=0;y<x;y++){
				Map tmpMap1 = (Map)dataList.get(x);
				Map tmpMap2 = (Map)dataList.get(y);
				double d1 = Double.parseDouble(DevForce.getDoubleStr((String)tmpMap1.get("rate")));
				double d2 = Double.parseDouble(DevForce.getDoubleStr((String)tmpMap2.get("rate")));
				if(d1>d2){
					Map tmpMap3 = new HashMap();
					tmpMap3.putAll(tmpMap2);
					dataList.set(y, tmpMap1);
					dataList.set(x, tmpMap3);
				}
			}
		}
		
		return dataList;
	}
	
	//*********************************	getter/setter **********************************
	public ForceData getForceData() {
		return forceData;
	}


	public void setForceData(ForceData forceData) {
		this.forceData = forceData;
	}
	public String getFacet() {
		return facet;
	}
	public void setFacet(String facet) {
		this.facet = facet;
	}
	public List getCheckDataList() {
		return checkDataList;
	}
	public void setCheckDataList(List checkDataList) {
		this.checkDataList = checkDataList;
	}
	public String getGroupBy() {
		return groupBy;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	

	public Map getPerHm() {
		return perHm;
	}
	public void setPerHm(Map perHm) {
		this.perHm = perHm;
	}
	public void addPerHm(String key,Object value){
		this.perHm.put(key, value);
	}

}
