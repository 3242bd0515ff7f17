package raldatix.PDF.component;

import java.awt.Color;
import java.util.Vector;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.exception.ParamNoMatchException;
import raldatix.PDF.resource.Coordinate;
import raldatix.PDF.util.PdfMathFactory;

/** PdfPieChart is a pie chart component.
 */
public class PdfPieChart extends PdfShape {
	/**
	 * Sizes and angle are used as given, with no range check. Angles are in degrees, since block
	 * spans are fractions of 360.
	 */
	private int radius;
	private double[] dataValues;
	private Color[] colorValues;
	private int originalAngle;
	public PdfPieChart() {
		super();
		// By default the chart is centered at the origin with radius 10, and the first block
		// starts at angle 0.
		y=0;
		x=0;
		radius=10;
		originalAngle=0;
	}
	// create a scallop body
	private void createScallopBody(double orgAng, double span) {
		double tmpAng=orgAng;
		boolean isArc=true;
		double start_x,start_y,end_x,end_y;
		Coordinate cd1=new Coordinate(radius,tmpAng);
		Coordinate cd2=PdfMathFactory.polar2Rec(cd1);
		start_x=end_x=x+cd2.x;
		start_y=end_y=y+cd2.y;
		// move to initial position
		content+=x+" "+y+" m\n";
		// line to the arc line starting
		content+=end_x+" "+end_y+" l\n";
		// A zero span leaves only the radius line from the center. The later h and f then enclose
		// no area.
		if(span==0)  return;
		// A negative span walks the angle downward, so the arc is drawn clockwise.
		boolean isCounterClock=span>0?true:false;
		// Each pass advances 2 degrees and emits one Bézier whose first two control points
		// coincide. A 90-degree span gives 45 curves. A fractional span can end up to one degree
		// past orgAng+span.
		while(isArc) {
			if(isCounterClock)  tmpAng++;
			else  tmpAng--;
			cd1=new Coordinate(radius,tmpAng);
			cd2=PdfMathFactory.polar2Rec(cd1);
			// Curve points use whole-number offsets from the center, unlike the opening line
			// point.
			double cnt1_x=x+(int)cd2.x, cnt1_y=y+(int)cd2.y;
			if(isCounterClock)  tmpAng++;
			else  tmpAng--;
			cd1=new Coordinate(radius,tmpAng);
			cd2=PdfMathFactory.polar2Rec(cd1);
			double cnt2_x=x+(int)cd2.x, cnt2_y=y+(int)cd2.y;
			// draw a curve through the control points
			content+=cnt1_x+" "+cnt1_y+" "
				+cnt1_x+" "+cnt1_y+" "+cnt2_x+" "+cnt2_y+" c\n";
			// stop once the angle has passed the span in the drawing direction
			if(isCounterClock) {
				if(tmpAng>=orgAng+span)  isArc=false;
			}
			else {
				if(tmpAng<=orgAng+span)  isArc=false;
			}
		}
	}
	/** return original angle.
	 * @return	original angle
	 */
	public int getOriginalAngle() {
		return originalAngle;
	}
	/** Return the radius of circle.
	 * @return	the radius in point
	 */
	public int getRadius() {
		return radius;
	}
	/** Set the center of pie-chart circle.
	 * @param	x1 	the center x-coordination
	 * @param	y1  the center y-coordination
	 */
	public void setCircleCenter(int x1, int y1) {
		x=x1;	
		y=y1;
	}
	/** set the data and color value for each pie block.
	 * <p>
	 * Note<br>
	 * if dataV1.size() doesn't match dataV2.size() ParamNoMatchException is thrown;
	 * @param   dataV1 data value that represents each pie
	 * @param   dataV2 color value that represents each pie
	 */ 
	public void setDataValues(Vector dataV1, Vector dataV2)
	throws ParamNoMatchException {
		if(dataV1.size()!=dataV2.size())
			throw new ParamNoMatchException();
		dataValues=new double[dataV1.size()];
		colorValues=new Color[dataV2.size()];
		for(int i=0; i<dataValues.length; i++) {
			dataValues[i]=((Number)dataV1.elementAt(i)).doubleValue();
			colorValues[i]=(Color)dataV2.elementAt(i);
		}
	}
	/** set the data and color value for each pie block.
	 * <p>
	 * Note<br>
	 * if dataV1.length doesn't match dataV2.length, ParamNoMatchException is thrown;
	 * @param   dataV1 data value that represents each pie
	 * @param   dataV2 color value that represents each pie
	 */ 
	public void setDataValues(double[] dataV1, Color[] dataV2)
	throws ParamNoMatchException {
		if(dataV1.length!=dataV2.length)
			throw new ParamNoMatchException();
		dataValues=dataV1;
		colorValues=dataV2;
	}
	/** set original angle.
	 * <p>
	 * Note<br>
	 * defines the angle at which the first pie block begins.<br> 
	 * @param   orgA -- the angle that you want to start
	 */
	public void setOriginalAngle(int orgA) {
		originalAngle=orgA;
	}	
	/** Set center and radius.
	 * @param	x1 the center x-coordination
	 * @param	y1 the center y-coordination
	 * @param	r  the radius in point
	 */	
	public void setPieChart(int x1, int y1, int r) {
		x=x1;	 
		y=y1;
		radius=r; 
	}
	/** Set radius.
	 * @param	r  the radius in point
	 */	
	public void setRadius(int r) {
		radius=r; 
	}
	@Override
	public void writeStream(PdfGraphics pdfg) {
		// Content is generated only once, so a second call adds nothing.
		if(content!=null) return;
		if(dataValues==null) return;
		//get total data value
		double dataTotal=0;
		for(int i=0; i<dataValues.length; i++) {
			dataTotal+=dataValues[i];	
		}
		// basic
		super.writeStream(pdfg);
		// pie graphics pie by pie
		double startAngle=originalAngle;
		for(int i=0; i<dataValues.length; i++) {
			// A zero value is skipped, so no block is drawn for it.
			if(dataValues[i]==0) continue;
			// fill color
			content+=
				((double)colorValues[i].getRed())/255+" "
				+((double)colorValues[i].getGreen())/255+" "
				+((double)colorValues[i].getBlue())/255+" rg\n";
			// draw a scallop
			createScallopBody(startAngle,dataValues[i]/dataTotal*360);
			// fill it
			content+="h\n"+"f\n";
			// Each block begins where the previous one ended. Values {1, 3} give spans of 90 and
			// 270 degrees, with the second starting at originalAngle+90.
			startAngle+=dataValues[i]/dataTotal*360;
		}
	}
}
