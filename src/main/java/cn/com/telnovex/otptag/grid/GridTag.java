/*
 * Collects column configurations for a grid and exposes the grid's display options through
 * GridParams. doStartTag empties the column list, creates the component from this tag through
 * GridFactory, then includes the body. Nested column tags find this tag as their ancestor and call
 * addColumns as each of them ends. Because creation comes first, the list is empty while
 * GridFactory.create runs, and columns only arrive afterwards, in document order.
 */
package cn.com.telnovex.otptag.grid;

import cn.com.telnovex.frame.ui.components.grid.GridFactory;
import cn.com.telnovex.frame.ui.components.grid.GridParams;
import cn.com.telnovex.otptag.layout.LayoutTag;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

public class GridTag extends LayoutTag implements GridParams
{

	private String dataset;

	private boolean lockable = false;

	private boolean editable = false;

	private boolean hasCheckBox = false;
	
	private boolean enableColumnMove = true;
	
	private boolean enableColumnResize = true;
	
	private boolean enableDragDrop = false;
	
	private boolean enableColumnHide = true;
	
	private boolean isSingleSelect=false;
	
	/**
	 * Config strings from nested column tags, in the order those tags close; child tags append to
	 * it while this tag's body is evaluated.
	 */
	private List columnList = new ArrayList();
	
	private boolean stripeRows = false;
	
	private boolean serverSort = false;
	
	private boolean percentFill = false;
	
	private String style = "padding:1px;";
	
	private boolean rowSelectMulti = false;
	
	public int doStartTag() throws JspException
	{

		// Needed because the JSP container may reuse a pooled handler without calling release
		// between uses; without this, columns from an earlier grid would stay in the list.
		columnList.clear();
		component = GridFactory.create(this);

		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * Resets every option to its field default; style returns to the same padding value it has at
	 * declaration.
	 */
	public void release()
	{
		columnList.clear();
		dataset = null;
		editable = false;
		lockable = false;
		hasCheckBox = false;
		enableColumnHide = true;
		enableColumnMove = true;
		enableDragDrop = false;
		enableColumnResize = true;
		stripeRows = false;
		serverSort = false;
		percentFill = false;
		style = "padding:1px;";
		rowSelectMulti = false;
		isSingleSelect = false;
		super.release();
	}

	/**
	 * Appends without checking for duplicates, so two column tags with identical settings give two
	 * entries.
	 */
	public void addColumns(String colCfg)
	{
		this.columnList.add(colCfg);
		
	}

	/**
	 * Returns the live list, so changes made by the caller affect this tag's columns.
	 */
	public List getColumnList()
	{
		return this.columnList;
	}

	public boolean isStripeRows()
	{
		return stripeRows;
	}

	public void setStripeRows(boolean stripeRows)
	{
		this.stripeRows = stripeRows;
	}

	public String getDataset()
	{
		return dataset;
	}
	
	public boolean isEditable()
	{
		return editable;
	}

	public boolean isEnableColumnHide()
	{
		return enableColumnHide;
	}

	public boolean isEnableColumnMove()
	{
		return enableColumnMove;
	}

	public boolean isEnableColumnResize()
	{
		return enableColumnResize;
	}

	public boolean isEnableDragDrop()
	{
		return enableDragDrop;
	}

	public boolean isHasCheckBox()
	{
		return hasCheckBox;
	}

	public boolean isLockable()
	{
		return lockable;
	}

	public void setDataset(String dataset)
	{
		this.dataset = dataset;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	public void setEnableColumnHide(boolean enableColumnHide)
	{
		this.enableColumnHide = enableColumnHide;
	}

	public void setEnableColumnMove(boolean enableColumnMove)
	{
		this.enableColumnMove = enableColumnMove;
	}

	public void setEnableColumnResize(boolean enableColumnResize)
	{
		this.enableColumnResize = enableColumnResize;
	}

	public void setEnableDragDrop(boolean enableDragDrop)
	{
		this.enableDragDrop = enableDragDrop;
	}

	public void setHasCheckBox(boolean hasCheckBox)
	{
		this.hasCheckBox = hasCheckBox;
	}

	public void setLockable(boolean lockable)
	{
		this.lockable = lockable;
	}

	public boolean isServerSort()
	{
		return serverSort;
	}

	public void setServerSort(boolean serverSort)
	{
		this.serverSort = serverSort;
	}

	public boolean isPercentFill()
	{
		return percentFill;
	}

	public void setPercentFill(boolean percentFill)
	{
		this.percentFill = percentFill;
	}

	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	/**
	 * Stored in isSingleSelect but exposed as the bean property singleSelect, so that is the
	 * attribute name a page uses.
	 */
	public boolean isSingleSelect()
	{
		return isSingleSelect;
	}

	public void setSingleSelect(boolean isSingleSelect)
	{
		this.isSingleSelect = isSingleSelect;
	}

	public boolean isRowSelectMulti() {
		return rowSelectMulti;
	}

	public void setRowSelectMulti(boolean rowSelectMulti) {
		this.rowSelectMulti = rowSelectMulti;
	}

}
