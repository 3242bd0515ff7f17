package raldatix.PDF.resource;

/**
 * Coordinate class packages the assignment of adding a coordinate point
 * into a document.
 */
public class Coordinate {
	public double x;
	public double y;
	
	public Coordinate() {
		x = 0;
		y = 0;
	}
	
	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * The float and int overloads let callers skip a cast, since both are widened to double.
	 */
	public Coordinate(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
