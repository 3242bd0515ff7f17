/*
 * Copies bean property values into a ValueObject as strings, using reflection over the fields the
 * bean's own class declares; inherited fields are not visited. With two arguments, a field is
 * copied when the model has an attribute with the field's upper-cased name. With three, a HashMap
 * from field name to attribute name decides which fields go where. Values are read through public
 * no-argument getters, and null becomes an empty string. The ValueObject in args[1] is filled in
 * place, while args[0] is what is returned.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.portal.integrate.ConvertException;
import cn.com.telnovex.portal.integrate.NoFoundFieldFromModelException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Object数据和ValueObject数据的转换处理
 */
public class Object2ValueObjectImpl implements IConvertObject {

	/**
	 * 日志
	 */
	private transient Logger logger = Logger.getLogger(getClass());

	/**
	 * 数据转换实现
	 * @param className ValueObject的类名，保留位
	 * @param args 对象数组，arg[0]传入Object数据，arg[1]传入要转换成的ValueObject数据，arg[2]为hashMap格式数据，指定类属性作为Key和ValueObject字段作为Value对应关系
	 * @return 输入的对象
	 * @throws ConvertException 数据转换异常
	 */
    public Object executeConvert(String className, Object[] args)
            throws ConvertException {
        if (args.length < 2) {
            throw new ConvertException("请至少传入2个参数，arg[0]传入Object数据,"
                    + "arg[1]传入要转换成的ValueObject数据");
        }
        try {
            // More than three arguments are rejected rather than ignored; the ConvertException
            // thrown for that is not among the caught types, so it passes out as thrown.
            if (args.length == 2) {
                class2ValueObject(args[0], (ValueObject) args[1]);

            } else {
                if (args.length == 3) {
                    class2ValueObject(args[0], (ValueObject) args[1], (HashMap) args[2]);
                } else {
                    throw new ConvertException("请至多传入2个参数，"
                            + "arg[0]传入ValueObject数据，"
                            + "arg[1]传入HashMap格式数据，指定类属性作为Key"
                            + "和ValueObject字段作为Value对应关系");
                }
            }
            // The bean is returned, not the ValueObject; callers read the copied values from the
            // ValueObject they passed in.
            return args[0];
        } catch (IllegalArgumentException e) {
            throw new ConvertException(e);
        } catch (IllegalAccessException e) {
            throw new ConvertException(e);
        } catch (InvocationTargetException e) {
            throw new ConvertException(e);
        } catch (SecurityException e) {
            throw new ConvertException(e);
        } catch (NoSuchMethodException e) {
            throw new ConvertException(e);
        } catch (NoFoundFieldFromModelException e) {
            throw new ConvertException(e);
        }

    }
	
	/**
	 * Object到ValueObject转换
	 * @param objValue 要转换的Object数据
	 * @param vo 转换后的对象
	 * @throws IllegalArgumentException 参数异常
	 * @throws IllegalAccessException 非法访问异常
	 * @throws InvocationTargetException 调用异常
	 */
	private void class2ValueObject(Object objValue,
			ValueObject vo) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException {
		Field[] fields = objValue.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String fieldName = fields[i].getName();
			// Matching only upper-cases the field name: field userName matches attribute USERNAME
			// but not USER_NAME.
			if (vo.getModelAttrs().contains(fieldName.toUpperCase())) {
				Method meth = null;
				// Builds the getter name by capitalising the first letter, so userName gives
				// getUserName; boolean is-getters are not looked for.
				String methordName = "get" + fieldName.substring(0, 1).toUpperCase()
						+ fieldName.substring(1, fieldName.length());
				try {
					Class[] partypes = new Class[0];
					meth = objValue.getClass().getMethod(methordName, partypes);
				} catch (SecurityException ex) {
					logger.error(objValue.getClass().getName() + "中方法："
							+ methordName + "访问权限不够！" + ex.toString());
				} catch (NoSuchMethodException ex) {
					logger.error(objValue.getClass().getName() + "中方法："
							+ methordName + "不存在！" + ex.toString());
				}
				if (meth != null) {
					String[] argList = new String[0];
					Object returnValue = meth.invoke(objValue, argList);
					if (returnValue == null) {
						returnValue = "";
					}
					vo.setString(fieldName.toUpperCase(), returnValue
							.toString());
				}
			}
		}
	}

	/**
	 * Object到ValueObject转换
	 * @param objValue 对象的值
	 * @param vo ValueObject
	 * @param mapping 映射map
	 * @throws SecurityException Security异常
	 * @throws NoSuchMethodException 方法不存在异常
	 * @throws NoFoundFieldFromModelException 模型找不到字段异常
	 * @throws IllegalArgumentException 参数异常
	 * @throws IllegalAccessException 无权限异常
	 * @throws InvocationTargetException 调用目标异常
	 */
	private void class2ValueObject(Object objValue,
			ValueObject vo, HashMap mapping) throws SecurityException,
			NoSuchMethodException, NoFoundFieldFromModelException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		Field[] fields = objValue.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String fieldName = fields[i].getName();
			// Fields absent from the mapping are skipped. A mapped field must name an existing
			// model attribute, compared upper-cased, or the copy stops with
			// NoFoundFieldFromModelException, and fields copied before it stay set.
			if (mapping.containsKey(fieldName)) {
				if (!vo.getModelAttrs().contains(
						mapping.get(fieldName).toString().toUpperCase())) {
					throw new NoFoundFieldFromModelException("ModelName="
							+ vo.getModelName() + ";FieldName="
							+ mapping.get(fieldName).toString());
				}
				Method meth = null;
				String methordName = "get"
						+ fieldName.substring(0, 1).toUpperCase()
						+ fieldName.substring(1, fieldName.length());
				Class[] partypes = new Class[0];
				// Unlike the two-argument form, a missing getter here throws
				// NoSuchMethodException, which executeConvert wraps in ConvertException.
				meth = objValue.getClass().getMethod(methordName, partypes);
				if (meth != null) {
					String[] argList = new String[0];
					Object returnValue = meth.invoke(objValue, argList);
					if (returnValue == null) {
						returnValue = "";
					}
					// Example: the mapping {userName=user_name} reads getUserName and stores the
					// value under USER_NAME.
					vo.setString(mapping.get(fieldName).toString()
							.toUpperCase(), returnValue.toString());
				}
			}
		}
	}

}
