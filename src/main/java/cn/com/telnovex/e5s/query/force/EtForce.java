/*
 * Builds an 80/20 table for one metric from the row maps in ForceData.getData(). Rows whose
 * "metric" equals the chosen facet are totaled, then sorted by value. Each row gets its share of
 * the total, its running share, a rank, and a mark for the rows that together first reach 80%. The
 * constructor runs these steps in a fixed order because the share pass divides by the total stored
 * in countRes. etForce then returns the table with display names and a text summary from
 * getResStr. Sorting reorders the list held by the ForceData in place.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二八法则分析
 **/
public class EtForce {
	/**
	 * Replaced by the constructor argument. Its display-name tables must hold "groupby", "metric"
	 * and the groupBy id before etForce or getResStr run.
	 */
	private ForceData forceData = new ForceData();

	private String facet = ""; // 测量值
	private String groupBy = ""; // 排序字段
	private String countRes = "";
	private Map perHm = new HashMap();
	/**
	 * getCountRes appends raw matching rows here, but addCheckDataList later swaps in a new list
	 * of enriched copies.
	 */
	private List checkDataList = new ArrayList();

	public EtForce(String groupByName, String facetName, String sortType, ForceData data) {

		setGroupBy(groupByName);
		setFacet(facetName);
		setForceData(data);
		// The total must be in countRes before addCheckDataList runs, since every share is value /
		// countRes.
		setCountRes(getCountRes((ArrayList) getForceData().getData()));
		addCheckDataList((ArrayList) getForceData().getData(), sortType);
	}

	// 生成二八法则分析的完整数据
	public HashMap etForce() {

		HashMap hm = new HashMap();
		// The keys are the groupBy and facet ids themselves, each mapped to its display name from
		// the "groupby" and "metric" tables; a missing table makes getFacetValueName throw
		// NullPointerException.
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy)); // 排序字段值
		hm.put(facet, forceData.getFacetValueName("metric", facet)); // 测量值
		hm.put("dataList", getCheckDataList()); // 详细数据
		String resStr = getResStr();
		hm.put("resStr", resStr); // 分析结果

		return hm;
	}

	// 用于得到分析结果的字符结果
	public String getResStr() {
		String tmpStr = "通过对所选测量值[" + forceData.getFacetValueName("metric", facet) + "]的8020分析,得到分析结果如下表所示: ";
		Iterator dataListIter = getCheckDataList().iterator();
		int i = 0;
		while (dataListIter.hasNext()) {
			Map tmpMap = (HashMap) dataListIter.next();
			if ("√".equals(tmpMap.get("isPrior"))) {
				// Display name of the row's group value, read from the table stored under the
				// groupBy id.
				tmpStr += "[" + forceData.getFacetValueName(getGroupBy(), (String) tmpMap.get(getGroupBy())) + "]";
				i++;
			}
		}
		// With non-negative values the marked rows form a prefix of the sorted list, so index i-1
		// is the last marked row and its countRate is the share they cover together. For example,
		// shares 50%, 25%, 15% and 10% give 3 members at 90%. With no marked row, the summary
		// sentence is omitted.
		if (i > 0) {
			Map cMap = (HashMap) getCheckDataList().get(i - 1); // 排名为i的记录
			tmpStr += " 这<font color='red'> " + String.valueOf(i) + " </font>个成员占该测量值总量的<font color='red'> " + (String) cMap.get("countRate") + " </font>.";
		}

		return tmpStr;
	}

	// 用于得到所选测量值所有值的合计
	public String getCountRes(ArrayList dataList) {
		double d = 0d; // 存放值合的变量
		int roundInt = 0; // 四舍五入专用
		Iterator dataListIter = dataList.iterator();
		while (dataListIter.hasNext()) {
			Map tmpMap = (HashMap) dataListIter.next();
			// Only rows of the chosen metric count; a row without a "metric" key throws
			// NullPointerException here.
			if (tmpMap.get("metric").equals(getFacet())) { // metric
				checkDataList.add(tmpMap); // 记录符合测量值的数据
				if (((String) tmpMap.get("value")).indexOf(".") != -1) { // value 浮点数的小数点保留2位
					d += NowForce.getRound(Double.parseDouble((String) tmpMap.get("value")), 2);
					// Once any value has a decimal point, the whole total is formatted with 2
					// places, otherwise 0; "10" and "2.5" sum to 12.5 and keep two places.
					roundInt = 2;
				} else { // value 整数的小数点保留0位
					d += NowForce.getRound(Double.parseDouble((String) tmpMap.get("value")), 0);
				}
			}
		}
		return NowForce.getRoundStr(d, roundInt);
	}

	// /////////////////////////////////二八法则在这里////////////////////////////////
	// 生成二八法则分析完整数据用于模板显示
	public void addCheckDataList(ArrayList dataList, String sortType) {
		// A non-numeric sortType throws NumberFormatException; numbers other than 1 and 2 leave
		// the order unchanged.
		dataList = sortForList(dataList, Integer.parseInt(sortType)); // 值排列过
		ArrayList tmpList = new ArrayList();
		Iterator dataListIter = dataList.iterator();
		double countd = 0d; // 累加值
		double valued = 0d; // 每值的值
		double tmpPercentDou = 0d; // 每值的占比
		int i = 1; // 排序,用于标示
		while (dataListIter.hasNext()) {
			Map oldMap = (HashMap) dataListIter.next();

			if (oldMap.get("metric").equals(getFacet())) {
				Map tmpMap = new HashMap();
				tmpMap.putAll(oldMap);
				valued = Double.parseDouble((String) oldMap.get(forceData.getMetricField())); // 测量值
				// A zero total gives every share 0.
				tmpPercentDou = (Double.parseDouble(getCountRes()) == 0) ? 0d : NowForce.getRound((valued / Double.parseDouble(getCountRes())), 4); // 每值的占比
				tmpMap.put("rate", NowForce.getPercentStr(tmpPercentDou));
				// The running share includes this row: shares 0.6, 0.3 and 0.1 give 0.6, 0.9 and
				// 1.0.
				tmpMap.put("countRate", NowForce.getPercentStr((countd == 0) ? tmpPercentDou : tmpPercentDou + countd)); // 累加占比
				// The rank counts only rows of the chosen metric, starting at 1 in sorted order.
				tmpMap.put("rank", Integer.toString(i));
				// Rows get "√" while the running share stays below 0.8, and so does the first row
				// that reaches 0.8 while the previous running share was still below it; with
				// shares 0.6, 0.3 and 0.1 the first two rows get "√" and the third gets "-".
				tmpMap.put("isPrior", (((countd == 0) ? tmpPercentDou : tmpPercentDou + countd) < 0.8 || (((countd == 0) ? tmpPercentDou : tmpPercentDou + countd) >= 0.8 && countd < 0.8)) ? "√" : "-"); // 优选值
				countd += tmpPercentDou;
				i++;
				tmpList.add(tmpMap);
			}
		}
		// A new list replaces the old one, which discards the raw rows getCountRes added.
		checkDataList = new ArrayList();
		checkDataList.addAll(tmpList);
	}

	// sortType=1时把dataList从大到小排列,sortType=2时从小到大
	public ArrayList sortForList(ArrayList arrayList, int sortType) {
		// Bubble sort: each pass walks from the end toward x and swaps neighbours that are out of
		// order, so after pass x the extreme value sits at index x. Values are parsed from the
		// "value" field of every row, including rows of other metrics.
		for (int x = 0; x < arrayList.size(); x++) {
			for (int y = arrayList.size() - 1; y > x; y--) {
				Map tmpMap1 = (HashMap) arrayList.get(y);
				Map tmpMap2 = (HashMap) arrayList.get(y - 1);
				if (sortType == 2) {
					if (Double.parseDouble((String) tmpMap1.get(forceData.getMetricField())) < Double.parseDouble((String) tmpMap2.get(forceData.getMetricField()))) {
						Map tmpMap3 = new HashMap();
						// The row moved down is a shallow copy, so the list ends up holding new
						// map objects in place of some originals.
						tmpMap3.putAll(tmpMap2);
						arrayList.set(y - 1, tmpMap1);
						arrayList.set(y, tmpMap3);
					}
				} else if (sortType == 1) {
					if (Double.parseDouble((String) tmpMap1.get(forceData.getMetricField())) > Double.parseDouble((String) tmpMap2.get(forceData.getMetricField()))) {
						Map tmpMap3 = new HashMap();
						tmpMap3.putAll(tmpMap2);
						arrayList.set(y - 1, tmpMap1);
						arrayList.set(y, tmpMap3);
					}
				}
			}
		}

		return arrayList;
	}

	////////////////////////////////////////////////////////////////////////////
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

	public void addPerHm(String key, Object value) {
		this.perHm.put(key, value);
	}
}
