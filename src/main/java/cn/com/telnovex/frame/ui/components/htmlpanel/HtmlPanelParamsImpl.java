/*
 * Holds every setting for an HTML panel as a plain mutable bean: id, sizes, style classes, flags,
 * toolbars, and the raw HTML. HtmlPanel reads it through HtmlPanelParams when it generates the Ext
 * config. Button, item and plugin configs collect in lists, and event handlers collect in a map
 * filled by addEventListener. Getters return the stored lists and map themselves, so callers and
 * this object share one instance. Every boolean starts false except autoRender, which starts true.
 */
package cn.com.telnovex.frame.ui.components.htmlpanel;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.event.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面板参数实现类
 */
public class HtmlPanelParamsImpl implements HtmlPanelParams{
	
	private String id;
	private String width;
	private String parentStyleClass;
	private String styleClass;
	private String overStyleClass;
	/**
	 * Stored as given, unescaped; HtmlPanel escapes quotes and strips line breaks and tabs when it
	 * builds the config, and a null value yields html:''.
	 */
	private String html;
	private String height;
	/**
	 * This flag and the other boolean fields start false until a setter is called.
	 */
	private boolean disabled;
	private boolean hidden;
	private String renderTo;
	private String title;
	private boolean collapsible;
	private boolean autoHeight;
	private boolean autoWidth;
	private boolean autoScroll;
	private boolean closable;
	private boolean collapsed;
	private boolean titleCollapse;
	private String style;
	private boolean frame;
	private String columnWidth;
	private String iconClass;
	private String tbar;
	private String bbar;
	private String buttonAlign;
	private String headerCls;
	private String footerCls;
	private boolean expandUp;
	private String upTop;
	private String perHeight;
	private String anchor;
	private boolean animCollapse;
	/**
	 * Starts empty and collects button config strings in the order addButton is called.
	 */
	private List buttons = new ArrayList();
	/**
	 * Item config strings, appended by addItem in call order; subclasses can reach the list
	 * directly.
	 */
	protected List itemList = new ArrayList();
	/**
	 * Plugin config strings, appended by addPlugin.
	 */
	protected List pluginList = new ArrayList();
	private Component component;
	/**
	 * Maps an event name to its script and name + "Arguments" to its argument string, so each
	 * event takes two keys.
	 */
	protected Map eventListeners = new HashMap();
	protected String eventArguments;
	/**
	 * Starts true, unlike the other boolean flags, so rendering is on unless it is turned off.
	 */
	private boolean autoRender = true;	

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

	public String getBbar() {
		return bbar;
	}
	
	public void setBbar(String bbar) {
		this.bbar = bbar;
	}

	public String getButtonAlign() {
		return buttonAlign;
	}
	
	public void setButtonAlign(String buttonAlign) {
		this.buttonAlign = buttonAlign;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes appear here too.
	 */
	public List getButtons() {
		return buttons;
	}
	
	/**
	 * Replaces the whole list; a null list makes a later addButton throw NullPointerException.
	 */
	public void setButtons(List buttons) {
		this.buttons = buttons;
	}

	public boolean isClosable() {
		return closable;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	public boolean isCollapsed() {
		return collapsed;
	}
	
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	public boolean isCollapsible() {
		return collapsible;
	}

	public void setCollapsible(boolean collapsible) {
		this.collapsible = collapsible;
	}

	public String getColumnWidth() {
		return columnWidth;
	}
	
	public void setColumnWidth(String columnWidth) {
		this.columnWidth = columnWidth;
	}
	
	public Component getComponent() {
		return component;
	}
	
	public void setComponent(Component component) {
		this.component = component;
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	
	public boolean isFrame() {
		return frame;
	}
	
	public void setFrame(boolean frame) {
		this.frame = frame;
	}
	
	public String getHeight() {
		return height;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	public boolean isHidden() {
		return hidden;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public String getIconClass() {
		return iconClass;
	}

	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}
	
	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public List getItemList() {
		return itemList;
	}

	/**
	 * Replaces the list that addItem appends to; passing null makes addItem throw
	 * NullPointerException.
	 */
	public void setItemList(List itemList) {
		this.itemList = itemList;
	}

	public String getRenderTo() {
		return renderTo;
	}
	
	public void setRenderTo(String renderTo) {
		this.renderTo = renderTo;
	}
	
	public String getStyle() {
		return style;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
	
	public String getTbar() {
		return tbar;
	}
	
	public void setTbar(String tbar) {
		this.tbar = tbar;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getWidth() {
		return width;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}

	public String getEventArguments() {
		return this.eventArguments;
	}

	public void setEventArguments(String eventArguments) {
		this.eventArguments = eventArguments;
	}

	/**
	 * Returns the stored map itself, including the "Arguments" entries.
	 */
	public Map getEventListeners() {
		return this.eventListeners;
	}
	
	/**
	 * Replaces the map that addEventListener writes into; a null map makes it throw
	 * NullPointerException.
	 */
	public void setEventListeners(Map eventListeners) {
		this.eventListeners = eventListeners;
	}
	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void addButton(String bCfg) {
		buttons.add(bCfg);
	}

	/**
	 * Has an empty body, so calling it changes no state.
	 */
	public void release() {}
	
	/**
	 * Writes two entries, e.g. event "click" sets "click" to the script and "clickArguments" to
	 * the arguments. A second listener for the same event overwrites both, so only one handler per
	 * event is kept.
	 */
	public void addEventListener(EventListener listener) {
		this.eventListeners.put(listener.getEvent(), listener.getScript());
		this.eventListeners.put(listener.getEvent() + "Arguments", listener.getArguments());
	}

	/**
	 * Appends without checking for duplicates, so one config added twice appears twice.
	 */
	public void addItem(String config) {
		this.itemList.add(config);
	}

	public String getParentStyleClass() {
		return parentStyleClass;
	}
	
	public void setParentStyleClass(String parentStyleClass) {
		this.parentStyleClass = parentStyleClass;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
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

	public String getOverStyleClass() {
		return overStyleClass;
	}
	
	public void setOverStyleClass(String overStyleClass) {
		this.overStyleClass = overStyleClass;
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
	
	/**
	 * Returns the stored list itself; it has no setter, so addPlugin is the only way to fill it.
	 */
	public List getPluginList(){
		return this.pluginList;
	}
	
	public void addPlugin(String config){
		this.pluginList.add(config);
	}

	public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}

}
