package raldatix.PDF.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.Deflater;

/**
 *
 *  The "filtering" class. It performs the encoding filters used for PDF
 *  streams and strings.
 */

public class PdfEncoding {
    /**
     *  A static constant to represent the ASCII85 (BASE-85) filter.
     */
    public static final int ASCII85 = 1;
    /**
     *  A static constant to represent the ASCIIHex filter.
     */
    public static final int ASCIIHEX = 2;
    /**
     *  A static constant to represent the LZW filter.
     */
    public static final int LZW = 3;
    /**
     *  A static constant to represent the Flate filter.
     */
    public static final int FLATE = 4;
    /**
     *  A static constant to represent the RunLength filter.
     */
    public static final int RUNLENGTH = 6;
    /**
     *  A static constant to represent the DCT filter.
     */
    public static final int DCT = 7;

    /**
     * Name: ASCII85Encoding
     *
     * Summary: This method converts a string to ASCII85 (BASE-85) data. This is a 25% "expansion" of data.
     *
     * @param str The string to be converted.
     * @return Returns the ASCII85 encoded string.
     *
     */

    public static String ASCII85Encoding (String str) {

		byte [] myBytes = str.getBytes ();

		return ASCII85Encoding (myBytes);
    }

    /**
     * Each group of 4 bytes, read big-endian, becomes 5 base-85 digits offset by 33 ('!'), most
     * significant first, and a zero group becomes 'z'. A final group of n bytes (1..3) is
     * zero-padded and only n+1 digits are kept, then "~>" ends the data. Example: bytes 0,0,0,1
     * give "!!!!\"". Empty input gives just "~>".
     */
    public static String ASCII85Encoding (byte [] myBytes) {

		int dataLen = myBytes.length;
		int newBytes[] = new int[dataLen];

		// signed bytes are mapped to the range 0..255
		for (int i = 0; i<dataLen; i++) newBytes[i] = (256 + myBytes[i]) % 256;

		// A long holds a group value up to 2^32 - 1 without sign trouble.
		long a;
		int i, len, b;
		// This leaves room for 5 characters per group, the partial group and the 2-character end
		// marker.
		byte[] tuple = new byte[dataLen * 5 / 4 + 2 + 5];
		i = 0;
		len = 0;
		while (i < dataLen - dataLen % 4) {
			a = newBytes[i++];
			b = 1;
			while (b < 4) {
				a <<= 8;
			a = a + newBytes[i++];
				b++;
			}
			if (a != 0) {
				b = 4;
				while (b >= 0) {
					tuple[len + b] = (byte) ((a % 85) + 33);
					a /= 85;
					b--;
				}
				len += 5;
			} else {
				tuple[len] = 'z';
				len++;
			}
		}
		// A short final group is never written as 'z', even when its bytes are zero.
		if (dataLen % 4 != 0) {
			a = newBytes[dataLen - dataLen % 4];
		for (i = dataLen - dataLen % 4 + 1; i < dataLen; i++) {
			a <<= 8;
			a = a + newBytes[i];
		}
		// need to multiply by 2^(8* (4 - (dataLen % 4)))
		for (i = dataLen % 4; i < 4; i ++) a <<= 8;
		for (i = 4; i >= 0; i--) {
			tuple[len + i] = (byte) (a % 85 + 33);
			a /= 85;
		}
		// n leftover bytes need n+1 digits, and the rest come only from the padding. Example: 1
		// byte gives 2 characters.
		len += dataLen % 4 + 1;
		}
		tuple[len]= '~';
		tuple[len+1]= '>';
		len +=2;
		return new String(tuple, 0, len);
    }

    /**
     * This is the same encoding over a stream, read in 100 KB chunks, and only the end marker
     * follows the last chunk. It returns the number of characters written; any exception prints a
     * message and returns the count so far.
     */
    public static int ASCII85EncodingStream (FileInputStream fInput, FileOutputStream fOutput) {

		int bytesProcessed = 0;
		int bufferSize = 100 * 1024;
		boolean EOF = false;
		byte[] myBytes = new byte[bufferSize];
		int bytesRead;
		int bufferLen = 0;
		int buffer[] = new int[8];

		int[] newBytes;

		long a;
		int i, len, b;

		try {
		while (!EOF) {
			// read next bufferSize bytes into myBytes[]
			// if bytesRead equals -1 then we're at the end of the file.
			if ((bytesRead = fInput.read(myBytes, 0, bufferSize)) == -1) {
				EOF = true;
				break;
			}

			// bytes left over from the previous read are carried in buffer[]
			newBytes = new int[bytesRead + bufferLen];
			// The first bufferLen slots stay unused here. Those positions are filled from
			// buffer[], which already holds values 0..255.
			byte[] joinedMyBytes = new byte[bytesRead + bufferLen];
			System.arraycopy(myBytes, 0, joinedMyBytes, bufferLen, bytesRead);
			int dataLen = joinedMyBytes.length;

			System.arraycopy(buffer, 0, newBytes, 0, bufferLen);

			for (i = bufferLen; i<dataLen; i++) newBytes[i] = (256 + joinedMyBytes[i]) % 256;

			byte[] tuple = new byte[dataLen * 5 / 4 + 2 + 5];
			i = 0;
			len = 0;
			while (i < dataLen - dataLen % 4) {
			a = newBytes[i++];
			b = 1;
			while (b < 4) {
				a <<= 8;
				a = a + newBytes[i++];
				b++;
			}
			if (a != 0) {
				b = 4;
				while (b >= 0) {
					tuple[len + b] = (byte) ((a % 85) + 33);
						a /= 85;
					b--;
				}
				len += 5;
			} else {
				tuple[len] = 'z';
				len++;
			}
			}

			bufferLen = 0;
			if (dataLen % 4 != 0) {
			// Trailing 1 to 3 bytes are held back, so groups never split across chunks.
			for (b = dataLen - dataLen % 4; b < dataLen; b++) buffer[bufferLen++] = newBytes[b];
			}
			bytesProcessed += len;
			fOutput.write(tuple, 0, len);
		}

		// process remaining "buffered" data
		int dataLen = bufferLen;
		newBytes = new int[dataLen];
		System.arraycopy(buffer, 0, newBytes, 0, dataLen);

		byte[] tuple = new byte[dataLen * 5 / 4 + 2 + 5];
		i = 0;
		len = 0;

		if (bufferLen != 0) {
			// dataLen equals bufferLen, so this starts at index 0.
			a = newBytes[dataLen - bufferLen];
			for (i = dataLen - bufferLen + 1; i < dataLen; i++) {
			a <<= 8;
			a = a + newBytes[i];
			}
			for (i = bufferLen; i < 4; i ++) a <<= 8;
			for (i = 4; i >= 0; i--) {
			tuple[len + i] = (byte) (a % 85 + 33);
			a /= 85;
			}
			len += bufferLen + 1;
		}

		tuple[len]= '~';
		tuple[len+1]= '>';
		len +=2;

		fOutput.write(tuple, 0, len);
		bytesProcessed += len;

		} catch (Exception e) {System.out.println("File Error in ASCII85EncodingStream");}

		return bytesProcessed;
    }

    public static String ASCIIHexEncoding(String str) {
        byte [] myBytes = str.getBytes();

		return ASCIIHexEncoding (myBytes);
    }

    public static String ASCIIHexEncoding(byte [] myBytes) {

	// ">" is the ASCIIHex end marker; no opening "<" is added.
	return stringToASCIIHex (myBytes) + ">";
    }

    /**
     * Name: DCTEncoding
     *
     * Summary: This method generates a JPG bitstream to be used in the PDF
     *			file DCT stream.
     *
     * @param str byte array representing original image.
     * @param xPixels x dimension of image
     * @param yPixels y dimension of image
     * @return Corresponding JPG file bitstream.
     *
     */
    public static byte[] DCTEncoding (byte[] str, int xPixels, int yPixels) {
		JpegEncoder myJpeg = new JpegEncoder();

		myJpeg.encodeStart(xPixels, yPixels);

		// add the pixels to the image
		myJpeg.encodePixels(str);
		myJpeg.encodeDone();

		// retrieve the encoded JPEG data
		return myJpeg.getValue();
    }

    public static byte[] FlateEncoding(String str) {
        byte [] myBytes = str.getBytes();

		return FlateEncoding (myBytes);
    }

    /**
     * Name: FlateEncoding
     *
     * Summary: This method converts a byte array to ZIP Flate data.
     *
     * @param myBytes The array to be converted.
     * @return Returns the encoded string.
     *
     */

    public static byte[] FlateEncoding(byte[] myBytes) {

		// Compressor with the default compression level
		Deflater compresser = new Deflater();

		byte[] buf = new byte[myBytes.length+15];
		byte[] output = new byte[myBytes.length+15];
		int origLen = 0;
		int processCounter = 0;

		// Give the compressor the data to compress
		compresser.setInput(myBytes, 0, myBytes.length);

		// Compress the data
		while (!(compresser.needsInput())) {
			// deflate may return 0 while it buffers data. This loop only runs until all input has
			// been taken.
			origLen = compresser.deflate(buf);
			if (origLen > 0) {
				output = growBuffer(output, processCounter + origLen);
				System.arraycopy(buf, 0, output, processCounter, origLen);
				processCounter += origLen;
			}
		}

		if (!(compresser.finished())) {
			// finish() lets the buffered data and the stream trailer come out, and deflate is
			// called until finished() is true.
			compresser.finish();
			while (!(compresser.finished())) {
			origLen = compresser.deflate(buf);
				if (origLen > 0) {
				output = growBuffer(output, processCounter + origLen);
				System.arraycopy(buf, 0, output, processCounter, origLen);
						processCounter += origLen;
				}
			}
		}

		// Truncate the output
		byte [] output2 = new byte [processCounter];
		System.arraycopy(output, 0, output2, 0, processCounter);
		compresser.end();

		// Return the final compressed data
		return output2;
    }

    private static byte[] growBuffer(byte[] arr, int needed) {
		if (needed <= arr.length) return arr;
		byte[] bigger = new byte[Math.max(needed, arr.length * 2)];
		System.arraycopy(arr, 0, bigger, 0, arr.length);
		return bigger;
    }

    public static byte [] LZWEncoding (String str) {

		byte [] bytes = str.getBytes();

		return LZWEncoding (bytes);
	}
    /**
     * Name: LZWEncoding
     *
     * Summary: This method converts a string to LZW data.
     *
     * @param myBytes   The byte array to be converted.
     * @return Returns the LZW encodeded array.
     *
     */
    public static byte [] LZWEncoding (byte [] myBytes) {
		int i, j;

		// Huge array to store the integers to write to the bytestring;
		// the extra room holds the clear code, the last code and the end-of-data padding
		int [] numstowrite = new int [myBytes.length + (myBytes.length / 2) + 10];
		int ntwcount = 0;

		Vector chfinds = new Vector (1, 1);
		int numsets = 0;
		int tablesize = 512;
		int tablepos = myBytes.length+258;

		if (tablepos>=4096) tablepos = 4096;

		// Each input byte adds at most one entry, so myBytes.length + 258 slots cover every
		// nextcode.
		LZWNode [] mytable = new LZWNode [myBytes.length+258];

		LZWNode currnode;

		// initialize table for the 256 single-byte strings; codes 256 and 257 are reserved
		for (i = 0; i < 255; i++) mytable[i] = new LZWNode ((byte) i, -1, i+1);

		currnode = new LZWNode ((byte) 0xFF, -1, -1);
		mytable[255] = currnode;

		// first table entry to search for the next byte of the current string
		int childpos = 0;

		int oldchcode = -1;

		int nextcode = 258;

		numstowrite [ntwcount] = 256;

		for (int currch = 0; currch < myBytes.length; currch++) {
			i = childpos;

			// Walk the entries below the current string, looking for one whose value is this byte.
			// A result of -1 means the string extended by this byte is new.
			while ((i != -1) && (mytable [i].value != myBytes [currch]))
			i = mytable [i].right;

			if (i != -1) {
				oldchcode = i;
				childpos = mytable [i].left;
			}

			else {
				// The longest known string is emitted, and the string extended by this byte
				// becomes a new entry, linked in as the first child of that string.
				numstowrite[++ntwcount] = oldchcode;

				currnode = new LZWNode (myBytes[currch], -1, childpos);

				mytable[nextcode] = currnode;
				mytable [oldchcode].left = nextcode;

					// Widths grow when nextcode reaches 512, 1024 and 2048, and at 4096 the table
					// is reset instead. chfinds records the code index from which each change
					// applies, so the packer can follow it.
					if (nextcode == (tablesize << numsets)) {
					if (numsets>=3) {
						// numsets restarts every 4 cycles. tablesize doubles each cycle. 9,10,11,12 bits/char.
						numstowrite[++ntwcount] = 256;
						// The reset record points at this second clear code, so the packer writes
						// the first one at 12 bits and this one at 9 bits.
						numstowrite[++ntwcount] = 256;
						chfinds.addElement (new Integer (ntwcount));

						for (j = 0; j < 255; j++)
							mytable[j] = new LZWNode ((byte) j, -1, j+1);

						currnode = new LZWNode ((byte) 0xFF, -1, -1);
						mytable[255] = currnode;

						childpos = 0;
						oldchcode = -1;
						nextcode = 258;
						numsets = 0;

						// process the current byte again with the fresh table
						currch--;
						continue;
					}
								numsets++;
						chfinds.addElement (new Integer (ntwcount));
				}
				nextcode++;
				// Restart the current string with the unmatched byte alone. The search among the
				// roots always succeeds, so oldchcode never ends as -1 here.
				oldchcode = 0;
				while ((oldchcode != -1) && (mytable [oldchcode].value != myBytes [currch]))
					oldchcode = mytable [oldchcode].right;
				childpos = mytable [oldchcode].left;
			}

		}

		chfinds.addElement (new Integer (Integer.MAX_VALUE));
		numstowrite[++ntwcount] = oldchcode;

		// A breakeven of 0 still adds 8 codes of 257. Afterwards the total count of codes is a
		// multiple of 8.
		int breakeven = (ntwcount+1) % 8;

		// pad with end-of-data codes up to a multiple of 8 codes
		for (i = 0; i<8-breakeven; i++) numstowrite[++ntwcount] = 257;

		byte[] myBytes2 = new byte [ntwcount*2];

		int tempInt = 0;
		int residual = 0;
		int offset = 0;
		int bytecounter = 0;
		// Codes are packed most significant bit first. maxsize is the width beyond 8 bits, so 1
		// means 9-bit codes, and offset counts the bits of the previous code still held in
		// residual.
		int maxsize = 1;
		int counter = 0;

		for (i = 0; i<=ntwcount; i++) {

			// Each recorded index widens codes by one bit from that code on, and every fourth
			// record drops back to 9 bits. The Integer.MAX_VALUE entry keeps elementAt in range
			// after the last real record.
			if (((Integer) chfinds.elementAt (counter)).intValue()==i) {
				maxsize++;
				if ((counter + 1) % 4 ==0) maxsize = 1;
				counter++;
			}
			offset += maxsize;
			tempInt = numstowrite[i] >> offset;
			// The residual bits fill the top of this byte and the high part of the code fills the
			// rest. Example: the first code, 256 at 9 bits, gives offset 1, byte 0x80 and a
			// residual of 0.
			myBytes2 [bytecounter] = (byte) ((residual << (8 + maxsize - offset)) + tempInt);

			bytecounter++;
			residual = numstowrite [i] - (tempInt << offset);

			// Once 8 or more bits are pending, a whole byte is emitted from the residual.
			if (offset >= 8) {
				offset -= 8;
				myBytes2 [bytecounter] = (byte) (residual >> offset);
				residual -= (myBytes2 [bytecounter] << offset);
				bytecounter++;
			}
		}

		byte[] myBytes3 = new byte [bytecounter];
		System.arraycopy (myBytes2, 0, myBytes3, 0, bytecounter);

		return (myBytes3);
    }

    /**
     * This works in two passes. Codes are first collected as 4-byte big-endian ints in a uniquely
     * named temporary file in the working directory, then read back and bit-packed to fOutput. It returns the packed
     * byte count, and bufferSize also sizes the code array.
     */
    public static int LZWEncodingStream (FileInputStream fInput, FileOutputStream fOutput, int bufferSize) {

		int bytesProcessed = 0;
		int i, j;
		boolean EOF = false;
		byte [] mytempbytes;
		int bytesRead;
		byte[] myBytes = new byte[bufferSize];
		byte[] myNewBytes;
		int numIterations = 0;
		// number of codes already written to the temporary file
		int codesWritten = 0;

		// Huge array to store the integers to write to the bytestring
		int [] numstowrite = new int [bufferSize + 100];
		byte[] myBytes2 = new byte [(bufferSize + 100) * 4];
		int ntwcount = 0;

		Vector chfinds = new Vector (1, 1);
		int tablepos = 4096;

		LZWNode [] mytable = new LZWNode [tablepos + 1];
		LZWNode currnode;

		// initialize table for the 256 single-byte strings; codes 256 and 257 are reserved
		for (i = 0; i<255; i++) mytable[i] = new LZWNode ((byte) i, -1, i+1);

		currnode = new LZWNode ((byte) 0xFF, -1, -1);
		mytable[255] = currnode;

		int childpos = 0;
		int oldchcode = -1;
		int nextcode = 258;
		int numsets = 0;
		int tablesize = 512;
		int currposchecker;

		// 256 = clear table code
		numstowrite [ntwcount] = 256;

		File tempFile = null;
		FileOutputStream fOut = null;
		FileInputStream fInputTemp = null;

		try {

		// the unpacked codes are first collected in a temporary file
		tempFile = File.createTempFile ("temp", ".lzw", new File ("."));
		fOut = new FileOutputStream (tempFile);

		while (!EOF) {

			// read next bufferSize bytes into myBytes[]
			// if bytesRead equals -1 then we're at the end of the file.
			if ((bytesRead = fInput.read(myBytes, 0, bufferSize)) == -1) {
					EOF = true;
					break;
			}

			numIterations++;

			myNewBytes = new byte[bytesRead];
			System.arraycopy(myBytes, 0, myNewBytes, 0, bytesRead);

			for (currposchecker = 0; currposchecker<myNewBytes.length; currposchecker++) {

				// flush the collected codes before the array can overflow
				if (ntwcount >= bufferSize - 1) {
					for (j = 0; j<=ntwcount; j++) {
						myBytes2[4 * j] = (byte) (numstowrite[j] >> 24);
						myBytes2[4 * j + 1] = (byte) (numstowrite[j] >> 16);
						myBytes2[4 * j + 2] = (byte) (numstowrite[j] >> 8);
						myBytes2[4 * j + 3] = (byte) (numstowrite[j]);
					}
					fOut.write(myBytes2, 0, (ntwcount + 1) * 4);
					codesWritten += ntwcount + 1;
					// With ntwcount at -1, the next ++ntwcount writes slot 0. codesWritten keeps
					// indices global, so chfinds entries stay valid across flushes.
					ntwcount = -1;
				}

				i = childpos;

				while ((i != -1) && (mytable [i].value != myNewBytes [currposchecker]))
				i = mytable[i].right;

			if (i != -1) {
						oldchcode = i;
				childpos = mytable[i].left;
			}

					else {
				numstowrite[++ntwcount] = oldchcode;

						currnode = new LZWNode (myNewBytes[currposchecker], -1, childpos);

						mytable[nextcode] = currnode;
						mytable [oldchcode].left = nextcode;

						if (nextcode == (tablesize << numsets)) {

							if (numsets>=3) {

								// numsets restarts every 4 cycles. tablesize doubles each cycle.
								numstowrite[++ntwcount] = 256;
								numstowrite[++ntwcount] = 256;
								// The index is global: the codes already flushed plus the position
								// in this batch.
								chfinds.addElement (new Integer (codesWritten + ntwcount));

								for (j = 0; j < 255; j++) mytable[j] = new LZWNode ((byte) j, -1, j+1);

								currnode = new LZWNode ((byte) 0xFF, -1, -1);

								mytable[255] = currnode;

								childpos = 0;
								oldchcode = -1;
								nextcode = 258;
								numsets = 0;

								// process the current byte again with the fresh table
								currposchecker--;
								continue;
							}

							numsets++;
							chfinds.addElement (new Integer (codesWritten + ntwcount));
						}
						nextcode++;
						oldchcode = 0;

						while ((oldchcode!=-1) && (mytable [oldchcode].value != myNewBytes [currposchecker]))  oldchcode = mytable[oldchcode].right;

						childpos = mytable [oldchcode].left;
					}
			}
		}

	chfinds.addElement (new Integer (Integer.MAX_VALUE));
	numstowrite[++ntwcount] = oldchcode;

		// The padding counts every code of the stream, not just this batch.
		int breakeven = (codesWritten+ntwcount+1) % 8;

		// pad with end-of-data codes up to a multiple of 8 codes
		for (i = 0; i<8-breakeven; i++) numstowrite[++ntwcount] = 257;

		for (j = 0; j<=ntwcount; j++) {
			myBytes2[4 * j] = (byte) (numstowrite[j] >> 24);
			myBytes2[4 * j + 1] = (byte) (numstowrite[j] >> 16);
			myBytes2[4 * j + 2] = (byte) (numstowrite[j] >> 8);
			myBytes2[4 * j + 3] = (byte) (numstowrite[j]);
		}

		fOut.write(myBytes2, 0, (ntwcount + 1) * 4);

			fOut.close();

			// Each code takes 4 bytes, so one read of bufferSize * 4 bytes returns at most
			// bufferSize codes.
			fInputTemp = new FileInputStream (tempFile);

			byte[] writetempbytes;

			int numscounter = 0;
			int bytecounter;
			int tempInt;
			int residual = 0;
			// offset, residual and maxsize persist across chunks, so a code split at a chunk
			// boundary continues into the next chunk's bytes.
			int offset = 0;
			int maxsize = 1;
			int lastcode;

			EOF = false;
			numIterations = 0;
			codesWritten = 0;

			while (!EOF) {

				// read the next codes back from the temporary file
				// if bytesRead equals -1 then we're at the end of the file.
				if ((bytesRead = fInputTemp.read(myBytes2, 0, bufferSize * 4)) == -1) {
						EOF = true;
						break;
				}

				numIterations++;

				numstowrite = new int [bytesRead / 4];
				lastcode = bytesRead / 4 - 1;

				for (j = 0; j<=lastcode; j++) {
					// the checks on the next lines are necessary because if no check is done, byte values get sign-extended. Hence
					// a -ving number will have the left-most bit set to 1, and (byte) -1 gets convrted to (integer) 0xFFFFFFFF.
					numstowrite[j] = (myBytes2[4 * j] >= 0 ? (int) (myBytes2[4 * j]) : (myBytes2[4 * j] + 256)) << 24;
					numstowrite[j] += (myBytes2[4 * j + 1] >= 0 ? (int) (myBytes2[4 * j + 1]) : (myBytes2[4 * j + 1] + 256)) << 16;
					numstowrite[j] += (myBytes2[4 * j + 2] >= 0 ? (int) (myBytes2[4 * j + 2]) : (myBytes2[4 * j + 2] + 256)) << 8;
					numstowrite[j] += (myBytes2[4 * j + 3] >= 0 ? (int) (myBytes2[4 * j + 3]) : (myBytes2[4 * j + 3] + 256));
				}

				writetempbytes = new byte[(lastcode + 1) * 2];

				bytecounter = 0;

				for (j = 0; j<=lastcode; j++) {

					// j + codesWritten is the global code index that chfinds uses.
					if ((j + codesWritten == ((Integer) chfinds.elementAt (numscounter)).intValue())) {
						maxsize++;
						if ((numscounter + 1) % 4 ==0) maxsize = 1;
						numscounter++;
					}

					offset += maxsize;

					tempInt = numstowrite[j] >> offset;

					writetempbytes [bytecounter] = (byte) ((residual << (8 + maxsize - offset)) + tempInt);

					bytecounter++;
					residual = numstowrite [j] - (tempInt << offset);

					if (offset >= 8) {
						offset -= 8;
						writetempbytes [bytecounter] = (byte) (residual >> offset);
						residual -= (writetempbytes [bytecounter] << offset);
						bytecounter++;
					}
				}

				codesWritten += lastcode + 1;
				mytempbytes = new byte[bytecounter];

				System.arraycopy (writetempbytes, 0, mytempbytes, 0, bytecounter);

				// adds the compressed data to the output stream
				fOutput.write(mytempbytes, 0, mytempbytes.length);

				// include compressed stream's contribution to filesize
				bytesProcessed += mytempbytes.length;
			}

			fInputTemp.close();
			File myFile = tempFile;
			myFile.delete();
			return bytesProcessed;
		}

		catch (IOException IOe) {
			// an I/O error ends the encoding; the bytes written so far are reported
		}
		finally {
			try { if (fOut != null) fOut.close(); } catch (IOException e) {}
			try { if (fInputTemp != null) fInputTemp.close(); } catch (IOException e) {}
			if (tempFile != null) tempFile.delete();
		}

		return bytesProcessed;

    }

    public static byte [] RunLengthEncoding (String str) {

		byte[] bytes = str.getBytes();

		return RunLengthEncoding (bytes);
    }

    /**
     * Name: RunLengthEncoding
     *
     * Summary: This method converts a byte array to RunLength data.
     *
     * @param myBytes The array to be converted.
     * @return Returns the encoded data.
     *
     */
    public static byte [] RunLengthEncoding (byte [] myBytes) {

		byte[] myCompressedBytes = new byte [(myBytes.length / 127 + 1) * (127 + 1) + 1];

		// j is the start of the bytes not yet written and k is the output length. bytePairsFlag is
		// true while inside a run of equal bytes.
		int i = 1, j = 0, k = 0;
		boolean bytePairsFlag = false;

		while (i < myBytes.length) {

			if (i > j) {

			if (myBytes[i - 1] == myBytes[i]) {

					if (!bytePairsFlag) {
					bytePairsFlag = true;
					if (i - 1 > j) {
							myCompressedBytes[k++] = (byte) (i - 2 - j);
							for (int l = j; l < i - 1; l++)
						myCompressedBytes[k++] = myBytes[l];
							j = i - 1;
					}
				} else {

					if (i - j >= 127) {
						myCompressedBytes[k++] = (byte) (257 - (i - j + 1));
						myCompressedBytes[k++] = myBytes[i];
						j = i + 1;
					}
					}
				} else {
					if (bytePairsFlag) {
					bytePairsFlag = false;
					myCompressedBytes[k++] = (byte) (257 - (i - j));
						myCompressedBytes[k++] = myBytes[i - 1];
						j = i;
				} else {

					if (i - j >= 127) {
						myCompressedBytes[k++] = (byte) (i - j);
						for (int l = j; l <= i; l++)
						myCompressedBytes[k++] = myBytes[l];
						j = i + 1;
					}
					}
				}
			}
			i++;
		}

		if (j < myBytes.length) {
			if (bytePairsFlag) {
				myCompressedBytes[k++] = (byte) (257 - (myBytes.length - j));
				myCompressedBytes[k++] = myBytes[j];
			} else {
				myCompressedBytes[k++] = (byte) (myBytes.length - j - 1);
				for (int l = j; l < myBytes.length; l++)
					myCompressedBytes[k++] = myBytes[l];
			}
		}

		// 0x80 (128) ends the data.
		myCompressedBytes[k++] = (byte) 0x80;

		byte[] myBytes2 = new byte[k];
		System.arraycopy (myCompressedBytes, 0, myBytes2, 0, k);
		return myBytes2;
    }

    /**
     * Name: compress
     *
     * Summary: This method compresses their data and performs the specified
     *          encoding on it.
     *
     * @param tempBytes 	String or image streamed data.
     * @param compMode		PDFspecifier: Which compression scheme to use
     * @param encMode		PDFspecifier: Which encoding scheme to use
     * @return Final bitstream ready to be directly inserted into PDF file.
     *
     */
    public static String compress (String tempBytes, int compMode, int encMode) {

		String returnString = "";
		byte [] myBytes = new byte [0];

		// Only FLATE and LZW compress. Any other compMode leaves myBytes empty, so the result
		// holds no data from tempBytes.
		switch (compMode) {

			case FLATE :
				myBytes = FlateEncoding (tempBytes);
				break;

			case LZW:
				myBytes = LZWEncoding (tempBytes);
				if (myBytes == null) myBytes = tempBytes.getBytes();
				break;

			default:
				break;
		}

		switch (encMode) {
			case ASCII85:
			returnString = ASCII85Encoding (myBytes) + "\n";
			break;

			case ASCIIHEX:
			returnString = ASCIIHexEncoding (myBytes) + "\n";
			break;

			default:
				// ISO-8859-1 keeps each byte as one char, so the binary data and its length survive.
				returnString = new String (myBytes, java.nio.charset.StandardCharsets.ISO_8859_1);
				break;
		}
		return returnString;
    }

    /**
     * Unlike the byte-array overload, this result ends with ">".
     */
    public static String stringToASCIIHex (String str) {

        byte [] myBytes = str.getBytes();

		return ASCIIHexEncoding (myBytes);
    }

    /**
     * Name: stringToASCIIHex
     *
     * Summary: This method converts a string to ASCIIHex data.
     *
     * @param myBytes The string to be converted.
     * @return Returns the ASCIIHex encoded string.
     *
     */
    public static String stringToASCIIHex (byte [] myBytes) {

		int i;
		StringBuffer sb = new StringBuffer (myBytes.length);
		int currVal;

		for (i = 0; i<myBytes.length; i++) {
			currVal = myBytes[i];
			if (currVal<0) currVal += 256;
			// Each byte gives two lowercase hex digits, e.g. 10 gives "0a".
			if (currVal<0x10) sb.append ("0" + Integer.toHexString (currVal));
				else sb.append (Integer.toHexString (currVal));
		}

		return sb.toString();
    }

    /**
     * Member function:
     * stringToHex()
     * Summary: This member function takes a string and converts it to a Hex
     *		    between < >. More info see spec.
     * @param str	string to hex encode
     * @return  string representing hex version of inputted string
     *
     */

    public static String stringToHex (String str) {

		// This builds a PDF hex string, e.g. "A" gives "<41>". getBytes uses the platform default
		// charset.
		String string2 = "<";

		string2 += stringToASCIIHex (str.getBytes()) + ">";

		return string2;
    }

    /**
     * Summary: This method converts the specified string to Unicode.
     *
     * @param str The string to be converted.
     * @return Returns the encoded string.
     *
     */
    public static String stringToUnicode(String str) {
        return stringToUnicode(str,null);
    }

    /**
     * Summary: This method converts the specified string to Unicode.
     *
     * @param str The string to be converted.
     * @return Returns the encoded string.
     *
     */
    public static String stringToUnicode(String str, String langCode) {
        // "<FEFF" opens a UTF-16BE hex text string. A language code goes between two 001B escapes,
        // with each of its chars as bare hex, e.g. "en" gives "656e".
        String outputString="";
        if(langCode!=null) {
            outputString="001B"+ stringToUnicode(langCode,false) +"001B";
        }
        outputString+=stringToUnicode(str,true);
        outputString="<FEFF"+ outputString+">";
        return outputString;
	}

    /**
     * With unicode true, every char becomes 4 hex digits, e.g. 'A' gives "0041" and 0xE9 gives
     * "00e9". With false, no padding is added, and surrogate pairs come out as two separate units.
     */
    private static String stringToUnicode(String str, boolean unicode) {
        StringBuffer sb = new StringBuffer (str.length());
        char currVal;

        for (int i = 0; i<str.length(); i++) {
            currVal = str.charAt(i);
            if( unicode && currVal<256 ) {
                if (currVal<0x10) sb.append ("000" + Integer.toHexString (currVal));
                else sb.append ("00" + Integer.toHexString (currVal));
            } else if (unicode && currVal<0x1000) sb.append ("0" + Integer.toHexString (currVal));
            else sb.append(Integer.toHexString (currVal));
        }
        return sb.toString();
	}
}
