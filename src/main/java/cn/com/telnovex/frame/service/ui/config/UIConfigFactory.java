package cn.com.telnovex.frame.service.ui.config;

import java.util.List;

/**
 * UI模块配置工厂
 * 
 */
public interface UIConfigFactory {
	
	/**
	 * 获取配置的输入控件集合
	 * @param context
	 * @return
	 */
	List getFieldConfig(ConfigContext context);
	
	/**
	 * 获取配置的列表显示控件集合
	 * @param context
	 * @return
	 */
	List getColumnConfig(ConfigContext context);	
	
	
	/**
	 * 获取配置的列表显示控件集合
	 * @param context
	 * @return
	 */
	List getColumnRenderConfig(ConfigContext context);


}
