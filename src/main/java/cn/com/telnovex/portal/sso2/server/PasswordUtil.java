/*
 * Hashes text with MD5 and Base64-encodes the digest. It checks text against such an encoded
 * digest by recomputing the digest and comparing bytes.
 */
package cn.com.telnovex.portal.sso2.server;

import java.security.MessageDigest;
import java.util.Arrays;

import java.util.Base64;

public class PasswordUtil {
	public boolean checkPasswordMD5(String plainText, String encodedDigest)
			throws Exception {
		// The MIME decoder skips line separators and other characters outside the Base64 alphabet,
		// so output from encryptPasswordMD5 decodes back to the 16 raw digest bytes.
		Base64.Decoder base64decoder = Base64.getMimeDecoder();

		byte decodedDigest[] = base64decoder.decode(encodedDigest);
		MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		messagedigest.update(plainText.getBytes("UTF8"));
		byte computedDigest[] = messagedigest.digest();
		return Arrays.equals(computedDigest, decodedDigest);
	}

	public String encryptPasswordMD5(String plainText) throws Exception {
		MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		messagedigest.update(plainText.getBytes("UTF8"));
		byte digest[] = messagedigest.digest();
		Base64.Encoder base64encoder = Base64.getMimeEncoder();
		return base64encoder.encodeToString(digest);
	}
}
