/*
 * Builds an Ext trigger field from the TextField options plus the trigger settings read from
 * TriggerFieldParams.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

public class TriggerField extends TextField {

	public String getConfig(Parameters params) {
		return "  new Ext.form.TriggerField({" + getProperties(params) + "}) ";
	}
	
	protected String getProperties(Parameters params) {
		TriggerFieldParams tfParams = (TriggerFieldParams)params;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(params));
		// hideTrigger is written in both branches, so the config always states it as true or
		// false.
		if(tfParams.isHideTrigger()){
			sb.append(",hideTrigger:").append(tfParams.isHideTrigger());
		}else{
			sb.append(",hideTrigger:").append(false);
		}
		//增加用户自定义图标/附加图标属性
		if(tfParams.getTriggerClass() != null){
			sb.append(",triggerClass:'").append(tfParams.getTriggerClass()).append("'");
		}
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		
		return sb.toString();
	}	
}
