/*
 * Holds the state of one selected drill-down row: the query definition it came from, a map from
 * output-parameter ids to that row's values, and text built from the row. setBufferParam fills the
 * map from a result row and the output-parameter definitions. getBufferParam later hands the same
 * map to QueryProcessService so that it can set the input parameters of a follow-up query.
 * isBufferQuery checks whether the stored definition belongs to a given query id. clone gives the
 * copy its own key map, while every other field still refers to the same objects.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.query.html.HtmlData;
import cn.com.telnovex.e5s.query.manager.QueryProcessService;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BufferQuery implements Serializable{
	private QueryView queryDef = null;// 查询定义
	private HashMap key = null;//缓冲的关键字

	private String title = null;
	private String table = null;// 记录的信息
	private String bfQueryObj = null;//获取子查询引用对象字符串
	private String queryType=null;
	public String getQueryType() {
		return queryType;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	public String getQueryId()
	{

		if (queryDef != null)
		{
			return queryDef.getQueryId();
		}
		else
		{
			return null;
		}
	}
	/**
	 * @return Returns the key.
	 */
	public HashMap getKey() {
		return key;
	}
	/**
	 * @param key The key to set.
	 */
	public void setKey(HashMap key) {
		this.key = key;
	}
	/**
	 * @return Returns the queryDef.
	 */
	public QueryView getQueryDef() {
		return queryDef;
	}
	/**
	 * @param queryDef The queryDef to set.
	 */
	public void setQueryDef(QueryView queryDef) {
		this.queryDef = queryDef;
	}
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	public String getBufferClassName()
	{
		if (getQueryDef() != null)
		{
			return getQueryDef().getClassName();
		}
		else
		{
			return null;
		}
	}

	/**
	 * @param title The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns true only when a definition is stored, qryid is non-null, and the two query ids are
	 * equal; a null on either side gives false.
	 */
	public boolean isBufferQuery(String qryid)
	{
		//1.判断查询定义是否一致
		if (queryDef == null || qryid == null || !qryid.equals(queryDef.getQueryId()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * The title is set only while the map is being created, so it holds the first value added
	 * after the map was null, or null if that value was null. Later adds never change it.
	 */
	public void addKeyValue(String key, Object value)
	{
		if (this.key == null)
		{
			this.key = new HashMap();
			if (value != null)
			{
				this.title = value.toString();
			}
			else
			{
				this.title = null;
			}
		}
		this.key.put(key, value);
	}
	public Object getKeyValue(String key)
	{
		if (this.key==null)
		{
			return null;
		}
		return this.key.get(key);
	}

	public void removeBufferKey()
	{
		this.key = null;
	}

	/**
	 * The map may be null if no row was buffered; it is passed to the service as is, and the
	 * service's boolean result is returned unchanged.
	 */
	public boolean getBufferParam(ArrayList paramOfInDefs)
	{
		Map keyvalue = this.key;
		QueryProcessService service = new QueryProcessService();
		return service.setParameterValue(paramOfInDefs, keyvalue);
	}

	public void setBufferParam(Collection paramOfOutDefs, ResultRow rowData)
	{
		// Clearing first drops keys left by an earlier row, and it makes the first addKeyValue
		// below reset the title.
		this.removeBufferKey();
		int i = 0;
		for (Iterator iter = paramOfOutDefs.iterator(); iter.hasNext();)
		{
			ParameterOfOutDef outParam = (ParameterOfOutDef) iter.next();
			// Parameter numbers are 1-based and row columns are 0-based, so the parameter numbered
			// 1 reads column 0.
			this.addKeyValue(outParam.getParaid(), rowData.getColValue(outParam.getParameterNumber()-1));
			i++;
		}
		HtmlData data = new HtmlData();
		this.table = data.getRowDetail((ArrayList)paramOfOutDefs, rowData);
		this.setBfQueryObj(data.getQueryObj((ArrayList)paramOfOutDefs, rowData));
		if((this.getQueryType())!=null){
			// Only for query type "yas", compared without case, is the extra string from
			// getAjbhStr appended to bfQueryObj.
			if((this.getQueryType()).equalsIgnoreCase("yas")){
				this.bfQueryObj += data.getAjbhStr((ArrayList)paramOfOutDefs, rowData);//如果是案件逐层展开，加载隐藏域的值
			}
		}
	}
	/**
	 * @return Returns the bfQueryObj.
	 */
	public String getBfQueryObj() {
		return bfQueryObj;
	}
	/**
	 * @param bfQueryObj The bfQueryObj to set.
	 */
	public void setBfQueryObj(String bfQueryObj) {
		this.bfQueryObj = bfQueryObj;
	}
	public Object clone()
	{
		BufferQuery newBQ  = new BufferQuery();
		newBQ.bfQueryObj = this.bfQueryObj;
		HashMap hmKey = null;
		// The clone gets its own HashMap, so keys added to or removed from one map do not affect
		// the other. The values themselves are the same objects in both maps.
		if (this.key != null)
		{
			hmKey = new HashMap();
			Set keySet = this.key.keySet();
			for (Iterator iter = keySet.iterator(); iter.hasNext();)
			{
				String key = (String)iter.next();
				hmKey.put(key, this.key.get(key));
			}
		}
		newBQ.key = hmKey;
		newBQ.queryDef = this.queryDef;
		newBQ.queryType = this.queryType;
		newBQ.table = this.table;
		newBQ.title = this.title;
		return newBQ;
	}
}
