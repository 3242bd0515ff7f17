/*
 * Keeps PDF text as one accumulated stream together with a row count and one length entry per row.
 * append(String, int) adds text, a length and a row in one step, while appendDataStream, addLength
 * and addNewRow update each part separately, so callers that use them must keep the three in step
 * themselves. getSubPdfString cuts out a range of rows by delegating the text to
 * PdfTextFactory.subLineString and copying the matching lengths.
 */
package raldatix.PDF.resource;

import java.util.Vector;

import raldatix.PDF.util.PdfTextFactory;

/**
 * This class is the class that perserve the content in a PDF document
 * which is made up of several rows. It is the advanced version of the basic
 * String.
 */
public class PdfString {
	private String dataStream;
	private int rowNum;
	private Vector lengthVector; // allocate each string with its length, used
									// to judge a new line.

	public PdfString() {
		dataStream = "";
		rowNum = 0;
		lengthVector = new Vector(1, 1);
	}

	public void addLength(int length) {
		lengthVector.addElement(new Integer(length));
	}

	public void addNewRow() {
		rowNum++;
	}

	/**
	 * Adds a single row, keeping rowNum equal to the number of length entries.
	 */
	public void append(String subDataStream, int length) {
		dataStream += subDataStream;
		lengthVector.addElement(new Integer(length));
		rowNum++;
	}

	/**
	 * Copies every length entry of the other string and adds its row count, so the two stay
	 * matched when both were matched before.
	 */
	public void append(PdfString iPdfString) {
		dataStream += iPdfString.getDataStream();
		for (int i = 0; i < iPdfString.getLengthVector().size(); i++) {
			lengthVector.add(iPdfString.getLengthVector().elementAt(i));
		}
		rowNum += iPdfString.rowNum;
	}

	/**
	 * Changes only the text; rowNum and the lengths are left as they were.
	 */
	public void appendDataStream(String subDataStream) {
		dataStream += subDataStream;
	}

	public String getDataStream() {
		return dataStream;
	}

	public String getDataStream(int startLoc) {
		return PdfTextFactory.subLineString(dataStream, startLoc);
	}

	public String getDataStream(int startLoc, int endLoc) {
		return PdfTextFactory.subLineString(dataStream, startLoc, endLoc);
	}

	public int getLength(int position) {
		return ((Integer) lengthVector.elementAt(position)).intValue();
	}

	public Vector getLengthVector() {
		return lengthVector;
	}

	public int getRowNum() {
		return rowNum;
	}

	/**
	 * Both ends are inclusive; startRow 2 and endRow 4 give 3 rows with the lengths at indexes 2
	 * to 4. A range with endRow below startRow gives null.
	 */
	public PdfString getSubPdfString(int startRow, int endRow) {
		int rowNum = endRow - startRow + 1;
		if (rowNum <= 0) {
			return null;
		}

		PdfString subPdfString = new PdfString();
		subPdfString.setRowNum(rowNum);
		subPdfString.setDataStream(getDataStream(startRow, endRow));
		Vector subLengthVector = new Vector(1, 1);
		for (int i = 0; i < rowNum; i++) {
			subLengthVector.addElement(this.lengthVector.elementAt(i
					+ startRow));
		}
		subPdfString.setLengthVector(subLengthVector);

		return subPdfString;
	}

	public void setDataStream(String dataStream) {
		this.dataStream = dataStream;
	}

	public void setLengthVector(Vector lengthVector) {
		this.lengthVector = lengthVector;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
}
