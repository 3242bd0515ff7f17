/*
 * Round-trips PdfEncoding's LZW, Flate and ASCII85 encoders, and its compress combination, through
 * decoders written here or through java.util.zip.Inflater. lzwDecode and ascii85Decode are public
 * so that PdfFileTest can read the streams the writer produces. sample() supplies the same
 * repetitive text of at least 60000 bytes on every run.
 */
package raldatix.PDF.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.Inflater;

import org.junit.Test;

/**
 * The stream encodings the writer puts in its content and image streams, decoded the way a PDF
 * reader does.
 */
public class PdfEncodingTest {

	/** Text long enough to pass every LZW code width (9 to 12 bits) and a table reset. */
	private static byte[] sample() {
		StringBuilder s = new StringBuilder();
		// The fixed seed 7 makes the sample identical on every run.
		Random r = new Random(7);
		while (s.length() < 60000)
			s.append("BT /F13 8 Tf ").append(r.nextInt(100000)).append(" 0 Td (row)Tj ET\n");
		return s.toString().getBytes();
	}

	@Test
	public void lzwRoundTrip() {
		byte[] data = sample();
		byte[] lzw = PdfEncoding.LZWEncoding(data);
		// Text this repetitive must come out smaller.
		assertTrue(lzw.length < data.length);
		assertArrayEquals(data, lzwDecode(lzw));
		byte[] small = "a".getBytes();
		// A one-byte input must also round-trip.
		assertArrayEquals(small, lzwDecode(PdfEncoding.LZWEncoding(small)));
	}

	@Test
	public void flateRoundTrip() throws Exception {
		byte[] data = sample();
		Inflater inflater = new Inflater();
		inflater.setInput(PdfEncoding.FlateEncoding(data));
		// Ten spare bytes leave room for any extra output, so the count check below catches it.
		byte[] out = new byte[data.length + 10];
		int n = inflater.inflate(out);
		assertTrue(inflater.finished());
		assertEquals(data.length, n);
		for (int i = 0; i < n; i++)
			assertEquals(data[i], out[i]);
	}

	@Test
	public void ascii85RoundTripWithZeroGroupAndShortTail() {
		// The leading four zero bytes form the group written as "z", and the 10 bytes leave a
		// 2-byte tail.
		byte[] data = { 0, 0, 0, 0, (byte) 0xff, 1, 2, 3, 9, (byte) 0x80 };
		String a85 = PdfEncoding.ASCII85Encoding(data);
		assertTrue(a85.startsWith("z"));
		assertTrue(a85.endsWith("~>"));
		assertArrayEquals(data, ascii85Decode(a85));
		// Empty input gives only the end marker.
		assertEquals("~>", PdfEncoding.ASCII85Encoding(new byte[0]));
	}

	@Test
	public void compressGivesAscii85OfLzw() {
		String text = new String(sample());
		String packed = PdfEncoding.compress(text, PdfEncoding.LZW, PdfEncoding.ASCII85);
		assertArrayEquals(text.getBytes(), lzwDecode(ascii85Decode(packed.trim())));
	}

	/** With no ASCII encoding each byte of the Flate data is one char, as /Length counts it. */
	@Test
	public void compressWithoutEncodingKeepsEveryByte() throws Exception {
		byte[] data = sample();
		// With ASCII encoding 0 each char of the result is one byte, so ISO-8859-1 gets back the
		// raw Flate bytes.
		String packed = PdfEncoding.compress(new String(data), PdfEncoding.FLATE, 0);
		Inflater inflater = new Inflater();
		inflater.setInput(packed.getBytes(StandardCharsets.ISO_8859_1));
		byte[] out = new byte[data.length];
		assertEquals(data.length, inflater.inflate(out));
		assertArrayEquals(data, out);
	}

	/** PDF LZWDecode with EarlyChange 1; the writer tests read content streams with it. */
	public static byte[] lzwDecode(byte[] in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<byte[]> table = new ArrayList<byte[]>();
		// Codes start at 9 bits; 256 clears the table and 257 ends the data.
		int width = 9, bitPos = 0;
		byte[] prev = null;
		while (bitPos + width <= in.length * 8) {
			int code = 0;
			for (int i = 0; i < width; i++, bitPos++)
				code = (code << 1) | ((in[bitPos >> 3] >> (7 - (bitPos & 7))) & 1);
			if (code == 256) {
				table.clear();
				for (int i = 0; i < 258; i++)
					table.add(new byte[] { (byte) i });
				width = 9;
				prev = null;
				continue;
			}
			if (code == 257)
				break;
			// A code that is not yet in the table is the previous entry plus its own first byte.
			byte[] entry = code < table.size() ? table.get(code) : concat(prev, prev[0]);
			out.write(entry, 0, entry.length);
			if (prev != null)
				table.add(concat(prev, entry[0]));
			prev = entry;
			// The width grows one code early: once the table reaches 511 entries, the next code is
			// already read with 10 bits.
			if (table.size() + 1 >= (1 << width) && width < 12)
				width++;
		}
		return out.toByteArray();
	}

	private static byte[] concat(byte[] a, byte b) {
		byte[] r = new byte[a.length + 1];
		System.arraycopy(a, 0, r, 0, a.length);
		r[a.length] = b;
		return r;
	}

	public static byte[] ascii85Decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long group = 0;
		int n = 0;
		// Only the text before ~> is decoded, and "z" stands for four zero bytes.
		for (char c : s.substring(0, s.indexOf("~>")).toCharArray()) {
			if (c == 'z') {
				out.write(new byte[4], 0, 4);
				continue;
			}
			// Each char is a base-85 digit counted from '!' (33).
			group = group * 85 + (c - 33);
			if (++n == 5) {
				for (int i = 3; i >= 0; i--)
					out.write((int) (group >> (8 * i)));
				group = 0;
				n = 0;
			}
		}
		// A tail of n chars is padded with digit 84 and yields n-1 bytes; for example n = 3 gives
		// two bytes, taken with shifts 24 and 16.
		if (n > 0) {
			for (int i = n; i < 5; i++)
				group = group * 85 + 84;
			for (int i = 3; i >= 5 - n; i--)
				out.write((int) (group >> (8 * i)));
		}
		return out.toByteArray();
	}
}
