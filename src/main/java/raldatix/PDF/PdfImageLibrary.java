/*
 * Keeps a document's images in insertion order, compressing each one as it is added, and finds an
 * earlier image again by its path name and bit depth.
 */
package raldatix.PDF;

import java.util.Vector;

import raldatix.PDF.component.PdfImage;

/*
 * Description:      for dealing with all image information of this PDF
 */
public class PdfImageLibrary {
    private Vector images;

    public PdfImageLibrary() {

        images = new Vector(1, 1);
    }

    protected int addNewImage(PdfImage currentImage) {

        currentImage.compressProcess();
        this.images.addElement(currentImage);
        // Returns the new size, which is the added image's zero-based index plus one; getImage and
        // findImage use the zero-based index.
        return this.images.size();
    }

    protected int findImage(String name, int bits) {

        int num = -1;
        for (int i = 0; i < images.size(); i++) {
            if (((PdfImage)images.elementAt(i)).getPathName().equals(name) &&
                ((PdfImage)images.elementAt(i)).getBits() == bits) {
                num = i;
                break;
            }
        }
        return num;
    }

    protected PdfImage getImage(int num) {
        return (PdfImage)images.elementAt(num);
    }
}
