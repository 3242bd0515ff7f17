/*
 * Formats the current moment with three fixed patterns through DateUtils; each call reads the
 * clock anew, so two calls may differ.
 */
package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.commons.dao.util.DateUtils;

import java.util.Date;

/**
 * 日志和文件名用到的当前时间格式。
 */
public class DateUtil {

	/** 备份文件名中的时间，如 20240131235959 */
	public String getDateFileFormat() {
		return DateUtils.format(new Date(), "yyyyMMddHHmmss");
	}

	/** 精确到秒，如 2024-01-31 23:59:59 */
	public String getDateSecondFormat() {
		return DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	/** W3C 日期时间格式，如 2024-01-31T23:59:59 */
	public String getDateW3CFormat() {
		return DateUtils.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
	}
}
