/*
 * Holds one process-wide licence state: whether the configured component passed, its unit count,
 * and when it was last checked. verifyLicence reads the licence path and settings from the license
 * resource bundle, asks LicenseAPI to verify the component, and stores the results on the shared
 * instance. A pass on the same day lets later calls return at once.
 */
package cn.com.telnovex.frame.license;

import cn.com.telnovex.security.license.LicenseAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

public class LicenseStatus {
     
	public boolean pass =false;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public Date verifyDate;
	
	private int utils=0;
	
    /**
     * Static and changed by getInstance(String), so the last name given applies to every later
     * verification.
     */
    private static String compName = "otpajax";
	
    private static LicenseStatus licenseStatus = new LicenseStatus();
    
    private boolean stillprocess = true;

	private LicenseStatus(){
		
	}
	
	public static LicenseStatus getInstance(){
		return licenseStatus;
	}
	public static LicenseStatus getInstance(String compName){
		LicenseStatus.compName=compName;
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
	 * * 判断本次验证是否为已经验证通过的再次验证
	 * 
	 * @return true为验证过 false为未验证
	 */
	public boolean isTodayPass() {
		// Compares only the yyyy-MM-dd form, so a pass at 23:59 no longer counts after midnight.
		if(verifyDate==null)
			return false;
		
		String today = dateFormat.format(new Date());
		String lastVerifyDay = dateFormat.format(verifyDate);
		if ((isPass() == true) && (today.equals(lastVerifyDay))) {
			return true;
		}
		else
			return false;
	}
	
	public synchronized void verifyLicence()throws Exception{

		String message = null;
		//如果不需要验证的，直接退出
		if(isTodayPass()) return;
		//要求验证的，加载配置文件
		try{
			// 自动读取资源文件license.properties中的许可证路径
			ResourceBundle messages = ResourceBundle.getBundle("license");
			String file = messages.getString("path");
			// This local value, not the field, is what gets stored below, and only on failure.
			Boolean stillprocess = Boolean.valueOf(messages.getString("stillprocess"));
			LicenseAPI licAPI = new LicenseAPI();
			licAPI.init(file);
			LicenceLoger logger = new LicenceLoger();
			// 通过verify方法验证当前运行组件信息是否匹配许可证授权的组件信息和
			// 通过getUnits方法获得相应的授权点数
			getInstance().setPass(licAPI.verify(compName));
			getInstance().setUtils(licAPI.getUnits(compName));
			logger.info("==========Init License Runtime:");
			//重新加载一次
			licAPI.init(file);
			logger.info("==========verify CompName[" + compName + "]" + ",result=[" + isPass() + "]");
			logger.info("==========getUnits CompName[" + compName + "]" + ",result=[" + getUtils() + "]");
			//如果少了license，下次还会验证。
			setVerifyDate(new Date());
			
			if (!getInstance().isPass()) {
					this.setStillprocess(stillprocess);
					// 配置日志
					licAPI.configureLog(logger);
					message = messages.getString("message");
			}
		} catch (Exception e) { 
			// Any failure inside the block, including a missing bundle key or an error from
			// LicenseAPI, surfaces as this one exception naming the component.
			throw new Exception("没有许可证文件或者许可证配置文件，你联系系统管理员(" + compName + ")");
		}
		
		// A failed verification throws only when the bundle's message text is non-empty; otherwise
		// the caller continues with pass false.
		if(message!=null)
			if(!message.equals("")){
				throw new Exception(message + "(" + compName + ")");
			}

	}
	public static void main(String[] args) {
		try{
			getInstance().verifyLicence();
		}catch(Exception e){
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
