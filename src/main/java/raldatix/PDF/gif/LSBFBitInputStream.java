/*
 * Reads bits least-significant first from an InputStream, the order GIF packs LZW codes, buffering
 * one byte at a time.
 */
package raldatix.PDF.gif;

import java.io.IOException;
import java.io.InputStream;

public class LSBFBitInputStream
{
	
	protected int bitBuffer;
	protected int mask;
	protected int bitBufferRemainingBits;
	protected InputStream is;
	public LSBFBitInputStream(InputStream input)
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
	 * Takes bits from bit 0 upward, recursing across byte boundaries; at end of stream it prints a
	 * notice and returns a short array.
	 */
	public int[] readBits(int count)
		throws IOException
	{	if(count <= 0)
			return new int[0];
		int missing = count - bitBufferRemainingBits;
		if(missing <= 0)
		{	int bits[] = new int[count];
			// 8 - remaining is the index of the next unread bit; with 3 left, reading starts at
			// bit 5.
			int shift = 8 - bitBufferRemainingBits;
			mask = 1 << shift;
			for(int n = 0; n < count; n++)
			{	bits[n] = bitBuffer & mask;
				bits[n] >>>= shift + n;
				mask <<= 1;
			}

			bitBufferRemainingBits -= count;
			return bits;
		}
		int head[] = readBits(bitBufferRemainingBits);
		bitBuffer = is.read();
		if(bitBuffer == -1)
		{	System.out.println("end of stream hit while readBits");
			return head;
		}
		bitBufferRemainingBits = 8;
		int tail[] = readBits(missing);
		int total = head.length + tail.length;
		int result[] = new int[total];
		System.arraycopy(head, 0, result, 0, head.length);
		System.arraycopy(tail, 0, result, head.length, tail.length);
		return result;
	}

	/**
	 * Packs the bits with the first one least significant, so 1, 0, 1 gives 5. Counts are limited
	 * to 0-12, which covers 12-bit codes and 8-bit length bytes. A short read throws instead of
	 * returning a partial value.
	 */
	public int readIntPrecisely(int count)
		throws IOException
	{	int value = 0;
		if(count > 12 || count < 0)
			throw new IOException("Cann't read " + count + " precisely out of lsbf bit stream as an int!");
		int bits[] = readBits(count);
		if(bits.length != count)
			throw new IOException("Cann't read " + count + " precisely out of lsbf bit stream!");
		for(int n = 0; n < bits.length; n++)
			value |= bits[n] << n;

		return value;
	}

	
}
