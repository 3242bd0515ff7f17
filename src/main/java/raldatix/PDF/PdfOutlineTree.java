/*
 * Writes the root outline dictionary over the top-level kids of a page group, following the same
 * steps as an outline entry: setNum numbers the root, builds one child entry per kid, numbers
 * their subtrees and links siblings, then writeObj writes the root followed by each subtree in
 * numbering order. Its Count is the positive total of every entry below it.
 */
package raldatix.PDF;

import java.util.Vector;

/*
 * Description:      for writing the Outline root node and its data
 */
public class PdfOutlineTree extends PdfObject {

    Vector pgs;
    Vector pgskids;
    protected int count;

    public PdfOutlineTree(PdfPages pages) {
        this.parentFile = pages.getParentFile();
        // Keeps the group's kids vector itself rather than a copy.
        pgs = pages.kids;
        pgskids = new Vector(1, 1);
        count = 0;
    }

    private void ConstructOutlines() {
        for (int i = 0; i < pgs.size(); i++) {
            PdfOutline child;
            if (pgs.elementAt(i) instanceof PdfPage) {
                child = new PdfOutline((PdfPage)pgs.elementAt(i), this.objNumber);
            }
            else {
                child = new PdfOutline((PdfPages)pgs.elementAt(i), this.objNumber);
            }
            pgskids.addElement(child);
        }
    }

    private void LinkSubNode() {
        if (pgskids.size() == 1) {
            ((PdfOutline)pgskids.elementAt(0)).setSingle();
        }
        else {
            for (int i = 0; i < pgskids.size(); i++) {
                if (i == 0) {
                    ((PdfOutline)pgskids.elementAt(i)).setNextnodeNum( ((PdfOutline)pgskids.
                        elementAt(i + 1)).getObjNum());
                }
                else if (i == pgskids.size() - 1) {
                    ((PdfOutline)pgskids.elementAt(i)).setPrevnodeNum( ((PdfOutline)pgskids.
                        elementAt(i - 1)).getObjNum());
                }
                else {
                    ((PdfOutline)pgskids.elementAt(i)).setSubnodeNum(((PdfOutline)pgskids.
                        elementAt(i - 1)).getObjNum(), ((PdfOutline)pgskids.elementAt(i + 1)).
                        getObjNum());
                }
            }
        }
    }

    /**
     * Sums from the given start over each top-level subtree: two pages and a group of three pages
     * give 1 + 1 + 4 = 6.
     */
    private int getCount(int Count) {
        int count = Count;
        for (int i = 0; i < pgskids.size(); i++) {
            count = ( (PdfOutline)pgskids.elementAt(i)).getCount(count);
        }
        return count;
    }

    public int setNum(int pastNum) {
        int num = super.setNum(pastNum);
        ConstructOutlines();
        for (int i = 0; i < pgskids.size(); i++) {
            num = ( (PdfOutline)pgskids.elementAt(i)).setNum(num);
        }
        this.LinkSubNode();
        return num;
    }

    public void setWords() {
        count = getCount(this.count);
        try {
            words += objNumber + " 0 obj\n<<\n";
            words += "/Type /Outlines\n";
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            words += "/Count " + count + "\n";
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        // With no kids, firstElement throws NoSuchElementException, which is caught and printed,
        // so First and Last are left out and the dictionary still closes.
        try {
            words += "/First " +
                ( (PdfOutline)pgskids.firstElement()).getObjNum() + " 0 R\n";
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            words += "/Last " +
                ( (PdfOutline)pgskids.lastElement()).getObjNum() + " 0 R\n";
        }
        catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            words += ">>\nendobj\n";
        }
        catch (Exception e4) {
            e4.printStackTrace();
        }
        // Prints the finished dictionary text to standard output on each build.
        System.out.println("words" + words);
    }

    public void writeObj() {
        super.writeObj();
        for (int i = 0; i < pgskids.size(); i++) {
            PdfOutline outline = (PdfOutline)pgskids.elementAt(i);
            outline.writeObj();
        }
        this.words = null;
    }
}
