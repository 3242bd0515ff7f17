package raldatix.PDF.resource;

import java.util.Vector;

/**
 * A PdfFontLibrary is a set of fonts.
 * This class packages a vector which containing the PdfFont information.
 * Also it provides the method for user to search the font in the vector.
 */
public class PdfFontLibrary {
	/**
	 * Duplicates are not checked. getFont returns the first font added with a matching name and
	 * type.
	 */
	public static void addNewFont(PdfFont iPdfFont) {
		fontVector.addElement(iPdfFont);
	}

	/**
	 * Both name and type must match. Returns null when none does.
	 */
	public static PdfFont getFont(String sName, int iFontType) {
		for (int i = 0; i < fontVector.size(); i++) {
			PdfFont curFont = (PdfFont) fontVector.elementAt(i);
			if (curFont.getFontName().equals(sName)
					&& curFont.getFontType() == iFontType) {
				return curFont;
			}
		}
		return null;
	}

	// The font library is global and unique.
	static Vector fontVector = new Vector(1, 1);
}
