/*
 * Compares several metrics across groups against one reference group. Every metric id and name in
 * the "metric" table is collected. The first row of rowsetList whose groupBy value equals gbValue
 * becomes the reference, and every other row gets, per metric, its raw value and its ratio to the
 * reference value. intensityForce returns that table with the metric ids, names and a summary
 * naming the metrics and the reference group. The constructor fills the metric lists before
 * building the table, since the table loops over them.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 强度排序分析
 **/
public class IntensityForce {

	private ForceData forceData = new ForceData();
	private List rowsetList = new ArrayList();
	/**
	 * facet and facetName are filled in the same pass, so index i of one matches index i of the
	 * other.
	 */
	private List facet = new ArrayList(); // 测量值
	private List facetName = new ArrayList(); // 测量值名
	private String groupBy = ""; // 排序字段
	private String gbValue = ""; // 排序字段的值
	private String countRes = "";
	private Map perHm = new HashMap();
	private List checkDataList = new ArrayList();

	public IntensityForce(String groupByName, String gbValueName, ForceData data) {

		setGroupBy(groupByName);
		setGbValue(gbValueName);
		getFacet(data);
		setForceData(data);
		setRowsetList(data.getRowsetList());
		// Rows come from rowsetList, not getData(); each row maps the groupBy id and every metric
		// id to string values.
		addCheckDataList((ArrayList) getRowsetList());
	}

	// 生成强度分析的完整数据
	public HashMap intensityForce() {

		HashMap hm = new HashMap();
		hm.put(groupBy, forceData.getFacetValueName("groupby", groupBy)); // 排序字段值
		// Here the metric ids go under the fixed key "facet", not under keys named after each id.
		hm.put("facet", facet); // 测量值
		hm.put("facetName", facetName); // 测量值名
		hm.put("dataList", getCheckDataList()); // 详细数据
		String resStr = getResStr();
		hm.put("resStr", resStr); // 分析结果

		return hm;
	}

	// 用于得到分析结果的字符结果
	public String getResStr() {

		String tmpStr = "通过对";

		Iterator facetNameIter = facetName.iterator();
		while (facetNameIter.hasNext()) {
			tmpStr += "[" + (String) facetNameIter.next() + "]";
		}

		// The reference group's display name comes from the table stored under the groupBy id; an
		// unknown gbValue prints null.
		tmpStr += "指标进行强度分析,得到分析结果如上表所示.从中可以看出它们在各项指标上与[" + forceData.getFacetValueName(getGroupBy(), gbValue) + "]的差异.";

		return tmpStr;
	}

	// 生成强度分析完整数据用于模板显示
	public void addCheckDataList(ArrayList dataList) {
		ArrayList tmpList = new ArrayList();
		Map oneMap = new HashMap();
		Map tmpMap = new HashMap();
		Iterator dataListIter1 = dataList.iterator();
		while (dataListIter1.hasNext()) { // 先查询gbValue的值用于后面比较使用
			Map oldMap = (HashMap) dataListIter1.next();
			// Only the first matching row becomes the reference; it goes to index 0 of the table
			// with "-" as each ratio.
			if (gbValue.equals(oldMap.get(groupBy))) {
				tmpMap.put(groupBy, gbValue);
				for (int i = 0; i < getFacet().size(); i++) {
					tmpMap.put(getFacet().get(i) + "_v", (String) oldMap.get(getFacet().get(i)));
					tmpMap.put(getFacet().get(i) + "_p", "-");
				}
				oneMap.putAll(tmpMap);
				tmpList.add(0, tmpMap);
				tmpMap = new HashMap();
				break;
			}
		}
		Iterator dataListIter2 = dataList.iterator();
		while (dataListIter2.hasNext()) { // 添加对应（每项指标除）gbValue值的比率
			Map oldMap = (HashMap) dataListIter2.next();
			// Rows equal to gbValue are skipped here, so any repeats of the reference row are left
			// out of the table.
			if (!gbValue.equals(oldMap.get(groupBy))) {
				tmpMap.put(groupBy, oldMap.get(groupBy));
				for (int i = 0; i < getFacet().size(); i++) {
					tmpMap.put(getFacet().get(i) + "_v", (String) oldMap.get(getFacet().get(i)));
					// Without a reference row, oneMap is empty, the reference value is null, and
					// Double.parseDouble throws NullPointerException.
					tmpMap.put(getFacet().get(i) + "_p", mathPer((String) oneMap.get(getFacet().get(i) + "_v"), (String) oldMap.get(getFacet().get(i))));
				}
				tmpList.add(tmpMap);
			}
			// The map is reset after every row, skipped ones included, so no two table rows share
			// a map.
			tmpMap = new HashMap();
		}
		checkDataList = new ArrayList();
		checkDataList.addAll(tmpList);
	}

	public String mathPer(String value1, String value2) {
		// Ratio of this row to the reference: 150 against a reference of 200 gives 0.75 before
		// percent formatting. A zero reference gives no ratio and shows "-".
		double ratio = Double.parseDouble(value2) / Double.parseDouble(value1);
		if (Double.isInfinite(ratio) || Double.isNaN(ratio)) {
			return "-";
		}
		double d = NowForce.getRound(ratio, 4);
		return NowForce.getPercentStr(d);
	}

	// 赋值Facet
	public void getFacet(ForceData data) {
		List tmpList1 = new ArrayList();
		List tmpList2 = new ArrayList();
		Map tmpMap = data.getFacetValues();
		// The "metric" table must exist in facetValues, or tMap is null and entrySet throws
		// NullPointerException. The order follows HashMap iteration, so it is not fixed.
		Map tMap = (HashMap) tmpMap.get("metric");
		Set tmapSet = tMap.entrySet();
		Iterator tmapIter = tmapSet.iterator();
		while (tmapIter.hasNext()) {
			Map.Entry entry = (Map.Entry) tmapIter.next();
			tmpList1.add(entry.getKey());
			tmpList2.add(entry.getValue());

		}
		// These calls append, so calling this method again on the same object duplicates every
		// metric.
		facet.addAll(tmpList1);
		facetName.addAll(tmpList2);
	}

	////////////////////////////////////////////////////////////////////////////
	public ForceData getForceData() {
		return forceData;
	}

	public void setForceData(ForceData forceData) {
		this.forceData = forceData;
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

	public List getFacet() {
		return facet;
	}

	public void setFacet(List facet) {
		this.facet = facet;
	}

	public String getGbValue() {
		return gbValue;
	}

	public void setGbValue(String gbValue) {
		this.gbValue = gbValue;
	}

	public List getRowsetList() {
		return rowsetList;
	}

	public void setRowsetList(List rowsetList) {
		this.rowsetList = rowsetList;
	}

	public List getFacetName() {
		return facetName;
	}

	public void setFacetName(List facetName) {
		this.facetName = facetName;
	}
}
