/*
 * Values CheckComboxButton and its item services read: button label, hidden input name and
 * starting value, service type, submit flag, code type and an item list.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import cn.com.telnovex.frame.ui.components.Parameters;

import java.util.List;

public interface CheckComboxButtonParams extends Parameters {
	public String getValue();
	public String getName();

	public String getField();

	public List getItemList();

	public String getType();
	public String getFlag();
	public String getCodetype();
	

}
