/*
 * Writes the file trailer: /Size, references to the catalog, info and optional encryption objects,
 * then startxref with the given offset and the end markers.
 */
package raldatix.PDF;

public class PdfTrailer {
    private int tnum;
    private int tsize=0;
    private PdfFile parentFile;
    private PdfEncrypt encryptWord;
    String words="";
    public PdfTrailer(PdfFile parentFile){
        this.parentFile=parentFile;
        this.encryptWord=null;
    }
    public void appendEncrypt(PdfEncrypt encryptWord){
        this.encryptWord=encryptWord;
    }
    /**
     * /Size is one more than the number passed. Example: setInfo(12, 3456) gives /Size 13 and
     * startxref 3456. If setInfo is never called before writeObj, both values stay 0.
     */
    protected void setInfo(int tnum,int tsize){
        this.tnum=tnum+1;
        this.tsize=tsize;
    }
    public void setWords(){
         this.words+="trailer\n";
         this.words+="<<\n";
         this.words+="/Size ";
         this.words=this.words+tnum;
         this.words+="\n";
         this.words+="/Root ";
         this.words=this.words+this.parentFile.body.cat.getObjNum();
         this.words+=" 0 R\n";
         this.words+="/Info ";
         this.words=this.words+this.parentFile.info.getObjNum();
         this.words+=" 0 R\n";
         // This entry appears only after appendEncrypt was given a non-null object.
         if(this.encryptWord!=null){
         	this.words+="/Encrypt ";
         	this.words=this.words+this.encryptWord.getObjNum();
         	this.words+=" 0 R\n";
         }
         this.words+=">>\n";
         this.words+="startxref\n";
         this.words=this.words+this.tsize;
         this.words+="\n";
         this.words+="%%EOF\n";
         this.words+="%%PDF END";
    }
    public void writeObj(){
        this.setWords();
        this.parentFile.saveFile(this.words);
        this.words=null;
    }
} // end class PdfTrailer
