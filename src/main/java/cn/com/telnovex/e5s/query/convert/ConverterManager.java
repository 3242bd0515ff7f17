/*
 * Picks the converter for one output column. The number check runs first, so a numeric column gets
 * a NumberConverter even when its code flag is "1". Only non-numeric columns flagged "1" get a
 * CodeConverter, and everything else, including a null definition, gets null.
 */
package cn.com.telnovex.e5s.query.convert;

import cn.com.telnovex.e5s.query.util.ParameterType;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

public class ConverterManager {

	public static Converter getConverter(ParameterOfOutDef columnDef) {

		if (columnDef == null) {
			return null;
		}

		String type = columnDef.getParameterType();
		if (ParameterType.isNumber(type)) {
			String format = columnDef.getParameterFormat();
			Converter nc = new NumberConverter(format);
			return nc;
		} else if ("1".equals(columnDef.getHasCode())) {
			String format = columnDef.getCodeType();
			Converter cc = new CodeConverter();
			cc.initial(format);
			return cc;
		} else {
			return null;
		}
	}
}
