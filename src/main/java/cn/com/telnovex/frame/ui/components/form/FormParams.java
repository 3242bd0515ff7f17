/*
 * Defines the parameters Form reads to build a FormPanel, on top of the layout parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.layout.LayoutParams;

public interface FormParams extends LayoutParams {

	/**
	 * 表单对齐方式
	 */
	public String getLabelAlign();
	
	
	/**
	 * 标签标签的宽度
	 */
	public String getLabelWidth();
	
	/**
	 * 数据集
	 */
	public String getDataset();
	
	
	/**
	 *  只读
	 */
	public boolean isReadOnly();
	
	/**
	 * 错误提示信息位置
	 * @return
	 */
	public String getMsgTarget();
	
	public String getMethod();
	public String getAction();
	
	public String getEnctype();
}
