package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

/**
 * 报表模板中的文本框，属性按名称设置
 */
public class TextBoxObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		if (key.equals(textBoxPropertyNames[0]))
			this.label = value;
		else if (key.equals(textBoxPropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[4]))
			this.width = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[5]))
			this.height = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[6]))
			this.content = value;
		else if (key.equals(textBoxPropertyNames[7]))
			this.fontName = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[8]))
			this.fontSize = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[9]))
			this.fontStyle = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[10]))
			this.align = Integer.parseInt(value);
		else if (key.equals(textBoxPropertyNames[11]))
			this.color = new Color(Integer.parseInt(value));
		else if (key.equals(textBoxPropertyNames[12]))
			this.lnSpacing = Integer.parseInt(value);
	}
	public final static String[] textBoxPropertyNames = 
		{"label","sequence","originalX","originalY","width","height","content","fontName","fontSize","fontStyle","align","color","lnSpacing"};

	private String label;
	private int sequence;
	private int originalX;
	private int originalY;
	private int width;
	private int height;
	private String content;
	private int fontName;
	private int fontSize;
	private int fontStyle;
	private int align;
	private Color color;
	private int lnSpacing;

	public int getOriginalX() {
		return originalX;
	}
	public int getOriginalY() {
		return originalY;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public String getContent() {
		return content;
	}
	public int getFontName() {
		return fontName;
	}
	public int getFontSize() {
		return fontSize;
	}
	public int getFontStyle() {
		return fontStyle;
	}
	public int getAlign() {
		return align;
	}
	public Color getColor() {
		return color;
	}
	public int getLnSpacing() {
		return lnSpacing;
	}
}
