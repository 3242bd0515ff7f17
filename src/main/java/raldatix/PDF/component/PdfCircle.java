/*
 * Writes a circle centred at (x, y) into the content stream as path operators. The inherited draw
 * type picks the form: 0 strokes, 1 fills, and 2 fills then strokes. Each form is two cubic Bezier
 * curves from the leftmost point (x - radius, y) to the rightmost point, one bulging up and one
 * bulging down.
 */
package raldatix.PDF.component;

import raldatix.PDF.PdfGraphics;

public class PdfCircle extends PdfShape {

    /**
     * Defaults to 10 with the centre at the origin; setCircle sets the centre and the radius
     * together.
     */
    private double radius;

    public PdfCircle() {
        this.y = 0.0D;
        this.x = 0.0D;
        this.radius = 10.0D;
    }

    private void drawCircle() {
        this.fillCircle();
        this.strokeCircle();
    }


    // The circle is approximated by two Bezier curves, upper and lower half.
    private void fillCircle() {
        this.setCurrentPoint(this.x - this.radius, this.y);
        // Example: radius 10 centred at (0, 0) gives control points (-10, 13) and (10, 13) and an
        // end at (10, 0). The 1.3 factor brings the top of the curve to y = 9.75, about 0.975 of
        // the radius.
        this.content = this.content + (this.x - this.radius) + " " + (this.y + 1.3D * this.radius) + " " + (this.x + this.radius) + " " + (this.y + 1.3D * this.radius) + " " + (this.x + this.radius) + " " + this.y + " c\n";
        // A new move is needed because the first curve ends on the right, while the lower half
        // starts again from the left.
        this.setCurrentPoint(this.x - this.radius, this.y);
        this.content = this.content + (this.x - this.radius) + " " + (this.y - 1.3D * this.radius) + " " + (this.x + this.radius) + " " + (this.y - 1.3D * this.radius) + " " + (this.x + this.radius) + " " + this.y + " c\n";
        this.content = this.content + "f\n";
    }


    public double getRadius() {
        return this.radius;
    }


    public void setCircle(double centerX, double centerY, double circleRadius) {
        this.x = centerX;
        this.y = centerY;
        this.radius = circleRadius;
    }


    public void setRadius(double circleRadius) {
        this.radius = circleRadius;
    }


    private void strokeCircle() {
        this.setCurrentPoint(this.x - this.radius, this.y);
        this.content = this.content + (this.x - this.radius) + " " + (this.y + 1.3D * this.radius) + " " + (this.x + this.radius) + " " + (this.y + 1.3D * this.radius) + " " + (this.x + this.radius) + " " + this.y + " c\n";
        this.setCurrentPoint(this.x - this.radius, this.y);
        this.content = this.content + (this.x - this.radius) + " " + (this.y - 1.3D * this.radius) + " " + (this.x + this.radius) + " " + (this.y - 1.3D * this.radius) + " " + (this.x + this.radius) + " " + this.y + " c\n";
        this.content = this.content + "S\n";
    }


    @Override
    public void writeStream(PdfGraphics graphics) {
        if (this.content != null) {
            return;
        }
        super.writeStream(graphics);
        // Any other draw type adds nothing after the base call.
        switch (this.drawType) {
            case 0:
                this.strokeCircle();
                break;
            case 1:
                this.fillCircle();
                break;
            case 2:
                // Filling before stroking keeps the outline on top of the fill.
                this.drawCircle();
        }

    }
}
