/*
 * Builds a year-over-year comparison for one metric. The constructor stores the grouping and
 * metric keys. It then pairs each matching new-set row with the old-set row at the same index,
 * computes a rate, and sorts the rows by rate, highest first. ytForce packages the display names,
 * dates, sorted rows and a summary sentence that getResStr builds from the first and last rows.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YtForce {
	private ForceData forceData = new ForceData();
	private String facet = "";
	private String groupBy = "";
	private Map perHm = new HashMap();
	private List checkDataList = new ArrayList();
	
	public YtForce(String groupBy,String facet,ForceData forceData) {
		this.setGroupBy(groupBy);
		this.setFacet(facet);
		this.setForceData(forceData);
		
		// This must run after setFacet, because addCheckDataList keeps only the rows whose metric
		// equals facet.
		this.addCheckDataList(forceData.getDataHM());
	}
	
	public HashMap ytForce()
	{
		HashMap hm = new HashMap();
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy));
		hm.put(facet, forceData.getFacetValueName("metric", facet));
		hm.put("date", forceData.getDateHM());
		hm.put("dataList",this.getCheckDataList());
		String resStr = this.getResStr();
		hm.put("resStr", resStr);
		
		return hm;
	}
	
	
	public String getResStr()
	{
		// After sorting, the first row holds the largest rate and the last row the smallest. The
		// list needs at least one row, or get(0) throws.
		Map tmpMap1 = (Map)this.getCheckDataList().get(0);
		Map tmpMap2 = (Map)this.getCheckDataList().get(this.getCheckDataList().size()-1);
		String tmpStr = "通过对["+forceData.getFacetValueName("metric",facet)+"]的同比分析,得到各时间阶段的增长情况如上表所示: ["
							+forceData.getFacetValueName(groupBy, (String)tmpMap1.get(groupBy))
							+"]的同比值最大,是<font color='red'> "+tmpMap1.get("rate")+" </font>,["
							+forceData.getFacetValueName(groupBy, (String)tmpMap2.get(groupBy))
							+"]的同比值最小,是<font color='red'> "+tmpMap2.get("rate")+" </font>.";
		return tmpStr;
	}
	
	
	public void addCheckDataList(Map dataHM)
	{
		// newSet and oldSet are read as parallel lists: row i of oldSet is the prior-period value
		// for row i of newSet.
		ArrayList newDataList = (ArrayList)dataHM.get("newSet");
		ArrayList oldDataList = (ArrayList)dataHM.get("oldSet");
		String value = "";
		String forceValue = "";
		String rate = "";
		ArrayList tmpList = new ArrayList();
		Map tmpMap = new HashMap();
		for(int i=0;i<newDataList.size();i++)
		{
			Map tmp = (Map)newDataList.get(i);
			if(facet.equals(tmp.get("metric")))
			{
				// The row is copied so that adding forceValue and rate leaves the source row
				// untouched.
				tmpMap.putAll(tmp);
				value = (String)((Map)newDataList.get(i)).get("value");
				forceValue = (String)((Map)oldDataList.get(i)).get("value");
				
				// 防止计算同比为被除数为0的情况
				if(Double.parseDouble(forceValue)==0||Double.parseDouble(value)==0)
				{
					rate = "0";
				}
				else
				{
					rate = DevForce.getPercentStr(Double.parseDouble(value)/Double.parseDouble(forceValue));
				}
				tmpMap.put("forceValue", forceValue);
				tmpMap.put("rate", rate);
				
				tmpList.add(tmpMap);
				// A fresh map per kept row stops the next row from overwriting one already in
				// tmpList.
				tmpMap = new HashMap();
			}
		}
		
		checkDataList = new ArrayList();
		checkDataList.addAll(this.sortForList(tmpList));
		
	}
	
	
	public ArrayList sortForList(ArrayList dataList)
	{
		// Sorts by rate, highest first: each row x is compared with every earlier row, and a
		// larger x swaps in, so rates 1, 3, 2 end as 3, 2, 1. Equal rates stay in place.
		for(int x=0;x<dataList.size();x++)
		{
			for(int y=0;y<x;y++)
			{
				Map tmpMap1 = (Map)dataList.get(x);
				Map tmpMap2 = (Map)dataList.get(y);
				double d1 = Double.parseDouble(DevForce.getDoubleStr((String)tmpMap1.get("rate")));
				double d2 = Double.parseDouble(DevForce.getDoubleStr((String)tmpMap2.get("rate")));
				if((d1>d2))
				{
					Map tmpMap3 = new HashMap();
					tmpMap3.putAll(tmpMap2);
					dataList.set(y, tmpMap1);
					dataList.set(x, tmpMap3);
				}
			}
		}
		return dataList;
	}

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
	
	public void addPerHm(String key,Object value)
	{
		this.perHm.put(key, value);
	}

	
}
