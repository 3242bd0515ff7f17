/*
 * Portal layout settings: a column count and a comma-separated width list.
 */
package cn.com.telnovex.frame.ui.components.panel;

public interface PortalPanelParams extends PanelParams{
	
	String getColumns();
	String getColumnWidths();
}
