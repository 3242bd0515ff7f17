/*
 * Builds the SmartClient cube-grid settings strings for one executed query. Construction hands the
 * ExecuteQueryForm, taken from the session when a request is given, to
 * CubeGridHelper.initCubeGrid. That call creates the CubeData and registers each displayed output
 * definition through addOutParam. The getters then render facets, facet value trees and default
 * rows and columns as literal text, taking titles from that definition map. The metric facet is
 * treated apart: it is the only default column, and its values are the measure parameter ids.
 */
package cn.com.telnovex.e5s.query.smartclient;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.log.CatLoggerWrap;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CubeGrid {

	private CubeData cubeData;

	// constructor
	public CubeGrid(HttpServletRequest request) {
		// getForm logs and returns null when the request or the session form is missing; the
		// result is passed on as is.
		this(getForm(request));
	}

	public CubeGrid(ExecuteQueryForm form) {
		CubeGridHelper.initCubeGrid(this, form);
	}

	// 关于Smartclient设置的函数

	// 取得维度信息（可选值），形成Smartclient设置的属性
	public String getFields() {
		// Writes one entry per facet that has a registered output definition, then fixed metric
		// and value entries. For example:
		// fields:[{name:"A",title:"Area"},{name:"metric",title:"Metric"},{name:"value",title:"Value"}].
		// A facet with no definition, such as metric unless an output parameter has that id, is
		// left out of the loop.
		StringBuffer sb = new StringBuffer("fields:[");
		List facets = cubeData.getFacets();
		Iterator iter = facets.iterator();
		while (iter.hasNext()) {
			String facet = (String) iter.next();
			ParameterOfOutDef outParam = getOutParam(facet);
			if (outParam != null) {
				sb.append("{name:\"").append(facet).append("\",");
				sb.append("title:\"").append(outParam.getParameterName()).append("\"},");
			}
		}
		sb.append("{name:\"metric\",title:\"Metric\"},");
		sb.append("{name:\"").append(getValueProperty()).append(
				"\",title:\"Value\"}");
		sb.append("]");
		return sb.toString();
	}

	// 取得维度可选值，形成Smartclient设置的属性
	public String getFacetSetting() {
		StringBuffer setting = new StringBuffer("[");
		List facets = cubeData.getFacets();
		for (int i = 0; i < facets.size(); i++) {
			String facetID = (String) facets.get(i);
			// Either configured codes or values seen in the results, depending on
			// displayNULLFacet.
			Map valueMap = cubeData.getFacetValues(facetID);
			Iterator it = valueMap.keySet().iterator();
			setting.append("{id:\"").append(facetID).append("\"");
			// For an ordinary facet, this emits a tree with a root "<facet>_sum" titled "所有" plus
			// the parameter name, and each value as a child of that root. Each child is titled by
			// its name, or by its key when the name is blank. For example, facet A with {1=North,
			// 2=""} gives root A_sum, child 1 titled North and child 2 titled 2. The facet must
			// have a registered output definition.
			if (!CubeGridHelper.CUBE_INDEX_NAME.equals(facetID)) {
				String parentId = CubeGridHelper.getCubeSumName(facetID);
				ParameterOfOutDef outParam = getOutParam(facetID);
				setting.append(",title:\"").append(outParam.getParameterName());
				setting.append("\",isTree:true,collapsed:true");
				setting.append(",values:[{id:\"").append(parentId);
				setting.append("\", title:\"所有").append(outParam.getParameterName());
				setting.append("\", collapsed:true}");
				while (it.hasNext()) {
					String key = (String) it.next();
					String name = (String) valueMap.get(key);
					setting.append(",{id:\"").append(key).append("\",");
					setting.append(" title:\"").append(name != null && !"".equals(name.trim()) ? name : key);
					setting.append("\",parentId:\"").append(parentId).append("\"}");
				}
				setting.append("]},");
			} else {
				// Cube 指标集合
				setting.append(",values:[");				
				while (it.hasNext()) {
					String indexStr = (String) it.next();
					ParameterOfOutDef outParam = getOutParam(indexStr);
					setting.append("{id:\"").append(indexStr).append("\",");
					setting.append("title:\"").append(outParam.getParameterName());
					setting.append("\"},");
				}
				if (valueMap.size() >= 1)
					setting.deleteCharAt(setting.length() - 1);
				setting.append("]},");
			}
		}
		// Every facet entry ends with "]},", so the final comma is dropped when any facet was
		// written; with none the result is "[]".
		if (facets.size() >= 1)
			setting.deleteCharAt(setting.length() - 1);
		setting.append("]");
		return setting.toString();
	}

	// 取得结果数据集，Smartclient中的Grid显示
	public List getDataList() {
		return cubeData.getData();
	}

	// 取得默认行维度的设置，形成Smartclient设置的属性
	public String getDefaultRows() {
		StringBuffer sb = new StringBuffer("[");
		List facets = cubeData.getFacets();
		// n counts the non-metric facets, so the trailing comma is removed only when a key was
		// appended; facets [A, B, metric] give ["A","B"].
		int n = facets.size();
		Iterator iter = facets.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			if (CubeGridHelper.CUBE_INDEX_NAME.equals(key)) {
				--n;
				continue;
			}
			sb.append("\"").append(key).append("\",");
		}
		if (n >= 1)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		return sb.toString();
	}

	// 取得默认列维度的设置，形成Smartclient设置的属性
	public String getDefaultColumns() {
		// The metric facet is always the only default column, the counterpart of its exclusion
		// from getDefaultRows.
		return "[\"" + CubeGridHelper.CUBE_INDEX_NAME + "\"]";
	}

	// 取得计量字段名称
	public String getValueProperty() {
		return cubeData.getMetricField();
	}

	// setter & getter
	public CubeData getCubeData() {
		return cubeData;
	}

	public void setCubeData(CubeData cubeData) {
		this.cubeData = cubeData;
	}

	/**
	 * The first definition registered for a paraid wins; later ones with the same id are ignored.
	 */
	protected void addOutParam(String paraId, ParameterOfOutDef o) {
		if (!outParamMap.containsKey(paraId))
			outParamMap.put(paraId, o);
	}

	protected ParameterOfOutDef getOutParam(String paraId) {
		return (ParameterOfOutDef) outParamMap.get(paraId);
	}

	/**
	 * Reads the "executeQueryForm" session attribute; getSession() with no argument creates a
	 * session if there is none.
	 */
	private static ExecuteQueryForm getForm(HttpServletRequest request) {
		if (request == null) {
			cat.warn("[SmartclientView.getForm]request = null");

			return null;
		}

		ExecuteQueryForm form = (ExecuteQueryForm) request.getSession()
				.getAttribute("executeQueryForm");
		if (form == null) {
			cat.error("[SmartclientView.getForm]= null");
		}
		return form;
	}

	// 存放所有查询出参
	private Map outParamMap = new HashMap();

	private static transient CatLoggerWrap cat = new CatLoggerWrap();
}
