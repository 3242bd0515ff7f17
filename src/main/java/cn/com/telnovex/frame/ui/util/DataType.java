/*
 * Sorts a Java class into one of six field-type codes and turns a code back into the lowercase
 * name a client record field expects. parse tests the class in a fixed order and returns at the
 * first match, and typeToName indexes NAMES by the code.
 */
package cn.com.telnovex.frame.ui.util;

import java.util.Date;

/**
 * Maps a Java property type to the field type of a client record (Ext.data.Record).
 */
public class DataType {

	public static final int AUTO = 0;

	public static final int STRING = 1;

	public static final int INT = 2;

	public static final int FLOAT = 3;

	public static final int BOOLEAN = 4;

	public static final int DATE = 5;

	/**
	 * Indexed by the type codes above, so its order must stay in step with AUTO to DATE.
	 */
	private static final String[] NAMES = { "auto", "string", "int", "float", "boolean", "date" };

	public static int parse(Class clazz) {
		if (clazz == null)
			return AUTO;
		if (String.class.isAssignableFrom(clazz) || Character.class == clazz || char.class == clazz)
			return STRING;
		if (clazz == int.class || clazz == long.class || clazz == short.class || clazz == byte.class
				|| Integer.class == clazz || Long.class == clazz || Short.class == clazz
				|| Byte.class == clazz || java.math.BigInteger.class == clazz)
			return INT;
		// Reached only after the integer checks, so any other Number subclass, such as BigDecimal,
		// becomes FLOAT.
		if (clazz == float.class || clazz == double.class || Number.class.isAssignableFrom(clazz))
			return FLOAT;
		if (clazz == boolean.class || Boolean.class == clazz)
			return BOOLEAN;
		if (Date.class.isAssignableFrom(clazz))
			return DATE;
		return AUTO;
	}

	public static String typeToName(int type) {
		// Any code outside 0 to 5, such as -1 or 6, gives "auto".
		if (type < 0 || type >= NAMES.length)
			return NAMES[AUTO];
		return NAMES[type];
	}
}
