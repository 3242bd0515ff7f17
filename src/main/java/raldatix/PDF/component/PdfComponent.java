/*
 * Base for drawable parts: holds the position, the size and the content-stream text that each part
 * builds. writeStream here only turns a null content into an empty string. Subclasses call it
 * first and then append their operators, and getStream returns the result.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

public class PdfComponent {
    /**
     * Null means not yet written; subclasses return early from writeStream once it is non-null.
     */
    protected String content = null;
    protected double x;
    protected double y;
    protected double width;
    protected double height;

    public double getHeight() {
        return this.height;
    }


    public String getStream() {
        return this.content;
    }


    public double getWidth() {
        return this.width;
    }


    public double getX() {
        return this.x;
    }


    public double getY() {
        return this.y;
    }


    public void setCurrentPoint(double pointX, double pointY) {
        // Appends a PDF moveto operator; callers use it after writeStream has set content to a
        // string.
        this.content = this.content + pointX + " " + pointY + " m\n";
    }


    public void setHeight(double newHeight) {
        this.height = newHeight;
    }


    public void setLocation(double newX, double newY) {
        this.x = newX;
        this.y = newY;
    }


    public void setLocation(int newX, int newY) {
        this.x = (double) newX;
        this.y = (double) newY;
    }


    public void setSize(double newWidth, double newHeight) {
        this.width = newWidth;
        this.height = newHeight;
    }


    public void setWidth(double newWidth) {
        this.width = newWidth;
    }


    public void setX(double newX) {
        this.x = newX;
    }


    public void setY(double newY) {
        this.y = newY;
    }


    public void writeStream(PdfGraphics graphics) {
        if (this.content == null) {
            this.content = "";
        }

    }
}
