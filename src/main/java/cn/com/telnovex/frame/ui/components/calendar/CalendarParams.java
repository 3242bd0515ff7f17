/*
 * Settings a calendar input supplies. Only "backward" has a direction constant here.
 */
package cn.com.telnovex.frame.ui.components.calendar;

public interface CalendarParams {

	static final String BACKWARD_DIRECTION = "backward";

	String getId();

	String getSize();

	String getMaxlength();

	String getDirection();
}
