/*
 * Collects cross-reference lines through putSize and writes the xref section: the header, the free
 * entry for object 0, the shared entries from PdfFontPublic, then the collected lines.
 */
package raldatix.PDF;

public class PdfXRef {
	String tempContent;
	PdfFile parentFile;
	public PdfXRef(PdfFile parentFile){
		this.parentFile=parentFile;
		this.tempContent="";
	}
	// writes the offset as a zero-padded ten-digit xref entry
	protected void putSize(int objNo,int objSize){
		// Takes the last decimal digit ten times, so 1234 becomes 0000001234.
		String ssize="";
		int ssizeO=objSize;
		for(int i=0;i<10;i++){
			ssize=Integer.toString(ssizeO%10)+ssize;
			ssizeO=ssizeO/10;
		}
		this.tempContent=this.tempContent+ssize+" 00000 n \n";
	}
	public void writeObj(){
		
		// The count is the current object number plus one, which covers object 0. Entries are
		// positional, so the writing order fixes which object each line describes.
		this.parentFile.saveFile("xref\n0 "+Integer.toString(this.parentFile.getCurrentObjNum()+1)+"\n");
		this.parentFile.saveFile("0000000000 65535 f \n");
		// If the shared entries fail, the collected lines are not written and tempContent is kept.
		boolean check=PdfFontPublic.writePublicXRefInfo(this.parentFile);
				if(!check){
					System.out.println("Error in writing the public xref file!");
					System.out.println("You can not create the result PDF file!");
					return;
				}
		
		this.parentFile.saveFile(this.tempContent);
		this.tempContent=null;
	}
}
