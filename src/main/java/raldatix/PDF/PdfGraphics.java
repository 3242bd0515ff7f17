package raldatix.PDF;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

import raldatix.PDF.component.PdfAnnotation;
import raldatix.PDF.component.PdfComponent;
import raldatix.PDF.component.PdfImage;
import raldatix.PDF.component.PdfLine;
import raldatix.PDF.component.PdfMovie;
import raldatix.PDF.component.PdfPanel;
import raldatix.PDF.component.PdfTable;
import raldatix.PDF.component.PdfTextGrid;
import raldatix.PDF.resource.Coordinate;
import raldatix.PDF.util.PdfEncoding;
import raldatix.PDF.util.PdfMathFactory;
import raldatix.PDF.util.PdfTextFactory;

/**
 * The graphics and text content stream of a pdf page
 */
public class PdfGraphics extends PdfObject {
    // draw layer direction

    /**
     * The draw layer - on the top of page
     */
    public static final int DRAWONTOP = 0;

    /**
     * The draw layer - on the bottom of page
     */
    public static final int DRAWONBOTTOM = 1;

    // stream setting
    private PdfPage parentPage;

    private int blockDistance;

    private int currentX;

    private int currentY;

    /**
     * Only stroke color
     */
    public static final int ONLYSTROKE = 0;

    /**
     * Only fill color
     */
    public static final int ONLYFILL = 1;

    /**
     * Stroke and fill color
     */
    public static final int STROKEFILL = 2;

    // cap style

    /**
     * Default cap style
     */
    public static final int BUTT = 0;

    /**
     * Round cap style
     */
    public static final int ROUND = 1;

    /**
     * The other cap style
     */
    public static final int SQUARE = 2;

    private int capStyle;

    // line join style

    /**
     * Default line joint style
     */
    public static final int Miter = 0;

    /**
     * Round line joint style
     */
    public static final int Round = 1;

    /**
     * The other line joint style
     */
    public static final int Bevel = 2;

    private int linejoinStyle;

    // graphic Annotation

    /**
     * No arrow
     */
    public static final int ARROWNONE = 0;

    /*------------------------arrow style is a int value ranges from 0 to 6------------------------------ */
    /*---1, 3, 5: stroked arrow at the start, the end or both ends------------------------------------- */
    /*---2, 4, 6: filled arrow at the start, the end or both ends-------------------------------------- */

    /**
     * Arrow at the start point
     */
    public static final int ARROWLEFT = 1;

    /**
     * Arrow at the end point
     */
    public static final int ARROWRIGHT = 3;

    /**
     * Arrow at both ends
     */
    public static final int ARROWBOTH = 5;

    // double rect style

    /**
     * Not double rectangle style
     */
    public static final int NOBONE = 0;

    /**
     * Double rectangle style
     */
    public static final int ISBONE = 1;

    // common LIne style

    /**
     * Simple line style
     */
    public static final int LINE_CONTINUOUS = 0;

    /**
     * line style: --_--_--_--_
     */
    public static final int LINE_BORDER = 1;

    /**
     * Line style: --_--_--_--_
     */
    public static final int LINE_BORDER2 = 2;

    /**
     * Line style: --_--_--_--_
     */
    public static final int LINE_BORDERX2 = 3;

    /**
     * Line style:______  __  __  __  __
     */
    public static final int LINE_CENTER = 4;

    /**
     * Line style: _  _  _  _  _
     */
    public static final int LINE_CENTER2 = 5;

    /**
     * Line style: ______  __  __  __  __
     */
    public static final int LINE_CENTERX2 = 6;

    /**
     * Line style: _._._._._._._._._
     */
    public static final int LINE_DASHDOT = 7;

    /**
     * Line style: _._._._._._._._._
     */
    public static final int LINE_DASHDOT2 = 8;

    /**
     * Line style: _._._._._._._._._
     */
    public static final int LINE_DASHDOTX2 = 9;

    /**
     * Line style: _____ _____ _____
     */
    public static final int LINE_DASHED = 10;

    /** Line style: -- -- -- -- -- */
    public static final int LINE_DASHED2 = 11;

    /**
     * Line style: _____ _____ _____
     */
    public static final int LINE_DASHEDX2 = 12;

    /**
     * Line style: _____  . _____  . ______
     */
    public static final int LINE_DIVIDE = 13;

    /**
     * Line style: _  .  _  .  _  .  _
     */
    public static final int LINE_DIVIDE2 = 14;

    /**
     * Line style: _____  . _____  . ________ X2
     */
    public static final int LINE_DIVIDEX2 = 15;

    /**
     * Line style: . . . . . . . . . . . . . .
     */
    public static final int LINE_DOT = 16;

    /**
     * Line style: .   .   .   .   .   .   .
     */
    public static final int LINE_DOT2 = 17;

    /**
     * Line style: . . . . . . . . . . . . . .
     */
    public static final int LINE_DOTX2 = 18;

    /**
     * Line style: ___  .  ___  .  ___  .  _
     */
    public static final int LINE_HIDDEN = 19;

    /**
     * Line style: _  .  _  .  _  .  _  .
     */
    public static final int LINE_HIDDEN2 = 20;

    /**
     * Line style: ___  .  ___  .  ________ =X 2
     */
    public static final int LINE_HIDDENX2 = 21;

    /**
     * Line style: ———.  ..  ———.  ..  __
     */
    public static final int LINE_PHANTOM = 22;

    /**
     * Line style: __  . .  __  . .  ____
     */
    public static final int LINE_PHANTOM2 = 23;

    /**
     * Line style: ———.  ..  ———.  ..  ————
     */
    public static final int LINE_PHANTOMX2 = 24;

    /**
     * <p>
     * class constructor
     */
    public PdfGraphics() {
        initialState();
    }

    /**
     * <p>
     * class constructor
     * @param fileName
     *            the file whose lines are appended to the content
     *            stream
     */
    public PdfGraphics(File fileName) throws IOException {
        // Lines are joined with no separator, because readLine drops the line breaks. Operators on
        // neighbouring lines run together unless a line ends in whitespace. A missing file only
        // prints a message and leaves the content empty. Other read errors propagate.
        initialState();
        try {
            FileReader fr = new FileReader(fileName);
            LineNumberReader lnr = new LineNumberReader(fr);
            while (true) {
                String lineStr = lnr.readLine();
                if (lineStr == null) {
                    break;
                }
                content += lineStr;
            }
            fr.close();
            lnr.close();
        }
        catch (FileNotFoundException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * <p>
     * class constructor
     * @param content
     *            the initial content stream
     */
    public PdfGraphics(String content) {
        initialState();
        this.content += content;
    }

    /**
     * append automatic the string
     * @param appendStr
     *            java.lang.String
     */
    public void appendContentString(String appendStr) {
        content += appendStr;
    }

    private void createArrow(double x0, double y0, double x1, double y1, int arrow) {
        switch (arrow) {
            case ARROWNONE:
                // do nothing;
            break;
            case ARROWLEFT:
                createLeftArrow(x0, y0, x1, y1, false);
            break;
            case 2:
                createLeftArrow(x0, y0, x1, y1, true);
            break;
            case ARROWRIGHT:
                createRightArrow(x0, y0, x1, y1, false);
            break;
            case 4:
                createRightArrow(x0, y0, x1, y1, true);
            break;
            case ARROWBOTH:
                createLeftArrow(x0, y0, x1, y1, false);
                createRightArrow(x0, y0, x1, y1, false);
            break;
            case 6:
                createLeftArrow(x0, y0, x1, y1, true);
                createRightArrow(x0, y0, x1, y1, true);
            break;
        }
    }

    private void createBezierBody(double x0, double y0, double x1, double y1, double x2, double y2, double x3,
            double y3, int style) {
        // x3,y3 is the end point
        setCurrentPoint(x0, y0);
        // Style 1 writes c with two control points. Style 2 writes v, where the first control
        // point is the current point and x1, y1 are ignored. Style 3 writes y, where the second
        // control point is the end point and x2, y2 are ignored. Any other style leaves only the
        // move-to.
        switch (style) {
            case 1:
                // We provide two points and a end point to describe Bezier
                // line.
                // x represent for the end point,x1 and y1,the other two
                // point
                content += x1 + " " + y1 + " " + x2 + " " + y2 + " " + x3 + " " + y3 + " c\n";
            break;
            case 2:
                // There are only two point will provide to this situation
                // we use the first point and the end point to describe the
                // bezier line
                content += x2 + " " + y2 + " " + x3 + " " + y3 + " v\n";
            break;
            case 3:
                // this situation is just as same to v,the only difference
                // is that the different point provide to the two function.
                content += x1 + " " + y1 + " " + x3 + " " + y3 + " y\n";
            break;
        }
    }

    private void createCirRectangle(double x, double y, double width, double height) {
        rectangleWord += x + " " + y + " " + width + " " + height + " re\n";
        rectangleWord += "s\n";
    }

    /**
     * write the dash line style string into stream String
     */
    private void createDash() {
        content += PdfLine.createDash(dashType);
    }

    /**
     * Hatches a rectangle with lines 10 units apart, starting 5 units in from the edge. The lines
     * use the stroke colour restated by the preceding rectangle call and a fixed width of 2. Each
     * line is its own path ended with s.
     */
    private void createFillGraphics(double x, double y, double Width, double Height, int style) {
        String PathContent = "";
        PathContent += "2 w\n"; // default line width is 2
        double beTestedVar;
        switch (style) {
            case HORLINE:
                // Example: height 30 gives horizontal lines at y+5, y+15 and y+25. A height of 5
                // or less gives no lines.
                beTestedVar = y + 5;
                while (beTestedVar < y + Height) {
                    PathContent += x + " " + beTestedVar + " m\n";
                    PathContent += x + Width + " " + beTestedVar + " l\n";
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            case VERLINE:
                beTestedVar = x + 5;
                while (beTestedVar < x + Width) {
                    PathContent += beTestedVar + " " + y + " m\n";
                    PathContent += beTestedVar + " " + (y + Height) + " l\n";
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            case CROSSLINE:
                beTestedVar = y + 5;
                while (beTestedVar < y + Height) {
                    PathContent += x + " " + beTestedVar + " m\n";
                    PathContent += x + Width + " " + beTestedVar + " l\n";
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = x + 5;
                while (beTestedVar < x + Width) {
                    PathContent += beTestedVar + " " + y + " m\n";
                    PathContent += beTestedVar + " " + (y + Height) + " l\n";
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            // Lines rise at 45 degrees toward the upper right. The first loop starts lines on the
            // left edge, the second on the bottom edge. Each line is cut where it meets the top or
            // right edge.
            case RIGHTDELINE:
                beTestedVar = 5;
                while (beTestedVar < Height) {
                    // Example: width 20 and height 30. Offsets 5, 15 and 25 start on the left
                    // edge. At 25, which is past the width, the line ends on the right edge at
                    // (x+20, y+25) and not on the top.
                    PathContent += x + " " + (y + Height - beTestedVar) + " m\n";
                    if (Height > Width && beTestedVar > Width) { // WHEN
                        // Height
                        // >
                        // Width
                        PathContent += x + Width + " " + (y + Height - beTestedVar + Width) + " l\n";
                    }
                    else {
                        PathContent += x + beTestedVar + " " + (y + Height) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = 5;
                while (beTestedVar < Width) {
                    PathContent += (x + Width - beTestedVar) + " " + y + " m\n";
                    if (Width > Height && beTestedVar > Height) { // WHEN
                        // Width
                        // >
                        // Height
                        PathContent += x + Width - beTestedVar + Height + " " + (y + Height) + " l\n";
                    }
                    else {
                        PathContent += x + Width + " " + (y + beTestedVar) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            // Mirror of RIGHTDELINE: lines rise toward the upper left. They start on the bottom
            // edge and on the right edge and are cut at the left or top edge.
            case LEFTDELINE:
                beTestedVar = 5;
                while (beTestedVar < Width) {
                    PathContent += (x + beTestedVar) + " " + y + " m\n";
                    if (Height < Width && beTestedVar > Height) { // WHEN
                        // Width
                        // >
                        // Height
                        PathContent += x + beTestedVar - Height + " " + (y + Height) + " l\n";
                    }
                    else {
                        PathContent += x + " " + (y + beTestedVar) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = 5;
                while (beTestedVar < Height) {
                    PathContent += (x + Width) + " " + (y + Height - beTestedVar) + " m\n";
                    if (Width < Height && beTestedVar > Width) { // WHEN
                        // Height
                        // >
                        // Width
                        PathContent += x + " " + (y + Height - (beTestedVar - Width)) + " l\n";
                    }
                    else {
                        PathContent += x + Width - beTestedVar + " " + (y + Height) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            // Both diagonal directions, the four loops of RIGHTDELINE and LEFTDELINE in sequence.
            case CROSSDELINE:
                beTestedVar = 5;
                while (beTestedVar < Height) {
                    PathContent += x + " " + (y + Height - beTestedVar) + " m\n";
                    if (Height > Width && beTestedVar > Width) { // WHEN
                        // Height
                        // >
                        // Width
                        PathContent += x + Width + " " + (y + Height - beTestedVar + Width) + " l\n";
                    }
                    else {
                        PathContent += x + beTestedVar + " " + (y + Height) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = 5;
                while (beTestedVar < Width) {
                    PathContent += (x + Width - beTestedVar) + " " + y + " m\n";
                    if (Width > Height && beTestedVar > Height) { // WHEN
                        // Width
                        // >
                        // Height
                        PathContent += x + Width - beTestedVar + Height + " " + (y + Height) + " l\n";
                    }
                    else {
                        PathContent += x + Width + " " + (y + beTestedVar) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = 5;
                while (beTestedVar < Width) {
                    PathContent += (x + beTestedVar) + " " + y + " m\n";
                    if (Height < Width && beTestedVar > Height) { // WHEN
                        // Width
                        // >
                        // Height
                        PathContent += x + beTestedVar - Height + " " + (y + Height) + " l\n";
                    }
                    else {
                        PathContent += x + " " + (y + beTestedVar) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
                beTestedVar = 5;
                while (beTestedVar < Height) {
                    PathContent += (x + Width) + " " + (y + Height - beTestedVar) + " m\n";
                    if (Width < Height && beTestedVar > Width) { // WHEN
                        // Height
                        // >
                        // Width
                        PathContent += x + " " + (y + Height - (beTestedVar - Width)) + " l\n";
                    }
                    else {
                        PathContent += x + Width - beTestedVar + " " + (y + Height) + " l\n";
                    }
                    PathContent += "s\n";
                    beTestedVar = beTestedVar + 10;
                }
            break;
            // An unknown style writes only the line width, so just the rectangle border shows.
            default:
                break;
        }
        content += PathContent;
    }

    /**
     * Draws the head at the start point (x0, y0). Each wing leaves that point at arrowAngle from
     * the shaft with length arrowHeight / sin(arrowAngle). Example: the defaults of 30 degrees and
     * 5 give wings 10 long, ending 8.66 along the shaft and 5 to each side.
     */
    private void createLeftArrow(double x0, double y0, double x1, double y1, boolean fill) {
        double theta = 0.0;
        boolean parallelXLine = false;
        boolean parallelYLine = false;
        boolean above45 = false;
        boolean below45 = false;
        // A vertical and a horizontal shaft are handled on their own, because the general branches
        // divide by x1 - x0 or y1 - y0.
        if (x0 == x1) {
            parallelYLine = true;
        }
        else if (y0 > y1) {
            // theta is the shaft's angle below the x axis when the line falls from start to end.
            theta = Math.atan2(y0 - y1, x1 - x0);
            above45 = true;
        }
        else if (y0 == y1) {
            parallelXLine = true;
        }
        else {
            // theta is measured from the y axis when the line rises from start to end, so sin and
            // cos swap roles in the wing formulas below.
            theta = Math.atan((x1 - x0) / (y1 - y0));
            below45 = true;
        }
        if (parallelYLine) {
            content += (x0 - arrowHeight) + " " + (y0 + (y1 < y0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " m\n";
            content += x0 + " " + y0 + " l\n";
            content += (x0 + arrowHeight) + " " + (y0 + (y1 < y0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " l\n";
        }
        else if (parallelXLine) {
            content += (x0 + (x1 < x0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y0 + arrowHeight) + " m\n";
            content += x0 + " " + y0 + " l\n";
            content += (x0 + (x1 < x0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y0 - arrowHeight) + " l\n";
        }
        else if (below45) {
            content += (x0 + arrowHeight / Math.sin(arrowAngle) * Math.sin(theta - arrowAngle)) + " "
                    + (y0 + arrowHeight / Math.sin(arrowAngle) * Math.cos(theta - arrowAngle)) + " m\n";
            content += x0 + " " + y0 + " l\n";
            content += (x0 + arrowHeight / Math.sin(arrowAngle) * Math.sin(theta + arrowAngle)) + " "
                    + (y0 + arrowHeight / Math.sin(arrowAngle) * Math.cos(theta + arrowAngle)) + " l\n";
        }
        else if (above45) {
            content += (x0 + arrowHeight / Math.sin(arrowAngle) * Math.cos(theta - arrowAngle)) + " "
                    + (y0 - arrowHeight / Math.sin(arrowAngle) * Math.sin(theta - arrowAngle)) + " m\n";
            content += x0 + " " + y0 + " l\n";
            content += (x0 + arrowHeight / Math.sin(arrowAngle) * Math.cos(theta + arrowAngle)) + " "
                    + (y0 - arrowHeight / Math.sin(arrowAngle) * Math.sin(theta + arrowAngle)) + " l\n";
        }
        // A filled head uses b, which closes the wing path and fills it with the current fill
        // colour. The callers first copy the stroke colour into the fill colour.
        if (fill == true) {
            content += "b\n";
        }
        else {
            content += "S\n";
        }
    }

    private void createLineBody(double x0, double y0, double x1, double y1) {
        // set the beginning Point
        content += x0 + " " + y0 + " m\n";
        // Draw the Line
        content += x1 + " " + y1 + " l\n";
        content += "S\n"; // stroke the line
    }

    /**
     * Same geometry as createLeftArrow, but the head sits at the end point (x1, y1) and the wing
     * offsets are subtracted.
     */
    private void createRightArrow(double x0, double y0, double x1, double y1, boolean fill) {
        double theta = 0.0;
        boolean parallelXLine = false;
        boolean parallelYLine = false;
        boolean above45 = false;
        boolean below45 = false;
        if (x0 == x1) {
            parallelYLine = true;
        }
        else if (y0 > y1) {
            theta = Math.atan2(y0 - y1, x1 - x0);
            above45 = true;
        }
        else if (y0 == y1) {
            parallelXLine = true;
        }
        else {
            theta = Math.atan((x1 - x0) / (y1 - y0));
            below45 = true;
        }
        if (parallelYLine) {
            content += (x1 + arrowHeight) + " " + (y1 - (y1 < y0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " m\n";
            content += x1 + " " + y1 + " l\n";
            content += (x1 - arrowHeight) + " " + (y1 - (y1 < y0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " l\n";
        }
        else if (parallelXLine) {
            content += (x1 - (x1 < x0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y1 + arrowHeight) + " m\n";
            content += x1 + " " + y1 + " l\n";
            content += (x1 - (x1 < x0 ? -1 : 1) * arrowHeight / Math.tan(arrowAngle)) + " " + (y1 - arrowHeight) + " l\n";
        }
        else if (below45) {
            content += (x1 - arrowHeight / Math.sin(arrowAngle) * Math.sin(theta - arrowAngle)) + " "
                    + (y1 - arrowHeight / Math.sin(arrowAngle) * Math.cos(theta - arrowAngle)) + " m\n";
            content += x1 + " " + y1 + " l\n";
            content += (x1 - arrowHeight / Math.sin(arrowAngle) * Math.sin(theta + arrowAngle)) + " "
                    + (y1 - arrowHeight / Math.sin(arrowAngle) * Math.cos(theta + arrowAngle)) + " l\n";
        }
        else if (above45) {
            content += (x1 - arrowHeight / Math.sin(arrowAngle) * Math.cos(theta - arrowAngle)) + " "
                    + (y1 + arrowHeight / Math.sin(arrowAngle) * Math.sin(theta - arrowAngle)) + " m\n";
            content += x1 + " " + y1 + " l\n";
            content += (x1 - arrowHeight / Math.sin(arrowAngle) * Math.cos(theta + arrowAngle)) + " "
                    + (y1 + arrowHeight / Math.sin(arrowAngle) * Math.sin(theta + arrowAngle)) + " l\n";
        }
        if (fill == true) {
            content += "b\n";
        }
        else {
            content += "S\n";
        }
    }

    /**
     * create the scallop body
     */
    private void createScallopBody(int x, int y, int Radius, int startAngle, int sweepAngle) {
        // Builds a pie-slice path: a move to the center, a line to the arc start, then arc
        // segments. Angles are whole units passed to Coordinate and PdfMathFactory.polar2Rec. All
        // points are truncated to int.
        int angle = startAngle;
        int radius = Radius;
        int centerX = x;
        int centerY = y;
        int pointX, pointY;
        int start = startAngle;
        boolean foward = true;
        if (sweepAngle > 0) {
            foward = true;
        }
        else {
            foward = false;
        }
        Coordinate endPoint = new Coordinate(radius, startAngle);
        endPoint = PdfMathFactory.polar2Rec(endPoint);
        pointX = centerX + (int) (endPoint.x);
        pointY = centerY + (int) (endPoint.y);
        content += centerX + " " + centerY + " m\n";
        content += pointX + " " + pointY + " l\n";
        // A zero sweep leaves only the center-to-edge line. Callers check the same condition and
        // stroke it with S, since there is no area to fill or close.
        if (sweepAngle == 0) {
            return;
        }
        boolean stop = false;
        while (stop != true) { // each step advances the angle by two degrees
            if (foward) {
                angle++;
            }
            else {
                angle--;
            }
            // Each pass takes two one-unit angle steps. The midpoint serves as both control points
            // of one cubic segment, and the second step is the segment end.
            endPoint = new Coordinate(radius, angle); // second point
            endPoint = PdfMathFactory.polar2Rec(endPoint);
            int secondPointX = centerX + (int) (endPoint.x);
            int secondPointY = centerY + (int) (endPoint.y);
            if (foward) {
                angle++;
            }
            else {
                angle--;
            }
            endPoint = new Coordinate(radius, angle); // third point
            endPoint = PdfMathFactory.polar2Rec(endPoint);
            int thirdPointX = centerX + (int) (endPoint.x);
            int thirdPointY = centerY + (int) (endPoint.y);
            // both control points are the second point
            content += secondPointX + " " + secondPointY + " " + secondPointX + " " + secondPointY + " " + thirdPointX
                    + " " + thirdPointY + " c\n";
            // The test comes after a whole two-unit segment, so an odd sweep overshoots by one
            // unit. Example: start 0 with sweep 5 ends segments at 2, 4 and 6. A negative sweep
            // walks backward and stops at or below start + sweep.
            if (foward) {
                if (angle >= start + sweepAngle) {
                    stop = true;
                }
            }
            else {
                if (angle <= start + sweepAngle) {
                    stop = true;
                }
            }
        }
    }

    private void createUnderLine(double x0, double y0, double x1, double y1) {
        lineWord += x0 + " " + y0 + " m\n";
        lineWord += x1 + " " + y1 + " l\n";
        lineWord += "s\n";
    }

    /**
     * draw the component and its annotation on the pdf file.
     * @param aAnnotation
     *            PdfAnnotation
     * @param x
     *            the x coordinate of the annotation
     * @param y
     *            the y coordinate of the annotation
     */
    public void drawAnnotation(PdfAnnotation aAnnotation, double x, double y) {
        // The annotation vector is created on first use. The same annotation added twice is stored
        // twice.
        if (withAnnotation == false) {
            withAnnotation = true;
            annotationVector = new Vector(1, 1);
        }
        annotationVector.addElement(aAnnotation);
        aAnnotation.setXY(x, y);
    }

    /**
     * draw four line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            control point x1
     * @param y1
     *            control point y1
     * @param x2
     *            control point x2
     * @param y2
     *            control point y2
     * @param x3
     *            end point X
     * @param y3
     *            end point Y
     */
    public void drawBezier(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        writeGraphicBasic(STROKEFILL);
        createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3, 1);
        content += "b\n"; // stroke and fill line under non_zero-wind number rule
    }

    /**
     * draw three line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param xC
     *            control point X
     * @param yC
     *            control pont Y
     * @param x1
     *            end point X
     * @param y1
     *            end point Y
     * @param bezierStyle
     *            the bezier line style
     */
    public void drawBezier(double x0, double y0, double xC, double yC, double x1, double y1, int bezierStyle) {
        writeGraphicBasic(STROKEFILL);
        switch (bezierStyle) {
            case 1:
                createBezierBody(x0, y0, -1, -1, xC, yC, x1, y1, 2);
            break;
            default:
                createBezierBody(x0, y0, xC, yC, -1, -1, x1, y1, 3);
            break;
        }
        content += "b\n"; // stroke and fill line under non_zero-wind number rule
    }

    /**
     * draw Circle on the current page
     * @param x
     *            circle center point X
     * @param y
     *            circle center point Y
     * @param d
     *            the radius of the circle
     */
    public void drawCircle(double x, double y, int d) {
        // Fill comes first so the outline drawn afterward is not covered by the fill.
        fillCircle(x, y, d);
        strokeCircle(x, y, d);
    }

    /**
     * draw the component on the pdf file.
     * @param object
     *            The PdfComponent you want to draw in the pdf file.
     */
    public void drawComponent(Object object) {
        // Checks run in this order and the first match wins. Objects that match none of the types
        // are ignored.
        if (object instanceof PdfImage) {
            drawImage((PdfImage) object);
        }
        else {
            if (object instanceof PdfAnnotation) {
                drawAnnotation((PdfAnnotation) object, (((PdfAnnotation) object).getX()),
                        (((PdfAnnotation) object).getY()));
            }
            else {
                // For a plain component, writeStream must run before getStream, because it builds
                // the stream that is then read.
                if (object instanceof PdfComponent) {
                    if (object instanceof PdfPanel) {
                        drawPanel((PdfPanel) object);
                    }
                    else {
                        if (object instanceof PdfTextGrid) {
                            drawText((PdfTextGrid) object);
                        }
                        else {
                            ((PdfComponent) object).writeStream(this); // write
                            // the
                            // appearance
                            // stream
                            // for
                            // Dynamic
                            // indicating.
                            content += ((PdfComponent) object).getStream();
                        }
                    }
                }
            }
        }
    }

    /**
     * draw the component on the pdf file.
     * @param object
     *            The PdfComponent you want to draw in the pdf file.
     * @param workingMode
     *            The working mode: DRAWONTOP draws this component on
     *            top of the existing content, DRAWONBOTTOM draws it
     *            beneath the existing content.
     */
    public void drawComponent(Object object, int workingMode) {
        // DRAWONTOP appends. Any other mode puts the component's stream in front of the existing
        // content, so it is painted underneath.
        if (workingMode == DRAWONTOP) {
            drawComponent(object);
        }
        else {
            // In bottom mode, images, annotations, panels and text grids are still handled exactly
            // as on top; only plain components are prepended.
            if (object instanceof PdfImage) {
                drawImage((PdfImage) object);
            }
            else {
                if (object instanceof PdfAnnotation) {
                    drawAnnotation((PdfAnnotation) object, (((PdfAnnotation) object).getX()),
                            (((PdfAnnotation) object).getY()));
                }
                else {
                    if (object instanceof PdfComponent) {
                        if (object instanceof PdfPanel) {
                            drawPanel((PdfPanel) object);
                        }
                        else {
                            if (object instanceof PdfTextGrid) {
                                drawText((PdfTextGrid) object);
                            }
                            else {
                                ((PdfComponent) object).writeStream(this); // write
                                // the
                                // appearance
                                // stream
                                // for
                                // Dynamic
                                // indicating.
                                content = ((PdfComponent) object).getStream() + content;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * draw the dashline without arrow
     * @param x0
     *            the start point x coordinate
     * @param y0
     *            the start point y coordinate
     * @param x1
     *            the end point x coordinate
     * @param y1
     *            the end point y coordinate
     */
    public void drawDashLine(double x0, double y0, double x1, double y1) {
        writeGraphicBasic(ONLYSTROKE);
        // The dash pattern must come before the path. Paths are stroked with the dash that is
        // current when S runs.
        createDash();
        createLineBody(x0, y0, x1, y1);
        // Restores a solid line, so later strokes in this stream are not dashed.
        resetLineStyle(); // re-define the stroke line
    }

    /**
     * draw the dashline with arrow
     * @param x0
     *            the start point x coordinate
     * @param y0
     *            the start point y coordinate
     * @param x1
     *            the end point x coordinate
     * @param y1
     *            the end point y coordinate
     * @param aStyle
     *            the arrow style of the line
     */
    public void drawDashLine(double x0, double y0, double x1, double y1, int aStyle) {
        drawDashLine(x0, y0, x1, y1);
        // Same colour copy as in drawLine. The head follows the dash reset in drawDashLine, so it
        // is drawn solid.
        if (aStyle == 2 || aStyle == 4 || aStyle == 6) {
            content += strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " rg\n";
        }
        createArrow(x0, y0, x1, y1, aStyle);
        resetLineStyle();
    }

    /**
     * draw a filled double line bar in the current double rect
     * direction
     * @param length
     *            the length of the double line
     * @param x
     *            the start x
     * @param y
     *            the start y
     * @param c
     *            the color of the double line
     */
    public void drawDoubleRect(double length, int x, int y, Color c) {
        // A null colour draws nothing.
        if (c != null) {
            content += (double) c.getRed() / (double) 255 + " " + (double) c.getGreen() / (double) 255 + " "
                    + (double) c.getBlue() / (double) 255 + " rg\n";
            content += doubleRectWidth + " w\n";
            switch (doubleRectDir) {
                case 0:
                    // Direction 0 (VERTICAL) makes a bar doubleRectWidth wide and length/scale
                    // tall. Any other direction lays it horizontally. Example: length 100 at scale
                    // 2 gives a bar 50 long.
                    content += x + " " + y + " " + doubleRectWidth + " " + (length / scale) + " re\n";
                break;
                default:
                    content += x + " " + y + " " + (length / scale) + " " + doubleRectWidth + " re\n";
                break;
            }
            content += "f\n";
        }
    }

    /**
     * draw a ellips on the pdf file
     * @param x
     *            the ellips center x coordinate.
     * @param y
     *            the ellips center y coordinate.
     * @param a
     *            the x oval radius.
     * @param b
     *            the y oval radius.
     */
    public void drawEllips(double x, double y, double a, double b) {
        // Filled before stroked, for the same reason as drawCircle.
        fillEllips(x, y, a, b);
        strokeEllips(x, y, a, b);
    }

    /**
     * draw the image on the current page.
     * @param image
     *            the PdfImage you want to place into the pdf file in the
     *            format: image.append(file,X,Y,scale) or
     *            image.append(file,scale)
     */
    public void drawImage(PdfImage image) {
        // The vectors are created on the first image. findImage reads imageVector, so this must
        // run before it.
        if (withImage == false) {
            withImage = true;
            imageVector = new Vector(1, 1);
            imageObjVector = new Vector(1, 1);
        }
        // check whether it is already here or not
        if (findImage(image.getPathName(), image.getBits()) == false) {
            // imageVector keeps one entry per distinct path and bit depth. A second placement of
            // the same file does not add another entry.
            imageVector.addElement(image);
        }
        imageObjVector.addElement(image); // In order to know the speciality of
        // image Object,we have to record
        // every object even a image
        // already exists
        // creating the Annotation.
        if (image.isLinking() == true) {
            // A linked image gets an annotation placed at the image's position.
            PdfAnnotation annot = new PdfAnnotation(image, image.getLinkedObj());
            drawAnnotation(annot, image.xposition, image.yposition);
        }
    }

    /**
     * draw the image on the specified location.
     * @param image
     *            the PdfImage you want to place into the pdf file in the
     *            format: image.append(file,X,Y,scale) or
     *            image.append(file,scale)
     * @param x
     *            the X coordinate of the picture.
     * @param y
     *            the Y coordinate of the picture.
     */
    public void drawImage(PdfImage image, double x, double y) {
        image.setXY(x, y);
        drawImage(image);
    }

    /**
     * draw a line on current page
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            the end point X
     * @param y1
     *            the end point Y
     */
    public void drawLine(double x0, double y0, double x1, double y1) {
        writeGraphicBasic(ONLYSTROKE);
        createLineBody(x0, y0, x1, y1);
    }

    /**
     * draw a line on current page
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            the end point X
     * @param y1
     *            the end point Y
     * @param aStyle
     *            the arrow style of the line
     */
    public void drawLine(double x0, double y0, double x1, double y1, int aStyle) {
        writeGraphicBasic(ONLYSTROKE);
        createLineBody(x0, y0, x1, y1);
        // Filled heads (styles 2, 4 and 6) are painted with the fill colour. The stroke colour is
        // therefore written as the fill colour so the head matches the line. The stored fillColor
        // is not changed.
        if (aStyle == 2 || aStyle == 4 || aStyle == 6) {
            content += strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " rg\n";
        }
        createArrow(x0, y0, x1, y1, aStyle);
    }

    /**
     * draw the movie object on current text stream
     * @param movie
     *            need draw movie object
     * @param x
     *            the x coordinate of this movie display.
     * @param y
     *            the y coordinate of this movie display.
     */
    public void drawMovie(PdfMovie movie, int x, int y) {
        movie.setXY(x, y);
        // Movies go into the same vector as annotations.
        if (withAnnotation == false) {
            withAnnotation = true;
            annotationVector = new Vector(1, 1);
        }
        annotationVector.addElement(movie);
    }

    /**
     * draw a panel on the current pdf file.
     * @param panel
     *            The PdfPanel object you want to draw in the current pdf
     *            file.
     */
    public void drawPanel(PdfPanel panel) {
        // Children are drawn in vector order through drawComponent, so nested panels recurse. The
        // panel's own writeStream follows them.
        Vector childComps = panel.getComponents();
        for (int i = 0; i < childComps.size(); i++) {
            Object componentTemp = childComps.elementAt(i);
            drawComponent(componentTemp); // write the stream of the component
            // and its annotation;
        }
        panel.writeStream(this); // the stream of panel itself;
    }

    /**
     * draw a poly stroke on current page
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     * @param folds
     *            the number of the folds
     */
    public void drawPolygon(double[] x, double[] y, int folds) {
        // b closes the path itself, so the outline runs from the last point back to the first.
        writeGraphicBasic(STROKEFILL);
        strokeComponentLines(x, y, folds);
        content += "b\n"; // write stream to content
    }

    /**
     * draw a rectangle on the current page
     * @param x
     *            the X coordinate of the rectangle drawing.
     * @param y
     *            the Y coordinate of the rectangle drawing.
     * @param w
     *            the width of the rectangle
     * @param h
     *            the height of the rectangle
     */
    public void drawRect(double x, double y, double w, double h) {
        writeGraphicBasic(STROKEFILL); // two color
        content += x + " " + y + " " + w + " " + h + " re\n";
        content += "b\n"; // write stream to content
    }

    /**
     * draw a rectangle with pt
     * @param x
     *            the X coordinate of the rectangle drawing.
     * @param y
     *            the Y coordinate of the rectangle drawing.
     * @param Width
     *            the width of the rectangle
     * @param Height
     *            the height of the rectangle
     * @param style
     *            the direction of the rectangle pt
     */
    public void drawRect(double x, double y, double Width, double Height, int style) {
        drawRect(x, y, Width, Height); // first draw a rectangle
        createFillGraphics(x, y, Width, Height, style); // create the PT and
    }

    /**
     * draw a string on current page
     * @param str
     *            the string drawn on current file.
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     * @param theta
     *            the rotation angle of the string in degrees
     */
    public void drawRotateString(String str, int x, int y, int theta) {
        str = PdfTextFactory.trimString(str);
        if (str == null || str.equals("")) {
            return;
        }
        withText = true;
        writeTextBasic();
        writeTextString(str, x, y, theta);
    }

    /**
     * draw a scallop on current page
     * @param x
     *            the center x coordinate axis of the sector.
     * @param y
     *            the center y coordinate axis of the sector.
     * @param radius
     *            the radius of the sector
     * @param beginAngle
     *            the start angle of the sector
     * @param sweepAngle
     *            the sweep angle of the sector
     */
    public void drawScallop(int x, int y, int radius, int beginAngle, int sweepAngle) {
        writeGraphicBasic(STROKEFILL);
        createScallopBody(x, y, radius, beginAngle, sweepAngle);
        // A zero sweep gives only a radius line, so it is stroked. Otherwise b closes the slice
        // back to the center and fills and strokes it.
        if (sweepAngle == 0) {
            content += "S\n"; // stroke
        }
        else {
            content += "b\n"; // stke and fill
        }
    }

    /**
     * draw a section circle
     * @param sectionValue
     *            double[] the section to this part /all the sections
     * @param sectionColor
     *            Color the color of this section
     * @param x
     *            int the circle center x coordinate
     * @param y
     *            int the circle center y coordinate
     * @param radius
     *            int the circle radius
     */
    public void drawSectionCircle(double sectionValue[], Color sectionColor[], int x, int y, int radius) {
        // Draws one filled slice per value in the share of the total. sectionColor needs at least
        // as many entries as sectionValue. Only the fill colour is set here; stroke colour and
        // width are not restated.
        int location = 0;
        double getStartAngle = 0.0;
        double judgedParticulars = 0.0;
        for (location = 0; location < sectionValue.length; location++) {
            judgedParticulars += sectionValue[location];
        }
        for (location = 0, getStartAngle = 0; location < sectionValue.length; location++) {
            content += (double) sectionColor[location].getRed() / (double) 255 + " "
                    + (double) sectionColor[location].getGreen() / (double) 255 + " "
                    + (double) sectionColor[location].getBlue() / (double) 255 + " rg\n";
            // The sweep is truncated to whole units, while the start angle accumulates as a double
            // and is truncated at each use. Example: values {1, 2} give sweeps 120 and 240
            // starting at 0 and 120. Values {1, 1, 1} give three sweeps of 120.
            createScallopBody(x, y, radius, (int) getStartAngle,
                    (int) (sectionValue[location] / judgedParticulars * 360));
            // A value of zero produces only a radius line, so it is stroked instead of filled.
            if (sectionValue[location] / judgedParticulars == 0) {
                content += "S\n";
            }
            else {
                // h closes the arc back to the center before f fills it, matching the closed slice
                // drawn by fillScallop.
                content += "h\n";
                content += "f\n";
            }
            // The start angle advances by the exact share rather than the truncated sweep, so
            // rounding does not pile up across slices.
            getStartAngle += sectionValue[location] / judgedParticulars * 360;
        }
    }

    /**
     * draw a color segment on current page
     * @param x
     *            double[] the x coordinate axis of the string.
     * @param y
     *            double[] the y coordinate axis of the string.
     * @param folds
     *            int the number of the segments.0
     */
    public void drawSegment(double[] x, double[] y, int folds) {
        // Stroked with S and not closed, so the last point is not joined back to the first.
        writeGraphicBasic(ONLYSTROKE);
        content += x[0] + " " + y[0] + " m\n";
        for (int i = 1; i < folds; i++) {
            content += x[i] + " " + y[i] + " l\n";
        }
        content += "S\n"; // stroke the stream
    }

    /**
     * draw a string on current page
     * @param text
     *            the string drawn on current file.
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     */
    public void drawString(String text, int x, int y) {
        // Blank text writes nothing and returns before BT is opened.
        text = PdfTextFactory.trimString(text);
        if (text == null || text.equals("")) {
            return;
        }
        withText = true;
        writeTextBasic();
        writeTextString(text, x, y, 0);
    }

    /**
     * draw the PdfTable object on the current page
     * @param table
     *            The pdfTable object will be drawn on the current pdf
     *            file.
     * @param x
     *            the x coordinate axis of the table.
     * @param y
     *            the y coordinate axis of the table.
     */
    public void drawTable(PdfTable table, int x, int y) {
        table.setLocation(x, y);
        withText = true;
        table.writeStream(this); // get table's component and write their stream
        content += table.getStream(); // write the table's stream
    }

    /**
     * draw a string on current page
     * @param text
     *            the string drawn on current file.
     */
    public void drawText(String text) {
        // Uses the position left by the previous text call, or set by setCurrentPoint(int, int).
        // Otherwise it starts at (10, 10).
        drawText(text, currentX, currentY);
    }

    /**
     * draw a string on current page
     * @param text
     *            the string drawn on current file.
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     */
    public void drawText(String text, int x, int y) {
        drawText(text, x, y, 0);
    }

    /**
     * draw a string on current page
     * @param text
     *            the string drawn on current file.
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     * @param theta
     *            the theta of the string
     */
    public void drawText(String text, int x, int y, int theta) {
        // Unlike drawString, an empty string still writes a text object.
        withText = true;
        writeTextBasic();
        writeTextString(PdfTextFactory.trimString(text), x, y, theta);
    }

    /**
     * draw a textgrid on current page
     * @param textGrid
     *            PdfTextGrid the textgrid drawn on current file.
     */
    public void drawText(PdfTextGrid textGrid) {
        withText = true;
        textGrid.writeStream(this);
        content += textGrid.getStream();
    }

    /**
     * draw a textgrid on current page
     * @param textGrid
     *            PdfTextGrid the textgrid drawn on current file.
     * @param x
     *            the X coordinate of the textgrid.
     * @param y
     *            the Y coordinate of the textgrid.
     */
    public void drawText(PdfTextGrid textGrid, int x, int y) {
        textGrid.setLocation(x, y);
        drawText(textGrid);
    }

    /**
     * fill four line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            control point x1
     * @param y1
     *            control point y1
     * @param x2
     *            control point x2
     * @param y2
     *            control point y2
     * @param x3
     *            end point X
     * @param y3
     *            end point Y
     */
    public void fillBezier(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        writeGraphicBasic(ONLYFILL);
        createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3, 1);
        content += "f\n"; // f is the fill code
    }

    /**
     * fill three line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param xC
     *            control point X
     * @param yC
     *            control pont Y
     * @param x1
     *            end point X
     * @param y1
     *            end point Y
     * @param bezierStyle
     *            the bezier line style
     */
    public void fillBezier(double x0, double y0, double xC, double yC, double x1, double y1, int bezierStyle) {
        writeGraphicBasic(ONLYFILL);
        switch (bezierStyle) {
            case 1:
                // No need to provide the real point value when it use
                // V function.
                createBezierBody(x0, y0, -1, -1, xC, yC, x1, y1, 2);
            break;
            default:
                createBezierBody(x0, y0, xC, yC, -1, -1, x1, y1, 3);
            break;
        }
        content += "f\n"; // f is the fill code
    }

    /**
     * fill a Circle on the current page
     * @param x
     *            circle center point X
     * @param y
     *            circle center point Y
     * @param d
     *            the radius of the circle
     */
    public void fillCircle(double x, double y, int d) {
        // Two cubic halves, above and below, with control points 1.3 radii out. Example: radius 10
        // puts the controls 13 above the center. Each half peaks at 9.75, or 0.975 of the radius.
        fillBezier(x - d, y, x - d, y + 1.3 * d, x + d, y + 1.3 * d, x + d, y);
        fillBezier(x - d, y, x - d, y - 1.3 * d, x + d, y - 1.3 * d, x + d, y);
    }

    /**
     * Fill a ellips on the pdf file
     * @param x
     *            the ellips center x coordinate.
     * @param y
     *            the ellips center y coordinate.
     * @param a
     *            the x oval radius.
     * @param b
     *            the y oval radius.
     */
    public void fillEllips(double x, double y, double a, double b) {
        writeGraphicBasic(ONLYFILL);
        // Same two-halves construction as fillCircle, with a as the horizontal and b as the
        // vertical radius. Each half is filled as its own path.
        createBezierBody(x - a, y, x - a, y + 1.3 * b, x + a, y + 1.3 * b, x + a, y, 1);
        content += "f\n"; // f is the fill code
        createBezierBody(x - a, y, x - a, y - 1.3 * b, x + a, y - 1.3 * b, x + a, y, 1);
        content += "f\n"; // f is the fill code
    }

    /**
     * fill a poly stroke on current page
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     * @param folds
     *            the number of the folds
     */
    public void fillPolygon(double[] x, double[] y, int folds) {
        writeGraphicBasic(ONLYFILL);
        strokeComponentLines(x, y, folds);
        content += "h\n"; // close the path
        content += "f\n"; // fill the previous stream
    }

    /**
     * fill a rectangle on current page
     * @param x
     *            the X coordinate of the rectangle drawing.
     * @param y
     *            the Y coordinate of the rectangle drawing.
     * @param w
     *            the Width of the rectangle
     * @param h
     *            the Height of the rectangle
     */
    public void fillRect(double x, double y, double w, double h) {
        writeGraphicBasic(ONLYFILL);
        content += x + " " + y + " " + w + " " + h + " re\n";
        content += "f\n"; // fill the rectangle drawing path
    }

    /**
     * fill a scallop on current page
     * @param x
     *            the center x coordinate axis of the sector.
     * @param y
     *            the center y coordinate axis of the sector.
     * @param radius
     *            the radius of the sector
     * @param beginAngle
     *            the start angle of the sector
     * @param sweepAngle
     *            the sweep angle of the sector
     */
    public void fillScallop(int x, int y, int radius, int beginAngle, int sweepAngle) {
        writeGraphicBasic(ONLYFILL);
        createScallopBody(x, y, radius, beginAngle, sweepAngle);
        if (sweepAngle == 0) {
            content += "S\n"; // stroke
        }
        else {
            // h closes the arc back to the center before filling.
            content += "h\n";
            content += "f\n"; // fill
        }
    }

    /**
     * Two images count as the same only when both the path name and getBits match.
     */
    private boolean findImage(String imagePath, int format) {
        for (int i = 0; i < imageVector.size(); i++) {
            if ((((PdfImage) imageVector.elementAt(i)).getPathName()).equals(imagePath)
                    && (((PdfImage) imageVector.elementAt(i)).getBits() == format)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the current block distance value
     * @return the current Block Distance value
     */
    public int getBlockDistance() {
        return blockDistance;
    }

    /**
     * Get the current cap style of the graphics
     * @return Current cap style, such as BUTT, ROUND
     */
    public int getCapStyle() {
        return capStyle;
    }

    /**
     * get the current X coordinate of the graphics object
     * @return the current X coordinate
     */
    public int getCurrentX() {
        return currentX;
    }

    /**
     * get the current Y coordinate of the graphics object
     * @return the current Y coordinate
     */
    public int getCurrentY() {
        return currentY;
    }

    /**
     * Get the current line join style
     * @return the current linejoin style
     */
    public int getLineJoin() {
        return linejoinStyle;
    }

    /**
     * Get the current line width
     * @return The current line width
     */
    public double getWidth(double aWidth) {
        return width;
    }

    private void initialComponentState() {
        scale = 1.0;
        doubleRectDir = HORIZONTAL;
        doubleRectWidth = 5;
    }

    private void initialGraphicState() {
        capStyle = 0; // the butt cap style is the default cap style
        linejoinStyle = 0; // the miter line join style is the default join style
        flatness = 0; // default is zero
        width = 3; // the width is three points
        dashType = 0;
        arrowAngle = 30.0 / 180 * Math.PI; // arrow the default arrow angle is 30
        // degree
        arrowHeight = 5; // arrow the default arrow height is 5
    }

    private void initialState() {
        parentPage = null;
        blockDistance = 10; // default value is ten
        currentY = 10; // default value without any meaning
        currentX = 10; // default value without any meaning
        content = "";
        // Colours start black: all three components are 0 for stroke, fill and text.
        withText = true;
        withImage = false;
        withAnnotation = false;
        strokeColor = new double[3];
        fillColor = new double[3];
        textColor = new double[3];
        for (int i = 0; i < 3; i++) {
            strokeColor[i] = 0;
            fillColor[i] = 0;
            textColor[i] = 0;
        } // default color is black
        initialGraphicState();
        initialTextState();
        initialComponentState();
    }

    private void initialTextState() {
        fontName = PdfFontPublic.defaultFont;
        fontType = 0;
        fontSize = 5; // the default font size is five
        renderingMode = 0;
        charSpace = 0;
        wordSpace = 0;
        horizontalScale = 100; // 100 percent, no scaling
        lineColor = new double[3];
        withCirRectangle = false;
        withUnderLine = false;
        underLineWidth = -1; // The default line is null
        // Row width is set through a static PdfTextFactory call, not a field of this object.
        // setRowWidth and setCharSize below work the same way.
        PdfTextFactory.setRowWidth(10);
        lineWord = "";
        rectangleWord = "";
    }

    /**
     * write the content stream to a file
     * @param path
     *            the name of the output file
     */
    public void outputFile(String path) {
        try {
            File f = new File(path);
            FileOutputStream fos = new FileOutputStream(f);
            // Writes only the raw content, without the header, page number, images or object
            // wrapper added in setWords. getBytes uses the platform default charset.
            fos.write(content.getBytes());
            fos.close();
        }
        catch (Exception e) {
            // Write errors are printed and not thrown, so a failed write returns normally.
            System.out.println(e);
        }
    }

    private void resetLineStyle() {
        content += "[ ] 0 d\n";
    }

    /**
     * Set the angle and height of the arrow
     * @param angle
     *            the angle of arrow
     * @param height
     *            the height of arrow
     */
    public void setArrowProperty(int angle, int height) {
        // Converts degrees to radians. The angle is measured between the shaft and each wing, so
        // the default 30 gives a head 60 degrees wide.
        arrowAngle = angle / 180.0 * Math.PI;
        arrowHeight = height;
    }

    /**
     * Set font name
     * @param fontString
     *            the full name of the font.
     */
    public void setBasefont(String fontString) {
        fontName = PdfFontPublic.getRightFontName(fontString);
        fontType = 0;
    }

    /**
     * Set font family name
     * @param fontString
     *            the fontfamily of the font.
     * @param styleType
     *            the font style type of the font
     */
    public void setBasefont(String fontString, int styleType) {
        fontName = PdfFontPublic.getRightFontName(fontString);
        fontType = styleType;
    }

    /**
     * Set current Block Distance
     * @param distance
     *            The blank distance you want to append in the PDF file.
     */
    public void setBlockDistance(int distance) {
        blockDistance = distance;
    }

    /**
     * Set the line cap style
     * @param lcapStyle
     *            BUTT, ROUND or SQUARE
     */
    public void setCapStyle(int lcapStyle) {
        // Any value outside BUTT to SQUARE falls back to BUTT.
        if (lcapStyle >= BUTT && lcapStyle <= SQUARE) {
            capStyle = lcapStyle;
        }
        else {
            capStyle = BUTT;
        }
    }

    /**
     * Set the current char size
     * @param size
     *            the new char size
     */
    public void setCharSize(int size) {
        fontSize = size;
        PdfTextFactory.setFontSize(size);
    }

    /**
     * Set the character space
     * @param cSpace
     *            The character distance of the text
     */
    public void setCharSpace(int cSpace) {
        charSpace = cSpace;
    }

    /**
     * Set the circle rectangle setting to the whole text.
     */
    public void setCirRectangle() {
        withCirRectangle = true;
    }

    /**
     * Set the circle rectangle setting to the text.
     * @param len
     *            the width of the Rectangle
     */
    public void setCirRectangle(int len) {
        withCirRectangle = true;
        underLineWidth = len;
    }

    /**
     * Set the circle rectangle setting to the whole text.
     * @param color
     *            the color Of the cirrectangle line
     */
    public void setCirRectangle(Color color) {
        withCirRectangle = true;
        lineColor[0] = (double) color.getRed() / (double) 255;
        lineColor[1] = (double) color.getGreen() / (double) 255;
        lineColor[2] = (double) color.getBlue() / (double) 255;
    }

    /**
     * Set the circle rectangle setting to the text.
     * @param color
     *            the color Of the circle rectangle line
     * @param len
     *            the width of the Rectangle
     */
    public void setCirRectangle(Color color, int len) {
        withCirRectangle = true;
        setCirRectangle(color);
        setCirRectangle(len);
    }

    /**
     * Set the scale of the coordination
     * @param coorScaler
     *            The current scale
     */
    public void setCoordinationScale(double coorScaler) {
        // In this class the scale is applied only by drawDoubleRect, which divides the bar length
        // by it.
        scale = coorScaler;
    }

    /**
     * Set current pen position
     * @param x
     *            the graphic object's x position.
     * @param y
     *            the gtaphic object's y position.
     */
    public void setCurrentPoint(double x, double y) {
        // Writes a PDF "m" move-to into the stream. The int overload of the same name writes
        // nothing and only records the text position. Choosing which one runs depends on the
        // static types of the arguments.
        content += x + " " + y + " m\n"; // set current point
    }

    /**
     * Set the current position used by drawText
     * @param centerX
     *            current x coordinate
     * @param centerY
     *            currtent y coordinate
     */
    public void setCurrentPoint(int centerX, int centerY) {
        // This overload only stores the position used by drawText(String); it writes no operator.
        // Calls with two int arguments land here, not in the double overload.
        currentX = centerX;
        currentY = centerY;
    }

    /**
     * Set current X
     * @param x
     *            int
     */
    public void setCurrentX(int x) {
        currentX = x;
    }

    /**
     * Set current Y
     * @param y
     *            int
     */
    public void setCurrentY(int y) {
        currentY = y;
    }

    /**
     * Set current line's style dashline or solid line
     * @param style
     *            dashline abandon one line or solid line ,value range
     *            form below
     *            PdfLine.[Border|Dash|Dot|Divide|Hidden|Phantom] and
     *            their X2 style
     */
    public void setDashLine(int style) {
        // The value goes to PdfLine.createDash only when drawDashLine runs. Other lines stay
        // solid.
        dashType = style;
    }

    /**
     * Set the direction of the doubleRect line
     * @param dir
     *            VERTICAL or HORIZONTAL
     */
    public void setDoubleRectDirection(int dir) {
        doubleRectDir = dir;
    }

    /**
     * Set the width of the doubleRect line
     * @param width
     *            the width of the double line.
     */
    public void setDoubleRectWidth(int width) {
        doubleRectWidth = width;
    }

    private void setFillColor(double ar, double ag, double ab) {
        // these three double values is the zoom coefficience of the colour
        fillColor[0] = ar;
        fillColor[1] = ag;
        fillColor[2] = ab;
    }

    /**
     * Set the fill color Internal method, it will not be invoked in
     * general situation.
     * @param ar
     *            red value,ranges from 0.0 to 1.0
     * @param ag
     *            green value,ranges from 0.0 to 1.0
     * @param ab
     *            blue value,ranges from 0.0 to 1.0
     */
    public void setFillColor(float ar, float ag, float ab) {
        setFillColor((double) ar, (double) ag, (double) ab);
    }

    /**
     * Set the fill color
     * @param r
     *            red value,ranges from 0 to 255
     * @param g
     *            green value,ranges from 0 to 255
     * @param b
     *            blue value,ranges from 0 to 255
     */
    public void setFillColor(int r, int g, int b) {
        setFillColor((double) r / (double) 255, (double) g / (double) 255, (double) b / (double) 255);
    }

    /**
     * Set the current fill color and the colour is in the RGB format
     * @param c
     *            the Color in the java class used to represent the
     *            colour.
     */
    public void setFillColor(Color c) {
        setFillColor(c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * Set the fill color Rarely be invoked(1). Notice: The color array
     * only has three double value, and they range from zero to one ,and
     * in the index of array, the red value is zero, the green value is
     * one, and blue value is two;
     */
    public void setFillColor(double[] color) {
        // Stores the caller's array itself, so later changes to that array show up in the next
        // shape. It must hold at least three values.
        fillColor = color;
    }

    /**
     * Set the flatness. Values above 100 are limited to 100 when the
     * graphics are written; zero (the default) writes no flatness.
     */
    public void setFlat(int flat) {
        flatness = flat;
    }

    /**
     * Set horizontal scale value The scale coefficience of the text
     * printing action composed by the function: drawString.
     */
    public void setHorizontalScale(int horizontalScale) {
        this.horizontalScale = horizontalScale;
    }

    /**
     * Set line join type
     * @param ljoinStyle
     *            int the line join type
     */
    public void setLineJoin(int ljoinStyle) {
        // Any value outside Miter to Bevel falls back to Miter.
        if (ljoinStyle >= Miter && ljoinStyle <= Bevel) {
            linejoinStyle = ljoinStyle;
        }
        else {
            linejoinStyle = Miter;
        }
    }

    private void setObjectType(int sampleFlag) {
    }

    /**
     * Set the parent file of the PDF object.
     * @param parentFile
     *            the pdf file you want to set as it's parent file;
     */
    @Override
    public void setParentFile(PdfFile parentFile) {
        // When PdfFile.isSample is set, the watermark text is placed first and the old content is
        // appended after it. Later drawings therefore paint over the watermark. parentPage must
        // already be set, since its size is read here.
        if (PdfFile.isSample) { // add a watermark beneath the drawings
            setRendering(PdfGraphics.FILLSTROKETEXT);
            int x = 10;
            int y = parentPage.getPageHeight() - 100;
            // The existing content is held aside so the watermark can be written ahead of it.
            String previousWord = content;
            content = "";
            Color grayColor = Color.gray;
            Color aColor = Color.gray.brighter();
            content += (double) aColor.getRed() / (double) 255 + " " + (double) aColor.getGreen() / (double) 255 + " "
                    + (double) aColor.getBlue() / (double) 255 + " rg\n";
            content += (double) grayColor.getRed() / (double) 255 + " " + (double) grayColor.getGreen()
                    / (double) 255 + " " + (double) grayColor.getBlue() / (double) 255 + " RG\n";
            // The watermark repeats diagonally, 100 units right and 250 down per step, until it
            // leaves the page at the bottom or the right edge.
            while (y > 0 && x < parentPage.getPageWidth()) {
                content += "BT \n/F" + PdfFontPublic.getFontID("Times New Roman", 1) + " " + 80 + " Tf\n";
                content += charSpace + "5 Tc\n";
                content += wordSpace + "0 Tw\n";
                content += "2 Tr\n";
                // writeTextString closes each watermark text object with ET and, as a side effect,
                // moves the stored drawText position.
                writeTextString("RALDATIX", x, y, -30);
                y -= 250;
                x += 100;
            }
            content += previousWord;
        }
        // The watermark must be in content before the parent file is set on the superclass.
        super.setParentFile(parentFile);
    }

    /**
     * Set the parent Page linked to current pdf object
     * @param aPage
     *            parent page to be set.
     */
    protected void setParentPage(PdfPage aPage) {
        parentPage = aPage;
    }

    /**
     * Set the text rendering method
     * @param mode
     *            int the text rendering method
     */
    public void setRendering(int mode) {
        // Applies to the next text only, because writeTextBasic resets it to 0.
        renderingMode = mode;
    }

    /**
     * Set the distance between two rows
     * @param aSpace
     *            int
     */
    public void setRowWidth(int aSpace) {
        // The gap between rows, added to the font size each time a string breaks at '\n'.
        PdfTextFactory.setRowWidth(aSpace);
    }

    private void setStrokeColor(double r, double g, double b) {
        strokeColor[0] = r;
        strokeColor[1] = g;
        strokeColor[2] = b;
    }

    /**
     * Set the Stroke Color Internal method, it will not be invoked in
     * general situation.
     * @param r
     *            red value,ranges from 0.0 to 1.0
     * @param g
     *            green value,ranges from 0.0 to 1.0
     * @param b
     *            blue value,ranges from 0.0 to 1.0
     */
    public void setStrokeColor(float r, float g, float b) {
        setStrokeColor((double) r, (double) g, (double) b);
    }

    /**
     * Set the Stroke Color Set the stroke color in the pdf file,it
     * range from zero to 255.
     * @param r
     *            red value,ranges from 0 to 255
     * @param g
     *            green value,ranges from 0 to 255
     * @param b
     *            blue value,ranges from 0 to 255
     */
    public void setStrokeColor(int r, int g, int b) {
        setStrokeColor((double) r / (double) 255, (double) g / (double) 255, (double) b / (double) 255);
    }

    /**
     * Set the current Stroke Color and the colour is in the RGB format
     * @param c
     *            the Color in the java class used to represent the
     *            colour.
     */
    public void setStrokeColor(Color c) {
        setStrokeColor(c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * Set current stroke color Rarely be invoked(1). Notice: The color
     * array only has three double value, and they range from zero to
     * one ,and in the index of array, the red value is zero, the green
     * value is one, and blue value is two;
     */
    public void setStrokeColor(double[] color) {
        // Stores the caller's array itself. Later changes to it, or an array shorter than three,
        // affect the next stroke.
        strokeColor = color;
    }

    private void setTextColor(double r, double g, double b) {
        textColor[0] = r;
        textColor[1] = g;
        textColor[2] = b;
    }

    /**
     * Set the text color Internal method, it will not be invoked in
     * general situation.
     * @param r
     *            red value,ranges from 0.0 to 1.0
     * @param g
     *            green value,ranges from 0.0 to 1.0
     * @param b
     *            blue value,ranges from 0.0 to 1.0
     */
    public void setTextColor(float r, float g, float b) {
        setTextColor((double) r, (double) g, (double) b);
    }

    /**
     * Set the Text Color Set the text color in the pdf file,it range
     * from zero to 255.
     * @param r
     *            red value,ranges from 0 to 255
     * @param g
     *            green value,ranges from 0 to 255
     * @param b
     *            blue value,ranges from 0 to 255
     */
    public void setTextColor(int r, int g, int b) {
        setTextColor((double) r / (double) 255, (double) g / (double) 255, (double) b / (double) 255);
    }

    /**
     * Set the current Text Color and the colour is in the RGB format
     * @param c
     *            the Color in the java class used to represent the
     *            colour.
     */
    public void setTextColor(Color c) {
        setTextColor(c.getRed(), c.getGreen(), c.getBlue());
    }

    /**
     * Set the underline setting to the whole text.
     */
    public void setUnderLine() {
        withUnderLine = true;
    }

    /**
     * Set the underline setting to the text.
     * @param len
     *            the length of the underline
     */
    public void setUnderLine(int len) {
        withUnderLine = true;
        underLineWidth = len;
    }

    /**
     * Set the underline setting to the whole text.
     * @param color
     *            the color Of the underline
     */
    public void setUnderLine(Color color) {
        withUnderLine = true;
        lineColor[0] = (double) color.getRed() / (double) 255;
        lineColor[1] = (double) color.getGreen() / (double) 255;
        lineColor[2] = (double) color.getBlue() / (double) 255;
    }

    /**
     * Set the underline setting to the text.
     * @param color
     *            the color Of the underline
     * @param len
     *            the length of the underline
     */
    public void setUnderLine(Color color, int len) {
        setUnderLine(color);
        setUnderLine(len);
    }

    /**
     * Set the current line width. A negative value sets the width to
     * one.
     * @param aWidth
     *            double
     */
    public void setWidth(double aWidth) {
        // A negative width becomes 1. Zero is kept as given.
        if (aWidth < 0) {
            width = 1;
        }
        else {
            width = aWidth;
        }
    }

    /**
     * Set word space value
     * @param wordSpace
     *            int word space
     */
    public void setWordSpace(int wordSpace) {
        this.wordSpace = wordSpace;
    }

    /**
     * Write the PdfObject body stream into the file by method: word.
     * If the PdfObject has a Stream , it should create the Stream
     * firstly, then XXX.setwords(). The style of stream rule:
     *
     * a) header Part: XXX obj <<...>> stream
     *
     * b) Stream Part: payload endsteam
     *
     * c) ending Part: endobj
     */
    @Override
    public void setWords() {
        // The stream holds, in order: whatever super.setWords left in words, the page header and
        // number text, the drawing content, then the placement strings of every image. The result
        // is then wrapped as an indirect object.
        super.setWords();
        // page header and page number
        if (parentFile.addingPageNumber || parentFile.addingPageHeader) {
            // Header and page number are written before content, so the page's drawings paint over
            // them. The fill colour set here stays in the graphics state until content sets its
            // own.
            words += "0.19607843137254902 0.39215686274509803 0.0 rg\n";
            words += "BT\n/F" + PdfFontPublic.getFontID(PdfFontPublic.defaultFont, 0) + " 10 Tf\n";
            words += "0 Tc\n";
            words += "0 Tw\n";
            words += "100 Tz\n";
            words += "0 Tr\n";
            if (parentFile.addingPageHeader) {
                // The header text starts 30 units from the left and 20 below the top edge. The
                // rule under it is drawn 25 below the top, from x 30 to the page width minus 30.
                words += 30 + " " + (parentPage.getPageHeight() - 20) + " Td\n";
                // The header text is written ASCII-hex encoded through PdfEncoding. This is the
                // only place pageHeader is encoded before output.
                words += "<" + PdfEncoding.ASCIIHexEncoding(parentFile.pageHeader) + " Tj\n";
                words += "ET\n";
                words += "0.19607843137254902 0.39215686274509803 0.0 RG\n";
                words += "2 w\n";
                words += 30 + " " + (parentPage.getPageHeight() - 25) + " m\n";
                words += (parentPage.getPageWidth() - 30) + " " + (parentPage.getPageHeight() - 25) + " l\n";
                words += "S\n";
                // With both header and page number, the header's text object is already closed by
                // ET. A second BT is therefore opened for the number, and the Td below is applied
                // inside it.
                if (parentFile.addingPageNumber) {
                    words += "BT\n/F1 10 Tf\n";
                }
            }
            if (parentFile.addingPageNumber) {
                // The page number sits about the horizontal center, 10 units above the bottom
                // edge.
                words += (parentPage.getPageWidth() / 2 - 10) + " 10 Td\n";
                words += "(";
                // pageNumberMode picks the decoration around the number. Values 1 to 6 give plain,
                // (n), [n], -n-, <n> and p.n. Any other value falls back to the plain number.
                switch (parentFile.pageNumberMode) {
                    case 1: {
                        words += parentPage.pageNumber;
                    }
                    break;
                    case 2: {
                        // The inner parentheses are balanced inside a PDF literal string, which
                        // the PDF syntax accepts without escaping.
                        words += "(" + parentPage.pageNumber + ")";
                    }
                    break;
                    case 3: {
                        words += "[" + parentPage.pageNumber + "]";
                    }
                    break;
                    case 4: {
                        words += "-" + parentPage.pageNumber + "-";
                    }
                    break;
                    case 5: {
                        words += "<" + parentPage.pageNumber + ">";
                    }
                    break;
                    case 6: {
                        words += "p." + parentPage.pageNumber;
                    }
                    break;
                    default: {
                        words += parentPage.pageNumber;
                    }
                }
                words += ") Tj\n";
                words += "ET\n";
            }
        }
        words += content;
        if (withImage == true) {
            // imageObjVector holds every placement, including repeats of the same file. Each one
            // writes its own invocation string here.
            for (int j = 0; j < imageObjVector.size(); j++) {
                String imageStr = ((PdfImage) imageObjVector.elementAt(j)).setstreamword();
                words += imageStr;
            }
        }
        String otherMethod = "";
        // An empty stream, or a page with noCompress, is written as plain text with no /Filter
        // entry.
        if (parentPage.noCompress || words.equals("")) {
            // /Length is the size of the stream text as it stands after any compression and
            // encoding.
            words = objNumber + " 0 obj\n<< /Length " + words.length() + " >>\n" + "stream\n" + words + "endstream\n"
                    + "endobj\n";
        }
        else {
            // Compression replaces words before the length is taken below. Reordering these steps
            // would give a /Length for the wrong data.
            words = PdfEncoding.compress(words, parentPage.firstCompressMethod, parentPage.secondCompressMethod);
            // firstCompressMethod 4 names FlateDecode and 3 names LZWDecode. Any other value adds
            // no compression filter.
            switch (parentPage.firstCompressMethod) {
                // 3: LZW filter, 4: Flate filter
                case 4: {
                    otherMethod += "/FlateDecode ";
                }
                break;
                case 3: {
                    otherMethod += "/LZWDecode ";
                }
                break;
                default:
                    break;
            }
            // The ASCII decoder is put in front because a reader applies /Filter entries from
            // first to last. That order matches a stream that was compressed first and
            // ASCII-encoded second.
            switch (parentPage.secondCompressMethod) {
                // 1: ASCII85 encoding, 2: ASCIIHex encoding
                case 2: {
                    otherMethod = "/ASCIIHexDecode " + otherMethod;
                }
                break;
                case 1: {
                    otherMethod = "/ASCII85Decode " + otherMethod;
                }
                break;
                default:
                    break;
            }
            // When neither method is recognised, this still writes an empty "/Filter [ ]" array.
            otherMethod = "/Filter [" + otherMethod + "]";
            words = objNumber + " 0 obj\n<< /Length " + words.length() + " " + otherMethod + " >>\n" + "stream\n"
                    + words + "endstream\n" + "endobj\n";
        }
    }

    /**
     * stroke four line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            control point x1
     * @param y1
     *            control point y1
     * @param x2
     *            control point x2
     * @param y2
     *            control point y2
     * @param x3
     *            end point X
     * @param y3
     *            end point Y
     */
    public void strokeBezier(double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        writeGraphicBasic(ONLYSTROKE);
        createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3, 1);
        content += "S\n"; // S is the stroke stream symbol
    }

    /**
     * stroke three line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param xC
     *            control point X
     * @param yC
     *            control pont Y
     * @param x1
     *            end point X
     * @param y1
     *            end point Y
     * @param bezierStyle
     *            the bezier line style
     */
    public void strokeBezier(double x0, double y0, double xC, double yC, double x1, double y1, int bezierStyle) {
        writeGraphicBasic(ONLYSTROKE);
        switch (bezierStyle) {
            case 1:
                createBezierBody(x0, y0, -1, -1, xC, yC, x1, y1, 2);
            break;
            default:
                createBezierBody(x0, y0, xC, yC, -1, -1, x1, y1, 3);
            break;
        }
        content += "S\n"; // S is the stroke stream symbol
    }

    /**
     * stroke a circle on current page
     * @param x
     *            Center point X of the circle
     * @param y
     *            Center point Y of the circle
     * @param d
     *            The radius of the circle
     */
    public void strokeCircle(double x, double y, int d) {
        strokeBezier(x - d, y, x - d, y + 1.3 * d, x + d, y + 1.3 * d, x + d, y);
        strokeBezier(x - d, y, x - d, y - 1.3 * d, x + d, y - 1.3 * d, x + d, y);
    }

    /**
     * stroke a close four line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param x1
     *            control point x1
     * @param y1
     *            control point y1
     * @param x2
     *            control point x2
     * @param y2
     *            control point y2
     * @param x3
     *            end point X
     * @param y3
     *            end point Y
     */
    public void strokeCloseBezier(double x0, double y0, double x1, double y1, double x2, double y2, double x3,
            double y3) {
        writeGraphicBasic(ONLYSTROKE);
        createBezierBody(x0, y0, x1, y1, x2, y2, x3, y3, 1);
        content += "s\n"; // s is the close stroke stream symbol
    }

    /**
     * stroke a close three line point curve
     * @param x0
     *            the start point X
     * @param y0
     *            the start point Y
     * @param xC
     *            control point X
     * @param yC
     *            control pont Y
     * @param x1
     *            end point X
     * @param y1
     *            end point Y
     * @param bezierStyle
     *            the bezier line style
     */
    public void strokeCloseBezier(double x0, double y0, double xC, double yC, double x1, double y1, int bezierStyle) {
        writeGraphicBasic(ONLYSTROKE);
        switch (bezierStyle) {
            case 1:
                // No need to provide the real point value when it use
                // V function.
                createBezierBody(x0, y0, -1, -1, xC, yC, x1, y1, 2);
            break;
            default:
                createBezierBody(x0, y0, xC, yC, -1, -1, x1, y1, 3);
            break;
        }
        content += "s\n"; // s is the close stroke stream symbol
    }

    /**
     * put the component lines' stream into content pool
     * @param x
     *            the point X list of the component graphic
     * @param y
     *            the point Y list of the component graphic
     * @param folds
     *            the point number of the component graphic
     */
    private void strokeComponentLines(double[] x, double[] y, int folds) {
        // Reads x[0] and y[0] even when folds is 0, so both arrays need at least max(folds, 1)
        // entries.
        content += x[0] + " " + y[0] + " m\n";
        for (int i = 1; i < folds; i++) {
            content += x[i] + " " + y[i] + " l\n";
        }
    }

    /**
     * stroke a ellips on the pdf file
     * @param x
     *            the ellips center x coordinate.
     * @param y
     *            the ellips center y coordinate.
     * @param a
     *            the x oval radius.
     * @param b
     *            the y oval radius.
     */
    public void strokeEllips(double x, double y, double a, double b) {
        writeGraphicBasic(ONLYSTROKE);
        createBezierBody(x - a, y, x - a, y + 1.3 * b, x + a, y + 1.3 * b, x + a, y, 1);
        content += "S\n"; // S is the stroke stream symbol
        createBezierBody(x - a, y, x - a, y - 1.3 * b, x + a, y - 1.3 * b, x + a, y, 1);
        content += "S\n"; // S is the stroke stream symbol
    }

    /**
     * stroke a poly stroke on current page
     * @param x
     *            the x coordinate axis of the string.
     * @param y
     *            the y coordinate axis of the string.
     * @param folds
     *            the number of the folds
     */
    public void strokePolygon(double[] x, double[] y, int folds) {
        writeGraphicBasic(ONLYSTROKE);
        strokeComponentLines(x, y, folds);
        content += "s\n"; // close and stroke
    }

    /**
     * stroke a rectangle on current page
     * @param x
     *            the X coordinate of the rectangle drawing.
     * @param y
     *            the Y coordinate of the rectangle drawing.
     * @param w
     *            the Width of the rectangle
     * @param h
     *            the Height of the rectangle
     */
    public void strokeRect(double x, double y, double w, double h) {
        writeGraphicBasic(ONLYSTROKE);
        content += x + " " + y + " " + w + " " + h + " re\n";
        content += "s\n"; // stroke the rectangle drawing path
    }

    /**
     * draw a rectangle with pt
     * @param x
     *            the X coordinate of the rectangle drawing.
     * @param y
     *            the Y coordinate of the rectangle drawing.
     * @param w
     *            the Width of the rectangle
     * @param h
     *            the Height of the rectangle
     * @param stype
     *            the direction of the rectangle pt
     */
    public void strokeRect(double x, double y, double w, double h, int stype) {
        strokeRect(x, y, w, h); // first draw a rectangle
        createFillGraphics(x, y, w, h, stype); // create the PT and
    }

    /**
     * stroke a scallop on current page
     * @param x
     *            the center x coordinate axis of the sector.
     * @param y
     *            the center y coordinate axis of the sector.
     * @param radius
     *            the radius of the sector
     * @param beginAngle
     *            the start angle of the sector
     * @param sweepAngle
     *            the sweep angle of the sector
     */
    public void strokeScallop(int x, int y, int radius, int beginAngle, int sweepAngle) {
        writeGraphicBasic(ONLYSTROKE);
        createScallopBody(x, y, radius, beginAngle, sweepAngle);
        if (sweepAngle == 0) {
            content += "S\n"; // stroke
        }
        else {
            // s closes back to the center and strokes, which outlines the whole slice.
            content += "s\n"; // close and stroke
        }
    }

    /**
     * write the basic configuration of a graphic object.
     * @param strokeStyle
     *            setting: stroke color=0 fill color=1 fill color and
     *            stroke color=2
     */
    private void writeGraphicBasic(int strokeStyle) {
        // Every shape starts by restating its colours and width in the stream. Earlier output such
        // as the hatch's "2 w", the underline's "3 w" or an arrow's rg may have changed them.
        switch (strokeStyle) {
            case ONLYSTROKE: {
                content += strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " RG\n";
            }
            break; // stroke color
            case ONLYFILL: {
                content += fillColor[0] + " " + fillColor[1] + " " + fillColor[2] + " rg\n";
            }
            break; // fill color
            case STROKEFILL: {
                // two color
                content += strokeColor[0] + " " + strokeColor[1] + " " + strokeColor[2] + " RG\n";
                content += fillColor[0] + " " + fillColor[1] + " " + fillColor[2] + " rg\n";
            }
            break;
        }
        // Cap and join operators are written only for non-zero styles, because 0 is the PDF
        // default for both.
        if (capStyle != 0) {
            content += capStyle + " J\n";// set cap style
        }
        if (linejoinStyle != 0) {
            content += linejoinStyle + " j\n"; // set line join style
        }
        if (flatness > 0) { // 0 is a meaningless flat point
            // The clamp also overwrites the stored flatness, so later reads see 100.
            if (flatness > 100) { // 100 is a good choice to make the graphics
                // clear enough.
                flatness = 100;
            }
            content += flatness + " i\n";
        }
        // Width is written on every call, unlike cap and join, so a width changed by other output
        // never carries over into a new shape.
        content += width + " w\n";
    }

    private void writeImageBasic() {
    }

    @Override
    public void writeObj() {
        super.writeObj();
        // Drops the stream text once it has been written.
        words = null;
    }

    /**
     * write the basic string of a text element. BT \n color /F1 12 Tf
     * \n Tc Tw Tz Tr Td m1... ...mN ET (string must be object if it is
     * the last one) (still need\n)
     */
    private void writeTextBasic() {
        // The text colour is written with rg, the nonstroking colour that text filling uses. It
        // remains the fill colour in the stream until the next rg; filled shapes restate their own
        // fill colour.
        content += textColor[0] + " " + textColor[1] + " " + textColor[2] + " rg\n";
        // Opens a text object with BT. Each such call must be followed by writeTextString, which
        // writes the matching ET.
        content += "BT \n/F" + PdfFontPublic.getFontID(fontName, fontType) + " " + fontSize + " Tf\n";
        content += charSpace + " Tc\n";
        content += wordSpace + " Tw\n";
        content += horizontalScale + " Tz\n";
        content += renderingMode + " Tr\n";
        // The rendering mode is cleared after use, so setRendering affects only the next piece of
        // text drawn.
        renderingMode = 0;
    }

    /**
     * write the basic string of a text element. BT \n /F1 12 Tf \n
     * Tc Tw Tz Tr Td 1110 m1... ...mN ET
     * @param str
     *            java.lang.String
     * @param x
     *            int
     * @param y
     *            int
     * @param theta
     *            int
     */
    private void writeTextString(String str, int x, int y, int theta) {
        int midX = x;
        int midY = y;
        int currentX = 0;
        int currentY = 0;
        double cita;
        int citacos;
        int citasin;
        double citacos2;
        double citasin2;
        double citanosin2;
        String citacos3;
        String citasin3;
        String citanosin3;
        if (theta == 0) {
            // Td inside a fresh BT moves from the text-space origin, so it acts as an absolute
            // position. The locals currentX and currentY hide the fields and are always 0 here.
            content += String.valueOf(midX - currentX) + " " + String.valueOf(midY - currentY) + " Td\n";
        }
        else {
            cita = (double) theta * Math.PI / 180;
            // cos and sin are cut to six decimal places through an int. Example: at 90 degrees cos
            // is about 6.1E-17. Truncation turns it into 0, so the matrix is written as "0.0 1.0
            // -1.0 0.0 x y Tm" rather than with an exponent, since Double.toString gives exponent
            // form for such tiny values.
            citacos = (int) (Math.cos(cita) * 1000000);
            citasin = (int) (Math.sin(cita) * 1000000);
            citacos2 = (double) citacos / 1000000.0;
            citasin2 = (double) citasin / 1000000.0;
            citanosin2 = -citasin2;
            citacos3 = Double.toString(citacos2);
            citasin3 = Double.toString(citasin2);
            citanosin3 = Double.toString(citanosin2);
            // The Tm matrix [cos sin -sin cos x y] rotates text counterclockwise by theta degrees
            // about (x, y). It replaces the text matrix, so x and y are absolute page coordinates
            // here.
            content += citacos3 + " " + citasin3 + " " + citanosin3 + " " + citacos3 + " " + Integer.toString(x) + " "
                    + Integer.toString(y) + " Tm\n";
        }
        int index = 0;
        int nextIndex = 0;
        String temp = "";
        boolean finished = false;
        while (finished != true) {
            // The string is split at each '\n'. Every piece becomes its own Tj, and the last piece
            // ends the loop. A string without '\n' is a single piece; an empty string still writes
            // one empty Tj.
            nextIndex = str.indexOf("\n", index);
            if (nextIndex == -1) {
                nextIndex = str.length();
            }
            temp = str.substring(index, nextIndex);
            // The underline path goes into lineWord and not into content. Path operators are not
            // allowed between BT and ET, so the path is emitted after ET.
            if (withUnderLine) {
                // get the width of the string
                if (underLineWidth == -1) { // no specific length denoted
                    // the length of underline
                    createUnderLine(midX - 2, midY - fontSize / 3,
                            PdfTextFactory.getStringWidth(temp, fontName, fontType, fontSize) + midX + 4,
                            midY - fontSize / 3);
                }
                else { // design a specific line
                    // An explicit length runs from 2 units before the text start to 4 units past
                    // the given length. y is midY minus fontSize/3 in integer division; for font
                    // size 5 that is 1 unit below the baseline.
                    createUnderLine(midX - 2, midY - fontSize / 3, midX + underLineWidth + 4, midY - fontSize / 3);
                }
            }
            // The box path goes into rectangleWord for the same reason as the underline: it may
            // only be painted after ET.
            if (withCirRectangle) {
                // get the width of the string
                double boxWidth = underLineWidth;
                if (boxWidth == -1) { // no specific length denoted
                    // the length of underline
                    boxWidth = PdfTextFactory.getStringWidth(temp, fontName, fontType, fontSize);
                }
                // The box starts 4 units left of the text and is 8 units wider than
                // boxWidth. Its height is fontSize + (fontSize/3)*2 in integer division.
                // Example: font size 12 gives a box 20 units high starting 4 units below the
                // baseline.
                createCirRectangle(midX - 4, midY - fontSize / 3, boxWidth + 8,
                        fontSize + fontSize / 3 * 2);
            }
            // Only the final piece ends the loop. Every earlier piece is followed by a TD to the
            // next row.
            if (nextIndex == str.length()) { // reach the end
                finished = true;
                content += PdfTextFactory.TjString(temp);
            }
            else { // means the \n appeared in the string
                content += PdfTextFactory.TjString(temp);
                // TD moves down one row, by the row width plus the font size. Per the PDF operator
                // it also sets the text leading. Example: row width 10 and font size 5 give "0 -15
                // TD".
                content += "0 " + (-PdfTextFactory.getRowWidth() - fontSize) + " TD\n";
                index = nextIndex + 1;
                // midY is moved by the same amount as the TD above, so the underline and rectangle
                // of the next piece line up with its text.
                midY = midY - PdfTextFactory.getRowWidth() - fontSize;
            }
        }
        // This passes ints, so it resolves to the int overload of setCurrentPoint, which only
        // records the text position for the next drawText(String). Nothing is written to the
        // stream. Example: one line at y 100 with row width 10 and font size 5 leaves the next
        // position at y 85.
        setCurrentPoint(midX, midY - PdfTextFactory.getRowWidth() - fontSize);
        content += "ET\n";
        // Underline and box are painted after ET in lineColor at width 3. The flags and length are
        // cleared, so these settings apply to one drawing call only. Every shape written through
        // writeGraphicBasic restates its own width, so the 3 does not carry over.
        if (withUnderLine) {
            content += lineColor[0] + " " + lineColor[1] + " " + lineColor[2] + " RG\n";
            content += "3 w\n";
            content += lineWord;
            lineWord = "";
            withUnderLine = false;
            underLineWidth = -1;
        }
        // Same as the underline: the box settings are consumed by this one call. underLineWidth is
        // cleared too, and both features share it.
        if (withCirRectangle) {
            content += lineColor[0] + " " + lineColor[1] + " " + lineColor[2] + " RG\n";
            content += "3 w\n";
            content += rectangleWord;
            rectangleWord = "";
            withCirRectangle = false;
            underLineWidth = -1;
        }
    }

    /**
     * Line style dash arrays
     */
    public final static float[] LINE_CONTINUOUS_ARRAY = {};

    public final static float[] LINE_BORDER_ARRAY = { 20.0f, 10.0f, 20.0f, 10.0f, 2.0f, 10.0f };

    public final static float[] LINE_BORDER2_ARRAY = { 10.0f, 10.0f, 10.0f, 10.0f, 2.0f, 10.0f };

    public final static float[] LINE_BORDERX2_ARRAY = { 40.0f, 20.0f, 40.0f, 20.0f, 2.0f, 20.0f };

    public final static float[] LINE_CENTER_ARRAY = { 48.0f, 8.0f, 8.0f, 8.0f };

    public final static float[] LINE_CENTER2_ARRAY = { 24.0f, 4.0f, 4.0f, 4.0f };

    public final static float[] LINE_CENTERX2_ARRAY = { 96.0f, 16.0f, 16.0f, 16.0f };

    public final static float[] LINE_DASHDOT_ARRAY = { 20.0f, 8.0f, 2.0f, 8.0f };

    public final static float[] LINE_DASHDOT2_ARRAY = { 8.0f, 4.0f, 2.0f, 4.0f };

    public final static float[] LINE_DASHDOTX2_ARRAY = { 32.0f, 20.0f, 2.0f, 20.0f };

    public final static float[] LINE_DASHED_ARRAY = { 20.0f, 8.0f };

    public final static float[] LINE_DASHED2_ARRAY = { 8.0f, 8.0f };

    public final static float[] LINE_DASHEDX2_ARRAY = { 32.0f, 20.0f };

    public final static float[] LINE_DIVIDE_ARRAY = { 20.0f, 8.0f, 2.0f, 8.0f, 2.0f, 8.0f };

    public final static float[] LINE_DIVIDE2_ARRAY = { 8.0f, 4.0f, 2.0f, 4.0f, 2.0f, 4.0f };

    public final static float[] LINE_DIVIDEX2_ARRAY = { 32.0f, 20.0f, 2.0f, 20.0f, 2.0f, 20.0f };

    public final static float[] LINE_DOT_ARRAY = { 2.0f, 12.0f };

    public final static float[] LINE_DOT2_ARRAY = { 2.0f, 8.0f };

    public final static float[] LINE_DOTX2_ARRAY = { 2.0f, 40.0f };

    public final static float[] LINE_HIDDEN_ARRAY = { 8.0f, 4.0f };

    public final static float[] LINE_HIDDEN2_ARRAY = { 12.0f, 4.0f };

    public final static float[] LINE_HIDDENX2_ARRAY = { 24.0f, 4.0f };

    public final static float[] LINE_PHANTOM_ARRAY = { 20.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f };

    public final static float[] LINE_PHANTOM2_ARRAY = { 24.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f };

    public final static float[] LINE_PHANTOMX2_ARRAY = { 88.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f };
    private int dashType;
    /**
     * Rectangle fill pattern styles
     */
    public static final int HORLINE = 0; // Horizontal line pt
    public static final int VERLINE = 1; // Vertical line pt
    public static final int CROSSLINE = 2; // Grid rectangle pt

    public static final int RIGHTDELINE = 3; // Right diagonal pt
    public static final int LEFTDELINE = 4;
    public static final int CROSSDELINE = 5;
    private double strokeColor[];
    private double fillColor[];
    private double arrowAngle;
    /**
     * Wing offset perpendicular to the shaft, in page units.
     */
    private int arrowHeight;
    private double width;
    /**
     * 0 means no flatness operator is written.
     */
    private int flatness;

    /**
     * Graphics state basic setting
     */
    private String content; // the render content;
    protected boolean withText;
    protected boolean withImage;
    protected boolean withAnnotation;
    /**
     * Distinct images only; imageObjVector below keeps every placement.
     */
    protected Vector imageVector;
    protected Vector imageObjVector;
    protected Vector annotationVector;
    private double textColor[];
    private int rowWidth;

    private String fontName;
    private int fontType;
    private int fontSize;

    /**
     * Text rendering modes
     */
    public static final int FILLTEXT = 0;
    public static final int STROKETEXT = 1;
    public static final int FILLSTROKETEXT = 2;
    private int renderingMode;
    private int charSpace;
    private int wordSpace;
    private int horizontalScale; // horizontal scale when print a text
    private boolean withUnderLine;
    private boolean withCirRectangle;
    /**
     * -1 means no length was given and the text width is measured instead. The underline and the
     * box share this value.
     */
    private double underLineWidth;
    private double[] lineColor;
    /**
     * Underline paths collected while a text object is open and flushed after ET.
     */
    private String lineWord;
    private String rectangleWord;

    private double scale; // the graphic scale
    /**
     * double rect Draw Direction
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    private int doubleRectDir;
    private int doubleRectWidth;
}
