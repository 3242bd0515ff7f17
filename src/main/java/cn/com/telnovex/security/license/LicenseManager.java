/*
 * Owns the table of loaded licenses, keyed by component name, and the process-wide instance used
 * by both API classes. init loads a file through Loader. checkLicenses then verifies each
 * signature with the public key and records the result in the license flag. signLicense and
 * verifyLicense work on the dash-joined content of a license, loading their key files once and
 * caching them on the instance.
 */
package cn.com.telnovex.security.license;

import cn.com.telnovex.security.KeyUtils;
import cn.com.telnovex.security.LSign;
import cn.com.telnovex.security.PKSigner;
import cn.com.telnovex.security.private_key;
import cn.com.telnovex.security.public_key;

import java.security.PublicKey;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class LicenseManager {

	/**
	 * Shared instance; init(String) replaces it with the instance it is called on, before the
	 * licenses are checked.
	 */
	static LicenseManager globalLM = new LicenseManager();

	/**
	 * Default logger prints to standard output until LicenseAPI.configureLog replaces it.
	 */
	static Logger logger = new SimpLogger(); 

	protected static LicenseManager getGlobalLicenseManager() {
		return globalLM;
	}
	protected License getLicense(String compName){
		return (License)licenses.get(compName);
	}
	protected Hashtable getLicenses() {
		return licenses;
	}
	void init() {}
	Hashtable licenses;
	/**
	 * A load failure is only logged, which leaves the earlier table and the shared instance as
	 * they were.
	 */
	protected void init(String file) {
		try {
			licenses = Loader.load(file);
			globalLM = this;
			checkLicenses();
		} catch (Exception e) {
			logger.error("init license failed." + e.getMessage());
		}
	}
	/**
	 * Checks the getBytes form against a PEM public key with PKSigner and removes entries that
	 * fail. If the key cannot load, the whole table is emptied.
	 */
	void checkLicensesOld() {
		String pubkeyFile = "key/pubkey.pem";
		List invalidated = new LinkedList();
		Hashtable h = licenses;
		PublicKey pubkey = null;
		try {
			pubkey = KeyUtils.loadPubKey(pubkeyFile);
		} catch (Exception e) {
			e.printStackTrace();
			h.clear();
			return;
		}
		for (Enumeration e = h.keys(); e.hasMoreElements();) {
			try {
				String key = (String) e.nextElement();
				License l = (License) h.get(key);
				String sig = l.getSignature();
				byte[] data = l.getBytes();
				PKSigner sign = new PKSigner();
				if (!sign.verify(pubkey, data, sig))
					invalidated.add(key);
			} catch (Exception excpt) {
				excpt.printStackTrace();
			}
		}
		for (int i = 0; i < invalidated.size(); i++) 
			h.remove((String) invalidated.get(i));
	}
	/**
	 * Each license is marked 1 first, so an exception during verification leaves it rejected; only
	 * a zero result sets 0. Exceptions are swallowed per entry, so one bad license does not stop
	 * the loop.
	 */
	void checkLicenses() {
		for (Enumeration e = licenses.keys(); e.hasMoreElements();)
			try {
				String compName = (String) e.nextElement();
				License lic = (License) licenses.get(compName);
				lic.setFlag(1);

				if (verifyLicense(lic)!=0)
		    		lic.setFlag(1);
		    	else 
		    		lic.setFlag(0);
		    } catch (Exception eexc) {}
	}
	
	/**
	 * Six fields are joined by dashes, without the signature. For example, component A, serial 1,
	 * ip any, type eval, expiration never and no units give "A-1-any-eval-never-null".
	 */
	static String LGetContent(License lic) {
        StringBuffer sb = new StringBuffer();
        sb.append(lic.getComponent() + "" + "-");
        sb.append(lic.getSerial() + "" + "-");
        sb.append(lic.getIp() + "" + "-");
        sb.append(lic.getType() + "" + "-");
        sb.append(lic.getExpiration() + "" + "-");
        sb.append(lic.getUnits());
        return sb.toString();
	}

	static String privKeyName = "key/privKey";
	private_key privKey = null;
	
	/**
	 * The private key loads on first use. A load result of 1 clears it so the next call retries,
	 * and 1 is returned; 0 means the signature was stored on the license.
	 */
	public int signLicense(License lic) throws Exception {

		if (privKey == null) {
			privKey = new private_key();
			if (LSign.LoadPrimKey(privKeyName, privKey) == 1) {
				privKey = null;
				return 1;
			}
		}
		String content = LGetContent(lic);
		String sig = LSign.RSA_sign(privKey, content.getBytes(), content.getBytes().length);
		lic.setSignature(sig);

		return 0;
	}

	static String pubKeyName = "key/pubKey";
	public_key pubKey = null;

	/**
	 * Loads the public key in the same lazy way. Returns 1 when the key cannot load or RSA_verify
	 * reports nonzero, and 0 on a match.
	 */
	public int verifyLicense(License lic) throws Exception {

		if (pubKey == null) {
			pubKey = new public_key();
			if (LSign.LoadPubKey(pubKeyName, pubKey) == 1) {
				pubKey = null;
				return 1;
			}
		}

		String content = LGetContent(lic);
		int result = LSign.RSA_verify(pubKey, content.getBytes(), content.getBytes().length, lic.getSignature());

		if (result != 0)
			return 1;

		return 0;
	}

}
