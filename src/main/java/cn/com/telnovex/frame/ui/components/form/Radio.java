/*
 * Makes an Ext.form.Radio from the properties built by its Checkbox parent, with the constructor
 * name swapped.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class Radio extends Checkbox {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters out) {
		StringBuffer sb = new StringBuffer();

		sb.append("new Ext.form.Radio({" +
		getProperties(out) +
		"})");

		return sb.toString();
	}

	/**
	 * Adds no properties of its own. The result is the parent's getProperties text with any
	 * leading comma removed.
	 */
	protected String getProperties(Parameters bp) {
		CheckboxParams p = (CheckboxParams)bp;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		
		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}
}
