package raldatix.PDF.util;

import java.text.NumberFormat;
import java.text.ParseException;

import raldatix.PDF.resource.Coordinate;

/**
 *	Handles most of the mathematics.
 */

public class PdfMathFactory {

	/**
	 * This formatter is shared by every caller and follows the default locale's grouping and
	 * decimal separators, e.g. 1234.5 formats as "1,234.50" in a US locale after
	 * initialMathFactory.
	 */
	private static NumberFormat formatter = NumberFormat.getNumberInstance();
	// tolerance used by isInteger
	public static final double e = 5e-323;

	/**
	 *  Converts centimetres to pixels, using 27 pixels per centimetre.
	 * @param pixels  The centimetres
	 * @return  The int
	 */
	public static int cmToPixel(double pixels) {
		// The cast truncates toward zero, so 1.5 cm gives 40, not 40.5.
		return (int) (pixels * 27 );
	}
	
	/**
	 * Simple static method to take a double and format it with the class number format. Once
	 * initialMathFactory has been called, it uses 2 to 4 fraction digits.
	 *
	 * @param number  the number you wish to format
	 * @return        The formatted string
	 */
	public static String formatDouble(double number) {
		return formatter.format(number);
	}
	
	/**
	 *  Sets up the number format: 2 to 4 fraction digits, fractions allowed when parsing.
	 */
	public static void initialMathFactory() {
		formatter.setMaximumFractionDigits(4);
		formatter.setMinimumFractionDigits(2);
		formatter.setParseIntegerOnly(false);
	}
	
	/**
	 * A value within 5e-323 of an integer counts as integral. Away from zero that tolerance is
	 * smaller than any gap between doubles, so only exact integers pass, and NaN and infinities
	 * give false.
	 */
	public static boolean isInteger(double value) {
		double upper = Math.ceil(value);
		double lower = Math.floor(value);
		double closest = Math.min((upper - value), (value - lower));
		if (closest <= e) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Alias to the NumberFormat.parse method.  Better to always parse strings through the given number format.
	 *
	 * @param numericStr     the string you wish to parse
	 * @exception ParseException Throws parse exception if string could not parse as a double.
	 * @return               The double
	 */
	public static double parseString(String numericStr) throws ParseException {
		try {
			// parse reads the longest leading number and ignores the rest, so "12abc" gives 12.0.
			return formatter.parse(numericStr).doubleValue();
		} catch (ParseException pe) {
			throw pe;
		}
	}
	
	/**
	 *  Converts pixels to centimetres, using 27 pixels per centimetre.
	 *
	 * @param pixels  The pixels
	 * @return        The cm
	 */
	public static double pixelToCm(int pixels) {
		// For example, 54 pixels give 2.0 cm.
		double cm = (double) pixels / 27 ;
		return cm;
	}
	
	/**
	 *  Converts a polar coordinate to rectangular coordinates.
	 * @param coord  The polar coordinate to convert.  X is the radius, Y is the angle in degrees as measured from the
	 *      positive X axis.
	 * @return  The coordinate in rectangular form.
	 */
	public static Coordinate polar2Rec(Coordinate coord) {
		Coordinate retval = new Coordinate();
		// angle in radians from the positive x axis
		double theta = coord.y * Math.PI / 180d;
		// radius
		double r = coord.x;
		retval.y = (r * Math.sin(theta));
		retval.x = r * Math.cos(theta);
		return retval;
	}
	
	/**
	 *  Converts an rectangular coordinate to polar coordinates.
	 * @param coord  The rectangular coordinates to convert.
	 * @return  The coordinate in polar/spherical form.  X is the radius, Y is the angle as measured from the positive
	 *      X axis.
	 */
	public static Coordinate rec2Polar(Coordinate coord) {
		Coordinate retval = new Coordinate();
		// radius is just the hypotoneuse
		retval.x = Math.sqrt((coord.x * coord.x) + (coord.y * coord.y));
		double ratio = 0d;
		// When x is 0 the result is 90 for y >= 0, including the origin, whose radius is 0.
		if (coord.x == 0d) {
			if (coord.y >= 0d) {
				retval.y = 90d;
			} else {
				retval.y = -90d;
			}
		} else {
			// Results fall in [-180, 180): (-1, 0) gives -180, (-1, -1) gives -135 and (-1, 1)
			// gives 135.
			ratio = coord.y / coord.x;
			if (coord.x > 0d) {
				retval.y = Math.atan(ratio) * 180d / Math.PI;
			} else if (coord.y <= 0d) {
				// 3rd quadrant
				retval.y = Math.atan(ratio) * 180d / Math.PI - 180d;
			} else {
				// 2nd quadrant
				retval.y = Math.atan(ratio) * 180d / Math.PI + 180d;
			}
		}
		return retval;
	}
	
	/**
	 * Simple static method to take a double and round it to two decimal places.
	 *
	 * @param myDouble The double value you wish to round
	 * @return Returns the 2-place rounded version of the original value
	 *
	 */
	public static double roundDouble (double myDouble) {
		// Math.round rounds half up, but binary doubles shift ties: 1.005 * 100 is just under
		// 100.5, so 1.005 gives 1.0.
		return ((double) Math.round (100 * myDouble) / 100);
	}
	
	/**
	 *  Converts a numeric string into a numeric string using the class default number format. Prior to calling this
	 *  conversion a check must be made that this value is numeric.
	 *
	 * @param numericStr     the number you wish to format
	 * @exception ParseException rethrows parse exception, and throws one if the string could not be handled by the
	 *      number formatter.
	 * @return               The stringToDoubleString value
	 */
	public static String stringToDoubleString(String numericStr) throws ParseException {
		try {
			return formatDouble(formatter.parse(numericStr).doubleValue());
		} catch (ParseException pe) {
			throw pe;
		}
	}
}
