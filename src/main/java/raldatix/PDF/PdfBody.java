package raldatix.PDF;

/*
 * Description:      for writing the document body that follows the pages already written: the
 *                   catalog, the page tree and the outline
 */
public class PdfBody {
    protected PdfCatalog cat;
    private PdfFile parentFile;

    public PdfBody(PdfFile parentFile) {
        this.parentFile = parentFile;
        this.cat = new PdfCatalog(parentFile);
    }

    public void writeObj() {
        parentFile.setCurrentObjNum(cat.setNum(parentFile.getCurrentObjNum()));
        cat.writeObj();
    }
}
