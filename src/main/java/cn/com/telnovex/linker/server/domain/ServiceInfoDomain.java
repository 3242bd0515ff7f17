/*
 * Thin pass-through that forwards each service-ID lookup (storage path name, URL, service type) to
 * the shared ServiceInfoDao instance, letting any exception propagate unchanged.
 */
package cn.com.telnovex.linker.server.domain;

import cn.com.telnovex.linker.server.dao.ServiceInfoDao;

public class ServiceInfoDomain {
	private ServiceInfoDao serviceInfoDao = ServiceInfoDao.getInstance();
	
	public String readServiceInfoPathName(String serviceID) throws Exception{
		return serviceInfoDao.readServiceInfoPathName(serviceID) ;
	}

	public String readServiceInfoURL(String serviceID) throws Exception{
		return serviceInfoDao.readServiceInfoURL(serviceID) ;
	}
	
	public String readServiceType(String serviceID) throws Exception{
		return serviceInfoDao.readServiceType(serviceID) ;
	}
}
