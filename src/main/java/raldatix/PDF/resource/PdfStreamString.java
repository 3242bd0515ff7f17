package raldatix.PDF.resource;

import java.util.Vector;

/**
 * A pdf stream string packages the basic stream string.
 */
public class PdfStreamString {
	private String content;
	private int rowNum;
	private Vector lengthVector;

	/**
	 * Construct an empty PdfStreamString.
	 */
	public PdfStreamString() {
		// Lengths are looked up by row index, so getLength(i) throws unless at least i+1 lengths
		// were added.
		content = "";
		rowNum = 0;
		lengthVector = new Vector(1, 1);
	}

	/**
	 * Add the length of a row into the vector.
	 * 
	 * @param length
	 *            Integer; the length of element to be added.
	 */
	public void addLength(int length) {
		lengthVector.addElement(new Integer(length));
	}

	/**
	 * Add the number of row when add a new row.
	 */
	public void addNewRow() {
		// Only counts rows. The length of the row must be added separately through addLength.
		rowNum++;
	}

	/**
	 * Append a string into PdfStreamString.
	 * 
	 * @param appendedContent
	 *            String; appended content to be added.
	 */
	public void append(String appendedContent) {
		content += appendedContent;
	}

	/**
	 * Append a PdfStreamString into PdfStreamString.
	 * 
	 * @param iPdfStreamString
	 *            PdfStreamString; PdfStreamString to be added.
	 */
	public void append(PdfStreamString iPdfStreamString) {
		content += iPdfStreamString.content;

		// Copies exactly rowNum lengths from the other string, so that string must hold at least
		// as many lengths as rows.
		rowNum += iPdfStreamString.rowNum;
		for (int i = 0; i < iPdfStreamString.rowNum; i++) {
			lengthVector.addElement(iPdfStreamString.lengthVector.elementAt(i));
		}
	}

	/**
	 * Return the String content.
	 * 
	 * @return String; the String content.
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Return the length element at a specified index.
	 * 
	 * @param index
	 *            int; the specified number.
	 * @return Integer; the length element.
	 */
	public int getLength(int index) {
		return ((Integer) lengthVector.elementAt(index)).intValue();
	}

	/**
	 * Return the vector of length.
	 * 
	 * @return the vector of length.
	 */
	public Vector getLengthVector() {
		return lengthVector;
	}

	/**
	 * Return the number of row.
	 * 
	 * @return int; the current number of rows.
	 */
	public int getRowNum() {
		return rowNum;
	}

	/**
	 * Set the string content.
	 * 
	 * @param content
	 *            String.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * set the number of row.
	 * 
	 * @param rowNum
	 *            int.
	 */
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

}
