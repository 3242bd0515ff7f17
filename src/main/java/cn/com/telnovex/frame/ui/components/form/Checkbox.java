/*
 * Builds an Ext Checkbox constructor expression from the Field properties plus a checked flag, a
 * box label looked up through the resource config, and then either a forced checked entry or a
 * value entry that mirrors isChecked.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

public class Checkbox extends Field {

	public String getConfig(Parameters p) {
		StringBuffer sb = new StringBuffer();
		sb.append("new Ext.form.Checkbox({" +
				getProperties(p) + "})");
		return sb.toString();
	}

	protected String getProperties(Parameters p) {
		CheckboxParams pb = (CheckboxParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		sb.append(",checked:").append(pb.isChecked());
		if (pb.getBoxLabel() != null) {
			String str=FactoryImpl.getResourceConfigFactory().getValue(pb.getBoxLabel());
			
			sb.append(",boxLabel:").append("\"").append(str).append("\"");
		}
		// A value of exactly "true" appends checked:true after the isChecked entry; any other
		// value, null included, writes value as the isChecked flag.
		if(pb.getValue()!=null && "true".equals(pb.getValue())){
			sb.append(", checked: true");
		}else{
			sb.append(",value:").append(pb.isChecked());
		}
		
		// Strips the leading comma left when the Field properties are empty.
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	}
}
