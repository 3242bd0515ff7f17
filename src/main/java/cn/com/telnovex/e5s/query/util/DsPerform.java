/*
 * Merges a query's stored configuration with the definitions read from its dataset, and all state
 * lives in the query config reached through the context. fillqry is the entry point. It copies
 * four main settings, rebuilds the input, output and angle lists by matching paraid, copies level
 * fields onto the angle levels, and then fills blank flags with defaults. Each rebuild reads the
 * configured and dataset lists and installs a new list through a setter. The last step therefore
 * works on the merged lists.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.DsAngleView;
import cn.com.telnovex.e5s.query.valueobject.DsInView;
import cn.com.telnovex.e5s.query.valueobject.DsOutView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QryanglelevView;
import cn.com.telnovex.e5s.query.valueobject.QrydsanglelevView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Category;

public class DsPerform {

	/**
	 * Logger for the runtime class. It carries the missing-level warnings and the debug dumps.
	 */
	protected transient Category cat = Category.getInstance(this.getClass());

	/**
	 * When true, each rebuild logs the configured, dataset and merged lists after installing the
	 * merged one. It starts false, and nothing in this class sets it.
	 */
	protected boolean debug = false;

	public DsPerform() {
		super();
	}

	/**
	 * Order matters here. processDefaultValue must run after the input and output rebuilds so that
	 * new and padding entries also get default flags.
	 */
	public void fillqry(QueryModuleContext context) {
		processMainDef(context);
		processParamOfInDefs(context);
		processParamOfOutDef(context);
		processAngles(context);
		processAngleLevel(context);
		processDefaultValue(context);
	}
	/** 将不确定的默认值修改为确定 */
	protected void processDefaultValue(QueryModuleContext context) {
		// 处理输入参数
		ArrayList paramOfInDefs = context.getQueryConfig().getParamOfInDefs();
		// A null or empty hasCode or allowSelectAll becomes "2". Any other value is kept as it is.
		if (paramOfInDefs != null) {
			Iterator iter = paramOfInDefs.iterator();
			while (iter.hasNext()) {
				ParameterOfInDef element = (ParameterOfInDef) iter.next();
				// Null entries are skipped so that they cannot throw here.
				if (element == null)
					continue;
				if (element.getHasCode() == null
						|| "".equals(element.getHasCode())) {
					element.setHasCode("2");// 无代码表
				}
				if (element.getAllowSelectAll() == null
						|| "".equals(element.getAllowSelectAll())) {
					element.setAllowSelectAll("2");// 不能多选
				}
			}
		}
		// 处理输出参数
		ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs();
		// Output entries only get a hasCode default. They have no allowSelectAll step.
		if (paramOfOutDefs != null) {
			Iterator iter = paramOfOutDefs.iterator();
			while (iter.hasNext()) {
				ParameterOfOutDef element = (ParameterOfOutDef) iter.next();
				if (element != null ) {
					if(element.getHasCode() == null
							|| "".equals(element.getHasCode()))
					element.setHasCode("2");// 无代码表
				}
			}
		}
	}

	/**
	 * Copies content, procedure definition, call flag and execution type from the dataset view
	 * onto the query view. Nothing here catches a missing view.
	 */
	protected void processMainDef(QueryModuleContext context) {
		context.getQueryConfig().getQueryView().setQueryContent(
				context.getQueryConfig().getDsView().getDscnt());
		context.getQueryConfig().getQueryView().setProDef(
				context.getQueryConfig().getDsView().getProdef());
		context.getQueryConfig().getQueryView().setCallProFlag(
				context.getQueryConfig().getDsView().getCallproflag());
		context.getQueryConfig().getQueryView().setSqlexectype(
				context.getQueryConfig().getDsView().getSqlexectype());
	}

	protected void processAngleLevel(QueryModuleContext context) {
		// A paraid or level with no entry in the dataset level map is logged and skipped, and that
		// level keeps its previous field and filtfield. Any other exception is only printed.
		try {
			HashMap anglesMap = context.getQueryConfig().getAnglelevMap();
			HashMap dsanglesMap = context.getQueryConfig().getDsanglelevMap();
			Iterator itpara = anglesMap.keySet().iterator();
			// 用数据集中的层级定义更新查询配置中的层级字段
			while (itpara.hasNext()) {
				String paraid = (String) itpara.next();
				HashMap levMap = (HashMap) anglesMap.get(paraid);

				Iterator itlev = levMap.keySet().iterator();
				while (itlev.hasNext()) {
					String lev = (String) itlev.next();
					QryanglelevView alv = (QryanglelevView) levMap.get(lev);
					// Both maps have the form paraid to (level to view). The setters below change
					// the QryanglelevView objects held in anglesMap in place.
					HashMap dsLevMap = (HashMap) dsanglesMap.get(paraid);
					QrydsanglelevView dsalv = dsLevMap == null ? null
							: (QrydsanglelevView) dsLevMap.get(lev);
					if (dsalv == null) {
						cat.warn("数据集中无层级定义: paraid=" + paraid + ", lev=" + lev);
						continue;
					}
					alv.setField(dsalv.getField());
					alv.setFiltfield(dsalv.getFiltfield());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result follows dataset order. Configured angles with no dataset paraid are dropped, and
	 * dataset-only angles are appended as new entries.
	 */
	protected void processAngles(QueryModuleContext context) {

		ArrayList angles = context.getQueryConfig().getAngles(); // 原来配置文件中的
		ArrayList dsangles = context.getQueryConfig().getDsangles(); // 原来sql语句中的
		ArrayList newangles = new ArrayList();
		int size = angles.size();
		int isize = dsangles.size();
		for (int i = 0; i < isize; i++) {

			DsAngleView dsvalue = (DsAngleView) dsangles.get(i);
			String dsext = "1"; // 0表示配置和sql语句中都有；1表示只在sql语句中有
			for (int j = 0; j < size; j++) {
				AngleView olddef = (AngleView) angles.get(j);
				String oldparaid = olddef.getParaid();
				String dsparaid = dsvalue.getParaid();
				// A match needs a non-empty configured paraid equal to the dataset paraid. A null
				// dataset paraid never matches, so it always yields a new angle.
				if (oldparaid != null && dsparaid != null
						&& !oldparaid.equals("")
						&& oldparaid.equals(dsparaid)) {

					// The clone leaves the configured angle unchanged, so the debug dump still
					// shows its old anglenum and field.
					AngleView newdef = (AngleView) olddef.clone();
					dsext = "0";
					newdef.setDsext("0");
					// 更新维度编号
					newdef.setAnglenum(dsvalue.getAnglenum());
					// 更新维度字段定义
					newdef.setField(dsvalue.getField());
					newangles.add(newdef);
					// The first configured angle with that paraid wins. Later duplicates are never
					// used.
					break;

				}
			}

			if (!dsext.equals("0")) {
				// A dataset-only angle gets the query id, an empty codetp and dsext "1".
				AngleView angledef = new AngleView();
				angledef.setQueryId(context.getQueryConfig().getQueryView()
						.getQueryId());
				angledef.setAnglenum(dsvalue.getAnglenum());
				angledef.setAnglenm(dsvalue.getAnglenm());
				angledef.setCodetp("");
				angledef.setParaid(dsvalue.getParaid());
				// 设置维度定义字段
				angledef.setField(dsvalue.getField());
				angledef.setDsext("1");// 只在sql中有
				newangles.add(angledef);
			}

		}
		// This replaces the configured angle list.
		context.getQueryConfig().setAngles(newangles);

		if (debug) {
			debugAngleParameter(angles, dsangles, newangles);
		}
	}

	/**
	 * The first pass keeps configured inputs in their own order and updates them from the dataset.
	 * The second pass appends dataset-only inputs, and padding then fills the list up to 150.
	 */
	protected void processParamOfInDefs(QueryModuleContext context) {

		ArrayList paramOfInDefs = context.getQueryConfig().getParamOfInDefs(); // 原来配置文件中的
		ArrayList dsInDefs = context.getQueryConfig().getDsInDefs(); // 原来sql语句中的
		ArrayList newInDefs = new ArrayList();
		int size = paramOfInDefs.size();
		int isize = dsInDefs.size();
		for (int i = 0; i < size; i++) {
			ParameterOfInDef newdef = (ParameterOfInDef) paramOfInDefs.get(i);
			String oldparaid = newdef.getParaid();
			String extflag = newdef.getDsext();
			// Entries whose dsext is "2" are dropped. If such an entry matches a dataset paraid,
			// the second pass also counts it as matched, so that dataset parameter appears in
			// neither pass.
			if (extflag == null || !extflag.equals("2")) {
				for (int j = 0; j < isize; j++) {
					DsInView dv = (DsInView) dsInDefs.get(j);
					if (dv.getParaid() != null && dv.getParaid().equals(oldparaid)) {
						// The configured object is updated in place, not copied, and the first
						// dataset match wins. A configured entry with no dataset match is dropped.
						newdef.setParameterNumber(dv.getParanum());
						newdef.setProPara(dv.getPropara());
						newdef.setDsext("0");// 在配置文件和sql中都有
						newInDefs.add(newdef);
						break;
					}
				}
			}
		}
		// Matching here ignores dsext. A dataset input with a null paraid never matches, so it is
		// always added as new.
		for (int i = 0; i < isize; i++) {
			DsInView dv = (DsInView) dsInDefs.get(i);
			String dvparaid = dv.getParaid();
			String sch = "0";
			for (int j = 0; j < size; j++) {
				ParameterOfInDef indef = (ParameterOfInDef) paramOfInDefs
						.get(j);
				String inparaid = indef.getParaid();
				if (dvparaid != null && inparaid != null
						&& inparaid.equals(dvparaid)) {
					sch = "1";
					break;
				}
			}
			if (sch.equals("0")) {
				ParameterOfInDef newdef = new ParameterOfInDef();
				newdef.setQueryId(context.getQueryConfig().getQueryView()
						.getQueryId());
				newdef.setParameterNumber(dv.getParanum());
				// 更新页面显示序号
				newdef.setShownum(dv.getParanum() + isize);
				newdef.setParameterType(dv.getParaType());
				newdef.setParameterName(dv.getParaName());
				newdef.setProPara(dv.getPropara());
				newdef.setParaid(dv.getParaid());
				newdef.setField(dv.getField());
				// 设置默认值
				newdef.setDefaultValue(dv.getDftvlu());
				newdef.setValue(dv.getDftvlu());
				newdef.setDsext("1");// 只在sql中有
				newdef.setExtflag("2");// sql独有的参数
				newInDefs.add(newdef);
			}
		}
		// 用空参数补足到150个
		while (newInDefs.size() < 150) {
			ParameterOfInDef parameterOfInDef = new ParameterOfInDef();
			// Padding numbers continue after the dataset count. With 4 merged entries and 3
			// dataset inputs, the first pad gets number and shownum 8, and the last pad (size 149)
			// gets 153. A list already at 150 or more gets no padding.
			parameterOfInDef.setParameterNumber(newInDefs.size() + 1 + isize);
			parameterOfInDef.setShownum(newInDefs.size() + 1 + isize);
			// Extflag "9" marks padding, which the debug dump leaves out.
			parameterOfInDef.setExtflag("9");
			newInDefs.add(parameterOfInDef);
		}
		context.getQueryConfig().setParamOfInDefs(newInDefs);

		if (debug) {
			// Matched entries in paramOfInDefs were changed in place, so the dump shows them with
			// their new values.
			debugInputParameter(paramOfInDefs, dsInDefs, newInDefs);
		}
	}

	/**
	 * The result follows dataset order, and configured outputs absent from the dataset are
	 * dropped. Unlike inputs, there is no dsext filter and no padding.
	 */
	protected void processParamOfOutDef(QueryModuleContext context) {
		ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs(); // 原来配置文件中的
		ArrayList dsOutDefs = context.getQueryConfig().getDsOutDefs(); // 原来sql语句中的
		ArrayList newOutDefs = new ArrayList();
		int size = paramOfOutDefs.size();
		int isize = dsOutDefs.size();
		for (int i = 0; i < isize; i++) {

			DsOutView dsvalue = (DsOutView) dsOutDefs.get(i);

			String dsparaid = dsvalue.getParaid();

			String dsext = "1";// 0表示配置文件和sql语句中都有；1表示只在sql语句中有
			for (int j = 0; j < size; j++) {
				ParameterOfOutDef newdef = (ParameterOfOutDef) paramOfOutDefs
						.get(j);
				// 更新定义序号和字段定义

				String paraid = newdef.getParaid();

				// The configured object is updated in place. Two dataset outputs sharing a paraid
				// both pick the same object, so it appears twice and holds the later one's values.
				if (paraid != null && dsparaid != null && paraid.equals(dsparaid)) {
					dsext = "0";
					newdef.setDsext("0"); // 在配置文件和sql中都有
					newdef.setParameterNumber(dsvalue.getParanum());
					newdef.setIsSort(dsvalue.getIsSort());
					newdef.setField(dsvalue.getField());
					newdef.setSortfield(dsvalue.getSortfield());
					//设置默认排序方式
					newdef.setDefaultSort(dsvalue.getDefaultSort());
					newdef.setParameterType(dsvalue.getParaType()); //设定参数的类型
					newOutDefs.add(newdef);
					break;
				}
			}
			if (!dsext.equals("0")) {
				ParameterOfOutDef newdef = new ParameterOfOutDef();
				newdef.setQueryId(context.getQueryConfig().getQueryView()
						.getQueryId());
				newdef.setParameterNumber(dsvalue.getParanum());
				// As with inputs, the shown number is paranum plus the dataset count. For example,
				// paranum 1 with 4 dataset outputs gives 5.
				newdef.setShownum(dsvalue.getParanum() + isize);
				newdef.setParameterType(dsvalue.getParaType());
				newdef.setParameterName(dsvalue.getParaName());
				newdef.setParaid(dsvalue.getParaid());
				newdef.setField(dsvalue.getField());
				// 设置排序定义
				newdef.setSortfield(dsvalue.getSortfield());
				//设置默认排序方式
				newdef.setDefaultSort(dsvalue.getDefaultSort());
				newdef.setIsSort(dsvalue.getIsSort());
				String hasCodeTemp = dsvalue.getHasCode();
				// hasList is "1" only when the dataset hasCode is "3" or "4". Null or any other
				// value gives "0".
				if ("3".equals(hasCodeTemp) || "4".equals(hasCodeTemp))
					newdef.setHasList("1");
				else	
					newdef.setHasList("0");
				newdef.setExtflag("2"); // sql独有的参数
				newdef.setDsext("1");// 只在sql中有
				// 设置sql输出字段代码表定义
				newdef.setHasCode(dsvalue.getHasCode());
				newdef.setCodeType(dsvalue.getCodeTp());	
				newOutDefs.add(newdef);
			}
		}
		context.getQueryConfig().setParamOfOutDefs(newOutDefs);

		if (debug) {
			debugOutputParameter(paramOfOutDefs, dsOutDefs, newOutDefs);
		}
	}

	/**
	 * Logs the dataset list in full. In both parameter lists, entries with extflag "9" are
	 * skipped.
	 */
	protected void debugInputParameter(ArrayList paramOfInDefs,
			ArrayList dsInDefs, ArrayList newInDefs) {
		cat.debug("输入参数整合:");
		Iterator iter = dsInDefs.iterator();
		//  数据集输入参数定义
		while (iter.hasNext()) {
			Object element = iter.next();
			cat.debug("数据集输入参数定义："+element);
		}
		//  查询输入参数定义
		Iterator iter1 = paramOfInDefs.iterator();

		while (iter1.hasNext()) {
			ParameterOfInDef element = (ParameterOfInDef) iter1.next();
			if (!"9".equals(element.getExtflag())) {
				cat.debug("查询输入参数定义："+element);
			}
		}
		//  整合后查询输入参数定义
		Iterator iter2 = newInDefs.iterator();
		while (iter2.hasNext()) {
			ParameterOfInDef element = (ParameterOfInDef) iter2.next();
			if (!"9".equals(element.getExtflag())) {
				cat.debug("整合后查询输入参数定义："+element);
			}
		}

	}

	/**
	 * Logs the dataset, configured and merged output lists in full, in that order.
	 */
	protected void debugOutputParameter(ArrayList paramOfOutDefs,
			ArrayList dsOutDefs, ArrayList newOutDefs) {
		cat.debug("输出参数整合:");
		//  数据集输出参数定义
		Iterator iter = dsOutDefs.iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			cat.debug("数据集输出参数定义："+element);
		}
		//  查询输出参数定义
		Iterator iter1 = paramOfOutDefs.iterator();
		while (iter1.hasNext()) {
			Object element = iter1.next();
			cat.debug("查询输出参数定义："+element);
		}
		//  整合后查询输出参数定义
		Iterator iter2 = newOutDefs.iterator();

		while (iter2.hasNext()) {
			Object element = iter2.next();
			cat.debug("整合后查询输出参数定义："+element);
		}
	}

	/**
	 * Logs the dataset, configured and merged angle lists. The configured list still holds the
	 * unmodified originals because matches were cloned.
	 */
	protected void debugAngleParameter(ArrayList angles, ArrayList dsangles,
			ArrayList newangles) {
		cat.debug("分析角度参数整合:");
		//  数据集分析角度定义
		Iterator iter = dsangles.iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			cat.debug("数据集分析角度定义："+element);
		}
		//  查询分析角度定义
		Iterator iter1 = angles.iterator();
		while (iter1.hasNext()) {
			Object element = iter1.next();
			cat.debug("查询分析角度定义："+element);
		}
		//  整合后查询分析角度定义
		Iterator iter2 = newangles.iterator();

		while (iter2.hasNext()) {
			Object element = iter2.next();
			cat.debug("整合后查询分析角度定义："+element);
		}
	}
}
