/*
 * Builds an instance of a named class from a ValueObject record by reflection. executeConvert
 * picks one of two private builders by the number of arguments. With only the record, each
 * declared field whose upper-cased name is a record attribute is filled through its public setter.
 * With a HashMap from field name to record attribute name, only the mapped fields are filled, and
 * each String value is converted to the setter's parameter type. Both builders create the object
 * with its no-argument constructor, and executeConvert wraps the reflection failures they declare
 * in ConvertException.
 */
package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.portal.integrate.ConvertException;
import cn.com.telnovex.portal.integrate.NoFoundFieldFromModelException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.log4j.Logger;

/**
 * <p>Title:ValueObject转换类 </p>
 * <p>Description:把ValueObject转换为指定类型的实现类</p>
 */
public class ValueObject2ObjectImpl implements IConvertObject {
    private transient Logger logger = Logger.getLogger(getClass());

    /**
     * 把ValueObject转换为指定类 
     *
     * @param className 类名
     * @param arg 用于进行类型转换的参数数组，arg[0]为ValueObject数据；
     *            arg[1]可选，为类属性名与ValueObject字段名的对应关系
     */
    @Override
    public Object executeConvert(String className, Object[] arg)
        throws ConvertException {
        // An empty array is rejected here. One element selects matching by name and two select the
        // explicit mapping, so arg[1] is only read when it is present.
        if (arg.length == 0) {
            throw new ConvertException("请至少传入一个参数，arg[0]传入ValueObject数据");
        }

        Object retutnObj = null;

        try {
        	//转换类前，不检查参数中的空非空、数据长度、数据类型
            if (arg.length == 1) {
                //不指定转换关系转换
                retutnObj = valueObject2Class(className, (ValueObject) arg[0]);
            } else if (arg.length == 2) {
                //指定转换关系转换
                retutnObj = valueObject2Class(className, (ValueObject) arg[0],
                        (HashMap) arg[1]);
            } else {
                // More than two arguments is refused outright rather than ignoring the extra
                // elements.
                throw new ConvertException(
                    "请至多传入2个参数，arg[0]传入ValueObject数据，arg[1]传入HashMap格式数据，指定类名属性作为Key和ValueObject字段作为Value对应关系");
            }

            return retutnObj;
        } catch (IllegalArgumentException e) {
            // Each failure of the reflective build is wrapped in ConvertException, with the
            // original as its cause. This includes a mapped attribute that is missing from the
            // record.
            throw new ConvertException(e);
        } catch (ClassNotFoundException e) {
            throw new ConvertException(e);
        } catch (InstantiationException e) {
            throw new ConvertException(e);
        } catch (IllegalAccessException e) {
            throw new ConvertException(e);
        } catch (InvocationTargetException e) {
            throw new ConvertException(e);
        } catch (SecurityException e) {
            throw new ConvertException(e);
        } catch (NoFoundFieldFromModelException e) {
            throw new ConvertException(e);
        } catch (NoSuchMethodException e) {
            throw new ConvertException(e);
        }
    }

    /**
     * 按名称实现ValueObject转换成相同名称的对象属性
     * @param className 转换类名
     * @param vo VO数据
     * @return 转换后的对象
     */
    private Object valueObject2Class(String className, ValueObject vo)
        throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        // Class.forName plus newInstance needs the target to have an accessible no-argument
        // constructor; otherwise InstantiationException or IllegalAccessException travels up to
        // executeConvert.
        Class newClass = Class.forName(className);
        Object returnObj = newClass.newInstance();

        // getDeclaredFields covers only fields declared by the target class itself, so inherited
        // fields are never filled by either builder.
        Field[] fields = returnObj.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();

            // Record attribute names are compared in upper case. For example, field userName
            // matches attribute USERNAME and is set through setUserName.
            if (vo.getModelAttrs().contains(fieldName.toUpperCase())) {
                Method meth = null;
                String methordName = "set" + fieldName.substring(0, 1).toUpperCase() +
                                                             fieldName.substring(1, fieldName.length());

                try {
                    Class[] partypes = new Class[1];
                    // For a String or Object field the setter is sought with that field type. For
                    // an int field age it is sought as setAge(String), so a class that only offers
                    // setAge(int) gets no value for age.
                    partypes[0] = fields[i].getType().isAssignableFrom(String.class) ? fields[i].getType() : String.class;

                    // getMethod finds only public methods, inherited ones included, so a
                    // non-public setter is reported as missing.
                    meth = returnObj.getClass().getMethod(methordName, partypes);
                } catch (SecurityException ex) {
                    logger.error(new StringBuilder(className).append("中方法：")
                                                             .append(methordName)
                                                             .append("访问权限不够！")
                                                             .append(ex.toString())
                                                             .toString());
                } catch (NoSuchMethodException ex) {
                    logger.error(new StringBuilder(className).append("中方法：")
                                                             .append(methordName)
                                                             .append("不存在！")
                                                             .append(ex.toString())
                                                             .toString());
                }

                if (meth != null) {
                    String[] argList = new String[1];
                    argList[0] = new String();

                    //调用方法名为fieldName[0] + fieldName.SubString(1)属性赋值
                    argList[0] = vo.getString(fieldName.toUpperCase());
                    // The setter is looked up by the field's type where a String fits it, else with a
                    // String parameter; a field without such a setter is logged and skipped above.
                    meth.invoke(returnObj, argList);
                }
            }
        }

        // Fields without a matching attribute, or without a usable setter, keep whatever value the
        // constructor left in them.
        return returnObj;
    }

    /**
     * <p>Title:按指定属性转换为对象</p>
     * @param className 转换为转换类名
     * @param vo VO数据
     * @param mapping VO字段名和转换类名属性对应关系
     * @return object 返回转换对象
     * @throws ClassNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws NoFoundFieldFromModelException
     * @throws SecurityException
     * @throws NoSuchMethodException
     */
    private Object valueObject2Class(String className, ValueObject vo,
        HashMap mapping)
        throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, NoFoundFieldFromModelException, SecurityException, NoSuchMethodException {
        Class newClass = Class.forName(className);
        Object returnObj = newClass.newInstance();

        //获取类属性值
        Field[] fields = returnObj.getClass().getDeclaredFields();

        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();

            // Only fields named as keys in mapping are touched. A key that matches no declared
            // field is never looked at, so it is ignored without any error.
            if (mapping.containsKey(fieldName)) {
                // Mapping values are record attribute names matched in upper case. A missing
                // attribute aborts the whole conversion with NoFoundFieldFromModelException
                // instead of skipping the field.
                if (!vo.getModelAttrs()
                           .contains(mapping.get(fieldName).toString().toUpperCase())) {
                    //抛出无相应对应字段异常
                    throw new NoFoundFieldFromModelException("ModelName=" +
                                                             vo
                                                                 .getModelName() +
                                                             ";FieldName=" +
                                                             mapping
                                                                 .get(fieldName)
                                                                 .toString());
                }

                //调用方法名为fieldName[0] + fieldName.SubString(1)属性赋值
                Method meth = null;
                String methordName = "set" + fieldName.substring(0, 1).toUpperCase() +
                                                             fieldName.substring(1, fieldName.length());

                Class[] partypes = new Class[1];
                // Unlike the name-matching builder, the setter must take exactly the field's
                // declared type. When it does not exist, getMethod throws NoSuchMethodException,
                // which reaches executeConvert unlogged.
                partypes[0] = fields[i].getType();

                meth = returnObj.getClass().getMethod(methordName, partypes);

                if (meth != null) {
                    // Example: mapping age to user_age reads attribute USER_AGE, say "42". For an
                    // int field, ConvertUtils turns that into Integer 42, which invoke unboxes for
                    // setAge(int).
                    String[] argList = new String[1];
                    argList[0] = new String();

                    //调用方法名为fieldName[0] + fieldName.SubString(1)属性赋值
                    argList[0] = vo.getString(mapping.get(fieldName).toString()
                                                     .toUpperCase());
                    // The String value is converted to the type of the mapped field's setter.
                    meth.invoke(returnObj, new Object[] { ConvertUtils.convert(argList[0], partypes[0]) });
                }
            }
        }

        return returnObj;
    }
}
