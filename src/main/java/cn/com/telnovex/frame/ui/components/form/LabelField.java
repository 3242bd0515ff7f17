/*
 * Builds a read-only Ext.ux.form.StaticTextField that shows a value with an optional label.
 * Without a code type, getConfig returns a plain constructor call. With a code type, it returns an
 * immediately invoked function that first declares codes from JSUtil.getCodeData, then builds
 * config c, creates f, adds JSUtil.applyObject's output for the id and returns f. getProperties
 * gives it the codes[v] renderer, which works only inside that function, where codes is in scope.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.BaseComponent;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;
import cn.com.telnovex.frame.ui.util.JSUtil;

public class LabelField extends BaseComponent {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters out) {
		LabelFieldParams p = (LabelFieldParams)out;
		
		StringBuffer sb = new StringBuffer();
		
		String codeType = p.getCodeType();
		
		if(codeType == null){
			sb.append("new Ext.ux.form.StaticTextField({" +
			getProperties(out) +
			"}) ");
		}else{
			
			// Both the codes variable and the renderer that reads it depend on getCodeType, so
			// they are always written together.
			sb.append("(function(){");
			
			if(codeType != null)
				sb.append("var codes= ").append(new JSUtil().getCodeData(codeType)).append(";");
			
			sb.append("var c = {");
			
			sb.append(getProperties(out));
			
			sb.append("};");
			
			sb.append("var f = new Ext.ux.form.StaticTextField(c);");
			
			// Whatever JSUtil.applyObject generates for the component id and the variable name f
			// is placed before the return.
			sb.append(new JSUtil().applyObject(p.getId(), "f"));

			sb.append("return f;})()");
		}
		
		return sb.toString();
	}

	protected String getProperties(Parameters bp) {
		LabelFieldParams p = (LabelFieldParams)bp;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		// name is always written, even when null.
		sb.append(",name:\"").append(p.getName()).append("\"");
		
		
		//设置输入框默认值
		if(p.getValue() != null){
			sb.append(",value:\"").append(escapeJsString(p.getValue())).append("\"");
		}

		//设置字段名称
		if(p.getFieldLabel() != null ){
			String str= FactoryImpl.getResourceConfigFactory().getValue(p.getFieldLabel());
			sb.append(",fieldLabel:\"").append(str).append("\"");
		}
		else{
			// As in Field, no label means an empty separator, and hiding the label also clears it;
			// a custom separator written later overrides both.
			sb.append(",labelSeparator:''");
		}
		
		//隐藏字段名称
		if(p.isHideLabel()){
			sb.append(",hideLabel:").append(p.isHideLabel());
			sb.append(",labelSeparator:''");
		}
		
		//设置自定义分隔符
		if(p.getFieldLabel() != null  && !p.isHideLabel()){
			if(p.getLabelSeparator() != null)
				sb.append(",labelSeparator:\"").append(p.getLabelSeparator()).append("\"");
		}
		
		//设置字典项显示
		if(p.getCodeType() != null){
			sb.append(",renderer:function(v){return codes[v]}");
		}else if(p.getRenderer() != null){
			sb.append(",renderer:").append(p.getRenderer());
		}
		
		//解决写在js文件中第一个属性前面的","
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
}
