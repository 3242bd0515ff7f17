/*
 * JSP tag that gathers panel configuration from tag attributes and exposes it through the
 * ToolbarPanelParams getters. doStartTag puts a new Panel into the inherited component field,
 * empties the button list and returns EVAL_BODY_INCLUDE, so the body is evaluated while this tag
 * is still open; addButton appends button config strings to that list. release puts every
 * attribute back to a default so a reused tag instance starts from known values on its next use.
 * Subclasses override doStartTag to build a different component type and chain their own release
 * into this one.
 */
package cn.com.telnovex.otptag.panel;

import cn.com.telnovex.frame.ui.components.panel.Panel;
import cn.com.telnovex.frame.ui.components.panel.ToolbarPanelParams;
import cn.com.telnovex.otptag.base.ContainerTag;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

public class PanelTag extends ContainerTag implements ToolbarPanelParams{
	private static final long serialVersionUID = 1L;
	private String title;//标题
	private boolean collapsible;//是否折叠，默认false
	private boolean titleCollapse;//是否点击Panel正文折叠，默认false
	private boolean autoHeight;//是否动态开始高度
	private boolean autoWidth;//是否动态开始宽度,默认false
	private boolean autoScroll;//工作区域是否为固定大小
	private boolean closable;//添加关闭按钮，默认false
	private boolean collapsed;//折叠Panel显示,默认false
	/**
	 * Default inline style; release restores this same string rather than null, so a tag with no
	 * style attribute still gets this padding.
	 */
	private String style="padding: 2px;";//Panel的style	
	private boolean frame;//Panel的外框是否为圆角显示，默认false
	private String iconClass;//标题位置图片Class
	private String topToolbar;//工具栏
	private String bottomToolbar;//工具栏
	private String buttonAlign;//按钮栏排列：left | right | center
	private String headerCls;//Panel标题的class样式
	private String footerCls;//Panel底部的class样式
	private boolean expandUp;//折叠后，由顶部展开
	private String upTop;//expandUp的子属性
	/**
	 * Starts true and release restores true, unlike the other boolean flags, which reset to false.
	 */
	private boolean animCollapse=true;//使用动态折叠
	/**
	 * Button configuration strings collected while the tag is open; doStartTag and release both
	 * clear it.
	 */
	private List buttons = new ArrayList();
	
	public int doStartTag() throws JspException {
		component = new Panel();
		// Clearing here drops buttons left over from an earlier use of this instance before
		// addButton is called again.
		buttons.clear();
        return EVAL_BODY_INCLUDE;
	}
	
	public void release(){
		title = null;
		collapsible = false;
		titleCollapse = false;
		autoHeight = false;
		autoWidth = false;
		autoScroll= false;
		closable = false;
		style="padding: 2px;";
		iconClass = null;
		topToolbar = null;
		bottomToolbar = null;
		buttonAlign = null;
		frame = false;
		collapsed = false;
		headerCls = null;
		footerCls = null;
		expandUp = false;
		upTop = "0";
		animCollapse = true;
		buttons.clear();
		super.release();
	}

	public boolean isAutoHeight() {
		return autoHeight;
	}

	public void setAutoHeight(boolean autoHeight) {
		this.autoHeight = autoHeight;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public boolean isAutoWidth() {
		return autoWidth;
	}

	public void setAutoWidth(boolean autoWidth) {
		this.autoWidth = autoWidth;
	}
	
	public boolean isCollapsible() {
		return collapsible;
	}

	public void setCollapsible(boolean collapsible) {
		this.collapsible = collapsible;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getButtonAlign() {
		return buttonAlign;
	}

	public void setButtonAlign(String buttonAlign) {
		this.buttonAlign = buttonAlign;
	}
	
	/**
	 * Returns the backing list itself rather than a copy, so it reflects later addButton calls and
	 * the clears done in doStartTag and release.
	 */
	public List getButtons() {
		return buttons;
	}

	/**
	 * Appends in call order with no duplicate check, so the same config added twice appears twice.
	 */
	public void addButton(String bCfg) {
		buttons.add(bCfg);
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isClosable() {
		return closable;
	}

	public boolean isFrame() {
		return frame;
	}

	public void setFrame(boolean frame) {
		this.frame = frame;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public String getIconClass() {
		return iconClass;
	}

	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}

	public String getBottomToolbar() {
		return bottomToolbar;
	}

	public void setBottomToolbar(String bottomToolbar) {
		this.bottomToolbar = bottomToolbar;
	}

	public String getTopToolbar() {
		return topToolbar;
	}

	public void setTopToolbar(String topToolbar) {
		this.topToolbar = topToolbar;
	}

	public boolean isTitleCollapse() {
		return titleCollapse;
	}

	public void setTitleCollapse(boolean titleCollapse) {
		this.titleCollapse = titleCollapse;
	}

	public String getFooterCls() {
		return footerCls;
	}

	public String getHeaderCls() {
		return headerCls;
	}

	public void setFooterCls(String footerCls) {
		this.footerCls = footerCls;
	}

	public void setHeaderCls(String headerCls) {
		this.headerCls = headerCls;
	}

	public boolean isExpandUp() {
		return expandUp;
	}

	public String getUpTop() {
		return upTop;
	}

	public void setExpandUp(boolean expandUp) {
		this.expandUp = expandUp;
	}

	public void setUpTop(String upTop) {
		this.upTop = upTop;
	}

	public boolean isAnimCollapse() {
		return animCollapse;
	}

	public void setAnimCollapse(boolean animCollapse) {
		this.animCollapse = animCollapse;
	}
	
}
