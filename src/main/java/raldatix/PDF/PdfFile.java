/*
 * Builds a PDF by streaming text and bytes to one output target: a plain file stream, a zip entry
 * or a caller's PrintWriter. While it writes, it tracks the byte offset and the next object number
 * that the cross-reference table needs. Each constructor sets up the static math and font tables,
 * opens the target, calls initialize() to create the info, body, xref and trailer parts, and
 * writes the shared header resource. putSize records where each later object starts. writeFile()
 * must come last: it writes info, body, xref and trailer in that order and then closes the target.
 */
package raldatix.PDF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import raldatix.PDF.exception.PageSizeErrorException;
import raldatix.PDF.util.PdfMathFactory;

public class PdfFile{
	protected File file;
	// 输出目标：FileOutputStream、ZipOutputStream 或 PrintWriter
	private Object outp;
	private String fileName;
	/**
	 * Next PDF object number. It starts at PdfFontPublic.FONTLISTID, and writeFile passes it to
	 * the trailer.
	 */
	private int currentObjnum;
	/**
	 * Byte offset where the next object will start. It starts at PdfFontPublic.XREFLENGTH and
	 * grows in putSize.
	 */
	private int currentFileSize;
	// PDF系统基本信息，其中包括文件名信息及字体设置信息
	protected PdfInfo info;
	// root pages
	protected PdfPages rootPages; 
	// 整个PDF文件的Body部分
	protected PdfBody body;
	// 交叉查询表
	private PdfXRef xref;
	private PdfTrailer trailer;
	// 是否对文件加密，默认值为false
	protected boolean encryptFile;
	protected PdfEncrypt encryptWord;

	// 是否对每一页添加页头信息，默认值为false

	protected boolean addingPageHeader;

	// 每一页的页头信息
	protected String pageHeader;

	protected PdfImageLibrary imageLibrary;

	// 页码格式1
	public static final int PAGE_NUMBER_MODE1 = 1;
	// 页码格式2
	public static final int PAGE_NUMBER_MODE2 = 2;
	// 页码格式3
	public static final int PAGE_NUMBER_MODE3 = 3;
	// 页码格式4
	public static final int PAGE_NUMBER_MODE4 = 4;
	// 页码格式5
	public static final int PAGE_NUMBER_MODE5 = 5;
	// 页码格式6
	public static final int PAGE_NUMBER_MODE6 = 6;

	// 是否对文件加页码，默认值为false
	protected boolean addingPageNumber;
	// 页码格式
	protected int pageNumberMode;
	// 起始页码减一
	protected int pageNumber;

	public static final int USENONE = 0;
	public static final int USEOUTLINES = 1;
	public static final int USETHUMBS = 2;
	public static final int FULLSCREEN = 3; //定义目录的显示格式
	
	//定义边沿的大小
	private int marginTop;
	private int marginBottom;
	private int marginLeft;
	private int marginRight;

	
	/**
	 * Writes into a caller-supplied PrintWriter. On this path file stays null, and closeFile
	 * closes the writer.
	 */
	public PdfFile(PrintWriter outp,String fileName) throws Exception{
		this.fileName=fileName;
		// Must run before initialize(): initialFontLibrary sets XREFLENGTH and FONTLISTID for the
		// current version, and initialize() copies them into the offset and object counters.
		PdfMathFactory.initialMathFactory();
		PdfFontPublic.initialFontLibrary();		
		try{
			this.outp =outp;
			initialize();
			writeBasicInfo();
		}catch(Exception e){
			// Errors are printed and rethrown unchanged, so a constructor that fails returns no
			// object.
			System.out.println(e);
			System.out.println("This exception thrown in PdfFile.\n");
			throw e;
		}
	}
	/**
	 * Same as PdfFile(fileName, false), which writes straight to the named file.
	 */
	public PdfFile(String fileName) throws Exception{
		this(fileName,false);
	}
	public PdfFile(String fileName, boolean useZip) throws Exception{
		if(useZip){
			this.fileName=fileName;
			// Replaces everything from the last ".pdf" (matched in any case) with ".zip", so
			// "out/Report.PDF" gives "out/Report.zip". A name without ".pdf" makes lastIndexOf
			// return -1, and substring then throws StringIndexOutOfBoundsException.
			String zipFileName=fileName.substring(0,fileName.toLowerCase().lastIndexOf(".pdf"))+".zip";
			PdfMathFactory.initialMathFactory();
			PdfFontPublic.initialFontLibrary();		
			try{
				// file keeps the PDF name, but the bytes go into the zip archive, not to this
				// path.
				file =new File(fileName);
				
				outp=new ZipOutputStream(new FileOutputStream(zipFileName));
				
				// The entry name is the text after the last platform separator, with "/" as a
				// fallback, so "out/Report.pdf" yields "Report.pdf". With neither separator
				// present, -1 + 1 = 0 and the full name is used.
				int separatePosition = fileName.lastIndexOf(java.lang.System.getProperty("file.separator"));
				if(separatePosition == -1){
					separatePosition = fileName.lastIndexOf("/");
				}
				ZipEntry ze = new ZipEntry(fileName.substring(separatePosition+1));
				// The entry comment carries Creator, Author and Producer lines written in PDF
				// dictionary syntax.
				ze.setComment("/Creator (Acme PDF Creator)\n"+
						"/Author (Alex Sample,Sample Institute)\n"+
						"/Producer (Acme Studio in Java Version 2.0)\n");
				((ZipOutputStream)outp).putNextEntry(ze);
				
				// putNextEntry has to come before initialize() and writeBasicInfo(), so that the
				// header bytes written there land inside the entry.
				initialize();
				
				writeBasicInfo();
			}catch(Exception e){
				System.out.println(e);
				System.out.println("This exception thrown in PdfFile.\n");
				throw e;
			}	
		}else{
			this.fileName=fileName;
			PdfMathFactory.initialMathFactory();
			PdfFontPublic.initialFontLibrary();		
			try{
				file =new File(fileName);
				outp=new FileOutputStream(file);
				initialize();
				writeBasicInfo();
			}catch(Exception e){
				System.out.println(e);
				System.out.println("This exception thrown in PdfFile.\n");
				throw e;
			}			
		}
	}

	/**
	 * Only stores the text and sets the flag; withPageHeader and getPageHeaderString expose them
	 * to other code.
	 */
	public void addPageHeader(String header){
		this.addingPageHeader =true;
		this.pageHeader =header;
	}

	/**
	 * The mode should be one of PAGE_NUMBER_MODE1 to PAGE_NUMBER_MODE6, but it is stored without a
	 * check.
	 */
	public void addPageNumber(int pageNumberMode){
		this.pageNumberMode =pageNumberMode;
		this.addingPageNumber =true;
	}

	/**
	 * Close errors are printed and swallowed. outp is cleared only when close succeeds, because
	 * the assignment sits inside the try after the close.
	 */
	private void closeFile(){
		try{
			if(this.outp instanceof java.io.FileOutputStream){
				((FileOutputStream)outp).close();
			}
			else if(this.outp instanceof java.util.zip.ZipOutputStream){
				((ZipOutputStream)outp).close();
			}
			else if(this.outp instanceof java.io.PrintWriter){
				((PrintWriter)this.outp).close();
			}
			this.outp =null;
		}catch(Exception e){
			System.out.println(e);
		}
	}

	protected int getCurrentFileSize(){
		return this.currentFileSize;
	}

	protected int getCurrentObjNum(){
		return this.currentObjnum;
	}

	public String getPageHeaderString(){
		return this.pageHeader;
	}

	public PdfPages getRootPages(){
		return this.rootPages;
	}

	/**
	 * Builds the parts in dependency order: info and body take this file, rootPages is marked as
	 * the root and appended to the catalog, and then xref and trailer are made. The counters start
	 * from values set by initialFontLibrary, so that method must run first.
	 */
	private void initialize(){
		this.imageLibrary = new PdfImageLibrary();
		this.info =new PdfInfo(this);
		info.setFileName(this.fileName);
		this.body =new PdfBody(this);
		this.rootPages =new PdfPages();
		rootPages.setRootPages(true); 
		rootPages.setParentFile(this);
		body.cat.append(rootPages);
		this.xref =new PdfXRef(this);
		this.trailer =new PdfTrailer(this);
		this.addingPageNumber =false;
		this.addingPageHeader =false;
		this.pageNumber =0;
		this.currentFileSize =PdfFontPublic.XREFLENGTH;
		this.currentObjnum =PdfFontPublic.FONTLISTID;
	}

	/**
	 * Stores the current offset in xref as the start of objectNumber, then advances the offset.
	 * For example, offset 1000 with objectSize 120 stores 1000 and leaves 1120 for the next
	 * object. objectSize must equal the bytes actually written, or every later offset is shifted.
	 */
	public void putSize(int objectNumber, int objectSize){
		xref.putSize(objectNumber, this.currentFileSize);
		this.currentFileSize =this.currentFileSize +objectSize;
	}

	/**
	 * Stream write errors are printed and rethrown as UncheckedIOException. Streams receive
	 * getBytes() in the platform charset and the PrintWriter receives chars; offsets in putSize
	 * must match the bytes actually written.
	 */
	public void saveFile(String buffer){
		try{
			if(this.outp instanceof java.io.FileOutputStream){
				((FileOutputStream)outp).write(buffer.getBytes());
			}
			else if(this.outp instanceof java.util.zip.ZipOutputStream){
				((ZipOutputStream)outp).write(buffer.getBytes());
			}
			else if(this.outp instanceof java.io.PrintWriter){
				((PrintWriter)this.outp).write(buffer);
			}
		}catch(java.io.IOException ioe){
			System.out.println(ioe);
			throw new java.io.UncheckedIOException(ioe);
		}catch(Exception e){
			// Runtime exceptions other than IOException are printed but not rethrown, so the
			// caller carries on.
			System.out.println(e);
		}
	}

	/**
	 * Streams get the bytes unchanged, while the PrintWriter gets them decoded with the platform
	 * charset. PrintWriter does not throw IOException, so failures on that path are not reported
	 * here.
	 */
	public void saveFile(byte buffer[]){
		try{
			if(this.outp instanceof java.io.FileOutputStream){
				((FileOutputStream)outp).write(buffer);
			}
			else if(this.outp instanceof java.util.zip.ZipOutputStream){
				((ZipOutputStream)outp).write(buffer);
			}
			else if(this.outp instanceof java.io.PrintWriter){
				((PrintWriter)this.outp).write(new String(buffer));
			}
		}catch(IOException ioe){
			System.out.println(ioe);
			throw new java.io.UncheckedIOException(ioe);
		}
	}


	protected void setCurrentObjNum(int currentObjValue){
		this.currentObjnum =currentObjValue;
	}

	/**
	 * Passwords can only be set after setEncrypt(true), because setOwnerPasswd and setUserPasswd
	 * dereference encryptWord and only this call creates it. Passing false leaves any existing
	 * PdfEncrypt in place.
	 */
	public void setEncrypt(boolean encrypt){
		this.encryptFile =encrypt;
		if(this.encryptFile){
			this.encryptWord =new PdfEncrypt();
		}
	}

	/**
	 * Delegates to PdfPage's static setter, so the margins are not kept in this instance.
	 */
	public void setMarginSize(int topSize, int bottomSize, int leftSize, int rightSize)
					throws PageSizeErrorException{
		try{
			PdfPage.setCommonMarginSize(topSize,bottomSize,leftSize,rightSize);
		}catch(PageSizeErrorException pe){
			throw pe;
		}
	}

	public void setOutlines(boolean outlinesFlag){
		this.body.cat.setOutlines(outlinesFlag);
	}

	public void setOwnerPasswd(String ownerWord){
		// A password longer than 32 characters is rejected with a console message, and the earlier
		// password stays. Shorter ones are passed on to encryptWord.
		if(ownerWord.length() > 32){
			System.out.println("The maximum number of password is 32!\n");
			System.out.println("Please reset the owner password again!\n");
			return;
		}
		this.encryptWord.setOwnerPasswd(ownerWord);
	}

	/**
	 * Static, so it can run before any PdfFile exists. The double and int overloads both forward
	 * to PdfPage.setCommonPageSize.
	 */
	public static void setPageSize(double widthValue, double heightValue)
					throws PageSizeErrorException{
		try{
			PdfPage.setCommonPageSize(widthValue,heightValue);
		}catch(PageSizeErrorException pe){
			throw pe;
		}
	}

	public static void setPageSize(int widthValue, int heightValue)
							throws PageSizeErrorException{
		try{
			PdfPage.setCommonPageSize(widthValue,heightValue);
		}catch(PageSizeErrorException pe){
			throw pe;
		}
	}

	/**
	 * pageSizeID indexes widths and heights through the constants LETTER to B5 (0 to 18), and
	 * landscape swaps the two arrays. For example, A4 with landscape true passes heights[7]=842 as
	 * the width and widths[7]=595 as the height. An id outside 0 to 18 throws
	 * ArrayIndexOutOfBoundsException rather than PageSizeErrorException.
	 */
	public void setPageSize(int pageSizeID, boolean landscape)
		throws PageSizeErrorException{
		int[] sizeW,sizeH;
		if(landscape==true){
			sizeW=heights;
			sizeH=widths;
		}
		else{
			sizeW=widths;
			sizeH=heights;
		}
		try{
			PdfPage.setCommonPageSize(sizeW[pageSizeID],sizeH[pageSizeID]);
		}catch(PageSizeErrorException pe){
			throw pe;
		}
	}

	public void setPageSize(String pageSize)
		throws PageSizeErrorException{
		try{
			PdfPage.setCommonPageSize(pageSize);
		}catch(PageSizeErrorException pe){
			throw pe;
		}

	}


	/**
	 * An instance method that sets the static isSample, so the flag applies to every PdfFile in
	 * the JVM.
	 */
	public void setSample(boolean flag){
		isSample =flag;
	}

	
	/**
	 * Stores one less than the first page number, so 5 is kept as 4.
	 */
	public void setStartingPageNumber(int startPageNumber){
		this.pageNumber =startPageNumber -1;
	}

	public void setUserPasswd(String userWord){
		if(userWord.length() > 32){
			System.out.println("The maximum number of password is 32!\n");
			System.out.println("Please reset the user password again!\n");
			return;
		}
		this.encryptWord.setUserPasswd(userWord);
	}

	public void setViewMode(int mode){
		this.body.cat.setView(mode);
	}

	public boolean withPageHeader(){
		return this.addingPageHeader;
	}

	public boolean withPageNumber(){
		return this.addingPageNumber;
	}

	/**
	 * A failed header write is printed and turned into IllegalStateException, which the
	 * constructors print and rethrow.
	 */
	private void writeBasicInfo(){
		boolean tip=PdfFontPublic.writePublicHeaderInfo(this);
		if(tip==false){
			System.out.println("Error in writing the public font file!");
			System.out.println("You can not create the result PDF file!");
			throw new IllegalStateException("Error in writing the public font file!");
		}
	}

	/**
	 * Info, body and xref are written first, so the trailer is given the final object number and
	 * offset; closeFile then ends the output. The parts are set to null afterwards, so a second
	 * call throws NullPointerException.
	 */
	public void writeFile(){
		System.out.println("Begin to package PDF file!");
		info.writeObj();
		body.writeObj();
		xref.writeObj();
		trailer.setInfo(this.currentObjnum, this.currentFileSize);
		trailer.writeObj();
		closeFile();
		this.info =null;
		this.body =null;
		this.xref =null;
		this.trailer =null;
	}

	/**
	 * widths and heights are parallel arrays of 19 entries, indexed by the constants LETTER to B5
	 * below and read by setPageSize(int, boolean).
	 */
	public static final int widths[] = { 612, 540, 612, 2380, 1684, 1190, 842, 595, 421, 297, 210, 148, 105,2836, 2004, 1418, 1002, 709, 501 };
	public static final int heights[] = { 792, 720, 1008,3368, 2380, 1684, 1190, 842, 595, 421, 297, 210, 148,4008, 2836, 2004, 1418, 1002, 709};
	
	public static final int LETTER = 0;
	public static final int NOTE = 1;
	public static final int LEAGAL = 2;
	public static final int A0 = 3;
	public static final int A1 = 4;
	public static final int A2 = 5;
	public static final int A3 = 6;
	public static final int A4 = 7;
	public static final int A5 = 8;
	public static final int A6 = 9;
	public static final int A7 = 10;
	public static final int A8 = 11;
	public static final int A9 = 12;
	public static final int B0 = 13;
	public static final int B1 = 14;
	public static final int B2 = 15;
	public static final int B3 = 16;
	public static final int B4 = 17;
	public static final int B5 = 18;
	
	/**
	 * Chooses which font set initialFontLibrary loads (CNVER, JPVER, CNVER2 or TCVER), and
	 * getObjectID reads it on every call. Set it before creating a PdfFile so that the loaded
	 * tables and the object ids agree.
	 */
	public static int version=2;
	public static final int CNVER =0;
	public static final int JPVER =1;
	public static final int CNVER2 =2;
	public static final int TCVER =3;
	
	public static boolean isSample=false;
}
