package cn.com.telnovex.commons.dao.util;

/**
 * The caller of the DAO (file, line and method) found from a stack trace: log4j's LocationInfo,
 * looking for the first frame outside fqnOfCallingClass.
 */
public class LocationInfo extends org.apache.log4j.spi.LocationInfo {

	public LocationInfo(Throwable t, String fqnOfCallingClass) {
		super(t, fqnOfCallingClass);
	}
}
