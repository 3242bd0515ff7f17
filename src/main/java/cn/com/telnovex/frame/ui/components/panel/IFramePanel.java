/*
 * Builds the script for a panel that shows a page in an inline frame, adding its source address to
 * the Panel properties and stripping a leading comma.
 */
package cn.com.telnovex.frame.ui.components.panel;

import cn.com.telnovex.frame.ui.components.Parameters;

public class IFramePanel extends Panel {

	public String getConfig(Parameters out) {
		StringBuilder config = new StringBuilder();
		config.append(" new  Ext.ux.ManagedIframePanel(").append("{").append(
				getProperties(out)).append("}").append(")");
		return config.toString();
	}

	protected String getProperties(Parameters bp) {
		IFramePanelParams p = (IFramePanelParams) bp;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(p));
		// The source goes in double quotes; without one, the frame starts at about:blank.
		if (p.getSrc() != null) {
			props.append(",defaultSrc:\"").append(p.getSrc()).append("\"");
		}else{
			props.append(",defaultSrc:'about:blank'");
		}
		if(props.indexOf(",")==0){
			props.deleteCharAt(0);
		}
		return props.toString();
	}

}
