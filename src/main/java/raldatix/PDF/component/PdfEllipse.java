/*
 * Writes an axis-aligned ellipse centred at (x, y) as path operators, with the long semi-axis
 * horizontal and the short one vertical. The inherited draw type picks the form: 0 strokes, 1
 * fills, and 2 fills then strokes. Each form uses two cubic Bezier curves from (x - long, y) to (x
 * + long, y), one above the centre and one below it.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

public class PdfEllipse extends PdfShape {

    /**
     * Both semi-axes default to 10, which draws a circle of radius 10. Nothing requires long >=
     * short, so swapping the values gives an ellipse taller than it is wide.
     */
    private double longSemiAxis;
    private double shortSemiAxis;

    public PdfEllipse() {
        super();
        this.y = 0.0D;
        this.x = 0.0D;
        this.shortSemiAxis = 10.0D;
        this.longSemiAxis = 10.0D;
    }

    private void drawEllipse() {
        this.fillEllipse();
        this.strokeEllipse();
    }


    // The ellipse is approximated by two Bezier curves, upper and lower half.
    private void fillEllipse() {
        this.setCurrentPoint(this.x - this.longSemiAxis, this.y);
        // Example: long 20 and short 10 centred at (0, 0) give control points (-20, 13) and (20,
        // 13) and an end at (20, 0). The top of the curve reaches y = 9.75, just under the short
        // semi-axis.
        this.content = this.content + (this.x - this.longSemiAxis) + " " + (this.y + 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + (this.y + 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + this.y + " c\n";
        this.setCurrentPoint(this.x - this.longSemiAxis, this.y);
        this.content = this.content + (this.x - this.longSemiAxis) + " " + (this.y - 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + (this.y - 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + this.y + " c\n";
        this.content = this.content + "f\n";
    }


    /**
     * The arguments are semi-axes, i.e. half-lengths, although the parameters are named longAxis
     * and shortAxis.
     */
    public void setEllipse(double centerX, double centerY, double longAxis, double shortAxis) {
        this.x = centerX;
        this.y = centerY;
        this.longSemiAxis = longAxis;
        this.shortSemiAxis = shortAxis;
    }


    public void setLongSemiAxis(double longAxis) {
        this.longSemiAxis = longAxis;
    }


    public void setShortSemiAxis(double shortAxis) {
        this.shortSemiAxis = shortAxis;
    }


    private void strokeEllipse() {
        this.setCurrentPoint(this.x - this.longSemiAxis, this.y);
        this.content = this.content + (this.x - this.longSemiAxis) + " " + (this.y + 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + (this.y + 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + this.y + " c\n";
        this.setCurrentPoint(this.x - this.longSemiAxis, this.y);
        this.content = this.content + (this.x - this.longSemiAxis) + " " + (this.y - 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + (this.y - 1.3D * this.shortSemiAxis) + " " + (this.x + this.longSemiAxis) + " " + this.y + " c\n";
        this.content = this.content + "S\n";
    }


    @Override
    public void writeStream(PdfGraphics graphics) {
        if (this.content != null) {
            return;
        }
        super.writeStream(graphics);
        switch (this.drawType) {
            case 0:
                this.strokeEllipse();
                break;
            case 1:
                this.fillEllipse();
                break;
            case 2:
                // The fill runs first so that the stroked outline is painted over it.
                this.drawEllipse();
        }

    }
}
