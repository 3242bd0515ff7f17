/*
 * Describes one mapped column: the model attribute name, the database column name and an integer
 * type code fixed at construction, plus a length string and key flag set afterwards. toString
 * renders these as a <field .../> XML element.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import java.io.Serializable;

/** 
* @ClassName: ModelField 
* @Description:映射表字段，包含字段的名称，实际数据库类型等
* 
*/
public class ModelField implements Serializable{

	private String attribute;
	private String tableField;
	private int    fieldType;
	private String fieldlen;
	private boolean bKey        = false;
	/**
	 * This field backs isBKey, setBKey and the bKey value written by toString.
	 */
	private boolean BKey;
	

	public ModelField(String attr, String field, int type){
		attribute=attr;
		tableField = field;
		fieldType=type;
	}

	public String getAttribute(){
		return attribute;
	}

	public String getTableField(){
		return tableField;
	}

	public int getFieldType(){
		return fieldType;		
	}
	
	public boolean isBKey() {
		return BKey;
	}

	public String getFieldlen() {
		return fieldlen;
	}
	

	/**
	 * Any part that was never set prints as "null", for example fieldlen="null".
	 */
	@Override
    public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("<field ");
		sb.append("type=\"");
		sb.append(fieldType);
		sb.append("\" name=\"");
		sb.append(attribute);
		sb.append("\" tabField=\"");
		sb.append(tableField);
		sb.append("\" fieldlen=\"");
		sb.append(fieldlen);
		sb.append("\" bKey=\"");
		sb.append(BKey);
		sb.append("\"/>");
		return sb.toString();
	}

    public void setBKey(boolean BKey) {
        this.BKey = BKey;
    }

    public void setFieldlen(String fieldlen) {
        this.fieldlen = fieldlen;
    }
	
}
