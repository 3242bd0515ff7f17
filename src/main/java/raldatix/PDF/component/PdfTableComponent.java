/*
 * Holds the layout and styling model of a PDF table: row and column counts, sizes, fonts,
 * alignment, colours, cell values and cell spans. Drawing is left to other code. Table-wide
 * defaults sit in plain fields. Per-cell overrides sit in int[rowNum][columnNum] arrays that use
 * NO_DECLARED to mean "not set", or in Hashtables keyed by strings such as "2,3". Each per-cell
 * getter falls back to the table-wide value when no override exists. The constructor sets the
 * counts and then calls initialState, which sizes every per-cell array from them.
 */
package raldatix.PDF.component;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.exception.TableArrayBoundException;
import raldatix.PDF.util.PdfTextFactory;

/**
 * Pdf Table component.
 *
 */


public class PdfTableComponent extends PdfShape {

	/**
	 * Default cell height
	 */
	public static int defaultCellRowHeight = 10;

	/**
	 * Width between cell margin and cell text
	 */
	public static int xOffset = 2;

	//Basic Table Parameters
	protected int rowNum;
	protected int columnNum;
	/**
	 * Stays null until a width is set, and getters report -1 while it is null; once set,
	 * setColumnWidths requires exactly columnNum entries.
	 */
	protected double[] columnWidths;
	public final static int DEFAULT_COLUMN_WIDTH = 20;
	/**
	 * Stays null until setRowHeight or setRowHeights is called; while it is null, row-height
	 * getters read minimumRowHeights instead.
	 */
	protected double[] rowHeights;
	protected double[] minimumRowHeights;
	protected Hashtable cellStreams;

	//Table Font Parameters
	protected String tableFontName;
	protected int tableFontType;
	protected int tableFontSize;

	//Table Align Mode
	public final static int LEFTALIGNED = 1;
	public final static int MIDDLEALIGNED = 2;
	public final static int RIGHTALIGNED = 3;
	protected int tableAlignMode;

	//Width between two lines
	protected int tableRowWidth;

	//Table Foreground Color
	protected double[] textColor;

	//Cell Font Parameters
	protected Hashtable cellFontNames;
	/**
	 * Each entry is NO_DECLARED until a cell or column font is set, so getCellFontType and
	 * getCellFontSize can fall back to the table values.
	 */
	protected int[][] cellFontTypes;
	protected int[][] cellFontSizes;

	//Cell Alignment Mode
	protected int[][] cellAlignModes;
	/**
	 * Keyed "row,column" and holding double[3] colours; a cell with no entry uses textColor.
	 */
	protected Hashtable cellTextColors;

	//Constants
	public final static int NO_DECLARED = -1;
	/**
	 * Keyed "row,column"; a cell with no key has no value, and getCellValue also returns null if
	 * the whole map has been set to null.
	 */
	protected Hashtable cellValues;

	//Cell Row Space and Spans
	public final static int cellRowSpace = 2;
	/**
	 * Span encoding: 1 is an ordinary cell, a value above 1 marks the first cell of a span, and 0
	 * marks a cell covered by a span that starts earlier in the same row or column.
	 */
	protected int[][] cellColumnSpanValues;
	protected int[][] cellRowSpanValues;

	//Background Color
	protected boolean withBackgroundColor = false;
	/**
	 * Row and column colours are keyed by Integer.toString(index), while cell colours use the
	 * "row,column" form.
	 */
	protected Hashtable rowBackgroundColors;
	protected Hashtable columnBackgroundColors;
	protected Hashtable cellBackgroundColors;

	/**
	 * Table Component
	 *
	 * @param rowNum    the number of rows
	 * @param columnNum the number of columns
	 */
	public PdfTableComponent(int rowNum, int columnNum) {
		super();
		this.rowNum = rowNum;
		this.columnNum = columnNum;
		initialState();
	}

	/**
	 * Copies styling, sizes, values and spans, but not rowNum or columnNum. The setters store the
	 * given arrays and tables as they are, so afterwards both components refer to the same
	 * objects, and later edits to one show up in the other. setColumnWidths throws if toComp has a
	 * different column count. setMinimumRowHeights quietly skips a length mismatch.
	 */
	public static void copyTableComponentProperty(PdfTableComponent fromComp,
												  PdfTableComponent toComp) {
		toComp.setColumnWidths(fromComp.getColumnWidths());
		toComp.setRowHeights(fromComp.getRowHeights());
		toComp.setMinimumRowHeights(fromComp.getMinimumRowHeights());
		toComp.setTableFontName(fromComp.getTableFontName());
		toComp.setTableFontType(fromComp.getTableFontType());
		toComp.setTableFontSize(fromComp.getTableFontSize());
		toComp.setTableAlignMode(fromComp.getTableAlignMode());
		toComp.setTableRowWidth(fromComp.getTableRowWidth());
		toComp.setTextColor(fromComp.getTextColor());
		toComp.setBorderColor(fromComp.getBorderColor());
		toComp.setBackgroundColor(fromComp.getBackgroundColor());
		toComp.setCellFontNames(fromComp.getCellFontNames());
		toComp.setCellFontTypes(fromComp.getCellFontTypes());
		toComp.setCellFontSizes(fromComp.getCellFontSizes());
		toComp.setCellAlignModes(fromComp.getCellAlignModes());
		toComp.setCellTextColors(fromComp.getCellTextColors());
		toComp.setCellValues(fromComp.getCellValues());
		toComp.setCellColumnSpans(fromComp.getCellColumnSpans());
		toComp.setCellRowSpans(fromComp.getCellRowSpans());

		toComp.setRowBackgroundColors(fromComp.getRowBackgroundColors());
		toComp
				.setColumnBackgroundColors(fromComp
						.getColumnBackgroundColors());
		toComp.setCellBackgroundColors(fromComp.getCellBackgroundColors());

	}

	public double[] getBackgroundColor() {
		return this.fillColor;
	}

	public double[] getBorderColor() {
		return this.strokeColor;
	}

	/**
	 * Returns the cell's own mode, or the table mode when the cell still holds NO_DECLARED.
	 */
	public int getCellAlignMode(int rowIndex, int columnIndex) {
		int tmp = cellAlignModes[rowIndex][columnIndex];
		if (tmp == PdfTableComponent.NO_DECLARED)
			return this.tableAlignMode;
		else
			return tmp;
	}

	public int[][] getCellAlignModes() {
		return cellAlignModes;
	}

	public Object getCellBackgroundColor(int row, int column) {
		return cellBackgroundColors.get("" + row + "," + column);
	}

	protected Hashtable getCellBackgroundColors() {
		return cellBackgroundColors;
	}

	public int getCellColumnSpan(int row, int column) {
		return cellColumnSpanValues[row][column];
	}

	public int[][] getCellColumnSpans() {
		return cellColumnSpanValues;
	}

	/**
	 * A cell name that is null or an empty string both count as unset and yield the table font
	 * name.
	 */
	public String getCellFontName(int rowIndex, int columnIndex) {
		String tmp = (String) cellFontNames.get("" + rowIndex + ","
				+ columnIndex);
		if (tmp != null && !tmp.equals("")) {
			return tmp;
		}

		return this.tableFontName;
	}

	public Hashtable getCellFontNames() {
		return cellFontNames;
	}

	public int getCellFontSize(int rowIndex, int columnIndex) {
		int tmp = cellFontSizes[rowIndex][columnIndex];
		if (tmp == PdfTableComponent.NO_DECLARED)
			return this.tableFontSize;
		else
			return tmp;
	}

	public int[][] getCellFontSizes() {
		return cellFontSizes;
	}

	public int getCellFontType(int rowIndex, int columnIndex) {
		int tmp = cellFontTypes[rowIndex][columnIndex];
		if (tmp == PdfTableComponent.NO_DECLARED)
			return this.tableFontType;
		else
			return tmp;
	}

	public int[][] getCellFontTypes() {
		return cellFontTypes;
	}

	public int getCellRowSpan(int row, int column) {
		return cellRowSpanValues[row][column];
	}

	public int[][] getCellRowSpans() {
		return cellRowSpanValues;
	}

	public Hashtable getCellStreams() {
		return this.cellStreams;
	}

	public double[] getCellTextColor(int rowIndex, int columnIndex) {
		Object tmp = cellTextColors.get("" + rowIndex + "," + columnIndex);
		if (tmp == null)
			return this.textColor;
		else
			return (double[]) tmp;
	}

	public Hashtable getCellTextColors() {
		return cellTextColors;
	}

	public Object getCellValue(int rowIndex, int columnIndex) {
		if (cellValues == null)
			return null;
		return cellValues.get("" + rowIndex + "," + columnIndex);
	}

	public Hashtable getCellValues() {
		return cellValues;
	}

	public Object getColumnBackgroundColor(int column) {
		return columnBackgroundColors.get(Integer.toString(column));
	}

	protected Hashtable getColumnBackgroundColors() {
		return columnBackgroundColors;
	}

	public int getColumnNum() {
		return this.columnNum;
	}

	/**
	 * The parameter is checked against columnNum, so it is a column index; out of range or no
	 * widths yet gives -1.
	 */
	public double getColumnWidth(int rowIndex) {
		if (rowIndex >= columnNum || rowIndex < 0)
			return -1;
		if (this.columnWidths == null)
			return -1;
		return this.columnWidths[rowIndex];
	}

	public double[] getColumnWidths() {
		return this.columnWidths;
	}

	public int getDefaultRowHeight() {
		return defaultCellRowHeight;
	}

	public double getMinimumRowHeight(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= this.rowNum)
			return -1;
		return minimumRowHeights[rowIndex];
	}

	public double[] getMinimumRowHeights() {
		return this.minimumRowHeights;
	}

	public Object getRowBackgroundColor(int row) {
		return rowBackgroundColors.get(Integer.toString(row));
	}

	public Hashtable getRowBackgroundColors() {
		return rowBackgroundColors;
	}

	/**
	 * While no explicit heights exist, the minimum height for the row is the effective height.
	 */
	public double getRowHeight(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= this.rowNum)
			return -1;
		if (rowHeights == null) {
			return minimumRowHeights[rowIndex];
		} else {
			return rowHeights[rowIndex];
		}
	}

	public double[] getRowHeights() {
		return this.rowHeights;
	}

	/**
	 * Both bounds are inclusive: begin 1 and end 3 give a new 3-element array holding rows 1, 2
	 * and 3, taken from rowHeights or, if that is null, from minimumRowHeights.
	 */
	public double[] getRowHeights(int begin, int end)
			throws TableArrayBoundException {
		if (end < begin)
			throw new TableArrayBoundException();
		if (begin < 0 || end > this.rowNum - 1)
			throw new TableArrayBoundException();
		double[] tmp = new double[end - begin + 1];
		double[] tmp2 = this.rowHeights;
		if (this.rowHeights == null) {
			tmp2 = this.minimumRowHeights;
		}
		for (int i = 0; i <= end - begin; i++) {
			tmp[i] = tmp2[begin + i];
		}
		return tmp;
	}

	public int getRowNum() {
		return rowNum;
	}

	public int getTableAlignMode() {
		return this.tableAlignMode;
	}

	public String getTableFontName() {
		return tableFontName;
	}

	public int getTableFontSize() {
		return tableFontSize;
	}

	public int getTableFontType() {
		return tableFontType;
	}

	public int getTableRowWidth() {
		return tableRowWidth;
	}

	public double[] getTextColor() {
		return this.textColor;
	}

	/**
	 * Returns -1 when no widths are set, so callers can tell "unset" from a real sum; for example,
	 * widths {20, 30, 50} give 100.
	 */
	public double getTotalColumnWidth() {
		if (columnWidths == null)
			return -1;
		double tmp = 0;
		for (int i = 0; i < columnWidths.length; i++) {
			tmp += columnWidths[i];
		}
		return tmp;
	}

	/**
	 * Builds every per-cell structure from the current rowNum and columnNum, so both must be set
	 * first. Defaults: black text, font size 5, row width 2, left alignment, every override
	 * NO_DECLARED, every span 1, and every minimum row height equal to the shared static
	 * defaultCellRowHeight.
	 */
	protected void initialState() {
		columnWidths = null;
		rowHeights = null;
		minimumRowHeights = new double[rowNum];
		cellStreams = null;
		tableFontName = PdfFontPublic.defaultFont;
		tableFontType = 0;
		tableFontSize = 5;
		tableRowWidth = 2;
		tableAlignMode = PdfTableComponent.LEFTALIGNED;
		textColor = new double[3];

		cellFontNames = new Hashtable();
		cellFontTypes = new int[rowNum][columnNum];
		cellFontSizes = new int[rowNum][columnNum];
		cellAlignModes = new int[rowNum][columnNum];
		cellTextColors = new Hashtable();
		cellValues = new Hashtable();
		cellRowSpanValues = new int[rowNum][columnNum];
		cellColumnSpanValues = new int[rowNum][columnNum];

		for (int i = 0; i < 3; i++) {
			textColor[i] = 0;
		}
		for (int i = 0; i < rowNum; i++) {
			minimumRowHeights[i] = defaultCellRowHeight;
			for (int j = 0; j < columnNum; j++) {
				cellFontTypes[i][j] = NO_DECLARED;
				cellFontSizes[i][j] = NO_DECLARED;
				cellAlignModes[i][j] = NO_DECLARED;
				cellColumnSpanValues[i][j] = 1;
				cellRowSpanValues[i][j] = 1;
			}
		}
		rowBackgroundColors = new Hashtable();
		columnBackgroundColors = new Hashtable();
		cellBackgroundColors = new Hashtable();

	}

	/**
	 * Writes into the existing fillColor array inherited from PdfShape. It also marks the table as
	 * having a background and sets drawType to 2.
	 */
	private void setBackgroundColor(double red, double green, double blue) {
		this.withBackgroundColor = true;
		drawType = 2;
		this.fillColor[0] = red;
		this.fillColor[1] = green;
		this.fillColor[2] = blue;
	}

	public void setBackgroundColor(float red, float green, float blue) {
		this.setBackgroundColor((double) red, (double) green, (double) blue);
	}

	/**
	 * Scales 0..255 components to 0..1; for example, 255, 128, 0 becomes 1.0, about 0.502, 0.0.
	 */
	public void setBackgroundColor(int red, int green, int blue) {
		this.setBackgroundColor(red / 255.0, green / 255.0, blue / 255.0);
	}

	/**
	 * Color.getRed and the related getters return ints, so this routes through the 0..255
	 * overload.
	 */
	public void setBackgroundColor(Color color) {
		this
				.setBackgroundColor(color.getRed(), color.getGreen(), color
						.getBlue());
	}

	/**
	 * Unlike the component overloads, this stores the caller's array itself instead of filling the
	 * existing one.
	 */
	public void setBackgroundColor(double[] color) {
		this.withBackgroundColor = true;
		drawType = 2;
		fillColor = color;
	}

	private void setBorderColor(double red, double green, double blue) {
		this.strokeColor[0] = red;
		this.strokeColor[1] = green;
		this.strokeColor[2] = blue;
	}

	public void setBorderColor(float red, float green, float blue) {
		this.setBorderColor((double) red, (double) green, (double) blue);
	}

	public void setBorderColor(int red, int green, int blue) {
		this.setBorderColor(red / 255.0, green / 255.0, blue / 255.0);
	}

	public void setBorderColor(Color color) {
		this.setBorderColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	public void setBorderColor(double[] color) {
		this.strokeColor = color;
	}

	public void setCellAlignMode(int mode, int rowIndex, int columnIndex) {
		cellAlignModes[rowIndex][columnIndex] = mode;
	}

	public void setCellAlignModes(int[][] mode) {
		cellAlignModes = mode;
	}

	private void setCellBackgroundColor(double red, double green, double blue,
										int row, int column) {
		double[] color = new double[3];
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		setCellBackgroundColor(color, row, column);
	}

	public void setCellBackgroundColor(float red, float green, float blue,
									   int row, int column) {
		this.setCellBackgroundColor((double) red, (double) green, (double) blue, row, column);
	}

	public void setCellBackgroundColor(int red, int green, int blue, int row,
									   int column) {
		this.setCellBackgroundColor(red / 255.0, green / 255.0, blue / 255.0,
				row, column);
	}

	public void setCellBackgroundColor(Color color, int row, int column) {
		this.setCellBackgroundColor(color.getRed(), color.getGreen(), color
				.getBlue(), row, column);
	}

	public void setCellBackgroundColor(double[] color, int row, int column) {
		this.cellBackgroundColors.put("" + row + "," + column, color);
	}

	protected void setCellBackgroundColors(Hashtable colors) {
		this.cellBackgroundColors = colors;
	}

	/**
	 * Calls are ignored when the row or column is past the table, when the span is 1 or less, or
	 * when the cell is in the last column. Spans are clamped to the columns that remain. Example:
	 * with 5 columns, column 3 and colSpan 4 give maxNum 2, so [row][3] becomes 2 and [row][4]
	 * becomes 0.
	 */
	public void setCellColumnSpan(int colSpan, int row, int column) {
		if (row >= this.rowNum || column >= this.columnNum)
			return;
		if (colSpan <= 1 || column >= this.columnNum - 1)
			return;
		int maxNum = this.columnNum - column;
		if (colSpan > maxNum)
			colSpan = maxNum;
		this.cellColumnSpanValues[row][column] = colSpan;
		for (int i = 1; i < colSpan; i++) {
			this.cellColumnSpanValues[row][column + i] = 0;
		}
	}

	public void setCellColumnSpans(int[][] span) {
		cellColumnSpanValues = span;
	}

	public void setCellFont(String tableFontName, int tableFontType,
							int tableFontSize, int rowIndex, int columnIndex) {
		cellFontNames.put("" + rowIndex + "," + columnIndex, PdfFontPublic
				.getRightFontName(tableFontName));
		cellFontTypes[rowIndex][columnIndex] = tableFontType;
		cellFontSizes[rowIndex][columnIndex] = tableFontSize;
	}

	public void setCellFont(Hashtable cellFontNames, int[][] cellFontTypes,
							int[][] cellFontSizes) {
		this.cellFontNames = cellFontNames;
		this.cellFontTypes = cellFontTypes;
		this.cellFontSizes = cellFontSizes;
	}

	public void setCellFontName(String tableFontName, int rowIndex,
								int columnIndex) {
		cellFontNames.put("" + rowIndex + "," + columnIndex, PdfFontPublic
				.getRightFontName(tableFontName));
	}

	public void setCellFontNames(Hashtable fontNames) {
		cellFontNames = fontNames;
	}

	public void setCellFontSize(int cellFontSize, int rowIndex, int columnIndex) {
		cellFontSizes[rowIndex][columnIndex] = cellFontSize;
	}

	public void setCellFontSizes(int[][] cellFontSizes) {
		this.cellFontSizes = cellFontSizes;
	}

	public void setCellFontType(int cellFontType, int rowIndex, int columnIndex) {
		cellFontTypes[rowIndex][columnIndex] = cellFontType;
	}

	public void setCellFontTypes(int[][] cellFontTypes) {
		this.cellFontTypes = cellFontTypes;
	}

	/**
	 * Applies the same rules as setCellColumnSpan down the column: with 4 rows, row 2 and rowSpan
	 * 5 are clamped to 2, so [2][column] is 2 and [3][column] is 0.
	 */
	public void setCellRowSpan(int rowSpan, int row, int column) {
		if (row >= this.rowNum || column >= this.columnNum)
			return;
		if (rowSpan <= 1 || row >= this.rowNum - 1)
			return;
		int maxNum = this.rowNum - row;
		if (rowSpan > maxNum)
			rowSpan = maxNum;
		this.cellRowSpanValues[row][column] = rowSpan;
		for (int i = 1; i < rowSpan; i++) {
			this.cellRowSpanValues[row + i][column] = 0;
		}
	}

	public void setCellRowSpans(int[][] span) {
		cellRowSpanValues = span;
	}

	/**
	 * Marks a rowSpan by colSpan block with no bounds checks or clamping. Every cell in the top
	 * row of the block gets rowSpan, and the cells below get 0. The first column of each block row
	 * gets colSpan, and the other columns get 0. Example: 2 by 3 at (0,0) sets the row spans of
	 * (0,0..2) to 2 and of (1,0..2) to 0, and the column spans of (0,0) and (1,0) to 3.
	 */
	public void setCellSpan(int rowSpan, int colSpan, int row, int column) {
		for (int i = 0; i < rowSpan; i++) {
			for (int j = 0; j < colSpan; j++) {
				if (i == 0)
					this.cellRowSpanValues[row][column + j] = rowSpan;
				else
					this.cellRowSpanValues[row + i][column + j] = 0;
				if (j == 0)
					this.cellColumnSpanValues[row + i][column] = colSpan;
				else
					this.cellColumnSpanValues[row + i][column + j] = 0;
			}
		}
	}

	public void setCellStreams(Hashtable streams) {
		this.cellStreams = streams;
	}

	private void setCellTextColor(double red, double green, double blue,
								  int row, int column) {
		double[] color = new double[3];
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		cellTextColors.put("" + row + "," + column, color);
	}

	public void setCellTextColor(float red, float green, float blue, int row,
								 int column) {
		this.setCellTextColor((double) red, (double) green, (double) blue, row, column);
	}

	public void setCellTextColor(int red, int green, int blue, int row,
								 int column) {
		this.setCellTextColor(red / 255.0, green / 255.0, blue / 255.0, row,
				column);
	}

	public void setCellTextColor(Color color, int row, int column) {
		this.setCellTextColor(color.getRed(), color.getGreen(), color.getBlue(),
				row, column);
	}

	/**
	 * Stores the given array itself under the "row,column" key, with no copy.
	 */
	protected void setCellTextColor(double[] color, int row, int column) {
		cellTextColors.put("" + row + "," + column, color);
	}

	public void setCellTextColors(Hashtable colors) {
		this.cellTextColors = colors;
	}

	/**
	 * Only indices at or above rowNum or columnNum throw. A null value returns without touching
	 * any value already stored. Strings are passed through PdfTextFactory.trimString before
	 * storage, and the result is kept even when it is empty.
	 */
	public void setCellValue(Object value, int rowIndex, int columnIndex)
			throws TableArrayBoundException {
		if (rowIndex >= rowNum) {
			throw new TableArrayBoundException();
		} else if (columnIndex >= columnNum) {
			throw new TableArrayBoundException();
		}
		if (cellValues == null) {
			cellValues = new Hashtable();
		}

		if (value == null) {
			return;
		}
		if (value instanceof String) {
			cellValues.put("" + rowIndex + "," + columnIndex,
					PdfTextFactory.trimString((String) value));
		} else {
			cellValues.put("" + rowIndex + "," + columnIndex, value);
		}
	}

	public void setCellValues(Hashtable values) {
		cellValues = values;
	}

	/**
	 * Replaces all values, reading each element as a row Vector of cells. Keys come from the
	 * Vector positions, not from the table size. Nulls are skipped, and so are strings that are
	 * empty after trimming.
	 */
	public void setCellValues(Vector values) {
		cellValues = new Hashtable();
		for (int i = 0; i < values.size(); i++) {
			Vector tmp = (Vector) values.elementAt(i);
			for (int j = 0; j < tmp.size(); j++) {
				if (tmp.elementAt(j) != null) {
					if (tmp.elementAt(j) instanceof String) {
						String stmp = PdfTextFactory.trimString((String) tmp
								.elementAt(j));
						if (!stmp.equals(""))
							cellValues.put("" + i + "," + j, stmp);
					} else {
						cellValues.put("" + i + "," + j, tmp.elementAt(j));
					}
				}
			}
		}
	}

	/**
	 * Reads exactly rowNum by columnNum entries, so values must be at least that large in both
	 * dimensions. Like the Vector form, it drops nulls and strings that trim to empty.
	 */
	public void setCellValues(Object[][] values) {
		cellValues = new Hashtable();
		for (int i = 0; i < rowNum; i++) {
			for (int j = 0; j < columnNum; j++) {
				if (values[i][j] != null) {
					if (values[i][j] instanceof String) {
						String stmp = PdfTextFactory
								.trimString((String) values[i][j]);
						if (!stmp.equals(""))
							cellValues.put("" + i + "," + j, stmp);
					} else {
						cellValues.put("" + i + "," + j, values[i][j]);
					}
				}
			}
		}
	}

	public void setColumnAlignMode(int mode, int column) {
		for (int i = 0; i < this.rowNum; i++)
			cellAlignModes[i][column] = mode;
	}

	private void setColumnBackgroundColor(double red, double green,
										  double blue, int column) {
		double[] color = new double[3];
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		setColumnBackgroundColor(color, column);
	}

	public void setColumnBackgroundColor(float red, float green, float blue,
										 int column) {
		this.setColumnBackgroundColor((double) red, (double) green, (double) blue, column);
	}

	public void setColumnBackgroundColor(int red, int green, int blue,
										 int column) {
		this.setColumnBackgroundColor(red / 255.0, green / 255.0,
				blue / 255.0, column);
	}

	public void setColumnBackgroundColor(Color color, int column) {
		this.setColumnBackgroundColor(color.getRed(), color.getGreen(), color
				.getBlue(), column);
	}

	public void setColumnBackgroundColor(double[] color, int column) {
		columnBackgroundColors.put(Integer.toString(column), color);
	}

	protected void setColumnBackgroundColors(Hashtable colors) {
		this.columnBackgroundColors = colors;
	}

	/**
	 * Writes the same name, type and size into every row of the column, overwriting any earlier
	 * per-cell settings there.
	 */
	public void setColumnFont(String fontName, int fontType, int fontSize,
							  int column) {
		for (int i = 0; i < this.rowNum; i++) {
			cellFontNames.put("" + i + "," + column, PdfFontPublic
					.getRightFontName(fontName));
			cellFontTypes[i][column] = fontType;
			cellFontSizes[i][column] = fontSize;
		}
	}

	public void setColumnFontName(String fontName, int column) {
		for (int i = 0; i < this.rowNum; i++)
			cellFontNames.put("" + i + "," + column, PdfFontPublic
					.getRightFontName(fontName));
	}

	public void setColumnFontSize(int fontSize, int column) {
		for (int i = 0; i < this.rowNum; i++)
			cellFontSizes[i][column] = fontSize;
	}

	public void setColumnFontType(int fontType, int column) {
		for (int i = 0; i < this.rowNum; i++)
			cellFontTypes[i][column] = fontType;
	}

	/**
	 * Changes only the count; the per-cell arrays keep the size set at construction until
	 * initialState runs again. setRowNum behaves the same way.
	 */
	public void setColumnNum(int columnNum) throws NumberFormatException {
		if (columnNum <= 0) {
			throw new NumberFormatException("Column Num must be larger than zero.");
		}
		this.columnNum = columnNum;
	}

	/**
	 * The first call on a table with no widths fills every column with this width. For example, 3
	 * columns and width 40 give {40, 40, 40}, whatever the index. Later calls set only the indexed
	 * column. Zero is accepted here, although setColumnWidths rejects it.
	 */
	public void setColumnWidth(double width, int rowIndex)
			throws TableArrayBoundException, NumberFormatException {
		if (rowIndex >= columnNum || rowIndex < 0) {
			throw new TableArrayBoundException();
		}
		if (width < 0)
			throw new NumberFormatException();
		if (this.columnWidths == null) {
			columnWidths = new double[columnNum];
			for (int i = 0; i < columnNum; i++) {
				columnWidths[i] = width;
			}
		} else {
			columnWidths[rowIndex] = width;
		}
	}

	/**
	 * Null clears the widths. Otherwise the array must match columnNum and be all positive before
	 * it is stored as given.
	 */
	public void setColumnWidths(double[] columnWidths)
			throws NumberFormatException {
		if (columnWidths == null) {
			this.columnWidths = null;
			return;
		}
		if (columnWidths.length != columnNum) {
			throw new NumberFormatException("Array length is not equal to the number of column.");
		}
		for (int i = 0; i < columnWidths.length; i++) {
			if (columnWidths[i] <= 0)
				throw new NumberFormatException("Errors in Column Widths (" + i + ")");
		}
		this.columnWidths = columnWidths;
	}

	/**
	 * defaultCellRowHeight is static, so this changes the default for every table. Only this
	 * table's minimum row heights are reset to the new value.
	 */
	public void setDefaultRowHeight(int height) {
		defaultCellRowHeight = height;
		for (int i = 0; i < this.rowNum; i++) {
			minimumRowHeights[i] = defaultCellRowHeight;
		}
	}

	public void setMinimumRowHeight(double size, int rowIndex) {
		if (rowIndex < 0 || rowIndex >= this.rowNum)
			return;
		minimumRowHeights[rowIndex] = size;
	}

	/**
	 * An array of the wrong length is ignored with no error; a matching one is stored as given.
	 */
	public void setMinimumRowHeights(double[] sizes) {
		if (sizes.length != this.rowNum)
			return;
		minimumRowHeights = sizes;
	}

	protected void setRowBackgroundColor(double red, double green, double blue,
										 int row) {
		double[] color = new double[3];
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		setRowBackgroundColor(color, row);
	}

	public void setRowBackgroundColor(float red, float green, float blue,
									  int row) {
		this.setRowBackgroundColor((double) red, (double) green, (double) blue, row);
	}

	public void setRowBackgroundColor(int red, int green, int blue, int row) {
		this.setRowBackgroundColor(red / 255.0, green / 255.0, blue / 255.0,
				row);
	}

	public void setRowBackgroundColor(Color color, int row) {
		this.setRowBackgroundColor(color.getRed(), color.getGreen(), color
				.getBlue(), row);
	}

	public void setRowBackgroundColor(double[] color, int row) {
		rowBackgroundColors.put(Integer.toString(row), color);
	}

	protected void setRowBackgroundColors(Hashtable colors) {
		this.rowBackgroundColors = colors;
	}

	/**
	 * On first use it creates rowHeights as a copy of the current minimums, so rows not set here
	 * keep their minimum heights. A width of 0 or less leaves the row unchanged, but the array is
	 * still created.
	 */
	public void setRowHeight(double width, int rowIndex) {
		if (rowHeights == null) {
			rowHeights = new double[this.rowNum];
			for (int i = 0; i < rowNum; i++) {
				rowHeights[i] = minimumRowHeights[i];
			}
		}
		if (width > 0)
			rowHeights[rowIndex] = width;
	}

	/**
	 * Null clears explicit heights, which brings back the minimum-height fallback. A wrong length
	 * is silently ignored, while any non-positive entry throws.
	 */
	public void setRowHeights(double[] rowHeights) throws NumberFormatException {
		if (rowHeights == null) {
			this.rowHeights = null;
			return;
		}
		if (rowHeights.length != rowNum)
			return;
		for (int i = 0; i < rowHeights.length; i++) {
			if (rowHeights[i] <= 0)
				throw new NumberFormatException("Errors in Row Widths (" + i + ")");
		}
		this.rowHeights = rowHeights;
	}

	public void setRowNum(int rowNum) throws NumberFormatException {
		if (rowNum <= 0) {
			throw new NumberFormatException("Row Num must be larger than zero.");
		}
		this.rowNum = rowNum;
	}

	public void setTableAlignMode(int mode) {
		this.tableAlignMode = mode;
	}

	/**
	 * Also sets the shared static default row height to the font size plus 4 (size 8 gives 12).
	 * This instance's existing minimum row heights are not updated, so only rows set up later see
	 * the new default.
	 */
	public void setTableFont(String tableFontName, int tableFontType,
							 int tableFontSize) {
		setTableFontName(tableFontName);
		setTableFontType(tableFontType);
		setTableFontSize(tableFontSize);
		PdfTableComponent.defaultCellRowHeight = tableFontSize + 4;
	}

	public void setTableFontName(String tableFontName) {
		this.tableFontName = PdfFontPublic.getRightFontName(tableFontName);
	}

	public void setTableFontSize(int tableFontSize) {
		this.tableFontSize = tableFontSize;
	}

	/**
	 * Values above 3 fall back to type 0; values of 3 or less, negatives included, are stored
	 * unchanged.
	 */
	public void setTableFontType(int fontType) {
		if (fontType > 3)
			this.tableFontType = 0;
		else
			this.tableFontType = fontType;
	}

	/**
	 * Negative widths throw; zero is accepted.
	 */
	public void setTableRowWidth(int width) throws NumberFormatException {
		if (width < 0)
			throw new NumberFormatException("The value of width between two lines must be larger than zero.");
		this.tableRowWidth = width;
	}

	private void setTextColor(double red, double green, double blue) {
		this.textColor[0] = red;
		this.textColor[1] = green;
		this.textColor[2] = blue;
	}

	public void setTextColor(float red, float green, float blue) {
		this.setTextColor((double) red, (double) green, (double) blue);
	}

	public void setTextColor(int red, int green, int blue) {
		this.setTextColor(red / 255.0, green / 255.0, blue / 255.0);
	}

	public void setTextColor(Color color) {
		this.setTextColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Replaces the textColor reference, so the table shares the caller's array; the component
	 * overloads instead write into the current array.
	 */
	protected void setTextColor(double[] color) {
		this.textColor = color;
	}

}
