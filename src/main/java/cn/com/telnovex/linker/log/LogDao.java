/*
 * Factory for the log writer; getInstance always returns a new LogDaoImpl.
 */
package cn.com.telnovex.linker.log;

public abstract class LogDao
{
	public static LogDao getInstance()
	{
		return new LogDaoImpl();
	}

	public abstract boolean createLog(String tag, Log log)throws Exception;
}
