/*
 * Mutable bean behind ColumnParams. Each setter stores its value as given and each getter returns
 * it, with no checks or conversion.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.event.ObservableImpl;

public class ColumnParamsImpl extends ObservableImpl implements ColumnParams {
	private String dataIndex;
	private String header;
	private String editor;
	/**
	 * Kept as a string so that percentage widths such as "50%" can be told apart from plain
	 * numbers.
	 */
	private String width;
	/**
	 * Defaults to true, so a column is emitted with sortable:true unless setSortable(false) is
	 * called.
	 */
	private boolean sortable = true;
	/**
	 * Holds JavaScript source that Column inserts unquoted; with a codeType it is wrapped so it
	 * receives the mapped value.
	 */
	private String renderer;
	/**
	 * When set, Column loads the matching code table and wraps the renderer so values are mapped
	 * first.
	 */
	private String codeType;
	private String tooltip;
	private String tooltipIndex;
	private String sortType;
	/**
	 * Column.getConfig never reads this id.
	 */
	private String id;

	public String getCodeType() {
		return codeType;
	}

	public String getDataIndex() {
		return dataIndex;
	}

	public String getEditor() {
		return editor;
	}

	public String getHeader() {
		return header;
	}

	public String getRenderer() {
		return renderer;
	}

	public boolean isSortable() {
		return sortable;
	}

	public String getWidth() {
		return width;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setDataIndex(String dataIndex) {
		this.dataIndex = dataIndex;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setRenderer(String renderer) {
		this.renderer = renderer;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}



	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getTooltipIndex() {
		return tooltipIndex;
	}

	public void setTooltipIndex(String tooltipIndex) {
		this.tooltipIndex = tooltipIndex;
	}

}
