/*
 * Base for report objects whose fields are set from string key/value pairs.
 */
package cn.com.telnovex.report.customization.objects;

/**
 * 报表对象的抽象基类，按属性名设置属性值
 */
public abstract class PDFObject
{
	public abstract void setProperty(String key,String value);
}
