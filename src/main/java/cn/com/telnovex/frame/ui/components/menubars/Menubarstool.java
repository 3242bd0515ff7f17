/*
 * Offers a submenu builder that returns an empty string for any data set.
 */
package cn.com.telnovex.frame.ui.components.menubars;

import cn.com.telnovex.frame.service.data.DataSet;

public class Menubarstool {
	public String getSubMenu(DataSet ds){
		StringBuffer config = new StringBuffer();
		config.append("");
		return "";
	}

}
