package cn.com.telnovex.portal.sso2.server;

import java.security.MessageDigest;
import java.util.Arrays;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class PasswordUtil {
	public boolean checkPasswordMD5(String plainText, String encodedDigest)
			throws Exception {
		sun.misc.BASE64Decoder base64decoder = new sun.misc.BASE64Decoder();

		byte decodedDigest[] = base64decoder.decodeBuffer(encodedDigest);
		MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		messagedigest.update(plainText.getBytes("UTF8"));
		byte computedDigest[] = messagedigest.digest();
		return Arrays.equals(computedDigest, decodedDigest);
	}

	public String encryptPasswordMD5(String plainText) throws Exception {
		MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		messagedigest.update(plainText.getBytes("UTF8"));
		byte digest[] = messagedigest.digest();
		BASE64Encoder base64encoder = new BASE64Encoder();
		return base64encoder.encode(digest);
	}
}
