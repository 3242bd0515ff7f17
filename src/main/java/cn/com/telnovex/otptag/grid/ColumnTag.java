/*
 * Describes one grid column as a JSP tag whose attributes feed a Column component through the
 * ColumnParams getters. The dataIndex, header and tooltip setters evaluate expressions at the
 * moment the container sets them, so they rely on pageContext already being assigned, which the
 * JSP lifecycle does before setting attributes. At the end tag a new Column is built. Only if an
 * enclosing GridParams tag exists is the config string for this tag built and appended to that
 * grid's column list; without such an ancestor no config is built.
 */
package cn.com.telnovex.otptag.grid;

import cn.com.telnovex.frame.ui.components.grid.Column;
import cn.com.telnovex.frame.ui.components.grid.ColumnParams;
import cn.com.telnovex.frame.ui.components.grid.GridParams;
import cn.com.telnovex.otptag.base.BaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class ColumnTag extends BaseTag implements ColumnParams
{

	private String dataIndex;

	private String header;

	private String editor;

	private String width;

	/**
	 * Columns sort unless the attribute says otherwise; release restores this true default.
	 */
	private boolean sortable = true;

	private String renderer;

	private String codeType;

	private String tooltip;

	private String tooltipIndex;

	private String sortType;

	public String getCodeType()
	{
		return codeType;
	}

	public void setCodeType(String codeType)
	{
		this.codeType = codeType;
	}

	public String getRenderer()
	{
		return renderer;
	}

	public void setRenderer(String renderer)
	{
		this.renderer = renderer;
	}

	public String getDataIndex()
	{
		return dataIndex;
	}

	public String getEditor()
	{
		return editor;
	}

	public String getHeader()
	{
		return header;
	}

	public String getWidth()
	{
		return width;
	}

	public boolean isSortable()
	{
		return sortable;
	}

	public void setDataIndex(String dataIndex)
	{
		try
		{
			// The attribute is evaluated as an expression when it is set, against the current
			// pageContext. If evaluation throws JspException, it is rethrown unchecked so the
			// page fails instead of rendering the column with a stale value.
			this.dataIndex = (String) ExpressionEvaluatorManager.evaluate("dataIndex", dataIndex, String.class, this, pageContext);
		}
		catch (JspException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public void setEditor(String editor)
	{
		this.editor = editor;
	}

	/**
	 * Evaluated like dataIndex, so an expression in the header text is resolved here rather than
	 * when the grid reads it.
	 */
	public void setHeader(String header)
	{
		try
		{
			this.header = (String) ExpressionEvaluatorManager.evaluate("header", header, String.class, this, pageContext);
		}
		catch (JspException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public void setSortable(boolean sortable)
	{
		this.sortable = sortable;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	public int doStartTag() throws JspException
	{
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException
	{

		setComponent(new Column());

		// Searches the whole parent chain, not just the direct parent, and takes the nearest tag
		// implementing GridParams, so a column can sit inside intermediate tags.
		Tag grid = findAncestorWithClass(this, GridParams.class);

		if (grid != null)
			((GridParams) grid).addColumns(getComponent().getConfig(this));

		return SKIP_BODY;
	}

	public String getSortType()
	{
		return sortType;
	}

	public void setSortType(String sortType)
	{
		this.sortType = sortType;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	/**
	 * Tooltip text gets the same set-time evaluation; tooltipIndex does not.
	 */
	public void setTooltip(String tooltip)
	{
		try
		{
			this.tooltip = (String) ExpressionEvaluatorManager.evaluate("tooltip", tooltip, String.class, this, pageContext);
		}
		catch (JspException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public void release()
	{
		dataIndex = null;
		editor = null;
		header = null;
		width = null;
		sortable = true;
		sortType = null;
		tooltip = null;
		tooltipIndex = null;
		super.release();
	}

	public String getTooltipIndex()
	{
		return tooltipIndex;
	}

	public void setTooltipIndex(String tooltipIndex)
	{
		this.tooltipIndex = tooltipIndex;
	}

}
