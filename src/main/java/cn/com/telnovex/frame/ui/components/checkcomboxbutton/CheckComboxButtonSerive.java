/*
 * Gives the full item list and the pre-checked items for a check-combo button.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import java.util.List;

public interface CheckComboxButtonSerive {
	public List getAllItems(CheckComboxButtonParams bp);
	public List getCheckedItems(CheckComboxButtonParams bp);

}
