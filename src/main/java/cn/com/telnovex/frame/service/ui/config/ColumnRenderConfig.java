package cn.com.telnovex.frame.service.ui.config;

/**
 * Column settings used when a list is exported, including the render.
 */
public interface ColumnRenderConfig {
	
	/**
	 * 获取表头名称
	 * @return
	 */
	String getLabel();	
	
	/**
	 * 映射字段名
	 * @return
	 */
	String getColumnName();
	
    /**
     * 用于列表导出时处理Render
     * @return
     */
	String getRender();
	
	/**
	 * 列表标头宽度
	 * @return
	 */
	String getWidth();


}
