/*
 * Holds one record of a table model as attribute-name to value pairs, with typed getters and
 * setters that convert between text, numbers and dates. The constructor reads the model's fields
 * to build the list of known attributes and to seed default values. Every accessor first checks
 * the name against that list. Setters store Numbers, timestamps, or null for empty text, and
 * getters format the stored values with fixed or caller-given patterns. getRealValues and
 * getNotNullValues return values in attribute order.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import cn.com.telnovex.commons.dao.util.Constant;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.commons.dao.util.NumberUtils;
import cn.com.telnovex.frame.service.data.DataSetRecord;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ContentModel implements Serializable, DataSetRecord {
	protected String modelName;
	
	/**
	 * Attribute name to value, held behind a synchronized wrapper that setValues replaces as a
	 * whole.
	 */
	protected Map values;
	
	/**
	 * Attribute names in field order followed by syncField; this fixes the order used by
	 * getRealValues and getNotNullValues.
	 */
	protected ArrayList modelAttrs;
	
	protected int year = 1970;
	
	protected int month = 1;
	
	protected int day = 1;
	
	/**
	 * Returned by getDouble when the stored value is null.
	 */
	protected double defaultDouble = 0.0D;
	
	/**
	 * Returned by getInt when the stored value is null.
	 */
	protected int defaultInt = 0;
	
	/**
	 * Only this constructor sets modelName; the TableModel constructor leaves it null, so warnings
	 * from checkAttribute then print null.
	 */
	public ContentModel(String modelName) {
		this(ModelXmlParser.getTableModel(modelName));
		this.modelName = modelName;
	}
	
	public ContentModel(TableModel tableModel) {
		values = Collections.synchronizedMap(new HashMap());
		modelAttrs = new ArrayList();
        ModelField[] fields = tableModel.getFields();
		for (int i = 0; i < fields.length; i++) {
			ModelField field = fields[i];
            // Null field slots are skipped entirely; a field with an empty default stays absent
            // from values.
            if (field == null) {
				continue;
            }
            modelAttrs.add(field.getAttribute());
			String defaultValue = field.getDefaultValue();
            if (defaultValue == null || "".equals(defaultValue)) {
				continue;
            }
            // Defaults are stored as plain strings through setString, not converted to the field's
            // type.
            setString(field.getAttribute(), field.getDefaultValue());
		}
		// syncField is appended after the model's fields so that checkAttribute accepts it.
		modelAttrs.add("syncField");
	}
	
	public void setValues(Map aMap) {
        // A null map becomes an empty HashMap; the given map is wrapped, not copied, so later
        // changes to it show through.
        if (aMap == null) {
			aMap = new HashMap();
        }
        values = Collections.synchronizedMap(aMap);
	}
	
	public Map getValues() {
        return values;
	}
	
	public String getModelName() {
        return modelName;
	}
	
	public ArrayList getModelAttrs() {
        return modelAttrs;
	}
	
	public String getString(String name) {
        checkAttribute(name);
		Object value = values.get(name);
        // A missing or null value reads as an empty string, never null.
        return (value == null) ? "" : value.toString();
	}
	
	public void setString(String name, String value) {
        checkAttribute(name);
        values.put(name, value);
	}

	public Object getObject(String name){
		checkAttribute(name);
		Object value = values.get(name);
        return value;
	}
	public void setObject(String name, Object value) {
		checkAttribute(name);
		// Date and Calendar values are converted to timestamps by DateUtils before storing; any
		// other object is stored as it is.
		if(value instanceof java.util.Date)
		{
			value = DateUtils.getTimestamp((java.util.Date)value);
		}else if(value instanceof java.util.Calendar)
		{
			value = DateUtils.getTimestamp((java.util.Calendar)value);
		}
		values.put(name, value);
	}
	
	public void setNumber(String name, String value) {
		checkAttribute(name);
		// Empty text stores null; otherwise NumberUtils.createNumber chooses the Number type.
		if (value == null || "".equals(value)) {
            values.put(name, null);
            return;
		}
        values.put(name, NumberUtils.createNumber(value));
	}
	
	public Number getNumber(String name) {
        checkAttribute(name);
        Object value = values.get(name);
        try {
            // String values are parsed as Double, with blank text read as 0, so a stored "12"
            // returns 12.0. A non-numeric string or a non-Number object ends in a
            // RuntimeException.
            if ((value instanceof String) && (value != null)) {
                if (value.toString().trim().equals("")) {
                    value = "0";
                }
                Double dValue = Double.valueOf(value.toString());
                return (dValue == null) ? null : dValue;
            }
            return (value == null) ? null : (Number) value;
        } catch (Exception ex) {
            throw new RuntimeException(name + "-->data is not corrected Number type");
        }
	}
	
	public void setInt(String name, int value) {
		checkAttribute(name);
        values.put(name, new Integer(value));
	}
	
	public int getInt(String name) {
        checkAttribute(name);
		Number value = getNumber(name);
        // Null reads as defaultInt; intValue truncates, so a stored 3.9 gives 3.
        return (value == null) ? this.defaultInt : value.intValue();
	}
	
	public void setDouble(String name, double value) {
		checkAttribute(name);
        values.put(name, new Double(value));
	}
	
	public double getDouble(String name) {
        checkAttribute(name);
		Number value = getNumber(name);
        return (value == null) ? this.defaultDouble : value.doubleValue();
	}

	public Date getDateObject(String name) {
		checkAttribute(name);
		Object value = values.get(name);
		Date d = null;

		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A string must match yyyy-MM-dd HH:mm:ss or a RuntimeException is thrown; a value of any
		// other type returns null.
		if (value instanceof String) { //含字符串的处理
			try {
				d = format.parse((String)value);
			} catch (ParseException e) {
				throw new RuntimeException(name + "--> data is not Date type");
			} 
		} else if (value instanceof Date) {
			if (Constant.isDB2()) {
				// DB2下先格式化再重新解析为Date
				String temp = DateUtils.format((java.util.Date)value, "yyyy-MM-dd HH:mm:ss");
				try {
					d = format.parse(temp);
				} catch (ParseException e) {
					throw new RuntimeException(name + "--> data is not Date type");
				}
			} else {
				d = (Date) value;
			}
		}
        return d;
	}
	
	public String getDate(String name) {
        checkAttribute(name);
		Object value = values.get(name);
                // Only Date values, timestamps included, are accepted; a stored string throws
                // here, unlike in getDateObject.
                if (!(value instanceof Date) && value != null) {
                    throw new RuntimeException(name + "-->data is not Date type");
                }
                return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy-MM-dd HH:mm:ss");
	}
	
	public void setDate(String name, String value) {
		checkAttribute(name);
		if (value == null || "".equals(value)) {
            values.put(name, null);
            return;
		}
		String pattern = "yyyy-MM-dd HH:mm:ss";
        values.put(name, DateUtils.getTimestamp(value, pattern));
	}
	
	public String getPatternDateStr(String name, String pattern) {
        checkAttribute(name);
		Object value = values.get(name);
		// The stored value must be a Date; any other non-null value fails the cast.
		return (value == null) ? null : DateUtils.format((java.util.Date)value, pattern);
	}
	
	public void setPatternDateStr(String name, String value, String pattern) {
		checkAttribute(name);
		if (value == null || "".equals(value)) {
            values.put(name, null);
            return;
		}
        values.put(name, DateUtils.getTimestamp(value, pattern));
	}
	
	public String getDateyyyy(String name) {
        checkAttribute(name);
		Object value = values.get(name);
		return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy");
	}
	
	public void setDateyyyy(String name, String value){
		setPatternDateStr(name, value, "yyyy");
	}
	
	/**
	*以yyyy-MM格式返回日期字符串，月份固定为2位。例如2002-01.
	*/
	public String getDateyyyyMM(String name) {
        checkAttribute(name);
		Object value = values.get(name);
		// A stored string is parsed with the same pattern first, so text values and Date values
		// format alike.
		if(value instanceof String){
			value =  DateUtils.parse((String)value, "yyyy-MM");
		}
        return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy-MM");
	}
	public void setDateyyyyMM(String name, String value) {
		setPatternDateStr(name, value, "yyyy-MM");
	}
	public String getDateyyyyMMdd(String name) {
        checkAttribute(name);
		Object value = values.get(name);
		if(value instanceof String){
			value =  DateUtils.parse((String)value, "yyyy-MM-dd");
		}
		return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy-MM-dd");
	}
	public String getDateyyyyMMddCN(String name) {
        checkAttribute(name);
		Object value = values.get(name);
		if(value instanceof String){
			value =  DateUtils.parse((String)value, "yyyy年MM月dd日");
		}
		return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy年MM月dd日");
	}
	
	public void setDateyyyyMMddCN(String name, String value) {
		setPatternDateStr(name, value, "yyyy年MM月dd日");
	}
	
	public String getDateyyyyMMCN(String name) {
		checkAttribute(name);
		Object value = values.get(name);
		if(value instanceof String){
			value =  DateUtils.parse((String)value, "yyyy年MM月");
		}
		return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy年MM月");
	}
	
	public void setDateyyyyMMCN(String name, String value) {
		setPatternDateStr(name, value, "yyyy年MM月");
	}
	
	public String getDateyyyyCN(String name) {
		checkAttribute(name);
		Object value = values.get(name);
		return (value == null) ? null : DateUtils.format((java.util.Date)value, "yyyy年");
	}
	
	public void setDateyyyyCN(String name, String value) {
		setPatternDateStr(name, value, "yyyy年");
	}
	
	
	public void setDateyyyyMMdd(String name, String value) {
		setPatternDateStr(name, value, "yyyy-MM-dd");
	}
	public String getPatternNumStr(String name, String pattern) {
        checkAttribute(name);
		// Goes through getNumber, so a stored string is parsed as a Double before formatting.
		Number value = getNumber(name);
		return (value == null) ? null : NumberUtils.getNumberFormat(value, pattern);
	}
	
	public void setPatternNumStr(String name, String value, String pattern) {
		checkAttribute(name);
		// Empty text stores null; otherwise NumberUtils parses the text with the given pattern.
		if (value == null || "".equals(value)) {
            values.put(name, null);
            return;
		}
        values.put(name, NumberUtils.parseNumberFormat(value, pattern));
	}
	
	public String getPercentStr(String name) {
		return getPatternNumStr(name, "#0.000%");
	}
	
	public void setPercentStr(String name, String value) {
		setPatternNumStr(name, value, "#0.000%");
	}
	
	public String getPercentStr2(String name) {
		Number number = getNumber(name);
		// Positive values are shown as percents; zero and negative values fall to the branch
		// below, which prints the absolute value with #0.00, so the sign is lost.
		if (number != null && number.doubleValue() > 0D) {
			return getPatternNumStr(name, "#0.00%");
		} else {
			checkAttribute(name);
			Number value = getNumber(name);
			if (value == null) {
				return null;
			}
			double dl = Math.abs(value.doubleValue());
        return NumberUtils.getNumberFormat(new Double(dl), "#0.00");
		}
	}
	
	public void setPercentStr2(String name, String value) {
		// A value ending in "%" selects the percent pattern. Anything else is parsed with #0.00.
		if(value.endsWith("%")) {
			setPatternNumStr(name, value, "#0.00%");
		} else {
			setPatternNumStr(name, value, "#0.00");
		}
	}
	
	public String getMoneyStr(String name) {
		return getPatternNumStr(name, "#0.00");
	}
	
	public void setMoneyStr(String name, String value) {
		setPatternNumStr(name, value, "#0.00");
	}
	
	public String getCapitalMoneyStr(String name) {
        // Uses getDouble, so a null value is rendered from defaultDouble, 0.0.
        return NumberUtils.CapitalMoneyStr(getDouble(name));
	}
	
	private void checkAttribute(String name) {
        // An unknown name only logs a warning and the access still goes ahead, so setters store
        // unknown names too.
        if (!(this.modelAttrs.contains(name))) {
            LoggerManager.getLogger().warn("<Error>the attribute of Model named " + this.modelName + " does not exist!" + "->");
        }
	}

	public ArrayList getRealValues() {
        ArrayList ret = new ArrayList();
		// Skips nulls but keeps blank strings, returning values in modelAttrs order.
		for (int i = 0; i < modelAttrs.size(); i++) {
			Object realValue = values.get(this.modelAttrs.get(i));
            if (realValue == null) {
				continue;
            }
            if ((realValue instanceof String) && (((String) realValue).trim().equals(""))) {
                ret.add(realValue);
			} else {
                ret.add(realValue);
            }
		}

		return ret;
	}
	
	public ArrayList getNotNullValues() {
        ArrayList ret = new ArrayList();
		// Like getRealValues, but also skips values whose text is blank.
		for (int i = 0; i < this.modelAttrs.size(); i++) {
			Object realValue = values.get(this.modelAttrs.get(i));
            if (realValue == null || realValue.toString().trim().equals("")) {
				continue;
            }
            ret.add(realValue);
		}

		return ret;
	}

	public String toString() {
        return values.toString();
	}

    @Override
	public Map getData() {
        return getValues();
	}

    @Override
	public Map setData(Map data) {
		// Returns the previous map and installs the new one through setValues, so a null argument
		// becomes an empty map.
		Map value = getValues();
        setValues(data);
		return value;
	}
}
