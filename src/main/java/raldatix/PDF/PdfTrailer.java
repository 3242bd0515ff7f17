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
    public void appendEncrypt(PdfEncrypt obj){
        this.encryptWord=obj;
    }
    /**
     * /Size counts object 0, so it is one more than the highest object number. For example, a
     * highest object of 12 gives /Size 13.
     */
    protected void setInfo(int tnum,int tsize){
        this.tnum=tnum+1;
        this.tsize=tsize;
    }
    public void setWords(){
         this.words=new StringBuilder(String.valueOf(this.words)).append("trailer\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("<<\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("/Size ").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append(tnum).toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("/Root ").toString();
         // The catalog and info objects must be numbered before this runs, because their numbers
         // are written as references.
         this.words=new StringBuilder(String.valueOf(this.words)).append(this.parentFile.body.cat.getObjNum()).toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append(" 0 R\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("/Info ").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append(this.parentFile.info.getObjNum()).toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append(" 0 R\n").toString();
         // /Encrypt is written only after appendEncrypt has been given a non-null object.
         if(this.encryptWord!=null){
         	this.words=new StringBuilder(String.valueOf(this.words)).append("/Encrypt ").toString();
         	this.words=new StringBuilder(String.valueOf(this.words)).append(this.encryptWord.getObjNum()).toString();
         	this.words=new StringBuilder(String.valueOf(this.words)).append(" 0 R\n").toString();
         }
         this.words=new StringBuilder(String.valueOf(this.words)).append(">>\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("startxref\n").toString();
         // The value after startxref is read as the byte offset of the xref section. The caller
         // must pass that offset as tsize to setInfo.
         this.words=new StringBuilder(String.valueOf(this.words)).append(this.tsize).toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("%%EOF\n").toString();
         this.words=new StringBuilder(String.valueOf(this.words)).append("%%PDF END").toString();
    }
    /**
     * Each call builds the trailer from words, saves it and sets words to null.
     */
    public void writeObj(){
        this.setWords();
        this.parentFile.saveFile(this.words);
        this.words=null;
    }
} // end class PdfTrailer
