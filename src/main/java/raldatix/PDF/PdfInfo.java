/*
 * Builds and writes the document information dictionary: fixed creator, author and producer
 * entries, a creation time taken when the text is built, and a title from the name passed to
 * setFileName.
 */
package raldatix.PDF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Description:      for writing Info dictionary
 */
public class PdfInfo
    extends PdfObject {

    private String fileName;
    protected static final String INFO =
        "/Creator (RALDATIX PDF Creator)\n/Author (Alex Sample,Sample Institute)\n/Producer (RALDATIX Studio in Java Version 2.0)\n";

    protected PdfInfo(PdfFile parent) {
        this.parentFile = parent;
    }

    protected void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setWords() {
        words += objNumber + " 0 obj <<\n";
        words += INFO;
        DateFormat df = new SimpleDateFormat(
            "'D:'yyyyMMddHHmmss", Locale.US);
        Date d = new Date();
        // Current time at write, in PDF date format.
        words += "/CreationDate (" + df.format(d) + ")\n";
        words += "/Title (" + fileName + ")\n";
        words += ">>\nendobj\n";
    }

    public void writeObj() {
        // Takes the next object number from the parent file's counter and stores it back before
        // writing; with the counter at 7 this dictionary becomes object 8.
        parentFile.setCurrentObjNum(setNum(parentFile.getCurrentObjNum()));
        super.writeObj();
        words = null;
    }
}
