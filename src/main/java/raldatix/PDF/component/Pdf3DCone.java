/*
 * Appends PDF path operators to draw a cone: an elliptical base centred horizontally on x at
 * height y, and an apex at (x, y + height). writeStream runs the inherited writeStream first, then
 * picks by drawType. Type 0 strokes an outline, type 1 fills, and type 2 fills and then strokes.
 * The base half-ellipses are Bézier curves with control points 1.3 * depth from the base line, so
 * they bulge by about 0.975 * depth.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class Pdf3DCone extends PdfShape {

	//depth of the cone
	private double depth;

	public Pdf3DCone() {
		x = y = 0;
		width = 100;
		height = 200;
		depth = 15;
		thickness = 1;
	}

	private void fillBorders() {
		Color color = new Color((int) fillColor[0] * 255,
		                        (int) fillColor[1] * 255,
		                        (int) fillColor[2] * 255);
		color = color.darker();

		// draw base part
		setCurrentPoint(x - width/2, y);
		// Front half of the base, curving below y, filled in the current fill colour.
		content += (x - width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           y + " " +
		           "c\n";
		content += "f\n";

		// draw conus
		content += (x - width/2) + " " + y + " m\n";
		content += x + " " + (y + height) + " l\n";
		content += (x + width/2) + " " + y + " l\n";
		content += "f\n";
	}

	public void setDepth( double depth) {
		this.depth = depth;
	}

	private void strokeBorders(int drawType) {
		// draw the base part
		setCurrentPoint(x - width/2, y);
		content += (x - width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           y + " " +
		           "c\n";
		content += "S\n";

		// Type 0 also strokes the back half of the base, curving above y, which would lie behind
		// the filled face. It then reaches the empty case 1 and leaves the switch.
		switch (drawType) {
		case 0:
			setCurrentPoint(x - width/2, y);
			content += (x - width/2) + " " +
			           (y + 1.3 * depth) + " " +
			           (x + width/2) + " " +
			           (y + 1.3 * depth) + " " +
			           (x + width/2) + " " +
			           y + " " +
			           "c\n";
			content += "S\n";

		case 1: // fallthrough
			break;
		}

		// draw the other parts of the cone
		content += (x - width / 2) + " " + y + " m\n";
		content += x + " " + (y + height) + " l\n";
		content += "S\n";

		content += (x + width / 2) + " " + y + " m\n";
		content += x + " " + (y + height) + " l\n";
		content += "S\n";
	}

	@Override
	public void writeStream(PdfGraphics g) {
		// the content is built only once
		if (content != null) {
			return;
		}
		super.writeStream(g);

		switch (drawType) {
		case 0:
			strokeBorders(0);
			break;

		case 1 : //FILL
			fillBorders();
			break;

		case 2 : //fill and stroke
			fillBorders();
			strokeBorders(2);
		}
	}

}
