package raldatix.PDF.util;

/**
 * One entry of the LZW string table of PdfEncoding: the last byte of the string, the first entry
 * that extends it (left) and the next entry with the same prefix (right); -1 marks none.
 */
public class LZWNode {
	public byte value;
	public int left;
	public int right;

	public LZWNode(byte value, int left, int right) {
		this.value = value;
		this.left = left;
		this.right = right;
	}
}
