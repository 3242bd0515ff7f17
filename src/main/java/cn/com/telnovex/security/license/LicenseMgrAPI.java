/*
 * Thin front over the shared LicenseManager for signing, verifying and formatting licenses; its
 * init calls the manager's empty no-argument init, so no file is loaded.
 */
package cn.com.telnovex.security.license;

public class LicenseMgrAPI {

	public void init() {
		LicenseManager.globalLM.init();
	}
	
	public int signLicense(License lic) throws Exception {
		return LicenseManager.globalLM.signLicense(lic);
	}
	
	public int verifyLicense(License lic) throws Exception {
		return LicenseManager.globalLM.verifyLicense(lic);
	}
	
	public String format(License lic) {
		return Loader.format(lic);
	}

}
