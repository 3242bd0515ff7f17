/*
 * Describes an arc on a PDF report, given by a center, radius, start and rotate angles, line
 * thickness, arrow mode, stroke color and an optional fill color. setProperty fills it from string
 * key/value pairs, and the getters and setters give typed access to the same fields.
 */
package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

public class ScallopObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		// Keys are matched exactly against scallopPropertyNames by index, and unknown keys are
		// ignored. Int values throw NumberFormatException on text that is not a number, and color
		// values are read as packed RGB ints that give opaque colors.
		if (key.equals(scallopPropertyNames[0]))
			this.label = value;
		else if (key.equals(scallopPropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[2]))
			this.centerX = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[3]))
			this.centerY = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[4]))
			this.radius = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[5]))
			this.startAngle = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[6]))
			this.rotateAngle = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[7]))
			this.thickness = Integer.parseInt(value);
		else if (key.equals("arrowMode"))
			this.arrowMode = Integer.parseInt(value);
		else if (key.equals(scallopPropertyNames[8]))
			this.strokeColor = new Color(Integer.parseInt(value));
		else if (key.equals(scallopPropertyNames[9]))
		{
			// The literal text "null" leaves fillColor as it was, null by default, so the arc can
			// stay unfilled. Any other value must parse as an int.
			if(!value.equals("null"))
				this.fillColor = new Color(Integer.parseInt(value));
		}
	}
	/**
	 * 整个属性数组
	 */
	public final static String[] scallopPropertyNames = 
		{"label","sequence","centerX","centerY","radius","startAngle",
		"rotateAngle","thickness","strokeColor","fillColor"};
	
	private String label;
	private int sequence;
	private int centerX;
	private int centerY;
	private int radius;
	private int startAngle;
	private int rotateAngle;
	private int thickness;
	/**
	 * setProperty matches this field by a literal key, "arrowMode", and the key has no entry in
	 * scallopPropertyNames.
	 */
	private int arrowMode;
	private Color strokeColor;
	/**
	 * This stays null unless setProperty gets a value other than "null" or setFillColor is called.
	 */
	private Color fillColor;
	
	public int getArrowMode() {
		return arrowMode;
	}
	public void setArrowMode(int arrowMode) {
		this.arrowMode = arrowMode;
	}
	public int getCenterX() {
		return centerX;
	}
	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}
	public int getCenterY() {
		return centerY;
	}
	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
	public Color getFillColor() {
		return fillColor;
	}
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public int getRadius() {
		return radius;
	}
	public void setRadius(int radius) {
		this.radius = radius;
	}
	public int getRotateAngle() {
		return rotateAngle;
	}
	public void setRotateAngle(int rotateAngle) {
		this.rotateAngle = rotateAngle;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public int getStartAngle() {
		return startAngle;
	}
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}
	public Color getStrokeColor() {
		return strokeColor;
	}
	public void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
	}
	public int getThickness() {
		return thickness;
	}
	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

}
