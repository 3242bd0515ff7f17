/*
 * Adds the trigger visibility flag and the trigger CSS class that TriggerField reads.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface TriggerFieldParams extends TextFieldParams {

	public boolean isHideTrigger();
	
	public String getTriggerClass();
}
