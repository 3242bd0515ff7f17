/*
 * Holds one record's values in a map keyed by attribute name, and accepts only the attribute names
 * of a TableModel's fields plus "syncField". Every getter and setter calls checkAttribute first,
 * so an unknown name throws before the map is touched. The setters convert input on the way in:
 * strings are trimmed, numeric strings go through NumberUtils, and dates and date parts become
 * timestamps through DateUtils. The getters convert on the way out: missing numbers fall back to
 * the default fields, and a stored value of the wrong type throws.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.commons.dao.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ContentModel implements Serializable {
	
	protected String modelName;
	protected HashMap values;
	protected ArrayList modelAttrs;	
	/**
	 * Fallback date parts used by setYear, setMonth and setDay when the attribute has no stored
	 * date; unset parts become 1970, January or day 1.
	 */
	protected int year = 1970;
	protected int month = 1;
	protected int day = 1;
	protected double defaultDouble = 0;
	protected int defaultInt = 0;
	
	/**
	 * ModelXmlParser.getTableModel throws if the name has no model definition, so this constructor
	 * fails for unknown names; modelName is only assigned here, after the delegated constructor
	 * has built the attribute list.
	 */
	public ContentModel(String modelName) {
		this(ModelXmlParser.getTableModel(modelName));
		this.modelName = modelName;
	}	

	public ContentModel() {}	
	
	public ContentModel(TableModel tableModel){
		values = new HashMap();
		modelAttrs = new ArrayList();
		
		//add model items to modelAttrs from tableModel
		ModelField[] fields =tableModel.getFields();
		
		for(int i = 0; i < fields.length; i++){
			modelAttrs.add(fields[i].getAttribute());
		}
		
		// "syncField" is always accepted in addition to the mapped field attributes.
		modelAttrs.add("syncField");
	}
	
	public void setValues(HashMap aMap){
		// Replaces the whole map as given, and its keys are not checked against modelAttrs.
		values = aMap;
	}
	
	public HashMap getValues(){
		return values;
	}
	
	public String getModelName(){
		return modelName;
	}
	
	public String getString(String name){
		checkAttribute(name);		
		Object value = values.get(name);
		// A missing key and a null value both read as ""; anything else is rendered with toString
		// and trimmed, so Integer 5 gives "5".
		return value==null?"":value.toString().trim();
	}
	
	public void setSequence(String name, String value){
		checkAttribute(name);
		// The value is stored as text with the "@@sequence" suffix, so "S1" is kept as
		// "S1@@sequence".
		values.put(name,value+"@@sequence");
	}
	
	/**
	 * 设置字符串型字段的值
	 * @param name String
	 * @param value String
	 */
	public void setString(String name,String value){
		checkAttribute(name);
		if(value!=null)value=value.trim();
		values.put(name,value);
	}
	

	/**
	 * 设置数字型字段的值
	 * @param name String
	 * @param value String
	 */	 
	public void setNumber(String name,String value){
		checkAttribute(name);
		// Null and "" both store an explicit null under the key rather than removing it, so
		// containsKey stays true afterwards.
		if(value!=null&&!"".equals(value)){
			values.put(name,NumberUtils.createNumber(value));
		}else{
			values.put(name,null);
		}
	}

	public Number getNumber(String name){
		checkAttribute(name);
		Object value= values.get(name);			
		// A value put in by setString or setObject that is not a Number makes this throw; null
		// passes through as null.
		if(!(value instanceof Number)&&value!=null){
			throw new RuntimeException(name+"-->data is not corrected Number type");				
		}
		return value==null?null:(Number)value;
	}

    public Object getObject(String name){
		checkAttribute(name);
		Object value= values.get(name);
		return value;             
    }

        public void setObject(String name,Object value){
		checkAttribute(name);
                // Date and Calendar values are converted through DateUtils.getTimestamp, and any
                // other object is stored unchanged.
                if (value instanceof Date) {
                        value = DateUtils.getTimestamp((Date)value);
                } else if(value instanceof Calendar) {
                        value = DateUtils.getTimestamp((Calendar)value);
                }
		values.put(name,value);	
    }

	public void setInt(String name,int value){
		checkAttribute(name);
		values.put(name,new Integer(value));
	}

	public int getInt(String name){
		checkAttribute(name);
		Number value= getNumber(name);
		// A null value yields defaultInt, which is 0. intValue drops any fraction, so a stored 3.7
		// reads as 3.
		return value==null?defaultInt:value.intValue();
	}

	public void setDouble(String name,double value){
		checkAttribute(name);
		values.put(name,new Double(value));
	}

	public double getDouble(String name){
		checkAttribute(name);
		Number value= getNumber(name);
		return value==null?defaultDouble:value.doubleValue();
	}

	public Date getDate(String name){
		checkAttribute(name);
		Object value= values.get(name);		
		if(!(value instanceof Date) && value!=null){
			throw new RuntimeException(name+"-->data is not Date type");				
		}
		return value==null?null:(Date)value;
	}

	//设置日期字段的值
	public void setDate(String name,String value){
		checkAttribute(name);
		if(value!=null&&!"".equals(value)){
			// Non-empty input must match this pattern, for example "2020-05-01 13:45:00", before
			// DateUtils turns it into a timestamp.
			String pattern = "yyyy-MM-dd HH:mm:ss"; //设置默认的日期格式模式

			values.put(name,DateUtils.getTimestamp(value, pattern));
		}else{
			values.put(name,null);
		}
	}
	
	/**
	 * 获取年
	 * @param name String
	 * @return Number 为空返回null
	 */
	public Number getYear(String name){
		checkAttribute(name);
		Object value= values.get(name);			
		// The stored value is cast to Date, so a non-Date value throws ClassCastException instead
		// of returning a year.
		return value==null?null:new Integer(DateUtils.getYear((java.util.Date)value));
	}
	/**
	 * 设置年 
	 * @param name String
	 * @param value String
	 */
	public void setYear(String name,String value){
		checkAttribute(name);
		Date date=null;
		if(value!=null&&!"".equals(value)){
			// When the key exists, month and day come from the stored date, and fall back to the
			// defaults if its value is null. With no stored date, setYear(name,"2020") builds
			// 2020-01-01. A non-numeric value throws NumberFormatException.
			if(values.containsKey(name)){
				date=DateUtils.getDate(Integer.parseInt(value),getMonth(name)==null?month:getMonth(name).intValue(),getDay(name)==null?day:getDay(name).intValue());
			}else{
				date=DateUtils.getDate(Integer.parseInt(value),month,day);
			}
			values.put(name,DateUtils.getTimestamp(date));
		}else{
			values.put(name,null);			
		}
	}
	
	/**
	 * 得到月份
	 * @param name String
	 * @return Number 为空返回null
	 */
	public Number getMonth(String name){
		checkAttribute(name);
		Object value= values.get(name);			
		return value==null?null:new Integer(DateUtils.getMonth((java.util.Date)value));
	}
	
	/**
	 * 设置月份
	 * @param name String
	 * @param value String
	 */
	public void setMonth(String name,String value){
		checkAttribute(name);
		Date date=null;
		if(value!=null&&!"".equals(value)){
			// Mirrors setYear: the stored year and day are kept when present, so a stored
			// 2020-03-15 with value "7" becomes 2020-07-15.
			if(values.containsKey(name)){
				date=DateUtils.getDate(getYear(name)==null?year:getYear(name).intValue(),Integer.parseInt(value),getDay(name)==null?day:getDay(name).intValue());
			}else{
				date=DateUtils.getDate(year,Integer.parseInt(value),day);				
			}
			values.put(name,DateUtils.getTimestamp(date));
		}else{
			values.put(name,null);				
		}
	}
	
	/**
	 * 得到几号
	 * @param name String
	 * @return Number 为空返回null
	 */
	public Number getDay(String name){
		checkAttribute(name);
		Object value= values.get(name);			
		return value==null?null:new Integer(DateUtils.getDay((java.util.Date)value));				
	}
	
	/**
	 * 设置日期的几号的值
	 * @param name String
	 * @param value String
	 */
	public void setDay(String name,String value){
		checkAttribute(name);
		Date date=null;		
		if(value!=null&&!"".equals(value)){
			// Same pattern as setMonth, keeping the stored year and month, and using 1970 and
			// January when there is no stored date.
			if(values.containsKey(name)){
				date=DateUtils.getDate(getYear(name)==null?year:getYear(name).intValue(),getMonth(name)==null?month:getMonth(name).intValue(),Integer.parseInt(value));
			}else{
				date=DateUtils.getDate(year,month,Integer.parseInt(value));				
			}
			values.put(name,DateUtils.getTimestamp(date));
		}else{
			values.put(name,null);		
		}
	}	

	private void checkAttribute(String name){
		// The match is exact and case-sensitive against modelAttrs, and any mismatch is a
		// RuntimeException rather than a silent no-op.
		if(!modelAttrs.contains(name)){
			throw new RuntimeException("the attribute of Model is not exist!->"+name);
		}
	}

	@Override
	public String toString(){
		return values.toString();
	}

	public ArrayList getModelAttrs() {
		return modelAttrs;
	}
}
