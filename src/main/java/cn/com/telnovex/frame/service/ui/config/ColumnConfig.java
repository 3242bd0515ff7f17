package cn.com.telnovex.frame.service.ui.config;

/**
 * Display settings for one list column; getPropertyValue reads extra named settings not covered by
 * the getters.
 */
public interface ColumnConfig {
	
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
     * 是否隐藏
     * @return
     */
	boolean isHidden();
	
	/**
	 * 码表编号
	 * @return
	 */
	String getCodeType();
	
	/**
	 * 列表标头宽度
	 * @return
	 */
	String getWidth();
	
	/**
	 * 获取属性值
	 * @param name
	 * @return
	 */
	String getPropertyValue(String name);


}
