package raldatix.PDF.component;

import java.awt.Point;
import java.util.Vector;

import raldatix.PDF.PdfGraphics;

/** PdfPolygon Create a polygon-shaped component.
 */
public class PdfPolygon extends PdfShape {
	/**
	 * Only the first number entries are drawn.
	 */
	private int[] x;
	private int[] y;
	private int number;	
	public PdfPolygon() {
		super();
	}
	/** Create a polygon which consist of designated points
	 * @param   n  the numbers of points
	 */
	public PdfPolygon(int n) {
		super();
		number=n;
		x=new int[n];
		y=new int[n];
	}
	private void drawPolygon() {
		// print all lines
		strokeComponentLines();
		content+="b\n";
	}
	private void fillPolygon() {
		// print all lines
		strokeComponentLines();
		// fill
		content+="h\n"+"f\n";
	}
	/** Set the location of designated point.
	 * @param  x1   the X-coordinate of the designated point
	 * @param  y1   the Y-coordinate of the designated point
	 * @param  count  the serial number of the designated point
	 */ 
	public void setPoint(int x1, int y1, int count) {
		// count must lie within the array size set by the constructor or by setPoints.
		x[count]=x1;	
		y[count]=y1;
	}
	/** Set the points of this polygon with a vector <code>pV</code> 
	 * @param  pV   the vector storing all points
	 */ 
	public void setPoints(Vector pV) {
		number=pV.size();
		x=new int[number];
		y=new int[number];
		for(int i=0; i<number; i++) {
			// Every element must be a java.awt.Point, or the cast throws.
			x[i]=((Point)pV.elementAt(i)).x;
			y[i]=((Point)pV.elementAt(i)).y;
		}
	}
	/** Set the points of this shape.
	 * @param  x1  the X-coordinates of all points
	 * @param  y1  the Y-coordinates of all points
	 * @param  n   the numbers of point
	 */ 
	public void setPoints(int[] x1, int[] y1, int n) {
		// The arrays are kept by reference, so later changes by the caller alter the polygon.
		x=x1;	
		y=y1;
		number=n;
	}	
	private void strokeComponentLines() {
		// At least one point is required, because x[0] is read even when number is 0.
		content+=x[0]+" "+y[0]+" m\n";
		for(int i=1; i<number; i++) 
			content+=x[i]+" "+y[i]+" l\n";
	}
	private void strokePolygon() {
		// print all lines
		strokeComponentLines();
		content+="s\n";
	}
	@Override
	public void writeStream(PdfGraphics pdfg) {
		if(content!=null) return;
		// basic setting
		super.writeStream(pdfg);	
		// the draw style: 0 stroke, 1 fill, 2 stroke and fill
		switch(drawType) {
		  // s closes and strokes, and b closes, fills and strokes. Any other drawType appends
		  // nothing after the basic setting.
		  case 0:
		  	  strokePolygon();
		  	  break;
		  case 1:
		  	  fillPolygon();
		  	  break;
		  case 2:
		  	  drawPolygon();
		  	  break;
		}
	}
}
