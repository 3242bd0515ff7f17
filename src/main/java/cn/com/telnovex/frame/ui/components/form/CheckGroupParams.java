package cn.com.telnovex.frame.ui.components.form;

import java.util.List;

public interface CheckGroupParams extends FieldParams {
	
	/**
	 * Must not be null. Entries are appended through their string form.
	 */
	public List getItems();
	/**
	 * When set, items are built from the static codes of this type.
	 */
	public String getCodetype();

	/**
	 * columnWidth
	 * 样例：[.25,.25,.25,.25]
	 * @return
	 */
	public String getColumns();

	/**
	 * 是否垂直分布表单，真为是垂直方向，默认是水平方向
	 * 
	 * @return
	 */
	public boolean isVertical();

	/**
	 * 样式
	 * 
	 * @return
	 */
	public String getItemCls();

	/**
	 * allowBank是否为空
	 * 
	 * @return
	 */
	public boolean isAllowBlank();

	/**
	 * 必填提示
	 * 
	 * @return
	 */
	public String getBlankText();
}
