package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 存放一条记录的所有数据，其实就是一个键值对容器<br> 
 *    <p><pre>
 *    ****************************************************************************************
 *      * 打包设计思路：为了未来数据库字段信息全面改为datamodel文件流包含的数据对象模式，增加了模型名称属性，  *
 *      * 因此该数据对象是持有datamodel信息的数据对象！                                         *
 *    ****************************************************************************************
 *	</pre></p>
 */ 
public class DataObject implements Serializable,Cloneable{
	/** 数据持有容器*/
	private Map values = new HashMap();
	/** 存放日期对象，以便操作处理*/
	private Map dateValues =  new HashMap();
	/** 该数据对象的模型名称*/
	private String modelName;
	
	/**
	 * 获取键值 -> 字符串 ，如果其值对象不是String类型使用toString()方法取之
	 * @param key 键值
	 * @return 字段值，如果不存在返回null
	 */
	public String getString(String key){
		// A non-string value such as a nested DataObject goes through its toString(), which for a
		// DataObject also runs its assemble().
		Object value = values.get(key);
		if(value==null)
			return null;
		if(value instanceof String){
			return (String)value;
		}else{
			return value.toString();
		}		
	}
	/**
	 * 置键值对
	 * @param key 键名
	 * @param value 字段值
	 */
	public void setString(String key,String value){
		// Drops any DateStyle held for the key, so the next assemble() keeps this value.
		dateValues.remove(key);
		values.put(key, value);
	}
	/**
	 * 获取所有键(keySet中的键)清单，用逗号分开
	 * @return 所有键名字符串
	 */
	public String getKeys(){
		Iterator iter = values.keySet().iterator();
		StringBuffer buffer = new StringBuffer();
		while(iter.hasNext()){
			buffer.append(iter.next()).append(',');
		}
		// An empty map gives "". A single one-character key gives "A," and loses its comma.
		if(buffer.length()>1){
			buffer.deleteCharAt(buffer.length()-1);
		}
		return buffer.toString();
	}       
    /**
     * 获取键名数组 
     * @return 所有键名数组
     */
    public Object[] getKeyName(){    	
        // Follows HashMap iteration order, not insertion order. Callers rely on using the same
        // array both for building SQL and for binding.
        Object[] keyName = values.keySet().toArray();    	        
    	return keyName;
    }
    /**
     * 获取键值 -> int
     * @param key 键名
     * @return  字段值int转换
     */
    public int getInt(String key){
    	// A missing key throws NullPointerException, and non-integer text throws
    	// NumberFormatException.
    	return Integer.parseInt(values.get(key).toString());
    }
    /**
     * 输出到的String型对象为该对象信息。
     * 先调用装配方法 {@link #assemble()}，然后连带日期装配信息输出。
     */
    public String toString(){
    	// Printing changes the object, because date strings are copied into values.
    	assemble();
    	StringBuffer buffer = new StringBuffer();
    	// After assemble() each date key sits in both maps, so it is counted twice in size.
    	buffer.append(super.toString()).append(" size=").append(values.size()+dateValues.size()).append(" \r\n{");
    	Map[] temp = {values,dateValues};
    	for(int i=0;i<temp.length;i++){
    		Map values = temp[i];
    		Iterator iter = values.keySet().iterator();
        	Object key = null;
        	while(iter.hasNext()){
        		key = iter.next();
        		buffer.append("[").append(key).append(",").append(values.get(key)).append("],");        		
        	}    		
    	}    	
    	buffer.append("}");
    	return buffer.toString();
    }
    /**
     * 返回原始哈希映射实例
     * @return Map 哈希映射实例
     */
    public Map getValues() {
		// This is the live map, so changes made through it change the object.
		return values;
	}
	/**
	 * 获取键值 -> 对象
	 * @param key 键名
	 * @return 指定键名的对应对象
	 */
	public Object getObject(String key){
		return values.get(key);
	} 
	/**
	 * 置键值对  -> 对象
	 * @param key 键名
	 * @param object 键值(Object) 值
	 */
	public void setObject(String key,Object object) {
		values.put(key, object);
	}  
	/**
	 * 复制键值对到新的数据对象（浅拷贝）<br>可强制转换为（DataObject）
	 * @return 复制副本！
	 */
	public Object clone() {
		// Only values is copied, after dates are folded in as strings; dateValues and modelName
		// are not carried over.
		assemble();
		DataObject dataObject = new DataObject();
		Object key = null;
		for(Iterator keys = values.keySet().iterator();keys.hasNext();){
			key = keys.next();
			dataObject.values.put(key, values.get(key));
		}
		return dataObject;
	}
	/**
	 * 获取当前存储的内容长度
	 * @return 当前存储内容长度
	 */
	public int size(){
		return values.size();
	}
	/**
	 * 获取当前存储的内容长度
	 * @see #size()
	 * @return 当前存储内容长度
	 */
	public int getSize(){
		return size();
	}	
	/**
	 * 清空数据对象<br>所有键值都被删除，包括日期对象容器
	 */
	public void clear(){
		values.clear();
		dateValues.clear();
	}
	/**
	 * 获取模型名。<br>其意义是标识 DataObject 中的键值对代表什么dataStruct对象
	 * @return 模型名
	 */
	public String getModelName() {
		return modelName;
	}
	/**
	 * 置模型名。
	 * 其意义是标识 DataObject 中的键值对代表什么dataStruct 对象<br>
	 * 要注意，如果DataObject 对象储存的键值对中有DataObject ，
	 * 其模型名信息不会同时更新到此值！
	 * @param modelName 模型名
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	/**
	 * 获取键值 => DataObject<br>
	 * 如果该键名存在！则返回原先的那个键值，否则则自动设置
	 * @param key 键值
	 * @return 该键名的数据对象
	 */
	public DataObject getDataObject(String key) {
		DataObject dataObject;
		if(values.containsKey(key)){
			// Throws ClassCastException if the key holds something other than a DataObject.
			dataObject =  (DataObject)values.get(key);
		}else{
			dataObject = new DataObject();
			values.put(key, dataObject);
		}
		return dataObject;
	}
	/**
	 * 置键值对 -> DataObject
	 * @param key 键名
	 * @param dataObject 键值(DataObject) 值
	 */
	public void setDataObject(String key, DataObject dataObject) {
		values.put(key, dataObject);
	}
	/**
	 * 获取键值 -> 日期对象，如果不存在则以该键的字符串值创建
	 * @param key 键值
	 * @return 日期对象
	 */
	public DateStyle getDateStyle(String key) {
		DateStyle dateStyle;
		if(dateValues.containsKey(key)){
			dateStyle = (DateStyle)dateValues.get(key);
		}else{
			dateStyle = new DateStyle();
			dateValues.put(key, dateStyle);
			String strDate = getString(key);
			// Created once from the string value at this moment. Later setString calls on the key
			// do not update it.
			dateStyle.setDateString(strDate);
		}
		return dateStyle;
	}	
	/**
	 * 装配数据，执行此步，则开始将日期装配信息替换到对应数据值中<br>
	 * 在操作日期字段后，记得要执行装配
	 */
	public void assemble(){
		Iterator iter = dateValues.keySet().iterator();
		Object key = null;
    	while(iter.hasNext()){
    		key = iter.next();	    		
    		String date = ((DateStyle)dateValues.get(key)).getDateString();
    		// Each date key replaces its string value.
    		values.put(key,date);
    	}    		
	}
}
