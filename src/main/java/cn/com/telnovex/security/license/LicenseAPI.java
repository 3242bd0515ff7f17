/*
 * Public checking entry point backed by the shared LicenseManager. init loads and verifies a
 * license file. verify and getUnits look a component up and reject it unless checkLicenses set its
 * flag to 0. verify also compares the expiry date as text and requires the licensed IPv4 address
 * to be on a local interface.
 */
package cn.com.telnovex.security.license;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class LicenseAPI {
	
	public void init(String licFile) {
		LicenseManager.globalLM.init(licFile);
	}
	
	public boolean verify(String compName) {
		License lic = LicenseManager.globalLM.getLicense(compName);
		if (lic==null || lic.getFlag() !=0) {
			LicenseManager.logger.error("没有有效的许可证");
			return false;
		}
		String today = DateUtil.getCurrentDateFormat("yyyy-MM-dd");
		// The comparison is textual against a yyyy-MM-dd date, so a license expiring today still
		// passes. The value never sorts after any digit-led date, so it never expires.
		if (today.compareTo(lic.getExpiration()) >0) {
			LicenseManager.logger.error("The license have expired.");
			return false;
		}
		
		//check server
		if(!checkIP(lic.getIp())) {
			LicenseManager.logger.error("The license IP地址不符合.");
			return false;
		}
		
		return true;
	}
	
	/**
	 * The count comes from License.toInt, so unlimited gives 99999 here, not the 9999 of
	 * getUnitsAsInt.
	 */
	public int getUnits(String compName) {
		License lic = LicenseManager.globalLM.getLicense(compName);
		if (lic==null || lic.getFlag() !=0) {
			LicenseManager.logger.error("没有有效的许可证");
			return 0;
		}
		return License.toInt(lic.getUnits());
	}
	
	/**
	 * Replaces the logger that every LicenseManager and LicenseAPI call writes to.
	 */
	public void configureLog(Logger logger) {
		LicenseManager.logger = logger;
	}

	/**
	 * Otherwise the text becomes four bytes and is compared with each address on each network
	 * interface. IPv6 addresses are 16 bytes long, so they never match. Any exception, such as a
	 * non-numeric part, yields false.
	 */
	boolean checkIP(String ip) {
		if (License.ANY.equals(ip.toLowerCase()))
			return true;
		try {
			byte[] ipa = ip2byte(ip);
			Enumeration e = NetworkInterface.getNetworkInterfaces();
			while (e.hasMoreElements()) {
				NetworkInterface ni = (NetworkInterface) e.nextElement();
				Enumeration ae = ni.getInetAddresses();
				while (ae.hasMoreElements()) {
					InetAddress ia = (InetAddress) ae.nextElement();
					byte[] addr = ia.getAddress();
					if (byteEquals(addr,ipa)) 
						return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	static byte[] ip2byte(String ip) {
		byte[] ret = new byte[4];
		String[] parts = ip.split("[.]");
		if (parts.length != 4)
			return ret;
		for (int i = 0; i < ret.length; i++) {
			ret[i] = Integer.valueOf(parts[i]).byteValue();
		}
		return ret;
	}
	
	static boolean byteEquals(byte[] b1, byte[] b2) {
		if (b1.length != b2.length)
			return false;
		for (int i = 0; i < b1.length; i++)
			if (b1[i] != b2[i]) 
				return false;
		return true;
	}
}
