/*
 * Converts between byte arrays and hex strings of two digits per byte.
 */
package cn.com.telnovex.security;

/**
 * 字节数组与十六进制串的互相转换。
 */
public class HexDump {

	public static String bin2hex(byte[] bin) {
		StringBuffer sb = new StringBuffer(bin.length * 2);
		for (int i = 0; i < bin.length; i++) {
			// Masking after the shift drops the sign extension: byte -85 yields the lowercase
			// digits a and b.
			sb.append(Character.forDigit((bin[i] >> 4) & 0xF, 16));
			sb.append(Character.forDigit(bin[i] & 0xF, 16));
		}
		return sb.toString();
	}

	public static byte[] hex2bin(String hex) {
		// An odd-length string loses its last character, and a non-hex pair throws
		// NumberFormatException.
		byte[] bin = new byte[hex.length() / 2];
		for (int i = 0; i < bin.length; i++) {
			bin[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bin;
	}
}
