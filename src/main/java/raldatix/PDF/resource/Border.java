/*
 * Holds one width per side of a box and lets callers read or change a side either through the
 * public fields or through a position code. The four position constants select which field
 * getBorderWidth and setBorderWidth touch.
 */
package raldatix.PDF.resource;

/**
 * A pdf Border contains the information of border.
 * This class packages the width of border and provides
 * the setting and getting methods.
 */
public class Border {
	/**
	 * Position codes 0 to 3 passed to getBorderWidth and setBorderWidth; any other value matches
	 * no case.
	 */
	public static final int BORDERLEFT = 0;
	public static final int BORDERRIGHT = 1;
	public static final int BORDERTOP = 2;
	public static final int BORDERBOTTOM = 3;

	public int borderBottomWidth;
	public int borderLeftWidth;
	public int borderRightWidth;
	public int borderTopWidth;

	/**
	 * Arguments run top, left, bottom, right, which differs from the order of the fields.
	 */
	public Border(int borderTopWidth, int borderLeftWidth,
			int borderBottomWidth, int borderRightWidth) {
		this.borderLeftWidth = borderLeftWidth;
		this.borderTopWidth = borderTopWidth;
		this.borderRightWidth = borderRightWidth;
		this.borderBottomWidth = borderBottomWidth;
	}

	/**
	 * An unknown position falls through the switch and yields 0.
	 */
	public int getBorderWidth(int position) {
		int borderWidth = 0;
		switch (position) {
		case BORDERLEFT:
			borderWidth = this.borderLeftWidth;
			break;
		case BORDERRIGHT:
			borderWidth = this.borderRightWidth;
			break;
		case BORDERTOP:
			borderWidth = this.borderTopWidth;
			break;
		case BORDERBOTTOM:
			borderWidth = this.borderBottomWidth;
			break;
		}

		return borderWidth;
	}

	/**
	 * An unknown position matches no case, so the call changes nothing.
	 */
	public void setBorderWidth(int position, int borderWidth) {
		switch (position) {
		case BORDERLEFT:
			this.borderLeftWidth = borderWidth;
			break;
		case BORDERRIGHT:
			this.borderRightWidth = borderWidth;
			break;
		case BORDERTOP:
			this.borderTopWidth = borderWidth;
			break;
		case BORDERBOTTOM:
			this.borderBottomWidth = borderWidth;
			break;
		}
	}
}
