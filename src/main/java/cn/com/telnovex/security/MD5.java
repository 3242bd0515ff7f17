/*
 * Hashes the first len bytes of an array with MD5 and returns the 16-byte digest as 32 uppercase
 * hex digits.
 */
package cn.com.telnovex.security;

import java.security.MessageDigest;

/**
 * MD5摘要，结果为32位大写十六进制串。
 */
public class MD5 {

	public String getMD5ofStr(byte[] data, int len) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(data, 0, len);
		return HexDump.bin2hex(md.digest()).toUpperCase();
	}
}
