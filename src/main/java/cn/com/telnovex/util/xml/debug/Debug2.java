/*
 * Sends messages to one log4j Category named after Debug's class, so output from both classes
 * shares a logger; Throwable overloads log the stack trace text from Debug.getException.
 */
package cn.com.telnovex.util.xml.debug;

import org.apache.log4j.Category;

/**
 * 输出调试信息。
 * @see org.apache.log4j.Category
 */

public final class Debug2
{
	private static final Category cat=Category.getInstance(Debug.class.getName());

	public static final void error2(Object value)
	{
		cat.error(value);
	}

	public static final void debug2(Object value)
	{
		cat.debug(value);
	}

	public static final void error2(Throwable value)
	{
		cat.error(Debug.getException(value));
	}

	public static final void debug2(Throwable value)
	{
		cat.debug(Debug.getException(value));
	}

	public static final void error(Object value)
	{
		error2(value);
	}

	public static final void debug(Object value)
	{
		debug2(value);
	}
}
