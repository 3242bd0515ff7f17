/*
 * Defines the read-only parameters that Field reads to build a field's config and page script. A
 * null String getter means Field leaves that property out, and Field does not read getProperty or
 * getRawProperty.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.ComponentParams;

/**
 * Field casts its Parameters to this type, so every field component must be given an object that
 * implements it.
 */
public interface FieldParams extends ComponentParams {
	
	/**
	 * 输入框的名字
	 */
	public String getName();
	
	/**
	 * input的类型
	 */
	public String getInputType();
	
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
	 *  只读
	 */
	public boolean isReadOnly();
	
	/**
	 * 默认值
	 */
	public String getValue();
	
	/**
	 *  验证错误的文字显示
	 */
	public String getInvalidText();
	
	/**
	 * 验证错误的样式 side
	 */
	public String getMsgTarget();
	
	/**
	 * 输入框有焦点的css
	 */
	public String getFocusClass();
	
	/**
	 * 输入框没焦点的css
	 */
	public String getFieldClass();
	
	/**
	 * 输入框验证不合法后的css
	 */
	public String getInvalidClass();
	
	/**
	 * 布局
	 */
	public String getAnchor();
	
	/**
	 * 字段的实际值
	 */
	public String getRawValue();
	
	public String getProperty();
	
	public String getRawProperty();
	
	/**
	 * 提示内容
	 */
	public String getTooltip();

}
