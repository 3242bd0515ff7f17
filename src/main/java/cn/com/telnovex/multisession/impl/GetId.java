/*
 * Builds 32-hex-digit identifiers from three 8-digit parts: the low 32 bits of the current time, a
 * per-instance middle part fixed at construction, and a random int. The middle part joins the
 * local host address and this object's identity hash; if the host lookup fails it uses eight zeros
 * in place of the address. One shared instance is created when the class loads and is returned by
 * getKey.
 */
package cn.com.telnovex.multisession.impl;

import java.net.InetAddress;
import java.security.SecureRandom;

/**
* 获得全局唯一ID
* 
*/
public class GetId
{
    
    /**
     * Made first in init, so a failed host lookup still leaves it set.
     */
    private SecureRandom seeder;
    
    private String midValue;
    
    /**
     * Constructor for GetId.
     * 
     */
    public GetId()
    {
        init();
    }
    
    /**
     * 初始化配置
     */
    private void init()
    {
        try
        {
            seeder = new SecureRandom();
            // 本机IP地址的Hex值
            InetAddress inet = InetAddress.getLocalHost();
            byte[] bytes = inet.getAddress();
            String hexInetAddress = hexFormat(getInt(bytes), 8);
            // 本对象的哈希码的Hex值
            String thisHashCode = hexFormat(System.identityHashCode(this), 8);
            midValue = hexInetAddress + thisHashCode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            midValue = hexFormat(0, 8) + hexFormat(System.identityHashCode(this), 8);
        }
    }
    
    /**
     * @param value
     * @param width
     * @return String
     */
    private String hexFormat(int value, int width)
    {
        // Integer.toHexString 字节补码
        String hex = Integer.toHexString(value);
        // padHex supplies only the leading zeros, so width 8 and value 26 give "000000" + "1a" =
        // "0000001a"; negative values already have 8 digits in two's-complement form and get no
        // padding.
        return padHex(hex, width) + hex;
    }
    
    /**
     * @param s
     * @param width
     * @return String
     */
    private String padHex(String s, int width)
    {
        StringBuffer buffer = new StringBuffer();
        if (s.length() < width)
        {
            for (int j = 0; j < width - s.length(); j++)
            {
                buffer.append("0");
            }
        }
        return buffer.toString();
    }
    
    /**
     * @param bytes
     * @return int
     */
    private int getInt(byte[] bytes)
    {
        int result = 0;
        int j = 24, k = 0;
        // Packs the first four address bytes big-endian: shifts of 24, 16, 8 and 0 place bytes 0
        // to 3, and a longer address contributes only its first four bytes.
        for (int i = j; i >= 0; i -= 8)
        {
            int tmpVal = (bytes[k] & 0xFF) << i;
            result += tmpVal;
            k++;
        }
        return result;
    }
    
    /**
     * 产生UUID字符串
     * 
     * @return String
     */
    public String getUUID()
    {
        String sRet = null;
        try
        {
            // 取当前系统时间
            long timeNow = System.currentTimeMillis();
            
            //	取当前系统时间--用来计算 timeLow
            int timeLow = (int)timeNow & 0xFFFFFFFF;
            
            // 随机数
            int node = seeder.nextInt();
            
            sRet = hexFormat(timeLow, 8) + midValue + hexFormat(node, 8);
        }
        catch (Exception e)
        {
            // Any exception here is printed and the method returns null.
            e.printStackTrace();
        }
        return sRet;
    }
    
    private static GetId key = new GetId();
    
    public static GetId getKey()
    {
        return key;
    }
}
