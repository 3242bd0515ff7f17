package cn.com.telnovex.commons.dao.util;

/**
 * The string helpers of the DAO: those of commons-lang 2.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {
}
