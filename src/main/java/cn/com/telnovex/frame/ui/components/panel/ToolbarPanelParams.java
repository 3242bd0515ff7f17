package cn.com.telnovex.frame.ui.components.panel;

import java.util.List;

/**
 * 
 * <pre>
 * 代表应用在Panel上的工具条。
 * </pre>
 */
public interface ToolbarPanelParams extends PanelParams {
	/**
	 * 获取Panel上方(Top)工具条设置。
	 * 
	 * @return
	 */
	public String getTopToolbar();

	/**
	 * 设置Panel上方(Top)工具条。
	 * 
	 * @param tabbar
	 */
	public void setTopToolbar(String tabbar);

	/**
	 * 
	 * 获取Panel下方(Bottom)工具条设置。
	 * 
	 * @return
	 */
	public String getBottomToolbar();

	/**
	 * 设置Panel下方(Bottom)工具条。
	 * 
	 * @param topToolbar
	 */
	public void setBottomToolbar(String topToolbar);

	/**
	 * 获取Panel按钮对齐方式
	 */
	public String getButtonAlign();

	/**
	 * 返回所有Panel Button
	 */
	public List getButtons();

	/**
	 * 允许程序中添加Button
	 */
	public void addButton(final String str);

}
