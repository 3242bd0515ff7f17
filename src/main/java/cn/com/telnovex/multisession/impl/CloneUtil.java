package cn.com.telnovex.multisession.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 深度复制：经序列化写出再读回，得到与原对象不共享任何可变部分的副本；
 * 不能序列化的对象原样返回，由新旧窗口共用。
 */
public class CloneUtil
{
    public static Object deepClone(Object data)
    {
        if (!(data instanceof Serializable))
        {
            return data;
        }
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(data);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return in.readObject();
        }
        catch (Exception e)
        {
            throw new RuntimeException("复制对象失败：" + data.getClass().getName(), e);
        }
    }
}
