/*
 * Collects timestamped messages per instance and offers static helpers that turn chars, numbers,
 * booleans, arrays and throwables into strings. println and debug forward text to Debug2 at debug
 * level; error and test forward at error level. getException renders a stack trace as text for
 * both paths. print walks an instance's stored entries in insertion order.
 */
package cn.com.telnovex.util.xml.debug;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 输出调试信息。
 * @see org.apache.log4j.Category
 */

public final class Debug
{
	private Collection info=new ArrayList();

	public Debug()
	{

	}

	public Debug(Object message)
	{
		info.add(new Information(message));
	}

	public void addAlert(Information message)
	{
		info.add(message);
	}

	public void addAlert(String message)
	{
		addAlert(new Information(message));
	}

	public static final void println(char object)
	{
		debug(object);
	}

	public static final void println(long object)
	{
		debug(object);
	}

	public static final void println(boolean object)
	{
		debug(object);
	}

	public static final void println(int object)
	{
		debug(object);
	}

	public static final void println(String object)
	{
		debug(object);
	}

	public static final void println(Object object)
	{
		debug(object);
	}

	public static final void println(Object[] object)
	{
		if(object==null||object.length==0)
		{
			debug("null");
		}
		  else
		{
			// Appends each element followed by a comma, then overwrites the final comma with the
			// closing brace, so {"x","y"} becomes "{x,y," and then "{x,y}"; a null or empty array
			// logs the text "null" instead.
			StringBuffer buffer=new StringBuffer();
			buffer.append("{");
			for(int i=0;i<object.length;i++)buffer.append(object[i]).append(',');
			buffer.setCharAt(buffer.length()-1,'}');
			debug(buffer.toString());
		}
	}

	/**
	 * Logs the boolean's text at error level, not debug level.
	 */
	public static final void test(boolean value)
	{
		error(String.valueOf(value));
	}

	public static final void error(Object value)
	{
		Debug2.error(value);
	}

	public static final void error(Throwable object)
	{
		error(getException(object));
	}

	protected static final void debug(int i)
	{
		debug(String.valueOf(i));
	}

	protected static final void debug(long i)
	{
		debug(String.valueOf(i));
	}

	protected static final void debug(char i)
	{
		debug(String.valueOf(i));
	}

	protected static final void debug(boolean i)
	{
		debug(String.valueOf(i));
	}

	protected static final void debug(Throwable exception)
	{
		debug(getException(exception));
	}

	/**
	 * 得到exception错误栈的信息。
	 * @param exception a exception object.
	 * @return a String object. 
	 */
	public static String getException(Throwable exception)
	{
		// The stack trace is printed into an in-memory CharArrayWriter and returned as one string;
		// a null argument throws NullPointerException.
		CharArrayWriter cw=new CharArrayWriter();
		PrintWriter pw=new PrintWriter(cw,true);
		exception.printStackTrace(pw);
		String info=cw.toString();

		return info;
	}

	public static final void debug(Object object)
	{
		Debug2.debug(object);
	}

	public void print()
	{
		if(info==null||info.isEmpty())return;
		Iterator iter=info.iterator();
		// -1 marks "no previous entry yet"; the first entry prints with offset 0, and each later
		// entry prints the getCurrentTime difference from the one before, so times 1000, 1250,
		// 1300 give "0:a", "250:b" and "50:c".
		long ct=-1;
		while(iter.hasNext())
		{
			Information info=(Information)iter.next();
			if(ct==-1)
			{
				ct=info.getCurrentTime();
				debug("0:"+info.getMessage());
			}
			  else
			{
				debug(String.valueOf(info.getCurrentTime()-ct)+":"+info.getMessage());
				ct=info.getCurrentTime();
			}
		}
	}

	public static void main(String[] args)
	{
		println("test");
		println(true);
		test(true);
		println(false);
	}
}
