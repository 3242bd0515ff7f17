/*
 * Shared get and set pair for the field an editor binds.
 */
package cn.com.telnovex.frame.ui.components.editor;

/**
 * 编辑表格数据集时，各个组件的共性参数接口.
 */
public interface EditorParams {

	String getField();

	void setField(String name);

}
