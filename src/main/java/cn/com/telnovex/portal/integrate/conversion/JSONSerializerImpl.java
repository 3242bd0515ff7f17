/*
 * Builds org.json values: a String is parsed as JSON text, a Map becomes an object of its entries,
 * any other value is read through its bean getters, and a List becomes an array.
 */
package cn.com.telnovex.portal.integrate.conversion;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json转换实现：Object2Json按配置项的类名（PARAMCASTORXML）创建。
 * 字符串按Json串解析，Map按其键值，其他对象按其属性转换。
 */
public class JSONSerializerImpl implements JSONSerializer {

	public JSONObject toJSON(Object obj) {
		if (obj instanceof String) {
			// Malformed text makes this constructor throw a JSONException.
			return new JSONObject((String) obj);
		}
		if (obj instanceof Map) {
			return new JSONObject((Map) obj);
		}
		return new JSONObject(obj);
	}

	public JSONArray toArray(List list) {
		return new JSONArray(list);
	}
}
