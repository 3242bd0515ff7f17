/*
 * Base tag holding layout and styling attributes: size, visibility, style classes, auto sizing,
 * percentage height, anchor and render target. The component reads these through ComponentParams
 * when the inherited BaseTag end-tag logic writes it or turns it into a container item. This class
 * only stores the attributes and resets them on release, and subclasses supply the component.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.ComponentParams;

/**
 * 描述：Struts标签的基类
 */
public class BaseComponentTag extends BaseTag implements ComponentParams {
	//width：宽度
	private String width;
	//height：高度
	private String height;
	//disabled:HTMl的disabled属性，指定元素是否禁用
	private boolean disabled;
	//hidden:HTMl的hidden属性，指定元素是否隐藏
	private boolean hidden;
	//renderTo:要render到的容器
	private String renderTo;
	private String parentStyleClass;
	//styleClass:HTMl的styleClass属性，指定元素的样式
	private String styleClass;
	
	private String overStyleClass;
	
	//自适应高度可以指定自己占父对象的高度百分比
	private boolean autoHeight;
	//自适应宽度可以指定自己占父对象的宽度百分比
	private boolean autoWidth;
	//统一定义perHeight百分比等高
	private String perHeight;
	private String anchor;
	
	/**
	 * Starts as true and release puts it back to true, unlike the other boolean flags here, which
	 * reset to false.
	 */
	private boolean autoRender=true;
	/**
	 * @return disabled
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @param disabled
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * @return height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @param height
	 */
	public void setHeight(String height) {
		this.height = height;
	}


	/**
	 * @return hidden
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * @param hidden
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * @return renderTo
	 */
	public String getRenderTo() {
		return renderTo;
	}

	/**
	 * @param renderTo
	 */
	public void setRenderTo(String renderTo) {
		this.renderTo = renderTo;
	}

	/**
	 * @return width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return parentStyleClass
	 */
	public String getParentStyleClass() {
		return parentStyleClass;
	}

	/**
	 * @param parentStyleClass
	 */
	public void setParentStyleClass(String parentStyleClass) {
		this.parentStyleClass = parentStyleClass;
	}

	

	/**
	 * @return styleClass
	 */
	public String getStyleClass() {
		return styleClass;
	}

	/**
	 * @param styleClass
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * JSP containers may reuse tag handler instances, so the fields reset here go back to their
	 * starting values before the next use rather than carrying over from the previous tag.
	 */
	public void release() {
		this.width = null;
		this.height = null;

		this.autoHeight = false;
		this.autoWidth = false;
		
		this.disabled = false;
		this.hidden = false;
		
		this.renderTo = null;

		this.parentStyleClass = null;
		this.styleClass = null;
		this.perHeight=null;
		this.autoRender=true;
		// Runs after this class's fields are cleared, and BaseTag then drops the component.
		super.release();
	}

	/**
	 * @return autoHeight
	 */
	public boolean isAutoHeight() {
		return autoHeight;
	}

	/**
	 * @param autoHeight
	 */
	public void setAutoHeight(boolean autoHeight) {
		this.autoHeight = autoHeight;
	}

	/**
	 * @return autoWidth
	 */
	public boolean isAutoWidth() {
		return autoWidth;
	}

	/**
	 * @param autoWidth
	 */
	public void setAutoWidth(boolean autoWidth) {
		this.autoWidth = autoWidth;
	}

	/**
	 * @return overStyleClass
	 */
	public String getOverStyleClass() {
		return overStyleClass;
	}

	/**
	 * @param overStyleClass
	 */
	public void setOverStyleClass(String overStyleClass) {
		this.overStyleClass = overStyleClass;
	}

	public String getPerHeight() {
		return perHeight;
	}

	public void setPerHeight(String perHeight) {
		this.perHeight = perHeight;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}

	
}
