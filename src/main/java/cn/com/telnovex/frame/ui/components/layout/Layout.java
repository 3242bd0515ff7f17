/*
 * Builds the JavaScript for a layout container: an Ext.Viewport or an Ext.Panel, each with layout
 * 'fit' and the inherited panel properties. getProperties then adds the layout-specific keys.
 * Percent column widths become fractions, commas in an anchor become spaces, and column settings
 * nest under layoutConfig. Every key is added only when its value is set, except split, which is
 * always written.
 */
package cn.com.telnovex.frame.ui.components.layout;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;

import java.math.BigDecimal;

/**
 * 布局面板，用于页面布局支持自定义布局内嵌面板，其中地址分为北、南、东、西、中部分
 * @see {@link Panel}
 */
public class Layout extends Panel {

	public String getConfig(Parameters p) {
		LayoutParams params = (LayoutParams) p;
		StringBuffer sb = new StringBuffer();
		// Viewport is chosen only by the flag; both branches share the same property string.
		if(params.isViewport()){
			sb.append("new Ext.Viewport({layout:'fit'," + this.getProperties(p) + "}) ");
		}else{
			sb.append("new Ext.Panel({layout:'fit'," + this.getProperties(p) + "}) ");
		}
		return  sb.toString();
	}
	
	protected String getProperties(Parameters p) {
		LayoutParams params  = (LayoutParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		// Split is always written, as true or false, even when unset.
		if(params.isSplit()){//split
			sb.append(",split : " + params.isSplit());
		}else{
			sb.append(",split : false");
		}
		
		if(params.getX()!=null){//x
			sb.append(",x : '"+params.getX()+"'");
		}
		
		if(params.getY()!=null){//y
			sb.append(",y : '"+params.getY()+"'");
		}
		
		// A layout value alone is ignored; it is written, together with hideCollapseTool, only
		// when there is at least one item.
		if(params.getLayout()!=null&&params.getItemList()!=null &&params.getItemList().size()>0){
			sb.append(",layout : '"+params.getLayout()+"'");
			sb.append(",hideCollapseTool:true");
		}
		
		if(params.getRegion()!=null){//region
			sb.append(",region : '"+params.getRegion()+"'");
		}
		
		if(params.getMinSize()!=null){//minSize
			sb.append(",minSize : " + params. getMinSize());
		}
		
		if(params.getMaxSize()!=null){//maxSize
			sb.append(",maxSize : " + params. getMaxSize());
		}
		
		if(params.getActiveItem()!=null){//activeItem
			sb.append(",activeItem : '" + params. getActiveItem()+"'");
		}
		
		if(params.getColumnWidth()!=null){
			String width = params.getColumnWidth();
			// Only a % after the first character counts, so "%5" is passed on unchanged.
			if(params.getColumnWidth().indexOf("%")>0){
				// percentage to fraction, e.g. "5%" -> 0.05
				String number = width.replaceAll("%", "");
				try{
					// For example, "12.5%" becomes 0.125.
					width = new BigDecimal(number.trim()).movePointLeft(2).toPlainString();
				}catch(NumberFormatException e){
					// Non-numeric text such as "abc%" falls back to 0.abc.
					width = "0." + number;
				}
			}
			// Values are written unquoted, so a width without % must already be a fraction such as
			// 0.3.
			sb.append(",columnWidth : " + width);
		}
		
		if(params.getAnchor()!=null){
			String anchor = params.getAnchor();
			// For example, "100%,-20" becomes '100% -20'.
			if( params.getAnchor().indexOf(",")>-1){
				anchor = anchor.replaceAll(",", " ");
			}
			sb.append(",anchor : '" + anchor+"'");
		}
		
		
		if(params.getColumns()!=null){
			// Column widths sit inside layoutConfig and only when columns is set; they are
			// inserted as given, so "0.3,0.7" gives [0.3,0.7].
			sb.append(",layoutConfig: {").append("columns: " + params.getColumns());

			if(params.getColumnWidths()!=null){
				sb.append(",columnWidths:[").append(params.getColumnWidths()).append("]");
			}
			sb.append("}");
		}
		
		if(params.getLabelWidth()!=null){
			sb.append(",labelWidth:").append(params.getLabelWidth());
		}
		
		if(params.getRowspan()!=null){
			sb.append(",rowspan : " + params.getRowspan());
		}
		
		if(params.getColspan()!=null){
			sb.append(",colspan : " + params.getColspan());
		}
		
		// Minable turns on collapsing with the mini collapse mode.
		if(params.isMinable()){
			sb.append(",collapsible : true,   ");
			sb.append("collapseMode : 'mini'");
		}
		// Drops the leading comma if the inherited properties were empty.
		if(sb.indexOf(",")==0){
			sb.deleteCharAt(0);		
			}
		return sb.toString();
	}
}
