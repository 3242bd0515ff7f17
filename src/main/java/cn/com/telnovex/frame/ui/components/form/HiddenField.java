/*
 * Makes an Ext.form.Hidden component from the same properties a plain Field uses, adding none of
 * its own.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class HiddenField extends Field {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters out) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("new Ext.form.Hidden({" +
		getProperties(out) + 
		"})");
		
		return sb.toString();
	}

	/**
	 * Adds nothing to Field's pairs; the leading-comma check is repeated because it is the same
	 * pattern every component uses.
	 */
	protected String getProperties(Parameters bp) {
		FieldParams p  = (FieldParams)bp ;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));

		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}
}
