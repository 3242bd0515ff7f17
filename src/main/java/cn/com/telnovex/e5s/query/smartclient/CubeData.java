/*
 * Holds the data for a SmartClient cube view: the ordered facet (dimension) ids, the flat data
 * rows, each facet's configured code values with names, and the values actually seen in the
 * results (groupBys). CubeGridHelper adds facets and code lists first and records groupBys
 * afterwards. That order matters because addGroupBys looks up display names in the configured
 * lists at the moment it is called. getFacetValues then chooses which of the two maps a view
 * shows.
 */
package cn.com.telnovex.e5s.query.smartclient;

import cn.com.telnovex.e5s.query.valueobject.BeanToString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cube开放数据集中存储和处理类
 * 
 */
public class CubeData extends BeanToString {

	// result data
	// 结果游标
	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	// 维度列表，主要用于内部处理
	public void addFacet(String facetID) {
		facets.add(facetID);
	}

	// 维度列表
	public List getFacets() {
		return facets;
	}

	// 维度的可选值列表，主要用于内部处理
	// 维度的可选值
	public void addFacetValueList(String facetID, Map valueList) {
		facetValues.put(facetID, valueList);
	}
	
	// 维度的可选值，主要用于内部计算
	public void addFacetValue(String facetID, String value) {
		// Values are kept as map keys with empty strings, so adding the same value twice leaves
		// one entry.
		if (facetValues.containsKey(facetID)) {
			Map values = (Map)facetValues.get(facetID);
			values.put(value, "");
		} else {
			Map _newValues = new HashMap();
			_newValues.put(value, "");
			facetValues.put(facetID, _newValues);
		}
	}
	
	// 维度的可选值，主要用于Smartclient页面显示
	public void addGroupBys(String facetID, String value) {		
		// The name is taken from the configured values at call time. For example, facet "sex" with
		// configured {1=Male} stores {1=Male} for value "1", but {9=""} for an unlisted "9". A
		// code list added later does not update names already stored.
		String FacetName = getFacetValueName(facetID, value);
		if (groupBys.containsKey(facetID)) {
			Map values = (Map)groupBys.get(facetID);
			values.put(value, FacetName != null ? FacetName : "");
		} else {
			Map _newValues = new HashMap();
			_newValues.put(value, FacetName != null ? FacetName : "");
			groupBys.put(facetID, _newValues);
		}
	}
	
	/**
	 * Package-private access to the whole configured-values map, keyed by facet id.
	 */
	Map getFacetValues() {
		return facetValues;
	}
	
	public Map getFacetValues(String facetID) {
		Map facetValue = null;
		// Configured values are preferred only when displayNULLFacet is true. Otherwise, or when
		// none are configured, the values seen in results are used. The result is null when the
		// facet has neither.
		if (displayNULLFacet)
			facetValue = (Map)facetValues.get(facetID);
		
		// 没有可选值时使用结果中出现的值
		if (facetValue == null || facetValue.size() == 0) {
			facetValue = (Map)groupBys.get(facetID);
		}
		return facetValue;
	}

	// 取得维度值的名称,主要用于Smartclient页面显示
	public String getFacetValueName(String facetID, String key) {
		Map facets = ((Map)facetValues.get(facetID));
		return facets != null ? (String)facets.get(key) : null;
	}
	
	// 取得结果中出现的维度值及其名称,主要用于Smartclient页面显示
	public Map getGroupBy(String facetID) {
		return (Map)groupBys.get(facetID);
	}
	
	// 判断结果中是否出现该维度值
	public boolean isNULLFacet(String facetID, String key) {
		Map facets = (Map)groupBys.get(facetID);
		// Requires that addGroupBys was called for facetID; otherwise facets is null here.
		return facets.containsKey(key);
	}
	
	// 度规字段的名称
	public String getMetricField() {
		// Data rows store the measured value under this key, because CubeGridHelper writes values
		// under CubeGrid.getValueProperty, which returns this.
		return "value";
	}
	
	public void setDisplayNULLFacet(boolean display) {
		this.displayNULLFacet = display;
	}


	// 维度列表
	private List facets = new ArrayList();
	// 结果游标
	private List data = new ArrayList();
	// 维度的可选值列表
	private Map facetValues = new HashMap();
	// 维度值的名称
	private Map groupBys = new HashMap();
	// 是否优先显示维度的全部可选值
	private boolean displayNULLFacet = false; 
}
