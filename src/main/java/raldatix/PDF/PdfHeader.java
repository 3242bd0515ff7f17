package raldatix.PDF;

/*
 * Description:      for writing the file header
 */
public class PdfHeader extends PdfObject {

	/**
	 * Always 0: the version line carries no object number of its own.
	 */
	public int getObjNum() {
		return 0;
	}
	public void setWords() {
		words += "%PDF-1.2\n";
	}
}
