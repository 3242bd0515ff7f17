/*
 * Numeric helpers: an integer test, and conversions between rectangular coordinates and polar
 * coordinates stored in a Coordinate, with x as the radius and y as the angle in degrees.
 */
package raldatix.PDF.component;

class PDFMath {

	public static final double  e = 5e-323;            
	//check whether the given double is an integer 
	public static boolean isInteger(double value) {

		// Uses the distance to the nearer of ceil and floor. For example, 2.5 gives 0.5 and fails,
		// while 3.0 gives 0 and passes.
		if (Math.min(Math.ceil (value) - value,
		             value - Math.floor(value)) <= e) {
			return true;
		}
		return false;

	}

	//convert polar coordinate to rectangular coord.
	public static Coordinate polar2Rec(Coordinate pol) {
		Coordinate result = new Coordinate();
		double angle = (pol.y * Math.PI) /180;
		result.y = (pol.x * Math.sin(angle));
		result.x = (pol.x * Math.cos(angle));
		return result;
	}

	//convert rectangular coordinate to pollar coordinate
	public static Coordinate rec2Polar(Coordinate rec) {
		Coordinate result = new Coordinate();
		double tan;
		// For example, (3, 4) gives radius 5 and angle atan(4/3), about 53.13 degrees.
		result.x = Math.sqrt( rec.x * rec.x + rec.y * rec.y);
		if ( rec.x == 0) {
			if (rec.y >= 0) {
				result.y = 90;
			} else {
				result.y = -90;
			}
		} else {
			tan = rec.y / rec.x;
			if (rec.x > 0) {
				result.y = (180 * Math.atan(tan)) / Math.PI;
			} else {
				// For x < 0 the atan result is shifted by 180 so the angle lands in [-180, 180).
				// For example, (-1, -1) gives 45 - 180 = -135.
				if (rec.y <= 0) {
					result.y = ((180 * Math.atan(tan)) / Math.PI) - 180;
				} else {
					result.y = ((180 * Math.atan(tan)) / Math.PI) + 180;
				}
			}
		}
		return result;
	}
}
