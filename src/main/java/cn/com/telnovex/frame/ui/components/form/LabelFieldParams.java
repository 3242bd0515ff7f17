/*
 * Defines the parameters LabelField reads: name, label options, a display value, and either a
 * dictionary code type or a custom renderer function.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.ComponentParams;

public interface LabelFieldParams extends ComponentParams{

	/**
	 * 输入框的名字
	 */
	public String getName();
	
	/**
	 * 标签的名字
	 */
	public String getFieldLabel();
	
	/**
	 * 隐藏标签 true
	 */
	public boolean isHideLabel();
	
	/**
	 * 标签结束后的符号 默认“:”，没有的话使用“”
	 */
	public String getLabelSeparator();
	
	/**
	 * 默认值
	 */
	public String getValue();
	
	/**
	 *  显示函数
	 */
	public String getRenderer();
	
	/**
	 * 数据字典
	 * @return
	 */
	public String getCodeType();
}
