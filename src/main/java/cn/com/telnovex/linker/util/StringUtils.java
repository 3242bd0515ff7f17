/*
 * Converts message text to and from Base64 and splits a decoded "key=value;" message into a map.
 * Text encoded with one value of the chinese flag must be decoded with the same value, or
 * non-ASCII characters come back garbled.
 */
package cn.com.telnovex.linker.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.Map;

/**
 * 接入服务报文的处理：参数和结果以"key=value;key=value;"的形式书写，经Base64编码后在HTTP上传递。
 */
public class StringUtils
{
    private static final String CHINESE_CHARSET = "GBK";

    /**
     * 去掉首尾空白，null仍返回null
     */
    public static String trim(String str)
    {
        return str == null ? null : str.trim();
    }

    /**
     * 把文本编码为Base64；null按空串处理
     *
     * @param str     文本
     * @param chinese 为true时按GBK取文本的字节，否则按平台缺省字符集
     */
    public static String StringToBase64(String str, boolean chinese) throws UnsupportedEncodingException
    {
        if (str == null)
        {
            return "";
        }
        byte[] bytes = chinese ? str.getBytes(CHINESE_CHARSET) : str.getBytes();
        // The MIME encoder breaks its output into lines of 76 characters separated by CRLF, so
        // long text yields a multi-line string.
        return Base64.getMimeEncoder().encodeToString(bytes);
    }

    /**
     * 把Base64解码为文本；null或空串返回空串
     *
     * @param str     Base64文本
     * @param chinese 为true时按GBK还原文本，否则按平台缺省字符集
     */
    public static String Base64ToString(String str, boolean chinese) throws UnsupportedEncodingException
    {
        if (str == null || str.trim().length() == 0)
        {
            return "";
        }
        // The MIME decoder skips line separators and any other characters outside the Base64
        // alphabet, so line-broken output from StringToBase64 decodes cleanly.
        byte[] bytes = Base64.getMimeDecoder().decode(str.trim());
        return chinese ? new String(bytes, CHINESE_CHARSET) : new String(bytes);
    }

    /**
     * 解析"key=value;key=value;"形式的报文，逐项放入map；没有"="的项略过
     */
    public static void parseMessage(String message, Map map)
    {
        if (message == null)
        {
            return;
        }
        // split drops trailing empty strings, so the closing ";" adds no extra item.
        String[] items = message.split(";");
        for (int i = 0; i < items.length; i++)
        {
            int idx = items[i].indexOf('=');
            // Requiring idx > 0 also skips items that start with "=", which would have an empty
            // key. Only the first "=" splits an item, so "a=b=c" gives key a and value b=c. A
            // later duplicate key replaces the earlier value.
            if (idx > 0)
            {
                map.put(items[i].substring(0, idx), items[i].substring(idx + 1));
            }
        }
    }
}
