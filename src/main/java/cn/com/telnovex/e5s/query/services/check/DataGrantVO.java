/*
 * Carries everything a DataGrantCheck receives: the connection, user, query view, current result
 * row and output parameter definitions. It also holds a map that addRecordToMap builds from the
 * row. Callers set the row and the definitions first, then call addRecordToMap, so checks can look
 * up column values by parameter id instead of by position.
 */
package cn.com.telnovex.e5s.query.services.check;

import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataGrantVO {

	/**
	 * DataGrantService closes this connection after the check returns, so it is usable only while
	 * execute runs.
	 */
	private Connection conn = null;

	private DataGrant user = null;

	private ArrayList paramOfOutDefAL = null;

	private QueryView queryView = null;

	private ResultRow currRecord = null;

	/**
	 * Keyed by each output definition's paraid, with the row's column string at the same index as
	 * value; null until addRecordToMap or setCurrRecordMap runs.
	 */
	private Map currRecordMap = null;

	/**
	 * Pairs definition i with column i of the current row, so the definitions must be in the row's
	 * column order. For example, definitions [A, B] with row values ["1","2"] give {A=1, B=2}. An
	 * existing map is reused, not cleared, so repeated calls overwrite entries with the same
	 * paraid, and a duplicate paraid keeps the later column's value.
	 */
	public void addRecordToMap() {
		if (getCurrRecordMap() == null) {
			setCurrRecordMap(new HashMap());
		}
		for (int i = 0; i < getParamOfOutDefAL().size(); i++) {
			ParameterOfOutDef tmpParamOfOutDef = (ParameterOfOutDef) getParamOfOutDefAL()
					.get(i);
			String tmpColValue = getCurrRecord().getColValue(i);
			getCurrRecordMap().put(tmpParamOfOutDef.getParaid(), tmpColValue);
		}

	}

	public Map getCurrRecordMap() {
		return currRecordMap;
	}

	public void setCurrRecordMap(Map currRecordMap) {
		this.currRecordMap = currRecordMap;
	}

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public ResultRow getCurrRecord() {
		return currRecord;
	}

	public void setCurrRecord(ResultRow currRecord) {
		this.currRecord = currRecord;
	}

	public QueryView getQueryView() {
		return queryView;
	}

	public void setQueryView(QueryView queryView) {
		this.queryView = queryView;
	}

	public DataGrant getUser() {
		return user;
	}

	public void setUser(DataGrant user) {
		this.user = user;
	}

	public ArrayList getParamOfOutDefAL() {
		return paramOfOutDefAL;
	}

	public void setParamOfOutDefAL(ArrayList paramOfOutDefAL) {
		this.paramOfOutDefAL = paramOfOutDefAL;
	}

}
