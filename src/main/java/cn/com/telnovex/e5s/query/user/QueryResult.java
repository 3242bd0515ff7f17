/*
 * Collects what a query run produces for the page: the cached row set, the summary result, the
 * runtime log, the query view, parameter and URL lists, and paging, sort and orientation values.
 * Fields are package-private and have plain getters and setters. setQueryView is the only setter
 * that does more than assign, and null passes through it as null. Until a setter replaces them,
 * paraResultList, qryUrlValues and listUrl are empty lists, paraInList and paramOfOutDefs are
 * null, and outCols is 1.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.io.Serializable;
import java.util.ArrayList;

import sun.jdbc.rowset.CachedRowSet;

public class QueryResult implements Serializable {
	QueryCalculateResult  calculate;
	QueryRuntimeLog runtimeLog;
	CachedRowSet crs;

	public String getAngle() {
		return angle;
	}

	public QueryCalculateResult getCalculate() {
		return calculate;
	}

	public CachedRowSet getCrs() {
		return crs;
	}

	public ArrayList getListUrl() {
		return listUrl;
	}

	public int getOutCols() {
		return outCols;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public ArrayList getParaInList() {
		return paraInList;
	}

	public ArrayList getParamOfOutDefs() {
		return paramOfOutDefs;
	}

	public ArrayList getParaResultList() {
		return paraResultList;
	}

	public ArrayList getQryUrlValues() {
		return qryUrlValues;
	}

	public QueryView getQueryView() {
		return queryView;
	}

	public QueryRuntimeLog getRuntimeLog() {
		return runtimeLog;
	}

	public String getSort() {
		return sort;
	}

	public boolean isKeytransfer() {
		return keytransfer;
	}

	public void setAngle(String angle) {
		this.angle = angle;
	}

	public void setCalculate(QueryCalculateResult calculate) {
		this.calculate = calculate;
	}

	public void setCrs(CachedRowSet crs) {
		this.crs = crs;
	}

	public void setListUrl(ArrayList listUrl) {
		this.listUrl = listUrl;
	}

	public void setOutCols(int outCols) {
		this.outCols = outCols;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setParaInList(ArrayList paraInList) {
		this.paraInList = paraInList;
	}

	public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
		this.paramOfOutDefs = paramOfOutDefs;
	}

	public void setParaResultList(ArrayList paraResultList) {
		this.paraResultList = paraResultList;
	}

	public void setQryUrlValues(ArrayList qryUrlValues) {
		this.qryUrlValues = qryUrlValues;
	}

	/**
	 * Keeps a copy: the engine writes the parsed SQL into the result's view, and the form's view that
	 * the commands pass in keeps the definition's SQL (the cross-tab runs it again).
	 */
	public void setQueryView(QueryView queryView) {
		this.queryView = queryView == null ? null : (QueryView) queryView.clone();
	}

	public void setRuntimeLog(QueryRuntimeLog runtimeLog) {
		this.runtimeLog = runtimeLog;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setKeytransfer(boolean keytransfer) {
		this.keytransfer = keytransfer;
	}

	boolean keytransfer = false;

	ArrayList paraInList = null;
	ArrayList paraResultList = new ArrayList();
	ArrayList qryUrlValues = new ArrayList();
	QueryView queryView = null;
	int outCols = 1;
	/**
	 * sort and angle default to a single space, not null.
	 */
	String sort = " ";
	String angle = " ";
	ArrayList paramOfOutDefs;
	ArrayList listUrl = new ArrayList();
	/**
	 * Both paging values stay 0 until set.
	 */
	int pageIndex;
	int	pageSize ;
}
