/*
 * Describes a circle or ellipse of a report template whose properties arrive as name and text
 * pairs. setProperty matches the name against circlePropertyNames and parses the text into the
 * field at that position.
 */
package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

/**
 * 报表模板中的圆或椭圆，按外接矩形定位，属性按名称设置
 */
public class CircleObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		// Integer fields use Integer.parseInt, so non-numeric text throws NumberFormatException,
		// and a name that is not in the list changes nothing.
		if (key.equals(circlePropertyNames[0]))
			this.label = value;
		else if (key.equals(circlePropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[4]))
			this.width = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[5]))
			this.height = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[6]))
			this.thickness = Integer.parseInt(value);
		else if (key.equals(circlePropertyNames[7]))
			this.strokeColor = new Color(Integer.parseInt(value));
		else if (key.equals(circlePropertyNames[8]))
		{
			// "null" leaves the shape unfilled
			if(!value.equals("null"))
				this.fillColor = new Color(Integer.parseInt(value));
		}
	}
	/**
	 * An entry's position in this array decides which field its name sets above, so reordering the
	 * entries changes the mapping. Colors are packed RGB integers: 16711680 gives red 255, green 0
	 * and blue 0.
	 */
	public final static String[] circlePropertyNames = 
		{"label","sequence","originalX","originalY","width","height","thickness","strokeColor","fillColor"};

	private String label;
	private int sequence;
	private int originalX;
	private int originalY;
	private int width;
	private int height;
	private int thickness;
	private Color strokeColor;
	/**
	 * Stays null unless a numeric fillColor is set.
	 */
	private Color fillColor;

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
	public int getThickness() {
		return thickness;
	}
	public Color getStrokeColor() {
		return strokeColor;
	}
	public Color getFillColor() {
		return fillColor;
	}
}
