/*
 * Writes PDF path operators that draw a box as a front rectangle plus top and right faces, each
 * shifted by depth along rollAngle to give a 3D look. writeStream picks stroking, filling or both
 * from the draw type and appends the text to the inherited content. The stroke and fill helpers
 * share the same corner formulas, built from x, y, width, height, depth and rollAngle.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class Pdf3DRectangle extends PdfShape {

	private double depth; // basic depth (3D level)
	private double rollAngle; // 3D rotation angle

	public Pdf3DRectangle() {
		// rectangle
		y = 0;
		x = 0;
		height = 10;
		width = 10;
		// With rollAngle at 45 degrees, this depth makes depth·cos and depth·sin both equal 10, so
		// the default back face sits 10 units right of and 10 units above the front face.
		depth = 10 / Math.sin(Math.PI / 4);
		rollAngle = Math.PI / 4; // 45 degrees

		setDrawType(0);
	}

	/**
	 * Fills the front face with the current fill colour, then the top face with fillColor darkened
	 * once and the right face with it darkened twice. The fillColor parts run from 0 to 1; for
	 * example 1.0 becomes 255, then 178, then 124, which is written as about 0.698 and 0.486.
	 */
	private String fillBorders() {
		String content = "";
		Color color = new Color((int) (fillColor[0] * 255), (int) (fillColor[1] * 255), (int) (fillColor[2] * 255));
		color = color.darker();

		content += strokeCenterRect();
		content += "f\n";

		content += color.getRed() / 255.0 + " " + color.getGreen() / 255.0 + " " + color.getBlue() / 255.0 + " rg\n";

		content += strokeTopRect();
		content += "h\nf\n";

		content += color.darker().getRed() / 255.0 + " " + color.darker().getGreen() / 255.0 + " "
				+ color.darker().getBlue() / 255.0 + " rg\n";

		content += strokeRightRect();
		content += "h\nf\n";

		return content;
	}

	public double getDepth() {
		return depth;
	}

	public double getRollAngle() {
		return rollAngle;
	}

	/*
	 * Sets the size of the front face and the depth (3D level) of the box.
	 */
	public void set3DRectangle(double w, double h, double basicDepth) {
		width = w;
		height = h;
		depth = basicDepth;
	}

	/**
	 * Converts degrees to radians; 90 puts the back face straight above the front face, and 0 puts
	 * it straight to the right.
	 */
	public void setRollAngle(int degrees) {
		rollAngle = degrees / 180.0 * Math.PI;
	}

	/**
	 * Closes and strokes the six-corner silhouette, then strokes the three edges that meet at the
	 * front top-right corner. Type 0 also strokes the three edges that meet at the back
	 * bottom-left corner, which the filled faces would cover in type 2.
	 */
	private String strokeBorders(int type) {
		String content = "";

		// outline of the box
		content += x + " " + y + " m\n";
		content += x + " " + (y + height) + " l\n";
		content += (x + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle)) + " l\n";
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle))
				+ " l\n";
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " l\n";
		content += (x + width) + " " + y + " l\n";
		content += "s\n";

		// 3 center lines
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle))
				+ " m\n";
		content += (x + width) + " " + (y + height) + " l\n";
		content += "S\n";

		content += (x + width) + " " + (y + height) + " m\n";
		content += x + " " + (y + height) + " l\n";
		content += "S\n";

		content += (x + width) + " " + (y + height) + " m\n";
		content += (x + width) + " " + y + " l\n";
		content += "S\n";

		// 3 hidden back edges, only when drawing without fill
		switch (type) {
		case 0:
			content += (x + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle)) + " m\n";
			content += (x + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " l\n";
			content += "S\n";

			content += (x + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " m\n";
			content += (x) + " " + (y) + " l\n";
			content += "S\n";

			content += (x + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " m\n";
			content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " l\n";
			content += "S\n";
			break;
		}
		return content;
	}

	private String strokeCenterRect() {
		return x + " " + y + " " + width + " " + height + " re\n";
	}

	private String strokeRightRect() {
		String content = "";
		content += (x + width) + " " + (y + height) + " m\n";
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle))
				+ " l\n";
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + depth * Math.sin(rollAngle)) + " l\n";
		content += (x + width) + " " + y + " l\n";
		return content;
	}

	private String strokeTopRect() {
		String content = "";
		content += x + " " + (y + height) + " m\n";
		content += (x + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle)) + " l\n";
		content += (x + width + depth * Math.cos(rollAngle)) + " " + (y + height + depth * Math.sin(rollAngle))
				+ " l\n";
		content += (x + width) + " " + (y + height) + " l\n";
		return content;
	}

	@Override
	public void writeStream(PdfGraphics g) {
		// Content that already holds output means the stream was built, so nothing is appended
		// again.
		if (content != null) {
			return;
		}

		super.writeStream(g);

		// Type 2 fills before stroking so the edges lie on top of the faces; any draw type other
		// than 0, 1 or 2 adds nothing.
		switch (getDrawType()) {
		case 0:
			content += strokeBorders(0);
			break;
		case 1:
			content += fillBorders();
			break;
		case 2:
			content += fillBorders();
			content += strokeBorders(2);
			break;
		}

	}

}
