/*
 * Mutable holder of panel settings that Panel and its subclasses read when writing script. Because
 * it implements ToolbarPanelParams, Panel.processToolbar also reads its toolbars, button list and
 * button alignment. Lists and the listener map start empty and are handed out directly, so add
 * methods and callers share the same objects.
 */
package cn.com.telnovex.frame.ui.components.panel;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.event.EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanelParamsImpl implements ToolbarPanelParams {

	private String id;

	private String width;

	private String parentStyleClass;

	private String styleClass;

	private String overStyleClass;

	private String height;

	private boolean disabled;

	private boolean hidden;

	private String renderTo;
	
	/**
	 * Holds a resource key or text that Panel resolves through the resource config factory before
	 * quoting.
	 */
	private String title;

	private boolean collapsible;

	/**
	 * Ignored by Panel unless collapsible is also true.
	 */
	private boolean titleCollapse;

	private boolean autoHeight;

	private boolean autoWidth;
	
	/**
	 * Panel always writes this, as true or false.
	 */
	private boolean autoScroll;

	private boolean closable;

	private boolean collapsed;

	/**
	 * Written by Panel under the key bodyStyle.
	 */
	private String style;

	private boolean frame;

	private String columnWidth;

	private String iconClass;

	/**
	 * Top toolbar script, exposed as getTopToolbar and written unquoted as tbar.
	 */
	private String tbar;

	/**
	 * Bottom toolbar script, exposed as getBottomToolbar and written as bbar.
	 */
	private String bbar;

	/**
	 * When null, Panel writes buttonAlign : 'left'.
	 */
	private String buttonAlign;

	private String headerCls;

	private String footerCls;

	/**
	 * Button configs in add order; Panel writes them only when the list is non-empty.
	 */
	private List buttons = new ArrayList();

	/**
	 * Item configs appended by addItem; setItemList swaps in another list.
	 */
	protected List itemList = new ArrayList();

	// 保存组件的所有插件
	protected List pluginList = new ArrayList();

	// 关联的组件参数
	private Component component;

	/**
	 * Holds two entries per event: the script under the event name, and its arguments under the
	 * event name plus Arguments.
	 */
	protected Map eventListeners = new HashMap();

	protected String eventArguments;

	/**
	 * Written as expandUp : true only when set.
	 */
	private boolean expandUp;

	private String upTop;

	/**
	 * Starts false, so Panel writes animCollapse : false unless setAnimCollapse(true) is called.
	 */
	private boolean animCollapse;

	private String perHeight;

	private String anchor;

	
	/**
	 * The only boolean setting that starts true.
	 */
	private boolean autoRender=true;
	
	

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


	public String getButtonAlign() {
		return buttonAlign;
	}

	public void setButtonAlign(String buttonAlign) {
		this.buttonAlign = buttonAlign;
	}


	/**
	 * Returns the stored list itself, not a copy; addButton appends to the same list.
	 */
	public List getButtons() {
		return buttons;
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

	/**
	 * A false value also suppresses titleCollapse in the Panel output.
	 */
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
	 * Returns the stored list itself; addItem appends to whichever list was last set.
	 */
	public List getItemList() {
		return itemList;
	}

	/**
	 * Setting null here makes a later addItem throw NullPointerException.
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
		return eventArguments;
	}

	public void setEventArguments(String eventArguments) {
		this.eventArguments = eventArguments;
	}

	/**
	 * Returns the map itself, including the Arguments entries added by addEventListener.
	 */
	public Map getEventListeners() {

		return eventListeners;
	}

	public void setEventListeners(Map eventListeners) {
		this.eventListeners = eventListeners;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Button configs are kept as script text as given.
	 */
	public void addButton(String bCfg) {
		buttons.add(bCfg);
	}

	/**
	 * For an event named click, this stores click mapped to the script and clickArguments mapped
	 * to the arguments; a second listener for click replaces both.
	 */
	public void addEventListener(EventListener listener) {
		eventListeners.put(listener.getEvent(), listener.getScript());
		eventListeners.put(listener.getEvent() + "Arguments",
				listener.getArguments());
	}

	public void addItem(String config) {
		itemList.add(config);
	}

	public List getPluginList() {
		return pluginList;
	}

	/**
	 * Plugin configs are appended to pluginList in call order.
	 */
	public void addPlugin(String config) {
		pluginList.add(config);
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

	public String getBottomToolbar() {
		return bbar;
	}

	public String getTopToolbar() {
		return tbar;
	}

	public void setBottomToolbar(String barConfig) {
		this.bbar = barConfig;
	}

	public void setTopToolbar(String barConfig) {
		this.tbar = barConfig;
	}

	public boolean isTitleCollapse() {
		return titleCollapse;
	}

	public void setTitleCollapse(boolean titleCollapse) {
		this.titleCollapse = titleCollapse;
	}

	public String getFooterCls() {
		return this.footerCls;
	}

	public String getHeaderCls() {
		return this.headerCls;
	}

	public void setFooterCls(String footerCls) {
		this.footerCls = footerCls;

	}

	public void setHeaderCls(String headerCls) {
		this.headerCls = headerCls;

	}

	public String getOverStyleClass() {

		return this.overStyleClass;
	}

	public void setOverStyleClass(String overStyleClass) {

		this.overStyleClass = overStyleClass;

	}

	public boolean isExpandUp() {
		return this.expandUp;
	}

	public String getUpTop() {
		return this.upTop;
	}

	public void setExpandUp(boolean expandUp) {
		this.expandUp = expandUp;
	}

	public void setUpTop(String upTop) {
		this.upTop = upTop;
	}

	public boolean isAnimCollapse() {
		return this.animCollapse;
	}

	/**
	 * Setting true removes the animCollapse entry from the Panel output entirely.
	 */
	public void setAnimCollapse(boolean animCollapse) {
		this.animCollapse = animCollapse;
	}

	public String getPerHeight() {
		return this.perHeight;
	}

	public void setPerHeight(String perHeight) {
		this.perHeight = perHeight;
	}

	public String getAnchor() {
		return this.anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}


	@Override
	public boolean isAutoRender() {
		return autoRender;
	}


	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}

	
}
