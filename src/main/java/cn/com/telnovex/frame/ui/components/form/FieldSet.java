/*
 * Turns Panel properties into an Ext.form.FieldSet by way of an immediately invoked function.
 * getProperties adds the fieldset options to Panel's pairs, and getConfig puts them in a cfg
 * object. It then deletes layout and constructs the fieldset.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;

public class FieldSet extends Panel {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters out) {

		// The function wrapper allows a statement to run before construction while the result
		// remains a single expression. Deleting cfg.layout drops any layout key that the Panel
		// properties added.
		return "function(){ " +
		"var cfg = {" + getProperties(out) + "}; " +
		"delete cfg.layout; " +
	    "return new Ext.form.FieldSet(cfg); }()";
	}

	protected String getProperties(Parameters out) {
		FieldSetParams p = (FieldSetParams)out;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		
		// checkboxToggle is always written, as true or false.
		if(p.isCheckboxToggle())
			sb.append(",checkboxToggle:").append(p.isCheckboxToggle());
		else
			sb.append(",checkboxToggle:false");
		
		if(p.getCheckboxName() != null){
			sb.append(",checkboxName:\"").append(p.getCheckboxName());
			sb.append("\"");
		}
		
		if(p.getStyle()!=null){
			// style and formRegion are placed between single quotes without escaping.
			sb.append(",style : '").append(p.getStyle()).append("'");
		}
		if(p.getFormRegion()!=null){
			sb.append(",formRegion : '").append(p.getFormRegion()).append("'");
		}
		
		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}
}
