/*
 * Describes one configured UI input field: its parsed name, label, input type, default value, the
 * hidden, read-only and required flags, and its code type. Any other setting is read as a string
 * through getPropertyValue. The constants give the key names to pass to it, such as format, regex,
 * serviceId and the length limits.
 */
package cn.com.telnovex.frame.service.ui.config;

/**
 * UI模块字段配置
 */




public interface FieldConfig {
	
	public static final String FIELD_PROPERTY_COMBOXTYPE = "comboxtype";
	public static final String FIELD_PROPERTY_MAXLENGTH = "maxtength";
	public static final String FIELD_PROPERTY_MINLENGTH = "minlength";
	public static final String FIELD_PROPERTY_REQUESTDATASET = "requestDataSet";
	public static final String FIELD_PROPERTY_RESPONSEDATASET = "responseDataSet";
	public static final String FIELD_PROPERTY_SERVICEID = "serviceId";
	public static final String FIELD_PROPERTY_FORMAT = "format";
	public static final String FIELD_PROPERTY_REGEX = "regex";
	
	/**
	 * 解析后的字段名称
	 * @return
	 */
	String getName();	
	
	/**
	 * 获取可配置的字段名
	 * @return
	 */
	String getLabel();
	
	/**
	 * 标签类型
	 * @return
	 */
	String getInputType();	
	
	
	/**
	 * 默认值
	 * @return
	 */
	String getDefaultValue();	
	
	/**
	 * 是否隐藏
	 * @return
	 */
	boolean isHidden();	
	
	/**
	 * 是否只读
	 * @return
	 */
	boolean isReadOnly();
	
	/**
	 * 是否必填
	 * @return
	 */
	boolean isRequired();
	
	/**
	 * 码表编号
	 * @return
	 */
	String getCodeType();
	
	
	
	/**
	 * 获取属性值
	 * @param name
	 * @return
	 */
	String getPropertyValue(String name);


}
