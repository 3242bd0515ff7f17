/*
 * Appends PDF path operators to the inherited content string to draw a cylinder as a 3D column,
 * centred horizontally on x with its base at y. writeStream calls the inherited writeStream first,
 * then chooses by drawType. Type 0 strokes an outline, type 1 fills, and type 2 fills and then
 * strokes over the fill. The base and top ellipses are each built from two cubic Bézier curves
 * ("c") whose control points sit 1.3 * depth above or below the edge line. Because a Bézier with
 * both control points at offset d reaches 0.75 * d at its middle, each ellipse half bulges by
 * about 0.975 * depth.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class Pdf3DColumn extends PdfShape {

	//depth of the 3D model
	private double depth;

	public Pdf3DColumn() {
		x = y = 0;
		width = 100;
		height = 200;
		depth = 10;
		thickness = 1;
	}

	private void fillBorders() {
		// Scales each fill component by 255 to build an AWT Color. darker() multiplies each
		// channel by 0.7, so red 255 becomes 178.
		Color color = new Color((int) (fillColor[0] * 255),
		                        (int) (fillColor[1] * 255),
		                        (int) (fillColor[2] * 255));
		color = color.darker();

		// draw the base part
		setCurrentPoint(x - width/2, y);
		// Fills the lower half of the base ellipse ("c" then "f"), then the body rectangle ("re"),
		// both in the fill colour already current.
		content += (x - width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           y + " " +
		           "c\n";
		content += "f\n";
		content += x - width/2 + " " +
		           y + " " +
		           width + " " +
		           height + " " +
		           "re\n";
		content += "f\n";

		// Switches the fill colour ("rg") to the darkened colour minus 10 per channel, clamped at
		// 0, so the top face stands out. For example, 178 becomes 168, which is written as
		// 168/255, about 0.659.
		content += Math.max(0, color.getRed() - 10) / 255.0 + " " +
		           Math.max(0, color.getGreen() - 10) / 255.0 + " " +
		           Math.max(0, color.getBlue() - 10) / 255.0 + " " +
		           "rg\n";

		// the top of the block
		setCurrentPoint(x - width/2, y + height);
		content += (x - width/2) + " " +
		           (y + height + 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height + 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height) + " " +
		           "c\n";

		// The second curve mirrors the first below the top edge, so the final "f" fills the whole
		// top ellipse.
		setCurrentPoint(x - width/2, y + height);
		content += (x - width/2) + " " +
		           (y + height - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height) + " " +
		           "c\n";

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

		// Only the wireframe type 0 strokes the back half of the base, which a fill would
		// otherwise cover.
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
			break;

		default:
			break;
		}

		// draw the other parts of the column
		content += x - width/2 + " " + y + " m\n";
		content += x - width/2 + " " + (y + height) + " l\n";
		content += "s\n";
		content += x + width / 2 + " " + y + " m\n";
		content += x + width / 2 + " " + (y + height) + " l\n";
		content += "s\n";

		// the top of the block
		setCurrentPoint(x - width/2, y + height);
		content += (x - width/2) + " " +
		           (y + height + 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height + 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height) + " " +
		           "c\n";

		setCurrentPoint(x - width/2, y + height);
		content += (x - width/2) + " " +
		           (y + height - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height - 1.3 * depth) + " " +
		           (x + width/2) + " " +
		           (y + height) + " " +
		           "c\n";
		content += "S\n";
	}

	/**
	 * Values of drawType other than 0, 1 and 2 add nothing beyond the inherited writeStream
	 * output.
	 */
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

		case 1: // = fill
			fillBorders();
			break;

		case 2 : //fill and stroke
			fillBorders();
			strokeBorders(2);
		}
	}
}
