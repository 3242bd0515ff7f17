/*
 * Parses a GIF file into a Gif holding GifImage frames and decodes each frame's LZW data into one
 * palette index per byte. getGifImage reads the header and global color table, then walks the
 * blocks: image descriptors go through gifLZWDecode, extensions are skipped and the trailer ends
 * the loop. gifLZWDecode builds the starting code table and reads the first sub-block length, then
 * hands off to deGifLZWSeg, which decodes one run between clear codes. Codes come from
 * nextGifLZWCode, which reads them least-significant-bit first and tracks the position inside the
 * current data sub-block through the two-element blockState array shared by all three methods.
 */
package raldatix.PDF.gif;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.DataFormatException;

public class CompressionAlgorithm
{
	/**
	 * Decodes codes until the end code. A clear code truncates the table and recurses, so each
	 * clear code adds a stack frame. Code width starts at minCodeSize + 1 and grows by one when
	 * the table size reaches 1 << codeLength, up to 12 bits. Example: minCodeSize 2 gives clear 4
	 * and end 5, and codes start at 3 bits. The table starts at 6 entries, and once it reaches 8
	 * the width becomes 4.
	 */
	private static void deGifLZWSeg(int[] blockState, LSBFBitInputStream input, OutputStream out, int minCodeSize, Vector table)
		throws IOException, DataFormatException
	{
		// blockState[0]: bits in the current data sub-block, blockState[1]: bits of it already read
		int codeLength = minCodeSize + 1;
		byte noCode = -1;
		int clearCode = 1 << minCodeSize;
		int endCode = clearCode + 1;
		int code = nextGifLZWCode(blockState, codeLength, input, minCodeSize);
		byte codeKind = 0;
		if (code == endCode)
			codeKind = 1;
		else if (code == clearCode)
			codeKind = 2;
		else
			codeKind = 0;
		boolean done = false;
		switch (codeKind)
		{
		case 1: // '\001'
			done = true;
			// Discards the padding bits left in the current sub-block, so the reader ends exactly
			// at the sub-block boundary.
			int padding = blockState[0] - blockState[1];
			if (padding > 0)
				input.readBits(padding);
			break;

		case 2: // '\002'
			done = true;
			// Keeps only the roots and the two clear/end placeholders; the recursive call restarts
			// the width at minCodeSize + 1.
			table.setSize((1 << minCodeSize) + 2);
			deGifLZWSeg(blockState, input, out, minCodeSize, table);
			break;

		default:
			// The first code after a clear has no previous string, so it is emitted without adding
			// a table entry.
			if (code >= table.size())
				throw new DataFormatException("GIF LZW code out of range!");
			byte entry[] = (byte[])table.elementAt(code);
			out.write(entry);
			int previousCode = code;
			do
			{
				if (done)
					break;
				int nextCode = nextGifLZWCode(blockState, codeLength, input, minCodeSize);
				byte nextKind = 0;
				if (nextCode == endCode)
					nextKind = 1;
				else if (nextCode == clearCode)
					nextKind = 2;
				else
					nextKind = 0;
				switch (nextKind)
				{
				case 1: // '\001'
					done = true;
					int remaining = blockState[0] - blockState[1];
					if (remaining > 0)
						input.readBits(remaining);
					break;

				case 2: // '\002'
					done = true;
					table.setSize((1 << minCodeSize) + 2);
					deGifLZWSeg(blockState, input, out, minCodeSize, table);
					break;

				default:
					// For a known code, emit its string and add the previous string extended by
					// this string's first byte.
					if (nextCode < table.size())
					{
						entry = (byte[])table.elementAt(nextCode);
						out.write(entry);
						byte previousEntry[] = (byte[])table.elementAt(previousCode);
						byte firstByte = entry[0];
						byte newEntry[] = new byte[previousEntry.length + 1];
						System.arraycopy(previousEntry, 0, newEntry, 0, previousEntry.length);
						newEntry[previousEntry.length] = firstByte;
						// The table stops growing at 4096 entries, the 12-bit code limit; later
						// codes reuse the existing entries.
						if (table.size() < 4096)
							table.addElement(newEntry);
						if (table.size() == 1 << codeLength && codeLength < 12)
							codeLength++;
						previousCode = nextCode;
						break;
					}
					// code not yet in the table: previous entry plus its own first byte
					if (nextCode > table.size())
						throw new DataFormatException("GIF LZW code out of range!");
					// Here nextCode equals table.size(). Example: if the previous string is AB,
					// the output and the new entry are ABA.
					byte lastEntry[] = (byte[])table.elementAt(previousCode);
					byte repeatedByte = lastEntry[0];
					byte repeatedEntry[] = new byte[lastEntry.length + 1];
					System.arraycopy(lastEntry, 0, repeatedEntry, 0, lastEntry.length);
					repeatedEntry[lastEntry.length] = repeatedByte;
					out.write(repeatedEntry);
					if (table.size() < 4096)
						table.addElement(repeatedEntry);
					if (table.size() == 1 << codeLength && codeLength < 12)
						codeLength++;
					previousCode = nextCode;
					break;
				}
			} while (true);
			break;
		}
	}

	/**
	 * Reads the whole file and closes it in the finally block. Multi-byte fields are
	 * little-endian.
	 */
	public static Gif getGifImage(String fileName)
		throws FileNotFoundException, IOException, DataFormatException
	{
		Gif gif = new Gif();
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileName));
		try
		{
		byte signature[] = new byte[6];
		in.read(signature, 0, signature.length);
		gif.gifSignature = new String(signature);
		int lowByte = in.read();
		int highByte = in.read();
		// Example: bytes 0x40 then 0x01 give 0x0140 = 320.
		gif.screenWidth = (highByte << 8) + lowByte;
		lowByte = in.read();
		highByte = in.read();
		gif.screenHeight = (highByte << 8) + lowByte;
		lowByte = in.read();
		// The packed byte holds the global table flag in bit 7, the color resolution in bits 4-6
		// and the table size exponent in bits 0-2.
		gif.M = (byte)((lowByte & 0x80) >>> 7);
		gif.cr = (byte)((lowByte & 0x70) >>> 4);
		gif.pixel = (byte)(lowByte & 7);
		gif.backGround = (byte)in.read();
		// Skips the pixel aspect ratio byte.
		in.read();
		if (gif.M == 1)
		{
			// Shift binds looser than +, so this is 1 << (pixel + 1); pixel 7 gives 256 RGB
			// triples.
			int colorCount = 1 << gif.pixel + 1;
			gif.globalColorMap = new byte[colorCount][3];
			for (int index = 0; index < colorCount; index++)
				in.read(gif.globalColorMap[index], 0, gif.globalColorMap[index].length);

		}
		gif.images = new Vector();
		boolean done = false;
		do
		{
			if (done)
				break;
			int next = in.read();
			// Block introducers: 0x3B is the trailer, 0x2C an image descriptor and 0x21 an
			// extension.
			switch (next)
			{
			case 59: // ';'
				done = true;
				break;

			case 44: // ','
				GifImage image = new GifImage();
				next = in.read();
				highByte = in.read();
				image.imageLeft = (highByte << 8) + next;
				next = in.read();
				highByte = in.read();
				image.imageTop = (highByte << 8) + next;
				next = in.read();
				highByte = in.read();
				image.imageWidth = (highByte << 8) + next;
				next = in.read();
				highByte = in.read();
				image.imageHeight = (highByte << 8) + next;
				next = in.read();
				image.M = (byte)((next & 0x80) >>> 7);
				// Bit 6 is the interlace flag and bits 0-2 size the local color table.
				image.I = (byte)((next & 0x40) >>> 6);
				image.pixel = (byte)(next & 7);
				if (image.M != 0)
				{
					if (image.M == 1)
					{
						next = 1 << image.pixel + 1;
						image.localColorMap = new byte[next][3];
						for (int index = 0; index < next; index++)
							in.read(image.localColorMap[index], 0, image.localColorMap[index].length);

					} else
					{
						throw new DataFormatException("gif image M member wrong!");
					}
				}
				// The first data byte is the LZW minimum code size.
				next = in.read();
				// A fresh bit reader over the same buffered stream starts with an empty bit
				// buffer.
				LSBFBitInputStream bitStream = new LSBFBitInputStream(in);
				ByteArrayOutputStream pixels = new ByteArrayOutputStream();
				gifLZWDecode(bitStream, next, pixels);
				// Consumes the byte after the LZW data, which is the block terminator in a
				// well-formed file.
				next = in.read();
				image.imagePixels = pixels.toByteArray();
				gif.images.addElement(image);
				break;

			case 33: // '!'
				// Skips the extension label, then each sub-block by its length byte until a zero
				// length.
				in.read();
				for (int size = in.read(); size > 0; size = in.read())
					for (int skipped = 0; skipped < size; skipped++)
						in.read();
				break;

			// Unknown bytes are skipped one at a time.
			default:
				break;

			// End of stream before the trailer is reported as an error.
			case -1: // '\uFFFF'
				if (next == -1)
					throw new DataFormatException("GIF file has no ending code!");
				done = true;
				break;
			}
		} while (true);
		} finally
		{
			in.close();
		}
		return gif;
	}

	/**
	 * Accepts minimum code sizes 2 through 8. The table holds 2^n single-byte roots, then two
	 * empty entries at the clear and end indexes.
	 */
	public static void gifLZWDecode(LSBFBitInputStream input, int minCodeSize, OutputStream out)
		throws IOException, DataFormatException
	{
		if (input == null || minCodeSize < 2 || minCodeSize > 8)
			throw new DataFormatException("Cann't decode gif file!");
		int rootCount = 1 << minCodeSize;
		Vector table = new Vector(rootCount + 2);
		int value;
		for (value = 0; value <= (1 << minCodeSize) - 1; value++)
		{
			byte entry[] = new byte[1];
			entry[0] = (byte)value;
			table.addElement(entry);
		}

		// placeholders for the clear and end codes
		byte emptyEntry[] = new byte[0];
		table.addElement(emptyEntry);
		emptyEntry = new byte[0];
		table.addElement(emptyEntry);
		int blockState[] = new int[2];
		// The first sub-block length, stored as a bit count; for example, 255 bytes gives 2040
		// bits.
		value = input.readIntPrecisely(8);
		int blockBits = value * 8;
		blockState[0] = blockBits;
		blockState[1] = 0;
		deGifLZWSeg(blockState, input, out, minCodeSize, table);
	}

	/**
	 * A code may straddle two sub-blocks. In that case the method reads the low bits left in the
	 * old block, reads the next length byte, then reads the rest from the new block. Example: 2040
	 * bits, 2038 used, 5-bit code gives overflowBits 3 and lowBits 2. The code is high << 2 plus
	 * low, and bitsUsed becomes 3. If the next length byte is zero, the method returns 0 and
	 * leaves blockState unchanged.
	 */
	private static int nextGifLZWCode(int blockState[], int codeLength, LSBFBitInputStream input, int minCodeSize)
		throws IOException, DataFormatException
	{
		int blockBits = blockState[0];
		int bitsUsed = blockState[1];
		int code = 0;
		int endCode = (1 << minCodeSize) + 1;
		if (bitsUsed + codeLength > blockBits)
		{
			// the code continues in the next data sub-block
			int overflowBits = (bitsUsed + codeLength) - blockBits;
			int lowBits = codeLength - overflowBits;
			int lowPart = input.readIntPrecisely(lowBits);
			int blockLength = input.readIntPrecisely(8);
			if (blockLength != 0)
			{
				int newBlockBits = blockLength;
				newBlockBits *= 8;
				blockBits = newBlockBits;
				blockLength = input.readIntPrecisely(overflowBits);
				bitsUsed = overflowBits;
				int highPart = blockLength;
				code = (highPart << lowBits) + lowPart;
			}
		} else
		{
			code = input.readIntPrecisely(codeLength);
			bitsUsed += codeLength;
		}
		blockState[0] = blockBits;
		blockState[1] = bitsUsed;
		return code;
	}
}
