package cn.com.telnovex.frame.busirealization.utility;

import java.net.InetAddress;
import java.security.SecureRandom;

/**
 * that generate the unique character string identification function
 * <br> load init() function 
 * <br> call getUUID() function production identification
 */
public class CreateSequence
{
	/**
	 * random source for the node part of the identification
	 */
	private static SecureRandom seeder;

	private static String midValue;

	public CreateSequence()
	{
		init();
	}

	/**
	 * Building this instance at class load runs init(), which fills the shared static fields; any
	 * later new CreateSequence() overwrites them.
	 */
	private static CreateSequence key = new CreateSequence();

	private void init()
	{
		try
		{
			seeder = new SecureRandom();

			seeder.nextInt();

			// local IP address
			InetAddress myIp = InetAddress.getLocalHost();

			byte ia[] = myIp.getAddress();

			String ipAddrPart = this.hexFormat(this.getInt(ia), 8);

			String jvmPart = this.hexFormat(System.identityHashCode(this), 8);

			// middle part: IP address and instance hash code
			midValue = ipAddrPart + jvmPart;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			midValue = this.hexFormat(0, 8) + this.hexFormat(System.identityHashCode(this), 8);
		}

	}

	/**
	 * Left-pads with zeros to the given length: 0x1f at length 8 gives "0000001f". Negative values
	 * already have eight digits.
	 */
	private String hexFormat(int value, int length)
	{
		String s = Integer.toHexString(value);
		return padHex(s, length) + s;
	}

	private String padHex(String s, int length)
	{
		StringBuffer zeros = new StringBuffer();

		if (s.length() < length)
			for (int i = 0; i < length - s.length(); i++)
				zeros.append("0");
		return zeros.toString();

	}

	/**
	 * Only the first four bytes are read, most significant first: bytes 1,2,3,4 give 0x01020304.
	 */
	private int getInt(byte[] ia)
	{
		int ret = 0;
		int j = 24;
		int i = 0;
		while (j >= 0)
		{
			int tempInt = ia[i++] & 0xFF;
			ret += tempInt << j;
			j -= 8;
		}

		return ret;
	}

	/**
	 * Result is 32 hex digits: time, IP, instance hash, random. If the IP lookup failed,
	 * zeros stand in for the IP.
	 */
	public static String getUUID()
	{

		String sRet = null;

		try
		{
			long timeNow = System.currentTimeMillis();

			// low part
			int timeLow = (int) timeNow & 0xFFFFFFFF;

			// random part
			int node = seeder.nextInt();

			// delivery back string
			sRet = key.hexFormat(timeLow, 8) + midValue + key.hexFormat(node, 8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return sRet;

	}

}
