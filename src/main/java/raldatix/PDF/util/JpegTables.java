package raldatix.PDF.util;

import javax.imageio.plugins.jpeg.JPEGHuffmanTable;

/**
 * The marker segments JpegEncoder writes around its scan: a baseline frame of three components
 * sampled 1x1, its own quantization tables in zigzag order, and the standard Huffman tables
 * (luminance 0, chrominance 1), each as class/id byte, 16 counts and the symbols.
 */
class JpegTables {
	static final byte[] SOI = { (byte) 0xFF, (byte) 0xD8 };
	static final byte[] EOI = { (byte) 0xFF, (byte) 0xD9 };
	// bytes 5-6 (height) and 7-8 (width) are filled in by JpegEncoder.encodeDone
	static final byte[] SOF = { (byte) 0xFF, (byte) 0xC0, 0x00, 0x11, 0x08, 0, 0, 0, 0, 0x03,
			0x01, 0x11, 0x00, 0x02, 0x11, 0x01, 0x03, 0x11, 0x01 };
	static final byte[] DQT = { (byte) 0xFF, (byte) 0xDB, 0x00, (byte) 0x84 };
	static final byte[] DHT = { (byte) 0xFF, (byte) 0xC4, 0x01, (byte) 0xA2 };
	static final byte[] SOS = { (byte) 0xFF, (byte) 0xDA, 0x00, 0x0C, 0x03, 0x01, 0x00, 0x02,
			0x11, 0x03, 0x11, 0x00, 0x3F, 0x00 };
	static final byte[] QUANT0 = quant(0, new JpegEncoder().quantlum);
	static final byte[] QUANT1 = quant(1, new JpegEncoder().quantchr);
	static final byte[] HUFFDC0 = huff(0x00, JPEGHuffmanTable.StdDCLuminance);
	static final byte[] HUFFAC0 = huff(0x10, JPEGHuffmanTable.StdACLuminance);
	static final byte[] HUFFDC1 = huff(0x01, JPEGHuffmanTable.StdDCChrominance);
	static final byte[] HUFFAC1 = huff(0x11, JPEGHuffmanTable.StdACChrominance);

	private static byte[] quant(int id, int[] table) {
		byte[] res = new byte[65];
		res[0] = (byte) id;
		for (int i = 0; i < 64; i++)
			res[i + 1] = (byte) table[JpegEncoder.zigzag[i]];
		return res;
	}

	private static byte[] huff(int classId, JPEGHuffmanTable table) {
		short[] lengths = table.getLengths();
		short[] values = table.getValues();
		byte[] res = new byte[1 + 16 + values.length];
		res[0] = (byte) classId;
		for (int i = 0; i < 16; i++)
			res[i + 1] = (byte) lengths[i];
		for (int i = 0; i < values.length; i++)
			res[17 + i] = (byte) values[i];
		return res;
	}
}
