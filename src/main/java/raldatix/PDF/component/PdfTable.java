package raldatix.PDF.component;

import java.util.Hashtable;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.exception.ReconstructErrorException;
import raldatix.PDF.resource.PdfStreamString;
import raldatix.PDF.util.PdfTextFactory;

/**
 * Table drawn as PDF content-stream operators. outFlate is the thickness of the outer frame and
 * innerFlate the thickness of the lines between cells. y is the top edge and layout grows downward
 * by subtracting, as PDF's y axis points up.
 */
public class PdfTable extends PdfTableComponent {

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
    private int outFlate;
    private int innerFlate;
    private int rowBorderStyle;
    private int columnBorderStyle;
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
    private String borderString;

    public PdfTable(int i, int j) {
        super(i, j);
        initial();
    }

    // Builds the cell streams (keyed "row,column") and grows row heights to fit the cell contents.
    private void constructStreamString() {
        // Layout runs once. A non-null map means the cell streams and row heights are already
        // computed; nested tables reach here again through their parent.
        if (cellStreams != null) {
            return;
        }
        // Must run first, because getCellWidth returns -1 while columnWidths is null.
        initialColumnWidths();
        cellStreams = new Hashtable<String, Object>();
        double d = 0.0D;
        for (int k = 0; k < rowNum; k++) {
            double d1 = getMinimumRowHeight(k);
            if (d1  > getRowHeight(k)) {
                setRowHeight(d1, k);
            }
            for (int i1 = 0; i1 < columnNum; i1++) {
                Object obj = getCellValue(k, i1);
                if (obj != null) {
                    double d2 = 0L;
                    String s = getCellFontName(k, i1);
                    int j1 = getCellFontType(k, i1);
                    int k1 = getCellFontSize(k, i1);
                    int l1 = getCellAlignMode(k, i1);
                    double d3 = getCellWidth(k, i1);
                    // True only for a negative width with a fraction. The decrement makes the int
                    // cast below round down, e.g. -1.5 becomes -2.5 and casts to -2.
                    if (d3 - (double)(int)d3 < 0.0D) {
                        d3--;
                    }
                    if (obj instanceof String) {
                        try {
                            // 4 points of padding. It stays even when the text fails to
                            // reconstruct, so such a cell still gets a 4-point height but no
                            // stream.
                            d2 += 4D;
                            PdfStreamString pdfstreamstring = PdfTextFactory.reConstructStreamString((String)obj, (int)d3, s, j1, k1, tableRowWidth, l1);
                            cellStreams.put((new StringBuilder()).append(k).append(",").append(i1).toString(), pdfstreamstring);
                            // Lines times (font size + line gap), less the gap after the last
                            // line. E.g. 3 lines at size 10 with tableRowWidth 2 give 4 + 36 - 2 =
                            // 38.
                            d2 += (double)(pdfstreamstring.getRowNum() * (k1 + tableRowWidth) - tableRowWidth);
                        }
                        catch(ReconstructErrorException ex) {
                            System.out.println(ex.toString());
                        }
                    } else if (obj instanceof PdfTable) {
                        ((PdfTable)obj).setWidth(d3);
                        ((PdfTable)obj).constructStreamString();
                        // Nested tables share the map with text streams; writeStream tells them
                        // apart by type.
                        cellStreams.put((new StringBuilder()).append(k).append(",").append(i1).toString(), obj);
                        d2 += ((PdfTable)obj).getHeight();
                    }
                    int l = getCellRowSpan(k, i1);
                    if (l > 1) {
                        // Only the shortfall beyond the spanned rows' current height is spread,
                        // evenly. E.g. a need of 50 over two rows totalling 30 adds 10 to each.
                        double d4 = d2 - getCellHeight(k, i1);
                        if (d4 > 0.0D) {
                            d4 /= l;
                            for (int i2 = 0; i2 < l; i2++) {
                                setRowHeight(getRowHeight(k + i2) + d4, k + i2);
                            }
                        }
                    } else
                    if (d2 > getRowHeight(k)) {
                        setRowHeight(d2, k);
                        d1 = d2;
                    }
                }
            }
            d += getRowHeight(k);
        }
        // Rows, plus two outer borders, plus one inner line between each pair. E.g. 3 rows of 20
        // with both widths 2 give 60 + 4 + 4 = 68.
        setHeight(d + (double)(2 * outFlate) + (double)((rowNum - 1) * innerFlate));
    }

    /**
     * Returns one BT/ET text object: fill color from the first three entries of the cell text
     * color, font /F<id> at the cell font size, zero character and word spacing, 100% scaling and
     * fill render mode. A Td move to (d, d1) comes before the prepared lines.
     */
    private String createCellTextInfo(PdfStreamString pdfstreamstring, int i, int j, double d, double d1) {
        String s = "";
        double ad[] = getCellTextColor(i, j);
        String s1 = getCellFontName(i, j);
        int k = getCellFontType(i, j);
        int l = getCellFontSize(i, j);
        s = (new StringBuilder(String.valueOf(s))).append(ad[0]).append(" ").append(ad[1]).append(" ").append(ad[2]).append(" rg\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append("BT \n/F").append(PdfFontPublic.getFontID(s1, k)).append(" ").append(l).append(" Tf\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append("0 Tc\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append("0 Tw\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append("100 Tz\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append("0 Tr\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append(d).append(" ").append(d1).append(" Td\n").toString();
        s = (new StringBuilder(String.valueOf(s))).append(pdfstreamstring.getContent()).toString();
        s = (new StringBuilder(String.valueOf(s))).append("ET\n").toString();
        return s;
    }

    /**
     * Paint order sets precedence: table, column, row and cell backgrounds, then inner lines, then
     * the outer frame. Each later fill covers the earlier ones.
     */
    private String createGraphicInfo() {
        String s = new String("");
        if (withBackgroundColor) {
            s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(y - height).append(" ").append(width).append(" ").append(height).append(" re\n").toString();
            s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
        }
        double d = height;
        // Each column band starts half an inner line left of its column, so adjacent bands meet in
        // the middle of the line between them.
        double d1 = x + (double)outFlate - (double)innerFlate / 2D;
        double d2 = (y - height);
        for (int k = 0; k < columnNum; k++) {
            double ad[] = (double[])getColumnBackgroundColor(k);
            double d6 = getColumnWidth(k) + (double)innerFlate;
            if (ad != null) {
                s = (new StringBuilder(String.valueOf(s))).append(ad[0]).append(" ").append(ad[1]).append(" ").append(ad[2]).append(" rg\n").toString();
                if (k == 0) {
                    // The first band starts at x and widens by the outer border. E.g. a 100-wide
                    // column with both widths 2 spans 102 - 1 + 2 = 103.
                    s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(d2).append(" ").append(d6 - (double)innerFlate / 2D + (double)outFlate).append(" ").append(height).append(" re\n").toString();
                } else
                if (k == columnNum - 1) {
                    s = (new StringBuilder(String.valueOf(s))).append(d1).append(" ").append(d2).append(" ").append(d6 - (double)innerFlate / 2D + (double)outFlate).append(" ").append(height).append(" re\n").toString();
                } else {
                    s = (new StringBuilder(String.valueOf(s))).append(d1).append(" ").append(d2).append(" ").append(d6).append(" ").append(height).append(" re\n").toString();
                }
                s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
            }
            d1 += d6;
        }

        double d3 = width;
        d1 = x;
        // Bands are placed by their bottom edge, so d2 moves down by the band before drawing.
        d2 = (y - (double)outFlate) + (double)innerFlate / 2D;
        for (int l = 0; l < rowNum; l++) {
            double ad1[] = (double[])getRowBackgroundColor(l);
            double d7 = getRowHeight(l) + (double)innerFlate;
            d2 -= d7;
            if (ad1 != null) {
                s = (new StringBuilder(String.valueOf(s))).append(ad1[0]).append(" ").append(ad1[1]).append(" ").append(ad1[2]).append(" rg\n").toString();
                if (l == 0) {
                    // The first row's band reaches up through the outer border to y.
                    s = (new StringBuilder(String.valueOf(s))).append(d1).append(" ").append(d2).append(" ").append(d3).append(" ").append(d7 - (double)innerFlate / 2D + (double)outFlate).append(" re\n").toString();
                } else
                if (l == rowNum - 1) {
                    s = (new StringBuilder(String.valueOf(s))).append(d1).append(" ").append(d2).append(" ").append(d3).append(" ").append(d7 - (double)innerFlate / 2D + (double)outFlate).append(" re\n").toString();
                } else {
                    s = (new StringBuilder(String.valueOf(s))).append(d1).append(" ").append(d2).append(" ").append(d3).append(" ").append(d7).append(" re\n").toString();
                }
                s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
            }
        }

        d2 = y - (double)outFlate;
        for (int i1 = 0; i1 < rowNum; i1++) {
            double d4 = x + (double)outFlate;
            for (int j1 = 0; j1 < columnNum; j1++) {
                double d9 = getCellWidth(i1, j1);
                // Cells covered by another cell's span report zero width and height, so nothing
                // visible is painted for them.
                if (getCellBackgroundColor(i1, j1) != null) {
                    double ad2[] = (double[])getCellBackgroundColor(i1, j1);
                    double d10 = getCellHeight(i1, j1);
                    s = (new StringBuilder(String.valueOf(s))).append(ad2[0]).append(" ").append(ad2[1]).append(" ").append(ad2[2]).append(" rg\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append(d4).append(" ").append(d2 - d10).append(" ").append(d9).append(" ").append(d10).append(" re\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
                }
                d4 += getColumnWidth(j1) + (double)innerFlate;
            }

            d2 = (d2 - getRowHeight(i1)) - (double)innerFlate;
        }

        // showBorder gates the inner lines and the outer frame alike.
        if (showBorder) {
            double d5;
            double d8;
            if (showHorizontalLine) {
                s = (new StringBuilder(String.valueOf(s))).append(strokeColor[0]).append(" ").append(strokeColor[1]).append(" ").append(strokeColor[2]).append(" RG\n").toString();
                s = (new StringBuilder(String.valueOf(s))).append(innerFlate).append(" w\n").toString();
                d5 = (y - (double)outFlate) + (double)innerFlate / 2D;
                d8 = x + (double)outFlate - (double)innerFlate / 2D;
                for (int j2 = 0; j2 < rowNum - 1; j2++) {
                    d3 = 0.0D;
                    double d14 = d8;
                    d5 = (d5 - getRowHeight(j2)) - (double)innerFlate;
                    for (int k2 = 0; k2 < columnNum; k2++)
                        if (cellRowSpanValues[j2 + 1][k2] >= 1) {
                            d3 += columnWidths[k2] + (double)innerFlate;
                        } else {
                            if (d3 > 0.0D) {
                                // A run starting at the first column begins at x to join the outer
                                // frame.
                                if (d14 == d8) {
                                    s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(d5).append(" m\n").toString();
                                } else {
                                    s = (new StringBuilder(String.valueOf(s))).append(d14).append(" ").append(d5).append(" m\n").toString();
                                }
                                s = (new StringBuilder(String.valueOf(s))).append(d14 + d3).append(" ").append(d5).append(" l\n").toString();
                                s = (new StringBuilder(String.valueOf(s))).append("S\n").toString();
                            }
                            // Jumps past the finished run and the covered column to where the next
                            // run may start.
                            d14 = (d14 + d3 + columnWidths[k2] + (double)innerFlate);
                            d3 = 0.0D;
                        }

                    if (d3 > 0.0D) {
                        if (d14 == d8) {
                            s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(d5).append(" m\n").toString();
                        } else {
                            s = (new StringBuilder(String.valueOf(s))).append(d14).append(" ").append(d5).append(" m\n").toString();
                        }
                        // The last run stretches past the final half line to the right outer edge.
                        s = (new StringBuilder(String.valueOf(s))).append(d14 + d3 - (double)innerFlate / 2D + (double)outFlate).append(" ").append(d5).append(" l\n").toString();
                        s = (new StringBuilder(String.valueOf(s))).append("S\n").toString();
                    }
                }

            }
            if (showVerticalLine) {
                s = (new StringBuilder(String.valueOf(s))).append(strokeColor[0]).append(" ").append(strokeColor[1]).append(" ").append(strokeColor[2]).append(" RG\n").toString();
                s = (new StringBuilder(String.valueOf(s))).append(innerFlate).append(" w\n").toString();
                d8 = x + (double)outFlate - (double)innerFlate / 2D;
                d5 = (y - (double)outFlate) + (double)innerFlate / 2D;
                for (int k1 = 0; k1 < columnNum - 1; k1++) {
                    double d11 = 0.0D;
                    d8 = d8 + columnWidths[k1] + (double)innerFlate;
                    double d15 = d5;
                    for (int l2 = 0; l2 < rowNum; l2++)
                        if (cellColumnSpanValues[l2][k1 + 1] >= 1) {
                            d11 += getRowHeight(l2) + (double)innerFlate;
                        } else
                        if (d11 > 0.0D) {
                            if (d15 == d5) {
                                s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append(y).append(" m\n").toString();
                            } else {
                                s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append(d15).append(" m\n").toString();
                            }
                            s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append(d15 - d11).append(" l\n").toString();
                            s = (new StringBuilder(String.valueOf(s))).append("S\n").toString();
                            d15 = d15 - d11 - getRowHeight(l2) - (double)innerFlate;
                            d11 = 0.0D;
                        } else {
                            d15 = (d15 - getRowHeight(l2)) - (double)innerFlate;
                        }
                    if (d11 > 0.0D) {
                        if (d15 == d5) {
                            s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append(y).append(" m\n").toString();
                        } else {
                            s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append(d15).append(" m\n").toString();
                        }
                        // The last run stretches down to the bottom outer edge.
                        s = (new StringBuilder(String.valueOf(s))).append(d8).append(" ").append((d15 - d11) + (double)innerFlate / 2D - (double)outFlate).append(" l\n").toString();
                        s = (new StringBuilder(String.valueOf(s))).append("S\n").toString();
                    }
                }

            }
            if (showRectangle) {
                // Frame sides are filled rectangles of outFlate thickness, so they stay inside the
                // table bounds. rg sets the fill color used for them.
                s = (new StringBuilder(String.valueOf(s))).append(strokeColor[0]).append(" ").append(strokeColor[1]).append(" ").append(strokeColor[2]).append(" rg\n").toString();
                if (showTopBorder) {
                    s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(y - (double)outFlate).append(" ").append(width).append(" ").append(outFlate).append(" re\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
                }
                if (showBottomBorder) {
                    s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(y - height).append(" ").append(width).append(" ").append(outFlate).append(" re\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
                }
                if (showLeftBorder) {
                    s = (new StringBuilder(String.valueOf(s))).append(x).append(" ").append(y - height).append(" ").append(outFlate).append(" ").append(height).append(" re\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
                }
                if (showRightBorder) {
                    s = (new StringBuilder(String.valueOf(s))).append(x + width - (double)outFlate).append(" ").append(y - height).append(" ").append(outFlate).append(" ").append(height).append(" re\n").toString();
                    s = (new StringBuilder(String.valueOf(s))).append("f\n").toString();
                }
            }
        }
        return s;
    }

    /**
     * Writes stroke color and line width once, on the first call. Each call then appends one
     * stroked segment from (d, d1) to (d2, d3).
     */
    private void drawBorderLine(double d, double d1, double d2, double d3) {
        if (borderString == null) {
            borderString = new String("");
            borderString = (new StringBuilder(String.valueOf(borderString))).append(strokeColor[0]).append(" ").append(strokeColor[1]).append(" ").append(strokeColor[2]).append(" RG\n").toString();
            borderString = (new StringBuilder(String.valueOf(borderString))).append(innerFlate).append(" w\n").toString();
        }
        borderString = (new StringBuilder(String.valueOf(borderString))).append(d).append(" ").append(d1).append(" m\n").toString();
        borderString = (new StringBuilder(String.valueOf(borderString))).append(d2).append(" ").append(d3).append(" l\n").toString();
        borderString = (new StringBuilder(String.valueOf(borderString))).append("S\n").toString();
    }

    public double getCellHeight(int i, int j) {
        double ad[];
        // Falls back to the minimum heights until row heights have been set.
        if (rowHeights == null) {
            ad = minimumRowHeights;
        } else {
            ad = rowHeights;
        }
        int l = getCellRowSpan(i, j);
        // Zero or less marks a cell covered by a span.
        if (l <= 0) {
            return 0.0D;
        }
        double d = 0.0D;
        for (int k = 0; k < l; k++) {
            d += ad[i + k];
        }

        // Includes the inner lines inside the span, e.g. rows of 20 and 30 with innerFlate 2 give
        // 52.
        d += (l - 1) * innerFlate;
        return d;
    }

    public double getCellWidth(int i, int j) {
        if (columnWidths == null) {
            return -1D;
        }
        int l = getCellColumnSpan(i, j);
        if (l <= 0) {
            return 0.0D;
        }
        double d = 0.0D;
        for (int k = 0; k < l; k++) {
            d += columnWidths[j + k];
        }

        // E.g. columns of 100 and 80 with innerFlate 2 give 182.
        d += (l - 1) * innerFlate;
        return d;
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

    /**
     * Defaults: 2-point outer and inner lines, every line group and frame side shown, SOLID row
     * and column styles.
     */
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
        rowBorderStyle = 4;
        columnBorderStyle = 4;
    }

    public void initialColumnWidths() {
        if (columnWidths == null) {
            columnWidths = new double[columnNum];
            // With no widths set, the space left after the borders is split evenly, e.g. width
            // 308, both widths 2 and 3 columns give 100 each. This path leaves the table width
            // unchanged.
            double d = (width - (double)(2 * outFlate) - (double)((columnNum - 1) * innerFlate)) / columnNum;
            for (int j = 0; j < columnNum; j++) {
                columnWidths[j] = d;
            }

            return;
        }
        double d1 = 0.0D;
        for (int i = 0; i < columnNum; i++) {
            d1 += columnWidths[i];
        }
        d1 += 2 * outFlate + (columnNum - 1) * innerFlate;
        // Explicit widths that overflow a positive table width each lose an equal share, e.g. 100
        // + 100 + 6 = 206 against 200 takes 3 from each. Otherwise the table width becomes the
        // computed total, which may be smaller.
        if (width > 0.0D && d1 > width) {
            d1 = (d1 - width) / columnNum;
            for (int j = 0; j < columnNum; j++) {
                columnWidths[j] -= d1;
            }

            d1 = width;
        }
        setWidth(d1);
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    /**
     * Index 0 is left, 1 right, 2 top, 3 bottom; any other index answers true.
     */
    public boolean isShowBorder(int i) {
        switch(i) {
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

    public void setColumnBorderStyle(int i) {
        columnBorderStyle = i;
    }

    public void setEndRow(int i) {
        tableEndRow = i;
    }

    public void setInnerWidth(int i) throws raldatix.PDF.exception.NumberFormatException {
        // Zero is accepted; only negative widths throw.
        if (i < 0) {
            throw new raldatix.PDF.exception.NumberFormatException("roughness of table must be more than zero.");
        } else {
            innerFlate = i;
            return;
        }
    }

    public void setOutWidth(int i) throws raldatix.PDF.exception.NumberFormatException {
        if (i < 0) {
            throw new raldatix.PDF.exception.NumberFormatException("roughness of table must be more than zero.");
        } else {
            outFlate = i;
            return;
        }
    }

    public void setRowBorderStyle(int i) {
        rowBorderStyle = i;
    }

    /**
     * Same indexes as isShowBorder; other values are ignored.
     */
    public void setShowBorder(boolean flag, int i) {
        switch(i) {
        case 0:
            showLeftBorder = flag;
            break;

        case 1:
            showRightBorder = flag;
            break;

        case 2:
            showTopBorder = flag;
            break;

        case 3:
            showBottomBorder = flag;
            break;
        }
    }

    @Override
    public void setSize(double d, double d1) {
        super.setSize(d, d1);
    }

    public void setStartRow(int i) {
        tableStartRow = i;
    }

    /**
     * Sets all line groups together but leaves the four side flags untouched.
     */
    public void showBorder(boolean flag) {
        showBorder = flag;
        showRectangle = flag;
        showVerticalLine = flag;
        showHorizontalLine = flag;
    }

    public void showHorizontalLine(boolean flag) {
        showHorizontalLine = flag;
    }

    public void showRectangle(boolean flag) {
        showRectangle = flag;
    }

    public void showVerticalLine(boolean flag) {
        showVerticalLine = flag;
    }

    @Override
    public void writeStream(PdfGraphics pdfgraphics) {
        // Content is built once; a second call would otherwise append the table again.
        if (content != null) {
            return;
        }
        super.writeStream(pdfgraphics);
        if (cellStreams == null) {
            // Layout must exist before the graphics, which read row heights and columnWidths.
            constructStreamString();
        }
        // Graphics go before the cell text so backgrounds do not paint over it.
        content = (new StringBuilder(String.valueOf(content))).append(createGraphicInfo()).toString();
        if (cellValues.size() == 0) {
            return;
        }
        if (cellStreams == null) {
            return;
        } else {
            double d = y - (double)outFlate;
            for (int i = 0; i < rowNum; i++) {
                double d1 = x + (double)outFlate;
                for (int j = 0; j < columnNum; j++) {
                    Object obj = cellStreams.get((new StringBuilder(String.valueOf(i))).append(",").append(j).toString());
                    int k = getCellRowSpan(i, j);
                    int l = getCellColumnSpan(i, j);
                    double d2 = getCellWidth(i, j);
                    if (obj != null) {
                        if (obj instanceof PdfStreamString) {
                            // The text origin is the cell's left edge, with the row top shifted by
                            // tableRowWidth - 2.
                            content = (new StringBuilder(String.valueOf(content))).append(createCellTextInfo((PdfStreamString)obj, i, j, d1, (d + tableRowWidth) - 2D)).toString();
                        } else
                        if (obj instanceof PdfTable) {
                            ((PdfTable)obj).setLocation(d1, d);
                            ((PdfTable)obj).writeStream(pdfgraphics);
                            // The nested table is placed at the cell's top-left corner and its
                            // stream is merged into this one.
                            content = (new StringBuilder(String.valueOf(content))).append(((PdfTable)obj).getStream()).toString();
                        }
                    }
                    // Advances by the column width even for cells without a stream, so later cells
                    // stay aligned past spans.
                    d1 += getColumnWidth(j) + (double)innerFlate;
                }

                // The next row's top lies this row's height plus one inner line lower.
                d -= getRowHeight(i) + (double)innerFlate;
            }

            return;
        }
    }
}
