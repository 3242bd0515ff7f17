/*
 * Holds the state of one query as a serializable bean. It carries the query definition (QueryView
 * with its input and output parameter definition lists), the input values, lists for buttons,
 * conditions, plugins, angles, measures and URLs, paging and drill settings, and a parallel set of
 * data-service fields (DsView, dsInDefs, dsOutDefs, dsangles, dsanglelevMap). Every field has a
 * plain getter and setter that return or store the reference as given, so callers share the same
 * list and map objects with this bean. No setter reads or changes another field, so fields can be
 * filled in any order. Serialising an instance needs every object held in these fields to be
 * serializable too.
 */
package cn.com.telnovex.e5s.query.config;

import cn.com.telnovex.e5s.query.valueobject.DsView;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询配置类
 */
public class QueryConfig implements Serializable {

	/**
	 * jbInit has an empty body, so construction leaves every field at its declared default; any
	 * exception from it is printed and swallowed rather than thrown.
	 */
	public QueryConfig() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//存放对象
	protected QueryView queryView = null; //查询对象
	/**
	 * A second QueryView kept beside queryView; nothing here copies one into the other, so each
	 * must be set on its own.
	 */
	protected QueryView oriQueryView = null; //查询对象
	/**
	 * All the list fields start null and stay null until their setter runs, so readers must check
	 * for null.
	 */
	protected ArrayList paramOfInDefs ; //参数定义列表(完整参数)
	protected ArrayList paramOfOutDefs ; //查询结果参数定义列表(可能不是一下全部结果，显示其中某部分)
	protected ArrayList paraInValueList ; //参数值列表(ParameterOfInValue)
	protected ArrayList buttons ; //按钮
	protected ArrayList extqry ; //自助条件
	protected ArrayList boxqry ; //条件盒子
	protected ArrayList plugins ;	//插件配置
	protected ArrayList angles ;  //角度配置
	protected ArrayList meas ;  //指标配置
	protected ArrayList urls ;
	/**
	 * Defaults to 0 like pageIndex and pageSize, and no setter checks the range or ties these
	 * numbers to each other.
	 */
	protected int allSize ;//结果集所有
	protected int pageIndex;
	protected int pageSize;
	protected String rowid;
	protected String colid;//角度列
	protected String drillmode;//钻取类型
	/**
	 * sort, angle and the two exec-time strings start as empty strings, while oriAngle, rowid,
	 * colid and drillmode start null, so checks for "not set" differ between them.
	 */
	protected String sort = "";
	protected String angle = "";
	protected String oriAngle = null;//原先的angle
	protected String beginexectime = "";
	protected String endexectime = "" ;
	protected String uuid = "";
	/**
	 * Both angle-level maps start null until a setter supplies them.
	 */
	protected HashMap anglelevMap = null;
	protected HashMap dsanglelevMap = null;//数据服务汇总
	protected boolean keytransfer = false;

	/**
	 * These data-service fields are set independently of queryView and its definition lists;
	 * filling one set leaves the other untouched.
	 */
	protected DsView dsView = null ; //数据服务查询对象
	protected ArrayList dsInDefs ; //参数定义列表
	protected ArrayList dsOutDefs ; //查询结果参数定义列表
	protected ArrayList dsangles ;  //角度配置

	public ArrayList getButtons() {
		return buttons;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getButtons, and
	 * the other setters behave the same way.
	 */
	public void setButtons(ArrayList buttons) {
		this.buttons = buttons;
	}
	public ArrayList getExtqry() {
		return extqry;
	}
	public void setExtqry(ArrayList extqry) {
		this.extqry = extqry;
	}
	public ArrayList getBoxqry() {
		return boxqry;
	}
	public void setBoxqry(ArrayList boxqry) {
		this.boxqry = boxqry;
	}

	public ArrayList getParamOfInDefs() {
		return paramOfInDefs;
	}
	public void setParamOfInDefs(ArrayList paramOfInDefs) {
		this.paramOfInDefs = paramOfInDefs;
	}
	public ArrayList getParamOfOutDefs() {
		return paramOfOutDefs;
	}
	public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
		this.paramOfOutDefs = paramOfOutDefs;
	}
	public ArrayList getPlugins() {
		return plugins;
	}
	public void setPlugins(ArrayList plugins) {
		this.plugins = plugins;
	}

	public QueryView getQueryView() {
		return queryView;
	}
	public ArrayList getParaInValueList() {
		return paraInValueList;
	}
	public ArrayList getAngles() {
		return angles;
	}
	public ArrayList getUrls() {
		return urls;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public String getAngle() {
		return angle;
	}
	public String getBeginexectime() {
		return beginexectime;
	}
	public String getEndexectime() {
		return endexectime;
	}
	public String getSort() {
		return sort;
	}
	public boolean isKeytransfer() {
		return keytransfer;
	}
	public String getUuid() {
		return uuid;
	}
	public ArrayList getDsangles() {
		return dsangles;
	}
	public ArrayList getDsInDefs() {
		return dsInDefs;
	}
	public ArrayList getDsOutDefs() {
		return dsOutDefs;
	}
	public DsView getDsView() {
		return dsView;
	}
	public HashMap getDsanglelevMap() {
		return dsanglelevMap;
	}
	public HashMap getAnglelevMap() {
		return anglelevMap;
	}

	public String getColid() {
		return colid;
	}
	public String getRowid() {
		return rowid;
	}
	public String getDrillmode() {
		return drillmode;
	}
	public ArrayList getMeas() {
		return meas;
	}
	public int getAllSize() {
		return allSize;
	}


	public void setQueryView(QueryView queryView1) {
		this.queryView = queryView1;
	}

	public void setParaInValueList(ArrayList paraInValueList1) {
		this.paraInValueList = paraInValueList1;
	}
	public void setAngles(ArrayList angles) {
		this.angles = angles;
	}
	public void setUrls(ArrayList urls) {
		this.urls = urls;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setAngle(String angle) {
		this.angle = angle;
	}
	public void setBeginexectime(String beginexectime) {
		this.beginexectime = beginexectime;
	}
	public void setEndexectime(String endexectime) {
		this.endexectime = endexectime;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setKeytransfer(boolean keytransfer) {
		this.keytransfer = keytransfer;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setDsangles(ArrayList dsangles) {
		this.dsangles = dsangles;
	}
	public void setDsInDefs(ArrayList dsInDefs) {
		this.dsInDefs = dsInDefs;
	}
	public void setDsOutDefs(ArrayList dsOutDefs) {
		this.dsOutDefs = dsOutDefs;
	}
	public void setDsView(DsView dsView) {
		this.dsView = dsView;
	}
	public void setDsanglelevMap(HashMap dsanglelevMap) {
		this.dsanglelevMap = dsanglelevMap;
	}
	public void setAnglelevMap(HashMap anglelevMap) {
		this.anglelevMap = anglelevMap;
	}

	public void setColid(String colid) {
		this.colid = colid;
	}
	public void setRowid(String rowid) {
		this.rowid = rowid;
	}
	public void setDrillmode(String drillmode) {
		this.drillmode = drillmode;
	}
	public void setMeas(ArrayList meas) {
		this.meas = meas;
	}
	public void setAllSize(int allSize) {
		this.allSize = allSize;
	}
	private void jbInit() throws Exception {
	}
	
	public QueryView getOriQueryView() {
		return oriQueryView;
	}
	public void setOriQueryView(QueryView oriQueryView) {
		this.oriQueryView = oriQueryView;
	}
	public String getOriAngle() {
		return oriAngle;
	}
	public void setOriAngle(String oriAngle) {
		this.oriAngle = oriAngle;
	}

}
