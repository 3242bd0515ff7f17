/*
 * Returns a new list of three fixed group id strings on each call.
 */
package cn.com.telnovex.commons.dao.util;

import java.util.ArrayList;

public class DataGrantImp {

	public ArrayList getDataGroupids() {
		ArrayList list = new ArrayList();
		list.add("120000");
		list.add("131200");
		list.add("154500");
		return list;
	}
}
