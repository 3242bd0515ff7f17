/*
 * Turns a component's parameters into an ExtJS config object literal and writes it into the page
 * as an inline script that builds the component on Ext.onReady. write calls getConfig, which wraps
 * getProperties in braces, then passes the result through formatjs. Subclasses add properties by
 * overriding getProperties and appending to the superclass result. The id is emitted first, so
 * every later property can begin with a comma.
 */
package cn.com.telnovex.frame.ui.components;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.frame.ui.components.event.EventWriter;

import java.io.IOException;
import java.io.Writer;

public class BaseComponent implements Component {
	public BaseComponent() {
	}

	public String getConfig(Parameters p) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(this.getProperties(p));

		sb.append("}");
		return sb.toString();
	}

	/**
	 * Values are copied in unescaped. Sizes containing a percent sign are quoted and others are
	 * emitted bare: height "50%" gives ,height :'50%', while "200" gives ,height :200.
	 */
	protected String getProperties(Parameters p) {
		ComponentParams params = (ComponentParams) p;
		StringBuffer sb = new StringBuffer();
		// A null id falls back to Ext's client-side auto id counter, which is evaluated in the
		// browser.
		if (params.getId() != null) {
			sb.append("id : '").append(params.getId()).append("'");
		} else{
			sb.append("id : ++Ext.Component.AUTO_ID");}
		if (params.getHeight() != null){
			if(params.getHeight().indexOf("%") > -1){
				sb.append(",height :'").append(params.getHeight()).append("'");
			}else{
				sb.append(",height :").append(params.getHeight()).append("");
			}
		}
		if (params.getWidth() != null) {
			if(params.getWidth().indexOf("%") > -1){
				sb.append(",width :'").append(params.getWidth()).append("'");
			}else{
				sb.append(",width :").append(params.getWidth()).append("");
			}
		}
		// Flags are emitted only when true; false is left to Ext's default.
		if (params.isDisabled())
			sb.append(",disabled :").append(params.isDisabled());
		if (params.isHidden())
			sb.append(",hidden :").append(params.isHidden());
		if (params.isAutoHeight())
			sb.append(",autoHeight : ").append(params.isAutoHeight());
		if (params.isAutoWidth())
			sb.append(",autoWidth : ").append(params.isAutoWidth());
		if (params.getPerHeight() != null)
			sb.append(",perHeight : '").append(params.getPerHeight()).append(
					"'");
		if (params.getParentStyleClass() != null)
			sb.append(",ctCls :'").append(params.getParentStyleClass()).append(
					"'");
		if (params.getStyleClass() != null)
			sb.append(",cls :'").append(params.getStyleClass()).append("'");
		if (params.getOverStyleClass() != null)
			sb.append(",overCls :'").append(params.getOverStyleClass()).append(
					"'");
		if (params.getRenderTo() != null)
			sb.append(",renderTo :\"").append(params.getRenderTo()).append("\"");
		if (params.getAnchor() != null)
			sb.append(",anchor :\"").append(params.getAnchor()).append("\"");

		if (params.getEventListeners() != null
				&& params.getEventListeners().size() > 0) {
			sb.append(",listeners:");
			new EventWriter().write(sb, params.getEventListeners());

		}
		return sb.toString();
	}

	public void write(Writer out, Parameters p) throws IOException {
		ComponentParams params = (ComponentParams) p;
		
		String renderTo = params.getRenderTo();
		// A fresh id is made on each call but used only for the placeholder div and the matching
		// render call below, whose conditions must stay identical.
		String uuid = UUIDGenerator.getUUID();
		// 未指定renderTo且需要自动渲染时, 生成一个占位div
		if(renderTo==null&&params.isAutoRender()) out.write("<div id=\"" + uuid + "\"></div>");

		out.write("<script>");
		out.write("Ext.onReady(function(){");
		out.write("var comp=");
		out.write(this.formatjs(this.getConfig(p)));
		out.write(";");
		if (params.isAutoRender() && renderTo == null)
			out.write("comp.render(Ext.getDom('" + uuid + "'));");
		out.write("});");
		out.write("</script>");
	}

	/**
	 * Identity hook applied to the whole config before output; subclasses can override it to
	 * reformat.
	 */
	public String formatjs(String jsstr) {
		return jsstr;
	}

}
