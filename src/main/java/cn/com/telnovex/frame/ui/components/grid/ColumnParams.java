/*
 * Read-only set of column settings that Column.getConfig turns into a column config; getEditor is
 * inherited rather than declared here.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.editor.Editable;

public interface ColumnParams extends Parameters, Editable {
	public String getDataIndex();

	public String getHeader();

	public String getId();

	public String getWidth();

	public boolean isSortable();

	public String getRenderer();

	public String getCodeType();

	public String getSortType();

	public String getTooltip();

	public String getTooltipIndex();
}
