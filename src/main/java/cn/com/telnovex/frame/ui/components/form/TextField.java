/*
 * Builds the option list and constructor call for an Ext text field, starting from the Field
 * options and appending validation, masking and length settings. TextArea and TriggerField call
 * getProperties through super and append their own keys, so the string returned here becomes the
 * start of theirs. Most keys are written only when set, leaving them out otherwise.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

public class TextField extends Field {

	public String getConfig(Parameters params) {
		StringBuffer sb = new StringBuffer();
		sb.append("new Ext.form.TextField({").append(this.getProperties(params)).append("})"); 
		return sb.toString();
	}
	
	protected String getProperties(Parameters params) {
		TextFieldParams tfp = (TextFieldParams)params;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(params));
		// vtype is always written; without one it is the literal null, so the key is present in
		// every text field config.
		if(tfp.getVtype() != null){
			sb.append(",vtype : '").append(tfp.getVtype()).append("'");
		}else{
			sb.append(",vtype : null " );
		}
		if(tfp.getVtypeText() != null){
			sb.append(",vtypeText : '").append(tfp.getVtypeText()).append("'");
		}
		if(!tfp.isAllowBlank()){
			sb.append(",allowBlank:").append(tfp.isAllowBlank());
		}
		// blankText and emptyText are treated as resource keys and replaced by the text the
		// resource config factory returns, while the other message texts are written as given.
		if(tfp.getBlankText() != null){
			String text = FactoryImpl.getResourceConfigFactory().getValue(tfp.getBlankText());
			sb.append(",blankText:'").append(text).append("'");
		}
		if(tfp.getEmptyText() != null){
			String text = FactoryImpl.getResourceConfigFactory().getValue(tfp.getEmptyText());
			sb.append(",emptyText:'").append(text).append("'");
		}
		if(tfp.getMaskRe() != null){
			// maskRe, regex and validator are written unquoted, so they must already be JavaScript
			// expressions such as a regex literal or a function name.
			sb.append(",maskRe:").append(tfp.getMaskRe());
		}
		
		// A length of 0 means unset; a max length of 20 is written as maxLength:'20', quoted as a
		// string.
		if(tfp.getMaxLength() != 0){
			sb.append(",maxLength:'").append(tfp.getMaxLength()).append("'");
		}
		if(tfp.getMaxLengthText() != null){
			sb.append(",maxLengthText:'").append(tfp.getMaxLengthText()).append("'");
		}
		if(tfp.getMinLength() !=0){
			sb.append(",minLength:'").append(tfp.getMinLength()).append("'");
		}
		if(tfp.getMinLengthText() != null){
			sb.append(",minLengthText:'").append(tfp.getMinLengthText()).append("'");
		}	
		if(tfp.getRegex() != null){
			sb.append(",regex:").append(tfp.getRegex());
		}
		if(tfp.getRegexText() != null){
			sb.append(",regexText:'").append(tfp.getRegexText()).append("'");
		}
		if(tfp.isSelectOnFocus()){
			sb.append(",selectOnFocus:'").append(tfp.isSelectOnFocus()).append("'");
		}
		if(tfp.getValidator() != null){
			sb.append(",validator:").append(tfp.getValidator());
		} 
		
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		
		return sb.toString();
	}	
}
