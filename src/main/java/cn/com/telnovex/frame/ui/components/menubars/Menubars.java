/*
 * Builds the script that creates a menu bar panel, adding data set, service, active bar, tab panel
 * and root settings to the Panel properties.
 */
package cn.com.telnovex.frame.ui.components.menubars;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;

public class Menubars extends Panel {

	public String getConfig(Parameters out) {

		StringBuilder config = new StringBuilder();
		config.append("new  Ext.ux.Menubars(").append("{").append(
				getProperties(out)).append("}").append(")");
		return config.toString();

	}

	protected String getProperties(Parameters out) {
		MenubarsParams params = (MenubarsParams) out;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(out));

		// Without a data set, the requestDataSet key is left out and a line is printed to standard
		// error; building continues.
		if (params.getDataset()!=null) {
			props.append(",requestDataSet : '").append(params.getDataset())
					.append("'");
		}else{
			System.err.println("Menubars:(16) dataset == null");
		}

		if (params.getServiceId()!=null) {
			props.append(",serviceId : '").append(params.getServiceId())
					.append("'");
		}
		// The active item is written under the key activeBar.
		if (params.getActiveItem() != null) {
			props.append(",activeBar : '").append(params.getActiveItem())
					.append("'");
		}
		if (params.getTabpanel() != null) {
			props.append(",tabpanel : '").append(params.getTabpanel())
					.append("'");
		}
		if (params.getRootId() != null) {
			props.append(",root : '").append(params.getRootId())
					.append("'");
		}
		// Strips the comma that starts the text when the inherited part was empty.
		if(props.indexOf(",")==0){
			props.deleteCharAt(0);
		}
		return props.toString();
	}

}
