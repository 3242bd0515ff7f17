package raldatix.PDF.component;

import java.util.Vector;

import raldatix.PDF.PdfGraphics;

/**
 * コンポネントを保持するためのPanelクラス。 <br>
 */
public class PdfPanel extends PdfComponent {

    // 配置するコンポネント。
    private Vector comV = new Vector(1, 1);

    public void appendComponent(Object component) {
        comV.addElement(component);
    }

    /**
     * コンポネントのベクトルを獲得する。 <br>
     *
     * @return
     */
    public Vector getComponents() {
        // Returns the live Vector, so changes to it change what the panel draws.
        return comV;
    }

    public void setComponent(Object component) {
        // Drops all earlier children so the panel holds only this one.
        comV.removeAllElements();
        comV.addElement(component);
    }

    @Override
    public void writeStream(PdfGraphics fromCanvas) {
        Object obj;
        // Each call adds the panel offset to the children's own coordinates, so calling
        // writeStream twice shifts them twice. Images and annotations get the offset truncated to
        // int: with offset 10.7, an image at 20 moves to 30. Objects of any other type are drawn
        // unshifted.
        for (int i = 0; i < comV.size(); i++) {
            obj = comV.elementAt(i);
            // パネルの位置分だけ各コンポネントをずらしてから描画する
            if (obj instanceof PdfImage) {
                ((PdfImage) obj).setX(((PdfImage) obj).getX() + (int) getX());
                ((PdfImage) obj).setY(((PdfImage) obj).getY() + (int) getY());
            } else if (obj instanceof PdfAnnotation) {
                ((PdfAnnotation) obj).setX(((PdfAnnotation) obj).getX()
                        + (int) getX());
                ((PdfAnnotation) obj).setY(((PdfAnnotation) obj).getY()
                        + (int) getY());
            } else if (obj instanceof PdfComponent) {
                ((PdfComponent) obj).setX(((PdfComponent) obj).getX() + getX());
                ((PdfComponent) obj).setY(((PdfComponent) obj).getY() + getY());
            }
            fromCanvas.drawComponent(obj);
        }
    }
}
