/*
 * Writes one outline entry, either for a page group or for a single page, and for a group the
 * whole subtree beneath it. setNum must run first: it numbers the node, creates child entries from
 * the group's kids, numbers them depth-first and links siblings with Prev and Next. setWords then
 * derives the closed descendant count and the destination, and writeObj writes the node followed
 * by its children in the same order they were numbered.
 */
package raldatix.PDF;

import java.util.Vector;

import raldatix.PDF.util.PdfEncoding;

/*
 * Description:      for writing the Outline line and its data
 */
public class PdfOutline extends PdfObject {
    PdfPages pgs;
    PdfPage pg;
    int size;
    int Parentobjnum;
    int Prevobjnum;
    int Nextobjnum;
    Vector pgskids;
    protected int count;
    boolean isPage;
    boolean isFirst;
    boolean isLast;
    boolean isSingle;

    public PdfOutline(PdfPages pages, int parentobjnum) {
        this.parentFile = pages.getParentFile();
        count = 0;
        this.isPage = false;
        Parentobjnum = parentobjnum;
        pgs = pages;
        pgskids = new Vector(1, 1);
    }

    /**
     * Page entries keep no child list, so every group-only step is guarded by isPage.
     */
    public PdfOutline(PdfPage page, int parentobjnum) {
        this.parentFile = page.getParentFile();
        this.isPage = true;
        Parentobjnum = parentobjnum;
        pg = page;
    }

    /**
     * Children take this node's objNumber as their Parent, so this runs only after super.setNum;
     * kids that are neither PdfPage nor PdfPages get no entry.
     */
    private void ConstructOutlines() {
        for (int i = 0; i < pgs.kids.size(); i++) {
            if (pgs.kids.elementAt(i) instanceof PdfPage) {
                PdfOutline child = new PdfOutline((PdfPage)pgs.kids.elementAt(i),
                    this.objNumber);
                pgskids.addElement(child);
            }
            else if (pgs.kids.elementAt(i) instanceof PdfPages) {
                PdfOutline child = new PdfOutline((PdfPages)pgs.kids.elementAt(i),
                    this.objNumber);
                pgskids.addElement(child);
            }
        }
    }

    /**
     * Runs after the children are numbered: a lone child is marked single, otherwise the first
     * gets Next, the last Prev and the others both.
     */
    private void LinkSubnode() {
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
     * Adds one for this entry and, for a group, threads the running total through each descendant;
     * a group of two pages called with -1 gives 0, then 1, then 2.
     */
    protected int getCount(int Count) {
        int count = Count;
        if (!this.isPage) {
            count = count + 1;
            for (int i = 0; i < pgskids.size(); i++) {
                count = ( (PdfOutline)pgskids.elementAt(i)).getCount(count);
            }
        }
        else {
            count = count + 1;
        }
        return count;
    }

    protected void setNextnodeNum(int nodenum) {
        this.isFirst = true;
        Nextobjnum = nodenum;
    }

    /**
     * Returns the last number used in the subtree: a group given 9 becomes 10 and its two pages 11
     * and 12, so 12 is returned.
     */
    public int setNum(int pastNum) {
        int num = super.setNum(pastNum);
        if (!this.isPage) {
            ConstructOutlines();
            for (int i = 0; i < pgskids.size(); i++) {
                num = ( (PdfOutline)pgskids.elementAt(i)).setNum(num);
            }
            this.LinkSubnode();
        }
        return num;
    }

    protected void setPrevnodeNum(int nodenum) {
        this.isLast = true;
        Prevobjnum = nodenum;
    }

    protected void setSingle() {
        isSingle = true;
    }

    private int firstPageNum() {
        if (this.isPage) {
            return this.pg.getObjNum();
        }
        // Descends through first children until a page; an empty group makes Vector.firstElement
        // throw NoSuchElementException.
        return ((PdfOutline)pgskids.firstElement()).firstPageNum();
    }

    protected void setSubnodeNum(int objnum1, int objnum2) {
        Prevobjnum = objnum1;
        Nextobjnum = objnum2;
    }

    public void setWords() {
        if (!this.isPage) {
            // Starting at -1 leaves the entry itself out, and the count is written negative so the
            // entry opens closed.
            this.count = getCount( -1);
        }
        words += objNumber + " 0 obj\n<<\n";
        words += "/Parent " + this.Parentobjnum + " 0 R\n";
        if (!this.isPage) {
            // The encoded label replaces the one stored on the pages object.
            this.pgs.LabelName = PdfEncoding.stringToUnicode(this.pgs.LabelName);
            words += "/Title " + this.pgs.LabelName + "\n";
            words += "/Count " + ( -count) + "\n";
            words += "/Dest [" + firstPageNum() + " 0 R /XYZ 0 792 0]\n";
            words += "/First " +
                ( (PdfOutline)pgskids.firstElement()).getObjNum() + " 0 R\n";
            words += "/Last " +
                ( (PdfOutline)pgskids.lastElement()).getObjNum() + " 0 R\n";
        }
        else {
            this.pg.LabelName = PdfEncoding.stringToUnicode(this.pg.LabelName);
            words += "/Title " + this.pg.LabelName + "\n";
            words +=
                "/Dest [" + this.pg.getObjNum() + " 0 R /FitR -38 255 650 792]\n";
        }
        // The isLast check comes first; an entry set through setSubnodeNum has neither flag and
        // gets both Prev and Next.
        if (!isSingle) {
            if (this.isLast) {
                words += "/Prev " + Prevobjnum + " 0 R\n";
            }
            else if (this.isFirst) {
                words += "/Next " + Nextobjnum + " 0 R\n";
            }
            else {
                words += "/Prev " + Prevobjnum + " 0 R\n";
                words += "/Next " + Nextobjnum + " 0 R\n";
            }
        }
        words += ">>\nendobj\n";
    }

    public void writeObj() {
        super.writeObj();
        if (!this.isPage) {
            for (int i = 0; i < pgskids.size(); i++) {
                PdfOutline outline = (PdfOutline)pgskids.elementAt(i);
                outline.writeObj();
            }
        }
        this.words = null;
    }
}
