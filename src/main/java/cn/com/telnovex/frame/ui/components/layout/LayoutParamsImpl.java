/*
 * Adds layout settings to those of PanelParamsImpl: the layout kind, region, position and size
 * limits, active item, column and span settings, and the viewport flag. As in the other parameter
 * beans, setters only store and getters return. Numeric-looking settings such as x, y, columns,
 * colspan or labelWidth are kept as text and are not parsed or range-checked here.
 */
package cn.com.telnovex.frame.ui.components.layout;

import cn.com.telnovex.frame.ui.components.panel.PanelParamsImpl;

/**
 * Parameter bean for Layout: the panel settings plus the layout ones that Layout.getProperties
 * reads.
 */
public class LayoutParamsImpl extends PanelParamsImpl implements LayoutParams {

	private String layout;
	private String region;
	private String x;
	private String y;
	private String minSize;
	private String maxSize;
	/**
	 * minable, split and viewport start false; every string field starts null.
	 */
	private boolean minable;
	private boolean split;
	private String activeItem;
	private String columns;
	/**
	 * Stored as one string; any split into widths for single columns happens outside this class.
	 */
	private String columnWidths;
	private String labelWidth;
	/**
	 * colspan and rowspan are text and stay null when unset.
	 */
	private String colspan;
	private String rowspan;
	private boolean viewport;

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getMinSize() {
		return minSize;
	}

	public void setMinSize(String minSize) {
		this.minSize = minSize;
	}

	public String getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(String maxSize) {
		this.maxSize = maxSize;
	}

	public boolean isMinable() {
		return minable;
	}

	public void setMinable(boolean minable) {
		this.minable = minable;
	}

	public boolean isSplit() {
		return split;
	}

	public void setSplit(boolean split) {
		this.split = split;
	}

	public String getActiveItem() {
		return activeItem;
	}

	public void setActiveItem(String activeItem) {
		this.activeItem = activeItem;
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public String getColumnWidths() {
		return columnWidths;
	}

	public void setColumnWidths(String columnWidths) {
		this.columnWidths = columnWidths;
	}

	public String getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(String labelWidth) {
		this.labelWidth = labelWidth;
	}

	public String getColspan() {
		return colspan;
	}

	public void setColspan(String colspan) {
		this.colspan = colspan;
	}

	public String getRowspan() {
		return rowspan;
	}

	public void setRowspan(String rowspan) {
		this.rowspan = rowspan;
	}

	public boolean isViewport() {
		return viewport;
	}

	public void setViewport(boolean viewport) {
		this.viewport = viewport;
	}

}
