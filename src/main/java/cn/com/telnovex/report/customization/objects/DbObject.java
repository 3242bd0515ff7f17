/*
 * Describes one data field printed on a PDF report: where it sits and how big it is, which field
 * it shows, its font, alignment, color, fixed prefix and suffix, and number formatting.
 * setProperty lets a caller fill the object from string key/value pairs whose keys are the entries
 * of dbPropertyNames, and it converts each value to the field's type. The same fields can also be
 * read and written through the usual getters and setters.
 */
package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

public class DbObject extends PDFObject
{
	/**
	 * 实现了PDFObject中定义的方法
	 * @param key
	 * @param value
	 */
	public void setProperty(String key,String value)
	{
		// Each key is compared exactly, with case, against dbPropertyNames by index, so the array
		// order and this chain must stay in step. An unknown key is ignored. A null key throws
		// NullPointerException, and text that is not a number throws NumberFormatException for an
		// int field. nestedfield and useNumberFormattor are true only for "true" in any case.
		// color is read as a packed RGB int, so 16711680 gives opaque red.
		if (key.equals(dbPropertyNames[0]))
			this.label = value;
		else if (key.equals(dbPropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[4]))
			this.width = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[5]))
			this.height = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[6]))
			this.nestedfield = Boolean.parseBoolean(value);
		else if (key.equals(dbPropertyNames[7]))
			this.fieldname = value;
		else if (key.equals(dbPropertyNames[8]))
			this.summedfield = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[9]))
			this.fontName = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[10]))
			this.fontSize = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[11]))
			this.fontStyle = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[12]))
			this.location = Integer.parseInt(value);
		else if (key.equals(dbPropertyNames[13]))
			this.color = new Color(Integer.parseInt(value));
		else if (key.equals(dbPropertyNames[14]))
			this.prefixString = value;
		else if (key.equals(dbPropertyNames[15]))
			this.suffixString = value;
		else if (key.equals(dbPropertyNames[16]))
			this.useNumberFormattor = Boolean.parseBoolean(value);
		else if (key.equals(dbPropertyNames[17]))
			this.miniFractionDigit = Integer.parseInt(value);
	}
	/**
	 * These are the only keys setProperty accepts, and each position matches one branch of the
	 * chain above, so inserting or reordering an entry changes which field a key sets.
	 */
	public final static String[] dbPropertyNames = 
		{"label","sequence","originalX","originalY","width","height",
			"nestedfield","fieldname","summedfield","fontName","fontSize",
			"fontStyle","location","color","prefixString","suffixString",
			"useNumberFormattor","miniFractionDigit"};
	
	private String label;//名称
	private int sequence;//顺序,
	private int originalX;
	private int originalY;
	private int width;
	private int height;
	/**
	 * This is set from text through Boolean.parseBoolean, so anything other than "true" leaves it
	 * false.
	 */
	private boolean nestedfield;//是否拆分
	private String fieldname;
	private int summedfield;//完成对合计字段的求和
	/**
	 * The font is stored as an int code, not as a font name string.
	 */
	private int fontName;
	private int fontSize;
	private int fontStyle;
	private int location;//字符串在Cell中的对其方式：左，中，右
	/**
	 * This stays null until setProperty or setColor supplies a value, and setProperty always
	 * builds an opaque color.
	 */
	private Color color;
	private String prefixString;//固定前缀
	private String suffixString;//固定后缀
	/**
	 * Defaults to false, so numbers are not run through the formatter unless this is set.
	 */
	private boolean useNumberFormattor;//控制是否在PDF中使用NumberFormat来格式化数字
	/**
	 * Defaults to zero until it is set.
	 */
	private int miniFractionDigit;//小数位数
	
	public Color getColor() {
		return color;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	public String getFieldname() {
		return fieldname;
	}
	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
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
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public int getMiniFractionDigit() {
		return miniFractionDigit;
	}
	public void setMiniFractionDigit(int miniFractionDigit) {
		this.miniFractionDigit = miniFractionDigit;
	}
	public boolean getNestedfield() {
		return nestedfield;
	}
	public void setNestedfield(boolean nestedfield) {
		this.nestedfield = nestedfield;
	}
	public int getOriginalX() {
		return originalX;
	}
	public void setOriginalX(int originalX) {
		this.originalX = originalX;
	}
	public int getOriginalY() {
		return originalY;
	}
	public void setOriginalY(int originalY) {
		this.originalY = originalY;
	}
	public String getPrefixString() {
		return prefixString;
	}
	public void setPrefixString(String prefixString) {
		this.prefixString = prefixString;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public String getSuffixString() {
		return suffixString;
	}
	public void setSuffixString(String suffixString) {
		this.suffixString = suffixString;
	}
	public int getSummedfield() {
		return summedfield;
	}
	public void setSummedfield(int summedfield) {
		this.summedfield = summedfield;
	}
	public boolean isUseNumberFormattor() {
		return useNumberFormattor;
	}
	public void setUseNumberFormattor(boolean useNumberFormattor) {
		this.useNumberFormattor = useNumberFormattor;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getLocation() {
		return location;
	}
	public void setLocation(int location) {
		this.location = location;
	}

}
