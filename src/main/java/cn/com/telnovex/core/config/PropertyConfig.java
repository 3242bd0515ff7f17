/*
 * Single configuration property that exposes only its string value.
 */
package cn.com.telnovex.core.config;

public interface PropertyConfig 
{
	public String getValue();
}
