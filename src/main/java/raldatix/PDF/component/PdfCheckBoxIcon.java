/*
 * Holds an integer position, a size and a mode for a check-box icon, and writes itself out as a
 * PDF indirect object.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfObject;

public class PdfCheckBoxIcon extends PdfObject {

    public static final int YES_ICON = 1;
    public static final int NO_ICON = 0;

    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private int mode;


    protected int getX() {
        return this.x;
    }


    protected int getY() {
        return this.y;
    }


    protected void setMode(int iconMode) {
        this.mode = iconMode;
    }


    protected void setSize(int iconWidth, int iconHeight) {
        this.width = iconWidth;
        this.height = iconHeight;
    }


    @Override
    public void setWords() {
        // Appends to words an object numbered by objNumber with generation 0, holding a widget
        // annotation dictionary with only its /Type and /Subtype entries.
        this.words = this.words + this.objNumber + " 0 obj\n<<\n";
        this.words = this.words + "/Type /Annot\n";
        this.words = this.words + "/Subtype /Widget\n";
        this.words = this.words + ">>\nendobj\n";
    }


    protected void setX(int newX) {
        this.x = newX;
    }


    protected void setXY(int newX, int newY) {
        this.x = newX;
        this.y = newY;
    }


    protected void setY(int newY) {
        this.y = newY;
    }
}
