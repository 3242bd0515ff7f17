/*
 * Maps a type string to an item service instance fetched by key from ComponentCreator. "column",
 * "angle" and "sort" each have their own key.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import cn.com.telnovex.core.plugin.ComponentCreator;

public class CheckComboxServiceFactory {

	public static CheckComboxButtonSerive getCheckComboxButtonSerivebyType(
			String type) {
		CheckComboxButtonSerive cb = null;
		if (type != null) {
			if (type.equals("column")) {
				cb = (CheckComboxButtonSerive) ComponentCreator
						.getComponentInstance("checkcomboxExportButtonservice");
			} else if (type.equals("angle")) {
				cb = (CheckComboxButtonSerive) ComponentCreator
						.getComponentInstance("checkcomboxAngleButtonservice");
			} else if (type.equals("sort")) {
				cb = (CheckComboxButtonSerive) ComponentCreator
						.getComponentInstance("checkcomboxSortButtonservice");
			}
		} else {

			cb = (CheckComboxButtonSerive) ComponentCreator
					.getComponentInstance("checkcomboxButtonservice");
		}
		return cb;
	}
}
