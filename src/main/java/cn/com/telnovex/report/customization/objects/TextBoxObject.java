/*
 * Extends static text with content, alignment and line spacing. Its setProperty handles those
 * three names and passes every other name to TextObject, so one object accepts both name lists.
 */
package cn.com.telnovex.report.customization.objects;

/**
 * 报表模板中的文本框：静态文本的位置、字体及颜色，加上内容、对齐方式及行距，属性按名称设置
 */
public class TextBoxObject extends TextObject
{	public void setProperty(String key,String value)
	{
		if (key.equals(textBoxPropertyNames[0]))
			this.content = value;
		else if (key.equals(textBoxPropertyNames[1]))
			this.align = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[2]))
			this.lnSpacing = Integer.parseInt(value);
		else
			super.setProperty(key, value);
	}
	/**
	 * Only these names are checked here before the call is handed to TextObject.
	 */
	public final static String[] textBoxPropertyNames = 
		{"content","align","lnSpacing"};

	private String content;
	private int align;
	private int lnSpacing;

	public String getContent() {
		return content;
	}
	public int getAlign() {
		return align;
	}
	public int getLnSpacing() {
		return lnSpacing;
	}
}
