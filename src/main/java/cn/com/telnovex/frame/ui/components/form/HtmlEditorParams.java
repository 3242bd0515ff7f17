/*
 * Lists the HtmlEditor options: one boolean per toolbar feature, a comma-separated font list, and
 * a hide mode.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface HtmlEditorParams extends FieldParams {

	public boolean isEnableAlignments();
	public boolean isEnableColors();
	public boolean isEnableFont();
	public boolean isEnableFontSize();
	public boolean isEnableFormat();
	public boolean isEnableLinks();
	public boolean isEnableLists();
	public boolean isEnableSourceEdit();
	public String getFontFamilies();
	public String getHideMode();
}
