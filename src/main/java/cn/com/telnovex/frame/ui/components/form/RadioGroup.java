/*
 * Builds the JavaScript source for an Ext radio group: getConfig wraps the option string from
 * getProperties in a constructor call, and getProperties adds radio-specific keys to the field
 * keys from the superclass. The radio items come from the explicit items in the parameters or,
 * when there are none, from getItemsData. getItemsData turns the static code list for a code type
 * into an array literal of boxLabel, name and inputValue objects that share the group's name.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.Item;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.util.Collection;
import java.util.Iterator;

public class RadioGroup extends Field { 
 
	public String getConfig(Parameters params) {
		StringBuffer sb = new StringBuffer();  
		sb.append(" new Ext.form.RadioGroup({" + this.getProperties(params) + "})");
		return sb.toString();
	}  
	
	/**
	 * Every generated radio gets groupParams.getName() as its name, so the options form one group;
	 * a null code list yields the empty array [].
	 */
	public StringBuffer getItemsData(String codetype,CheckGroupParams groupParams) {
		
		Code code = ComponentCreator.getCodeManager();
		Collection codeList = code.getStaticCodes(codetype);
		StringBuffer selectHtml = new StringBuffer();
		selectHtml.append("[");
		if (codeList != null) {
			Item item = null;
			for (Iterator it = codeList.iterator(); it.hasNext();) {
				item = (Item) it.next();
				selectHtml.append(" { boxLabel: '" + item.getName() + "',name:'" + groupParams.getName() + "',inputValue:'" +
						item.getValue() + "'},");
			}
		}
		// Drops the comma after the last item: with one item "[ {...}," becomes "[ {...}", while a
		// lone "[" is left as it is.
		if (selectHtml.length() > 2) {
			selectHtml.deleteCharAt(selectHtml.length() - 1);
		}
		selectHtml.append("]");
		return selectHtml;
	}
	
	protected  String getProperties(Parameters params){
		RadioGroupParams radioParams = (RadioGroupParams)params; 
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(radioParams));

		// getItems() must not return null, since size() is called on it before the codetype branch
		// is considered.
		if(radioParams.getItems().size()> 0){
			sb.append(",items: ").append(radioParams.getItems());
		}
		// The codetype list is written only when no explicit items were given.
		else if(radioParams.getCodetype() != null){
			sb.append(",items: ").append(this.getItemsData(radioParams.getCodetype(),radioParams));
		}
		if(radioParams.getColumns() != null){
			sb.append(",columns : ").append(radioParams.getColumns());
		}
		sb.append(",xtype: 'radiogroup' ");
		sb.append(",vertical: ").append(radioParams.isVertical());
		
		if(!radioParams.isAllowBlank()){
			sb.append(",allowBlank : ").append(radioParams.isAllowBlank()); 
		}
		
		if(radioParams.getBlankText() != null){
			sb.append(",blankText : '").append(radioParams.getBlankText()).append("'");
		}
		
		if(radioParams.getAnchor() == null){
			sb.append(",anchor :'95%' ");
		}else{ 
			sb.append(",anchor :'").append(radioParams.getAnchor()).append("' ");
		}
		
		// Removes the leading comma left when the superclass contributed no options.
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	} 	
}
