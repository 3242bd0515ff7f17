/*
 * Builds 32-character hex ids from three 8-digit parts: the low 32 bits of the current millisecond
 * clock, a fixed middle part, and a fresh random int. The middle part is the host address packed
 * into an int followed by an identity hash. Loading the class creates the static instance, whose
 * init fills the shared seeder and middle part. getUUID then only reads them.
 */
package cn.com.telnovex.portal.sso2.server;

import java.net.InetAddress;
import java.security.SecureRandom;

public class TxUUIDGenerator {
	private static SecureRandom seeder;
	
	private static String midValue;
	
	public TxUUIDGenerator() {
		init();
	}
	
	/**
	 * Declared after seeder and midValue, which have no initialisers, so the values init stores in
	 * them are not reset afterwards; every later constructor call re-runs init and replaces both
	 * shared values.
	 */
	private static TxUUIDGenerator key = new TxUUIDGenerator();
	
	private void init() {
		try {
			seeder = new SecureRandom();
			seeder.nextInt();
			InetAddress inet = InetAddress.getLocalHost();
			byte[] bytes = inet.getAddress();
			String hexInetAddress = hexFormat(getInt(bytes), 8);
			String thisHashCode = hexFormat(System.identityHashCode(this), 8);
			midValue =  hexInetAddress + thisHashCode;
		}
		catch(Exception e) {
			e.printStackTrace();
			// If the address lookup throws, the middle part keeps its 16-digit width, with eight
			// zeros where the address would be.
			midValue = hexFormat(0, 8) + hexFormat(System.identityHashCode(this), 8);
		}
	}
	
	private String hexFormat(int value, int width) {
		String hexString = Integer.toHexString(value);
		// Pads with zeros on the left but never cuts; an int in hex has at most 8 digits, so width
		// 8 always gives exactly 8, e.g. 255 gives "000000ff" and -1 gives "ffffffff".
		return padHex(hexString, width) + hexString;
	}
	private String padHex(String hexString, int width) {
		StringBuffer buffer = new StringBuffer();
		if (hexString.length() < width) {
			for (int index = 0; index < width - hexString.length(); index++) {
				buffer.append("0");
			}
		}
		return buffer.toString();
	}
	private int getInt(byte[] bytes) {
		int result = 0;
		// Packs the first four bytes big-endian: bytes 10, 0, 0, 1 give 0x0A000001; any bytes past
		// the fourth are not read.
		for (int i = 24, j = 0; i >= 0; i -= 8, j++) {
			int b = bytes[j] & 0xFF;
			result += b << i;
		}
		return result;
	}
	
	public static String getUUID() {
		String sRet = null;
		try {
			long timeNow = System.currentTimeMillis();
			// The cast keeps the low 32 bits of the clock, so this part repeats every 2^32 ms,
			// about 49.7 days.
			int timeLow = (int) timeNow & 0xFFFFFFFF;
			int node = seeder.nextInt();
			sRet = key.hexFormat(timeLow, 8) + midValue + key.hexFormat(node,8);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// Stays null when building the id threw.
		return sRet;
	}
}
