package raldatix.PDF.resource;

import java.io.LineNumberReader;
import java.util.StringTokenizer;

/**
 * PdfFont represents the font in PDF including the frame to get the font
 * information.
 */
public class PdfFont {
	protected String fontName; // it is not unique for the font, the font type
								// should be considered together
	protected int fontType;
	protected int dWidth;
	protected int defaultWidth;
	protected int maxWidth;
	protected int avgWidth;
	protected int flags;
	protected int[] widths;
	protected int[] keys;
	protected String fontFileName;

	public PdfFont(String fontName, int fontType) {
		this.fontName = fontName;
		this.fontType = fontType;
	}

	public int getAvgWidth() {
		return avgWidth;
	}

	public int getDWidth() {
		return dWidth;
	}

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public int getFlags() {
		return flags;
	}

	public String getFontName() {
		return fontName;
	}

	public int getFontType() {
		return fontType;
	}

	public int[] getKeys() {
		return keys;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	/**
	 * Returns current while it still has tokens. Otherwise it returns a tokenizer over the next
	 * line. At end of input readLine gives null, the StringTokenizer constructor throws, the
	 * message is printed, and null is returned.
	 */
	protected StringTokenizer getNextPart(LineNumberReader iLineNumberReader,
			StringTokenizer current) {
		try {
			if (!current.hasMoreTokens()) {
				// continue with the next line of the reader
				String curLine = iLineNumberReader.readLine();
				current = new StringTokenizer(curLine);
			}
			return current;
		} catch (Exception e) // something wrong happens
		{
			System.out.println(e.getMessage());
			return null;
		}
	}

	public int[] getWidths() {
		return widths;
	}
}
