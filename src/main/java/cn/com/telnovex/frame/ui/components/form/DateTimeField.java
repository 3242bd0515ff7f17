/*
 * Builds a date field with a date-time menu. Its properties are DateField's plus the menu and a
 * second format entry that defaults to Y-m-d H:i:s.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 日期和时间选择框
 *
 */
public class DateTimeField extends DateField {
	@Override
	public String getConfig(Parameters p) {
		return " new Ext.form.DateField({" +
				getproperties(p) + "}) ";
	}

	/**
	 * Spelled in lower case, so it does not override getProperties; it adds to DateField's output
	 * instead.
	 */
	protected String getproperties(Parameters p) {
		DateFieldParams bp = (DateFieldParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(bp));
		sb.append(",menu :new Ext.ux.DatetimeMenu()");

		if (bp.getFormat() != null) {
			sb.append(",format:'").append(bp.getFormat()).append("'");
		} else {
			sb.append(",format:'").append("Y-m-d H:i:s").append("'");
		}

		if (sb.indexOf(",") == 0)
			sb.deleteCharAt(0);
		return sb.toString();
	}
}
