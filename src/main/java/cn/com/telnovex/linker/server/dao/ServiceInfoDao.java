/*
 * Looks up a service's path name, full URL and type by service id; getInstance always returns a
 * new ServiceInfoDaoImpl.
 */
package cn.com.telnovex.linker.server.dao;

public abstract class ServiceInfoDao
{
	public static ServiceInfoDao getInstance()
	{
		return new ServiceInfoDaoImpl();
	}

	public abstract String readServiceInfoPathName(String serviceId) throws Exception;

	public abstract String readServiceInfoURL(String serviceId) throws Exception;

	public abstract String readServiceType(String serviceId) throws Exception;
}
