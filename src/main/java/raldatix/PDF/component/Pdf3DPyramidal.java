/*
 * Draws a square pyramid in an oblique projection. writeStream first runs the inherited
 * writeStream, then getControlsPoints computes five points, and then it appends the string
 * returned by strokeBorders, by fillBorders, or by both, depending on drawType. The base has
 * corners 0 and 1 at the front and 2 and 3 at the back, offset by depth along rollAngle. Point 4
 * is the apex above the base centre. The points must be computed before either builder runs,
 * because both builders only read the arrays.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class Pdf3DPyramidal extends PdfShape {

	//depth of the 3d model
	private double depth;
	private double rollAngle;
	//arrays of coordinates
	private double[] p_x = new double[5];
	private double[] p_y = new double[5];

	public Pdf3DPyramidal() {
		x = y = 0;
		height = 10;
		width = 10;
		// -1 marks "not set". getControlsPoints replaces it with width / 2.
		depth = -1;
		thickness = 1;
		rollAngle =  Math.PI/4;
		setDrawType(0);
	}

	/**
	 * Fills the front face (0, 1, apex) in the current colour. It then sets the darker AWT colour
	 * with "rg" and fills the right face (1, 2, apex) in that shade.
	 */
	private String fillBorders() {
		String cont = "";
		Color color = new Color((int) (fillColor[0] * 255),
		                        (int) (fillColor[1] * 255),
		                        (int) (fillColor[2] * 255));
		color = color.darker();

		// draw the 1. control triangle
		cont += p_x[0] + " " + p_y[0] + " m\n";
		cont += p_x[1] + " " + p_y[1] + " l\n";
		cont += p_x[4] + " " + p_y[4] + " l\n";
		cont += "h\nf\n";
		cont += color.getRed() / 255.0 + " " +
		        color.getGreen() / 255.0 + " " +
		        color.getBlue() / 255.0 +
		        " rg\n";

		// draw the 2. control triangle
		cont += p_x[1] + " " + p_y[1] + " m\n";
		cont += p_x[2] + " " + p_y[2] + " l\n";
		cont += p_x[4] + " " + p_y[4] + " l\n";
		cont += "h\nf\n";

		return cont;
	}

	private void getControlsPoints() {

		if (depth == -1) {
			depth = width / 2;
		}
		p_x[0] = x;
		p_y[0] = y;
		p_x[1] = x + width;
		p_y[1] = y;
		// With the defaults (width 10, depth 5, roll pi/4), point 2 is about (13.54, 3.54).
		p_x[2] = p_x[1] + depth * Math.cos(rollAngle);
		p_y[2] = p_y[1] + depth * Math.sin(rollAngle);
		p_x[3] = p_x[2] - width;
		p_y[3] = p_y[2];
		// The apex sits above the base centre shifted by half the depth along the roll direction.
		// With the defaults it is about (6.77, 11.77).
		p_x[4] = (x + width / 2) + depth/2 * Math.cos(rollAngle);
		p_y[4] = y + height + depth/2 * Math.sin(rollAngle);
	}

	public double getDepth() {
		return depth;
	}

	public double getRollAngle() {
		return rollAngle;
	}

	public void set3DPyramidal ( double width1, double height1, double depth1) {
		width = width1;
		height = height1;
		depth = depth1;
	}

	public void setRollAngle ( int angle) {
		// Each unit of angle is 10 degrees: 1 gives pi/18, and 9 gives pi/2.
		rollAngle = (angle / 18.0) * Math.PI;
	}

	private String strokeBorders(int drawType) {
		String cont = "";

		// draw the 1. control triangle
		cont += p_x[0] + " " + p_y[0] + " m\n";
		cont += p_x[1] + " " + p_y[1] + " l\n";
		cont += p_x[4] + " " + p_y[4] + " l\n";
		// "s" closes the path, so this strokes the whole front triangle.
		cont += "s\n";

		// draw the 2. control triangle
		cont += p_x[1] + " " + p_y[1] + " m\n";
		cont += p_x[2] + " " + p_y[2] + " l\n";
		cont += "S\n";

		cont += p_x[2] + " " + p_y[2] + " m\n";
		cont += p_x[4] + " " + p_y[4] + " l\n";
		cont += "S\n";

		// Only type 0 draws the back corner 3 and its three edges. A filled pyramid would hide
		// them.
		switch (drawType) {
		case 0:
			// draw the remaining lines
			cont += p_x[0] + " " + p_y[0] + " m\n";
			cont += p_x[3] + " " + p_y[3] + " l\n";
			cont += "S\n";

			cont += p_x[3] + " " + p_y[3] + " m\n";
			cont += p_x[2] + " " + p_y[2] + " l\n";
			cont += "S\n";

			cont += p_x[3] + " " + p_y[3] + " m\n";
			cont += p_x[4] + " " + p_y[4] + " l\n";
			cont += "S\n";

		default:
			break;
		}
		return cont;
	}

	@Override
	public void writeStream(PdfGraphics g) {
		// the content is built only once
		if (content != null) {
			return;
		}
		super.writeStream(g);
		getControlsPoints();
		switch (getDrawType()) {
		case 0 :
			content += strokeBorders(0);
			break;
		case 1 : //FILL
			content += fillBorders();
			break;
		case 2 : //fill and stroke
			content += fillBorders();
			content += strokeBorders(2);
		}
	}
}
