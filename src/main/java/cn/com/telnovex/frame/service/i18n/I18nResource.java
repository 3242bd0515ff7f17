/*
 * Resolves an i18n key to text, with no arguments, one argument or an argument array.
 */
package cn.com.telnovex.frame.service.i18n;

public interface I18nResource
{
    public String getValue(String key);

    public String getValue(String key, Object[] args);

    public String getValue(String key, Object arg0);
}
