/*
 * Makes deep copies in two ways. A serializable object goes through an in-memory
 * serialize-and-read round trip. Any other object is rebuilt field by field through reflection,
 * and its serializable field values are sent back through deepClone. copyFields keeps an identity
 * map from each original to its copy, so an object reached twice, or through a cycle, maps to a
 * single copy.
 */
package cn.com.telnovex.multisession.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 深度复制：经序列化写出再读回，得到与原对象不共享任何可变部分的副本；
 * 不能序列化的对象由其无参构造方法新建，逐个深度复制原对象的字段值，新窗口改它时旧窗口不变；
 * 连这样也复制不了的原样返回，由新旧窗口共用。
 */
public class CloneUtil
{
    public static Object deepClone(Object data)
    {
        // Non-serializable data, null included, is copied by reflection; a null comes back as
        // null, because getClass fails and the catch returns the original.
        if (!(data instanceof Serializable))
        {
            return copyFields(data);
        }
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(data);
            // close flushes the buffered object data into the byte array before toByteArray reads
            // it.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return in.readObject();
        }
        catch (Exception e)
        {
            // A serializable object whose graph holds a non-serializable part fails here. At the
            // top level the caller receives this exception, while for nested field values
            // cloneValue catches it.
            throw new RuntimeException("复制对象失败：" + data.getClass().getName(), e);
        }
    }

    private static Object copyFields(Object data)
    {
        return copyFields(data, new IdentityHashMap());
    }

    /**
     * Used for serializable field values: when deepClone throws, the original value is returned,
     * so that field is shared between the copy and the original.
     */
    private static Object cloneValue(Object value)
    {
        try
        {
            return deepClone(value);
        }
        catch (RuntimeException e)
        {
            return value;
        }
    }

    private static Object copyFields(Object data, Map copies)
    {
        // Returns the copy already made for this exact instance, which keeps shared references
        // shared and ends cycles.
        if (copies.containsKey(data))
        {
            return copies.get(data);
        }
        try
        {
            // Needs a no-argument constructor that can be called; if it cannot, the exception is
            // caught below and the original object is returned.
            Object copy = data.getClass().getDeclaredConstructor().newInstance();
            // Registered before any field is copied, so a field that points back to data finds
            // this copy instead of recursing without end.
            copies.put(data, copy);
            // Walks up to Object, so private fields declared in superclasses are copied as well.
            for (Class type = data.getClass(); type != null; type = type.getSuperclass())
            {
                Field[] fields = type.getDeclaredFields();
                for (int i = 0; i < fields.length; i++)
                {
                    if (!Modifier.isStatic(fields[i].getModifiers()))
                    {
                        fields[i].setAccessible(true);
                        Object value = fields[i].get(data);
                        // Non-serializable values, null included, recurse with the same identity
                        // map; a null value comes back as null.
                        fields[i].set(copy, value instanceof Serializable ? cloneValue(value) : copyFields(value, copies));
                    }
                }
            }
            return copy;
        }
        catch (Exception e)
        {
            // A failure in the constructor or on any field returns the original object itself, so
            // it is shared rather than copied.
            return data;
        }
    }
}
