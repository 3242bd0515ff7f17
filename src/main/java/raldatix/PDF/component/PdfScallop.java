/*
 * Emits a PDF path for a circular sector centred on (x, y). It draws a line from the centre to the
 * edge point at startAngle, then approximates the arc with small cubic curves that each advance
 * the angle by two units. Points come from PdfMathFactory.polar2Rec. The draw type picks the
 * painting operator, and a zero rotateAngle produces only the radial line, stroked with "S".
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.resource.Coordinate;
import raldatix.PDF.util.PdfMathFactory;

public class PdfScallop extends PdfShape {
	private int radius;
	private int rotateAngle;
	private int startAngle;

	public PdfScallop() {
		super();
		y = x = 0;
		this.radius = 10;
		this.rotateAngle = 0;
		this.startAngle = 0;
	}

	private void createScallopBody() {
		int start = this.startAngle;
		double startX, startY;
		// polar2Rec turns (radius, angle) into offsets, which are then added to the centre.
		Coordinate polar = new Coordinate(this.radius, this.startAngle);
		polar = PdfMathFactory.polar2Rec(polar);
		startX = x + polar.x;
		startY = y + polar.y;

		/* move to the center of the scallop, then line to the start point on the edge */
		content += x + " " + y + " m\n";
		content += startX + " " + startY + " l\n";

		// A zero rotation gives no arc, so the callers paint the single line with "S".
		if (rotateAngle == 0)
			return;

		// A positive rotateAngle steps the angle upward and a negative one steps it downward.
		boolean bClockwise = rotateAngle > 0;
		boolean bFlag = false;
		while(!bFlag) {
			if(bClockwise)
				start++;
			else
				start--;
			polar = new Coordinate(radius, start);				
			polar = PdfMathFactory.polar2Rec(polar);
			// The midpoint angle of each step serves as both control points. These coordinates are
			// truncated to int before the centre is added, while startX and startY are not.
			double ctrl1X = x + (int)polar.x;
			double ctrl1Y = y + (int)polar.y;
			if (bClockwise)
				start++;
			else
				start--;			
			polar = new Coordinate(radius, start);	
			polar = PdfMathFactory.polar2Rec(polar);
			double endX = x + (int)polar.x;
			double endY = y + (int)polar.y;

        /* ctrl1X and ctrl2X are same, ctrl1Y and ctrl2Y are same*/           
			content += ctrl1X + " " + ctrl1Y + " "
					+ ctrl1X + " " + ctrl1Y + " "
					+ endX+ " " + endY + " c\n";			
			// The loop stops once start reaches or passes the end angle. Example: with start 0 and
			// rotate 5, the curves end at 2, 4 and 6.
			if (bClockwise) {
				if (start >= (startAngle+rotateAngle))
					bFlag = true;			
			}
			else {
				if (start <= (startAngle+rotateAngle))
					bFlag = true;				
			}
		}
	}

	/**
	 * "b" closes, fills and strokes the sector.
	 */
	private void drawScallop() {
		createScallopBody();
		if (rotateAngle == 0)
			content += "S\n";
		else
			content += "b\n";
	}

	private void fillScallop() {
		createScallopBody();
		if(rotateAngle == 0)
			content += "S\n";
		else
			content += "h\nf\n";
	}
	/**
	 * Returns startAngle + rotateAngle, the angle at which the arc loop stops.
	 */
	public int getEndAngle() {
		return this.startAngle + this.rotateAngle;
	}

	public int getRadius() {
		return radius;
	}

	public int getRotateAngle() {
		return rotateAngle;
	}

	public int getStartAngle() {
		return startAngle;
	}

	public void setRadius(int newradius) {
		this.radius = newradius;
	}

	public void setRotateAngle(int newAngle) {
		this.rotateAngle = newAngle;
	}

	public void setScallop(int newX, int newY, int newRadius, int newStartAngle,
			int newRotateAngle) {
		this.x = newX;
		this.y = newY;
		this.radius = newRadius;
		this.startAngle = newStartAngle;
		this.rotateAngle = newRotateAngle;
	}

	public void setStartAngle(int newAngle) {
		this.startAngle = newAngle;
	}

	private void strokeScallop() {
		createScallopBody();
		if (rotateAngle == 0)
			content += "S\n";
		else
			content += "s\n";
	}

	public void writeStream(PdfGraphics pg) {
		if (content != null)
			return;
		super.writeStream(pg);
		// Any draw type other than the three constants appends no path.
		switch (drawType) {
		case PdfShape.DRAW:
			drawScallop();
			break;
		case PdfShape.ONLYFILL:
			fillScallop();
			break;
		case PdfShape.ONLYSTROKE:
			strokeScallop();
			break;

		}
	}
}
