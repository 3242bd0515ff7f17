package cn.com.telnovex.commons.dao.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 授权接口定义，主要包括3 个部分的授权：
 * <ol>
 * <li>访问 : 用户是否有权限访问功能</li>
 * <li>数据 : 用户对数据的操作权限（比如包括修改，注销}</li>
 * <li>输出 : 用户能够输出的操作范围（比如导入，导出).</li>
 * </ol>
 */
public interface DataGrant {

	/** 得到当前的授权用户 */
	public String getUserid();

	/** 得到用户授权的数据权限组 */
	public ArrayList getDataGroupids();

	/**
	 * Checks a single record code. The overload below takes a list of codes.
	 */
	public boolean hasGranted(String record_code);

	public boolean hasGranted(ArrayList record_codes);

	/**
	 * Elements are untyped, so callers cast them.
	 */
	public ArrayList getDataGrantType();

	/* 用户数据权限范围的SQL 表达式 */
	public String getDataPermission();

	/* 用户的功能项 */
	public HashMap getFunctionItems();

}
