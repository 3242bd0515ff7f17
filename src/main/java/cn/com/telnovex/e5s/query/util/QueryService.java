/*
 * Post-processes query result rows: it formats each column with the converter registered for its
 * output definition and can append a totals row. A single shared instance is exposed through
 * getInstance.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.convert.Converter;
import cn.com.telnovex.e5s.query.convert.ConverterManager;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


public class QueryService {
	static QueryService _instance = new QueryService();
	
	public static QueryService getInstance(){
		return _instance;
	}
	/**
	 * Rewrites the given row in place, mapping each definition's 1-based parameter number to a
	 * 0-based column; columns without a converter keep their value. The same row is returned.
	 */
	public ResultRow format(ResultRow   value,Collection paramOfOutDefs) {
		if( value == null )
			return null;

		if( paramOfOutDefs == null )
			return value;


		Iterator iter = paramOfOutDefs.iterator();
		while( iter.hasNext() ){
			ParameterOfOutDef columnDef = (ParameterOfOutDef)iter.next();
			int dataIndex = columnDef.getParameterNumber() - 1;
			String oldValue = value.getColValue(dataIndex);
			Object newValue = null;
			Converter converter = ConverterManager.getConverter(columnDef);
			if(converter == null){
				newValue = oldValue;
			}else{
				newValue = converter.convert(oldValue);
			}
			value.setColValue(dataIndex,newValue);
		}

		return value;
	}

	/**
	 * The returned list is new but holds the same row objects, already changed in place.
	 */
	public ArrayList format(ArrayList vs, Collection paramOfOutDefs) {
		if( vs == null || paramOfOutDefs == null )
			return vs;

		ArrayList newVs = new ArrayList();
		Iterator iter = vs.iterator();
		while( iter.hasNext() ){
			ResultRow value = (ResultRow)iter.next();
			value = format( value, paramOfOutDefs );
			newVs.add(value);
		}

		return newVs;
	}
	
	/**
	 * Appends a totals row only if some column has hasList "1" and isSum other than "0"; the first
	 * definition's slot gets a fixed label, and cells follow definition order, not parameter
	 * number.
	 */
	protected void addCount(ArrayList vs, Collection paramOfOutDefs) {
		ArrayList lst = new ArrayList();
		Iterator iter = paramOfOutDefs.iterator();
		if( iter.hasNext() ){
			iter.next();
			lst.add("合计");
		}

		boolean hasCount = false;
		while( iter.hasNext() ){
			ParameterOfOutDef columnDef = (ParameterOfOutDef)iter.next();
			if( columnDef.getHasList().equals("1") && !(columnDef.getIsSum()).equals("0")) {
				lst.add( columnDef.getSumValue() );
				hasCount = true;
			}
			else{
				lst.add("");
			}
		}

		if( hasCount ){
			ResultRow value = new ResultRow(lst);
			vs.add(value);
		}
	}
}
