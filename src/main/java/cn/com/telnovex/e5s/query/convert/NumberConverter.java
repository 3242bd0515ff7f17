/*
 * Formats numbers with the DecimalFormat pattern given to initial or the constructor. Without a
 * pattern, convert hands back its input.
 */
package cn.com.telnovex.e5s.query.convert;

import java.text.DecimalFormat;

public class NumberConverter implements Converter {

	DecimalFormat df;

	public NumberConverter(){}
	
	public NumberConverter(String format) {
		initial(format);
	}

	public void initial(String format) {
		if (format == null || format.equals("")) {
			return;
		} else {
			df = new DecimalFormat(format);
		}
	}

	public Object convert(Object data) {
		if (df == null) {
			return data;
		}

		// Only the String "0" is skipped here; an Integer 0 is not equal to "0", so it is still
		// formatted.
		if (data == null || "".equals(data) || "0".equals(data)) {
			return data;
		}

		// Input goes through String.valueOf, so text that is not a number throws
		// NumberFormatException.
		double dvalule = Double.parseDouble(String.valueOf(data));
		return df.format(dvalule);

	}

}
