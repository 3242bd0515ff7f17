/*
 * Base for each written PDF object: a subclass appends its text to words in setWords, and writeObj
 * builds that text, hands it to the parent file and reports the object's number and length to it.
 */
package raldatix.PDF;

/*
 * Description:      super class for all PDF objects
 */
public class PdfObject {

    public int    objNumber;
    public int    size;
    public String words  = "";
    public PdfFile parentFile;

    public PdfObject() {
    }

    public PdfFile getParentFile() {
        return parentFile;
    }

    public int getSize() {
        return words.length();
    }

    public int getObjNum() {
        return objNumber;
    }

    public int setNum(int pastNum) {

        objNumber = pastNum + 1;
        return objNumber;
    }

    public void setObjNum(int num) {

        this.objNumber = num;
    }

    public void setParentFile(PdfFile pf) {

        this.parentFile = pf;
    }

    public void setWords() {
    }

    public void writeObj() {

        setWords();
        // The length is taken before words is cleared, so putSize gets the real size.
        size = getSize();
        this.parentFile.saveFile(words);
        words = null;
        this.parentFile.putSize(this.objNumber, size);
    }
}
