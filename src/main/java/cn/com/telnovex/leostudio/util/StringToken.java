package cn.com.telnovex.leostudio.util;

/**
 * <p>
 * 替换java.util.StringTokenizer的功能，分隔字符串，但支持转义字符的设置。
 * </p>
 *
 * <p>
 * Title: leo studio index plugin
 * </p>
 *
 * <p>
 * Description: leo studio index plugin
 * </p>
 *
 */
public class StringToken
{
    /**
     * ESC is a string, by which char will not escape from the string.
     */
    private String strESC = null;

    /**
     * string to be split to tokens.
     */
    private String string = null;

    /**
     * token separator.
     */
    private String strToken = null;

    /**
     * current string. this can be one word, or a escaped (by ESC) string.
     */
    private String curStr = null;

    /**
     * current cursor position.
     */
    private int curPos = 0;

    /**
     * @param str string to be parsed.
     * @param token delim
     */
    public StringToken(String str, String token)
    {
        string = str;
        strToken = token;
        strESC = "";
    }

    /**
     * @param str string to be parsed.
     */
    public StringToken(String str)
    {
        this(str, " ");
    }

    /**
     * set escape char.
     * @param c char
     */
    public void setESC(char c)
    {
        strESC += c;
    }

    /**
     * check if there're tokens left to get.
     * @return boolean
     */
    public boolean hasMoreTokens()
    {
        if ( string == null || string.length() == 0 ||
             curPos >= string.length() )
            return false;
        return true;
    }

    /**
     * get the next token.
     * @return String
     */
    public String nextElement()
    {
        return getNext();
    }

    /**
     * get next token.
     * @return String
     */
    private String getNext()
    {
        int len = string.length();
        char ch, chOld = 0;
        StringBuffer buff = new StringBuffer("");
        while ( curPos < len )
        {
            ch = string.charAt( curPos );
            curPos++;

            if ( strToken.indexOf(ch) != -1 )
                break;
            else if ( strESC.indexOf(ch) != -1 )
            {
                buff.append(getNext(ch));
                chOld = ch = 0;
            }
            else
                buff.append(ch);

            chOld = ch;
        }

        return buff.toString();
    }

    /**
     * get escaped token, which should be the string enclosed by
     * chTok, in the source string. If not, get the chTok itself!
     * @param chTok the escaping char.
     * @return String
     */
    private String getNext(char chTok)
    {
        int len = string.length();
        char ch;
        StringBuffer buff = new StringBuffer("");
        while ( curPos < len )
        {
            ch = string.charAt( curPos );
            curPos++;

            if ( ch == chTok )
                break;
            else
                buff.append(ch);
        }

        if ( buff.length() == 0 )
            return chTok + "";
        else
            return buff.toString();
    }
}
