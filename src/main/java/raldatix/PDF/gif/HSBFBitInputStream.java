/*
 * Reads bits most-significant first from an InputStream, buffering one byte at a time; each
 * returned int is 0 or 1.
 */
package raldatix.PDF.gif;

import java.io.IOException;
import java.io.InputStream;

public class HSBFBitInputStream
{
	protected int bitBuffer;
	protected int mask;
	protected int bitBufferRemainingBits;
	protected InputStream is;

	public HSBFBitInputStream(InputStream input)
	{	bitBuffer = 0;
		mask = 0;
		bitBufferRemainingBits = 0;
		is = input;
	}

	public void close()
		throws IOException
	{	is.close();
	}

	public int getBitBufferRemainingBits()
	{	return bitBufferRemainingBits;
	}

	/**
	 * Serves bits from the buffer when enough remain; otherwise drains it, fetches one byte and
	 * recurses for the rest. At end of stream it returns fewer bits than requested.
	 */
	public int[] readBits(int count)
		throws IOException
	{	if(count <= 0)
			return new int[0];
		int missing = count - bitBufferRemainingBits;
		if(missing <= 0)
		{	int bits[] = new int[count];
			// Starts at the highest unread bit. Example: buffer 0xA0 with 8 bits left yields 1, 0,
			// 1, 0 for four bits.
			int shift = bitBufferRemainingBits - 1;
			mask = 1 << shift;
			for(int n = 0; n < count; n++)
			{	bits[n] = bitBuffer & mask;
				bits[n] >>>= shift - n;
				mask >>>= 1;
			}

			bitBufferRemainingBits -= count;
			return bits;
		}
		int head[] = readBits(bitBufferRemainingBits);
		bitBuffer = is.read();
		if(bitBuffer == -1)
			return head;
		bitBufferRemainingBits = 8;
		int tail[] = readBits(missing);
		int total = head.length + tail.length;
		int result[] = new int[total];
		System.arraycopy(head, 0, result, 0, head.length);
		System.arraycopy(tail, 0, result, head.length, tail.length);
		return result;
	}
}
