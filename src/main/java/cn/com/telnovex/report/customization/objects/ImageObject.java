/*
 * Describes an image of a report template: setProperty takes a property name and its text, finds
 * the name in imagePropertyNames and stores the parsed value in the matching field.
 */
package cn.com.telnovex.report.customization.objects;

/**
 * 报表模板中的图片，属性按名称设置
 */
public class ImageObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		// Position and size values are parsed as integers and throw NumberFormatException on other
		// text; pathName is kept unparsed, and unknown names are ignored.
		if (key.equals(imagePropertyNames[0]))
			this.label = value;
		else if (key.equals(imagePropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(imagePropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(imagePropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(imagePropertyNames[4]))
			this.width = Integer.parseInt(value);
		else if (key.equals(imagePropertyNames[5]))
			this.height = Integer.parseInt(value);
		else if (key.equals(imagePropertyNames[6]))
			this.pathName = value;
	}
	/**
	 * Each name's index here must match its branch in setProperty.
	 */
	public final static String[] imagePropertyNames = 
		{"label","sequence","originalX","originalY","width","height","pathName"};

	private String label;
	private int sequence;
	private int originalX;
	private int originalY;
	private int width;
	private int height;
	private String pathName;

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
	public String getPathName() {
		return pathName;
	}
}
