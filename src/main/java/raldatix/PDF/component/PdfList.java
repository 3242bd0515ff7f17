/*
 * Keeps an ordered list of strings and writes them as one text block. writeStream runs once: it
 * calls the superclass and writeTextBasic, moves the text position to (x, y), lays out each string
 * through PdfTextFactory.reConstructStreamString with the component's width, font settings and row
 * width, and ends with ET.
 */
package raldatix.PDF.component;

import java.util.Vector;

import raldatix.PDF.PdfGraphics;
import raldatix.PDF.exception.ReconstructErrorException;
import raldatix.PDF.util.PdfTextFactory;

/**
 * リストコンポネント。 <br>
 */
public class PdfList extends PdfTextComponent {

    // リストのエレメント。
    private Vector elements = new Vector(1, 1);

    // リストのチェックボックスのスタイル
    private int style = 1;

    /**
     * 標準コンストラクタ。
     */
    public PdfList() {
    }

    public void addListElement(String st) {
        // Elements are kept in insertion order and rendered in that order.
        elements.addElement(st);
    }

    /**
     * StreamString を再構成する。 <br>
     */
    private void constructStreamString() {
        // One try spans the whole loop, so a ReconstructErrorException on one element prints the
        // exception and drops that element and every later one.
        try {
            String st;
            for (int i = 0; i < elements.size(); i++) {
                Object temp = elements.elementAt(i);
                if (temp instanceof String) {
                    // 普通のエレメント
                    st = (String) temp;
                    // width is truncated to int before layout, so 120.9 becomes 120.
                    content += PdfTextFactory.reConstructStreamString(st, (int) width,
                            fontName, fontType, fontSize, rowWidth, 1).getContent();
                }
            }
        } catch (ReconstructErrorException rex) {
            System.out.println(rex.toString());
        }
    }

    /**
     * Vector.insertElementAt shifts later elements up and throws ArrayIndexOutOfBoundsException
     * when index is negative or greater than the current size.
     */
    public void insertListElementAt(String st, int index) {
        elements.insertElementAt(st, index);
    }

    public void setCheckStyle(int style) {
        this.style = style;
    }

    @Override
    public void writeStream(PdfGraphics fromCanvas) {
        if (content != null) {
            // 既にcontentに何か値が入っている場合
            // つまり既に作成された後
            return;
        }
        super.writeStream(fromCanvas); // super
        writeTextBasic();
        // Td moves the text position to (x, y), the top of the list, before the elements' lines.
        content += x + " " + y + " " + "Td\n";
        this.constructStreamString();
        // ET closes the PDF text object that holds the list text.
        content += "ET\n";
    }
}
