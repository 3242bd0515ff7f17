package cn.com.telnovex.portal.integrate.conversion;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json转换接口
 */
public interface JSONSerializer {

	/**
	 * 转换json对象
	 * 
	 * @param obj
	 *            需转换为json对象的原始数据对象
	 * @return 转换后的对象
	 */
	JSONObject toJSON(Object obj);

	/**
	 * 转换json对象数组
	 * 
	 * @param list 需转换为json对象数组的List数据
	 * @return 转换后的对象数组
	 */
	JSONArray toArray(List list);
}
