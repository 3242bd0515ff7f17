/*
 * Renders an Ext.PagingToolbar constructor, extending the BaseContainer properties with paging
 * settings read from PagingToolbarParams.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.BaseContainer;
import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个分页工具栏实现类。
 * </pre>
 */
public class PagingToolbar extends BaseContainer {

	public String getConfig(Parameters bp) {
		return "  new Ext.PagingToolbar({" + getProperties(bp) + "})";
	}

	protected String getProperties(Parameters p) {
		PagingToolbarParams ptp = (PagingToolbarParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		// A size of zero or below falls back to ten rows; e.g. 0 gives "pageSize: 10", 25 gives
		// "pageSize:25".
		if (ptp.getPageSize() <= 0) {
			sb.append(",pageSize: 10");
		} else {
			sb.append(",pageSize:").append(ptp.getPageSize());
		}
		if (ptp.getDataset() != null) {
			sb.append(",pageDataSet:'").append(ptp.getDataset()).append("'");
		}
		// displayInfo is always true, and command is always written in quotes.
		sb.append(",displayInfo:true");
		sb.append(",command:'").append(ptp.getCommand()).append("'");
		if (ptp.getPagingAlign() != null) {
			sb.append(",pagingAlign:'").append(ptp.getPagingAlign()).append("'");
		}
		// Drops a leading comma left when the base properties are empty, so the literal starts
		// with a key.
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	}

}
