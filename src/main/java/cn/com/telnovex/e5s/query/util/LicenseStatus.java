/*
 * Holds one shared, mutable record of a license check: a pass flag, an int utils and the date of
 * verification.
 */
package cn.com.telnovex.e5s.query.util;

import java.util.Date;

public class LicenseStatus {
	private LicenseStatus(){}
	private boolean pass;
	private int utils;
	private Date verifyDate;
	
	public static LicenseStatus licenseStatus = new LicenseStatus();
	
	public static LicenseStatus getInstance(){
		return licenseStatus;
	}
	
	public boolean isPass() {
		return pass;
	}
	public void setPass(boolean pass) {
		this.pass = pass;
	}
	
	public int getUtils() {
		return utils;
	}
	public void setUtils(int utils) {
		this.utils = utils;
	}

	public Date getVerifyDate() {
		return verifyDate;
	}

	public void setVerifyDate(Date verifyDate) {
		this.verifyDate = verifyDate;
	}
	
	/**
	 * True only when verifyDate falls on the same calendar day as date, compared with the
	 * deprecated Date getters in the default time zone; a null verifyDate gives false, and pass is
	 * not consulted.
	 */
	public boolean isPassToday(Date date){
		if (verifyDate == null) return false;
		if (date.getYear() == verifyDate.getYear()
				&& date.getMonth() == verifyDate.getMonth()
				&& date.getDate() == verifyDate.getDate())
			return true;
		return false;
	}	
}
