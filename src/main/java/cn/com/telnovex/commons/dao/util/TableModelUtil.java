/*
 * Small static helpers: ArrayAdded concatenates two int arrays, isEmpty tests for blank text,
 * getDebugSql returns an empty string for any model, and main demonstrates ArrayAdded.
 */
package cn.com.telnovex.commons.dao.util;

import cn.com.telnovex.commons.dao.tablemodel.TableModel;

public class TableModelUtil {

	public String getDebugSql(TableModel tableModel) {
		return "";
	}

	/**
	 * Null inputs count as empty, e.g. (null, {4,2}) gives {4,2} and ({1}, {4,2}) gives {1,4,2}; a
	 * new array is built on every call.
	 */
	public static int[] ArrayAdded(int[] origArray, int[] addedArray) {
		if (origArray == null) {
			origArray = new int[0];
		}
		if (addedArray == null) {
			addedArray = new int[0];
		}
		int[] returnArray = new int[origArray.length + addedArray.length];
		for (int i = 0; i < origArray.length; i++) {
			returnArray[i] = origArray[i];
		}
		for (int j = 0; j < addedArray.length; j++) {
			returnArray[j + origArray.length] = addedArray[j];
		}
		return returnArray;
	}

	/**
	 * Treats null, whitespace-only text and a trimmed "null" as empty; the "null" match is
	 * case-sensitive, so "NULL" is not empty.
	 */
	public static boolean isEmpty(String str) {
		if (str == null)
			return true;
		if (str.trim().equals(""))
			return true;
		if (str.trim().equals("null"))
			return true;
		return false;
	}

	public static void main(String[] args) {
		new TableModelUtil();
		new DataGrantImp();
		int[] aa = null;
		int[] b = { 4, 2 };
		int[] c = ArrayAdded(aa, b);
		for (int i = 0; i < c.length; i++) {
			LoggerManager.getLogger().println(
					" i is : " + i + " c is : " + c[i]);
		}
	}
}
