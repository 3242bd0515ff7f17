/*
 * Adds a showCal call, which takes the input's id and the browser event, to a date-time input's
 * click handler.
 */
package cn.com.telnovex.frame.ui.components.calendar;

import cn.com.telnovex.frame.ui.util.JSEventUtil;

public class DateTime {

	public String getOnclickEvent(String originalEvent, DateTimeParams dateTimeParams) {
		// The id goes into the script as it is, without quotes.
		String addEvent = "showCal(" + dateTimeParams.getId() + ",event)";
		
		return JSEventUtil.getAppendEvent(originalEvent, addEvent);
	}
}
