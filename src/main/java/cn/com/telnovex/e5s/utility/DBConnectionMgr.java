package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;

/**
 * The default connection for the e5s code. The members are QRConnectionMgr's; only the
 * constructor differs, as its callers expect it to declare the e5s GeneralException.
 */
public class DBConnectionMgr extends QRConnectionMgr {

	public DBConnectionMgr() throws GeneralException {
	}
}
