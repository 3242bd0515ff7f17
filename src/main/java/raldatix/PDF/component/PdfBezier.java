package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

/**
 * One Bezier segment. TWOCONTROL uses PDF "c" with four points; FIRSTCONTROL and SECONDCONTROL use
 * three points, "v" and "y", where one control point coincides with the start or the end.
 */
public class PdfBezier extends PdfShape {

	public final static int TWOCONTROL = 0;
	public final static int FIRSTCONTROL = 1;
	public final static int SECONDCONTROL = 2;

	private int type;
	private double x0, y0; // starting point
	private double x1, y1; // control point 1
	private double x2, y2; // control point 2
	private double x3 = 0, y3 = 0; // end point
	private boolean closed;

	public PdfBezier() {
		x0 = x1 = y0 = y1 = x2 = y2 = x3 = y3 = 0;
		type = TWOCONTROL;
		closed = false;
	}

	/**
	 * The control point the chosen operator does not take is passed as -1 and never written.
	 */
	private void createBezierBody(double sx, double sy, double c1x, double c1y, double c2x, double c2y, double ex,
			double ey) {

		// setting current point at sx, sy
		this.setCurrentPoint(sx, sy);

		switch (type) {
		case TWOCONTROL: // control points are c1 and c2
			content += c1x + " " + c1y + " " + c2x + " " + c2y + " " + ex + " " + ey + " c\n";
			break;
		case FIRSTCONTROL: // only control point c2 is used
			content += c2x + " " + c2y + " " + ex + " " + ey + " v\n";
			break;
		case SECONDCONTROL: // only control point c1 is used
			content += c1x + " " + c1y + " " + ex + " " + ey + " y\n";
			break;
		}
	}

	private void drawBezier() {
		switch (type) {
		case TWOCONTROL:
			createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3);
			break;
		case FIRSTCONTROL:
			// In three-point modes point 1 is the only control point and point 2 is the end; point
			// 3 is unused.
			createBezierBody(x0, y0, -1, -1, x1, y1, x2, y2); // uses the v operator
			break;
		case SECONDCONTROL:
			createBezierBody(x0, y0, x1, y1, -1, -1, x2, y2); // uses the y operator
			break;
		}
		// "b" closes, fills and strokes, so closed has no effect in this mode.
		content += "b\n";
	}

	private void fillBezier() {
		switch (type) {
		case TWOCONTROL:
			createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3);
			break;
		case FIRSTCONTROL:
			createBezierBody(x0, y0, -1, -1, x1, y1, x2, y2); // uses the v operator
			break;
		case SECONDCONTROL:
			createBezierBody(x0, y0, x1, y1, -1, -1, x2, y2); // uses the y operator
			break;
		}

		content += "f\n";
	}

	public void setClosed(boolean c) {
		closed = c;
	}

	public void setControlPoint0(int x, int y) {
		// current point
		x0 = x;
		y0 = y;
	}

	public void setControlPoint1(int x, int y) {
		// 1st of 2 control points
		x1 = x;
		y1 = y;
	}

	public void setControlPoint2(int x, int y) {
		// 2nd of 2 control points
		// this is the end point if only 3 control points are set
		x2 = x;
		y2 = y;
	}

	public void setControlPoint3(int x, int y) {
		// end point when both control points are used
		x3 = x;
		y3 = y;
	}

	public void setType(int newType) {
		type = newType;
	}

	private void strokeBezier() {
		switch (type) {
		case TWOCONTROL:
			createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3);
			break;
		case FIRSTCONTROL:
			createBezierBody(x0, y0, -1, -1, x1, y1, x2, y2); // uses the v operator
			break;
		case SECONDCONTROL:
			createBezierBody(x0, y0, x1, y1, -1, -1, x2, y2); // uses the y operator
			break;
		}

		// closed only affects stroke-only drawing: "s" closes the path back to the start, "S"
		// leaves it open.
		if (closed) {
			content += "s\n";
		} else {
			content += "S\n";
		}
	}

	@Override
	public void writeStream(PdfGraphics g) {
		// The stream is built only once; later calls return without appending again.
		if (content != null) {
			return;
		}

		super.writeStream(g);

		switch (drawType) {
		case 0: // stroke only
			strokeBezier();
			break;
		case 1: // fill only
			fillBezier();
			break;
		case 2: // stroke and fill
			drawBezier();
			break;
		}
	}

}
