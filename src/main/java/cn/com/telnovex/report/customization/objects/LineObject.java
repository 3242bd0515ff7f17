/*
 * Describes a line on a PDF report with a start and end point, thickness, arrow and dash modes,
 * and a stroke color. setProperty fills it from string key/value pairs whose keys are the entries
 * of linePropertyNames, and the getters and setters give typed access to the same fields.
 */
package cn.com.telnovex.report.customization.objects;

import java.awt.Color;

public class LineObject extends PDFObject
{	public void setProperty(String key,String value)
	{
		// Keys are matched exactly against linePropertyNames by index, and unknown keys are
		// ignored. Int values go through Integer.parseInt and throw NumberFormatException on text
		// that is not a number, and strokeColor is read as a packed RGB int that gives an opaque
		// color.
		if (key.equals(linePropertyNames[0]))
			this.label = value;
		else if (key.equals(linePropertyNames[1]))
			this.sequence = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[2]))
			this.originalX = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[3]))
			this.originalY = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[4]))
			this.endX = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[5]))
			this.endY = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[6]))
			this.thickness = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[7]))
			this.arrowMode = Integer.parseInt(value);
		else if (key.equals(linePropertyNames[8]))
			this.strokeColor = new Color(Integer.parseInt(value));
		else if (key.equals(linePropertyNames[9]))
			this.dashMode = Integer.parseInt(value);
	}
	/**
	 * 整个属性数组
	 */
	public final static String[] linePropertyNames = 
		{"label","sequence","originalX","originalY","endX","endY",
		"thickness","arrowMode","strokeColor","dashMode"};
	
	private String label;
	private int sequence;
	private int originalX;
	private int originalY;
	private int endX;
	private int endY;
	private int thickness;
	/**
	 * arrowMode and dashMode are stored as plain int codes, and nothing in this class reads their
	 * meaning.
	 */
	private int arrowMode;
	/**
	 * This stays null until setProperty or setStrokeColor supplies a value.
	 */
	private Color strokeColor;
	private int dashMode;
	
	public int getArrowMode() {
		return arrowMode;
	}
	public void setArrowMode(int arrowMode) {
		this.arrowMode = arrowMode;
	}
	public int getDashMode() {
		return dashMode;
	}
	public void setDashMode(int dashMode) {
		this.dashMode = dashMode;
	}
	public int getEndX() {
		return endX;
	}
	public void setEndX(int endX) {
		this.endX = endX;
	}
	public int getEndY() {
		return endY;
	}
	public void setEndY(int endY) {
		this.endY = endY;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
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
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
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
