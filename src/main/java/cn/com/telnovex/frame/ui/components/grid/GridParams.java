/*
 * Grid settings that GridFactory reads to choose a grid class and GridPanel reads to generate its
 * script.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.event.Observable;
import cn.com.telnovex.frame.ui.components.panel.ToolbarPanelParams;

import java.util.List;

public interface GridParams extends Observable, ToolbarPanelParams {

	public String getDataset();

	public boolean isEditable();

	public boolean isEnableColumnHide();
	
	public boolean isEnableColumnMove();
	
	public boolean isEnableColumnResize();
	
	public boolean isEnableDragDrop();
	
	/**
	 * Changes the selection model, prepends it to the column model, and suppresses enableDragDrop.
	 */
	public boolean isHasCheckBox();
	
	public boolean isLockable();
	
	/**
	 * Its toString output is inserted directly as a JavaScript array literal.
	 */
	public List getColumnList();

	public void addColumns(String column);

	public boolean isServerSort();

	public boolean isStripeRows();
	
	public boolean isPercentFill();
	
	public boolean isSingleSelect();

	public boolean isRowSelectMulti();
}
