/*
 * Renders a toolbar text label whose text is looked up as a resource key before being placed
 * inside single quotes.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.button.ButtonParams;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

/**
 * 
 * <pre>
 * 代表一个工具条上的文本显示Item。
 * </pre>
 */
public class TextItem extends TButton {
	public String getConfig(Parameters bp) {
		ButtonParams p = (ButtonParams) bp;
		StringBuffer sb = new StringBuffer();
		sb.append(" new Ext.Toolbar.TextItem('");
		// A null text key gives an empty label, new Ext.Toolbar.TextItem('').
		if (p.getText() != null) {
			String str = FactoryImpl.getResourceConfigFactory().getValue(p.getText());
			sb.append(str);
		}
		sb.append("')");
		return sb.toString();
	}
}
