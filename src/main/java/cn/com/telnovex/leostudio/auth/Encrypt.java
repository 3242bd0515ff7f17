/*
 * Wraps the MD5 digest from PasswordUtil, rethrowing any exception as an unchecked
 * RuntimeException with the same message and cause.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.util.PasswordUtil;

/**
 * 口令摘要：SYS_USER.PASSWORD中保存的是口令的MD5摘要（BASE64编码）。
 */
public class Encrypt {

	public static String digest(String password) {
		try {
			return new PasswordUtil().encryptPasswordMD5(password);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
