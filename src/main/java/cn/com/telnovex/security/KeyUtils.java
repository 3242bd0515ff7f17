/*
 * Opens key and license resources by file path or, when no file is there, from the class path. It
 * also turns a PEM text file into an RSA public key.
 */
package cn.com.telnovex.security;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * 读取密钥和许可证文件：先按文件路径找，找不到再从类路径上找（如 key/pubKey）。
 */
public class KeyUtils {

	public static InputStream getInputStream(String path) throws Exception {
		File file = new File(path);
		if (file.isFile()) {
			return new FileInputStream(file);
		}
		// Reached only when no regular file exists at path; a null from the class loader becomes
		// FileNotFoundException.
		InputStream is = KeyUtils.class.getClassLoader().getResourceAsStream(path);
		if (is == null) {
			throw new FileNotFoundException(path);
		}
		return is;
	}

	/**
	 * 读取PEM格式（X.509编码、Base64）的RSA公钥。
	 */
	public static PublicKey loadPubKey(String path) throws Exception {
		InputStream is = getInputStream(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			for (int n; (n = is.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			is.close();
		}
		// ISO-8859-1 maps each byte to one character, and the regex removes the BEGIN and END
		// marker lines so that only the Base64 text remains.
		String pem = out.toString("ISO-8859-1").replaceAll("-----[^-]+-----", "");
		// The MIME decoder skips the line breaks inside the Base64 body.
		byte[] der = Base64.getMimeDecoder().decode(pem);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
	}
}
