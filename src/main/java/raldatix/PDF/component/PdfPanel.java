/*
 * Groups components under one position: writeStream shifts each held child by the panel's x and y,
 * then passes it to fromCanvas.drawComponent, in the order the children were added.
 */
package raldatix.PDF.component;

import java.util.Vector;

import raldatix.PDF.PdfGraphics;

/**
 * コンポネントを保持するためのPanelクラス。 <br>
 */
public class PdfPanel extends PdfComponent {

    // 配置するコンポネント。
    private Vector comV = new Vector(1, 1);

    /**
     * Accepts any object; only PdfImage, PdfAnnotation and PdfComponent children are shifted, and
     * any other object reaches drawComponent with its own coordinates.
     */
    public void appendComponent(Object component) {
        comV.addElement(component);
    }

    /**
     * コンポネントのベクトルを獲得する。 <br>
     *
     * @return
     */
    public Vector getComponents() {
        // Returns the panel's own Vector, so changes made through it change what writeStream
        // draws.
        return comV;
    }

    public void setComponent(Object component) {
        // Clears every earlier child first, leaving exactly one.
        comV.removeAllElements();
        comV.addElement(component);
    }

    @Override
    public void writeStream(PdfGraphics fromCanvas) {
        Object child;
        // The shift changes each child's stored position: a panel at (50, 100) moves a child at
        // (10, 20) to (60, 120), and a second call adds the offset again. Image and annotation
        // children take the panel offset truncated to int.
        for (int i = 0; i < comV.size(); i++) {
            child = comV.elementAt(i);
            // パネルの位置分だけ各コンポネントをずらしてから描画する
            if (child instanceof PdfImage) {
                ((PdfImage) child).setX(((PdfImage) child).getX() + (int) getX());
                ((PdfImage) child).setY(((PdfImage) child).getY() + (int) getY());
            } else if (child instanceof PdfAnnotation) {
                ((PdfAnnotation) child).setX(((PdfAnnotation) child).getX()
                        + (int) getX());
                ((PdfAnnotation) child).setY(((PdfAnnotation) child).getY()
                        + (int) getY());
            } else if (child instanceof PdfComponent) {
                ((PdfComponent) child).setX(((PdfComponent) child).getX() + getX());
                ((PdfComponent) child).setY(((PdfComponent) child).getY() + getY());
            }
            fromCanvas.drawComponent(child);
        }
    }
}
