/*
 * Maps a toolbar item's type name to the component class that renders it.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Component;

/**
 * 
 * <pre>
 * 工具条Item的工厂类。
 * </pre>
 */
public class ItemFactory {
	public static Component create(ItemParams gp) {
		String type = gp.getItemType();
		// Names match case-insensitively, e.g. "SEPARATOR" gives a Separator; a null type matches
		// no branch.
		if ("fill".equalsIgnoreCase(type)) {
			return new Fill();
		} else if ("customStyleFill".equalsIgnoreCase(type)) {
			return new CustomStyleFill(gp.getTdStyle());
		} else if ("separator".equalsIgnoreCase(type)) {
			return new Separator();
		} else if ("spacer".equalsIgnoreCase(type)) {
			return new Spacer();
		} else if ("button".equalsIgnoreCase(type)) {
			return new TButton();
		} else if ("text".equalsIgnoreCase(type)) {
			return new TextItem();
		} else if ("menu".equalsIgnoreCase(type)) {
			return new TMenuButton();
		} else {
			return new TButton();
		}
	}
}
