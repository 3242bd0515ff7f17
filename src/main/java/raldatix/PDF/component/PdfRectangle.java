package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

/** PdfRectangle Create a rectangle shape component.
 * <p> By using <code>setFillMode</code>, users can fill the interior space 
 * of stroked rectangles with different line patterns, such as 
 * horizontal lines, vertical lines and so on.
 */
public class PdfRectangle extends PdfShape {
	private int fillMode; 
	
	public final static int NOFILL=-1;
	public final static int HORLINE=0;
	public final static int VERLINE=1;
	public final static int CROSSLINE=2;
	public final static int RIGHTDELINE=3;
	public final static int LEFTDELINE=4;
	public final static int CROSSDELINE=5;
	/**
	 * Hatch lines are 2 points wide, start 5 points in and repeat every 10. A height of 30 gives
	 * horizontal lines at y+5, y+15 and y+25. A side of 5 or less gets no lines across it.
	 */
	private void createFillGraphics() {
		String stuff="";
		stuff+="2 w\n";// set pen 2 point wide
		double xx_, yy_;
		// A fill mode other than the listed constants adds only the line width setting.
		switch(fillMode) {			
			case HORLINE:{
				yy_=y+5;	
			    while(yy_<y+height) {
					stuff+=x+" "+yy_+" m\n";
					stuff+=x+width+" "+yy_+" l\n";
					stuff+="s\n";
					yy_+=10;
				}
				break;
			}	
			case VERLINE:{
				xx_=x+5;	
				while(xx_<x+width) {
					stuff+=xx_+" "+y+" m\n";
					stuff+=xx_+" "+(y+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				} 
				break;
			}
			case CROSSLINE: {
				yy_=y+5; 
				   	
				while(yy_<y+height) {
					stuff+=x+" "+yy_+" m\n";
					stuff+=x+width+" "+yy_+" l\n";
					stuff+="s\n";
					yy_+=10;
				}
				xx_=x+5;	
				while(xx_<x+width) {
					stuff+=xx_+" "+y+" m\n";
					stuff+=xx_+" "+(y+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				} 				
				break;
			}
			case RIGHTDELINE: {
				// These are lines of slope +1. Offset d runs from the left edge at y+height-d to
				// the top edge at x+d, or to the right edge once d passes the width. The second
				// loop draws the lines starting on the bottom edge.
				xx_=5;
				while (xx_<height) {
					stuff+=x+" "+(y+height-xx_)+" m\n";
					if (height>width&&xx_>width)
						stuff+=(x+width)+" "
							+(y+height-xx_+width)+" l\n";
					else
						stuff+=(x+xx_)+" "+(y+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				xx_=5;
				while (xx_<width) {
					stuff+=(x+width-xx_)+" "+(y)+" m\n";
					if (width>height&&xx_>height)
						stuff+=(x+width-xx_+height)+" "+(y
							+height)+" l\n";
					else
						stuff+=(x+width)+" "+(y+xx_)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				break;
			}
			case LEFTDELINE: {
				// These are lines of slope -1: first those starting on the bottom edge, then those
				// on the right edge. Each is cut where it would leave the rectangle.
				xx_=5;
				while (xx_<width) {
					stuff+=(x+xx_)+" "+(y)+" m\n";
					if (height<width&&xx_>height)
						stuff+=(x+xx_-height)+" "+(y
							+height)+" l\n";
					else
						stuff+=(x)+" "+(y+xx_)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				xx_=5;
				while (xx_<height) {
					stuff+=(x+width)+" "+(y+height-xx_)+" "+
						"m\n";
					if (width<height&&xx_>width)
						stuff+=(x)+" "
							+(y+height-(xx_-width))+" "+"l\n";
					else
						stuff+=(x+width-xx_)+" "+(y
							+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				break;
			}
			case CROSSDELINE: {
				// Both diagonal families are drawn, using the RIGHTDELINE loops followed by the
				// LEFTDELINE loops.
				xx_=5;
				while (xx_<height) {
					stuff+=x+" "+(y+height-xx_)+" m\n";
					if (height>width&&xx_>width)
						stuff+=(x+width)+" "
							+(y+height-xx_+width)+" l\n";
					else
						stuff+=(x+xx_)+" "+(y+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				xx_=5;
				while (xx_<width) {
					stuff+=(x+width-xx_)+" "+(y)+" m\n";
					if (width>height&&xx_>height)
						stuff+=(x+width-xx_+height)+" "+(y
							+height)+" l\n";
					else
						stuff+=(x+width)+" "+(y+xx_)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				xx_=5;
				while (xx_<width) {
					stuff+=(x+xx_)+" "+(y)+" m\n";
					if (height<width&&xx_>height)
						stuff+=(x+xx_-height)+" "+(y
							+height)+" l\n";
					else
						stuff+=(x)+" "+(y+xx_)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				xx_=5;
				while (xx_<height) {
					stuff+=(x+width)+" "+(y+height-xx_)+" "+
						"m\n";
					if (width<height&&xx_>width)
						stuff+=(x)+" "
							+(y+height-(xx_-width))+" "+"l\n";
					else
						stuff+=(x+width-xx_)+" "+(y
							+height)+" l\n";
					stuff+="s\n";
					xx_+=10;
				}
				break;
			}
		}
		// The hatching is appended after the outline, so its 2-point width does not affect the
		// outline already emitted.
		content+=stuff;	
	}
	/** Get the fill mode.
	 * @return  fill mode
	 */
	public int getFillMode() {
		return fillMode;
	}
	/** Create a rectangle shape.
	 */
	public PdfRectangle() {
		super();
		y=0;
		x=0;
		height=10;
		width=10;	
		setDrawType(0);
		// The default is a 10 by 10 stroked outline at the origin with no hatching.
		fillMode=NOFILL;
	}
	/** set filled mode.
	 * <p>fills the rectangle region with line patterns:
	 * <code>NOFILL</code>, <code>HORLINE</code>, <code>VERLINE</code>,
	 * <code>CROSSLINE</code>, <code>RIGHTDELINE</code>, <code>LEFTDELINE</code>
	 * and <code>CROSSDELINE</code>.
	 * @param  m  indicate how to  fill the rectangle 
	 */
	public void setFillMode(int m) {
		fillMode=m;
	}
	/** set rectangle shape.
	 * @param   x1  the x-coordination of the corner
	 * @param   y1 the y-coordination of the corner
	 * @param   w -- the width in point
	 * @param   h -- the height in point
	 */
	public void setRectangle(int x1, int y1, int w, int h) {
		x=x1;	
		y=y1;
		width =w;
		height=h;
	}
	@Override
	public void writeStream(PdfGraphics pdfg) {
		if(content!=null) return;
		// basic setting
		super.writeStream(pdfg);	
		// the draw style: 0 stroke, 1 fill, 2 stroke and fill
		switch(super.getDrawType()) {
		  // Fill-only mode ignores fillMode. Hatching is added only for modes 0 and 2, where the
		  // outline is stroked.
		  case 1:
		  	  content+=x+" "+y+" "+width+" "+height+" re\n";
		  	  content+="f\n";
		  	  break;
		  case 0:
		  	  content+=x+" "+y+" "+width+" "+height+" re\n";
		  	  content+="s\n";
		  	  if(fillMode!=NOFILL) {
		  		  createFillGraphics();
		  	  }
		  	  break;
		  case 2:
		  	  content+=x+" "+y+" "+width+" "+height+" re\n";
		  	  content+="b\n";
		  	  if(fillMode!=NOFILL) {
		  	  	createFillGraphics();
		  	  }  
		  	  break;
		}
	}
}
