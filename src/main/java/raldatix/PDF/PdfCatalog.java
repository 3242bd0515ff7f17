package raldatix.PDF;

/*
 * Description:      for writing the Catalog dictionary, the root of the document
 */
public class PdfCatalog extends PdfObject {
    private PdfPages rootPages;
    private PdfOutlineTree outlines;
    private boolean withOutlines = false;
    private int viewMode = PdfFile.USENONE;

    public PdfCatalog(PdfFile parent) {
        this.parentFile = parent;
    }

    public void append(PdfPages pages) {
        this.rootPages = pages;
    }

    public void setOutlines(boolean outlinesFlag) {
        this.withOutlines = outlinesFlag;
    }

    public void setView(int mode) {
        this.viewMode = mode;
    }

    /**
     * Numbers the catalog, then the page tree, then the outline built from it, and returns the
     * last number given.
     */
    public int setNum(int pastNum) {
        int num = super.setNum(pastNum);
        num = rootPages.setNum(num);
        if (withOutlines) {
            outlines = new PdfOutlineTree(rootPages);
            num = outlines.setNum(num);
        }
        return num;
    }

    public void setWords() {
        words += objNumber + " 0 obj\n<<\n/Type /Catalog\n";
        words += "/Pages " + rootPages.getObjNum() + " 0 R\n";
        if (outlines != null)
            words += "/Outlines " + outlines.getObjNum() + " 0 R\n";
        String[] modes = { "/UseNone", "/UseOutlines", "/UseThumbs", "/FullScreen" };
        words += "/PageMode " + modes[viewMode] + "\n>>\nendobj\n";
    }

    /**
     * Writes the catalog, the page tree and the outline in the order they were numbered.
     */
    public void writeObj() {
        super.writeObj();
        rootPages.writeObj();
        if (outlines != null)
            outlines.writeObj();
        this.words = null;
    }
}
