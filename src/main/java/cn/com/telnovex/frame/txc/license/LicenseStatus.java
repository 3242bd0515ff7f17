/*
 * Holds one shared license state and checks it at most once per calendar day. verifyLicence reads
 * the path, stillprocess and message keys from the license resource bundle, asks LicenseAPI
 * whether the component passes and how many units it grants, and stores both with the time of the
 * check. It throws when the check fails and a message is configured. isTodayPass lets later calls
 * return early while the stored result is a pass from the same day.
 */
package cn.com.telnovex.frame.txc.license;

import cn.com.telnovex.security.license.LicenseAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class LicenseStatus {
	public Date verifyDate;
	public boolean pass=false;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private int utils = 0;
	/**
	 * Component name passed to LicenseAPI; it is static, so getInstance(String) changes it for
	 * every user of the shared instance.
	 */
	private static String compName = "otpv3tx";
	private static LicenseStatus licenseStatus = new LicenseStatus();
	private boolean stillprocess=true;
	
	private LicenseStatus(){}
	
	public static  LicenseStatus getInstance(){
		return licenseStatus;
	}
	
	public static  LicenseStatus getInstance(String _compName){
		compName = _compName;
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
	 * Compares yyyy-MM-dd strings, so a stored pass stops counting as soon as the local calendar
	 * day changes, not 24 hours after the check.
	 */
	public boolean isTodayPass(){
		if(verifyDate==null){
			return false;
		}else{
			String today = dateFormat.format(new Date());
			String lastVerifyDay=dateFormat.format(verifyDate);
			if(isPass()&&today.equals(lastVerifyDay)){
				return true;
			}else{
				return false;
			}
		
		}
	}

	/**
	 * Synchronized, so concurrent callers on the shared instance run one check at a time. Any
	 * exception from reading the bundle or calling LicenseAPI is replaced by a generic exception
	 * that carries the component name.
	 */
	public synchronized void verifyLicence() throws Exception{
			String message=null;
			if(isTodayPass()){//如果当天已经认证通过就不在认证
				return;
			}
			try {

				
				ResourceBundle messages = ResourceBundle.getBundle("license");
				String file=(String)messages.getString("path");
				Boolean stillprocess = Boolean.valueOf((String)messages.getString("stillprocess"));
							
				LicenseAPI licAPI = new LicenseAPI(); 
				//设置license路径
				licAPI.init(file);
				 LicenceLoger logger = new LicenceLoger();
				 getInstance().setPass(licAPI.verify(compName));
				 getInstance().setUtils(licAPI.getUnits(compName));
				logger.info("==========Init License Runtime:");
			    //设置license路径
				licAPI.init(file);		
				logger.info("==========verify CompName["+compName+"]"+",result=["+(isPass())+"]");
				logger.info("==========getUnits CompName["+compName+"]"+",result=["+(getUtils())+"]");
				setVerifyDate(new Date());
				// On a failed check the stillprocess value is stored and the configured message is
				// read; a null or empty message lets the call return without throwing.
				if(!getInstance().isPass()){
					setStillprocess(stillprocess);
					licAPI.configureLog(logger);
					message=messages.getString("message");
				}
				
			}catch(Exception e){
				throw new Exception("没有许可证文件或者许可证配置文件，你联系系统管理员("+compName+")");			
			}
			if(message!=null&&!message.equals("")){
				throw new Exception(message+"("+compName+")");		
			}
			
		}
	
	
	
	public static void main(String[] args) {
		try {
			LicenseStatus.getInstance().verifyLicence();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	public boolean isStillprocess() {
		return stillprocess;
	}

	public void setStillprocess(boolean stillprocess) {
		this.stillprocess = stillprocess;
	}
}
