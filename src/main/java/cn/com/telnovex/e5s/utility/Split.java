/*
 * Splits a string on any of the separator characters into trimmed tokens.
 */
package cn.com.telnovex.e5s.utility;

import java.util.StringTokenizer;
import java.util.Vector;

public class Split {

	public Vector split(String argString, String argSeparator) {
		int pos = 0, oldpos = 0;
		Vector data = new Vector();
		// Null or empty input gives null, but input made only of separators gives an empty Vector.
		if (argString == null || argString.length() == 0) {
			return null;
		} else {
			StringTokenizer st = new StringTokenizer(argString, argSeparator);
			while (st.hasMoreTokens())
				data.add(st.nextToken().trim());
			return data;
		}
	}
}
