/*
 * Panel parameters plus the page address an IFramePanel loads.
 */
package cn.com.telnovex.frame.ui.components.panel;

public interface IFramePanelParams extends PanelParams {
	
	String getSrc();

}
