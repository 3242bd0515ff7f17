/*
 * Converts text between two charsets by encoding it with the first charset and decoding the bytes
 * with the second. The charset names come from SystemConfig or from the caller. An unsupported
 * charset name becomes a GeneralException, and the UnsupportedEncodingException is not attached to
 * it.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;

import java.io.UnsupportedEncodingException;

/**
 * 函数功能：在当前使用字符集和目标字符集之间转换
 */
public class TranslateCharSet {

    public TranslateCharSet() {
    }

    /**
     * Equal charsets return the input unchanged, including null, and a null input with different
     * charsets throws NullPointerException.
     */
    public static String TranslateToString(String strIn) throws GeneralException {
        String charsetold = SystemConfig.getCharSetOld();
        String charsetnew = SystemConfig.getCharSetNew();
        //字符集相同时不作转换
        if (charsetold.equals(charsetnew)) {
            return strIn;
        }
        String strOut = null;
        byte[] b;
        try {
            // Example with old ISO-8859-1 and new UTF-8: "Ã©" (U+00C3 U+00A9) gives the bytes C3
            // A9, and decoding them as UTF-8 gives "é".
            b = strIn.getBytes(charsetold);
            strOut = new String(b, charsetnew);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralException("", "操作系统不支持所要转换的字符集", "", "");
        }
        return strOut;
    }

    /**
     * charSetOld must not be null, because the equality check runs before anything else.
     */
    public static String TranslateToString(String strIn, String charSetOld,
                                           String charSetNew) throws GeneralException {
        //字符集相同时不作转换
        if (charSetOld.equals(charSetNew)) {
            return strIn;
        }
        String charsetold = charSetOld;
        String charsetnew = charSetNew;
        String strOut = null;
        byte[] b;
        try {
            b = strIn.getBytes(charsetold);
            strOut = new String(b, charsetnew);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralException("", "操作系统不支持所要转换的字符集", "", "");
        }
        return strOut;
    }

    /**
     * There is no shortcut for equal charsets here. The final getBytes() uses the target
     * charset.
     */
    public static byte[] TranslateToByte(String strIn) throws GeneralException {
        String charsetold = SystemConfig.getCharSetOld();
        String charsetnew = SystemConfig.getCharSetNew();
        String strOut = null;
        byte[] b;
        byte[] c;
        try {
            b = strIn.getBytes(charsetold);
            strOut = new String(b, charsetnew);
            // Encoding again with the new charset gives the bytes of the converted text, so in the
            // earlier example "é" becomes C3 A9.
            c = strOut.getBytes(charsetnew);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralException("", "操作系统不支持所要转换的字符集", "", "");
        }
        return c;
    }

    /**
     * Same as the no-argument version, but with charsets given by the caller.
     */
    public static byte[] TranslateToByte(String strIn, String charSetOld,
                                         String charSetNew) throws GeneralException {
        String charsetold = charSetOld;
        String charsetnew = charSetNew;
        String strOut = null;
        byte[] b;
        byte[] c;
        try {
            b = strIn.getBytes(charsetold);
            strOut = new String(b, charsetnew);
            c = strOut.getBytes(charsetnew);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralException("", "操作系统不支持所要转换的字符集", "", "");
        }
        return c;
    }


}
