/*
 * Renders an EAN-13 or EAN-8 barcode and its digits into a PDF content stream. On writeStream,
 * createBarMode splits the country, maker and item codes into leftBars and rightBars and computes
 * the check digit. drawBarMode then turns each digit into seven module flags through the lookup
 * tables and emits filled rectangles and text operators. drawCols turns flag runs into rectangles
 * and advances x. Layout values and content are inherited from PdfBarCode.
 */
package raldatix.PDF.component.barcode;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.util.PdfTextFactory;

public class PdfJAN extends PdfBarCode {
	/**
	 * Digits left of the centre guard: for EAN-13, the country units digit plus five maker digits;
	 * for EAN-8, both country digits plus two maker digits.
	 */
	private int[] leftBars;

	/**
	 * Digits right of the centre guard; createBarMode always overwrites the last slot with the
	 * check digit.
	 */
	private int[] rightBars;

	private int countryCode;

	private int makeCode;

	private int itemCode;

	/**
	 * Not drawn as bars in EAN-13: it picks the TYPE13_OE_ARRANGE row and is printed left of the
	 * symbol. For EAN-8 it is always 0.
	 */
	private int eoMode;

	private int typeEAN;

	/**
	 * Guard patterns, one flag per module, where 1 is a filled bar; guards are drawn at full
	 * height.
	 */
	private final int[] bsLeftBar = { 1, 0, 1 };

	private final int[] bsCenterBar = { 0, 1, 0, 1, 0 };

	private final int[] bsRightBar = { 1, 0, 1 };

	/**
	 * Each row, indexed by digit 0 to 9, holds that digit's seven module flags.
	 */
	private final int[][] bsModeLeftOdd = { { 0, 0, 0, 1, 1, 0, 1, },
			{ 0, 0, 1, 1, 0, 0, 1 }, { 0, 0, 1, 0, 0, 1, 1 },
			{ 0, 1, 1, 1, 1, 0, 1 }, { 0, 1, 0, 0, 0, 1, 1 },
			{ 0, 1, 1, 0, 0, 0, 1 }, { 0, 1, 0, 1, 1, 1, 1 },
			{ 0, 1, 1, 1, 0, 1, 1, }, { 0, 1, 1, 0, 1, 1, 1 },
			{ 0, 0, 0, 1, 0, 1, 1 } };

	private final int[][] bsModeLeftEven = { { 0, 1, 0, 0, 1, 1, 1, },
			{ 0, 1, 1, 0, 0, 1, 1 }, { 0, 0, 1, 1, 0, 1, 1 },
			{ 0, 1, 0, 0, 0, 0, 1 }, { 0, 0, 1, 1, 1, 0, 1 },
			{ 0, 1, 1, 1, 0, 0, 1 }, { 0, 0, 0, 0, 1, 0, 1 },
			{ 0, 0, 1, 0, 0, 0, 1 }, { 0, 0, 0, 1, 0, 0, 1 },
			{ 0, 0, 1, 0, 1, 1, 1 } };

	private final int[][] bsModeRightEven = { { 1, 1, 1, 0, 0, 1, 0, },
			{ 1, 1, 0, 0, 1, 1, 0 }, { 1, 1, 0, 1, 1, 0, 0 },
			{ 1, 0, 0, 0, 0, 1, 0 }, { 1, 0, 1, 1, 1, 0, 0 },
			{ 1, 0, 0, 1, 1, 1, 0 }, { 1, 0, 1, 0, 0, 0, 0 },
			{ 1, 0, 0, 0, 1, 0, 0 }, { 1, 0, 0, 1, 0, 0, 0 },
			{ 1, 1, 1, 0, 1, 0, 0 } };

	/**
	 * Indexed by eoMode; entry j picks bsModeLeftOdd when 0, otherwise bsModeLeftEven, for left
	 * digit j.
	 */
	private final int[][] TYPE13_OE_ARRANGE = { { 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 1, 0, 1, 1 }, { 0, 0, 1, 1, 0, 1 }, { 0, 0, 1, 1, 1, 0 },
			{ 0, 1, 0, 0, 1, 1 }, { 0, 1, 1, 0, 0, 1 }, { 0, 1, 1, 1, 0, 0 },
			{ 0, 1, 0, 1, 0, 1 }, { 0, 1, 0, 1, 1, 0 }, { 0, 1, 1, 0, 1, 0 } };

	/**
	 * Leaves all codes at 0 and typeEAN at 0, which equals TYPE_EAN_8.
	 */
	public PdfJAN() {
		super();

		setQuietZone(10);
		setYMultiplier(60);
		setXUnitWidth(0.0133f);
	}

	public PdfJAN(int m_makeCode, int m_itemCode, int m_typeEAN) {
		this();

		countryCode = 49;
		makeCode = m_makeCode;
		itemCode = m_itemCode;
		typeEAN = m_typeEAN;
	}

	/**
	 * Returns false, drawing nothing, when a code has too many digits for the type or the type is
	 * unknown.
	 */
	private boolean createBarMode() {
		switch (typeEAN) {
		case TYPE_EAN_13:
			if (99999 < makeCode)
				return false;

			if (99999 < itemCode)
				return false;

			leftBars = new int[6];

			rightBars = new int[6];

			// Example: country 49 gives eoMode 4 and leftBars[0] 9.
			eoMode = countryCode / 10;
			leftBars[0] = countryCode % 10;

			int value = makeCode;
			// Digits are peeled from the low end, so maker 12345 fills leftBars[1..5] as
			// 1,2,3,4,5, and shorter values are zero-padded.
			for (int i = 0; i < 5; i++) {
				leftBars[5 - i] = value % 10;
				value /= 10;
			}

			value = itemCode;
			for (int i = 0; i < 5; i++) {
				rightBars[4 - i] = value % 10;
				value /= 10;
			}

			break;
		case TYPE_EAN_8:
			if (9999 < makeCode) {
				return false;
			}

			if (9 < itemCode) {
				return false;
			}

			leftBars = new int[4];

			rightBars = new int[4];

			eoMode = 0;

			leftBars[0] = countryCode / 10;
			leftBars[1] = countryCode % 10;

			// The maker's two low digits go right of the centre and its two high digits left of
			// it. Example: country 49, maker 1234 and item 5 give leftBars 4,9,1,2 and rightBars
			// 3,4,5 plus the check digit.
			value = makeCode;
			for (int i = 0; i < 2; i++) {
				rightBars[1 - i] = value % 10;
				value /= 10;
			}
			rightBars[2] = itemCode;

			for (int i = 0; i < 2; i++) {
				leftBars[3 - i] = value % 10;
				value /= 10;
			}

			break;
		default:
			return false;
		}

		int arrayLength = 1;

		arrayLength += leftBars.length;

		arrayLength += rightBars.length;

		// eoMode comes first, so the last digit falls on an even index in both types; the check
		// slot is still 0 and adds nothing.
		int[] iTmpArray = new int[arrayLength];

		int index = 0;

		iTmpArray[index++] = eoMode;

		for (int i = 0; i < leftBars.length; i++)
			iTmpArray[index++] = leftBars[i];

		for (int i = 0; i < rightBars.length; i++)
			iTmpArray[index++] = rightBars[i];

		// check digit: odd indices weighted by 3, even indices by 1
		int add = 0;

		for (int i = 1; i < iTmpArray.length; i += 2)
			add += iTmpArray[i];

		add *= 3;

		for (int i = 0; i < iTmpArray.length; i += 2)
			add += iTmpArray[i];

		// Example: 49 12345 67890 gives an odd-index sum of 29, times 3 is 87, plus the even-index
		// sum of 29 makes 116, so the check digit is 4.
		if (0 == add % 10)
			rightBars[rightBars.length - 1] = 0;
		else
			rightBars[rightBars.length - 1] = 10 - add % 10;

		return true;
	}

	private void drawBarMode() {
		int[] modeGeneral = null;

		switch (typeEAN) {
		case TYPE_EAN_13:
			modeGeneral = new int[42];

			int index = 0;

			for (int j = 0; j < leftBars.length; j++) {
				int[] bars = null;

				if (0 == TYPE13_OE_ARRANGE[eoMode][j])
					bars = bsModeLeftOdd[leftBars[j]];
				else
					bars = bsModeLeftEven[leftBars[j]];

				for (int k = 0; k < bars.length; k++)
					modeGeneral[index++] = bars[k];
			}

			break;
		case TYPE_EAN_8:
			modeGeneral = new int[28];

			index = 0;
			for (int j = 0; j < leftBars.length; j++) {
				int[] bars = bsModeLeftOdd[leftBars[j]];

				for (int k = 0; k < bars.length; k++)
					modeGeneral[index++] = bars[k];
			}

			break;

		default:
			return;
		}

		// Same length as modeGeneral because both halves hold equally many seven-module digits.
		int[] rightGeneral = new int[modeGeneral.length];
		int index = 0;

		for (int j = 0; j < rightBars.length; j++) {
			int[] bars = bsModeRightEven[rightBars[j]];

			for (int k = 0; k < bars.length; k++)
				rightGeneral[index++] = bars[k];
		}

		if (yMultiplier < 60) {
			yMultiplier = 60;
		}

		bar.cellWidth = xUnitWidth;
		bar.cellHeight = yMultiplier * xUnitWidth;
		double y = 0;
		// Bars start after the quiet zone; y is the bottom edge of the full-height guards.
		double x = startX + quietWidth * xUnitWidth;

		y = (startY - bar.cellHeight);

		double digitsDistance = 5 * xUnitWidth;

		double modeStartX = x;

		x = drawCols(bsLeftBar, x, y, bar.cellHeight);

		double modeEndX = x;

		// Data bars start five modules higher than the guards; the recorded x positions bound the
		// digit fields used for centring the text.
		x = drawCols(modeGeneral, x, y + digitsDistance, bar.cellHeight
				- digitsDistance);

		double modeRightStartX = x;

		x = drawCols(bsCenterBar, x, y, bar.cellHeight);

		double modeRightEndX = x;

		x = drawCols(rightGeneral, x, y + digitsDistance, bar.cellHeight
				- digitsDistance);

		double modeEndRightX = x;

		x = drawCols(bsRightBar, x, y, bar.cellHeight);

		// The text baseline sits five modules below the guard bottom.
		y -= digitsDistance;

		int fontSize = (int) (9 * xUnitWidth);

		String fontName = "Helvetica";

		// Only EAN-13 prints the leading digit, one font size left of the left guard.
		if (typeEAN == TYPE_EAN_13) {
			content += "0 0 0 rg\n";
			content += "BT \n" + "/F" + PdfFontPublic.getFontID(fontName, 0) + " "
					+ fontSize + " Tf\n";
			content += "0 Tc\n0 Tw\n100 Tz\n0 Tr\n";
			content += (modeStartX - fontSize) + " " + y + " Td\n";
			content += PdfTextFactory.TjString(String.valueOf(eoMode), false);
			content += "ET\n";
		}

		String tmp = "";
		int kearning = 0;
		for (int i = 0; i < leftBars.length; i++)
			tmp += leftBars[i];

		if (typeEAN == TYPE_EAN_13) {
			kearning = (int) (1 + xUnitWidth);
		} else {
			kearning = (int) xUnitWidth;
		}

		x = PdfTextFactory.getStringWidth(tmp, fontName, 0, fontSize);
		// Centres the left digits between the left and centre guards; the measured width ignores
		// the Tc spacing.
		x = (modeRightStartX - modeEndX - x) / 2;

		content += "0 0 0 rg\n";
		content += "BT \n" + "/F" + PdfFontPublic.getFontID(fontName, 0) + " "
				+ fontSize + " Tf\n";
		content += +kearning + " Tc\n" + "0 Tw\n" + "100 Tz\n" + "0 Tr\n";
		content += (modeEndX + x) + " " + y + " Td\n";
		content += PdfTextFactory.TjString(tmp, false);
		content += "ET\n";

		tmp = "";
		for (int i = 0; i < rightBars.length; i++)
			tmp += rightBars[i];

		x = PdfTextFactory.getStringWidth(tmp, fontName, 0, fontSize);

		x = (modeEndRightX - modeRightEndX - x) / 2;

		content += "0 0 0 rg\n";
		content += "BT \n" + "/F" + PdfFontPublic.getFontID(fontName, 0) + " "
				+ fontSize + " Tf\n";
		content += +(int) (1 + xUnitWidth) + " Tc\n" + "0 Tw\n" + "100 Tz\n"
				+ "0 Tr\n";
		content += (modeRightEndX + x) + " " + y + " Td\n";
		content += PdfTextFactory.TjString(tmp, false);
		content += "ET\n";
	}

	/**
	 * Each run of 1 flags becomes one rectangle of run length times cellWidth, and each 0 only
	 * advances x. Example: bsLeftBar gives one-module bars at x and x+2 modules and returns x+3
	 * modules.
	 */
	private double drawCols(int[] bars, double x, double y, double height) {
		content += strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2]
				+ " rg\n";
		for (int i = 0; i < bars.length; i++) {
			if (bars[i] == 1) {
				int step = i;
				double barWidth = 0;
				while (step < bars.length && 0 != bars[step]) {
					barWidth += bar.cellWidth;
					step++;
					i++;
				}

				// The inner loop already moved i past the run, so this offsets the for loop's
				// increment.
				i--;

				content += x + " " + y + " " + barWidth + " " + height
						+ " re\n";
				content += "f\n";
				x += barWidth;
			} else {
				x += bar.cellWidth;
			}
		}
		return x;
	}

	/**
	 * Read as two digits: for EAN-13, the tens digit becomes eoMode and the units digit becomes
	 * leftBars[0].
	 */
	public void setCountryCode(int code) {
		countryCode = code;
	}

	@Override
	public void writeStream(PdfGraphics out) {
		// Once content is non-null, later calls write nothing.
		if (null != content) {
			return;
		}

		// The superclass call comes first; drawBarMode then appends to content.
		if (createBarMode()) {
			super.writeStream(out);
			drawBarMode();
		}
	}

	public static final int TYPE_EAN_13 = 1;

	public static final int TYPE_EAN_8 = 0;
}
