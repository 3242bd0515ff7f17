package raldatix.PDF.component;

/**
 * Plain x/y pair; PDFMath also uses it for polar form, with radius in x and angle in degrees in y.
 */
class Coordinate {
	public double x, y;

	public Coordinate() {
		x = y = 0;
	}

	//create a new coordinate based on the given double values
	public Coordinate(double newX, double newY) {
		x = newX;
		y = newY;
	}
	//create a new coordinate based on the given float values
	public Coordinate(float newX, float newY) {
		x = newX;
		y = newY;
	}
	//create a new coordinate based on the given int values
	public Coordinate(int newX, int newY) {
		x = newX;
		y = newY;
	}
}
