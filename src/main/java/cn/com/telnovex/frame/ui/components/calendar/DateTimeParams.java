/*
 * Id, name and size for a date-time input.
 */
package cn.com.telnovex.frame.ui.components.calendar;

public interface DateTimeParams {

	String getId();

	String getName();

	String getSize();
}
