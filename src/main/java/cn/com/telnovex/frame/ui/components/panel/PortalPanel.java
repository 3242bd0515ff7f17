/*
 * Builds a self-invoking script that creates a portal with one column per width, then moves the
 * configured items into it as portlets.
 */
package cn.com.telnovex.frame.ui.components.panel;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.util.JSUtil;

public class PortalPanel extends  Panel {

	public String getConfig(Parameters out) {
		PortalPanelParams p = (PortalPanelParams) out;
		StringBuffer script = new StringBuffer();
		script.append("(function(){");
		// The column count defaults to 1 and is only used to compute equal widths.
		if(p.getColumns()!=null){
			script.append("var cols=").append(p.getColumns()).append(";");
		}else{
			script.append("var cols=1;");
		}
		if(p.getColumnWidths()!=null){
			// A given width list alone sets the column count, e.g. "0.5,0.25,0.25" makes three
			// columns whatever getColumns says.
			script.append("var columnWidths =\"").append(p.getColumnWidths()).append("\";");
			script.append("columnWidths = columnWidths.split(',');");
		}else{
			script.append("var columnWidths=[];");
			// With cols=4, each width becomes 1/4, i.e. 0.25.
			script.append("for(var i=0;i<cols;i++){columnWidths[i]= 1/cols;}");
		}
		script.append("var superCfg = {").append(getProperties(p)).append("};");
		script.append("delete superCfg.layout;");
		script.append("var items = superCfg.items;");
		// Items are held aside so the column configs can take their place, and they are added
		// afterwards through addPortlet.
		script.append("superCfg.items = [];");
		script.append("for(var j=0;j<columnWidths.length;j++){superCfg.items[j]={columnWidth:columnWidths[j]}}");
		
		script.append("var portal = new Ext.ux.Portal(superCfg);");
		script.append("if(items){for(var k=0;k<items.length;k++){portal.addPortlet(items[k]);}}");
		JSUtil util = new JSUtil();
		script.append(util.applyObject(p.getId(), "portal"));
		script.append("return portal;})()");
		return script.toString();
	}

	protected String getProperties(Parameters bp) {
		PortalPanelParams p = (PortalPanelParams) bp;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(p));
		

		return props.toString();
	}

}
