/*
 * Lays out a grid of cells and turns it into PDF content-stream operators. A cell holds either
 * text, which PdfTextFactory wraps into a text stream, or another PdfTable, which is sized to its
 * cell and rendered recursively. writeStream drives the work: constructStreamString fixes column
 * widths, grows row heights to fit the contents and sets the table height. createGraphicInfo then
 * emits background fills, grid lines that skip merged cells and the outer border, and finally each
 * cell's text or nested table is appended at its position. Geometry comes from the inherited
 * widths, heights and span arrays plus outFlate and innerFlate, with y as the top edge.
 */
package raldatix.PDF.component;

import java.util.Hashtable;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.exception.ReconstructErrorException;
import raldatix.PDF.resource.PdfStreamString;
import raldatix.PDF.util.PdfTextFactory;

public class PdfTable extends PdfTableComponent {

    /**
     * Style codes accepted by setRowBorderStyle and setColumnBorderStyle; the setters store any
     * int without checking it against this range.
     */
    public static final int NONE = 0;
    public static final int HIDDEN = 1;
    public static final int DOTTED = 2;
    public static final int DASHED = 3;
    public static final int SOLID = 4;
    public static final int DOUBLE = 5;
    public static final int GROOVE = 6;
    public static final int RIDGE = 7;
    public static final int INSET = 8;
    public static final int OUTSET = 9;
    /**
     * Thickness of the outer frame, reserved once on each side in the width and height sums and
     * drawn as filled strips.
     */
    private int outFlate;
    /**
     * Gap between neighbouring rows and columns, also used as the stroke width of the inner grid
     * lines, which run along the middle of that gap.
     */
    private int innerFlate;
    private int rowBorderStyle;
    private int columnBorderStyle;
    /**
     * Start and end rows are only stored and returned by their accessors.
     */
    private int tableStartRow;
    private int tableEndRow;
    private boolean showHorizontalLine;
    private boolean showVerticalLine;
    private boolean showRectangle;
    private boolean showTopBorder;
    private boolean showBottomBorder;
    private boolean showLeftBorder;
    private boolean showRightBorder;
    private boolean showBorder;
    /**
     * Built lazily by drawBorderLine: a null value means the stroke colour and width header has
     * not been written yet.
     */
    private String borderString;

    public PdfTable(int rowNum, int columnNum) {
        super(rowNum, columnNum);
        // Defaults: both widths 2, every border, line and side shown, both styles SOLID.
        initial();
    }

    // Builds the cell streams (keyed "row,column") and grows row heights to fit the cell contents.
    private void constructStreamString() {
        // A non-null map means the layout was already built; returning keeps row heights from
        // being grown a second time.
        if (cellStreams != null) {
            return;
        }
        // Column widths must exist before the loop, because getCellWidth returns -1 while they are
        // null.
        initialColumnWidths();
        cellStreams = new Hashtable<String, Object>();
        double totalHeight = 0.0D;
        for (int row = 0; row < rowNum; row++) {
            // Each row first gets at least its minimum height; the cells below can only raise it
            // further.
            double rowHeight = getMinimumRowHeight(row);
            if (rowHeight  > getRowHeight(row)) {
                setRowHeight(rowHeight, row);
            }
            for (int column = 0; column < columnNum; column++) {
                Object cellValue = getCellValue(row, column);
                if (cellValue != null) {
                    double cellHeight = 0L;
                    String fontName = getCellFontName(row, column);
                    int fontType = getCellFontType(row, column);
                    int fontSize = getCellFontSize(row, column);
                    int alignMode = getCellAlignMode(row, column);
                    double cellWidth = getCellWidth(row, column);
                    if (cellWidth - (double)(int)cellWidth < 0.0D) {
                        cellWidth--;
                    }
                    if (cellValue instanceof String) {
                        try {
                            // Text cells start with 4 units of padding. If wrapping throws, that
                            // padding stays but the cell gets no stream and is drawn empty.
                            cellHeight += 4D;
                            PdfStreamString textStream = PdfTextFactory.reConstructStreamString((String)cellValue, (int)cellWidth, fontName, fontType, fontSize, tableRowWidth, alignMode);
                            cellStreams.put(row + "," + column, textStream);
                            // Wrapped lines are fontSize apart plus a tableRowWidth gap between
                            // lines, so 3 lines at size 10 with gap 2 give 3*12-2 = 34, or 38 with
                            // padding.
                            cellHeight += (double)(textStream.getRowNum() * (fontSize + tableRowWidth) - tableRowWidth);
                        }
                        catch(ReconstructErrorException ex) {
                            System.out.println(ex.toString());
                        }
                    } else if (cellValue instanceof PdfTable) {
                        ((PdfTable)cellValue).setWidth(cellWidth);
                        ((PdfTable)cellValue).constructStreamString();
                        // The nested table is stored as its own stream value, and its computed
                        // height becomes the cell's needed height.
                        cellStreams.put(row + "," + column, cellValue);
                        cellHeight += ((PdfTable)cellValue).getHeight();
                    }
                    int rowSpan = getCellRowSpan(row, column);
                    if (rowSpan > 1) {
                        // A merged cell's missing height is split evenly over its rows. For
                        // example, needing 60 over three rows whose combined height with gaps is
                        // 45 adds 5 to each row.
                        double shortfall = cellHeight - getCellHeight(row, column);
                        if (shortfall > 0.0D) {
                            shortfall /= rowSpan;
                            for (int i = 0; i < rowSpan; i++) {
                                setRowHeight(getRowHeight(row + i) + shortfall, row + i);
                            }
                        }
                    } else
                    if (cellHeight > getRowHeight(row)) {
                        setRowHeight(cellHeight, row);
                        rowHeight = cellHeight;
                    }
                }
            }
            // Read after all cells of the row, so it includes any growth from this row's cells.
            // Growth that spans rows and reaches rows below is picked up when those rows are
            // summed.
            totalHeight += getRowHeight(row);
        }
        // Total height is the rows plus both outer borders plus the inner gaps. For example, three
        // rows of 20 with widths 2 and 2 give 60+4+4 = 68.
        setHeight(totalHeight + (double)(2 * outFlate) + (double)((rowNum - 1) * innerFlate));
    }

    /**
     * Returns one BT/ET text object: fill color from the first three entries of the cell text
     * color, font /F<id> at the cell font size, zero character and word spacing, 100% scaling and
     * fill render mode. A Td move to (textX, textY) comes before the prepared lines.
     */
    private String createCellTextInfo(PdfStreamString textStream, int row, int column, double textX, double textY) {
        String info = "";
        double color[] = getCellTextColor(row, column);
        String fontName = getCellFontName(row, column);
        int fontType = getCellFontType(row, column);
        int fontSize = getCellFontSize(row, column);
        info = info + color[0] + " " + color[1] + " " + color[2] + " rg\n";
        info += "BT \n/F" + PdfFontPublic.getFontID(fontName, fontType) + " " + fontSize + " Tf\n";
        info += "0 Tc\n";
        info += "0 Tw\n";
        info += "100 Tz\n";
        info += "0 Tr\n";
        // Td shifts the text origin before the prepared lines, so textStream content is positioned
        // relative to (textX, textY).
        info = info + textX + " " + textY + " Td\n";
        info += textStream.getContent();
        info += "ET\n";
        return info;
    }

    /**
     * Fills are emitted from table background to column bands to row bands to single cells. Each
     * later fill paints over the earlier ones, so a cell colour wins over its row colour and a row
     * colour over its column colour.
     */
    private String createGraphicInfo() {
        String info = "";
        // The whole-table background uses the current fill colour; no rg is written for it here.
        if (withBackgroundColor) {
            info = info + x + " " + (y - height) + " " + width + " " + height + " re\n";
            info += "f\n";
        }
        double tableHeight = height;
        // Column bands are centred on their column: each covers the column plus half the gap on
        // both sides, so bandX starts half a gap left of the first column.
        double bandX = x + (double)outFlate - (double)innerFlate / 2D;
        double bandY = (y - height);
        for (int column = 0; column < columnNum; column++) {
            double columnColor[] = (double[])getColumnBackgroundColor(column);
            double bandWidth = getColumnWidth(column) + (double)innerFlate;
            if (columnColor != null) {
                info = info + columnColor[0] + " " + columnColor[1] + " " + columnColor[2] + " rg\n";
                if (column == 0) {
                    // The first column's band starts at the table's left edge and is widened by
                    // outFlate minus half a gap so it also covers the outer border.
                    info = info + x + " " + bandY + " " + (bandWidth - (double)innerFlate / 2D + (double)outFlate) + " " + height + " re\n";
                } else
                if (column == columnNum - 1) {
                    info = info + bandX + " " + bandY + " " + (bandWidth - (double)innerFlate / 2D + (double)outFlate) + " " + height + " re\n";
                } else {
                    info = info + bandX + " " + bandY + " " + bandWidth + " " + height + " re\n";
                }
                info += "f\n";
            }
            bandX += bandWidth;
        }

        double length = width;
        bandX = x;
        // Bands are placed by their bottom edge, so bandY moves down by the band before drawing.
        bandY = (y - (double)outFlate) + (double)innerFlate / 2D;
        for (int row = 0; row < rowNum; row++) {
            double rowColor[] = (double[])getRowBackgroundColor(row);
            double bandHeight = getRowHeight(row) + (double)innerFlate;
            bandY -= bandHeight;
            if (rowColor != null) {
                info = info + rowColor[0] + " " + rowColor[1] + " " + rowColor[2] + " rg\n";
                if (row == 0) {
                    // For row 0 the height is stretched by outFlate minus half a gap so the band
                    // reaches the top edge y.
                    info = info + bandX + " " + bandY + " " + length + " " + (bandHeight - (double)innerFlate / 2D + (double)outFlate) + " re\n";
                } else
                if (row == rowNum - 1) {
                    info = info + bandX + " " + bandY + " " + length + " " + (bandHeight - (double)innerFlate / 2D + (double)outFlate) + " re\n";
                } else {
                    info = info + bandX + " " + bandY + " " + length + " " + bandHeight + " re\n";
                }
                info += "f\n";
            }
        }

        bandY = y - (double)outFlate;
        for (int row = 0; row < rowNum; row++) {
            // Cells are positioned by single column widths, but their rectangles use getCellWidth
            // and getCellHeight. A merged cell's fill therefore covers its whole span, while a
            // covered cell returns zero size.
            double cellX = x + (double)outFlate;
            for (int column = 0; column < columnNum; column++) {
                double cellWidth = getCellWidth(row, column);
                if (getCellBackgroundColor(row, column) != null) {
                    double cellColor[] = (double[])getCellBackgroundColor(row, column);
                    double cellHeight = getCellHeight(row, column);
                    info = info + cellColor[0] + " " + cellColor[1] + " " + cellColor[2] + " rg\n";
                    info = info + cellX + " " + (bandY - cellHeight) + " " + cellWidth + " " + cellHeight + " re\n";
                    info += "f\n";
                }
                cellX += getColumnWidth(column) + (double)innerFlate;
            }

            bandY = (bandY - getRowHeight(row)) - (double)innerFlate;
        }

        if (showBorder) {
            double lineY;
            double lineX;
            if (showHorizontalLine) {
                // Horizontal lines sit at the middle of the gap between row and row+1. The walk
                // across the columns collects runs of cells that start a new row there, and a cell
                // covered by a span from above (span value below 1) ends the run, so no line
                // crosses a merged cell.
                info = info + strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " RG\n";
                info = info + innerFlate + " w\n";
                lineY = (y - (double)outFlate) + (double)innerFlate / 2D;
                lineX = x + (double)outFlate - (double)innerFlate / 2D;
                for (int row = 0; row < rowNum - 1; row++) {
                    length = 0.0D;
                    double runX = lineX;
                    lineY = (lineY - getRowHeight(row)) - (double)innerFlate;
                    for (int column = 0; column < columnNum; column++)
                        if (cellRowSpanValues[row + 1][column] >= 1) {
                            length += columnWidths[column] + (double)innerFlate;
                        } else {
                            if (length > 0.0D) {
                                // A run that starts at the first column begins at the table's left
                                // edge x rather than in the middle of the border.
                                if (runX == lineX) {
                                    info = info + x + " " + lineY + " m\n";
                                } else {
                                    info = info + runX + " " + lineY + " m\n";
                                }
                                info = info + (runX + length) + " " + lineY + " l\n";
                                info += "S\n";
                            }
                            runX = (runX + length + columnWidths[column] + (double)innerFlate);
                            length = 0.0D;
                        }

                    if (length > 0.0D) {
                        if (runX == lineX) {
                            info = info + x + " " + lineY + " m\n";
                        } else {
                            info = info + runX + " " + lineY + " m\n";
                        }
                        // The last run is stretched to the right edge. For example, x=0, widths 2
                        // and 2, two columns of 50: lineX=1, length=104, end = 1+104-1+2 = 106,
                        // which is the full width.
                        info = info + (runX + length - (double)innerFlate / 2D + (double)outFlate) + " " + lineY + " l\n";
                        info += "S\n";
                    }
                }

            }
            if (showVerticalLine) {
                info = info + strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " RG\n";
                info = info + innerFlate + " w\n";
                lineX = x + (double)outFlate - (double)innerFlate / 2D;
                lineY = (y - (double)outFlate) + (double)innerFlate / 2D;
                // Vertical lines mirror the horizontal ones: each line between column and column+1
                // is drawn only over rows where the next column's cell starts there (span value at
                // least 1). Runs touching the top start at y, and the final run reaches the bottom
                // edge.
                for (int column = 0; column < columnNum - 1; column++) {
                    double runLength = 0.0D;
                    lineX = lineX + columnWidths[column] + (double)innerFlate;
                    double runY = lineY;
                    for (int row = 0; row < rowNum; row++)
                        if (cellColumnSpanValues[row][column + 1] >= 1) {
                            runLength += getRowHeight(row) + (double)innerFlate;
                        } else
                        if (runLength > 0.0D) {
                            if (runY == lineY) {
                                info = info + lineX + " " + y + " m\n";
                            } else {
                                info = info + lineX + " " + runY + " m\n";
                            }
                            info = info + lineX + " " + (runY - runLength) + " l\n";
                            info += "S\n";
                            // After a flushed run, runY jumps past both the run and the covered
                            // row, so the next run starts below the merged cell.
                            runY = runY - runLength - getRowHeight(row) - (double)innerFlate;
                            runLength = 0.0D;
                        } else {
                            runY = (runY - getRowHeight(row)) - (double)innerFlate;
                        }
                    if (runLength > 0.0D) {
                        if (runY == lineY) {
                            info = info + lineX + " " + y + " m\n";
                        } else {
                            info = info + lineX + " " + runY + " m\n";
                        }
                        info = info + lineX + " " + ((runY - runLength) + (double)innerFlate / 2D - (double)outFlate) + " l\n";
                        info += "S\n";
                    }
                }

            }
            if (showRectangle) {
                // The frame sides are filled rectangles of thickness outFlate, so the stroke
                // colour is set as the fill colour (rg) here, not as RG.
                info = info + strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " rg\n";
                if (showTopBorder) {
                    info = info + x + " " + (y - (double)outFlate) + " " + width + " " + outFlate + " re\n";
                    info += "f\n";
                }
                if (showBottomBorder) {
                    info = info + x + " " + (y - height) + " " + width + " " + outFlate + " re\n";
                    info += "f\n";
                }
                if (showLeftBorder) {
                    info = info + x + " " + (y - height) + " " + outFlate + " " + height + " re\n";
                    info += "f\n";
                }
                if (showRightBorder) {
                    info = info + (x + width - (double)outFlate) + " " + (y - height) + " " + outFlate + " " + height + " re\n";
                    info += "f\n";
                }
            }
        }
        return info;
    }

    /**
     * Writes stroke color and line width once, on the first call. Each call then appends one
     * stroked segment from (x1, y1) to (x2, y2).
     */
    private void drawBorderLine(double x1, double y1, double x2, double y2) {
        // Existing text is kept and appended to, so the header is written only once for all
        // segments.
        if (borderString == null) {
            borderString = "";
            borderString = borderString + strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " RG\n";
            borderString = borderString + innerFlate + " w\n";
        }
        borderString = borderString + x1 + " " + y1 + " m\n";
        borderString = borderString + x2 + " " + y2 + " l\n";
        borderString += "S\n";
    }

    public double getCellHeight(int row, int column) {
        double heights[];
        // Before any row heights are set, the minimum heights serve as the row heights.
        if (rowHeights == null) {
            heights = minimumRowHeights;
        } else {
            heights = rowHeights;
        }
        int rowSpan = getCellRowSpan(row, column);
        // A span of zero or less marks a cell covered by another cell's span; it reports no
        // height.
        if (rowSpan <= 0) {
            return 0.0D;
        }
        double cellHeight = 0.0D;
        for (int k = 0; k < rowSpan; k++) {
            cellHeight += heights[row + k];
        }

        // Spanned rows also absorb the gaps between them. For example, two rows of 20 with a gap
        // of 2 give 42.
        cellHeight += (rowSpan - 1) * innerFlate;
        return cellHeight;
    }

    public double getCellWidth(int row, int column) {
        if (columnWidths == null) {
            // A value of -1 signals that widths are not laid out yet. Callers such as
            // constructStreamString call initialColumnWidths first.
            return -1D;
        }
        int columnSpan = getCellColumnSpan(row, column);
        if (columnSpan <= 0) {
            return 0.0D;
        }
        double cellWidth = 0.0D;
        for (int k = 0; k < columnSpan; k++) {
            cellWidth += columnWidths[column + k];
        }

        // For example, two merged columns of 50 with a gap of 2 give a cell width of 102.
        cellWidth += (columnSpan - 1) * innerFlate;
        return cellWidth;
    }

    public int getColumnBorderStyle() {
        return columnBorderStyle;
    }

    public int getEndRow() {
        return tableEndRow;
    }

    public int getInnerWidth() {
        return innerFlate;
    }

    public int getOutWidth() {
        return outFlate;
    }

    public int getRowBorderStyle() {
        return rowBorderStyle;
    }

    public int getStartRow() {
        return tableStartRow;
    }

    private void initial() {
        innerFlate = 2;
        outFlate = 2;
        borderString = null;
        showRectangle = true;
        showVerticalLine = true;
        showHorizontalLine = true;
        showRightBorder = true;
        showLeftBorder = true;
        showBottomBorder = true;
        showTopBorder = true;
        showBorder = true;
        rowBorderStyle = SOLID;
        columnBorderStyle = SOLID;
    }

    public void initialColumnWidths() {
        if (columnWidths == null) {
            columnWidths = new double[columnNum];
            // With no widths given, the space left after borders and gaps is shared equally. For
            // example, width 106 with two columns gives (106-4-2)/2 = 50 each.
            double columnWidth = (width - (double)(2 * outFlate) - (double)((columnNum - 1) * innerFlate)) / columnNum;
            for (int j = 0; j < columnNum; j++) {
                columnWidths[j] = columnWidth;
            }

            return;
        }
        double totalWidth = 0.0D;
        for (int i = 0; i < columnNum; i++) {
            totalWidth += columnWidths[i];
        }
        totalWidth += 2 * outFlate + (columnNum - 1) * innerFlate;
        // Widths that overflow a positive table width are reduced by the same amount each. For
        // example, columns of 60 and 60 total 126 against 106, so each loses 10 and ends at 50.
        if (width > 0.0D && totalWidth > width) {
            totalWidth = (totalWidth - width) / columnNum;
            for (int j = 0; j < columnNum; j++) {
                columnWidths[j] -= totalWidth;
            }

            totalWidth = width;
        }
        // Otherwise the table width becomes the natural total of the columns. This also sets the
        // width when it was zero or larger than needed.
        setWidth(totalWidth);
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean isShowBorder(int side) {
        // Side codes are 0 left, 1 right, 2 top and 3 bottom; any other code reports true.
        switch(side) {
        case 0:
            return showLeftBorder;

        case 1:
            return showRightBorder;

        case 2:
            return showTopBorder;

        case 3:
            return showBottomBorder;

        default:
            return true;
        }
    }

    public boolean isShowHorizontalLine() {
        return showHorizontalLine;
    }

    public boolean isShowRectangle() {
        return showRectangle;
    }

    public boolean isShowVerticalLine() {
        return showVerticalLine;
    }

    public void setColumnBorderStyle(int style) {
        columnBorderStyle = style;
    }

    public void setEndRow(int row) {
        tableEndRow = row;
    }

    public void setInnerWidth(int innerWidth) throws raldatix.PDF.exception.NumberFormatException {
        // Zero is accepted, which removes the gaps and gives zero-width grid lines.
        if (innerWidth < 0) {
            throw new raldatix.PDF.exception.NumberFormatException("roughness of table must be more than zero.");
        } else {
            innerFlate = innerWidth;
            return;
        }
    }

    public void setOutWidth(int outWidth) throws raldatix.PDF.exception.NumberFormatException {
        if (outWidth < 0) {
            throw new raldatix.PDF.exception.NumberFormatException("roughness of table must be more than zero.");
        } else {
            outFlate = outWidth;
            return;
        }
    }

    public void setRowBorderStyle(int style) {
        rowBorderStyle = style;
    }

    public void setShowBorder(boolean show, int side) {
        switch(side) {
        case 0:
            showLeftBorder = show;
            break;

        case 1:
            showRightBorder = show;
            break;

        case 2:
            showTopBorder = show;
            break;

        // Side codes outside 0 to 3 are ignored without error.
        case 3:
            showBottomBorder = show;
            break;
        }
    }

    @Override
    public void setSize(double width, double height) {
        super.setSize(width, height);
    }

    public void setStartRow(int row) {
        tableStartRow = row;
    }

    public void showBorder(boolean show) {
        // The per-side flags are left unchanged, so turning borders back on restores the sides
        // chosen earlier.
        showBorder = show;
        showRectangle = show;
        showVerticalLine = show;
        showHorizontalLine = show;
    }

    public void showHorizontalLine(boolean show) {
        showHorizontalLine = show;
    }

    public void showRectangle(boolean show) {
        showRectangle = show;
    }

    public void showVerticalLine(boolean show) {
        showVerticalLine = show;
    }

    @Override
    public void writeStream(PdfGraphics pdfg) {
        // Non-null content means the table was already written. Returning makes repeated calls,
        // including those from a parent table, reuse the first output.
        if (content != null) {
            return;
        }
        super.writeStream(pdfg);
        if (cellStreams == null) {
            constructStreamString();
        }
        // Graphics come before cell contents so that text and nested tables are painted on top of
        // the fills and lines.
        content += createGraphicInfo();
        if (cellValues.size() == 0) {
            return;
        }
        if (cellStreams == null) {
            return;
        } else {
            // rowTop tracks each row's top inside the frame, and cellX each column's left edge;
            // both step by one row or column plus the inner gap.
            double rowTop = y - (double)outFlate;
            for (int i = 0; i < rowNum; i++) {
                double cellX = x + (double)outFlate;
                for (int j = 0; j < columnNum; j++) {
                    Object cellStream = cellStreams.get(i + "," + j);
                    int rowSpan = getCellRowSpan(i, j);
                    int columnSpan = getCellColumnSpan(i, j);
                    double cellWidth = getCellWidth(i, j);
                    if (cellStream != null) {
                        if (cellStream instanceof PdfStreamString) {
                            // Text starts at the cell's left edge, with its baseline origin at the
                            // row top shifted by tableRowWidth minus 2.
                            content += createCellTextInfo((PdfStreamString)cellStream, i, j, cellX, (rowTop + tableRowWidth) - 2D);
                        } else
                        if (cellStream instanceof PdfTable) {
                            ((PdfTable)cellStream).setLocation(cellX, rowTop);
                            ((PdfTable)cellStream).writeStream(pdfg);
                            // The nested table is placed at the cell's top-left corner and its
                            // finished stream is copied into this table's content.
                            content += ((PdfTable)cellStream).getStream();
                        }
                    }
                    cellX += getColumnWidth(j) + (double)innerFlate;
                }

                rowTop -= getRowHeight(i) + (double)innerFlate;
            }

            return;
        }
    }
}
