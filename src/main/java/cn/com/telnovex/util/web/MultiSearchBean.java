/*
 * Turns a code value into a display label by looking up its name for the given code type through
 * CodeManager. If no name is found, the raw value is returned unchanged.
 */
package cn.com.telnovex.util.web;

import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

public class MultiSearchBean {
	public MultiSearchBean() {
	}

	public static String getCodeName(String pCodeType, String pCodeValue) {
		String codeDes = "";
		try {
			String description = "";
			try {
				// only numeric code values are looked up
				int codeInt = Integer.parseInt(pCodeValue);
				description = CodeManager.getInstance().getCodeName(pCodeType,
						pCodeValue);
			} catch (Exception e) {

				// A non-numeric value, or any failed lookup, returns the raw value unchanged; for
				// example "A1" gives "A1".
				return pCodeValue;
			}

			if (EbisStringUtils.isEmpty(description)) {
				codeDes = pCodeValue;
			} else {
				// For example, value "3" with description "Open" yields "(3)Open".
				codeDes = "(" + pCodeValue + ")" + description;
			}
		} catch (Exception mainex) {
			System.err.println("MultiSearchBean Found Exception :"
					+ mainex.getMessage());
			codeDes = pCodeValue;
		}
		return codeDes;
	}
}
