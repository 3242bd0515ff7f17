package org.json;

import java.util.Map;

/**
 * Stand-in for JSONUtil, a helper that sat beside org.json's classes in the jar the program was
 * built with and that the org.json release on Maven Central does not have: the members of a
 * JSONObject as a map, nested objects and arrays as maps and lists.
 */
public class JSONUtil {

	public static Map getValues(JSONObject json) {
		return json.toMap();
	}
}
