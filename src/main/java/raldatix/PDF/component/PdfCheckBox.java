/*
 * Produces the content-stream fragment for a square check box: a box outline, filled or not, and,
 * when the box is selected, one ZapfDingbats glyph drawn inside it in the text color. Here (x, y)
 * is the lower-left corner of the box. The setters only store state, and writeStream assembles the
 * operators on its first call only.
 */
package raldatix.PDF.component;

import java.awt.Color;

import raldatix.PDF.PdfFontPublic;
import raldatix.PDF.PdfGraphics;

public class PdfCheckBox extends PdfShape {

    /**
     * Style codes passed to setCheckStyle; each one picks a glyph in the switch in writeStream.
     */
    public static final int CHECK = 0;
    public static final int CIRCLE = 1;
    public static final int CROSS = 2;
    public static final int DIAMOND = 3;
    public static final int SQUARE = 4;
    public static final int STAR = 5;

    /**
     * RGB components in the 0 to 1 range used by the rg operator; the constructor sets them to
     * black.
     */
    protected double[] textColor;
    private int style;
    private boolean isSelected;
    private boolean isTransparent;

    public PdfCheckBox() {
        this.drawType = 2;
        this.y = 0.0D;
        this.x = 0.0D;
        this.height = 10.0D;
        this.width = 10.0D;
        this.thickness = 1.0D;

        this.textColor = new double[3];

        for (int i = 0; i < 3; ++i) {
            this.textColor[i] = 0.0D;
        }

        this.setBorderColor(Color.black);
        this.setBackgroundColor(Color.white);

        // A new check box is selected, so it shows its glyph unless setSelected(false) is called.
        this.isSelected = true;
        this.isTransparent = false;
    }


    public boolean isTransparent() {
        return this.isTransparent;
    }


    public void setBackgroundColor(Color color) {
        super.setFillColor(color);
    }


    public void setBorderColor(Color color) {
        super.setStrokeColor(color);
    }


    public void setCheckStyle(int checkStyle) {
        this.style = checkStyle;
    }


    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }


    public void setSideLength(double sideLength) {
        this.width = sideLength;
        this.height = sideLength;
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
        // Scales 0 to 255 channels to the 0 to 1 range, e.g. 255 becomes 1.0 and 128 about 0.502.
        this.setTextColor((double) red / 255.0D, (double) green / 255.0D, (double) blue / 255.0D);
    }


    public void setTextColor(Color color) {
        // The channel getters of Color return ints, so this call goes through the 0 to 255
        // overload.
        this.setTextColor(color.getRed(), color.getGreen(), color.getBlue());
    }


    public void setTransparent(boolean transparent) {
        this.isTransparent = transparent;
    }


    @Override
    public void writeStream(PdfGraphics graphics) {
        if (this.content != null) {
            return;
        }
        super.writeStream(graphics);
        // The s operator closes and strokes the box only, leaving whatever lies beneath visible; b
        // also fills it with the background color.
        if (this.isTransparent) {
            this.content = this.content + this.x + " " + this.y + " " + this.width + " " + this.height + " re s\n";
        } else {
            this.content = this.content + this.x + " " + this.y + " " + this.width + " " + this.height + " re b\n";
        }

        if (this.isSelected) {
            this.content = this.content + this.textColor[0] + " " + this.textColor[1] + " " + this.textColor[2] + " rg\n";
            // The glyph size is three quarters of the side, and its origin sits one fifth of the
            // side in from the lower-left corner. For the default side of 10, that is 7.5 units at
            // (x + 2, y + 2).
            this.content = this.content + "BT /F" + PdfFontPublic.getFontID("ZapfDingbats", 0) + " " + (this.width * 3.0D / 4.0D) + " Tf\n";
            this.content = this.content + (this.x + this.width / 5.0D) + " " + (this.y + this.height / 5.0D) + " TD (";
            // ZapfDingbats glyph codes for the check styles
            switch (this.style) {
                case 0:
                    this.content += "4";
                    break;
                case 1:
                    this.content += "l";
                    break;
                case 2:
                    this.content += "8";
                    break;
                case 3:
                    this.content += "u";
                    break;
                case 4:
                    this.content += "n";
                    break;
                case 5:
                    this.content += "H";
            }

            // The string and text object are closed for every style, including an unknown style
            // that added no glyph and so draws an empty mark.
            this.content += ") Tj ET\n";
        }

    }
}
