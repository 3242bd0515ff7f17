/*
 * Settings read by PagingToolbar: page size, dataset name, command and alignment, on top of
 * container and component settings; text values are pasted into the script as given.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.ComponentParams;
import cn.com.telnovex.frame.ui.components.ContainerParams;

/**
 * 
 * <pre>
 * 代表一个分页工具栏属性集。
 * </pre>
 */
public interface PagingToolbarParams extends ContainerParams, ComponentParams {

	/**
	 * 获取网格中每页显示的记录数。
	 * 
	 * @return
	 */
	public int getPageSize();

	public String getCommand();

	/**
	 * 获取网格的数据源变量名称。
	 * 
	 * @return
	 */
	public String getDataset();

	public String getPagingAlign();

}
