package cn.com.telnovex.core.util;

import java.net.InetAddress;
import java.security.SecureRandom;

public class UUIDGenerator {

	private static SecureRandom seeder;
	private static String midValue;

	public UUIDGenerator() {
		init();
	}

	/**
	 * Runs init() once at class load. Any later new UUIDGenerator() also reruns init() and
	 * overwrites the shared seeder and midValue.
	 */
	private static UUIDGenerator key = new UUIDGenerator();

	private void init() {
		try {
			seeder = new SecureRandom();
			seeder.nextInt();
			InetAddress inet = InetAddress.getLocalHost();
			byte[] bytes = inet.getAddress();
			// getInt reads exactly the first four address bytes. An IPv6 address contributes only
			// its first four. If the host lookup fails, zeros stand in for the address digits.
			String hexInetAddress = hexFormat(getInt(bytes), 8);
			String thisHashCode = hexFormat(System.identityHashCode(this), 8);
			midValue = hexInetAddress + thisHashCode;
		} catch (Exception e) {
			e.printStackTrace();
			midValue = hexFormat(0, 8) + hexFormat(System.identityHashCode(this), 8);
		}
	}

	private String hexFormat(int value, int width) {
		
			String s = Integer.toHexString(value);		
			// Left-pads with zeros to width and never truncates, e.g. 255 gives "000000ff".
			// Negative ints are already eight hex digits.
			return padHex(s, width) + s;
		
	}

	private String padHex(String s, int width) {
		StringBuffer padding = new StringBuffer();
		if (s.length() < width){
			for (int index = 0; index < width - s.length(); index++){
				padding.append("0");
			}
		}
		return padding.toString();
	}

	/**
	 * Packs the first four bytes into an int, most significant first.
	 */
	private int getInt(byte[] bytes) {
		int i = 0;
		int j = 24;
		int k = 0;
		while (j >= 0) {
			int l = bytes[k];
			if (l < 0) {
				l += 256;
			}
			i += l << j;
			j -= 8;
			k++;
		}

		return i;
	}	
	
	/**
	 * Builds a 32-digit hex id from the current time, the host address,
	 * the generator's identity hash and a random number.
	 */
	public static String getUUID() {
		String sRet=null;
		try {
			long timeNow = System.currentTimeMillis();
			// The cast binds before the mask, so the mask changes nothing. The result is the low
			// 32 bits of the millisecond clock.
			int timeLow = (int) timeNow & 0xffffffff;
			int node = seeder.nextInt();
			// 8 time digits, then 16 from midValue, then 8 random digits make 32.
			sRet = key.hexFormat(timeLow, 8) + midValue
						+ key.hexFormat(node, 8);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return sRet;
	}

	public static void main(String[] arg) {
		try {
			
			System.out.println(System.currentTimeMillis());
			for (int i = 0; i < 4; i++) {
				System.out.println(getUUID() + "  " + getUUID().length());
			}
			System.out.println(System.currentTimeMillis());
	}	
		catch(Exception e){e.printStackTrace();}
	}

}
