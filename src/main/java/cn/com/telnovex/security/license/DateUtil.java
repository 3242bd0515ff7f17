/*
 * Formats the current date and time with a new SimpleDateFormat on each call, using the default
 * time zone.
 */
package cn.com.telnovex.security.license;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 按给定格式取当天日期。
 */
class DateUtil {

	static String getCurrentDateFormat(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
