/*
 * Computes the same ranked share table as EtForce for one metric. The rows of that metric in
 * ForceData.getData() are totaled, sorted by value in place, and given a share, running share,
 * rank and an 80% mark. growthForce returns them with display names. The summary text from
 * getResStr is always empty. The constructor must set countRes before addCheckDataList, since each
 * share divides by it.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 增长排序分析
 **/
public class GrowthForce {
	private ForceData forceData = new ForceData();

	private String facet = ""; // 测量值
	private String groupBy = ""; // 排序字段
	private String countRes = "";
	private Map perHm = new HashMap();
	private List checkDataList = new ArrayList();

	public GrowthForce(String groupByName, String facetName, String sortType, ForceData data) {

		setGroupBy(groupByName);
		setFacet(facetName);
		setForceData(data);
		// Besides the total, this call appends the matching rows to checkDataList, which
		// addCheckDataList then replaces.
		setCountRes(getCountRes((ArrayList) getForceData().getData()));
		addCheckDataList((ArrayList) getForceData().getData(), sortType);
	}

	// 生成增长排序分析的完整数据
	public HashMap growthForce() {

		HashMap hm = new HashMap();
		// The map's keys are the chosen groupBy and facet ids themselves, so its key set depends
		// on the fields picked.
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy)); // 排序字段值
		hm.put(facet, forceData.getFacetValueName("metric", facet)); // 测量值
		hm.put("dataList", getCheckDataList()); // 详细数据
		String resStr = getResStr();
		hm.put("resStr", resStr); // 分析结果

		return hm;
	}

	// 用于得到分析结果的字符结果
	public String getResStr() {
		// The summary is empty, so "resStr" in growthForce's map is always an empty string.
		String tmpStr = "";
		return tmpStr;
	}

	// 用于得到所选测量值所有值的合计
	public String getCountRes(ArrayList dataList) {
		int roundInt = 0; // 四舍五入专用

		double d = 0d; // 存放值合的变量
		Iterator dataListIter = dataList.iterator();
		while (dataListIter.hasNext()) {
			Map tmpMap = (HashMap) dataListIter.next();
			if (tmpMap.get("metric").equals(getFacet())) { // metric
				checkDataList.add(tmpMap); // 记录符合测量值的数据
				if (((String) tmpMap.get("value")).indexOf(".") != -1) { // value 浮点数的小数点保留2位
					d += NowForce.getRound(Double.parseDouble((String) tmpMap.get("value")), 2);
					// Any decimal value switches the formatting of the whole total to two places.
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
		// sortType 1 sorts descending and 2 ascending; other numbers keep the order, and
		// non-numbers throw NumberFormatException.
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
				// A total of 0 makes this double division give Infinity, or NaN for a value of 0,
				// instead of throwing.
				tmpPercentDou = NowForce.getRound((valued / Double.parseDouble(getCountRes())), 4); // 每值的占比
				tmpMap.put("rate", NowForce.getPercentStr(tmpPercentDou));
				tmpMap.put("countRate", NowForce.getPercentStr((countd == 0) ? tmpPercentDou : tmpPercentDou + countd)); // 累加占比
				tmpMap.put("rank", Integer.toString(i));
				// Rows get "√" when their running share is below 0.8, and so does the first row
				// that reaches 0.8; shares 0.7, 0.2 and 0.1 mark only the first two rows.
				tmpMap.put("isPrior", (((countd == 0) ? tmpPercentDou : tmpPercentDou + countd) < 0.8 || (((countd == 0) ? tmpPercentDou : tmpPercentDou + countd) >= 0.8 && countd < 0.8)) ? "√" : "-"); // 优选值
				countd += tmpPercentDou;
				i++;
				tmpList.add(tmpMap);
			}
		}
		// A fresh list is built, so checkDataList ends up holding only the enriched copies.
		checkDataList = new ArrayList();
		checkDataList.addAll(tmpList);
	}

	// sortType=1时把dataList从大到小排列,sortType=2时从小到大
	public ArrayList sortForList(ArrayList arrayList, int sortType) {
		// Bubble sort on the "value" field of all rows, including other metrics; it reorders the
		// list shared with ForceData.
		for (int x = 0; x < arrayList.size(); x++) {
			for (int y = arrayList.size() - 1; y > x; y--) {
				Map tmpMap1 = (HashMap) arrayList.get(y);
				Map tmpMap2 = (HashMap) arrayList.get(y - 1);
				if (sortType == 2) {
					if (Double.parseDouble((String) tmpMap1.get(forceData.getMetricField())) < Double.parseDouble((String) tmpMap2.get(forceData.getMetricField()))) {
						Map tmpMap3 = new HashMap();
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
