/*
 * Builds PDF path operators for a rectangle with rounded corners and appends them to the inherited
 * content string, using x, y, width, height and a corner radius. writeStream first lets PdfShape
 * write the colour and line settings, shrinks the radius when two corners would overlap, and then
 * picks stroke, fill or both by the draw type. Each corner is one cubic curve ("c") whose two
 * control points sit a quarter radius from the corner along its two edges.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

public class PdfRoundRectangle extends PdfShape {
	/**
	 * Corner radius in the same units as x and y; it defaults to 10, and writeStream may lower it
	 * permanently.
	 */
	private int arcRadius;

	public PdfRoundRectangle() {
		super();
		y = x = 0;
		height = width = 10;
		setDrawType(ONLYSTROKE);
		arcRadius = 10;
	}

	/**
	 * Appends four edges and four corner curves. Each edge is "m", then "l", then a new "m" at the
	 * same point, so every piece starts its own subpath. Because r/4 uses integer division, a
	 * radius of 10 puts the control points 2 units from the corner. The method ends with a move
	 * back to the start point.
	 */
	private void createRoundRectangleBody() {
		content += x + arcRadius + " " + y + " m\n";
		content += x + width - arcRadius + " " + y + " l\n";
		content += x + width - arcRadius + " " + y + " m\n";
		// square curve to the right top corner 1st curve
		content += x + width - arcRadius / 4 + " " + y;
		content += " " + (x + width) + " " + (y + arcRadius / 4);
		content += " " + (x + width) + " " + (y + arcRadius);
		// ends
		content += " c\n";

		content += x + width + " " + (y + arcRadius) + " m\n";
		content += x + width + " " + (y + height - arcRadius) + " l\n";
		content += x + width + " " + (y + height - arcRadius) + " m\n";
		// square curve to the right bottom corner 2nd curve
		content += x + width + " " + (y + height - arcRadius / 4);
		content += " " + (x + width - arcRadius / 4) + " " + (y + height);
		content += " " + (x + width - arcRadius) + " " + (y + height);
		// ends
		content += " c\n";

		content += x + width - arcRadius + " " + (y + height) + " m\n";
		content += x + arcRadius + " " + (y + height) + " l\n";
		content += x + arcRadius + " " + (y + height) + " m\n";
		// square curve to the left bottom corner 3rd curve
		content += x + arcRadius / 4 + " " + (y + height);
		content += " " + x + " " + (y + height - arcRadius / 4);
		content += " " + x + " " + (y + height - arcRadius);
		// ends
		content += " c\n";

		content += x + " " + (y + height - arcRadius) + " m\n";
		content += x + " " + (y + arcRadius) + " l\n";
		content += x + " " + (y + arcRadius) + " m\n";
		// square curve to the left top corner 4th curve
		content += x + " " + (y + arcRadius / 4);
		content += " " + (x + arcRadius / 4) + " " + y;
		content += " " + (x + arcRadius) + " " + y;
		// ends
		content += " c\n";
		content += x + arcRadius + " " + y + " m\n";
	}

	/**
	 * Appends the eight-point polygon through the corner tangent points and fills it with "h f".
	 * It then appends the curved body and paints it with "b", which closes, fills and strokes.
	 */
	private void drawRoundRectangle() {
		content += x + arcRadius + " " + y + " m\n";
		content += x + width - arcRadius + " " + y + " l\n";
		content += x + width + " " + (y + arcRadius) + " l\n";
		content += x + width + " " + (y + height - arcRadius) + " l\n";
		content += x + width - arcRadius + " " + (y + height) + " l\n";
		content += x + arcRadius + " " + (y + height) + " l\n";
		content += x + " " + (y + height - arcRadius) + " l\n";
		content += x + " " + (y + arcRadius) + " l\n";
		content += "h\nf\n";
		createRoundRectangleBody();
		content += "b\n";
	}

	/**
	 * Fills the curved body with "h f", then appends the eight-point polygon and fills it as well.
	 */
	private void fillRoundRectangle() {
		createRoundRectangleBody();

		content += "h\nf\n";
		content += x + arcRadius + " " + y + " m\n";
		content += x + width - arcRadius + " " + y + " l\n";
		content += x + width + " " + (y + arcRadius) + " l\n";
		content += x + width + " " + (y + height - arcRadius) + " l\n";
		content += x + width - arcRadius + " " + (y + height) + " l\n";
		content += x + arcRadius + " " + (y + height) + " l\n";
		content += x + " " + (y + height - arcRadius) + " l\n";
		content += x + " " + (y + arcRadius) + " l\n";
		content += "h\nf\n";

	}

	public void setArcRadius(int newArcRadius) {
		this.arcRadius = newArcRadius;
	}

	/**
	 * Keeps the current arcRadius, which may be shrunk later in writeStream.
	 */
	public void setRectangle(int newx, int newy, int newwidth, int newheight) {
		x = newx;
		y = newy;
		width = newwidth;
		height = newheight;
	}

	public void setRoundRectangle(int newx, int newy, int newwidth,
			int newheight, int newarcRadius) {
		x = newx;
		y = newy;
		width = newwidth;
		height = newheight;
		arcRadius = newarcRadius;
	}

	/**
	 * "s" closes and strokes the curved body without filling it.
	 */
	private void strokeRoundRectangle() {
		createRoundRectangleBody();
		content += "s\n";

	}

	public void writeStream(PdfGraphics pg) {
		// Content is built only while it is still null, so later calls return at once and keep the
		// first output.
		if (content != null)
			return;
		super.writeStream(pg);
		// shrink the radius when the corners do not fit
		if (height < 2 * arcRadius || width < 2 * arcRadius) {
			double radial = height;
			if (width < height)
				radial = width;
			arcRadius = (int) radial / 3;
		}

		// Cases 0, 1 and 2 match ONLYSTROKE, ONLYFILL and DRAW. Any other draw type appends no
		// path.
		switch (getDrawType()) {
		case 0:
			strokeRoundRectangle();
			break;
		case 1:
			fillRoundRectangle();
			break;
		case 2:
			drawRoundRectangle();
			break;
		}
	}

}
