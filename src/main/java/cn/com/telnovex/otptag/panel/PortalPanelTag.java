/*
 * JSP tag variant of PanelTag that creates a PortalPanel component when the tag starts and adds
 * two string attributes, the column count and the per-column widths, both kept as raw strings with
 * no parsing here.
 */
package cn.com.telnovex.otptag.panel;

import cn.com.telnovex.frame.ui.components.panel.PortalPanel;
import cn.com.telnovex.frame.ui.components.panel.PortalPanelParams;

import javax.servlet.jsp.JspException;

public class PortalPanelTag extends PanelTag implements PortalPanelParams{
	private String columns;//门户列数
	private String columnWidths;//每列所占比例
	
	public int doStartTag() throws JspException {
		component = new PortalPanel();
        return EVAL_BODY_INCLUDE;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.otptag.panel.PanelTag#release()
	 */
	public void release(){
		// The subclass fields are nulled first; super.release() then resets the inherited panel
		// defaults.
		columns = null;
		columnWidths = null;
		super.release();
	}
	
	public String getColumns() {
		return columns;
	}
	
	public String getColumnWidths() {
		return columnWidths;
	}
	
	public void setColumns(String columns) {
		this.columns = columns;
	}
	
	public void setColumnWidths(String columnWidths) {
		this.columnWidths = columnWidths;
	}
}
