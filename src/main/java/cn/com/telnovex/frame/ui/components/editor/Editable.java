/*
 * Lets a component get and set its editor as a string.
 */
package cn.com.telnovex.frame.ui.components.editor;

/**
 * 实现此接口说明组件可加入编辑.
 */
public interface Editable {

	String getEditor();

	void setEditor(String editor);
}
