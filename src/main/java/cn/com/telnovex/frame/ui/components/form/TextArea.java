/*
 * Builds the source for an Ext text area by reusing every text-field option from TextField and
 * appending preventScrollbars. That option is written only when true, so otherwise the key is left
 * out.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class TextArea extends TextField {

	
	public String getConfig(Parameters params) {
		TextAreaParams textAreaParams = (TextAreaParams)params;
		StringBuffer sb = new StringBuffer();
		sb.append("new Ext.form.TextArea({" + this.getProperties(textAreaParams) + "})");
		return sb.toString();
	}
	
	protected String getProperties(Parameters params) {
		TextAreaParams textAreaParams = (TextAreaParams)params;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(textAreaParams));
		//preventScrollbars
		if(textAreaParams.isPreventScrollbars()){
			sb.append(",preventScrollbars:").append(textAreaParams.isPreventScrollbars());
		}
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		
		return sb.toString();
	}	
}
