/*
 * Keeps static font tables for the version chosen by PdfFile.version and maps font names and
 * styles to PDF object numbers. initialFontLibrary fills library, TOTALNUM, FONTLISTID, XREFLENGTH
 * and the two resource names. The lookup methods then search library, and getObjectID turns a font
 * id into an object number using a stride that depends on the version. The header and
 * cross-reference resources are read from the classpath once and cached in static strings, and the
 * write methods copy those strings into a PdfFile. All of this state is static and shared by every
 * PdfFile in the JVM.
 */
package raldatix.PDF;

public class PdfFontPublic{
	/**
	 * Searches the first TOTALNUM names, ignoring case. A match at index i gives i*4+1+fontStyle,
	 * so index 1 with style 2 gives 7; no match gives 13. TOTALNUM is 0 until initialFontLibrary
	 * runs, so before then every name misses.
	 */
	public static int getFontID(String fontName, int fontStyle){
		int fontID=13;
		int orderID=0;
		boolean findflag=false;
		while(orderID<TOTALNUM&&findflag==false){
			if(library[orderID].equalsIgnoreCase(fontName)){
				findflag=true;
				fontID=orderID;
			}
			orderID+=1;
		}
		if(findflag)
			return fontID*4+1+fontStyle;
		else
			return fontID;
	}

	/**
	 * Tests the name against the first three library slots, which initialFontLibrary always fills
	 * with the three Latin names, using the index constants 0 to 2; a match gives ENGLISHFONT.
	 * Otherwise a name starting with "ms" in any case gives JAPANESEFONT, and anything else gives
	 * CHINESEFONT. The name is trimmed first, and a null name throws NullPointerException.
	 */
	public static int getLanguage(String fontName){
		if(fontName.trim().equalsIgnoreCase(library[ENGLISHFONT])||
		   fontName.trim().equalsIgnoreCase(library[CHINESEFONT])||
		   fontName.trim().equalsIgnoreCase(library[JAPANESEFONT]))
			return ENGLISHFONT;
		else if(fontName.trim().toLowerCase().startsWith("ms"))
			return JAPANESEFONT;
		else
			return CHINESEFONT;
	}

	/**
	 * Ids 1 to 12 map to themselves. Other ids are mapped from 13 with a stride of 2 under version
	 * 0 and 3 under versions 1 to 3, so id 17 under version 2 gives (17-13)*3+13 = 25. Any other
	 * version gives -1, and ids below 1 also go through the stride formula.
	 */
	public static int getObjectID(int fontID){
		if(fontID>=1&&fontID<=12)
			return fontID;
		else{
			if(PdfFile.version==0)//0版状态下的ID号对应
				return (fontID-13)*2+13;
			else if(PdfFile.version==1)
				return (fontID-13)*3+13;
			else if(PdfFile.version==2)//2版状态下的ID号对应
				return (fontID-13)*3+13;
			else if(PdfFile.version==3)//3版状态下的ID号对应
				return (fontID-13)*3+13;
			else
				return -1;
		}
	}

	/**
	 * Chains the two lookups, so an unknown name yields object 13 under versions 0 to 3.
	 */
	public static int getObjectID(String fontName, int fontStyle){
		int fontID=getFontID(fontName, fontStyle);
		return getObjectID(fontID);
	}

	/**
	 * Returns the array's own spelling of a case-insensitive match, so a lower-case name comes
	 * back with the stored capitalization. The break keeps fontID on the matching index. Unlike
	 * getFontID, the loop runs to library.length instead of TOTALNUM.
	 */
	public static String getRightFontName(String fontName){
		boolean findflag=false;
		int fontID;
		for(fontID=0;fontID<library.length&&findflag==false;fontID++){
			if(library[fontID].equalsIgnoreCase(fontName)){
				findflag=true;
				break;
			}
		}
		if(findflag)
			return library[fontID];
		else
			return defaultFont;//未找到时返回当前版本的默认字体
	}

	/**
	 * Each version branch sets TOTALNUM to 3 plus the number of names it adds, so the new array is
	 * filled exactly; version 2 gives 3 + 13 = 16. The three Latin names always take indexes 0 to
	 * 2. A version outside 0 to 3 keeps the earlier values, and if TOTALNUM is still 0 the first
	 * assignment throws ArrayIndexOutOfBoundsException.
	 */
	public static void initialFontLibrary(){
		if(PdfFile.version==0){
			defaultFont="SimSun";
			TOTALNUM=10;
			FONTLISTID=69;
			XREFLENGTH=40876;
			fontFileName="EC_Acr32.ini";
			crossRefFileName="EC_Acr32_CR.ini";
		}
		else if(PdfFile.version==1){
			defaultFont="ms gothic";
			TOTALNUM=12;
			FONTLISTID=110;
			XREFLENGTH=35304;
			fontFileName="EJ_Acr32_1.ini";
			crossRefFileName="EJ_Acr32_CR_1.ini";
		}
		else if(PdfFile.version==2){
			defaultFont="SimSun";
			TOTALNUM=16;
			FONTLISTID=158;
			XREFLENGTH=35552;
			fontFileName="EC_Acr40.ini";
			crossRefFileName="EC_Acr40_CR.ini";
		}
		else if(PdfFile.version==3){
			defaultFont="New_XiMin";
			TOTALNUM=13;
			FONTLISTID=133;
			XREFLENGTH=31953;
			fontFileName="TC_Acr40.ini";
			crossRefFileName="TC_Acr40_CR.ini";
		}
		// Replaces the full static list declared below, so from here on the lookups see only this
		// version's names.
		library=new String[TOTALNUM];
		// English
		int start_id=0;
		library[start_id++]="Helvetica";
		library[start_id++]="Courier";
		library[start_id++]="Times New Roman";
		// Chinese
		if(PdfFile.version==0){//CNVER
			library[start_id++]="SimSun";
			library[start_id++]="SimHei";
			library[start_id++]="KaiTi-GB2312";
			library[start_id++]="FangSong_GB2312";
			library[start_id++]="SimHei2";
			library[start_id++]="LiSu";
			library[start_id++]="YouYuan";
		}
		// Japanese
		else if(PdfFile.version==1){//JPVER
			library[start_id++]="ms gothic";
			library[start_id++]="ms mintyo";
			library[start_id++]="ms p gothic";
			library[start_id++]="ms p mintyo";
			library[start_id++]="ms gothic-v";
			library[start_id++]="ms mintyo-v";
			library[start_id++]="ms p gothic-v";
			library[start_id++]="ms p mintyo-v";
			library[start_id++]="ZapfDingbats";
		}
		else if(PdfFile.version==2){//CNVER2
			library[start_id++]="SimSun";
			library[start_id++]="SimHei";
			library[start_id++]="FangSong_GB2312";
			library[start_id++]="KaiTi-GB2312";
			library[start_id++]="LiSu";
			library[start_id++]="YouYuan";
			library[start_id++]="SimSun-V";
			library[start_id++]="SimHei-V";
			library[start_id++]="FangSong_GB2312-V";
			library[start_id++]="KaiTi-GB2312-V";
			library[start_id++]="LiSu-V";
			library[start_id++]="YouYuan-V";
			library[start_id++]="ZapfDingbats";
		}
		else if(PdfFile.version==3){//TCVER
			library[start_id++]="New_XiMin";
			library[start_id++]="TKaiTi";
			library[start_id++]="XiMin";
			library[start_id++]="HK_FangSong";
			library[start_id++]="HK_XingSu";
			library[start_id++]="HK_LiSu";
			library[start_id++]="HK_XiYuan";
			library[start_id++]="HK_ZhongMing";
			library[start_id++]="HK_ZhongHei";
			library[start_id++]="HK_ZhongKai";
		}
	}

	/**
	 * Returns at once when the cache is already set. Otherwise it reads the resource line by line
	 * and appends each line with "\n", which normalizes the original line endings. A missing
	 * resource gives a null stream, and the InputStreamReader constructor then throws
	 * NullPointerException.
	 */
	public static boolean initializeHeaderInfo(){
		if(fontFileStream!=null)
			return true;
		fontFileStream="";
		java.io.InputStream this_url=PdfFontPublic.class.
									getClassLoader().getResourceAsStream(fontFileName);
		java.io.InputStreamReader inST_input=new java.io.InputStreamReader(this_url);
		java.io.BufferedReader data=new java.io.BufferedReader(inST_input);
		try{
			String data_line=null;
			boolean flag=false;
			data_line=data.readLine();
			while(data_line!=null){
				fontFileStream=fontFileStream+data_line+"\n";
				data_line=data.readLine();
			}
		}catch(java.io.IOException ioe){
			System.out.println(ioe.toString());
			return false;
		}
		// 关闭数据指针
		try{
			data.close();
			data=null;
			return true;
		}catch(java.io.IOException ioe1){
			System.out.println(ioe1.toString());
			return false;
		}
	}

	/**
	 * Follows the same pattern as initializeHeaderInfo, but reads the cross-reference resource
	 * into crossRefFileStream.
	 */
	public static boolean initializeXRefInfo(){
		if(crossRefFileStream!=null)
			return true;
		crossRefFileStream="";
		java.io.InputStream this_url=PdfFontPublic.class.
									getClassLoader().getResourceAsStream(crossRefFileName);
		java.io.InputStreamReader inST_input=new java.io.InputStreamReader(this_url);
		java.io.BufferedReader data=new java.io.BufferedReader(inST_input);
		try{
			String data_line=null;
			boolean flag=false;
			data_line=data.readLine();
			while(data_line!=null){
				crossRefFileStream=crossRefFileStream+data_line+"\n";
				data_line=data.readLine();
			}
		}catch(java.io.IOException ioe){
			System.out.println(ioe.toString());
			return false;
		}
		// 关闭数据指针
		try{
			data.close();
			data=null;
			return true;
		}catch(java.io.IOException ioe1){
			System.out.println(ioe1.toString());
			return false;
		}
	}

	/**
	 * Writes the cached header text if present. Otherwise it reads the whole resource and
	 * caches it for later documents.
	 */
	public static boolean writePublicHeaderInfo(PdfFile pf){
		// fontFileStream is shared with initializeHeaderInfo, so whichever runs first decides
		// whether the text keeps its raw line endings (this method) or gets "\n" endings (that
		// one).
		if(fontFileStream!=null){
			pf.saveFile(fontFileStream);
			return true;
		}
		else{
			try{
				java.io.InputStream this_url
					=PdfFontPublic.class.getClassLoader().getResourceAsStream(fontFileName);
				java.io.BufferedInputStream data=new java.io.BufferedInputStream(this_url);
				byte[] data_line=readAll(data);
				// The bytes are decoded with the platform charset, and saveFile encodes them the
				// same way again when the target is a stream.
				fontFileStream = new String(data_line);
				pf.saveFile(fontFileStream);
				data_line=null;
				data.close();
				return true;
			}catch(java.io.IOException ioe){
				System.out.println(ioe.toString());
				return false;
			}
		}
	}
	
	/**
	 * Reads the stream to its end: in a jar, available() and a single read may give only a part.
	 */
	private static byte[] readAll(java.io.InputStream data) throws java.io.IOException{
		// Fills a growing buffer with 4096-byte reads until read returns -1, so the result holds
		// the whole stream however it is delivered.
		java.io.ByteArrayOutputStream this_buf=new java.io.ByteArrayOutputStream();
		byte[] data_line=new byte[4096];
		int this_size;
		while((this_size=data.read(data_line))!=-1)
			this_buf.write(data_line,0,this_size);
		return this_buf.toByteArray();
	}

	/**
	 * Works like writePublicHeaderInfo for the cross-reference resource, and shares
	 * crossRefFileStream with initializeXRefInfo in the same way.
	 */
	public static boolean writePublicXRefInfo(PdfFile pf){
		if(crossRefFileStream!=null){
			pf.saveFile(crossRefFileStream);
			return true;
		}
		else{
			try{
				java.io.InputStream this_url
					=PdfFontPublic.class.getClassLoader().getResourceAsStream(crossRefFileName);
				java.io.BufferedInputStream data=new java.io.BufferedInputStream(this_url);
				byte[] data_line=readAll(data);
				crossRefFileStream = new String(data_line);
				pf.saveFile(crossRefFileStream);
				data_line=null;
				data.close();
				return true;
			}catch(java.io.IOException ioe){
				System.out.println(ioe.toString());
				return false;
			}
		}
	}	
	// 变量定义
	public static int TOTALNUM;
	/**
	 * PdfFile.initialize copies XREFLENGTH into its starting offset and FONTLISTID into its
	 * starting object number.
	 */
	public static int FONTLISTID;
	public static int XREFLENGTH;
	public static String defaultFont;
	/**
	 * The platform line separator, unlike the "\n" used when resources are cached line by line.
	 */
	public static String ENTER	=System.getProperty("line.separator");
	/**
	 * The starting list holds the names from every version, and initialFontLibrary replaces it
	 * with a shorter array for one version. all_library holds the same names and is not reassigned
	 * in this class.
	 */
	public static String[] library={"Helvetica","Courier","Times New Roman",
																	"SimSun","SimHei","KaiTi-GB2312","FangSong_GB2312","SimHei2","LiSu","YouYuan","SimSun-V","SimHei-V","FangSong_GB2312-V","KaiTi-GB2312-V","LiSu-V","YouYuan-V",
																	"ms gothic","ms mintyo","ms p gothic","ms p mintyo",
																	"ms gothic-v","ms mintyo-v","ms p gothic-v","ms p mintyo-v",
																"New_XiMin","TKaiTi","XiMin",
															 "HK_FangSong","HK_XingSu","HK_LiSu","HK_XiYuan","HK_ZhongMing","HK_ZhongHei","HK_ZhongKai"
																	,"ZapfDingbats"};
		public static String[] all_library={"Helvetica","Courier","Times New Roman",
																	"SimSun","SimHei","KaiTi-GB2312","FangSong_GB2312","SimHei2","LiSu","YouYuan","SimSun-V","SimHei-V","FangSong_GB2312-V","KaiTi-GB2312-V","LiSu-V","YouYuan-V",
																	"ms gothic","ms mintyo","ms p gothic","ms p mintyo",
																	"ms gothic-v","ms mintyo-v","ms p gothic-v","ms p mintyo-v",
																"New_XiMin","TKaiTi","XiMin",
															 "HK_FangSong","HK_XingSu","HK_LiSu","HK_XiYuan","HK_ZhongMing","HK_ZhongHei","HK_ZhongKai"
																	,"ZapfDingbats"};

	/**
	 * The values getLanguage returns, which it also uses as indexes into library.
	 */
	public static final int ENGLISHFONT=0;
	public static final int CHINESEFONT=1;
	public static final int JAPANESEFONT=2;

	public static String fontFileName;
	public static String crossRefFileName;
	/**
	 * Caches of the resource text, filled on first use; once a cache is non-null, later writes
	 * skip the classpath read.
	 */
	public static String fontFileStream;
	public static String crossRefFileStream;
}
