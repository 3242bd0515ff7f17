/*
 * Checked exception with an optional message and no added fields.
 */
package cn.com.telnovex.commons.dao;

public class ConfigException extends Exception {
	public ConfigException() {}
	public ConfigException(String message) {
		super(message);
	}
}
