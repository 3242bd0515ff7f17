/*
 * Writes an open polyline through parallel x and y coordinate arrays, stroked with "S" after the
 * inherited graphics state.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

public class PdfSegment extends PdfShape {
	private int[] x;
	private int[] y;
	private int number;
	public PdfSegment() {
		super();
	}
	/**
	 * The arrays are stored by reference. size sets how many leading points are used and must not
	 * exceed either array's length.
	 */
	public void setSegment (int points[], int p_y[], int size){
		this.x = points;
		this.y = p_y;
		this.number = size;
	}
	public void writeStream(PdfGraphics pg) {
		if (content != null)
			return;
		super.writeStream(pg);
		// The first point is a move and each later point is a line.
		content += x[0] + " " + y[0] + " m\n";
		for (int i = 1; i < number; i++) 
      content += x[i] + " " + y[i] + " l\n";
		this.content += "S\n";
	}
}
