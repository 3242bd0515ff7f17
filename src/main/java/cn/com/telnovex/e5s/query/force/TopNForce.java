/*
 * Ranks the entries of one measure in the ForceData's data list and describes its top and bottom
 * N. The constructor totals that measure into countRes, then sorts and gives each matching entry
 * its share of the total, a running share and a rank in checkDataList. topNForce builds the
 * summary text, which also labels the top and bottom entries and gathers them in filtDataList, and
 * returns both with display names. Every data map needs a "metric" key, and values must parse as
 * numbers.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 功能:数据挖掘topN方法类
 *
 */

public class TopNForce {
	
	private ForceData forceData=new ForceData();
	private String facet=""; 
	private String groupBy="";
	private String topN="";
	private String countRes="";	//topN总量
	private Map perHm = new HashMap();
	private List checkDataList=new ArrayList();
	private List filtDataList=new ArrayList();
	
	 /**
	 * 构造函数
	 * @param groupBy 聚类字段id
	 * @param facet  方面(测量值字段ID)
	 * @param sort 排序方式(1从大到小,2从小到大)
	 * @param topN 前后名数
	 * @param data ForceData
	 */
	public TopNForce(String groupBy, String facet, String sort, String topN, ForceData data){
		this.setGroupBy(groupBy);
		this.setFacet(facet);
		this.setTopN(topN);
		this.setForceData(data);
		
		// Must precede addCheckDataList, which divides by this total; getCountRes also appends
		// matches to checkDataList, which addCheckDataList then replaces.
		this.setCountRes(this.getCountRes((ArrayList)this.getForceData().getData()));
		this.addCheckDataList((ArrayList)this.getForceData().getData(), sort);
	}
	/**
	 * TopN分析方法
	 */
	public HashMap topNForce(){
		//构造TopN result
		HashMap hm=new HashMap();
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy));
		hm.put(facet, forceData.getFacetValueName("metric", facet));
		//结果分析(取前topN及后topN)
		String resStr=this.getResStr();
		hm.put("resStr", resStr);
		hm.put("dataList", this.getFiltDataList());
		return hm;
	}
	
	/**
	 * 结果返回方法字符串(结果分析具体实现部分)
	 * @return String
	 */
	public String getResStr(){
		
		String tmpStr =  "通过对所选测量值["+
						forceData.getFacetValueName("metric", facet)+
						"]的TopN分析,["+
						forceData.getFacetValueName("metric", facet)+
						"]的前["+
						this.topN+
						"]名,分别为:";
	
		//list前topN		

		for(int i=0;i<Integer.parseInt(topN);i++){
			
			// topN must be at least 1 and no larger than the entry count, or get throws
			// IndexOutOfBoundsException.
			Map tmpMap =(HashMap)this.getCheckDataList().get(i);
			tmpStr+="["+forceData.getFacetValueName(getGroupBy(), (String)tmpMap.get(getGroupBy()))+
					"]";
			tmpMap.put("consort", "前"+(i+1)+"名");
			this.addFiltDataList(tmpMap);
		
		}
		//计算前N总结
		Map bMap =(HashMap)this.getCheckDataList().get(Integer.parseInt(topN)-1);
		tmpStr+="这几个成员占所有成员总量的 <font color='red'> "+bMap.get("countRate")+
				" </font>,而后["+this.topN+
				"]名的成员是:";
		//list后topN
		int m = this.getCheckDataList().size()-Integer.parseInt(topN);
		int n = Integer.parseInt(topN);
		double ltmpd = 0;
		for(int i = this.getCheckDataList().size();i>this.getCheckDataList().size()-Integer.parseInt(topN);i--){
			
			Map tmpMap = (HashMap)this.getCheckDataList().get(m);
			tmpStr+="["+forceData.getFacetValueName(getGroupBy(),(String)tmpMap.get(getGroupBy()))+
					"]";
			tmpMap.put("consort", "后"+n+"名");
			ltmpd+=Double.parseDouble(NowForce.getDoubleStr((String)tmpMap.get("rate")));
			this.addFiltDataList(tmpMap);
			
			m++;
			n--;
		}
		
		tmpStr+="它们占所有成员总量的 <font color='red'> "+NowForce.getPercentStr(ltmpd) +
				" </font>.";
		
		return tmpStr;
	}
	
	
	/**
	 * 获得总量指标
	 * @param List
	 * @return String
	 */
	public String getCountRes(ArrayList dataList){
		
		//总量
		double d = 0;
		int roundInt=0;	//保留小数位数
		Iterator dataListIter = dataList.iterator();
		while(dataListIter.hasNext()){
			Map tmpMap=(HashMap)dataListIter.next();
			//取到指定metric
			if(tmpMap.get("metric").equals(this.getFacet())){
				checkDataList.add(tmpMap);
				//是四舍五入到2位或其他
				if(((String)tmpMap.get("value")).indexOf(".")!=-1){
					d+=NowForce.getRound(Double.parseDouble((String)tmpMap.get("value")),2);
					roundInt=2;
				}else{
					d+=NowForce.getRound(Double.parseDouble((String)tmpMap.get("value")),0);
				}

			}
			
		}
		return NowForce.getRoundStr(d, roundInt);
	}
	
	
	/**
	 * checkDataList形成
	 * @param List
	 * @return void
	 */
	public void addCheckDataList(ArrayList dataList, String sort){
		// Sort 1 puts the largest first, 2 the smallest, any other number keeps the order.
		dataList = sortForList(dataList, Integer.parseInt(sort));
		ArrayList tmpList =new ArrayList();
		Iterator dataListIter = dataList.iterator();
		double countd = 0;
		int i = 1;
		while(dataListIter.hasNext()){
			Map oldMap = (HashMap)dataListIter.next();
			if(oldMap.get("metric").equals(this.getFacet())){
				Map tmpMap = new HashMap();
				tmpMap.putAll(oldMap);
				double valued = Double.parseDouble((String)oldMap.get(forceData.getMetricField()));
				// With a total of "12.50", a value of 10 gives 0.8, shown as "80.00%"; a total of
				// 0 makes the quotient infinite or NaN, which BigDecimal rejects with
				// NumberFormatException.
				double tmpPercentDou = NowForce.getRound(valued/Double.parseDouble(this.getCountRes()),4);
				tmpMap.put("rate", NowForce.getPercentStr(tmpPercentDou));
				// Running share including this entry, e.g. 80% then 100%; rank counts matching
				// entries only, from 1.
				tmpMap.put("countRate", NowForce.getPercentStr((countd==0?tmpPercentDou:(tmpPercentDou+countd))));
				tmpMap.put("rank", Integer.toString(i));
				countd+=tmpPercentDou;
				i++;
				tmpList.add(tmpMap);
			}
		}
		checkDataList =new ArrayList();
		checkDataList.addAll(tmpList);
	}
	
	
	/**
	 * 将一list重新排序(list中为数据hashmap)
	 * @Param datalist ArrayList
	 * @return ArrayList
	 */
	public ArrayList sortForList(ArrayList arrayList, int sortType){
		
		//冒泡排序,从下往上比较相邻两项
		for(int x=0;x<arrayList.size();x++){
			// Each pass swaps neighbours from the end, bringing the extreme remaining value to
			// index x; every entry is sorted, other metrics included, by the getMetricField value.
			for(int y=arrayList.size()-1;y>x;y--){
				Map tmpMap1 = (HashMap)arrayList.get(y);
				Map tmpMap2 = (HashMap)arrayList.get(y-1);
				
				if(sortType == 2){ //从小到大
					if(Double.parseDouble((String)tmpMap1.get(forceData.getMetricField()))<Double.parseDouble((String)tmpMap2.get(forceData.getMetricField()))){
						Map tmpMap3 = new HashMap();
						tmpMap3.putAll(tmpMap2);
						arrayList.set(y-1, tmpMap1);
						arrayList.set(y, tmpMap3);
					}
				}else if(sortType == 1){ //从大到小
					if(Double.parseDouble((String)tmpMap1.get(forceData.getMetricField()))>Double.parseDouble((String)tmpMap2.get(forceData.getMetricField()))){
						Map tmpMap3 = new HashMap();
						tmpMap3.putAll(tmpMap2);
						arrayList.set(y-1, tmpMap1);
						arrayList.set(y, tmpMap3);
					}
				}
			}
		}
		
		return arrayList;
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
	public String getGroupBy() {
		return groupBy;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	
	public String getCountRes() {
		return countRes;
	}
	public void setCountRes(String countRes) {
		this.countRes = countRes;
	}
	public Map getPerHm() {
		return perHm;
	}
	public void setPerHm(Map perHm) {
		this.perHm = perHm;
	}
	public List getCheckDataList() {
		return checkDataList;
	}
	public void setCheckDataList(List checkDataList) {
		this.checkDataList = checkDataList;
	}


	public String getTopN() {
		return topN;
	}


	public void setTopN(String topN) {
		this.topN = topN;
	}
	public List getFiltDataList() {
		return filtDataList;
	}
	public void setFiltDataList(List filtDataList) {
		this.filtDataList = filtDataList;
	}
	public void addFiltDataList(Object obj) {
		this.filtDataList.add(obj);
	}


	
}
