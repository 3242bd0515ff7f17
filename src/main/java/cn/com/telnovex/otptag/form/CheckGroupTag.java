package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.CheckGroup;
import cn.com.telnovex.frame.ui.components.form.CheckGroupParams;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspTagException;

/**
 * Check group field tag. Item values accumulate in a list kept across the tag's body.
 */
public class CheckGroupTag extends FieldTag implements CheckGroupParams {
	private String codetype;
	private String blankText;
	/**
	 * Defaults to true, and release restores the same default.
	 */
	private boolean allowBlank = true;
	private String columns;
	private String itemCls;
	private boolean vertical;
	/**
	 * Items keep call order, and duplicates are kept since List.add does not check for them.
	 */
	public List items = new ArrayList();
	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	public void addItem(String item) {
		items.add(item);
	}

	/**
	 * @return the codetype
	 */
	public String getCodetype() {
		return codetype;
	}
	/**
	 * @param codetype the codetype to set
	 */
	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}
	/**
	 * @return the columns
	 */
	public String getColumns() {
		return columns;
	}
	/**
	 * @param columns the columns to set
	 */
	public void setColumns(String columns) {
		this.columns = columns;
	}
	/**
	 * @return the itemCls
	 */
	public String getItemCls() {
		return itemCls;
	}
	/**
	 * @param itemCls the itemCls to set
	 */
	public void setItemCls(String itemCls) {
		this.itemCls = itemCls;
	}
	/**
	 * @return the vertical
	 */
	public boolean isVertical() {
		return vertical;
	}
	/**
	 * @param vertical the vertical to set
	 */
	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}
	/**
	 * @return the allowBlank
	 */
	public boolean isAllowBlank() {
		return allowBlank;
	}
	/**
	 * @return the blankText
	 */
	public String getBlankText() {
		return blankText;
	}
	/**
	 * @param allowBlank the allowBlank to set
	 */
	public void setAllowBlank(boolean allowBlank) {
		this.allowBlank = allowBlank;
	}
	/**
	 * @param blankText the blankText to set
	 */
	public void setBlankText(String blankText) {
		this.blankText = blankText;
	}
	public int doStartTag() throws JspTagException {
		// Creates a new CheckGroup on every start tag, so no component carries over from an
		// earlier use of this handler.
		component = new CheckGroup();
		return EVAL_BODY_INCLUDE;
	}
	/**
	 * Empties the item list and puts the attributes back to their field defaults, with allowBlank
	 * back to true, then lets FieldTag reset the inherited ones.
	 */
	public void release() {
		items.clear();
		codetype = null;
		allowBlank = true;
		blankText = null;
		columns = null;
		itemCls = null;
		vertical = false;
		super.release();
	}
}
