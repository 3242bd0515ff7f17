/*
 * Describes static text of a report template. setProperty stores each value named in
 * textPropertyNames into its field, and the setters let code change the text, font and color
 * directly without any parsing.
 */
package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

/**
 * 报表模板中的静态文本，属性按名称设置
 */
public class TextObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		// Every name except label and string is parsed as an integer, and color becomes an opaque
		// Color built from a packed RGB value. Non-numeric text throws NumberFormatException, and
		// an unknown name is ignored.
		if (key.equals(textPropertyNames[0]))
			this.label = value;
		else if (key.equals(textPropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[4]))
			this.width = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[5]))
			this.height = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[6]))
			this.string = value;
		else if (key.equals(textPropertyNames[7]))
			this.fontName = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[8]))
			this.fontSize = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[9]))
			this.fontStyle = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[10]))
			this.location = Integer.parseInt(value);
		else if (key.equals(textPropertyNames[11]))
			this.color = new Color(Integer.parseInt(value));
	}
	/**
	 * Each entry's index must match the branch that handles it in setProperty; TextBoxObject adds
	 * its own names on top of this list.
	 */
	public final static String[] textPropertyNames = 
		{"label","sequence","originalX","originalY","width","height","string","fontName","fontSize","fontStyle","location","color"};

	private String label;
	private int sequence;
	private int originalX;
	private int originalY;
	private int width;
	private int height;
	private String string;
	/**
	 * Held as an integer code, not as a font name string.
	 */
	private int fontName;
	private int fontSize;
	private int fontStyle;
	private int location;
	private Color color;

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
	public String getString() {
		return string;
	}
	/**
	 * The direct setters skip the text parsing in setProperty, so they accept any value without
	 * checks.
	 */
	public void setString(String string) {
		this.string = string;
	}
	public int getFontName() {
		return fontName;
	}
	public void setFontName(int fontName) {
		this.fontName = fontName;
	}
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	public int getFontStyle() {
		return fontStyle;
	}
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}
	public int getLocation() {
		return location;
	}
	public void setLocation(int location) {
		this.location = location;
	}
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
}
