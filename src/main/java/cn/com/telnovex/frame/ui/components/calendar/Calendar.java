/*
 * Builds the extra JavaScript handlers for a calendar input and joins them onto the existing
 * handler through JSEventUtil.getAppendEvent.
 */
package cn.com.telnovex.frame.ui.components.calendar;

import cn.com.telnovex.frame.ui.util.JSEventUtil;

public class Calendar {

	public String getOnclickEvent(String originalEvent, CalendarParams calendarPara) {
		String direction= calendarPara.getDirection();
		int directionInch=2;
		// The check runs on the constant, so a null direction still works. "backward" gives
		// calendar(1), and any other value gives calendar(2).
		if(CalendarParams.BACKWARD_DIRECTION.equals(direction)) {
			directionInch=1;
		}
		String addEvent = "calendar(" + directionInch + ")";
		
		return JSEventUtil.getAppendEvent(originalEvent, addEvent);
	}

	public String getOnblurEvent(String originalEvent, CalendarParams calendarPara) {
		return JSEventUtil.getAppendEvent(originalEvent, "dateOnblur(this)");
	}
}
