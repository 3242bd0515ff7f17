/*
 * Builds the PDF content-stream fragment for a rectangle with an optional background and four
 * independently sized and switchable borders. The setters record widths, visibility flags and
 * colors, and writeStream turns them into "re" and "f" path operators once, appending them to the
 * content string inherited from the component base. The rectangle hangs downward from (x, y): y is
 * its top edge and y - height is its bottom. The background is painted first as the inset area
 * left between the borders. Each visible border of nonzero width is then painted as its own filled
 * strip in the border color.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfGraphics;

public class PdfBorderRectangle extends PdfShape {

    /**
     * Border widths use the same units as x, y, width and height. All of them start at zero, so no
     * strip is drawn until a width is set, even after a border color is given.
     */
    private int borderLeft;
    private int borderRight;
    private int borderTop;

    private int borderBottom = 0;

    /**
     * Visibility per side, all true from the constructor; a side is drawn only when it is visible
     * and its width is nonzero.
     */
    private boolean showTopBorder;
    private boolean showBottomBorder;

    private boolean showLeftBorder;

    private boolean showRightBorder;
    /**
     * Only the color setters set these, and they decide whether writeStream emits the background
     * and the borders at all.
     */
    private boolean isFill;
    private boolean isStroke;

    public PdfBorderRectangle() {
        this.borderTop = 0;

        this.borderRight = 0;

        this.borderLeft = 0;

        this.showRightBorder = true;

        this.showLeftBorder = true;

        this.showBottomBorder = true;

        this.showTopBorder = true;

        this.isFill = false;
        this.isStroke = false;

        this.setDrawType(2);
    }


    // Each border is drawn as a filled rectangle in the stroke color.
    private void createBody() {
        // The rg operator sets the nonstroking color, so it stays in force for anything painted
        // after these borders in the same stream.
        this.content += this.strokeColor[0] + " " + this.strokeColor[1] + " " + this.strokeColor[2] + " rg\n";

        double l_x1;
        double l_y1;
        // Example: x=10, y=100, width=50, height=30 and every border 2 give a top strip at (10,
        // 98) sized 50x2 and a bottom strip at (10, 70) sized 50x2. The left strip is at (10, 70)
        // and the right at (58, 70), both 2x30, so the side strips overlap the corners of the top
        // and bottom strips.
        if (this.borderTop != 0 && this.showTopBorder) {
            l_x1 = this.x;
            l_y1 = this.y - this.borderTop;
            this.content = this.content + l_x1 + " " + l_y1 + " " + this.width + " " + this.borderTop + " re\n";
            this.content = this.content + "f\n";
        }
        if (this.borderBottom != 0 && this.showBottomBorder) {
            l_x1 = this.x;
            l_y1 = this.y - this.height;
            this.content = this.content + l_x1 + " " + l_y1 + " " + this.width + " " + this.borderBottom + " re\n";
            this.content = this.content + "f\n";
        }

        if (this.borderLeft != 0 && this.showLeftBorder) {
            l_x1 = this.x;
            l_y1 = this.y - this.height;
            this.content = this.content + l_x1 + " " + l_y1 + " " + this.borderLeft + " " + this.height + " re\n";
            this.content = this.content + "f\n";
        }

        if (this.borderRight != 0 && this.showRightBorder) {
            l_x1 = this.x + this.width - this.borderRight;
            l_y1 = this.y - this.height;
            this.content = this.content + l_x1 + " " + l_y1 + " " + this.borderRight + " " + this.height + " re\n";
            this.content = this.content + "f\n";
        }

    }


    /**
     * Side codes are 0 left, 1 right, 2 top and 3 bottom, the same as in setBorderWidth and
     * setShowBorder; any other code reports true.
     */
    public boolean isShowBorder(int side) {
        switch (side) {
            case 0:
                return this.showLeftBorder;
            case 1:
                return this.showRightBorder;
            case 2:
                return this.showTopBorder;
            case 3:
                return this.showBottomBorder;
            default:
                return true;
        }
    }


    /**
     * A negative red value makes this a no-op, leaving isFill and the fill color as they were;
     * green and blue are not checked.
     */
    public void setBackgroundColor(float red, float green, float blue) {
        if (red >= 0.0f) {
            this.isFill = true;
            super.setFillColor(red, green, blue);
        }
    }


    public void setBackgroundColor(int red, int green, int blue) {
        if (red >= 0) {
            this.isFill = true;
            super.setFillColor(red, green, blue);
        }
    }


    public void setBackgroundColor(Color color) {
        if (color != null) {
            this.isFill = true;
            super.setFillColor(color);
        }
    }


    /**
     * The array is stored as given, with no null or length check, and the call always turns the
     * background on.
     */
    public void setBackgroundColor(double[] color) {
        this.isFill = true;
        super.fillColor = color;
    }


    public void setBorderColor(float red, float green, float blue) {
        if (red >= 0.0f) {
            this.isStroke = true;
            super.setStrokeColor(red, green, blue);
        }
    }


    public void setBorderColor(int red, int green, int blue) {
        if (red >= 0) {
            this.isStroke = true;
            super.setStrokeColor(red, green, blue);
        }
    }


    public void setBorderColor(Color color) {
        if (color != null) {
            this.isStroke = true;
            super.setStrokeColor(color);
        }
    }


    /**
     * Like the background array setter, this stores the array as given and always turns the
     * borders on.
     */
    public void setBorderColor(double[] color) {
        this.isStroke = true;
        super.strokeColor = color;
    }


    public void setBorderWidth(int borderWidth) {
        this.borderLeft = borderWidth;
        this.borderRight = borderWidth;
        this.borderTop = borderWidth;
        this.borderBottom = borderWidth;
    }


    /**
     * Codes outside 0 to 3 are ignored.
     */
    public void setBorderWidth(int borderWidth, int side) {
        switch (side) {
            case 0:
                this.borderLeft = borderWidth;
                break;
            case 1:
                this.borderRight = borderWidth;
                break;
            case 2:
                this.borderTop = borderWidth;
                break;
            case 3:
                this.borderBottom = borderWidth;
        }
    }


    /**
     * Arguments run top, left, bottom, right, which is not the order of the side codes.
     */
    public void setBorderWidths(int top, int left, int bottom, int right) {
        this.borderLeft = left;
        this.borderRight = right;
        this.borderTop = top;
        this.borderBottom = bottom;
    }


    public void setShowBorder(boolean show, int side) {
        switch (side) {
            case 0:
                this.showLeftBorder = show;
                break;
            case 1:
                this.showRightBorder = show;
                break;
            case 2:
                this.showTopBorder = show;
                break;
            case 3:
                this.showBottomBorder = show;
        }
    }


    @Override
    public void writeStream(PdfGraphics graphics) {
        // Content is built only once, so any later call keeps the stream from the first one.
        if (this.content != null) {
            return;
        }

        super.writeStream(graphics);
        double l_x1;
        double l_y1;
        if (this.isFill) {
            // With x=10, y=100, width=50, height=30 and all borders 2, the background rectangle
            // sits at (12, 72) with size 46x26, exactly the area inside the border strips.
            l_x1 = this.x + this.borderLeft;
            l_y1 = this.y - this.height + this.borderBottom;
            this.content = this.content + l_x1 + " " + l_y1 + " " + (this.width - this.borderLeft - this.borderRight) + " " + (this.height - this.borderTop - this.borderBottom) + " re\n";
            this.content = this.content + "f\n";
        }

        // createBody switches the fill color to the border color, so it has to run after the
        // background rectangle has been filled.
        if (this.isStroke) {
            this.createBody();
        }

    }
}
