package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.button.ButtonParams;

/**
 * 
 * <pre>
 * 代表一个工具条Item属性集。
 * </pre>
 */
public interface ItemParams extends ButtonParams {

	/**
	 * 获取当前的Item类型。
	 * @return
	 */
	public String getItemType();

	/**
	 * 功能按钮对齐位置（基于表格）
	 * @return
	 */
	public String getTdStyle();

}
