/*
 * Adds region, sizing, table-cell and viewport settings that Layout writes into its container
 * config.
 */
package cn.com.telnovex.frame.ui.components.layout;

import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface LayoutParams extends PanelParams{

	public String getLayout();
	public String getRegion();
	public String getX();
	public String getY();
	public String getMinSize();
	public String getMaxSize();
	public boolean isMinable();
	public boolean isSplit();
	public String getActiveItem();
	
	public String getAnchor();
	/**
	 * May end in %, which Layout turns into a fraction.
	 */
	public String getColumnWidth();
	public String getColumns();
	public String getColumnWidths();
	public String getLabelWidth();
	public String getColspan();
	public String getRowspan();
	
	/**
	 * True makes Layout build an Ext.Viewport instead of an Ext.Panel.
	 */
	public boolean isViewport();
	
}
