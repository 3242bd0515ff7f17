/*
 * Base class holding the graphics state that the shape components share: draw type, line cap, line
 * join, flatness, line width, and stroke and fill colours as RGB triples from 0 to 1. writeStream
 * calls the component's writeStream and then appends the PDF state operators (RG, rg, J, j, i, w).
 * Subclasses call super.writeStream before adding their path operators, so the state always comes
 * before the path.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class PdfShape extends PdfComponent {
	public static final int ONLYSTROKE = 0;
	public static final int ONLYFILL = 1;
	public static final int DRAW = 2;
	/**
	 * Shares the value 2 with DRAW, so the two names are interchangeable.
	 */
	public static final int STROKEFILL = 2;
	/**
	 * how the shape is painted: stroke only, fill only, or both
	 */
	protected int drawType;
	public static final int BUTT = 0;
	public static final int ROUND = 1;
	public static final int SQUARE = 2;
	protected int capStyle; // butt, round and square
	/**
	 * These join values 0 to 2 are written as the operand of the "j" operator.
	 */
	public static final int Miter = 0;
	public static final int Round = 1;
	public static final int Bevel = 2;
	protected int linejoinStyle;
	/**
	 * Each colour holds three components. Stroke starts at black, and fill starts with every entry
	 * set to -1.
	 */
	protected double[] strokeColor;
	protected double[] fillColor;
	public static final double DEFAULT_THICKNESS = 3;
	protected double thickness;
	/**
	 * Flatness is written only when positive and is capped at 100 while being written.
	 */
	protected int flatness;
	public PdfShape() {
		super();
		initialGraphicState();
	}
	public int getDrawType() {
		return drawType;
	}
	public double[] getFillColor() {
		return fillColor;
	}
	public double[] getStrokeColor() {
		return strokeColor;
	}
	private void initialGraphicState() {
		drawType = PdfShape.ONLYSTROKE;
		capStyle = PdfShape.BUTT;
		linejoinStyle = PdfShape.Miter;
		flatness = 0;
		thickness = DEFAULT_THICKNESS;
		strokeColor = new double[3];
		fillColor = new double[3];
		for (int i = 0; i < 3; i++) {
			strokeColor[i] = 0;
			fillColor[i] = -1; // no color fill region
		}
	}
	/**
	 * set the line end style (butt, round, square)
	 */
	public void setCapStyle(int newStyle) {
		// An out-of-range value falls back to BUTT instead of failing.
		if (newStyle < PdfShape.BUTT || newStyle > PdfShape.SQUARE)
			capStyle = PdfShape.BUTT;
		else
			capStyle = newStyle;
	}
	public void setDrawType(int drawType) {
		this.drawType = drawType;
	}
	private void setFillColor(double red, double green, double blue) {
		this.fillColor[0] = red;
		this.fillColor[1] = green;
		this.fillColor[2] = blue;
	}
	public void setFillColor(float red, float green, float blue) {
		setFillColor((double)red, (double)green, (double)blue);
	}
	public void setFillColor(int red, int green, int blue) {
		// Scales 0 to 255 channels into 0 to 1. Example: (255, 128, 0) gives 1.0, about 0.502, and
		// 0.0.
		setFillColor(red / 255.0, green / 255.0, blue / 255.0);
	}
	public void setFillColor(Color color) {
		// Colour channels go through the int overload, so they are scaled by 255.
		setFillColor(color.getRed(), color.getGreen(), color.getBlue());
	}
	/**
	 * Stores the given array itself, so later changes to it alter this shape's fill.
	 */
	public void setFillColor(double[] filluint8Color) {
		this.fillColor = filluint8Color;
	}

	public void setFlat(int newFlat) {
		flatness = newFlat;
	}
	/**
	 * set the mode of a extern connect point (Miter, Round, Bevel)
	 */
	public void setLineJoin(int newStyle) {
		// An out-of-range value falls back to Miter.
		if (newStyle < PdfShape.Miter || newStyle > PdfShape.Bevel)
			linejoinStyle = PdfShape.Miter;
		else
			linejoinStyle = newStyle;
	}
	protected void setStrokeColor(double red, double green, double blue) {
		strokeColor[0] = red;
		strokeColor[1] = green;
		strokeColor[2] = blue;
	}
	
	public void setStrokeColor(float red, float green, float blue) {
		setStrokeColor((double)red, (double)green, (double)blue);
	}
	
	public void setStrokeColor(int red, int green, int blue) {
		setStrokeColor(red / 255.0, green / 255.0, blue / 255.0);
	}
	
	public void setStrokeColor(Color color) {
		setStrokeColor(color.getRed(), color.getGreen(), color.getBlue());
	}
	public void setStrokeColor(double[] strokeuint8Color) {
		this.strokeColor = strokeuint8Color;
	}
	/**
	 * the thickness, default is 3.0
	 */
	public void setThickness(double newThickness) {
		// A negative width is clamped to 0.
		if (newThickness < 0)
			thickness = 0;
		else
			thickness = newThickness;
	}
	/**
	 * "RG" sets the stroke colour and "rg" sets the fill colour. A draw type outside 0 to 2 writes
	 * no colour, but the cap, join, flatness and width are still written.
	 */
	private void writeGraphicBasic(int drawType) {
		switch (drawType) {
		case PdfShape.ONLYSTROKE:
			content += strokeColor[0] + " " + strokeColor[1] + " "
					+ strokeColor[2] + " RG\n";
			break;
		case PdfShape.ONLYFILL:
			content += fillColor[0] + " " + fillColor[1] + " " + fillColor[2]
					+ " rg\n";
			break;
		case PdfShape.DRAW:
			content += strokeColor[0] + " " + strokeColor[1] + " "
					+ strokeColor[2] + " RG\n";
			content += fillColor[0] + " " + fillColor[1] + " " + fillColor[2]
					+ " rg\n";
			break;
		}
		
		/* write cap line style */
		content += capStyle + " J\n";
	
		/* write join line style */
		if (linejoinStyle != 0)
			content += linejoinStyle + " j\n";
		
		/* write flat */
		if (flatness > 0) {
			// The clamp also overwrites the field, so the stored flatness stays at 100 afterwards.
			if (flatness > 100)
				flatness = 100;
			content += flatness + " i\n";
		}
		
		/* write line thickness */
		content += thickness + " w\n";
	}
	
	/**
	 * Subclasses rely on this order, with the component output first and the state operators after
	 * it, before they append path operators.
	 */
	public void writeStream(PdfGraphics pg) {
		super.writeStream(pg);
		writeGraphicBasic(drawType);
	}
}
