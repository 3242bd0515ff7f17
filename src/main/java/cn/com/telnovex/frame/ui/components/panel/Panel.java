/*
 * Converts panel parameters into a script that creates a panel. getProperties adds scrolling,
 * collapsing, title, styling and closing settings to the container properties. processToolbar then
 * adds toolbars and buttons when the parameters support them. Finally, one leading comma is
 * stripped so the text can follow an opening brace or another entry.
 */
package cn.com.telnovex.frame.ui.components.panel;

import cn.com.telnovex.frame.ui.components.BaseContainer;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

public class Panel extends BaseContainer {

	public String getConfig(Parameters out) {
		StringBuilder config = new StringBuilder();
		// The fixed layout entry ends in a comma, so getProperties must return text without a
		// leading comma.
		config.append("new Ext.Panel(").append("{layout:'fit',").append(
				getProperties(out)).append("}").append(")");
		return config.toString();
	}

	/**
	 * Only ToolbarPanelParams are handled; other parameters add nothing here.
	 */
	protected void processToolbar(PanelParams Parameters, StringBuffer props) {
		if (Parameters instanceof ToolbarPanelParams) {
			ToolbarPanelParams toolbarpancel = (ToolbarPanelParams) Parameters;
			if (toolbarpancel.getTopToolbar() != null) {
				props.append(",tbar : ").append(toolbarpancel.getTopToolbar())
						.append("");
			}
			if (toolbarpancel.getBottomToolbar() != null) {
				props.append(",bbar : ").append(
						toolbarpancel.getBottomToolbar()).append("");
			}
			if (toolbarpancel.getButtonAlign() != null) {
				props.append(",buttonAlign : '").append(
						toolbarpancel.getButtonAlign()).append("'");
			} else {
				// Alignment defaults to left whenever a toolbar-capable panel gives none.
				props.append(",buttonAlign : 'left'");
			}

			// The list is printed with its own toString, so entries {text:'A'} and {text:'B'}
			// become [{text:'A'}, {text:'B'}].
			if (toolbarpancel.getButtons() != null
					&& toolbarpancel.getButtons().size() > 0) {
				props.append(",buttons :").append(toolbarpancel.getButtons());
			}
		}
	}

	protected String getProperties(Parameters bp) {
		PanelParams p = (PanelParams) bp;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(p));
		// autoScroll is always written, as true or false.
		if(p.isAutoScroll()){
			props.append(",autoScroll : ").append(p.isAutoScroll());
		}else{
			props.append(",autoScroll : false");
		}
		if (p.isCollapsible()) {
			props.append(",collapsible : ").append(p.isCollapsible());
			// titleCollapse is only considered for collapsible panels.
			if (p.isTitleCollapse()) {
				props.append(",titleCollapse : ").append(p.isTitleCollapse());
			}
		}
		if (p.isCollapsed()) {
			props.append(",collapsed : ").append(p.isCollapsed());
		}
		if (p.getTitle() != null) {
			// The title is passed through the resource config factory's getValue before being
			// quoted.
			String title = FactoryImpl.getResourceConfigFactory().getValue(p.getTitle());
			props.append(",title : '").append(title).append("'");
		}
		if (p.isClosable()) {
			props.append(",closable :").append(p.isClosable());
		}
		if (p.getStyle() != null) {
			props.append(",bodyStyle : '").append(p.getStyle()).append("'");
		}
		if (p.isFrame()) {
			props.append(",frame : ").append(p.isFrame());
		}
		if (p.getIconClass() != null) {
			props.append(",iconCls : '").append(p.getIconClass()).append("'");
		}
		if (p.getHeaderCls() != null) {
			props.append(",headerCls : '").append(p.getHeaderCls()).append("'");
		}
		if (p.getFooterCls() != null) {
			props.append(",footerCls : '").append(p.getFooterCls()).append("'");
		}
		if (p.isExpandUp()) {
			props.append(",expandUp : ").append(p.isExpandUp()).append("");
		}
		if (p.getUpTop() != null) {
			props.append(",upTop : '").append(p.getUpTop()).append("'");
		}
		// Written only when animation is off, giving animCollapse : false.
		if (!p.isAnimCollapse()) {
			props.append(",animCollapse : ").append(p.isAnimCollapse());
		}
		// Runs before the comma check, so the check also covers the case where toolbar entries are
		// the first text written.
		processToolbar(p, props);
		
		if(props.indexOf(",")==0){
			props.deleteCharAt(0);
		}
		return props.toString();
	}

}
