/*
 * Builds the Ext JS configuration text for a form field from a FieldParams object and writes it
 * into a page as a script. getProperties adds the field's key/value pairs after the parent's
 * output, and getConfig wraps them in a constructor call. write puts that constructor inside an
 * Ext.onReady block and, if no render target is given, renders it into a placeholder div.
 * Subclasses override getProperties and getConfig, so write also emits their components. Because
 * the subclass versions run through the same write, the optional validation hook and the
 * required-field asterisk apply to them too.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.frame.ui.components.BaseComponent;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.io.IOException;
import java.io.Writer;

public class Field extends BaseComponent{

	/**
	 * Each pair is appended with a leading comma, so the pieces can follow the parent's output
	 * directly. Only value and rawValue go through escapeJsString; every other string is inserted
	 * between quotes as given.
	 */
	protected String getProperties(Parameters p) {
		FieldParams bp = (FieldParams)p;
		
		StringBuffer sb = new StringBuffer();

		sb.append(super.getProperties(p));
		
		sb.append(",name:\"").append(bp.getName()).append("\"");
		
	
		if(bp.getInputType() !=null ){
			sb.append(",inputType:\"").append(bp.getInputType()).append("\"");
		}

		//设置字段名称
		if(bp.getFieldLabel() != null ){
			// The label text is looked up in the resource config factory, with fieldLabel used as
			// the key.
			String str= FactoryImpl.getResourceConfigFactory().getValue(bp.getFieldLabel());
			sb.append(",fieldLabel:\"").append(str).append("\"");
		}
		else{
			// With no label, an empty separator is set so that no lone colon is shown.
			sb.append(",labelSeparator:''");
		}
		
		//隐藏字段名称
		if(bp.isHideLabel()){
			sb.append(",hideLabel:").append(bp.isHideLabel());
			// This can add labelSeparator a second time; in a JavaScript object literal the later
			// duplicate key wins.
			sb.append(",labelSeparator:''");
		}


		// A custom separator is written last, so it overrides the empty one set above. It is used
		// only when a label exists and is not hidden.
		if(bp.getFieldLabel() != null && !bp.isHideLabel()){
			if(bp.getLabelSeparator() != null)
				sb.append(",labelSeparator:\"").append(bp.getLabelSeparator()).append("\"");
		}
		
		//设置只读
		if(bp.isReadOnly()){
			sb.append(",readOnly:").append(bp.isReadOnly());
		}
		
		//设置默认值
		if(bp.getValue() != null){
			sb.append(",value:\"").append(escapeJsString(bp.getValue())).append("\"");
		}
		
		if(bp.getInvalidText() != null){
			sb.append(",invalidText:\"").append(bp.getInvalidText()).append("\"");
		}

		if(bp.getMsgTarget()!=null){
			sb.append(",msgTarget:\"").append(bp.getMsgTarget()).append("\"");
		}
		
		if(bp.getFocusClass() != null){
			sb.append(",focusClass:\"").append(bp.getFocusClass()).append("\"");
		}
		
		if(bp.getFieldClass() != null){
			sb.append(",fieldClass:\"").append(bp.getFieldClass()).append("\"");
		}
		
		if(bp.getInvalidClass() != null){
			sb.append(",invalidClass:\"").append(bp.getInvalidClass()).append("\"");
		}

		if(bp.getAnchor() !=null){
			sb.append(",anchor:\"").append(bp.getAnchor()).append("\"");
		}
		
		if(bp.getTooltip() != null){
			sb.append(",tooltip:\"").append(bp.getTooltip()).append("\"");
		}
		
		if(bp.getRawValue() != null){
			sb.append(",rawValue:\"").append(escapeJsString(bp.getRawValue())).append("\"");
		}
		// The email input type also turns on Ext's built-in email vType check.
		if("email".equals(bp.getInputType()))
			sb.append(",vType : 'email' ");
		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}

	private static String escapeJsString(String s) {
		StringBuilder out = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': out.append("\\\\"); break;
			case '"': out.append("\\\""); break;
			case '\'': out.append("\\'"); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '<': case '>': case '&': case '\u2028': case '\u2029':
				out.append(String.format("\\u%04x", (int) c)); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
     *	组装成config所需要的配置信息 
     */
	public  String getConfig(Parameters p){
		StringBuffer sb = new StringBuffer();
		
		// The result is an expression, not a statement, so write and container components can
		// embed it.
		sb.append("new Ext.form.Field({" +
		getProperties(p) + 
		"}) ");
		
		return sb.toString();
	}

	/**
     * 组装成页面实际代码
     * out：页面的响应流 p：页面的参数
     */
	public void write(Writer out, Parameters p) throws IOException  {
		// The UUID is used only when renderTo is null, as the id of an empty div that the
		// component is later rendered into.
		FieldParams params = (FieldParams)p;
		
		String renderTo = params.getRenderTo();
		String uuid = UUIDGenerator.getUUID();
		
		if(renderTo == null){
			out.write("<div id=\"" + uuid + "\">");
			out.write("</div>");
		}
		out.write("<script>");
		out.write("Ext.onReady(function(){");
		out.write("var comp=");
		
		out.write(getConfig(p));
		// When an id is set, the next block attaches a validatefunc that uses the id as a global
		// JavaScript variable. If the label was null, the label text is taken from nearby DOM
		// nodes instead, and any message is appended to validatemessages as a paragraph.
		out.write(";");
		//增加验证框的代码
		if(params.getId() != null)
			out.write("\n if(typeof validatemessages !='undefined'&&comp.defaultAutoCreate){\n" +
			" comp.validatefunc=function(){ var msg = " + params.getId() + ".getValidateValue(" + params.getId() +
			".getRawValue()); " + " if(msg){ var fieldLabel= '" + params.getFieldLabel() + "';" + " if(fieldLabel=='null'){ " +
			" fieldLabel= " + params.getId() + ".el.dom.parentNode.parentNode.parentNode.previousSibling.outerText||" +
			params.getId() + ".el.dom.parentNode.parentNode.parentNode.previousSibling.previousSibling.textContent;} " +
			" validatemessages  =validatemessages +  '<p>' + fieldLabel.trim()+' '+ msg +'</p>'; " + "return false; }" +
			" return true; " + "}; comp.defaultAutoCreate.validatefunc= \" " + params.getId() + ".validatefunc(); " +
			"\"}\n;");
		
		// The render call is written only for the placeholder div made above; with a renderTo, no
		// div or render call is written.
		if(renderTo == null){
			out.write("comp.render(Ext.getDom('" +
					uuid + "'));");
			//必填输入框后加红色*
			if( p instanceof TextFieldParams){
				TextFieldParams textparams = (TextFieldParams)p;
				// The asterisk is added only when blanks are not allowed and the Ajax config
				// service's isRequireStart is true; otherwise the empty branch writes nothing.
				if(textparams.isAllowBlank() || !FactoryImpl.getAjaxConfigService().isRequireStart()){

				}else{
					out.write(" var font =  document.createElement(\"font\"); ");
					out.write(" font.style.color=\"red\";    ");
					out.write("  font.innerHTML = '&nbsp;&nbsp;&nbsp;&nbsp;*'; ");
					// The asterisk is appended to the first child node of the placeholder div.
					out.write("  Ext.getDom('" +
					uuid + "').childNodes[0].appendChild(font); ");	
				}
			}
		}
		out.write("});");
		out.write("</script>");
	}
}
