package cn.com.telnovex.util;

import java.security.MessageDigest;
import java.util.Arrays;

import java.util.Base64;

public class PasswordUtil {

	/**
	 * 验证密码
	 * @param plainPassword 明文密码
	 * @param encryptPasswordMD5 密文密码(BASE64编码的MD5摘要)
	 * @return boolean
	 * @throws Exception
	 */
	public boolean checkPasswordMD5(String plainPassword,
									String encryptPasswordMD5)
	throws Exception{
		
		Base64.Decoder base64Decoder = Base64.getMimeDecoder();
			// 传入的BASE64编码密码转换成二进制
		byte[] digest0 = base64Decoder.decode(encryptPasswordMD5);

		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(plainPassword.getBytes("UTF8"));

		byte[] digest1 = messageDigest.digest();
			// 比较两个二进制摘要
		return Arrays.equals(digest1, digest0);
	}
	
	/**
	 * 加密密码
	 * @param plainPassword 明文密码
	 * @return string 密文密码(BASE64编码的MD5摘要)
	 * @throws Exception
	 */
	public String encryptPasswordMD5(String plainPassword)
			throws Exception {

		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.update(plainPassword.getBytes("UTF8"));

		byte[] digest = messageDigest.digest();

		Base64.Encoder base64Encoder = Base64.getMimeEncoder();
			// 摘要转换成BASE64编码
		return base64Encoder.encodeToString(digest);
	}
	
}
