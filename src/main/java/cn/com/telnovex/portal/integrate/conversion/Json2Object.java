/*
 * Parses a JSON string into a bean of a named class or, when no class name is given, into a plain
 * JSONObject. Any failure, such as a missing class or malformed JSON, becomes a ConvertException
 * carrying the input text.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

import org.apache.commons.beanutils.BeanUtils;
import org.json.JSONObject;
import org.json.JSONUtil;

/**
 * Json数据和Object数据的转换处理
 */
public class Json2Object implements IConvertObject {
	
	/**
	 * json数据和Object数据的转换处理
	 */
	public Json2Object() {
	}

	/**
	 * 数据转换实现
	 * @param className 转换后数据对象的类名
	 * @param args Json字符串
	 * @return 转换后的对象
	 */
    public Object executeConvert(String className, Object[] args)
            throws ConvertException {
        if (args.length == 0) {
            throw new ConvertException("请至少传入一个参数，arg[0]传入Object数据");
        }
        Object object = null;
        try {
            if (className != null && !"".equals(className)) {
                // The named class is created by reflection, so it needs an accessible no-argument
                // constructor; the parsed values are then copied onto its properties by name
                // through BeanUtils.populate.
                object = Class.forName(className).newInstance();
                JSONObject json = new JSONObject((String) args[0]);
                BeanUtils.populate(object, JSONUtil.getValues(json));
            } else {
                object = new JSONObject((String) args[0]);
            }
        } catch (Exception e) {
            throw new ConvertException("Json串解析出错：str=" + (String) args[0], e);
        }

        return object;
    }
}
