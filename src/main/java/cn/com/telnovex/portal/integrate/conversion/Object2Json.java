/*
 * Turns a result object into JSON text. A non-empty className only acts as a switch: it makes
 * args[1] be loaded as a JSONSerializer class that renders Lists as arrays and other objects as
 * objects. With an empty className, the value is returned in its own string form.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

import java.util.List;

/**
 * Json数据和Object数据的转换处理
 */
public class Object2Json implements IConvertObject {
	
	/**
	 * Json数据和Object数据的转换处理
	 */
	public Object2Json() {
	}
	
	/**
	 * object转为json
	 * @param className  保留参数
	 * @param args 对象数组
	 * @return Json字符串
	 */
    public Object executeConvert(String className, Object[] args)
            throws ConvertException {
        // args[1] must be a String even when className is empty and the serializer is never
        // loaded.
        if (args.length < 2 || !(args[1] instanceof String)) {
            throw new ConvertException("arg[0]传入Object数据，arg[1]传入JSONSerializer的实现类名");
        }
        JSONSerializer serializer = null;
        // Stays "{}" when args[0] is null, in either branch.
        String jsonStr = "{}";
        try {
            if (className != null && !"".equals(className)) {
                serializer = (JSONSerializer) Class.forName((String) args[1])
                        .newInstance();
                if (args[0] instanceof List) {
                    jsonStr = serializer.toArray((List) args[0]).toString();
                } else {
                    if (args[0] != null) {
                        jsonStr = serializer.toJSON(args[0]).toString();
                    }
                }
            } else {
                if (args[0] instanceof String) {
                    jsonStr = (String) args[0];
                } else {
                    if (args[0] instanceof Object) {
                        jsonStr = args[0].toString();
                    }
                }
            }
        } catch (Exception e) {
            throw new ConvertException("Json串解析出错：str=" + args[0], e);
        }
        return jsonStr;
    }
}
