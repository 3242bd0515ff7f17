/*
 * Static helpers that add, purge and search audit records through remote UtilityMgr beans. Each
 * method reads the XML path from SystemConfig, asks the HomeFactory singleton for the home under
 * that path, creates a bean and delegates to it. Adding also asks an IDManager bean for a new
 * record ID before the hand-off. Every exception is logged and swallowed, so callers never receive
 * one.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.utility.ejb.IDManager;
import cn.com.telnovex.e5s.utility.ejb.IDManagerHome;
import cn.com.telnovex.e5s.utility.ejb.UtilityMgr;
import cn.com.telnovex.e5s.utility.ejb.UtilityMgrHome;
import cn.com.telnovex.e5s.utility.valueobject.AuditView;

import java.util.Collection;
import java.util.Date;

import org.apache.log4j.Category;

/**
 * <p>
 * Description: 用于Command添加，查找，删除当前系统的AuditInformation
 * </p>
 */
public class AuditInformationUtility {
	/**
	 * Shared by the static methods to log the exceptions they swallow.
	 */
	private static Category cat = Category
			.getInstance("cn.com.telnovex.e5s.utility.AuditInformationUtility");

	/**
	 * Private so the class is used only through its static methods.
	 */
	private AuditInformationUtility() {
	}

	/**
	 * 功能描述：添加一个AuditInformation
	 *
	 * @param auditView
	 *            add information
	 * @param currLevel
	 *            审计级别
	 */
	public static void addAuditInformation(AuditView auditView, int currLevel) {
		SystemConfig ss = new SystemConfig();
		// Records below the configured audit level are dropped. With a configured level of 2, a
		// currLevel of 1 returns here, while 2 or 3 is recorded.
		if (currLevel < ss.getAuditLevel())
			return;
		try {
			String XML_PATH = SystemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			IDManagerHome idManagerHome = (IDManagerHome) home.lookupHome(
					"IDManagerHome", XML_PATH);
			IDManager idManager = idManagerHome.create();
			// The ID is fetched and set on the view before the view is passed to UtilityMgr, so
			// the stored record carries it.
			String id = idManager
					.getId(BusinessConstant.auditInformationID);
			auditView.setAuditInformationID(id);
			UtilityMgrHome utilityMgrHome = (UtilityMgrHome) home
					.lookupHome("UtilityMgrHome", XML_PATH);
			UtilityMgr utilityMgr = utilityMgrHome.create();
			utilityMgr.addAuditInformation(auditView);
		}

		catch (Exception e) {
			// A failed lookup, bean creation or remote call is only logged. The record is then not
			// stored, and the caller is not told.
			cat.error(e);
		}
	}

	/**
	 * 功能描述：删除指定业务节点小于操作时间的AuditInformations
	 *
	 * @param dataPartID
	 *            业务ID
	 * @param cutoffTime
	 *            操作时间
	 */
	public static void delAuditInformations(String dataPartID, Date cutoffTime) {
		try {
			SystemConfig ss = new SystemConfig();
			String XML_PATH = SystemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			UtilityMgrHome utilityMgrHome = (UtilityMgrHome) home
					.lookupHome("UtilityMgrHome", XML_PATH);
			UtilityMgr utilityMgr = utilityMgrHome.create();
			// The purge itself runs in the UtilityMgr bean; this method only obtains the bean and
			// logs any failure.
			utilityMgr.delAuditInformations(dataPartID, cutoffTime);
		} catch (Exception e) {
			cat.error(e);
		}
	}

	/**
	 * 功能描述：查找AuditInformation
	 *
	 * @param dataPartID
	 *            业务ID
	 * @param commandName
	 *            操作名称
	 * @param moduleName
	 *            模块名称
	 * @param operator
	 *            操作员
	 * @param startTime
	 *            开始时间
	 * @param cutoffTime
	 *            截至时间
	 */
	public static Collection search(String dataPartID, String commandName,
									String moduleName, String operator, Date startTime, Date cutoffTime) {
		try {
			SystemConfig ss = new SystemConfig();
			String XML_PATH = SystemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			UtilityMgrHome utilityMgrHome = (UtilityMgrHome) home
					.lookupHome("UtilityMgrHome", XML_PATH);
			UtilityMgr utilityMgr = utilityMgrHome.create();
			Collection collection = utilityMgr.search(dataPartID, commandName,
					moduleName, operator, startTime, cutoffTime);
			return collection;

		} catch (Exception e) {
			cat.error(e);
		}
		// Reached only when an exception was caught, so a failed search returns null.
		return null;
	}

}
