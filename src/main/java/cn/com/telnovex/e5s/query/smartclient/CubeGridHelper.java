/*
 * Fills a CubeGrid's CubeData from an executed query form. A first pass over the displayed output
 * definitions turns type "1" definitions into facets with their code-list values and names, and
 * type "2" definitions into values of the metric facet. A second pass flattens each result row
 * into one data map per measure column, carrying the dimension values read so far, and records
 * seen dimension values as groupBys. The metric facet is appended last, so it follows every
 * dimension in facet order.
 */
package cn.com.telnovex.e5s.query.smartclient;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CodeItem;
import cn.com.telnovex.e5s.utility.CodeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CubeGridHelper {

	public static final String CUBE_ANGEL_TYPE = "1";

	public static final String CUBE_INDEX_TYPE = "2"; // 值类型的才是测量指标

	public static final String CUBE_INDEX_NAME = "metric"; // 测量指标原始字段名

	public static final String CUBE_VALUE_SUM = "_sum"; // 测量指标的统计行后缀
	
	/**
	 * 初始化Cube开放数据
	 * 
	 * @param isc
	 * @param form
	 */
	public static void initCubeGrid(CubeGrid isc, ExecuteQueryForm form) {
		// 查询出参
		List outParamDefs = form.getParamOfOutDefs();

		// 初始化开放数据集对象，并保存
		CubeData cubeData = new CubeData();
		isc.setCubeData(cubeData);
		// 初始化维度信息和测量指标信息
		Iterator iter = outParamDefs.iterator();
		while (iter.hasNext()) {
			ParameterOfOutDef o = (ParameterOfOutDef) iter.next();
			// 显示标识
			if (!o.isDisplay()) {
				continue;
			}
			isc.addOutParam(o.getParaid(), o);
			// Displayed definitions of other types are still registered through addOutParam but
			// become neither facets nor metrics.
			if (CUBE_ANGEL_TYPE.equals(o.getDitp())) {
				cubeData.addFacet(o.getParaid());
				// 添加维度的可选值列表，主要用于内部处理
				CodeManager codeManager = CodeManager.getInstance();
				// When the code type yields a null or empty list, the facet gets no configured
				// values, and CubeData falls back to values seen in the results.
				List codeList = codeManager.getCodesList(o.getCodeType());
				if (codeList != null && codeList.size() > 0) {
					Map angleValues = new HashMap();
					for (int i = 0; i < codeList.size(); i++) {
						CodeItem codeItem = (CodeItem) codeList.get(i);
						angleValues.put(codeItem.getCodeNo(), codeItem
								.getCodeName());
					}
					cubeData.addFacetValueList(o.getParaid(), angleValues);
				}
			} else if (CUBE_INDEX_TYPE.equals(o.getDitp())) {
				// 添加量度指标
				cubeData.addFacetValue(CUBE_INDEX_NAME, o.getParaid());
				// add groupBy
				cubeData.addGroupBys(CUBE_INDEX_NAME, o.getParaid());
			}
		}

		// 添加结果游标，主要用于内部处理
		List dataList = new ArrayList();
		List valuelist = form.getListParamOfOutValuesForm().getAllList();
		Iterator iter1 = valuelist.iterator();
		while (iter1.hasNext()) {
			ResultRow row = (ResultRow) iter1.next();
			List rowValues = row.getARow();
			Map rowMap = new HashMap();
			// Column i pairs with definition i, hidden ones included, so hidden columns are
			// skipped by index without shifting the alignment.
			for (int i = 0; outParamDefs != null && i < outParamDefs.size(); i++) {
				ParameterOfOutDef outParam = (ParameterOfOutDef) outParamDefs.get(i);
				String colValue = (String)rowValues.get(i);
				// 显示标识
				if (!outParam.isDisplay()) {
					continue;
				}
                // A column holding the total or subtotal label ends the row. Columns after it are
                // dropped, while measure maps already added for earlier columns stay.
                if("合计：".equals(colValue) || "小计：".equals(colValue))
                    break;
				// Each measure column yields its own map: a copy of the dimensions collected so
				// far plus metric=<paraid> and value=<column value>. For example, [region=North,
				// sales=5, cost=3] gives {region=North, metric=sales, value=5} and {region=North,
				// metric=cost, value=3}. Any non-measure column goes to the else branch, and a
				// dimension placed after a measure is missing from that measure's map.
				if (CUBE_INDEX_TYPE.equals(outParam.getDitp())) {
					// 如果是指标集合
					Map tmp = new HashMap();
					tmp.putAll(rowMap);
					tmp.put(CUBE_INDEX_NAME, outParam.getParaid());
					tmp.put(isc.getValueProperty(), colValue);
					dataList.add(tmp);
				} else {
					rowMap.put(outParam.getParaid(), colValue);
					// add groupBy
					cubeData.addGroupBys(outParam.getParaid(), colValue);
				}
			}
		}
		// 指标也作为一个维度，主要用于内部处理
		cubeData.addFacet(CUBE_INDEX_NAME);
		cubeData.setData(dataList);
	}

	/**
	 * 计算汇总值
	 * 
	 * @param isv
	 */
	public static void eval(CubeGrid isv) {
		// Totals are computed by GroupTools over the same CubeData the grid holds.
		GroupTools groupTools = new GroupTools();
		groupTools.setCubeData(isv.getCubeData());
		groupTools.evalTotalCount();
	}

	/**
	 * 获得维度统计的后缀
	 * 
	 * @param facetID
	 */
	public static String getCubeSumName(String facetID) {
		// For example, "region" gives "region_sum", the id of the root node in
		// CubeGrid.getFacetSetting.
		return facetID + CUBE_VALUE_SUM;
	}

	public static String getMetricValue(Map DataMap) {
		return (String) DataMap.get("metric");
	}

	public static Map getMetrics(CubeData cubeData) {
		return cubeData.getFacetValues(CUBE_INDEX_NAME);
	}

}
