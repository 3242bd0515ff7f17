/*
 * Holds one license record as string fields, filled by the loader through setAttribute. It also
 * carries a verification flag and a unit count that is worked out on first use. getBytes builds a
 * comma-joined byte form of the fields, and dump prints them to standard output.
 */
package cn.com.telnovex.security.license;

public class License {


	/**
	 * Special units value: calc maps it to 9999, while toInt maps it to 99999.
	 */
	public static final String UNLIMITED = "unlimited";
	/**
	 * Special ip value that LicenseAPI.checkIP accepts on any host, in any letter case.
	 */
	public static final String ANY = "any";
	public static final String NEVER = "never";
	
	String component;
	String serial;
	String ip;
	String type;
	String expiration;
	String units;
	String signature;
	
	
	public void setComponent(String comp) {
		component = comp;
	}
	public String getComponent() {
		return component;
	}
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
	public String getExpiration() {
		return expiration;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getSerial() {
		return serial;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getSignature() {
		return signature;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getIp() {
		return ip;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getUnits() {
		return units;
	}
	
	/**
	 * Cache for getUnitsAsInt, where -1 means not yet computed; once set, a later setUnits does
	 * not clear it.
	 */
	int nUnits = -1;
	public int getUnitsAsInt() {
		if (nUnits < 0)
			calc();
		return nUnits;
	}
	/**
	 * With no units, type eval gives 3 and any other type, null included, gives 15. Otherwise
	 * unlimited gives 9999, text like "20" gives 20, and text that does not parse gives 3.
	 */
	void calc() {
		if (units == null) {
			if ("eval".equals(type))
				nUnits = 3;
			else 
				nUnits = 15;
			return;
		}
		if (UNLIMITED.equals(units))
			nUnits = 9999;
		else 
			try {
				nUnits = Integer.valueOf(units);
			} catch (Exception e) {
				nUnits = 3;
			}
	}
	
	/**
	 * checkLicenses sets this to 0 when the signature verifies and to 1 otherwise; LicenseAPI
	 * treats any nonzero value as no license.
	 */
	int flag;
	public void setFlag(int f) {
		flag = f;
	}
	public int getFlag() {
		return flag;
	}
	
	/**
	 * Numeric text returns its value, and null or text that does not parse returns 0, because
	 * Integer.valueOf throws and the exception is caught.
	 */
	public static int toInt(String n) {
		if (UNLIMITED.equals(n))
			return 99999;
		try {
			return Integer.valueOf(n);
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * Fields are joined as name=value, each followed by a comma, and units is appended only when
	 * it is non-null. Null fields become the text "null", and the bytes use the platform default
	 * charset; checkLicensesOld verifies this form.
	 */
	public byte[] getBytes() {
		StringBuffer sb = new StringBuffer();
		sb.append("component=" + getComponent() + ",");
		sb.append("ip=" + getIp() + ",");
		sb.append("serial=" + getSerial() + ",");
		sb.append("expriation=" + getExpiration() + ",");
		sb.append("type=" + getType() + ",");
		if (getUnits()!=null)
			sb.append(",units=" + getUnits());
		return sb.toString().getBytes();
	}
	
	public void dump() {
		System.out.println("=============License================");
		System.out.println("component:" + component);
		System.out.println("type:" + type);
		System.out.println("ip:" + ip);
		System.out.println("serial:" + serial);
		System.out.println("expiration:" + expiration);
		System.out.println("signature:" + signature);
	}
	
	/**
	 * Unknown names are ignored, so extra lines in a license section have no effect.
	 */
	public void setAttribute(String name,String value) {
		if ("component".equals(name)) {
			setComponent(value);
		} else if ("expiration".equals(name)) {
			setExpiration(value);
		} else if ("ip".equals(name)) {
			setIp(value);
		} else if ("serial".equals(name)) {
			setSerial(value);
		} else if ("type".equals(name)) {
			setType(value);
		} else if ("units".equals(name)) {
			setUnits(value);
		} else if ("signature".equals(name)) {
			setSignature(value);
		}
	}

}
