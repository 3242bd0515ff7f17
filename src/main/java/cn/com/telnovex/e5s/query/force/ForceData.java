/*
 * Holds query results and the lookup tables that the analysis classes read. data and rowsetList
 * carry row maps, and facetValues maps a facet id to a map from value to display name. Entries
 * under the ids "groupby" and "metric" name grouping fields and metrics; other ids name the values
 * of one grouping field. groupBys keeps, per facet id, the values used for grouping, with names
 * resolved from facetValues when they are added.
 */
package cn.com.telnovex.e5s.query.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询分析bean
 **/
public class ForceData {

	public List data = new ArrayList();
	public Map dataHM = new HashMap();
	public Map dateHM = new HashMap();
	
	private List rowsetList = new ArrayList();
	private List facets = new ArrayList();
	private Map facetValues = new HashMap(); // facetID => {值 => 名称}
	private Map groupBys = new HashMap(); // facetID => {值 => 名称}
	
	

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	
	public List getFacets() {
		return facets;
	}

	public void setFacets(List facets) {
		this.facets = facets;
	}
	
	public void addFacet(String facetID) {
		this.facets.add(facetID);
	}
	public void addFacetValueList(String facetID,Map valueList) {
		this.facetValues.put(facetID,valueList);
	}

	

	// 赋值FacetValue
	public void addFacetValue(String facetID, String value, String name) {
		// The inner map is created on first use of a facet id; a repeated value overwrites its
		// earlier name.
		if (this.facetValues.containsKey(facetID)) {
			Map values = (Map) this.facetValues.get(facetID);
			values.put(value, name);
		} else {
			Map _newValues = new HashMap();
			_newValues.put(value, name);
			this.facetValues.put(facetID, _newValues);
		}
	}
	//赋值FacetName groupby
	public void addFacetName(String facetID, String name) {
		// Names of facet ids go into facetValues under the fixed key "groupby", not into groupBys.
		if (this.facetValues.containsKey("groupby")) {
			Map values = (Map) this.facetValues.get("groupby");
			values.put(facetID, name);
		} else {
			Map _newValues = new HashMap();
			_newValues.put(facetID, name);
			this.facetValues.put("groupby", _newValues);
		}
	}
	// 赋值Groupby
	public void addGroupBys(String facetID, String value) {
		// facetID must already be in facetValues, or getFacetValueName throws
		// NullPointerException; a value with no name is stored as "".
		String FacetName = this.getFacetValueName(facetID, value);
		if (this.groupBys.containsKey(facetID)) {
			Map values = (Map) this.groupBys.get(facetID);
			values.put(value, FacetName != null ? FacetName : "");
		} else {
			Map _newValues = new HashMap();
			_newValues.put(value, FacetName != null ? FacetName : "");
			this.groupBys.put(facetID, _newValues);
		}
	}

	// 指标字段名
	public String getMetricField() {

		// The analysis classes parse each row's measured number from this key.
		return "value";
	}

	// 从FacetValues中获取名称
	public String getFacetValueName(String facetID, String key) {
		Map facets = (Map) this.facetValues.get(facetID);
		// Returns null for an unknown key of a known facet id.
		return (String) facets.get(key);
	}
	// 读取FacetValues
	public Map getFacetValues() {
		return facetValues;
	}

	// 赋值FacetValues
	public void setFacetValues(Map facetValues) {
		this.facetValues = facetValues;
	}
	// 读取Groupbys
	public Map getGroupBys() {
		return groupBys;
	}
	// 赋值Groupbys
	public void setGroupBys(Map groupBys) {
		this.groupBys = groupBys;
	}

	public List getRowsetList() {
		return rowsetList;
	}

	public void setRowsetList(List rowsetList) {
		this.rowsetList = rowsetList;
	}

	public Map getDataHM() {
		return dataHM;
	}
	public void setDataHM(Map dataHM) {
		this.dataHM = dataHM;
	}
	public void addDataHM(String objName, Object obj) {
		this.dataHM.put(objName,obj);
	}
	public Map getDateHM() {
		return dateHM;
	}
	public void setDateHM(Map dateHM) {
		this.dateHM = dateHM;
	}
	public void addDateHM(String objName, Object obj) {
		this.dateHM.put(objName,obj);
	}
}
